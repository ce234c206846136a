package org.pelsatra.rss.data.model.pojo

import kotlin.annotation.AnnotationRetention

/**
 * For open type params
 ***/
@Retention(AnnotationRetention.SOURCE)
annotation class OpenType
