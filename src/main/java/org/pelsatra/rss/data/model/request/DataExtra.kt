package org.pelsatra.rss.data.model.request

/**
 * Data models for Recommendation API requests
 */
data class DataExtra(val platform: String?, val subsitename: String?)
