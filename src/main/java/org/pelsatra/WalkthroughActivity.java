/*
 * Runs a five-page fullscreen walkthrough in a ViewPager, with a page indicator and one button
 * that serves as both skip and finish. Each page change updates the indicator and the button
 * label. Pressing the button records walkthroughVersion in preferences, opens Main with a starting
 * channel id and name, and finishes. Back moves to the previous page, or closes on the first one.
 * Each page is a WalkthroughItemFragment that sets its image, background color and texts from its
 * position.
 */
package org.pelsatra;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.pelsatra.custom.CustomFont;
import org.pelsatra.custom.IndicatorView;
import org.pelsatra.rss.R;
import org.pelsatra.util.Preferences;

public class WalkthroughActivity extends FragmentActivity {
    /**
     * Stored under "walkthrough_version" when the user leaves through the button; it is public and
     * static, so it can be read without an instance.
     */
    public static int walkthroughVersion = 1;

    /**
     * number of pages in ViewPager
     */
    private final int SIZE = 5;

    private Preferences prefs;

    private ViewPager pager;

    /**
     * either "Skip/To-Apps" button
     */
    private CustomFont leftButton;
    private IndicatorView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before setContentView, since a window feature cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.walkthrough);
        initViews();
    }

    private void initViews() {
        prefs = Preferences.getInstance(this);
        pager = (ViewPager) findViewById(R.id.pager);
        leftButton = (CustomFont) findViewById(R.id.btn_left);
        indicator = (IndicatorView) findViewById(R.id.index_gallery);

        pager.setAdapter(new WalkthroughPagerAdapter(getSupportFragmentManager()));
        // The indicator is sized from SIZE, the same value the adapter reports as its count, so
        // the two stay in step.
        indicator.setMaxItem(SIZE);
        indicator.setCurrent(0);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From any page, the button records the version first and then replaces this
                // activity with Main.
                markWalkthroughSeen();
                Intent myIntent = new Intent(WalkthroughActivity.this, Main.class);
                myIntent.putExtra("currId", "2");
                myIntent.putExtra("currName", "Headline");
                startActivity(myIntent);
                finish();
            }
        });

        // Keeps the button text and the indicator in step with swipes, and also with back
        // navigation, which changes pages through setCurrentItem.
        pager.a(new ViewPager.f() {
            @Override
            public void onPageSelected(int position) {
                updateButtons(position);
                indicator.setCurrent(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Called once for the starting page, because the listener reports only later selections.
        updateButtons(pager.getCurrentItem());
    }

    private void markWalkthroughSeen() {
        prefs.putInt("walkthrough_version", walkthroughVersion);
    }

    /**
     * Position 0 only makes the button visible and keeps its current text. That is the layout's
     * text at first, or "skip" after paging back from page 1. The last position, 4 with SIZE 5,
     * shows to_apps, and positions 1 to 3 show skip.
     */
    private void updateButtons(int position) {

        if (position == 0) {
            leftButton.setVisibility(View.VISIBLE);
        } else if (position == SIZE - 1) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.to_apps);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setText(R.string.skip);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps one page left with animation. Only on page 0 does it finish, and then without
        // recording the walkthrough as seen.
        int index = pager.getCurrentItem();
        if (index > 0) {
            pager.setCurrentItem(index - 1, true);
        } else {
            finish();
        }
    }

    /**
     * Supplies SIZE pages, each a new WalkthroughItemFragment built for its position.
     */
    private class WalkthroughPagerAdapter extends s {

        public WalkthroughPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            return WalkthroughItemFragment.newInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: refresh all fragments when data set changed
            return -2;
        }

        @Override
        public int getCount() {
            return SIZE;
        }
    }

    public static class WalkthroughItemFragment extends Fragment {

        private int position;
        private LruCache<String, Bitmap> bitmapCache;

        static Fragment newInstance(int position) {
            WalkthroughItemFragment f = new WalkthroughItemFragment();

            Bundle args = new Bundle();
            args.putInt("position", position);
            f.g(args);

            return f;
        }

        @Override
        public void a(Bundle savedInstanceState) {
            super.a(savedInstanceState);

            // The position is read from the "position" key that newInstance put in its Bundle,
            // falling back to 0 when there are no arguments.
            position = getArguments() != null ? getArguments().getInt("position") : 0;

            // The cache budget is in KB: one eighth of the VM heap limit. For example, a 256 MB
            // limit gives maxMemory 262144 and a cacheSize of 32768. sizeOf also reports in KB to
            // match.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            final int cacheSize = maxMemory / 8;

            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() / 1024;
                }
            };
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.walkthrough_item_v4, container, false);

            ImageView imgTop = (ImageView) root.findViewById(R.id.img_top);
            TextView title = (TextView) root.findViewById(R.id.title);
            TextView desc = (TextView) root.findViewById(R.id.desc);

            // Positions 0 to 4 each set their own image, background color, title and description;
            // any other position keeps the layout's defaults.
            switch (position) {
                case 0:
                    imgTop.setImageResource(R.drawable.walk_img_v4_1);
                    root.setBackgroundColor(Color.parseColor("#E2384D"));
                    title.setText("MOOD RATING");
                    desc.setText("Ekspresikan reaksi Anda dalam setiap artikel melalui fitur Mood Rating");
                    break;
                case 1:
                    imgTop.setImageResource(R.drawable.walk_img_v4_2);
                    root.setBackgroundColor(Color.parseColor("#1f4398"));
                    title.setText("KANAL & SUB KANAL");
                    desc.setText("Akses dengan cepat dan mudah pilihan kanal dan sub kanal melalui navigasi terbaru kami");
                    break;
                case 2:
                    imgTop.setImageResource(R.drawable.walk_img_v4_3);
                    root.setBackgroundColor(Color.parseColor("#178d7e"));
                    title.setText("BACA BERITA");
                    desc.setText("Baca berita secara mendalam dan dapatkan kemudahan untuk menyimpan, mengomentari, dan membagikannya");
                    break;
                case 3:
                    imgTop.setImageResource(R.drawable.walk_img_v4_4);
                    root.setBackgroundColor(Color.parseColor("#448cc9"));
                    title.setText("SIMPAN CEPAT");
                    desc.setText("Simpan berita yang Anda inginkan untuk dibaca kemudian");
                    break;
                case 4:
                    imgTop.setImageResource(R.drawable.walk_img_v4_5);
                    root.setBackgroundColor(Color.parseColor("#aec2ce"));
                    title.setText("PENCARIAN RINCI");
                    desc.setText("Cari artikel secara mendalam dengan fitur pencarian rinci");
                    break;
            }

            return root;
        }
    }
}
