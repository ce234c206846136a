/*
 * For-you entry identified only by its title; equality and hash both come from title, so equal
 * titles mean equal buttons.
 */
package org.pelsatra.rss.data.model.item.for_you

data class ButtonPage(
    var title: String = "",
) : ForYouPage {
    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonPage) return false

        if (title != other.title) return false

        return true
    }


}
