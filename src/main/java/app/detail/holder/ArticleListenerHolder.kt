/*
 * Holds a refresh-list binding and the article listener for a row, wrapping the binding's root
 * view without binding anything itself.
 */
package app.detail.holder

import androidx.recyclerview.widget.RecyclerView
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.databinding.RefreshListBinding

@Suppress("unused", "MemberVisibilityCanBePrivate")
class ArticleListenerHolder(
    val binding: RefreshListBinding,
    val onDetailArticleListener: OnDetailArticleListener
) : RecyclerView.ViewHolder(binding.root)
