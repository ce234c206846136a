/*
 * Pairs the floating QR and URL models from one payload; each is null when its key is absent.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class FloatingSocketResponse(
    @SerializedName("wp_floating_qr")
    val wpFloatingQr: ModelFloatingQR? = null,
    @SerializedName("wp_floating_url")
    val wpFloatingUrl: ModelFloatingURL? = null
)
