/*
 * Base RecyclerView holder that keeps the last bound page entry and calls the subclass's onBind
 * only when that entry changes, so callers may bind any DetailArticlePage through
 * HolderDetailBind.
 */
package org.pelsatra.rss.data.model.item.detail_article

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class HolderDetail<T: DetailArticlePage>(open val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root), HolderDetailBind {
    lateinit var data: T

    /**
     * Runs after data is assigned, so subclasses read data here to fill their binding's views.
     */
    abstract fun onBind()

    override fun bind(d: DetailArticlePage) {
        // The first bind always runs, and later binds with an equal data-class value skip onBind.
        if (!::data.isInitialized || data != d) {
            data = d as T
            onBind()
        }
    }
}
