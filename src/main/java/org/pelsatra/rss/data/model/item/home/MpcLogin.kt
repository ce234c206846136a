/*
 * Exposes a single URL as a ForYouPage entry, falling back to a fixed dashboard address.
 */
package org.pelsatra.rss.data.model.item.home

import org.pelsatra.rss.data.model.item.for_you.ForYouPage

data class MpcLogin(

    var url: String = "https://connect.news.example/dashboard/"
): ForYouPage
