/*
 * Backs a view pager of article pages with three parallel lists, fragments, items and extras,
 * where index i of each belongs to the same page. The page count and getItem come from the
 * fragments list alone. Because getItemPosition reports POSITION_NONE, the pager rebuilds every
 * page after each notifyDataSetChanged, which is how a replaced fragment gets shown.
 */
package app.newsdetail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class ArticlePagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<RssDaoItem> items = new ArrayList<>();
    public final ArrayList<Object> extras = new ArrayList<>();

    public ArticlePagerAdapter(FragmentManager fragmentManager) {
        // Behavior 1 is the library's resume-only-current-fragment mode: only the visible page's
        // fragment is resumed.
        super(fragmentManager, 1);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // -2: no item keeps a fixed position
    @Override
    public int getItemPosition(Object item) {
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    /**
     * The three lists are appended together to keep their indices aligned. notifyDataSetChanged is called once, after
     * all of them.
     */
    public void addItems(ArrayList newFragments, ArrayList newItems, ArrayList newExtras) {
        fragments.addAll(newFragments);
        items.addAll(newItems);
        extras.addAll(newExtras);
        notifyDataSetChanged();
    }

    public RssDaoItem getArticle(int position) {
        return items.get(position);
    }

    /**
     * extras is left untouched, so the page keeps its old extra entry. The position must already
     * exist in both lists or set throws.
     */
    public void replaceItem(int position, RssDaoItem item, Fragment fragment) {
        items.set(position, item);
        fragments.set(position, fragment);
        notifyDataSetChanged();
    }

}
