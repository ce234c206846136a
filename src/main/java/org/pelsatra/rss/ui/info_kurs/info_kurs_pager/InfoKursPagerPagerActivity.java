/*
 * Builds the screen titled with R.string.INFO_KURS. After inflating the layout and checking each
 * required child, it wires the toolbar, banner, pull-to-refresh and a tabbed ViewPager, then has
 * InfoKursPresenter load data. The presenter is built from the component's repository and tracker,
 * and it holds this activity as mvpView until detachView clears it. Page selections send tracker
 * events for two tab titles and record the page in currentPage, and pull-to-refresh is enabled
 * only while the pager is idle. TabPagerAdapter serves fragments and tab titles from two lists
 * that match by index.
 */
package org.pelsatra.rss.ui.info_kurs.info_kurs_pager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.j0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import analytics.Tracker;

import base.BaseActivity;

import colors.ColorResolver;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import data.DataManager;

import databinding.ActivityBinding;
import databinding.ToolbarBinding;

import di.ActivityComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kurs.InfoKursPresenter;

import listener.BackClickListener;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.DetikTextView;

import profile.ProfilePresenter;

import repository.Repository;

import views.ViewFinder;

public class InfoKursPagerPagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static final int initialPosition = 0;

    public InfoKursPresenter presenter;
    /**
     * The binding's views are untyped fields read through casts: primaryView is the swipe layout,
     * tertiaryView the toolbar binding and quaternaryView the view pager.
     */
    public ActivityBinding binding;
    /**
     * onPageSelected matches against its titles list when deciding which tracking event to send.
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Index of the last page reported by onPageSelected; it stays 0 until the first selection.
     */
    public int currentPage = 0;

    @Override
    public void onRefresh() {
        // Reruns the same load that onCreate starts.
        presenter.loadData();
    }

    @Override
    public void detachView() {
        // Drops the presenter's reference to this activity.
        presenter.mvpView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.black_overlay));

        // Inflated with no parent, and attached through setContentView only after all required
        // children are found.
        View root = getLayoutInflater().inflate(R.layout.activity_info_kurs, null, false);
        // missingId always holds the ID about to be looked up, so a null result leads to the
        // exception below naming that ID; for example, with no tabs view the message names
        // R.id.tabs.
        int missingId = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.appbar_layout);
        if (appBarLayout != null) {
            missingId = R.id.container_banner;
            LinearLayout bannerContainer = (LinearLayout) ViewFinder.findChildViewById(root, R.id.container_banner);
            if (bannerContainer != null) {
                missingId = R.id.image_toolbar_background;
                AppCompatImageView toolbarBackground =
                        (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.image_toolbar_background);
                if (toolbarBackground != null) {
                    missingId = R.id.separator;
                    View separatorView = ViewFinder.findChildViewById(root, R.id.separator);
                    if (separatorView != null) {
                        // The separator view is wrapped in a ProfilePresenter, and the binding
                        // receives that wrapper rather than the raw view.
                        ProfilePresenter separator = new ProfilePresenter(separatorView, 13);
                        missingId = R.id.swipe_refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout =
                                (SwipeRefreshLayout) ViewFinder.findChildViewById(root, R.id.swipe_refresh_layout);
                        if (swipeRefreshLayout != null) {
                            missingId = R.id.tabs;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(root, R.id.tabs);
                            if (tabLayout != null) {
                                missingId = R.id.toolbar;
                                View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
                                if (toolbarView != null) {
                                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                    missingId = R.id.view_pager;
                                    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(root, R.id.view_pager);
                                    if (viewPager != null) {
                                        // This cast requires the layout root to be a
                                        // CoordinatorLayout.
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                        binding = new ActivityBinding(coordinatorLayout, appBarLayout, bannerContainer,
                                                toolbarBackground, separator, swipeRefreshLayout, tabLayout,
                                                toolbarBinding, viewPager);
                                        setContentView(coordinatorLayout);

                                        // The app component supplies the data manager, repository
                                        // and tracker, and each is null-checked so that a broken
                                        // graph fails during creation.
                                        ActivityComponent component = (ActivityComponent) getComponent();
                                        DataManager manager = component.appComponent.dataManager();
                                        Objects.requireNonNull(manager,
                                                "Cannot return null from a non-@Nullable component method");
                                        // dataManager is a field not declared in this class.
                                        dataManager = manager;
                                        Repository repository = component.appComponent.repository();
                                        Objects.requireNonNull(repository,
                                                "Cannot return null from a non-@Nullable component method");
                                        Tracker tracker = component.appComponent.tracker();
                                        Objects.requireNonNull(tracker,
                                                "Cannot return null from a non-@Nullable component method");
                                        presenter = new InfoKursPresenter(repository, tracker);

                                        // Set before loadData below, so the presenter already
                                        // references this activity when loading begins.
                                        presenter.mvpView = this;
                                        ((AppCompatImageView) ((ToolbarBinding) binding.tertiaryView).imageBackground)
                                                .setImageResource(R.drawable.vct_bg_info_kurs);
                                        ((DetikTextView) ((ToolbarBinding) binding.tertiaryView).textTitle)
                                                .setText(R.string.INFO_KURS);
                                        setSupportActionBar((Toolbar) ((ToolbarBinding) binding.tertiaryView).toolbar);
                                        ((AppCompatImageView) ((ToolbarBinding) binding.tertiaryView).buttonBack)
                                                .setOnClickListener(new BackClickListener(this));

                                        loadBanner(this, "2", (LinearLayout) binding.bannerContainer);

                                        // Loading starts once the toolbar and banner are set up,
                                        // before the refresh and page listeners are attached.
                                        presenter.loadData();

                                        ((SwipeRefreshLayout) binding.primaryView).setOnRefreshListener(this);
                                        ((ViewPager) binding.quaternaryView).b(new ViewPager.OnPageChangeListener() {
                                            @Override
                                            public void onPageScrolled(int i, float positionOffset,
                                                    int positionOffsetPixels) {}

                                            @Override
                                            public void onPageSelected(int i) {
                                                // Titles are compared as exact strings, and only
                                                // "Mega" and "Mandiri" send an event, with the
                                                // matching title as the third argument; for example,
                                                // selecting index 1 titled "Mandiri" sends
                                                // Fitur/Info_Kurs with "Mandiri" and sets
                                                // currentPage to 1.
                                                if (pagerAdapter.titles.get(i).equals("Mega")) {
                                                    presenter.tracker.trackEvent(InfoKursPagerPagerActivity.this,
                                                            "Fitur/Info_Kurs", "Mega", null);
                                                } else if (pagerAdapter.titles.get(i).equals("Mandiri")) {
                                                    presenter.tracker.trackEvent(InfoKursPagerPagerActivity.this,
                                                            "Fitur/Info_Kurs", "Mandiri", null);
                                                }
                                                // Recorded after tracking, for every selected page,
                                                // whether its title matched or not.
                                                currentPage = i;
                                            }

                                            // Pull-to-refresh is enabled only in SCROLL_STATE_IDLE
                                            // and disabled while the pager is dragging or
                                            // settling, so a horizontal swipe between pages cannot
                                            // start a refresh.
                                            @Override
                                            public void onPageScrollStateChanged(int i) {
                                                ((SwipeRefreshLayout) binding.primaryView)
                                                        .setEnabled(i == ViewPager.SCROLL_STATE_IDLE);
                                            }
                                        });
                                        // Reached only when every lookup succeeded; any null
                                        // result falls through to the exception below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of missingId for the message.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        // presenter is set in onCreate, which completes before onStart, so the tracker is
        // reachable here.
        presenter.tracker.onActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Here the tracker's stop call comes after super.onStop.
        presenter.tracker.onActivityStop(this);
    }

    /**
     * fragments and titles are parallel lists in which position i describes the same page, so
     * titles needs at least as many entries as fragments or getPageTitle fails.
     */
    public class TabPagerAdapter extends j0_2 {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, 0);
        }

        @Override
        public int getCount() {
            // The page count comes only from fragments, so an empty list gives a pager with no
            // pages.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored fragment instance itself rather than creating a new one for each
            // position.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
