/*
 * Carries a nullable platform, a subsitename and four parent_good_ strings, nested in
 * DataRecDetail.
 */
package org.pelsatra.rss.data.model.request

data class DataExtraDetail(val platform: String?, val subsitename: String?, val parent_good_id: String?, val parent_good_title: String?, val parent_good_tags: String?, val parent_good_cate: String?)
