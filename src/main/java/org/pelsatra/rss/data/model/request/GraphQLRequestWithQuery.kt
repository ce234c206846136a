package org.pelsatra.rss.data.model.request

/**
 * GraphQL request with query string and optional variables
 */
data class GraphQLRequestWithQuery(
    val query: String,
    val variables: Map<String, Any>? = null,
)
