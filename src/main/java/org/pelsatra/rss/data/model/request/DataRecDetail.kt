/*
 * Wraps a nullable DataExtraDetail as extra and fills RecommendationDetailRequest's rec field.
 */
package org.pelsatra.rss.data.model.request

data class DataRecDetail(val extra: DataExtraDetail?)
