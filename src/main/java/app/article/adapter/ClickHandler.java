/*
 * Routes a tap to one of three behaviours picked by kind: a tag tap forwarded to the tag adapter's
 * listener, a night-mode option chosen on the profile screen, or an article row selected in the
 * article list. Each handler holds its owner, a position and one extra object. onClick casts owner
 * and extra to the types its kind expects, so a handler built with a kind that does not match its
 * objects throws a ClassCastException on the first tap.
 */
package app.article.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.custom.DetikTextView;
import org.pelsatra.rss.ui.profile.ProfileActivity;

import layouts.ActivityCommentLiveBinding;
import discussion.ArticleListAdapter;
import app.newsdetail.NewsDetailPagerPresenter;
import app.click.ViewHelpers;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Per-kind payload: the tag text for kind 0, the LinearLayout holding the mode options for
     * kind 1, and the row binding for any other kind.
     */
    public final Object extra;
    public final int index;
    /**
     * Selects the branch in onClick: 0 for a tag, 1 for night mode, and anything else (2 from the
     * typed constructor) for an article row.
     */
    public final int kind;
    /**
     * Object the click is reported to: a TagAdapter, ProfileActivity or ArticleListAdapter,
     * matching kind.
     */
    public final Object owner;

    /**
     * The arguments come in a different order from the fields: owner, index, kind, extra. For
     * example, new ClickHandler(activity, 2, 1, box) is the night-mode handler for the third
     * option.
     */
    public ClickHandler(Object obj, int i10, int i11, Object obj2) {
        this.kind = i11;
        this.owner = obj;
        this.extra = obj2;
        this.index = i10;
    }

    @Override
    public final void onClick(View view) {
                int i10 = this.index;
                Object obj = this.extra;
                Object obj2 = this.owner;
                switch (this.kind) {
                    case 0:
                        TagAdapter tagAdapter = (TagAdapter) obj2;
                        String str = (String) obj;
                        tagAdapter.getListener().onTagClick(i10, str);
                        return;
                    case 1:
                        ProfileActivity profileActivity = (ProfileActivity) obj2;
                        LinearLayout linearLayout = (LinearLayout) obj;
                        int childCount = linearLayout.getChildCount();
                        int i11 = 0;
                        // Restyles every option so that only the child at the tapped index is
                        // highlighted. Each child must contain tv_night_mode and layout_box views.
                        // With three options and i10 = 1, child 1 gets the detail outline and
                        // white text and icons, while children 0 and 2 go back to the plain
                        // outline in light gray.
                        while (i11 < childCount) {
                            View childAt = linearLayout.getChildAt(i11);
                            DetikTextView detikTextView = (DetikTextView) childAt.findViewById(R.id.tv_night_mode);
                            LinearLayout linearLayout2 = (LinearLayout) childAt.findViewById(R.id.layout_box);
                            if (i11 == i10) {
                                linearLayout2.setBackgroundResource(R.drawable.bg_btn_rounded_line_detail);
                                detikTextView.setTextColor(Color.parseColor("#FFFFFF"));
                                ProfileActivity.tintCompoundDrawables(detikTextView, Color.parseColor("#FFFFFF"));
                            } else {
                                linearLayout2.setBackgroundResource(R.drawable.bg_btn_rounded_line);
                                detikTextView.setTextColor(ContextCompat.getColor(profileActivity, R.color.colorLightGray));
                                ProfileActivity.tintCompoundDrawables(detikTextView, ContextCompat.getColor(profileActivity, R.color.colorLightGray));
                            }
                            i11++;
                        }
                        // Each position maps to one stored setting: 0 stores Otomatis, 1 stores
                        // Non-Aktif and 2 stores Aktif. Each also passes its matching openProfile
                        // label, scheduleDelayedAction argument and analytics label (Auto, Day,
                        // Night). Any other position only restyles the options above.
                        if (i10 == 0) {
                            profileActivity.getPresenter().openProfile(profileActivity, "Profil", "Mode Malam", "Otomatis");
                            profileActivity.getPresenter().setNightMode("Otomatis");
                            profileActivity.scheduleDelayedAction(0);
                            NewsDetailPagerPresenter presenter = profileActivity.getPresenter();
                            Locale locale = Locale.ROOT;
                            presenter.trackPanelEvent(ViewHelpers.lowerCaseWithPrefix("Auto", locale, "toLowerCase(...)", "tap "), "mode baca");
                            profileActivity.trackProfileAction(ViewHelpers.lowerCaseWithPrefix("Auto", locale, "toLowerCase(...)", "klik mode "), "box settings");
                            return;
                        } else if (i10 != 1) {
                            if (i10 == 2) {
                                profileActivity.getPresenter().openProfile(profileActivity, "Profil", "Mode Malam", "On");
                                profileActivity.getPresenter().setNightMode("Aktif");
                                profileActivity.scheduleDelayedAction(2);
                                NewsDetailPagerPresenter presenter2 = profileActivity.getPresenter();
                                Locale locale = Locale.ROOT;
                                presenter2.trackPanelEvent(ViewHelpers.lowerCaseWithPrefix("Night", locale, "toLowerCase(...)", "tap "), "mode baca");
                                profileActivity.trackProfileAction(ViewHelpers.lowerCaseWithPrefix("Night", locale, "toLowerCase(...)", "klik mode "), "box settings");
                                return;
                            }
                            return;
                        } else {
                            profileActivity.getPresenter().openProfile(profileActivity, "Profil", "Mode Malam", "Off");
                            profileActivity.getPresenter().setNightMode("Non-Aktif");
                            profileActivity.scheduleDelayedAction(1);
                            NewsDetailPagerPresenter presenter3 = profileActivity.getPresenter();
                            Locale locale = Locale.ROOT;
                            presenter3.trackPanelEvent(ViewHelpers.lowerCaseWithPrefix("Day", locale, "toLowerCase(...)", "tap "), "mode baca");
                            profileActivity.trackProfileAction(ViewHelpers.lowerCaseWithPrefix("Day", locale, "toLowerCase(...)", "klik mode "), "box settings");
                            return;
                        }
                    default:
                        ArticleListAdapter articleListAdapter = (ArticleListAdapter) obj2;
                        ActivityCommentLiveBinding activityCommentLiveBinding = (ActivityCommentLiveBinding) obj;
                        ArticleListAdapter.OnItemClickListener onItemClickListener = articleListAdapter.getListener();
                        // The listener is told first, with the item at i10, which must be a valid
                        // position in getItems(); the highlight is moved afterwards.
                        onItemClickListener.onItemClick(articleListAdapter.getItems().get(i10), i10);
                        LinearLayout parentContainer = activityCommentLiveBinding.parentContainer;
                        // All rows are reset before the tapped one is marked, so the tapped row
                        // ends up selected even though its container may be in the list being
                        // reset.
                        for (LinearLayout layout : articleListAdapter.getParentContainers()) {
                            layout.setBackgroundResource(R.color.row_unselected_background);
                        }
                        parentContainer.setBackgroundResource(R.color.row_selected_background);
                        return;
                }
            }

    /**
     * Typed shortcut for the article-row case; kind 2 reaches the default branch of onClick.
     */
    public ClickHandler(ArticleListAdapter owner, int index, ActivityCommentLiveBinding extra) {
        this.kind = 2;
        this.owner = owner;
        this.index = index;
        this.extra = extra;
    }
}
