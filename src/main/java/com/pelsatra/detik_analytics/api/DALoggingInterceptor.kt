package com.pelsatra.detik_analytics.api

import android.util.Log
import com.pelsatra.detik_analytics.api.model.DetikAnalyticsModelBase

/**
 * Debug log of what the screen tracker records: a label and the model's JSON.
 */
open class DALoggingInterceptor {
    open fun sendEvent(label: String, model: DetikAnalyticsModelBase?) {
        Log.d("DetikAnalytics", label + " " + model?.toJson())
    }
}
