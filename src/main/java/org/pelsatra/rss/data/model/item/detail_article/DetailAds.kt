/*
 * Ad page item: a required placement plus an optional ad view and sizes.
 */
package org.pelsatra.rss.data.model.item.detail_article

import com.google.android.gms.ads.admanager.AdManagerAdView
import org.pelsatra.rss.data.model.item.DFPPlacementItem
import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes

data class DetailAds(
    val placement: DFPPlacementItem,
    var adView: AdManagerAdView? = null,
    val sizes: List<UpdaterDFPSizes>? = null,
    var isAdLoaded: Boolean = false
): DetailArticlePage
