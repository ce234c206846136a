/*
 * Sends one queued analytics event each time the service handles an intent. When the config allows
 * sending, it reads the next stored event, wraps it with device fields and the advertising ID into
 * a JSON payload, gzips it and POSTs it. The event is deleted from the store only after a response
 * body comes back. The advertising ID comes from a local cache, and Google Play services is
 * queried only when that cache is empty; the result is then cached. IntentService runs
 * onHandleIntent on a worker thread, so the blocking network and ad-ID calls stay off the main
 * thread.
 */
package org.brinodor.analytics.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.brinodor.analytics.config.AnalyticsConfig;
import org.brinodor.analytics.data.AdIdStore;
import org.brinodor.analytics.data.AnalyticsStore;
import org.brinodor.analytics.model.AnalyticsKeys;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackerServices extends IntentService {

    /**
     * Set again at the start of every intent; buildPayload reads appId, so both must be assigned
     * before the payload is built.
     */
    private AnalyticsStore store;
    private String appId;

    public TrackerServices() {
        super("tracker-services");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        appId = AnalyticsConfig.getAppId(getApplicationContext());
        store = AnalyticsStore.getInstance(getApplicationContext());
        // When sending is disabled, the queued events stay in the store untouched.
        if (AnalyticsConfig.shouldSend(getApplicationContext())) {
            JSONObject data = store.getNextEvent();
            if (data != null) {
                JSONObject jsonObject = buildPayload(store.getNextEvent());
                try {
                    // Any IOException, or a JSONException when reading the event id, ends up in
                    // the catch below and leaves the event stored for a later intent.
                    byte[] res = postPayload(jsonObject.toString());
                    // throws on a missing response, so the event is only deleted after a successful post
                    String response = new String(res);
                    store.delete(data.getLong(AnalyticsKeys.PayloadKeys.EVENT_ID));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens a fresh connection for each call and returns the whole response body only for HTTP
     * 200, otherwise null; the outer finally disconnects on every path, including thrown
     * exceptions.
     */
    private byte[] postPayload(String urlParams) throws IOException {
        URL url = new URL("https://mobile-analytic.tracker.example/analytic/__dtm.gif");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Content-type", "application/octet-stream");

        // Closing the gzip stream writes the gzip trailer and closes the request body, which has
        // to happen before getResponseCode sends the request.
        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(connection.getOutputStream());
        gzipOutputStream.write(urlParams.getBytes());
        gzipOutputStream.flush();
        gzipOutputStream.close();

        try {
            if (connection.getResponseCode() == 200) {
                InputStream inputStream;
                inputStream = connection.getInputStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    // The body is read in 256-byte chunks: a 600-byte response takes reads of 256,
                    // 256 and 88 bytes, then -1.
                    byte[] buffer = new byte[256];

                    int len = 0;
                    // read bytes from the input stream and store them
                    // in buffer
                    while ((len = inputStream.read(buffer, 0, 256)) != -1) {
                        // write bytes from the buffer into output stream
                        out.write(buffer, 0, len);
                    }
                    out.flush();
                    byte[] response = out.toByteArray();
                    return response;
                } finally {
                    inputStream.close();
                }
            } else {
                return null;
            }
        } finally {
            connection.disconnect();
        }

    }

    /**
     * Returns the cached ID when present; otherwise it makes a blocking Play services lookup and
     * caches any non-empty result. If the lookup throws, adInfo stays null, and the
     * NullPointerException from getId is caught. In that case the cached null or empty value is
     * returned.
     */
    private String getAdvertisingId() {
        String tid = AdIdStore.getInstance(getApplicationContext()).getAdId();
        if (TextUtils.isEmpty(tid)) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                tid = adInfo.getId();
                if (!TextUtils.isEmpty(tid)) {
                    AdIdStore.getInstance(getApplicationContext()).saveAdId(tid);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return tid;
    }


    /**
     * Builds one object of device fields plus an events array holding exactly the given event. If
     * a JSONException occurs, the partly filled object is still returned. With org.json, putting a
     * null value removes the key, so a missing ad ID leaves that field out.
     */
    private JSONObject buildPayload(JSONObject event) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(AnalyticsKeys.DeviceKeys.AD_ID, getAdvertisingId());
            jsonObject.put(AnalyticsKeys.DeviceKeys.MODEL, Build.MODEL);
            jsonObject.put(AnalyticsKeys.DeviceKeys.MANUFACTURER, Build.MANUFACTURER);
            jsonObject.put(AnalyticsKeys.DeviceKeys.OS_VERSION, Build.VERSION.RELEASE);
            jsonObject.put(AnalyticsKeys.DeviceKeys.APP_ID, appId);

            JSONArray eventsArray = new JSONArray();
            eventsArray.put(event);
            jsonObject.put(AnalyticsKeys.PayloadKeys.EVENTS, eventsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
