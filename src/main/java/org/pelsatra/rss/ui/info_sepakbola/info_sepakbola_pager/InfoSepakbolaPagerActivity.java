/*
 * Builds a full-screen activity with two swipeable tabs, a schedule page and a final-results page,
 * under a custom toolbar with a banner above them. onCreate runs its steps in a fixed order:
 * inflate and bind the views, build the presenter from the injected component, set up the toolbar,
 * fill the pager, then log the screen through the presenter's tracker. The binding and the
 * presenter are the shared state that these steps and the lifecycle callbacks read. The inner
 * adapter serves pages from two parallel lists, one of fragments and one of titles.
 */
package org.pelsatra.rss.ui.info_sepakbola.info_sepakbola_pager;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.g0_2;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import a7.InfoSepakbolaPagerPresenter;

import e0.ResourceCompat;

import e6.ToolbarBinding;

import h7.ResultFragment;

import i6.ActivityComponent;

import i7.ScheduleFragment;

import j7.PageChangeListener;

import m6.BaseActivity;

import n6.BackClickListener;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.DetikTextView;

import p3.InfoSepakbolaPagerBinding;

import s1.ViewFinder;

import t5.ScheduleRepository;

import u5.ResultRepository;

import z8.FragmentHelper;
import z8.ProfilePresenter;

public class InfoSepakbolaPagerActivity extends BaseActivity {

    /**
     * Position of the schedule page, which attachFragments adds first and selects at startup.
     */
    public static final int FIRST_TAB = 0;

    /**
     * Created in injectDependencies with its view set to this activity; detachView clears that
     * link, and the tracker is used in onCreate, onStart and onStop.
     */
    public InfoSepakbolaPagerPresenter presenter;
    public SectionsPagerAdapter pagerAdapter;
    /**
     * Assigned only by bindViews, so every later step that reads views depends on bindViews having
     * succeeded first.
     */
    public InfoSepakbolaPagerBinding binding;

    @Override
    public void detachView() {
        presenter.view = null;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar, whose color is then taken from the
        // black_overlay resource.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ResourceCompat.getColor(this, R.color.black_overlay));

        // bindViews must come before setupToolbar and attachFragments, which read the binding, and
        // injectDependencies before the tracking call, which needs the presenter.
        bindViews();

        injectDependencies();

        setupToolbar();
        attachFragments();
        presenter.tracker.trackScreen(this, "Sepakbola/Info_Sepakbola/Jadwal");
    }

    // Inflates the layout and fails with the name of the first required view that is missing.
    private void bindViews() {
        final View root = getLayoutInflater().inflate(R.layout.activity_info_sepakbola_pager, null, false);
        // missingId is updated before each lookup, so the exception names the first view that is
        // absent; if the tab layout is missing, for example, it still holds R.id.tabs.
        int missingId = R.id.appbar_layout;
        final AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.appbar_layout);
        if (appBarLayout != null) {
            missingId = R.id.container_banner;
            final LinearLayout containerBanner = (LinearLayout) ViewFinder.findChildViewById(root, R.id.container_banner);
            if (containerBanner != null) {
                missingId = R.id.separator;
                final View separatorView = ViewFinder.findChildViewById(root, R.id.separator);
                if (separatorView != null) {
                    final ProfilePresenter separator = new ProfilePresenter(separatorView, 13);
                    missingId = R.id.tabs;
                    final TabLayout tabs = (TabLayout) ViewFinder.findChildViewById(root, R.id.tabs);
                    if (tabs != null) {
                        missingId = R.id.toolbar;
                        final View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
                        if (toolbarView != null) {
                            final ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                            missingId = R.id.view_pager;
                            final ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(root, R.id.view_pager);
                            if (viewPager != null) {
                                // The inflated root itself is cast, so the layout's top-level view
                                // must be a CoordinatorLayout.
                                final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                binding = new InfoSepakbolaPagerBinding(coordinatorLayout, appBarLayout, containerBanner,
                                        separator, tabs, toolbar, viewPager);
                                setContentView(coordinatorLayout);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, since every successful path returns
        // after setContentView.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    private void injectDependencies() {
        final ActivityComponent component = (ActivityComponent) this.getActivityComponent();
        final ScheduleRepository repository = component.appComponent.scheduleRepository();
        // Each component result is checked, so a null binding in the graph fails here with a clear
        // message instead of later in use.
        Objects.requireNonNull(repository, "Cannot return null from a non-@Nullable component method");
        scheduleRepository = repository;
        Objects.requireNonNull(component.appComponent.scheduleRepository(),
                "Cannot return null from a non-@Nullable component method");
        final ResultRepository resultRepository = component.appComponent.resultRepository();
        Objects.requireNonNull(resultRepository, "Cannot return null from a non-@Nullable component method");
        presenter = new InfoSepakbolaPagerPresenter(resultRepository, 1);
        presenter.view = this;
    }

    private void setupToolbar() {
        ((AppCompatImageView) ((ToolbarBinding) binding.toolbar).backgroundImage).setImageResource(R.drawable.bg_info_sepakbola);
        ((DetikTextView) ((ToolbarBinding) binding.toolbar).titleText).setText(R.string.INFO_SEPAKBOLA);
        setSupportActionBar((Toolbar) ((ToolbarBinding) binding.toolbar).toolbar);
        ((AppCompatImageView) ((ToolbarBinding) binding.toolbar).backButton).setOnClickListener(new BackClickListener(this));
    }

    /**
     * Fragments and titles are added in pairs so indexes stay aligned: position 0 is the schedule
     * with JADWAL, and position 1 is the results with HASIL_AKHIR.
     */
    private void attachFragments() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new SectionsPagerAdapter(fragmentManager);
        final ViewPager viewPager = (ViewPager) binding.viewPager;
        pagerAdapter.fragments.add(new ScheduleFragment());
        pagerAdapter.titles.add(getString(R.string.JADWAL));
        pagerAdapter.fragments.add(new ResultFragment());
        pagerAdapter.titles.add(getString(R.string.HASIL_AKHIR));
        // The adapter is set before setupWithViewPager so the tabs are created from its page count
        // and getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        ((ViewPager) binding.viewPager).b(new PageChangeListener(this));
        ((TabLayout) binding.tabs).setupWithViewPager((ViewPager) binding.viewPager);

        // Runs after setupWithViewPager, because that call creates the tab views whose fonts are
        // changed here.
        FragmentHelper.applyFonts(getAssets(), (TabLayout) binding.tabs);

        ((ViewPager) binding.viewPager).setCurrentItem(FIRST_TAB);
        loadBanner(this, "2", (LinearLayout) binding.containerBanner);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the stop call in onStop so tracking follows the activity's visible lifetime.
        presenter.tracker.start(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.tracker.stop(this);
    }

    public class SectionsPagerAdapter extends g0_2 {
        /**
         * Indexed by pager position; getCount uses this list's size.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(final int position) {
            // A position at or beyond the list's size throws IndexOutOfBoundsException.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(final int position) {
            // Relies on titles having an entry for every fragment, because the count comes from
            // the fragments list.
            return titles.get(position);
        }
    }
}
