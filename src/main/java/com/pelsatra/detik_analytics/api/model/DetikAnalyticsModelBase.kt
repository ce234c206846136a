package com.pelsatra.detik_analytics.api.model

import com.google.gson.JsonObject

/**
 * A screen or event row of the analytics store: it belongs to one session and is sent as JSON.
 */
interface DetikAnalyticsModelBase {
    var sessionStart: Long
    var sessionEnd: Long

    fun toJson(): JsonObject
}
