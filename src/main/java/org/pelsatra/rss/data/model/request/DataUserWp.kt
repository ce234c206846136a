/*
 * Holds a nullable uid, with the same shape as DataUser and DataUserDetail.
 */
package org.pelsatra.rss.data.model.request

data class DataUserWp(val uid: String?)
