package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The walkthrough's six pages; the activity shows each page's texts, the pages show its picture.
 */
class WalkthroughPagerAdapter(fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment = WalkthroughPageFragment.newInstance(position)

    companion object {
        const val PAGE_COUNT = 6
    }
}
