/*
 * Hosts the main screen: a drawer layout whose left pane holds LeftMenuFragment and whose content
 * frame shows one fragment per selected channel. Navigation runs through the currentChannel and
 * parentChannel fields. menuListener, the back-press logic and activity results set them, then
 * showChannel or openSpecialChannel posts a delayed fragment swap that reads them when it runs and
 * updates the toolbar to match. The drawer listener resizes the menu button while sliding and
 * cross-fades nonWpLayout and wpImage, and updateMenuItems ties options-menu visibility to drawer
 * state. onCreate must build the presenter and handler before initViews, which uses them at once.
 */
package org.pelsatra;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import de.greenrobot.event.EventBus;

import org.pelsatra.b.AdManager;
import org.pelsatra.b.AppPrefs;
import org.pelsatra.c.ChannelPresenter;
import org.pelsatra.d.ChannelRepository;
import org.pelsatra.d.NetworkChecker;
import org.pelsatra.e.ClearBookmarkEvent;
import org.pelsatra.f.ComponentFactory;
import org.pelsatra.fcm.FcmHelper;
import org.pelsatra.fragment.ChannelFragment;
import org.pelsatra.fragment.FragmentCallback;
import org.pelsatra.fragment.JadwalFragment;
import org.pelsatra.fragment.KursFragment;
import org.pelsatra.fragment.LeftMenuFragment;
import org.pelsatra.fragment.LipsusFragment;
import org.pelsatra.fragment.MovieFragment;
import org.pelsatra.fragment.SettingFragment;
import org.pelsatra.h.MainHandler;
import org.pelsatra.item.ChannelItem;
import org.pelsatra.item.LipsusKeyword;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;

public class Main extends BaseActivity {
	private static final String TAG = Main.class.getSimpleName();
	/**
	 * Request code matched in onActivityResult; only a result with this code and RESULT_OK opens
	 * the keyword view.
	 */
	public static int REQUEST_KEYWORD = 333;
	/**
	 * Delay in milliseconds that menuListener passes to showChannel; handleBackPress passes 0
	 * instead.
	 */
	private static int NAV_DELAY_MS = 350;
	private FragmentManager fragmentManager;
	/**
	 * The channel whose fragment is shown; the toolbar, menu and back-press code dereference it
	 * without null checks, so it must be set before those run.
	 */
	private ChannelItem currentChannel;
	/**
	 * Set only when a sub-channel is picked from the menu; it supplies the toolbar image and color
	 * and is where back navigation returns first.
	 */
	private ChannelItem parentChannel;
	private AppPrefs appPrefs;
	private AdManager cacheStore;
	private LeftMenuFragment leftMenuFragment;
	private ChannelPresenter presenter;
	private MainHandler mainHandler;
	private ChannelRepository channelRepository;
	private View nonWpLayout;
	private Animation fadeIn;
	private Animation fadeOut;
	private ImageView wpImage;
	private Menu optionsMenu;
	/**
	 * Time of the last back press on the home channel; it starts at 0, so the first press only
	 * shows the toast.
	 */
	private long lastBackPressTime;
	/**
	 * When non-null, backHandler receives back presses that the drawer check does not take;
	 * channelListener is told after handleBackPress switches channels.
	 */
	public FragmentCallback backHandler;
	public FragmentCallback channelListener;
	/**
	 * True from the first drawer slide event until the slide offset returns to 0; onResume and
	 * onCreateOptionsMenu use it to choose drawer-mode menu items.
	 */
	public boolean drawerMoving;
	private DrawerLayout drawerLayout;
	private RelativeLayout leftDrawer;

	/**
	 * Created with the activity, so it posts to the main thread's looper; showChannel and
	 * openSpecialChannel delay their fragment swaps through it.
	 */
	private Handler handler = new Handler();

	/**
	 * Callbacks driven by the left menu; the implementation here is the menuListener field near
	 * the end of this class.
	 */
	public static interface ChannelMenuListener {
		void onChannelSelected(View view, ChannelItem channelItem);

		void onSubChannelSelected(View view, ChannelItem channelItem, ChannelItem subChannelItem);

		void onSearch(String keyword);
		void onRefresh();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// These three must exist before initViews, which calls presenter.init, loadMenu and
		// getChannel; mainHandler is passed to the presenter as its second argument.
		channelRepository = ChannelRepository.getInstance(this);
		mainHandler = ComponentFactory.getInstance(this).create(MainHandler.class, this);
		presenter = ComponentFactory.getInstance(this).create(ChannelPresenter.class, this, mainHandler);

		initViews();

		presenter.refreshChannels();

		DetikApp application = (DetikApp) getApplication();
		application.getTracker();

		// The token value itself is never logged, only whether it is null.
		String token = FcmHelper.getToken(getApplicationContext());

		Log.d("DevLog", "onCreate: token " + (token != null ? "available" : "missing"));
	}

	@Override
	protected void onStart() {
		super.onStart();
		Analytics2.getInstance().startTracking(this);
		// Gate read by showChannel: a fragment replacement happens only while this flag is true,
		// and onDestroy clears it.
		preferences.putBoolean("isActive", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If the activity resumes while drawerMoving is still set, the drawer-mode items (settings
		// shown, clear bookmark hidden) are restored.
		if (drawerMoving) {
			updateMenuItems(true);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Analytics2.getInstance().stopTracking(this);
	}

	@Override
	protected void onDestroy() {
		// cache cleared
		if (preferences.getBoolean("cache", true)) {
			// Deletion runs on a new thread so onDestroy does not wait on file I/O; the preference
			// defaults to true, so the cache is cleared unless it was turned off.
			clearCacheAsync();
		}
		preferences.putBoolean("isActive", false);
		// Resets dialog_state and unloads the ads that initViews loaded with the same argument 1.
		saveDialogState();
		super.onDestroy();
	}

	private void initViews() {
		presenter.init();
		presenter.loadMenu();
		fragmentManager = e();
		appPrefs = AppPrefs.getInstance(getApplicationContext());
		cacheStore = AdManager.getInstance(getApplicationContext());


		// fadeOut is short (100 ms) and fadeIn long (1000 ms); the drawer open and close handlers
		// share both objects to cross-fade nonWpLayout and wpImage.
		fadeOut = new AlphaAnimation(1.0f, 0.0f);
		fadeOut.setInterpolator(new AccelerateInterpolator());
		fadeOut.setDuration(100);

		fadeIn = new AlphaAnimation(0.0f, 1.0f);
		fadeIn.setInterpolator(new DecelerateInterpolator());
		fadeIn.setDuration(1000);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		leftDrawer = (RelativeLayout) findViewById(R.id.left_drawer);
		nonWpLayout = findViewById(R.id.mLayoutNonWp);
		wpImage = (ImageView) findViewById(R.id.mIVWP);

		drawerLayout.a(R.drawable.drawer_shadow, 8388611);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			// The params are captured on the first slide event and reused, so baseHeight and
			// baseWidth keep the button size from before any resizing; lastOffset holds the
			// previous offset.
			RelativeLayout.LayoutParams layoutParams;
			int baseHeight;
			int baseWidth;
			float lastOffset;

			@Override
			public void onDrawerStateChanged(int newState) {
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				drawerMoving = true;

				if (menuButton != null) {
					if (layoutParams == null) {
						layoutParams = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
						baseHeight = layoutParams.height;
						baseWidth = layoutParams.width;
					}

					float newHeight;
					float newWidth;

					// At offset 0 or 1 the button returns to its base size, and only 0 clears
					// drawerMoving; the icon stays whatever the last in-between offset set.
					if (slideOffset == 0 || slideOffset == 1) {
						newHeight = baseHeight;
						newWidth = baseWidth;

						if (slideOffset == 0) {
							drawerMoving = false;
						}
					} else if (drawerLayout.j(leftDrawer)) {
						if (lastOffset > slideOffset) {
							if (slideOffset >= 0.5) {
								menuButton.setImageResource(R.drawable.ic_home_back);
								newHeight = baseHeight * (slideOffset - 0.5f) * 2;
								newWidth = baseWidth * (slideOffset - 0.5f) * 2;
							} else {
								menuButton.setImageResource(R.drawable.ic_menu);
								newHeight = baseHeight * (1 - slideOffset * 2);
								newWidth = baseWidth * (1 - slideOffset * 2);
							}
						} else {
							if (slideOffset < 0.5) {
								menuButton.setImageResource(R.drawable.ic_menu);
								newHeight = baseHeight * (1 - slideOffset * 2);
								newWidth = baseWidth * (1 - slideOffset * 2);
							} else {
								menuButton.setImageResource(R.drawable.ic_home_back);
								newHeight = baseHeight * (slideOffset - 0.5f) * 2;
								newWidth = baseWidth * (slideOffset - 0.5f) * 2;
							}
						}
					} else {
						if (lastOffset < slideOffset) {
							if (slideOffset < 0.5) {
								menuButton.setImageResource(R.drawable.ic_menu);
								newHeight = baseHeight * (1 - slideOffset * 2);
								newWidth = baseWidth * (1 - slideOffset * 2);
							} else {
								menuButton.setImageResource(R.drawable.ic_home_back);
								newHeight = baseHeight * (slideOffset - 0.5f) * 2;
								newWidth = baseWidth * (slideOffset - 0.5f) * 2;
							}
						} else {
							if (slideOffset >= 0.5) {
								menuButton.setImageResource(R.drawable.ic_home_back);
								newHeight = baseHeight * (slideOffset - 0.5f) * 2;
								newWidth = baseWidth * (slideOffset - 0.5f) * 2;
							} else {
								menuButton.setImageResource(R.drawable.ic_menu);
								newHeight = baseHeight * (1 - slideOffset * 2);
								newWidth = baseWidth * (1 - slideOffset * 2);
							}
						}
					}

					layoutParams.height = (int) newHeight;
					layoutParams.width = (int) newWidth;
					menuButton.setLayoutParams(layoutParams);

					lastOffset = slideOffset;
				}
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				Analytics2.getInstance().trackEvent(Main.this, "menu_list", "open", null);

				// Channel "2" keeps wpImage visible at all times (see updateToolbarUrl), so the
				// cross-fade is skipped for it.
				if (!currentChannel.id.equals("2")) {
					nonWpLayout.startAnimation(fadeOut);
					nonWpLayout.setVisibility(View.INVISIBLE);
					wpImage.startAnimation(fadeIn);
					wpImage.setVisibility(View.VISIBLE);
				}

				updateMenuItems(true);
				toolbarContainer.setBackgroundResource(android.R.color.transparent);
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				Analytics2.getInstance().trackEvent(Main.this, "menu_list", "close", null);

				if (!currentChannel.id.equals("2")) {
					wpImage.startAnimation(fadeOut);
					wpImage.setVisibility(View.INVISIBLE);
					nonWpLayout.startAnimation(fadeIn);
					nonWpLayout.setVisibility(View.VISIBLE);

				}

				updateMenuItems(false);

				// Restores the green toolbar background for the "Jadwal" channel, which
				// onDrawerOpened set to transparent.
				if (currentChannel.id.equals("Jadwal")) {
					toolbarContainer.setBackgroundResource(R.color.green_soccer);
				}
			}
		});

		// The same "LeftMenuFragment" tag string is later passed to e().a in enableLeftMenu,
		// resetLeftMenu and disableLeftMenu.
		leftMenuFragment = LeftMenuFragment.newInstance();

		// replace frame layout with custom fragment view
		fragmentManager.a().b(R.id.left_drawer, leftMenuFragment, "LeftMenuFragment").b();

		// display first channel
		currentChannel = presenter.getChannel("2");
		// If presenter.getChannel("2") returns null, no channel is shown, the toolbar is left
		// unchanged and no ads are loaded.
		if (currentChannel != null) {
			showChannel(null, 0);
			updateToolbarUrl(null, currentChannel.imageUrl, null, currentChannel.color);
			cacheStore.loadAds(1);
		}
	}

	@Override
	public void setupDrawerToggle() {
		super.setupDrawerToggle();
		// Any exception while setting the icon or the listener is swallowed, so the caller carries
		// on.
		try {
			setMenuIcon(R.drawable.ic_menu, false);

			menuButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Same branch as the home action in onOptionsItemSelected, so the button and
					// the home item behave alike.
					if (drawerLayout.j(leftDrawer)) {
						drawerLayout.i(leftDrawer);
					} else {
						drawerLayout.h(leftDrawer);
					}
				}
			});
		} catch (Exception e) {
		}
	}

	private void updateToolbarUrl(String header, String url, String desc, String color) {
		Toolbar mTB = (Toolbar) findViewById(R.id.mTB);

		ImageView mIV = (ImageView) mTB.findViewById(R.id.mIV);
		TextView mTVTitle = (TextView) mTB.findViewById(R.id.mTVTitle);
		TextView mTVSubKanalTitle = (TextView) mTB.findViewById(R.id.mTVSubKanalTitle);

		// For channel "2" only the wpImage swap happens; the title, image and subtitle views keep
		// their previous contents.
		if (currentChannel.id.equals("2")) {
			nonWpLayout.setVisibility(View.INVISIBLE);
			wpImage.setVisibility(View.VISIBLE);
		} else {
			if (TextUtils.isEmpty(header)) {
				mTVTitle.setVisibility(View.GONE);
			} else {
				mTVTitle.setVisibility(View.VISIBLE);
				mTVTitle.setText(header);
			}

			// Only null hides the image; an empty string is still passed to ImageLoader.
			if (url == null) {
				mIV.setVisibility(View.GONE);
			} else {
				mIV.setVisibility(View.VISIBLE);
				ImageLoader.load(this, mIV, url, 0);
			}
			if (TextUtils.isEmpty(desc)) {
				mTVSubKanalTitle.setVisibility(View.GONE);
			} else {
				mTVSubKanalTitle.setVisibility(View.VISIBLE);
				mTVSubKanalTitle.setText(desc);
			}
			// Title and subtitle share one color; R.color.blue_base is passed to ColorUtils.parse
			// as the second argument.
			int parsedColor = ColorUtils.parse(color, R.color.blue_base);
			mTVTitle.setTextColor(parsedColor);
			mTVSubKanalTitle.setTextColor(parsedColor);
		}

	}

	/**
	 * Same layout rules as updateToolbarUrl, except the image comes from a drawable resource and 0
	 * hides it.
	 */
	private void updateToolbarRes(String header, int mImageRes, String desc, String color) {
		Toolbar mTB = (Toolbar) findViewById(R.id.mTB);

		ImageView mIV = (ImageView) mTB.findViewById(R.id.mIV);
		TextView mTVTitle = (TextView) mTB.findViewById(R.id.mTVTitle);
		TextView mTVSubKanalTitle = (TextView) mTB.findViewById(R.id.mTVSubKanalTitle);

		if (currentChannel.id.equals("2")) {
			nonWpLayout.setVisibility(View.INVISIBLE);
			wpImage.setVisibility(View.VISIBLE);
		} else {
			if (TextUtils.isEmpty(header)) {
				mTVTitle.setVisibility(View.GONE);
			} else {
				mTVTitle.setVisibility(View.VISIBLE);
				mTVTitle.setText(header);
			}

			if (mImageRes == 0) {
				mIV.setVisibility(View.GONE);
			} else {
				mIV.setVisibility(View.VISIBLE);
				ImageLoader.load(this, mIV, mImageRes);
			}
			if (TextUtils.isEmpty(desc)) {
				mTVSubKanalTitle.setVisibility(View.GONE);
			} else {
				mTVSubKanalTitle.setVisibility(View.VISIBLE);
				mTVSubKanalTitle.setText(desc);
			}
			int parsedColor = ColorUtils.parse(color, R.color.blue_base);
			mTVTitle.setTextColor(parsedColor);
			mTVSubKanalTitle.setTextColor(parsedColor);
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				if (drawerLayout.j(leftDrawer)) {
					drawerLayout.i(leftDrawer);
				} else {
					drawerLayout.h(leftDrawer);
				}
				return true;
			case R.id.settings:
				// The drawer call runs 400 ms later through mainHandler, after the settings screen
				// has been started.
				startActivity(ComponentFactory.getInstance(this).create(SettingActivity.class));
				// slowly close drawer
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						drawerLayout.i(leftDrawer);
					}
				}, 400);

				return true;
			case R.id.clear_bookmark:
				new AlertDialog.Builder(this).a(R.string.comfirm_delete_all).a(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Without a connection, confirming does nothing: no event is posted and no
						// message is shown.
						if (NetworkChecker.getInstance(Main.this).isConnected()) {
							EventBus.a().c(new ClearBookmarkEvent());
						}
					}
				}).b(android.R.string.cancel, null).c();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code, or a keyword result that is not RESULT_OK, goes to the
		// superclass.
		if (requestCode == REQUEST_KEYWORD && resultCode == RESULT_OK) {
			LipsusKeyword lipsusKeyword = (LipsusKeyword) data.getSerializableExtra("keyword");

			// The fragment gets the same channel and parent keys as in showChannel plus the chosen
			// keyword, and it is placed under the current channel's id.
			Bundle bundles = new Bundle();
			bundles.putParcelable("myChannel", currentChannel);
			bundles.putParcelable("myChannelParent", parentChannel);
			bundles.putSerializable("keyword", lipsusKeyword);

			Fragment fragment = ChannelFragment.newInstance();

			// passed current channel item
			fragment.g(bundles);

			fragmentManager.a().b(R.id.content_frame, fragment, currentChannel.id).c();

			// The toolbar image and color come from the parent when there is one; the subtitle is
			// the fixed text shown.
			if (parentChannel != null) {
				updateToolbarUrl(null, parentChannel.imageUrl, "Ulasan Khusus", parentChannel.color);
			} else {
				updateToolbarUrl(null, currentChannel.imageUrl, "Ulasan Khusus", currentChannel.color);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void closeDrawerIfOpen() {
		if (drawerLayout.k(leftDrawer) || drawerLayout.j(leftDrawer)) {
			drawerLayout.i(leftDrawer);
		}
	}

	private void showChannel(final Bundle extras, int delay) {
		// The runnable reads currentChannel when it runs, not when it is posted. Example: if
		// onChannelSelected fires twice within 350 ms, both runnables show the second channel.
		closeDrawerIfOpen();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String channelId = currentChannel.id;
				Fragment fragment = fragmentManager.a(channelId);

				f().a(new ColorDrawable(Color.TRANSPARENT));

				// For MOVIE, KURS and Jadwal a non-null result from fragmentManager.a(channelId)
				// is reused and a new fragment is built only otherwise; every other channel always
				// gets a fresh ChannelFragment.
				if (channelId.equals("MOVIE")) {
					if (fragment == null) fragment = MovieFragment.newInstance();
					updateToolbarRes(null, R.drawable.ic_info_bioskop, currentChannel.name, null);
				} else if (channelId.equals("KURS")) {
					if (fragment == null) fragment = new KursFragment();
					updateToolbarRes(null, R.drawable.ic_info_kurs, currentChannel.name, null);
				} else if (channelId.equals("Jadwal")) {
					if (fragment == null) fragment = JadwalFragment.newInstance();
					updateToolbarRes(null, R.drawable.ic_info_sepakbola, currentChannel.name, "#ffffff");
				} else {
					// Caller extras, such as the search keyword from onSearch, reach the fragment
					// only through this branch; the channel keys are added to the same bundle.
					Bundle bundle = extras;

					fragment = ChannelFragment.newInstance();
					if (bundle == null) bundle = new Bundle();

					// passed current channel item
					bundle.putParcelable("myChannel", currentChannel);
					bundle.putParcelable("myChannelParent", parentChannel);
					fragment.g(bundle);

					// Channels with these ids get their name as the title with no image; the
					// others get their image and color from the parent if set, otherwise their
					// own, with the channel name as subtitle.
					if (channelId.equals("SEARCH") || channelId.equals("UTAMA") || channelId.equals("999") || channelId.equals("most_comment") || channelId.equals("bookmark") || channelId.equals("Jadwal") || channelId.equals("MOVIE") || channelId.equals("KURS") || channelId.equals("setting") || channelId.equals("edit_fav") || channelId.equals("go_to") || channelId.equals("lifestyle")) {
						updateToolbarUrl(currentChannel.name, null, null, null);
					} else {
						if (parentChannel != null) {
							updateToolbarUrl(null, parentChannel.imageUrl, currentChannel.name, parentChannel.color);
						} else {
							updateToolbarUrl(null, currentChannel.imageUrl, currentChannel.name, currentChannel.color);
						}
					}
				}

				if (preferences.getBoolean("isActive", false)) {
					// always replace fragment
					fragmentManager.a().b(R.id.content_frame, fragment, channelId).c();
				}
			}
		}, delay);
	}

	@Override
	public void setTitle(CharSequence title) {
		// titles are shown through the toolbar views instead
	}

    /**
     * A back press goes to the first match in this order: the drawer check, a registered
     * backHandler, the ChannelFragment's goBack when layoutMode is 2, and finally handleBackPress.
     */
    @Override
	public void onBackPressed() {
		// close menu
		if (drawerLayout.j(leftDrawer)) {
			drawerLayout.i(leftDrawer);
		} else if (backHandler != null) {
			backHandler.handleBack();
		}

		else if (ChannelFragment.layoutMode == 2 && fragmentManager.a(currentChannel.id) instanceof ChannelFragment) {
			ChannelFragment fragment = (ChannelFragment) fragmentManager.a(currentChannel.id);
			fragment.goBack();
		}

		else {
			handleBackPress();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a ChannelFragment under the current id is adjusted, and orientations other than
		// landscape or portrait leave it unchanged; in mode 1, landscape passes (1, true) and
		// portrait passes (0, false).
		if (fragmentManager.a(currentChannel.id) instanceof ChannelFragment) {
			ChannelFragment fragment = (ChannelFragment) fragmentManager.a(currentChannel.id);
			if (ChannelFragment.layoutMode == 2) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					fragment.updateLayout(true);
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					fragment.updateLayout(false);
				}
			} else if (ChannelFragment.layoutMode == 1) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					fragment.updateLayout(1, true);
				} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
					fragment.updateLayout(0, false);
				}
			}
		}
	}

	public void handleBackPress() {
		try {
			// The home channel is the one saved under SettingFragment.channelIdKey, "2" by
			// default.
			final String channelId = preferences.getString(SettingFragment.channelIdKey, "2");
			// Exiting needs two presses within 2000 ms. A press at 10000 stores that time and
			// shows a toast; a second at 11500 passes 12000 > 11500 and finishes; one at 12500
			// would only show the toast again.
			if (currentChannel.id.equals(channelId)) {
				// Double back pressed to exit mechanism.
				if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
					if (preferences.getBoolean("cache", true)) {
					}
					finish();
				}
				// Display toast.
				else {
					Toast.makeText(this, "Tekan sekali lagi untuk keluar", Toast.LENGTH_SHORT).show();
				}
				lastBackPressTime = System.currentTimeMillis();
			} else {
				// Display channel, default home.
				if (parentChannel == null || parentChannel.id.equals("757")) {
					// Top-level channels and sub-channels under parent "757" return straight to
					// home; other sub-channels take one press to reach their parent and another to
					// reach home.
					currentChannel = channelRepository.findChannel(channelId);
					parentChannel = null;
					showChannel(null, 0);
				}
				// show parent channel
				else {
					currentChannel = parentChannel;
					parentChannel = null;
					showChannel(null, 0);
				}

				// notify channel selected
				if (channelListener != null) {
					// Listeners are told about the channel now current, after currentChannel and
					// parentChannel are both updated.
					channelListener.onChannelChanged(currentChannel);
				}

				updateMenuItems(false);
			}
		} catch (Exception e) {
			// Any exception is printed rather than thrown, so a back press never crashes the
			// activity.
			e.printStackTrace();
		}
	}

	private void saveDialogState() {
		presenter.getEditor().putInt("dialog_state", 0);
		cacheStore.unloadAds(1);
	}

	private void clearCacheAsync() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions are ignored, so a failed delete just leaves the remaining files
					// in place.
					deleteRecursive(getCacheDir());
				} catch (Exception ignored) {
				}
			}
		}).start();
	}

	/**
	 * Deletes depth-first and stops at the first entry that cannot be removed, returning false. A
	 * null argument, or a path that is neither a file nor a directory, also returns false. The
	 * directory itself is removed last, once its children are gone.
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null) {
			return false;
		}
		if (fileOrDirectory.isDirectory()) {
			for (String child : fileOrDirectory.list()) {
				if (!deleteRecursive(new File(fileOrDirectory, child))) return false;
			}
			return fileOrDirectory.delete();
		} else if (fileOrDirectory.isFile()) {
			return fileOrDirectory.delete();
		}
		return false;
	}

	/**
	 * The three variants set the same two flags: enable gives enabled true and visible false,
	 * reset gives false and false plus a controller reset, and disable gives false and true; each
	 * does nothing when e().a returns null.
	 */
	public void enableLeftMenu() {
		Fragment fragment = e().a("LeftMenuFragment");
		if (fragment != null) {
			LeftMenuFragment mLeftMenu = (LeftMenuFragment) fragment;
			mLeftMenu.setMenuEnabled(true);
			mLeftMenu.setMenuVisible(false);
		}
	}

	public void resetLeftMenu() {
		Fragment fragment = e().a("LeftMenuFragment");
		if (fragment != null) {
			LeftMenuFragment mLeftMenu = (LeftMenuFragment) fragment;
			mLeftMenu.setMenuEnabled(false);
			mLeftMenu.setMenuVisible(false);
			mLeftMenu.getMenuController().reset();
		}
	}

	public void disableLeftMenu() {
		Fragment fragment = e().a("LeftMenuFragment");
		if (fragment != null) {
			LeftMenuFragment mLeftMenu = (LeftMenuFragment) fragment;
			mLeftMenu.setMenuEnabled(false);
			mLeftMenu.setMenuVisible(true);
		}
	}

	public void showUpdateDialog(final String version, final String url, String craft) {
		// A null or empty craft text falls back to a message built from version.
		String defaultCraft = "Pelsatra version " + version + " is available. Please Update your application.";
		String detailCraft = TextUtils.isEmpty(craft) ? defaultCraft : craft;
		new AlertDialog.Builder(this).a(R.string.upgrade_title).b(detailCraft).a(R.string.update, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The captured url goes to presenter.openUpdate only when the update button is
				// pressed.
				presenter.openUpdate(url);
			}
		}).b(R.string.later, null).c();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Kept so updateMenuItems can change item visibility later.
		optionsMenu = menu;

		getMenuInflater().inflate(R.menu.menu_settings, menu);

		if (drawerMoving) {
			updateMenuItems(true);
		} else {
			updateMenuItems(false);
		}

		return super.onCreateOptionsMenu(menu);
	}

	private void updateMenuItems(boolean drawer) {
		try {
			// clear_bookmark shows only on the bookmark channel with drawer mode off, and settings
			// shows only in drawer mode. Calls made before onCreateOptionsMenu find optionsMenu
			// null; the NullPointerException is swallowed, so they change nothing.
			if (currentChannel.id.equals("bookmark") && !drawer) {
				optionsMenu.findItem(R.id.clear_bookmark).setVisible(true);
			} else {
				optionsMenu.findItem(R.id.clear_bookmark).setVisible(false);
			}

			optionsMenu.findItem(R.id.settings).setVisible(drawer);
		} catch (NullPointerException e) {
		}
	}

	private void openSpecialChannel(ChannelItem channelItem) {
		// Uses a fixed 300 ms delay and always builds a LipsusFragment. The toolbar image and
		// color come from parentChannel, so it must be non-null; onSubChannelSelected sets it just
		// before calling.
		closeDrawerIfOpen();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				Bundle bundle = new Bundle();
				bundle.putParcelable("myChannel", currentChannel);
				bundle.putParcelable("myChannelParent", parentChannel);

				Fragment fragment = LipsusFragment.newInstance();
				fragment.g(bundle);
				fragmentManager.a().b(R.id.content_frame, fragment, currentChannel.id).c();

				updateToolbarUrl(null, parentChannel.imageUrl, currentChannel.name, parentChannel.color);
			}
		}, 300);
	}

	public ChannelMenuListener menuListener = new ChannelMenuListener() {
		@Override
		public void onChannelSelected(View view, ChannelItem channel) {
			// A top-level pick clears the parent, so the toolbar and back navigation use this
			// channel alone.
			currentChannel = channel;
			parentChannel = null;
			showChannel(null, NAV_DELAY_MS);
			Analytics2.getInstance().trackEvent(Main.this, "menu_list", "selected", currentChannel.name);
		}

		@Override
		public void onSubChannelSelected(View view, ChannelItem parentChannel, ChannelItem channel) {
			currentChannel = channel;
			// The parameter shadows the field, hence the explicit Main.this; the analytics label
			// is the parent's name, not the sub-channel's.
			Main.this.parentChannel = parentChannel;
			// Channels of type "lipsus" go to openSpecialChannel; a null type goes through
			// showChannel.
			if (currentChannel.type != null && currentChannel.type.equals("lipsus")) {
				openSpecialChannel(currentChannel);
			} else {
				showChannel(null, NAV_DELAY_MS);
			}
			Analytics2.getInstance().trackEvent(Main.this, "menu_list", "selected", parentChannel.name);
		}

		@Override
		public void onSearch(String keyword) {
			Bundle bundle = new Bundle();
			bundle.putString("searchKeyword", keyword);
			// The keyword travels as the "searchKeyword" extra in the bundle that showChannel
			// hands to the fragment.
			currentChannel = presenter.getSearchChannel();
			parentChannel = null;
			showChannel(bundle, NAV_DELAY_MS);
		}

		@Override
		public void onRefresh() {
			presenter.refreshChannels();
		}
	};
}
