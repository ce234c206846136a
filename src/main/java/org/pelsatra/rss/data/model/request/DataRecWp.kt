/*
 * Wraps a nullable DataExtraWp under the field name extra, like DataRec.
 */
package org.pelsatra.rss.data.model.request

data class DataRecWp(val extra: DataExtraWp?)
