/*
 * A KolomPage entry that carries one title, which is empty by default.
 */
package org.pelsatra.rss.data.model.item.kolom

data class KolomInformation(
    val title: String = ""
): KolomPage
