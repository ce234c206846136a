/*
 * Sends one pending analytics session to a server from a JobScheduler job. On each start it reads
 * the screen resolution, app version and the SessionStore. If a network is available and a session
 * is pending, it builds a device JSON object whose "sessions" array wraps that session, then hands
 * both to a SessionUploadThread. The ANDROID_ID value is saved under "adv_id" and, when present,
 * is joined to the app label to form the device id. The static postPayload helper gzips a JSON
 * string, POSTs it to a fixed endpoint, and returns the response body or null.
 */
package com.brinodor.detikanalytics.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import task.SessionUploadThread;

import storage.AppPreferences;
import storage.SessionStore;

import util.DeviceInfo;

public class JobTrackerService extends JobService {
    /**
     * Filled in on every onStartJob call; these fields stay null until the first job runs.
     */
    public SessionStore tracker;
    public String screenResolution;
    public String appVersion;

    public JobTrackerService() {

    }

    /**
     * Returns the whole response body for a status from 200 to 299, for example the bytes of a 200
     * reply; a 404 or 500 returns null. IOExceptions from connecting, writing or reading reach the
     * caller.
     */
    public static byte[] postPayload(JobTrackerService service, String jsonPayload) throws IOException {
        URL endpoint = new URL("https://mobile-analytic.example/analytic/__dtm.gif");
        byte[] one = jsonPayload.getBytes();

        final int length = one.length;

        // The instrumented connection is cast back to HttpURLConnection so the request method and
        // status code can be used.
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(endpoint.openConnection());
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setUseCaches(false);
        connection.setRequestMethod("POST");

        connection.setRequestProperty("Content-Encoding", "gzip");

        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Content-type", "application/octet-stream");

        // The JSON bytes go through gzip, which matches the Content-Encoding header set above.
        OutputStream out = new GZIPOutputStream(connection.getOutputStream());

        final byte[] payload = jsonPayload.getBytes();
        out.write(payload);
        out.flush();
        // Closing the gzip stream writes its trailer, so the server receives a complete compressed
        // body.
        out.close();

        // getResponseCode blocks until the server's status line has been read.
        final int responseCode = connection.getResponseCode();
        final String contentType = connection.getContentType();
        final String contentEncoding = connection.getContentEncoding();
        final int contentLength = connection.getContentLength();

        if (responseCode >= 200 && responseCode < 300) {

            InputStream is = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            addToBuffer(is, buffer);
            buffer.flush();

            final byte[] content = buffer.toByteArray();

            is.close();
            return content;
        }

        return null;
    }

    /**
     * Copies the stream 256 bytes at a time until read returns -1. Only nRead bytes are written
     * each pass, so a short final read adds no stale bytes from the previous chunk.
     */
    private static void addToBuffer(InputStream is, ByteArrayOutputStream buffer) throws IOException {
        int nRead;
        byte[] data = new byte[256];

        while ((nRead = is.read(data, 0, data.length)) != -1) {
            buffer.write(data, 0, nRead);
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        screenResolution = DeviceInfo.getScreenResolution(getApplicationContext());
        tracker = SessionStore.getInstance(getApplicationContext());
        appVersion = DeviceInfo.getAppVersion(getApplicationContext());

        // Without a network nothing is built or sent, and the pending session stays in the store
        // for a later run.
        if (DeviceInfo.isNetworkAvailable(getApplicationContext())) {
            if (tracker.getPendingSession() != null) {
                JSONObject json = tracker.getPendingSession();

                String advId = "";

                // Settings.Secure can return null here; the isEmpty checks below treat null and ""
                // alike and skip the id.
                advId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                try {
                    if (!TextUtils.isEmpty(advId)) {
                        // Store the device id under "adv_id" in the shared preferences
                        Context applicationContext = getApplicationContext();
                        // Creates the shared AppPreferences singleton on first use if nothing has
                        // set it yet.
                        if (AppPreferences.instance == null) {
                            AppPreferences.instance = new AppPreferences(applicationContext);
                        }
                        SharedPreferences.Editor editor = AppPreferences.instance.preferences.edit();
                        editor.putString("adv_id", advId);
                        // commit writes synchronously, so the id is stored before the payload is
                        // built.
                        editor.commit();
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }

                JSONObject device = new JSONObject();

                try {

                    if (advId != null && !TextUtils.isEmpty(advId)) {
                        ApplicationInfo applicationInfo = getApplicationInfo();
                        int stringId = applicationInfo.labelRes;
                        // A labelRes of 0 means the label is a literal string rather than a
                        // resource, so nonLocalizedLabel is read instead.
                        String appname = stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : getString(stringId);

                        // Spaces are stripped from the label and a dash joins it to the id. For
                        // example, label "My App" and id "abc123" give "MyApp-abc123".
                        device.put("device_id", appname.replace(" ", "") + "" + "-" + advId);
                        device.put("device_vendor_id", advId);
                    }

                    // These fields are added whether or not an id was found.
                    device.put("device_name", Build.MODEL);
                    device.put("device_brand", Build.MANUFACTURER);
                    device.put("os_version", Build.VERSION.RELEASE);
                    device.put("sdk_version", "1.1");
                    device.put("screen_resolution", screenResolution);


                    if (appVersion != null && !TextUtils.isEmpty(appVersion)) {
                        device.put("app_version", appVersion);
                    }

                    JSONArray sessions = new JSONArray();
                    sessions.put(json);

                    device.put("sessions", sessions);

                } catch (JSONException e) {
                    // After a JSONException the partly filled device object is still passed to the
                    // upload thread.
                    e.printStackTrace();
                }

                // onStartJob runs on the main thread, so the network work is moved to a separate
                // thread. The session is also passed so that thread can refer to it after sending.
                new SessionUploadThread(this, device, json).start();
            }
        }

        // Returning false tells JobScheduler the work is already done, so it neither waits for the
        // upload thread nor expects jobFinished.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the system not to reschedule the job if it is stopped early.
        return false;
    }
}
