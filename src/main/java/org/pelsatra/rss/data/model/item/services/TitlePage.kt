/*
 * Heading entry holding a title, a description and an edit-mode flag, storable in any ServicesPage
 * list.
 */
package org.pelsatra.rss.data.model.item.services

data class TitlePage(
    var titlePage: String = "",
    var descriptionPage: String = "",
    var isEditMode: Boolean = false
) : ServicesPage
