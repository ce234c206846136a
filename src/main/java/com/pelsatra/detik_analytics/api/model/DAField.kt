package com.pelsatra.detik_analytics.api.model

/**
 * The key under which a model field is stored and sent.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DAField(val name: String)
