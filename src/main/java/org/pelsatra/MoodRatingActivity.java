/*
 * Shows a list of mood options over a dimmed background, lets the user post one mood for an
 * article, and returns the chosen mood's icon and color to the caller. onCreate parses the JSON
 * "data" extra into a MoodResponse, preselects the mood the user already voted for, decides
 * whether cached icons must reload, and then builds the close button and the animated rows.
 * Clicking a row's icon posts that mood through ApiClient and, on success, replaces the list with
 * a GIF and wording. Back, the close button or a tap on the root layout collapses the rows, fades
 * the background and finishes with RESULT_OK carrying selectedMood.
 */
package org.pelsatra;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import org.pelsatra.custom.LoadingDialog;
import org.pelsatra.item.RssDaoItem;
import org.pelsatra.network.ApiClient;
import org.pelsatra.retrofit.ApiCallback;
import org.pelsatra.retrofit.pojo.MoodResponse;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;

import retrofit2.Response;

/**
 * Mood Rating Activity class
 *
 */
public class MoodRatingActivity extends Activity {

    /**
     * Callback handed to the animation helpers; subclasses override onFinished, which does nothing
     * by default. It is an inner class, so each instance holds a reference to the activity.
     */
    public abstract class EndAction {
        /**
         * Runs on animation end
         */
        public void onFinished() {
        }
    }

    /**
     * Icon cache lifetime in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000, which is one day.
     */
    final long invalidateInterval = 24 * 60 * 60 * 1000;

    /**
     * Preferences key that stores the time icons were last reloaded.
     */
    final String invalidateKey = "INVALIDATE_ICON_TIME";

    //screen width
    int screenWidth;

    //views
    ViewGroup mainLayout;

    /**
     * Set up as a close control in setupButton; it rotates to 45 degrees when the list opens and
     * back to 0 when it collapses.
     */
    View moodButton;

    ImageView plusIcon;

    ProgressBar buttonProgress;

    ScrollView scrollView;

    LinearLayout moodListLayout;

    ImageView gifView;

    ProgressBar gifProgress;

    TextView resultText;

    //helpers
    LoadingDialog loadingDialog;

    //extras
    String url;

    String title;

    String date;

    String detikId;

    //back button click flag
    boolean backEnabled = true;

    /**
     * Horizontal row positions in pixels, computed in populateMoods from the screen width. Icons
     * start off-screen at iconStartX, overshoot to midX and settle at nearX, while result bars
     * slide from resultStartX to resultEndX. hideMoodList plays these in reverse, so they must be
     * set before any collapse.
     */
    int iconStartX = 0;

    int midX = 0;

    int nearX = 0;

    int resultStartX = 0;

    int resultEndX = 0;

    /**
     * Mood returned on close. onCreate sets it from the user's earlier vote, and it changes only
     * after a successful post; null means the result intent carries no icon or color.
     */
    MoodResponse.Mood selectedMood;

    // whether cached mood icons should be reloaded
    boolean iconInvalidated = false;

    long currentTime;

    long lastInvalidateTime;

    Preferences prefs;

    /**
     * Parsed form of the "data" extra. Its option list drives the rows and its info drives the
     * preselection.
     */
    MoodResponse moodResponse;

    /*
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mood_rating);

        screenWidth = ColorUtils.getScreenSize(this)[0];

        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        moodButton = findViewById(R.id.btn_mood_rating);
        plusIcon = (ImageView) findViewById(R.id.btn_mood_rating_plus);
        buttonProgress = (ProgressBar) findViewById(R.id.btn_mood_rating_progress);
        scrollView = (ScrollView) findViewById(R.id.sv_mood_rating);
        moodListLayout = (LinearLayout) findViewById(R.id.ll_mood_rating);
        gifView = (ImageView) findViewById(R.id.iv_gif);
        resultText = (TextView) findViewById(R.id.tv_mood_result);
        gifProgress = (ProgressBar) findViewById(R.id.gif_progress);

        // retrieve intent extras
        String data = getIntent().getStringExtra("data");
        // These extras are passed unchanged to postMoodRating when a mood is clicked.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        date = getIntent().getStringExtra("date");
        detikId = getIntent().getStringExtra("detikId");

        // convert string data into object
        moodResponse = new Gson().fromJson(data, MoodResponse.class);

        // get user selected mood from default data
        if (moodResponse.info.user_voted == 1) {
            // Takes the first option whose name equals user_rated_class, ignoring case; if none
            // matches, selectedMood stays null. moodResponse, its info and its option list are
            // used without null checks, so the "data" extra must hold a complete MoodResponse.
            for (MoodResponse.Mood m : moodResponse.option) {
                if (m.name.equalsIgnoreCase(moodResponse.info.user_rated_class)) {
                    selectedMood = m;
                    break;
                }
            }
        }

        prefs = Preferences.getInstance(this);

        lastInvalidateTime = prefs.getLong(invalidateKey, 0);

        currentTime = System.currentTimeMillis();

        // Icons reload on first run (no stored time, read as 0) or once more than a day has
        // passed, and the stored time is reset. Example: stored at T and now T + 90,000,000 ms;
        // the gap exceeds 86,400,000, so the flag is set and now is saved. At T + 3,600,000 the
        // cached icons are kept.
        if (lastInvalidateTime == 0 || currentTime - lastInvalidateTime > invalidateInterval) {
            prefs.putLong(invalidateKey, currentTime);
            iconInvalidated = true;
        } else {
            iconInvalidated = false;
        }

        // Both calls run after iconInvalidated is decided, because styleMoodIcon passes that flag
        // to ImageLoader for every row.
        setupButton();

        populateMoods();

        // A tap anywhere on the root layout closes the screen the same way as the back key.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Populate moods with appropriate UIs
     */
    private void populateMoods() {
        int length = this.moodResponse.option.size();
        Resources resources = getResources();
        // Positions depend on the screen width in pixels. Example at 1080 px and density 3:
        // iconStartX = 1080 + 150 = 1230, which is past the right edge; midX = 855, nearX = 885,
        // resultStartX = 330 and resultEndX = 570.
        int width = ColorUtils.getScreenSize(this)[0];
        iconStartX = width + ColorUtils.dpToPx(50, resources);
        midX = width - ColorUtils.dpToPx(75, resources);
        nearX = width - ColorUtils.dpToPx(65, resources);

        resultStartX = width - ColorUtils.dpToPx(250, resources);
        resultEndX = width - ColorUtils.dpToPx(170, resources);

        // Darkens the root background from fully transparent while the rows slide in; no end
        // action is needed.
        fadeBackground(false, null);

        for (int mood = 0; mood < length; mood++) {
            View frameLayout;

            // Inflated without a parent; addView below gives it the list's layout params.
            frameLayout = getLayoutInflater().inflate(R.layout.item_mood_rating_list, null);

            ImageView moodIcon = (ImageView) frameLayout.findViewById(R.id.iv_mood);
            TextView resultLabel = (TextView) frameLayout.findViewById(R.id.tv_result);
            FrameLayout moodIconLayout = (FrameLayout) frameLayout.findViewById(R.id.fl_mood);
            FrameLayout resultLayout = (FrameLayout) frameLayout.findViewById(R.id.fl_result);
            View resultProgress = frameLayout.findViewById(R.id.progress);
            final MoodResponse.Mood m = this.moodResponse.option.get(mood);

            styleMoodIcon(moodIcon, moodIconLayout, m);
            bindMoodResult(resultLayout, resultLabel, resultProgress, m);

            bindMoodClick(moodIcon, m);

            // Each icon starts off-screen and each result bar starts invisible, so the entry
            // animations below reveal them.
            moodIconLayout.setX(iconStartX);
            resultLayout.setAlpha(0.f);

            moodListLayout.addView(frameLayout);

            // Only the last row gets the end action. Its start delay of index * 20 + 150 ms is the
            // largest and every row runs for the same 300 ms, so it finishes last and the scroll
            // starts after every icon has landed.
            if (mood == length - 1) {
                animateSequence(moodIconLayout, iconStartX, midX, nearX, mood, new EndAction() {
                    @Override
                    public void onFinished() {
                        scrollToBottom();
                    }
                });
            } else {
                animateSequence(moodIconLayout, iconStartX, midX, nearX, mood, null);
            }

            // Result bars slide right and fade in on the same staggered delay as their icons.
            animateXAndAlpha(resultLayout, resultStartX, resultEndX, 1.f, mood);
        }

        animateRotation(this.moodButton, true);

        // Posted so the scroll runs after the new rows are laid out; before layout they have no
        // height to scroll to.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Wires one row's icon to post its mood. An analytics event is sent only when the intent
     * carries an "rss" item; it is labelled with the mood name and a
     * channel/subChannel/section/articleId path.
     */
    private void bindMoodClick(View moodIcon, final MoodResponse.Mood m) {
        moodIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // log mood rating by mood name
                RssDaoItem rss = getIntent().getParcelableExtra("rss");
                if (rss != null) {
                    String urlAnalytic = rss.channel + "/" + rss.subChannel + "/" + rss.section + "/" + rss.articleId;
                    Analytics2.getInstance().trackEvent(MoodRatingActivity.this, "Mood Rating", m.name, urlAnalytic);
                }

                // Kept in a field so onComplete can dismiss it.
                loadingDialog = LoadingDialog.showLoading(MoodRatingActivity.this, "", "Loading...", true, true);

                // Sends the article extras together with this mood's name and id.
                ApiClient.getInstance(MoodRatingActivity.this).postMoodRating(url, title, detikId, m.name, m.id, date, new ApiCallback<MoodResponse>() {
                    @Override
                    public void onSuccess(Response<MoodResponse> response) {
                        // The clicked mood becomes the result only after the server accepts it; a
                        // failure leaves the earlier selection in place.
                        selectedMood = m;

                        MoodResponse data = response.body();
                        gifView.setVisibility(View.VISIBLE);

                        gifProgress.setVisibility(View.VISIBLE);
                        // The GIF spinner is hidden only when the loader reports status 1; any
                        // other status leaves it showing.
                        ImageLoader.loadGif(MoodRatingActivity.this, gifView, data.info.image_gif, new ImageLoader.LoadCallback() {
                            @Override
                            public void onLoaded(int status) {
                                // done
                                if (status == 1) {
                                    gifProgress.setVisibility(View.GONE);
                                }
                            }
                        });
                        resultText.setText(data.info.wording);
                        // With the list hidden, the GIF and wording become the screen's content.
                        // The back flow still runs hideMoodList over the hidden rows before
                        // finishing.
                        moodListLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Shows the throwable's message. selectedMood and the list stay unchanged,
                        // so the user can pick again.
                        Toast.makeText(MoodRatingActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Animate view moves to
     *
     * @param v          view to move
     * @param startPoint start x of view
     * @param midPoint   middle point of view
     * @param endPoint   end point (drop) of view
     * @param delay      animation delay
     * @param endAction  animation end action
     */
    private void animateSequence(View v, float startPoint, float midPoint, float endPoint, int delay, final EndAction endAction) {
        // Two steps run back to back, each taking the 150 ms set on the AnimatorSet: startPoint to
        // midPoint, then to endPoint. The second animator has only an end value, so it starts from
        // the view's x when it begins, which is midPoint. Example: delay index 4 starts after 4 *
        // 20 + 150 = 230 ms and ends 300 ms later.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(v, "x", startPoint, midPoint);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(v, "x", endPoint);
        AnimatorSet animSetXY = new AnimatorSet();

        //translate tot he left border
        animSetXY.setDuration(150);
        animSetXY.setStartDelay(delay * 20 + 150);
        animSetXY.playSequentially(anim3, anim4);
        // The listener is added only when an end action is given. Animator calls onAnimationEnd
        // after a cancel too, so the action runs in either case.
        if (endAction != null) {
            animSetXY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    endAction.onFinished();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        animSetXY.start();
    }

    /**
     * Animate view x position and alpha together
     *
     * @param v          view to move & fade
     * @param startPoint start x of view
     * @param midPoint   end x of view
     * @param alpha      target alpha of view
     * @param delay      animation delay
     */
    private void animateXAndAlpha(View v, float startPoint, float midPoint, float alpha, int delay) {
        // Moves and fades together in 150 ms, after the same staggered delay as animateSequence.
        // The alpha animator has only a target, so it fades from the current alpha: 0 to 1 on
        // entry and 1 to 0 on collapse.
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(v, "x", startPoint, midPoint);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(v, "alpha", alpha);
        AnimatorSet animSetXY = new AnimatorSet();

        animSetXY.setDuration(150);
        animSetXY.setStartDelay(delay * 20 + 150);
        animSetXY.playTogether(anim3, anim4);
        animSetXY.start();
    }

    /**
     * Animate button rotation
     *
     * @param target target view
     * @param rotate true to rotate to 45 degrees, false to rotate back
     */
    private void animateRotation(View target, boolean rotate) {
        // Opening turns the view from 0 to 45 degrees; closing animates from its current angle
        // back to 0. Both take 500 ms.
        ObjectAnimator rotationAnim = null;
        if (rotate)
            rotationAnim = ObjectAnimator.ofFloat(target, "rotation", 0, 45);
        else
            rotationAnim = ObjectAnimator.ofFloat(target, "rotation", 0);
        rotationAnim.setDuration(500);
        rotationAnim.start();
    }


    /**
     * Scroll to bottom animated
     */
    final void scrollToBottom() {
        // Scrolls first to 100 dp above the ScrollView's bottom coordinate and then to that
        // coordinate, 400 ms each. play(up).after(down) makes the second move wait for the first.
        // getBottom is the view's bottom edge within its parent, used here as a scrollY target.
        int bottom = scrollView.getBottom();
        int halfHeight = bottom - ColorUtils.dpToPx(100, this.getResources());

        ObjectAnimator downAnimation = ObjectAnimator.ofInt(scrollView, "scrollY", halfHeight)
                .setDuration(400);
        ObjectAnimator upAnimation = ObjectAnimator.ofInt(scrollView, "scrollY", bottom)
                .setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(upAnimation).after(downAnimation);
        animatorSet.start();
    }

    /**
     * Close all items
     *
     * @param endAction mood collapse end action
     */
    private void hideMoodList(final EndAction endAction) {
        // Reverses the entry: bars slide from resultEndX back to resultStartX while fading out,
        // icons go from nearX to midX and then off-screen to iconStartX, and the button turns back
        // to 0. Delays still grow with the row index, so the last row moves last and carries
        // endAction. With no rows, endAction is never called.
        int length = moodListLayout.getChildCount();

        for (int mood = length - 1; mood >= 0; mood--) {
            View frameLayout;
            frameLayout = moodListLayout.getChildAt(mood);

            FrameLayout moodIconLayout = (FrameLayout) frameLayout.findViewById(R.id.fl_mood);
            FrameLayout resultLayout = (FrameLayout) frameLayout.findViewById(R.id.fl_result);

            animateXAndAlpha(resultLayout, resultEndX, resultStartX, 0.f, mood);

            if (mood == moodListLayout.getChildCount() - 1) {
                animateSequence(moodIconLayout, nearX, midX, iconStartX, mood, endAction);
            } else {
                animateSequence(moodIconLayout, nearX, midX, iconStartX, mood, null);
            }

        }

        animateRotation(this.moodButton, false);
    }

    /**
     * Collapse the mood list, then return the selected mood
     */
    @Override
    public void onBackPressed() {
        // The collapse, fade and finish run only while backEnabled is true. The inherited back
        // handling is not called, so the screen finishes only in the final end action.
        if (backEnabled) {
            hideMoodList(new EndAction() {
                @Override
                public void onFinished() {
                    fadeBackground(true, new EndAction() {
                        @Override
                        public void onFinished() {
                            // The "icon" and "color" extras come from selectedMood. With no
                            // selection, the caller still gets RESULT_OK with an intent that has
                            // no extras.
                            Intent moodData = new Intent();
                            if (selectedMood != null) {
                                moodData.putExtra("icon", selectedMood.image_default);
                                moodData.putExtra("color", selectedMood.color);
                            }
                            setResult(RESULT_OK, moodData);
                            MoodRatingActivity.this.finish();
                        }
                    });
                }
            });
        }
    }

    /*
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Zero for both animation resources turns off the system transition, so it does not play
        // alongside the custom fade.
        overridePendingTransition(0, 0);
    }

    /* VIEW HELPERS */

    /**
     * Style mood icon with an oval colored background and white border
     */
    void styleMoodIcon(ImageView moodIcon, FrameLayout container, MoodResponse.Mood mood) {
        // Builds a 40 dp oval in the mood's color laid over a white oval of the same size.
        // Color.parseColor throws IllegalArgumentException if mood.color is not a valid color
        // string such as #RRGGBB.
        int dimension = ColorUtils.dpToPx(40, this.getResources());
        int padding = ColorUtils.dpToPx(1, this.getResources());

        //set emoticon image
        ImageLoader.loadIcon(this, moodIcon, mood.image_default, this.iconInvalidated);

        //emote background ovaled circle
        int color = Color.parseColor(mood.color);
        ShapeDrawable emoteBackgroundObject = new ShapeDrawable(new OvalShape());
        emoteBackgroundObject.setIntrinsicHeight(dimension);
        emoteBackgroundObject.setIntrinsicWidth(dimension);
        emoteBackgroundObject.getPaint().setColor(color);

        //white stroke border
        ShapeDrawable emoteOvaledShadowStrokeObject = new ShapeDrawable(new OvalShape());
        emoteOvaledShadowStrokeObject.setIntrinsicHeight(dimension);
        emoteOvaledShadowStrokeObject.setIntrinsicWidth(dimension);
        emoteOvaledShadowStrokeObject.getPaint().setColor(0xffffffff);
        emoteOvaledShadowStrokeObject.setPadding(padding, padding, padding, padding);

        // Layer order matters: the white oval is drawn first, and its 1 dp padding insets the
        // colored oval drawn over it. This leaves a 1 dp white ring.
        Drawable[] layers = {emoteOvaledShadowStrokeObject, emoteBackgroundObject};

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        // setBackground exists from API 16; older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            container.setBackground(layerDrawable);
        } else {
            container.setBackgroundDrawable(layerDrawable);
        }
    }

    /**
     * Style mood rating result
     */
    private void bindMoodResult(FrameLayout emoteResultContainer, TextView resultLabel, View progressBar, MoodResponse.Mood mood) {
        // Shows the mood label, a space, the percentage and a percent sign.
        resultLabel.setText(mood.label + " " + mood.total_percent + "%");

        // A black rounded rectangle with 10 dp corners forms the track behind the colored bar
        // drawn on the progress view.
        int roundPx = ColorUtils.dpToPx(10, getResources());

        //result background color object
        float[] outerR = new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx};

        RoundRectShape rr = new RoundRectShape(outerR, null, null);

        ShapeDrawable emoteResultBackgroundColorObject = new ShapeDrawable(rr);
        emoteResultBackgroundColorObject.getPaint().setColor(0xff000000);

        if (Build.VERSION.SDK_INT >= 16) {
            emoteResultContainer.setBackground(emoteResultBackgroundColorObject);
        } else {
            emoteResultContainer.setBackgroundDrawable(emoteResultBackgroundColorObject);
        }

        int color = Color.parseColor(mood.color);

        float[] o;
        // The radii array holds x,y pairs for the top-left, top-right, bottom-right and
        // bottom-left corners. Below 90 percent the bar has square left corners and rounded right
        // ones; from 90 up, all four corners are rounded.
        if (mood.total_percent < 90) {
            o = new float[]{0, 0, roundPx, roundPx, roundPx, roundPx, 0, 0};
        } else {
            o = new float[]{roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx, roundPx};
        }

        rr = new RoundRectShape(o, null, null);

        ShapeDrawable emoteResultMainColorObject = new ShapeDrawable(rr);
        emoteResultMainColorObject.getPaint().setColor(color);

        if (Build.VERSION.SDK_INT >= 16) {
            progressBar.setBackground(emoteResultMainColorObject);
        } else {
            progressBar.setBackgroundDrawable(emoteResultMainColorObject);
        }

        //size the result bar by percentage
        ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
        // Bar width scales a 100 dp maximum by the percentage using integer division. Example at
        // density 3: 300 px * 45 / 100 = 135 px, and 0 percent gives 0 px. requestLayout applies
        // the changed params.
        layoutParams.width = (ColorUtils.dpToPx(100, getResources()) * mood.total_percent) / 100;
        progressBar.requestLayout();
    }

    /* VIEW METHODS & HELPERS */
    void fadeBackground(boolean fadeOut, final EndAction onFinished) {
        // Animates the root background over 300 ms between 0, which is fully transparent, and
        // black with alpha 0xcc; ArgbEvaluator blends each channel. fadeOut true runs from dark to
        // transparent and false runs the other way. onFinished, if given, runs when the animation
        // ends, and onBackPressed uses it to finish only after the fade.
        int transparentColor = Color.parseColor("#cc000000");
        int thirtySixPercentColor = 0;
        int startColor, endColor;
        if (fadeOut) {
            startColor = transparentColor;
            endColor = thirtySixPercentColor;
        } else {
            startColor = thirtySixPercentColor;
            endColor = transparentColor;
        }
        ValueAnimator anim = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                mainLayout.setBackgroundColor((Integer) animator.getAnimatedValue());
            }
        });

        anim.setDuration(300);
        if (onFinished != null) {
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    onFinished.onFinished();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        anim.start();
    }

    /**
     * Set up the mood button as a close button with a red oval background
     */
    private void setupButton() {
        // Shows the plus icon instead of the spinner and makes a click act like back. It gives the
        // button a 50 dp red oval with a 1 dp white ring, built the same way as in styleMoodIcon.
        this.buttonProgress.setVisibility(View.GONE);

        this.plusIcon.setVisibility(View.VISIBLE);

        this.moodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        int dimension = ColorUtils.dpToPx(50, this.getResources());
        int padding = ColorUtils.dpToPx(1, this.getResources());

        //emote background ovaled circle
        int color = Color.parseColor("#ff0000");
        ShapeDrawable emoteBackgroundObject = new ShapeDrawable(new OvalShape());
        emoteBackgroundObject.setIntrinsicHeight(dimension);
        emoteBackgroundObject.setIntrinsicWidth(dimension);
        emoteBackgroundObject.getPaint().setColor(color);

        //white stroke border
        ShapeDrawable emoteOvaledShadowStrokeObject = new ShapeDrawable(new OvalShape());
        emoteOvaledShadowStrokeObject.setIntrinsicHeight(dimension);
        emoteOvaledShadowStrokeObject.setIntrinsicWidth(dimension);
        emoteOvaledShadowStrokeObject.getPaint().setColor(0xffffffff);
        emoteOvaledShadowStrokeObject.setPadding(padding, padding, padding, padding);

        Drawable[] layers = {emoteOvaledShadowStrokeObject, emoteBackgroundObject};

        LayerDrawable layerDrawable = new LayerDrawable(layers);

        if (Build.VERSION.SDK_INT >= 16) {
            moodButton.setBackground(layerDrawable);
        } else {
            moodButton.setBackgroundDrawable(layerDrawable);
        }
    }
}
