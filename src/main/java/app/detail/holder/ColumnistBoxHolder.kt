package app.detail.holder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickDispatchListener
import app.databinding.HeaderBinding2
import com.bumptech.glide.Glide
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxKolomnis
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The columnist box under a column: name, photo and a description that opens from two lines with
 * the chevron (ClickDispatchListener kind 3).
 */
class ColumnistBoxHolder(override val binding: HeaderBinding2) : HolderDetail<DetailBoxKolomnis>(binding) {

    override fun onBind() {
        (binding.dataObject as TextView).text = data.name
        val description = binding.textView as TextView
        description.text = data.description
        description.maxLines = 2
        description.ellipsize = TextUtils.TruncateAt.END
        Glide.with(itemView).load(data.photo).into(binding.imageView as ImageView)
        binding.buttonView.setOnClickListener(ClickDispatchListener(this, 3))
    }
}
