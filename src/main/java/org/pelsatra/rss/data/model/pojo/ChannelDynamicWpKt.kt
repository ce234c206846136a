/*
 * Declares three distinct top-level integer constants, valued 0, 1 and 2.
 */
package org.pelsatra.rss.data.model.pojo

const val IN_APP_VIEW = 0
const val IN_APP_BROWSER = 1
const val EXTERNAL_BROWSER = 2
