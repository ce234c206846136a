/*
 * Carries only a nullable platform string, with no subsitename, unlike DataExtra.
 */
package org.pelsatra.rss.data.model.request

data class DataExtraWp(val platform: String?)
