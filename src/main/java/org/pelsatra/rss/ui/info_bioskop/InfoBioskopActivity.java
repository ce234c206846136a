/*
 * Builds the cinema info screen. It inflates the layout, checks that each required child view
 * exists, and wires the toolbar, banner, search box, expandable list and pull-to-refresh.
 * InfoBioskopPresenter then loads data and returns it through the InfoBioskopMvpView methods. The
 * presenter gets its repository and tracker from the activity component, and its mvpView field
 * points at this activity until detachView clears it. Cinema lists arrive in showCinemas, which
 * refills the adapter. Pull-to-refresh calls loadData again, and onStart and onStop pair the
 * tracker's start and stop calls.
 */
package org.pelsatra.rss.ui.info_bioskop;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import analytics.Tracker;

import base.BaseActivity;

import bioskop.GroupExpandListener;
import bioskop.InfoBioskopAdapter;
import bioskop.InfoBioskopMvpView;
import bioskop.InfoBioskopPresenter;
import bioskop.ListScrollListener;
import bioskop.SearchTextWatcher;

import cleanup.ResourceCleaner;

import colors.ColorResolver;

import com.google.android.material.appbar.AppBarLayout;

import data.DataManager;

import databinding.ActivityBinding;
import databinding.ToolbarBinding;

import di.ActivityComponent;

import java.util.List;
import java.util.Objects;

import listener.BackClickListener;

import model.CinemaInfo;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.DetikTextView;

import repository.Repository;

import views.ViewFinder;

public class InfoBioskopActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, InfoBioskopMvpView {
    public static final int initialPosition = 0;

    /**
     * The binding's views are untyped fields, so each use casts: primaryView is the expandable
     * list, secondaryView the search input, tertiaryView the swipe layout and quaternaryView the
     * toolbar binding.
     */
    public ActivityBinding binding;
    public InfoBioskopPresenter presenter;
    public InfoBioskopAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(ColorResolver.getColor(this, R.color.black_overlay));

        // Inflated with no parent, and attached through setContentView only after every required
        // child has been found.
        View root = getLayoutInflater().inflate(R.layout.activity_info_bioskop, null, false);
        // missingId moves to each ID just before its lookup, so a null result leads to the
        // exception below naming that ID; for example, if the search button is absent, missingId
        // is btn_search_info_bioskop when the throw is reached.
        int missingId = R.id.appbar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(root, R.id.appbar_layout);
        if (appBarLayout != null) {
            missingId = R.id.btn_search_info_bioskop;
            AppCompatImageView searchButton =
                    (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.btn_search_info_bioskop);
            if (searchButton != null) {
                missingId = R.id.container_banner;
                LinearLayout bannerContainer = (LinearLayout) ViewFinder.findChildViewById(root, R.id.container_banner);
                if (bannerContainer != null) {
                    missingId = R.id.container_search_bioskop;
                    RelativeLayout searchContainer =
                            (RelativeLayout) ViewFinder.findChildViewById(root, R.id.container_search_bioskop);
                    if (searchContainer != null) {
                        missingId = R.id.expand_list_info_bioskop;
                        ExpandableListView expandableList =
                                (ExpandableListView) ViewFinder.findChildViewById(root, R.id.expand_list_info_bioskop);
                        if (expandableList != null) {
                            missingId = R.id.input_search_info_bioskop;
                            AppCompatEditText searchInput =
                                    (AppCompatEditText) ViewFinder.findChildViewById(root, R.id.input_search_info_bioskop);
                            if (searchInput != null) {
                                missingId = R.id.swipe_refresh_layout;
                                SwipeRefreshLayout swipeRefreshLayout =
                                        (SwipeRefreshLayout) ViewFinder.findChildViewById(root, R.id.swipe_refresh_layout);
                                if (swipeRefreshLayout != null) {
                                    missingId = R.id.toolbar;
                                    View toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar);
                                    if (toolbarView != null) {
                                        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
                                        // This cast requires the layout root to be a
                                        // CoordinatorLayout; any other root type throws
                                        // ClassCastException here.
                                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                        binding = new ActivityBinding(coordinatorLayout, appBarLayout, searchButton,
                                                bannerContainer, searchContainer, expandableList, searchInput,
                                                swipeRefreshLayout, toolbarBinding);
                                        setContentView(coordinatorLayout);

                                        // The app component supplies the data manager, repository
                                        // and tracker, and each is null-checked so that a broken
                                        // graph fails during creation rather than later.
                                        ActivityComponent component = (ActivityComponent) getComponent();
                                        DataManager manager = component.appComponent.dataManager();
                                        Objects.requireNonNull(manager,
                                                "Cannot return null from a non-@Nullable component method");
                                        // dataManager is a field not declared in this class, and
                                        // it is set before the presenter is built.
                                        dataManager = manager;
                                        Repository repository = component.appComponent.repository();
                                        Objects.requireNonNull(repository,
                                                "Cannot return null from a non-@Nullable component method");
                                        Tracker tracker = component.appComponent.tracker();
                                        Objects.requireNonNull(tracker,
                                                "Cannot return null from a non-@Nullable component method");
                                        presenter = new InfoBioskopPresenter(repository, tracker);
                                        adapter = new InfoBioskopAdapter();

                                        // Set before loadData below, so the presenter already
                                        // references this activity when loading begins.
                                        presenter.mvpView = this;
                                        ((AppCompatImageView) ((ToolbarBinding) binding.quaternaryView).imageBackground)
                                                .setImageResource(R.drawable.bg_bioskop);
                                        ((DetikTextView) ((ToolbarBinding) binding.quaternaryView).textTitle)
                                                .setText(R.string.INFO_BIOSKOP);
                                        setSupportActionBar((Toolbar) ((ToolbarBinding) binding.quaternaryView).toolbar);
                                        ((AppCompatImageView) ((ToolbarBinding) binding.quaternaryView).buttonBack)
                                                .setOnClickListener(new BackClickListener(this));

                                        // The banner goes into the container found above,
                                        // separately from the cinema data.
                                        loadBanner(this, "2", (LinearLayout) binding.bannerContainer);
                                        // Loading starts before the adapter is attached below;
                                        // showCinemas only fills the adapter's lists, so results
                                        // that arrive first still show once setAdapter runs.
                                        presenter.loadData();

                                        ((AppCompatEditText) binding.secondaryView)
                                                .addTextChangedListener(new SearchTextWatcher(this));

                                        ((ExpandableListView) binding.primaryView).setAdapter(adapter);
                                        ((ExpandableListView) binding.primaryView).setDivider(null);

                                        ((ExpandableListView) binding.primaryView)
                                                .setOnGroupExpandListener(new GroupExpandListener(this));
                                        ((ExpandableListView) binding.primaryView)
                                                .setOnScrollListener(new ListScrollListener(this));

                                        ((SwipeRefreshLayout) binding.tertiaryView).setOnRefreshListener(this);
                                        // Returning here skips the missing-view exception below,
                                        // which is reached only when some lookup returned null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/name form of the ID held in missingId.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * The tracker's stop call is paired here with onStop, while the start call happens in
     * onStart.
     */
    @Override
    public void onStop() {
        // The tracker hears of the stop before super.onStop runs.
        presenter.tracker.onActivityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Called after super.onDestroy, on every destroy of this activity, including one caused by
        // a configuration change.
        ResourceCleaner.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        InfoBioskopPresenter presenter = this.presenter;
        // presenter is assigned in onCreate, which completes before onStart, so it is non-null
        // here; the screen name is sent after the start call on every start, including a return
        // from the background.
        presenter.tracker.onActivityStart(this);

        presenter.tracker.trackScreen(this, "Fitur/Info_Bioskop");
    }

    @Override
    public void detachView() {
        // Clearing mvpView drops the presenter's reference to this activity.
        presenter.mvpView = null;
    }

    /**
     * Loading state is shown only through the swipe layout's spinner.
     */
    @Override
    public void showLoading() {
        ((SwipeRefreshLayout) binding.tertiaryView).setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        ((SwipeRefreshLayout) binding.tertiaryView).setRefreshing(false);
    }

    /**
     * The message is not displayed, and the list and spinner keep their current state.
     */
    @Override
    public void showError(String message) {}

    @Override
    public void showCinemas(List<CinemaInfo> list) {
        InfoBioskopAdapter adapter = this.adapter;
        // Both lists are cleared and refilled with the same cinemas, so each load replaces the old
        // entries instead of adding to them; for example, 5 old entries and a new list of 3 leave
        // 3 in each list.
        adapter.items.clear();
        adapter.originalItems.clear();
        adapter.items.addAll(list);
        adapter.originalItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshList() {
        // Redraws from the adapter's current lists without changing them.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same load that onCreate starts.
        presenter.loadData();
    }
}
