package app.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for the layouts that hold a root and three views (b, c, d); variant tells which
 * layout it holds. Every layout's views are also kept as first/second/third, and the root as
 * container; the constructor names them as each layout calls them:
 * 2 channel tabs: tabNews, tabs, viewPager; 3 ad row: adLabel, adContainer (d);
 * 4 article content: webContainer, editorText, titleText; 5 live event row: frame, time, title;
 * 6 feed footer: progress bar, "for you" button, its container; 8 most-commented: headerView,
 * vertical_list, divider; 9 video list: list, icon, label. Views are held as View, callers cast.
 */
public final class AdsLayoutBinding implements ViewBinding {
    public final View rootView;
    public final View container;
    public final View first;
    public final View second;
    public final View third;
    public final int variant;
    public View tabNews, tabs, viewPager, adLabel, adContainer, frame, time, title, headerView, divider;
    public ViewGroup webContainer;
    public TextView editorText, titleText;
    public RecyclerView vertical_list, horizontal_list;

    public AdsLayoutBinding(View rootView, View b, View c, View d, int variant) {
        this.rootView = rootView;
        this.container = rootView;
        this.first = b;
        this.second = c;
        this.third = d;
        this.variant = variant;
        switch (variant) {
            case 2: tabNews = b; tabs = c; viewPager = d; break;
            case 3: adLabel = b; adContainer = d; break;
            case 4: webContainer = (ViewGroup) b; editorText = (TextView) c; titleText = (TextView) d; break;
            case 5: frame = b; time = c; title = d; break;
            case 8: headerView = b; vertical_list = (RecyclerView) c; divider = d; break;
            default: break;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
