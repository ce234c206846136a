/*
 * Holds a nullable uid and fills the user field of RecommendationDetailRequest.
 */
package org.pelsatra.rss.data.model.request

data class DataUserDetail(val uid: String?)
