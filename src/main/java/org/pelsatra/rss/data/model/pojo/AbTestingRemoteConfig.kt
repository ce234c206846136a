/*
 * Versioned remote config with optional recommendation lists; any field may be null.
 */
package org.pelsatra.rss.data.model.pojo

data class AbTestingRemoteConfig(
    val version: Int?,
    val newsfeed: List<Recommendation>?,
    val index: List<Recommendation>?,
    val detail: List<Recommendation>?
)
