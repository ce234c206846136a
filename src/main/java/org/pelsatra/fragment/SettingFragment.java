/*
 * Drives a settings screen that binds spinners and buttons to values kept in Preferences: refresh
 * interval, font size, cache flag, widget channel and push subscription, plus sign-in state from
 * UserSession. a(Bundle) sets prefs, channelRepository and userSession. The view-creating a then
 * calls initViews, which reads them and wires every listener, so that order must hold. Most
 * listeners write the choice straight to Preferences; the interval spinner also reschedules the
 * widget refresh alarm, and the channel spinner makes the stack widget reload. A token stored
 * through FcmHelper is what marks push as on, and it is saved or cleared only after
 * updatePushSubscription succeeds.
 */
package org.pelsatra.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.pelsatra.LoginActivity;
import org.pelsatra.SettingActivity;
import org.pelsatra.api.ApiClient;
import org.pelsatra.api.ApiResponse;
import org.pelsatra.api.BaseApiAuthCallback;
import org.pelsatra.custom.CustomFont;
import org.pelsatra.custom.LoadingDialog;
import org.pelsatra.data.ChannelRepository;
import org.pelsatra.fcm.FcmHelper;
import org.pelsatra.item.ChannelItem;
import org.pelsatra.rss.R;
import org.pelsatra.util.Analytics;
import org.pelsatra.util.Analytics2;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;
import org.pelsatra.util.ShareText;
import org.pelsatra.util.UserSession;
import org.pelsatra.widget.RSSWidget;
import org.pelsatra.widget.StackWidgetProvider;

public class SettingFragment extends BaseFragment {
	public static String channelIdKey = "WP_KANAL_ID";
	public static String channelPositionKey = "WP_KANAL_POSSITION";
	private Spinner      timeOrderSpinner, fontSpinner, widgetChannelSpinner;
	private Button       cacheButton, pushButton;
	private CustomFont   signInButton, emptyCacheButton, supportButton, reviewButton, aboutButton;
	private PopupWindow  aboutPopup;
	private CustomFont   userNameText, userEmailText;
	private SettingActivity activity;
	private LoadingDialog loadingDialog;
	private Resources    resources;
	private ImageView    userImage;
	private LinearLayout userLayout;
	// The first font selection comes from the initial setSelection() and is not stored
	private boolean fontSelectionPending = true;
	/**
	 * Index into the R.array.time spinner entries, persisted under "interval".
	 */
	private int intervalSetting = 0;
	/**
	 * Index into the R.array.font entries, persisted under "font_size"; the stored default is 1.
	 */
	private int fontSize = 0;
	/**
	 * Display size in pixels, refreshed by updateScreenSize and used to make the about popup cover
	 * the whole screen.
	 */
	private int screenHeight, screenWidth;
	/**
	 * Counts taps on the about logo; the field survives closing and reopening the popup, so taps
	 * accumulate across openings.
	 */
	private int aboutClickCount = 1;
	private Preferences       prefs;
	private UserSession       userSession;
	private ChannelRepository channelRepository;
	private String[]          channelNames;
	private List<ChannelItem> channels;
	/**
	 * Push token last read from FcmHelper or Firebase; empty or null means the button shows push
	 * as off.
	 */
	private String pushToken;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// initViews and loadChannels read prefs and channelRepository, so these must be set before
		// the view is created.
		prefs = Preferences.getInstance(n());
		channelRepository = ChannelRepository.getInstance(n());
		userSession = UserSession.getInstance(m());
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.widget_setting, null);
		initViews(view);
		// resources is only assigned inside initViews, so this call must follow it or it would
		// dereference null.
		updateScreenSize(resources.getConfiguration().orientation);
		return view;
	}

	@Override
	public void d() {
		super.d();
		Analytics2.getInstance().startTracking(activity);
		Analytics2.getInstance().trackScreen(activity, "Pengaturan");
		Analytics.trackPage("Pengaturan", userSession.getUserId(), "acc-apps-other");
	}

	@Override
	public void e() {
		super.e();
		Analytics2.getInstance().stopTracking(activity);
	}

	@Override
	public void C() {
		super.C();
		// updateUserUi re-reads UserSession, so a sign-in finished elsewhere becomes visible
		// whenever C() runs. The sign-in click only starts LoginActivity and does not refresh the
		// UI itself.
		updateUserUi();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateScreenSize(newConfig.orientation);
	}

	/**
	 * Reads the current display metrics rather than the orientation value. If the about popup is
	 * open it is resized to match, e.g. 1080x1920 becomes 1920x1080 after a rotation.
	 */
	private void updateScreenSize(int orientation) {
		screenHeight = resources.getDisplayMetrics().heightPixels;
		screenWidth = resources.getDisplayMetrics().widthPixels;
		if (aboutPopup != null && aboutPopup.isShowing()) {
			aboutPopup.update(screenWidth, screenHeight);
		}
	}

	private boolean isCacheEnabled() {
		// When the flag was never written, caching counts as enabled.
		return prefs.getBoolean("cache", true);
	}

	/**
	 * Binds views, restores stored selections and attaches all listeners. Adapters are set before
	 * setSelection, and channels are loaded before the spinners that depend on them.
	 */
	private View initViews(View view) {
		resources = o();
		intervalSetting = prefs.getInt("interval", 0);
		fontSize = prefs.getInt("font_size", 1);
		// The object returned by n() must be a SettingActivity, otherwise this cast throws
		// ClassCastException.
		activity = (SettingActivity) n();
		timeOrderSpinner = (Spinner) view.findViewById(R.id.time_order);
		fontSpinner = (Spinner) view.findViewById(R.id.font);
		widgetChannelSpinner = (Spinner) view.findViewById(R.id.widget_kanal);
		cacheButton = (Button) view.findViewById(R.id.empty_cache);
		signInButton = (CustomFont) view.findViewById(R.id.sign_detikid);
		emptyCacheButton = (CustomFont) view.findViewById(R.id.btn_empty_cache);
		supportButton = (CustomFont) view.findViewById(R.id.support);
		reviewButton = (CustomFont) view.findViewById(R.id.review);
		aboutButton = (CustomFont) view.findViewById(R.id.about);
		userNameText = (CustomFont) view.findViewById(R.id.name);
		userEmailText = (CustomFont) view.findViewById(R.id.email);
		userImage = (ImageView) view.findViewById(R.id.img_user);
		userLayout = (LinearLayout) view.findViewById(R.id.layout_user);
		pushButton = (Button) view.findViewById(R.id.push_notification);
		e(true);

		if (isCacheEnabled()) {
			cacheButton.setText(a(R.string.on));
		} else {
			cacheButton.setText(a(R.string.off));
		}
		ArrayAdapter<String> refreshIntervalDropDownAdapter = new ArrayAdapter<String>(activity, R.layout.custom_spinner_text_black, resources.getStringArray(R.array.time));
		ArrayAdapter<String> fontSizeDropDownAdapter        = new ArrayAdapter<String>(activity, R.layout.custom_spinner_text_black, resources.getStringArray(R.array.font));
		refreshIntervalDropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSizeDropDownAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		fontSpinner.setAdapter(fontSizeDropDownAdapter);
		timeOrderSpinner.setAdapter(refreshIntervalDropDownAdapter);
		// Must run first: setupChannelDropdown and setupWidgetSpinner both read channelNames, and
		// the widget listener indexes channels.
		loadChannels();
		setupChannelDropdown();
		setupWidgetSpinner();
		// The button label depends only on whether FcmHelper holds a token, not on the push_enable
		// preference.
		pushToken = FcmHelper.getToken(n());
		if (TextUtils.isEmpty(pushToken)) {
			pushButton.setText(a(R.string.off));
		} else {
			pushButton.setText(a(R.string.on));
		}

		// Out-of-range stored values such as 7 or -1 fall back to entry 0.
		if (intervalSetting >= 0 && intervalSetting <= 4) {
			timeOrderSpinner.setSelection(intervalSetting);
		} else {
			timeOrderSpinner.setSelection(0);
		}

		// Accepts 0 to 3, the four cases the font listener maps. Out-of-range values fall back to
		// 0, not to the read default of 1.
		if (fontSize >= 0 && fontSize <= 3) {
			fontSpinner.setSelection(fontSize);
		} else {
			fontSpinner.setSelection(0);
		}
		userSession = UserSession.getInstance(m());
		aboutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every click inflates a fresh layout and creates a new PopupWindow, replacing the
				// aboutPopup reference.
				LayoutInflater inflater = LayoutInflater.from(n());

				View    view    = inflater.inflate(R.layout.about, null);
				ImageView close = (ImageView) view.findViewById(R.id.dialog_close);
				ImageView logo  = (ImageView) view.findViewById(R.id.about_logo);
				TextView version = (TextView) view.findViewById(R.id.app_version);
				version.setText(a(R.string.version).toLowerCase(Locale.US) + " " + ColorUtils.getAppVersion(activity));
				close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						aboutPopup.dismiss();
					}
				});

				// Full-screen size comes from updateScreenSize. The focusable flag lets the popup
				// receive touches and key events ahead of the fragment.
				aboutPopup = new PopupWindow(view, screenWidth, screenHeight, true);
				aboutPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
				// Repeated taps on the logo copy the push token to the clipboard
				logo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The counter starts at 1 and is incremented after the check. The first
						// copy therefore happens on the 10th tap; the reset to 1 is followed by
						// the increment to 2, so each later copy needs 9 more taps.
						if (aboutClickCount >= 10) {
							ClipboardManager clipboard = (ClipboardManager) n().getSystemService(Context.CLIPBOARD_SERVICE);
							ClipData         clip      = ClipData.newPlainText("label", FcmHelper.getToken(n()));
							clipboard.setPrimaryClip(clip);
							Vibrator v1 = (Vibrator) n().getSystemService(Context.VIBRATOR_SERVICE);
							v1.vibrate(100);
							aboutClickCount = 1;
						}

						aboutClickCount++;
					}
				});
			}
		});

		reviewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics2.getInstance().trackEvent(activity, "Pengaturan", "beri_penilaian", null);
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=org.pelsatra.rss"));
				a(i);
			}
		});
		supportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Analytics2.getInstance().trackEvent(activity, "Pengaturan", "email_support", null);
				// The mail body is the feedback text followed by the app version, so support can
				// see which build sent it.
				String ver  = ShareText.feedbackText + ColorUtils.getAppVersion(activity);
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("plain/text");
				send.putExtra(Intent.EXTRA_EMAIL, new String[]{
					"support@newsreader.example"
				});
				send.putExtra(Intent.EXTRA_SUBJECT, "[feedback apps newsreader]");
				send.putExtra(Intent.EXTRA_TEXT, ver);
				// The chooser lets the user pick which app sends the mail.
				a(Intent.createChooser(send, "Send using"));
			}
		});
		emptyCacheButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disk cache clearing runs on a separate thread that dismisses the dialog when
				// done. Meanwhile the memory cache is cleared here and the toast appears at once,
				// before the disk work finishes.
				loadingDialog = LoadingDialog.show(activity, "", ("Removing cache files"));
				Thread t = new Thread() {
					public void run() {
						ImageLoader.clearDiskCache(m());
						loadingDialog.dismiss();
					}
				};
				t.start();
				ImageLoader.clearMemoryCache(m());
				Toast.makeText(activity, a(R.string.clear_cache), Toast.LENGTH_SHORT).show();
			}
		});
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts as a toggle. When signed in it logs out, stores null as accessToken and
				// refreshes the user area; otherwise it only opens LoginActivity.
				if (userSession.isLoggedIn()) {
					Analytics2.getInstance().trackEvent(activity, "Pengaturan", "logout", null);
					userSession.logout();
					Preferences.getInstance(n()).putString("accessToken", null);
					updateUserUi();
				} else {
					Intent i = new Intent(activity, LoginActivity.class);
					a(i);
				}
			}
		});
		// Shows the current sign-in state before any click happens.
		updateUserUi();
		timeOrderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The spinner position itself is stored as the interval index.
				intervalSetting = position;
				prefs.putInt("interval", intervalSetting);
				// The alarm is only rescheduled when the boolean preference "1" is true; it
				// defaults to false, so nothing is scheduled unless it was set.
				boolean enablePush = prefs.getBoolean("1", false);
				// Read after the new index is stored. A result of -1 means the old alarm is
				// cancelled and no new one is set.
				int     alarm      = RefreshInterval.getIntervalMillis(activity);
				if (enablePush) {
					try {
						AlarmManager mAlarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
						// RSSWidget.pendingIntent is static and shared with the widget. Cancelling
						// it first keeps only one repeating refresh alarm alive.
						if (RSSWidget.pendingIntent != null) {
							mAlarmManager.cancel(RSSWidget.pendingIntent);
						}

						Intent mNotificationReceiverIntent = new Intent(activity, RSSWidget.UpdateRSS.class);
						mNotificationReceiverIntent.putExtra("action", "REFRESH");

						RSSWidget.pendingIntent = PendingIntent.getService(activity, 0, mNotificationReceiverIntent, 0);
						if (alarm != -1) {
							// ELAPSED_REALTIME does not wake the device. The first refresh is due
							// immediately and then repeats every alarm milliseconds.
							mAlarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), alarm, RSSWidget.pendingIntent);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The Spinner reports the selection made in initViews once the view is laid out.
				// That first callback only clears the flag, so the stored size is not rewritten
				// and no analytics event is sent.
				if (!fontSelectionPending) {
					fontSize = position;
					prefs.putInt("font_size", fontSize);
					String size = "kecil";
					// Maps the position to an analytics label, e.g. position 2 gives "sedang". Any
					// value outside 1 to 3 is reported as "kecil".
					switch (position) {
						case 1:
							size = "normal";
							break;
						case 2:
							size = "sedang";
							break;
						case 3:
							size = "besar";
							break;
						case 0:
						default:
							size = "kecil";
							break;
					}
					Analytics2.getInstance().trackEvent(activity, "Pengaturan", "ukuran_huruf", size);
				} else {
					fontSelectionPending = false;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		cacheButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the stored flag and the label together so the button always shows the
				// saved state.
				if (isCacheEnabled()) {
					prefs.putBoolean("cache", false);
					cacheButton.setText(a(R.string.off));
				} else {
					prefs.putBoolean("cache", true);
					cacheButton.setText(a(R.string.on));
				}
			}
		});
		pushButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Re-read on each click, so the branch follows the currently stored token rather
				// than the value read in initViews.
				pushToken = FcmHelper.getToken(n());
				if (TextUtils.isEmpty(pushToken)) {
					confirmPushActivation();
				} else {
					confirmPushDeactivation();
				}
			}
		});
		return view;
	}

	private void confirmPushActivation() {
		// When offline no dialog appears and nothing is reported to the user.
		boolean isOnline = ColorUtils.isOnline(n());
		if (isOnline) {
			new AlertDialog.Builder(n()).b("Activate push notification?").a("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					loadingDialog = LoadingDialog.show(activity, "", ("Loading..."));
					// FcmHelper holds no token in this branch, so the current one comes from
					// FirebaseInstanceId.a().d().
					pushToken = FirebaseInstanceId.a().d();
					// The fourth argument is 0 here and 1 in confirmPushDeactivation; that value
					// alone tells the server which action is requested.
					ApiClient.getInstance(n()).updatePushSubscription("newsreader", pushToken, "android", 0, new BaseApiAuthCallback() {
						@Override public void onResponse(ApiResponse response) {
							loadingDialog.dismiss();
							boolean success = !response.isError();
							if (success) {
								// The token is only stored once the server accepts it. On failure
								// the server's message is shown and the token stays empty, so the
								// next click offers activation again.
								FcmHelper.saveToken(n(), pushToken);
								prefs.putBoolean("push_enable", true);
								pushButton.setText(a(R.string.on));
							} else {
								Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}).b("Cancel", null).a(false).c();
		}
	}

	private void confirmPushDeactivation() {
		boolean isOnline = ColorUtils.isOnline(n());
		if (isOnline) {
			new AlertDialog.Builder(n()).b("Deactivate push notification?").a("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					loadingDialog = LoadingDialog.show(activity, "", ("Loading..."));
					pushToken = FirebaseInstanceId.a().d();
					ApiClient.getInstance(n()).updatePushSubscription("newsreader", pushToken, "android", 1, new BaseApiAuthCallback() {
						@Override public void onResponse(ApiResponse response) {
							loadingDialog.dismiss();
							boolean success = !response.isError();
							if (success) {
								// Clearing the stored token makes the next click take the
								// activation branch.
								FcmHelper.saveToken(n(), null);
								prefs.putBoolean("push_enable", false);
								pushButton.setText(a(R.string.off));
							} else {
								Toast.makeText(activity, response.getMessage(), Toast.LENGTH_LONG).show();
							}
						}
					});
				}
			}).b("Cancel", null).a(false).c();
		}
	}

	@Override
	public void a(Menu menu) {
		// Removes every item already in the menu, so this screen shows none, before passing it on.
		menu.clear();
		super.a(menu);
	}

	private void updateUserUi() {
		userSession = UserSession.getInstance(m());
		// Signed in shows name, email and avatar and turns the button into sign-out. Otherwise the
		// whole user block is hidden.
		if (userSession.isLoggedIn()) {
			signInButton.setText(R.string.signout);
			userNameText.setText(userSession.getName());
			userEmailText.setText(userSession.getEmail());
			ImageLoader.loadImage(activity, userImage, userSession.getImageUrl());
			userLayout.setVisibility(View.VISIBLE);
		} else {
			signInButton.setText(R.string.signin);
			userLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds channels and channelNames in the same order, so name i belongs to channels.get(i). A
	 * null or empty result from the repository leaves both empty.
	 */
	private void loadChannels() {
		channels = new ArrayList<> ();
		List<ChannelItem> dbItems = channelRepository.getChannels();
		if (dbItems != null && dbItems.size() > 0) {
			channels.addAll(dbItems);
		}
		channelNames = new String[channels.size()];
		int index = 0;
		for (ChannelItem channel : channels) {
			channelNames[index++] = channel.name;
		}
	}

	private void setupWidgetSpinner() {
		ArrayAdapter<String> widgetKanal = new ArrayAdapter<> (activity, R.layout.custom_spinner_text_black, channelNames);
		widgetKanal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		widgetChannelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Valid because channelNames was built in the same order as channels.
				ChannelItem channel = channels.get(position);
				prefs.putString(StackWidgetProvider.channelIdPref, channel.id);
				prefs.putInt(StackWidgetProvider.channelPositionPref, position);
				// Skipped when ColorUtils.isLegacySdk() is true; the stored channel still takes
				// effect when the widget next reads the preferences.
				if (!ColorUtils.isLegacySdk()) {
					AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(activity.getApplicationContext());
					ComponentName provider = new ComponentName(activity.getApplication(), StackWidgetProvider.class);
					int[] ids = mAppWidgetManager.getAppWidgetIds(provider);
					// Tells every placed StackWidgetProvider instance to reload its stack_view
					// data so the new channel appears.
					mAppWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.stack_view);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// A saved position beyond the current channel list is reset, e.g. a stored 5 with only 3
		// channels becomes 0.
		int defaultChannelSelection = prefs.getInt(StackWidgetProvider.channelPositionPref, 0);
		if (defaultChannelSelection >= channels.size()) {
			defaultChannelSelection = 0;
		}
		widgetChannelSpinner.setAdapter(widgetKanal);
		widgetChannelSpinner.setSelection(defaultChannelSelection);
	}

	private void setupChannelDropdown() {
		ArrayAdapter<String> kanal = new ArrayAdapter<> (activity, R.layout.custom_spinner_text_black, channelNames);
		kanal.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	@Override
	public void E() {

		try {
			// Closes a loading dialog left open by cache clearing or a pending push request. An
			// exception from dismiss is printed instead of stopping the super call.
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		super.E();
	}

}
