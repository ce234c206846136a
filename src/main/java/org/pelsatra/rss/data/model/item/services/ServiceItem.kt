/*
 * Groups nested ServicesPage entries under a channel title and a layout type string.
 */
package org.pelsatra.rss.data.model.item.services

data class ServiceItem(
    var titleChannel: String = "",
    var layoutType: String = "",
    var data: List<ServicesPage> = listOf(),
) : ServicesPage
