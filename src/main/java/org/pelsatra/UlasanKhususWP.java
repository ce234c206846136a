/*
 * Hosts one content screen picked from intent extras. It reads a channel, an optional parent
 * channel, a keyword and a kanal id, then posts a fragment swap into the content frame and
 * restyles the custom toolbar to match. The swap is keyed by the kanal id when given, else by the
 * channel id. The channel with id "2" swaps the toolbar's normal layout for an image view.
 * Analytics are told of start and stop, and an ad tracker is loaded once the views are set up.
 */
package org.pelsatra;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelsatra.ads.AdManager;
import org.pelsatra.factory.ComponentFactory;
import org.pelsatra.fragment.ChannelFragment;
import org.pelsatra.fragment.JadwalFragment;
import org.pelsatra.fragment.KursFragment;
import org.pelsatra.fragment.MovieFragment;
import org.pelsatra.item.ChannelItem;
import org.pelsatra.item.LipsusKeyword;
import org.pelsatra.model.MainHandler;
import org.pelsatra.presenter.ChannelPresenter;
import org.pelsatra.repository.ChannelRepository;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;

public class UlasanKhususWP extends BaseActivity {

    private ChannelRepository dataStore;
    private FragmentManager fragmentManager;
    private MainHandler repository;
    private ChannelPresenter presenter;

    /**
     * Created with no Looper argument during construction, so it is bound to the thread that
     * builds the activity; loadFragment uses it to defer the fragment transaction.
     */
    private Handler handler = new Handler();
    private AdManager tracker;

    /**
     * Hidden when channel.id is "2", with wpImageView shown in its place; see updateToolbar.
     */
    private View nonWpLayout;
    private ImageView wpImageView;

    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;

    private ChannelItem channel;
    private ChannelItem channelParent;
    /**
     * When not null, this takes precedence over channel.id as both the fragment tag and the branch
     * key in loadFragment.
     */
    private String kanalId;
    public LipsusKeyword keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ulasan_khusus);

        // These are built before initViews, so they exist before any fragment is posted. The
        // presenter is given the handler made on the line above, so the order of these two lines
        // must stay.
        dataStore = ChannelRepository.getInstance(this);
        repository = (MainHandler) ComponentFactory.getInstance(this).create(MainHandler.class, this);
        presenter = (ChannelPresenter) ComponentFactory.getInstance(this).create(ChannelPresenter.class, this, repository);

        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Analytics2.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Analytics2.getInstance().activityStop(this);
    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setDuration(100);

        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(1000);

        nonWpLayout = findViewById(R.id.mLayoutNonWp);
        wpImageView = (ImageView) findViewById(R.id.mIVWP);

        // Extras are read before loadFragment and updateToolbar run, because both dereference
        // channel. Without a "myChannel" extra, no fragment is loaded and the toolbar keeps its
        // layout defaults.
        channel = getIntent().getParcelableExtra("myChannel");
        channelParent = getIntent().getParcelableExtra("myChannelParent");
        keyword = (LipsusKeyword) getIntent().getSerializableExtra("lipsusKeyword");
        kanalId = getIntent().getStringExtra("lipsusKanalId");

        if(channel != null){
            // Even a delay of 0 goes through the handler, so the transaction runs after onCreate
            // returns. The whole extras bundle is passed on, and it may be null.
            loadFragment(getIntent().getExtras(), 0);
            // Styles the toolbar at once from the channel's own icon and color; the posted
            // runnable later restyles it per branch.
            updateToolbar(null, channel.icon, null, channel.color);
        }

        tracker = AdManager.getInstance(getApplicationContext());
        tracker.load(this, "2");
    }

    @Override
    public void showBackButton() {
        super.showBackButton();
        // A failure from setHomeIcon is swallowed, so it cannot stop the back button from being
        // shown.
        try {
            setHomeIcon(R.drawable.ic_home_back, false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Titles are ignored; toolbar text is set only through updateToolbar.
     */
    @Override
    public void setTitle(CharSequence title) {
        // do nothing
    }

    /**
     * The branch is chosen from the field channel, not from a parameter, so channel must be
     * non-null. For id "2" only the two layouts swap visibility and every argument is ignored.
     * Otherwise each view is hidden when its argument is missing and shown with the value when
     * present. For example, ("News", null, "", "#ff0000") shows only the title, tinted from
     * "#ff0000".
     */
    private void updateToolbar(String title, String channelIcon, String subChannelTitle, String bgColor) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.mTB);
        ImageView iv = (ImageView) toolbar.findViewById(R.id.mIV);
        TextView tv = (TextView) toolbar.findViewById(R.id.mTVTitle);
        TextView tvSubKanal = (TextView) toolbar.findViewById(R.id.mTVSubKanalTitle);

        if (channel.id.equals("2")) {

            nonWpLayout.setVisibility(View.INVISIBLE);
            wpImageView.setVisibility(View.VISIBLE);

        } else {

            if (TextUtils.isEmpty(title)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
                tv.setText(title);
            }

            // Unlike the two text fields, the icon is hidden only on null; an empty string is
            // still handed to ImageLoader.
            if (channelIcon == null) {
                iv.setVisibility(View.GONE);
            } else {
                iv.setVisibility(View.VISIBLE);
                ImageLoader.load(this, iv, channelIcon, 0);
            }

            if (TextUtils.isEmpty(subChannelTitle)) {
                tvSubKanal.setVisibility(View.GONE);
            } else {
                tvSubKanal.setVisibility(View.VISIBLE);
                tvSubKanal.setText(subChannelTitle);
            }

            // bgColor is often null from callers, and R.color.blue_base is passed as the fallback.
            // The result tints both text views rather than any background.
            int defaultColor = ColorUtils.parseColor(bgColor, R.color.blue_base);

            tv.setTextColor(defaultColor);
            tvSubKanal.setTextColor(defaultColor);

        }

    }

    /**
     * Posts the fragment swap to the handler after d milliseconds. The kanal key selects both the
     * fragment and the toolbar look, and is also the FragmentManager tag. As a result, an existing
     * fragment under that tag is reused for the MOVIE, KURS and Jadwal keys.
     */
    private void loadFragment(final Bundle arg, int d) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // arg may be null; in the channel branch a new Bundle is made in that case, and
                // otherwise the caller's bundle is written into.
                Bundle args = arg;
                String kanal = null;

                if (kanalId != null) {
                    kanal = kanalId;
                } else {
                    kanal = channel.id;
                }

                Fragment frag = fragmentManager.findFragmentByTag(kanal);
                // A ColorDrawable of 0 is fully transparent, so this clears the action bar
                // background before the branch restyles it.
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0));

                if (kanal.equals("MOVIE")) {
                    if (frag == null) frag = MovieFragment.newInstance();
                    updateToolbar(null, "drawable://" + R.drawable.movie_icon, channel.name, null);
                } else if (kanal.equals("KURS")) {
                    if (frag == null) frag = new KursFragment();
                    updateToolbar(null, "drawable://" + R.drawable.currency_icon, channel.name, null);
                } else if (kanal.equals("Jadwal")) {
                    if (frag == null) frag = JadwalFragment.newInstance();
                    updateToolbar(null, "drawable://" + R.drawable.schedule_icon, channel.name, "#ffffff");
                } else {
                    // Every other key gets a new ChannelFragment even if one with this tag already
                    // exists; it carries the channel and its parent under the same keys the intent
                    // used.
                    frag = ChannelFragment.newInstance();
                    if (args == null) args = new Bundle();
                    args.putParcelable("myChannel", channel);
                    args.putParcelable("myChannelParent", channelParent);
                    frag.g(args);

                    // For keys in this list, the channel name becomes the title and no icon is
                    // shown. Other channels show the name as a subtitle, with the parent's icon
                    // and color when a parent exists, else their own.
                    if (kanal.equals("SEARCH") || kanal.equals("UTAMA") || kanal.equals("999") ||
                            kanal.equals("most_comment") || kanal.equals("bookmark") || kanal.equals("Jadwal") ||
                            kanal.equals("MOVIE") || kanal.equals("KURS") || kanal.equals("setting") ||
                            kanal.equals("edit_fav") || kanal.equals("go_to") || kanal.equals("lifestyle")) {
                        updateToolbar(channel.name, null, null, null);
                    } else {
                        if (channelParent != null) {
                            updateToolbar(null, channelParent.icon, channel.name, channelParent.color);
                        } else {
                            updateToolbar(null, channel.icon, channel.name, channel.color);
                        }
                    }
                }

                // The fragment is tagged with kanal so the findFragmentByTag lookup above can find
                // it on a later load.
                fragmentManager.beginTransaction().b(R.id.content_frame, frag, kanal).b();
            }

        }, d);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
