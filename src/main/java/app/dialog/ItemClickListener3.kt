/*
 * Debounced click handler that branches on type. Type 0 reports a KeywordViewHolder's position to
 * an ItemClickListener and logs a panel tracking event. Any other type passes a
 * LayananViewHolder's item, if it isn't null, to an ItemClickCallback. The casts throw if source
 * and target aren't those types.
 */
package app.dialog

import android.view.View
import app.analytics.FirebaseEventParamKanal
import app.analytics.AnalyticsTracker2
import listener.ItemClickCallback
import app.ui.layanan.LayananViewHolder
import app.util3.DebouncedClickListener
import app.util3.ItemClickListener

class ItemClickListener3(val source : Any, val target : Any, val type : Int) : DebouncedClickListener()
{
    override fun onDebouncedClick(v: View) {
        when(type){
            0 -> {
                target as KeywordViewHolder
                this.source as ItemClickListener
                this.source.onItemClick(target.bindingAdapterPosition, v)
                // The event label uses a 1-based position, so the first keyword is logged as
                // number 1.
                FirebaseEventParamKanal("panel_tracking", "klik ${target.keywordTitle} ${target.bindingAdapterPosition + 1}", "subkanal highlight", target.channelTitle, "subkanal", target.channelId, target.keywordTitle).also{
                    AnalyticsTracker2.trackPanel(it)
                }
            }

            else -> {
                (this.source as LayananViewHolder).item?.also {
                    (this.target as ItemClickCallback).onItemClick(v, it)
                }
            }
        }
    }
}
