package app.newsdetail;

import androidx.fragment.app.D_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.v_2;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class ArticlePagerAdapter extends D_2 {

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final ArrayList<RssDaoItem> items = new ArrayList<>();
    public final ArrayList<Object> extras = new ArrayList<>();

    public ArticlePagerAdapter(v_2 fragmentManager) {
        super(fragmentManager, 1);
    }

    @Override
    public int c() {
        // The count comes from fragments alone, so items must stay the same length and aligned by
        // index.
        return fragments.size();
    }

    // -2: no item keeps a fixed position
    @Override
    public int d(Object item) {
        return -2;
    }

    @Override
    public Fragment m(int position) {
        return fragments.get(position);
    }

    /**
     * The three lists are appended together to keep their indices aligned. h is called once, after
     * all of them.
     */
    public void addItems(ArrayList newFragments, ArrayList newItems, ArrayList newExtras) {
        fragments.addAll(newFragments);
        items.addAll(newItems);
        extras.addAll(newExtras);
        h();
    }

    public RssDaoItem getItem(int position) {
        return (RssDaoItem)items.get(position);
    }

    /**
     * extras is left unchanged, so its entry at this position stays as it was. A position outside
     * the lists throws IndexOutOfBoundsException.
     */
    public void replaceItem(int position, RssDaoItem item, Fragment fragment) {
        items.set(position, item);
        fragments.set(position, fragment);
        h();
    }

}
