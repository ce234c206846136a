/*
 * Launch screen that shows the logo and version, opens the app database, may register push tokens
 * with the server and may recheck a stored access token. After a delay it opens either the
 * walkthrough or the main screen and finishes. The delayed launch is posted in onStart, removed
 * and reposted in onResume and removed in onPause, so it fires only if the screen stays in front
 * for the full delay. Token registration and the access-token check run through ApiClient
 * callbacks and do not hold back the launch timer.
 */
package org.pelsatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;

import org.pelsatra.api.ApiCallback;
import org.pelsatra.api.ApiClient;
import org.pelsatra.api.ApiResponse;
import org.pelsatra.custom.CustomFontNonResize;
import org.pelsatra.db.DatabaseHelper;
import org.pelsatra.fcm.FcmHelper;
import org.pelsatra.gcm.TokenStore;
import org.pelsatra.parser.AccessTokenParser;
import org.pelsatra.rss.R;
import org.pelsatra.util.ColorUtils;
import org.pelsatra.util.ImageLoader;
import org.pelsatra.util.Preferences;
import org.pelsatra.util.UserSession;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity 
{
	private static final String TAG = Splash.class.getSimpleName();
	public static int defaultMode = 0;
	public static int alternateMode = 1;
	
	private Runnable splashRunnable;
	private ImageView background, logoView;
	private CustomFontNonResize versionText;
	
	private Resources resources;
	
	protected Preferences preferences;
	
	/**
	 * Delay in ms before leaving the splash screen, counted from the last onResume.
	 */
	private int delayMillis = 2000;
	
	private Handler handler = new Handler();

	private String pushToken, existingToken;

	private GoogleCloudMessaging gcm;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		initViews();
		checkAccessToken();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		splashRunnable = new Runnable() 
		{
            public void run() 
            {
            	Intent intent;
            	// A missing walkthrough_version reads as 0. Any stored version below
            	// WalkthroughActivity.walkthroughVersion sends the user to the walkthrough;
            	// otherwise Main opens with id "2" and name "Headline".
            	int version = preferences.getInt("walkthrough_version", 0);
            	if(version < WalkthroughActivity.walkthroughVersion)
            	{
            		intent = new Intent(Splash.this, WalkthroughActivity.class);
            	}
            	else
            	{
            		intent = new Intent(Splash.this, Main.class);
            		intent.putExtra("currId", "2");
            		intent.putExtra("currName", "Headline");
            	}
	        	
            	startActivity(intent);
        		// Finishing removes the splash from the back stack, so pressing back on the next
        		// screen does not return here.
        		finish();
            }
        };
        
        // onResume runs right after this and removes this post before posting again, so only one
        // launch is pending.
        handler.postDelayed(splashRunnable, delayMillis);
	}
	
	private void initViews()
	{
		CookieSyncManager.createInstance(getApplicationContext());

		resources = getResources();
		preferences = Preferences.getInstance(this);
		background = (ImageView) findViewById(R.id.splash_bg);
		logoView = (ImageView) findViewById(R.id.logo);
		versionText = (CustomFontNonResize) findViewById(R.id.version);
		
		// The version label is the version string resource followed by the app's version name.
		versionText.setText(getString(R.string.version) + " " + ColorUtils.getVersionName(getApplicationContext()));
		
		ImageLoader.loadResource(this, logoView, R.drawable.logo_splash);

        // DB
        DatabaseHelper dh = DatabaseHelper.getInstance(this);
        dh.getWritableDatabase();

		// Push counts as enabled when the user has never set it.
		boolean pushPref = preferences.getBoolean("push_enable", true);
        // jika belum pernah register token sebelumnya dan pengaturan push notif diaktifkan
        pushToken = FcmHelper.getToken(getApplicationContext());
        existingToken = TokenStore.getToken(getApplicationContext());
        Log.d(TAG, "existing token: " + existingToken);
        
		// Registration runs only when the device is online, no Firebase token has been saved and
		// push is enabled.
		if(ColorUtils.isOnline((Context) this) && TextUtils.isEmpty(pushToken) && pushPref) {

        	gcm = GoogleCloudMessaging.getInstance(this);
        	
    		// Send the existing token first, then the current Firebase token
    		ApiClient.getInstance(this).updateToken("pelsatra", existingToken, "android", 1, new ApiCallback() {
    			@Override
    			public void onResponse(ApiResponse apiResponse) {
    				// The existing token is saved again only on success, but the second
    				// registration runs either way.
    				if(!apiResponse.isError()) {
    					TokenStore.saveToken(Splash.this, existingToken);
    				}
    				
    	        	pushToken = FirebaseInstanceId.getInstance().d();
    	        	Log.d(TAG, "token: " + pushToken);
    
    	    		ApiClient.getInstance(Splash.this).updateToken("pelsatra", pushToken, "android", 0, new ApiCallback() {
    	    			@Override
    	    			public void onResponse(ApiResponse apiResponse) {
    	    				// Saving the Firebase token makes later launches skip registration,
    	    				// because the check above requires it to be empty. push_enable is also
    	    				// stored as true.
    	    				if(!apiResponse.isError()) {
    	    					FcmHelper.saveToken(Splash.this, pushToken);
    	    					preferences.putBoolean("push_enable", true);
    	    					Log.d(TAG, "berhasil register");
    	    				}
    	    			}});
    			}});
        }
	}

	private void finishActivity() 
	{
		finish();
	}
	
	@Override
	protected void onPause()
	{
		// Removing the pending launch keeps the next screen from opening while the splash is in
		// the background. onResume posts it again with the full delay.
		handler.removeCallbacks(splashRunnable);
		
		super.onPause();
		 
		com.facebook.a.a_2.b(this);
	}
	
	@Override
	protected void onResume()
	{
		handler.removeCallbacks(splashRunnable);
        handler.postDelayed(splashRunnable, delayMillis);
		
		super.onResume();
		
		com.facebook.a.a_2.a(this);
		
		ColorUtils.isOnline((Context) this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean processed = false;
	    switch(keyCode)
	    {
	    	// Back finishes the splash at once and reports the key as consumed. The pause that
	    	// follows removes the pending launch.
	    	case KeyEvent.KEYCODE_BACK:
	    		finishActivity();
	    		processed = true;
	    		break;
	    }
		
		if(!processed)
			processed = super.onKeyDown(keyCode, event);
		
		return processed;
	}
	
	private void checkAccessToken()
	{
		// check access token
		long tokenTime = Preferences.getInstance(this).getLong("accessTokenTimer", 0); // Milisekon
		final long currentTime = System.currentTimeMillis();
		// A missing timer reads as 0, so deltaTime equals the current time and any stored token is
		// checked.
		final long deltaTime = currentTime - tokenTime;
		
		// recheck when older than 15 minutes
		final String accessToken = Preferences.getInstance(this).getString("accessToken", null);
		// 15*60*1000 = 900000 ms. If there is no token, or the token was checked less than 15
		// minutes ago, the server call is skipped.
		if(!TextUtils.isEmpty(accessToken) && deltaTime > (15*60*1000)) 
		{
			BaseActivity.log("Log--> tokenTime=" + tokenTime + ", currentTime=" + currentTime + ", deltaTime=" + deltaTime + ", hasAccessToken=" + !TextUtils.isEmpty(accessToken) + ", isChecked=TRUE");
			ApiClient.getInstance(this).checkAccessToken(new ApiCallback() {
				@Override
				public void onResponse(ApiResponse apiResponse) {
					// An error response leaves the session and the timer unchanged, so the next
					// launch checks again.
					if(!apiResponse.isError()) 
					{
						String respString = new String(apiResponse.getData());
						JSONObject json;
						try {
							json = new JSONObject(respString);
							
							String status = json.optString("status");
							UserSession us = UserSession.getInstance(Splash.this);
							
							// A status of "error" signs the user out: the session is cleared and
							// both the token and its timer are reset, so later launches skip the
							// check until a new token is stored.
							if(status == null || (status != null && status.equals("error")))
							{
								us.clear();
								Preferences.getInstance(getApplicationContext()).putString("accessToken", null);
								Preferences.getInstance(getApplicationContext()).putLong("accessTokenTimer", 0L);
							}
							else
							{
								try {
									AccessTokenParser atParser = new AccessTokenParser(apiResponse.getData());
									// The response's Date header is handed to the parser along
									// with the response body.
									atParser.applyTo(us, apiResponse.getConnection().getHeaderField("Date"));
									us.save();
									// Records the time the check began, not when it finished; this
									// starts the next 15-minute window.
									Preferences.getInstance(getApplicationContext()).putLong("accessTokenTimer", currentTime);
								} catch (Exception e) 
								{
									e.printStackTrace();
								}
							}
						} catch (JSONException e1) 
						{
							e1.printStackTrace();
						}
					}
				}
			}, accessToken);
		} else 
		{
			BaseActivity.log("Log--> tokenTime=" + tokenTime + ", currentTime=" + currentTime + ", deltaTime=" + deltaTime + ", hasAccessToken=" + !TextUtils.isEmpty(accessToken) + ", isChecked=FALSE");
		}
	}
}
