package app.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListBinding
import app.view.ViewFinder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import discussion.ArticleListAdapter
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.diskusi.ArticleDiskusi

/**
 * Bottom sheet listing the most-commented articles of the ArticleDiskusi passed under
 * ARTICLE_DISKUSI.
 */
class ArticleDiskusiSheet(): BottomSheetDialogFragment() {

	private var binding: ListBinding? = null
	private var article: ArticleDiskusi? = null
	var listener: Callback2 ?= null
	/**
	 * The adapter and item listener are created once per fragment instance and reused if the view
	 * is recreated.
	 */
	private val itemListener = ItemListener()
	private val adapter: ArticleListAdapter = ArticleListAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// API 33+ has a typed getter; older versions check the type of the untyped one
		val args = arguments
		// Null when there are no arguments or the stored value is not an ArticleDiskusi.
		article = if (args == null) {
			null
		} else if (Build.VERSION.SDK_INT >= 33) {
			args.getParcelable(ARTICLE_DISKUSI, ArticleDiskusi::class.java)
		} else {
			args.getParcelable<Parcelable>(ARTICLE_DISKUSI) as? ArticleDiskusi
		}
	} // end of onCreate method

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return BottomSheetDialog(requireContext(), 2131886358)
	} // end of onCreateDialog method

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(2131558553, container, false)
		// binds the child views, reporting the first one that is missing
		var missingId = 2131362259
		// This image view must exist but is not kept in the binding.
		if ((ViewFinder.findChildViewById(2131362259, view) as AppCompatImageView?) != null) {
			missingId = 2131363030
			val recyclerView = ViewFinder.findChildViewById(2131363030, view) as RecyclerView?
			if (recyclerView != null) {
				val root = view as LinearLayout
				binding = ListBinding(root, recyclerView, 0)
				return root
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	} // end of onCreateView method

	override fun onDestroyView() {
		super.onDestroyView()

		binding = null
	} // end of onDestroyView method

	/**
	 * Runs on every dismissal, including the one after an item click, so onItemClick is always
	 * followed by onDismissed.
	 */
	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)

		listener?.onDismissed()
	} // end of onDismiss method

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		adapter.listener = itemListener

		// If the article or its list is null, the adapter keeps whatever items it already has.
		article?.listMostCommented?.let {
			adapter.items = it
			adapter.notifyDataSetChanged()
		} // end of adapter setup
		
		// Attached after the items are set, so the first layout already sees them.
		binding!!.recyclerView.adapter = adapter
	} // end of onViewCreated method

	inner class ItemListener: ArticleListAdapter.OnItemClickListener {

		override fun onItemClick(newsItem: RssDaoItem, position: Int) {
			listener?.onItemClick(newsItem, position)
			dismiss()
		} // end of onItemClick method
	} // end of ItemListener inner class

	interface Callback2 {
		fun onItemClick(newsItem: RssDaoItem, position: Int)
		fun onDismissed()
	} // end of Callback2 interface

	companion object {
		const val ARTICLE_DISKUSI = "article_diskusi"
	} // end of companion object

} // end of ArticleDiskusiSheet class
