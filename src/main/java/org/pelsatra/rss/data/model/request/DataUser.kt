/*
 * Holds a nullable uid and fills the user field of RecommendationIndexRequest.
 */
package org.pelsatra.rss.data.model.request

data class DataUser(val uid: String?)
