/*
 * Supplies ViewPager2 with one ShortsFragment2 per list item. Each item goes in as the shorts_data
 * argument, and every page, whether newly created or restored, gets the same navigate listener.
 */
package app.shorts

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.pelsatra.rss.data.model.item.adsshort.ShortVideoInterface
import org.pelsatra.rss.data.model.pojo.DataShorts

class ShortsPagerAdapter(
    fragment: Fragment,
    shortsList: ArrayList<ShortVideoInterface>,
    val listener: ShortsFragment2.ShortsNavigateListener
) : FragmentStateAdapter(fragment) {

    val items: List<ShortVideoInterface> = shortsList

    init {
        // Pages restored by the fragment manager were not built by createFragment.
        fragment.childFragmentManager.fragments
            .filterIsInstance<ShortsFragment2>()
            .forEach { it.navigateListener = listener }
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val fragment = ShortsFragment2()
        fragment.arguments = Bundle().apply {
            // An item that is not a DataShorts is stored as null, and that page then builds no
            // player.
            putParcelable("shorts_data", items[position] as? DataShorts)
        }
        fragment.navigateListener = listener
        return fragment
    }
}
