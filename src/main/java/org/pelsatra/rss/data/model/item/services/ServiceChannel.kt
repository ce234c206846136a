/*
 * Mutable service channel record that is itself a ServicesPage, nesting further pages in data
 * alongside edit, visibility and favorite state.
 */
package org.pelsatra.rss.data.model.item.services

import model.room.ServiceFavorite

data class ServiceChannel(
    var title: String = "",
    var type: String = "",
    var typeId: Int = 0,
    var data: MutableList<ServicesPage> = arrayListOf(),
    var isEditMode: Boolean = false,
    var isShowContent: Boolean = true,
    var favoriteServices: List<ServiceFavorite> = listOf(),
    var maxItem: Int = 0,
) : ServicesPage
