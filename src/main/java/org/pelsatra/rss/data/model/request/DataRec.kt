/*
 * Wraps a nullable DataExtra as extra and fills RecommendationIndexRequest's rec field.
 */
package org.pelsatra.rss.data.model.request

data class DataRec(val extra: DataExtra?)
