/*
 * Holds the parameters that trackPanel copies into a panel_tracking event; each one is optional
 * and defaults to null.
 */
package app.analytics

data class FirebaseEventParamKanal(
        val gaEventCategory: String? = null,
        val gaEventAction: String? = null,
        val gaEventLabel: String? = null,
        val namaKanal: String? = null,
        val detikPtOriginPageType: String? = null,
        val detikPtOriginPageKanal: String? = null,
        val detikPtDestinationPageTitle: String? = null
)
