/*
 * Holds a non-null query string with no variables, unlike GraphQLRequestWithQuery.
 */
package org.pelsatra.rss.data.model.request

data class GraphQLRequest(val query: String)
