package app.constant

import app.repository.CategoryRepository
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.RssDaoItem

object Constants {
    /**
     * The stored channel an article belongs to, by name: its parent channel first (the site whose
     * logo the lists show), else its own channel. Null without a repository or a match.
     */
    @JvmStatic
    fun findChannel(item: RssDaoItem, categoryRepository: CategoryRepository?): ChannelItem? {
        if (categoryRepository == null) return null
        return item.kanalParent?.let { categoryRepository.getChannelByName(it) }
            ?: item.kanal?.let { categoryRepository.getChannelByName(it) }
    }
}
