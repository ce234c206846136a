/*
 * Runs on the IntentService worker thread, one intent at a time. The body is streamed into a
 * ".tmp" file next to the target name and renamed only after the whole copy, so the final file
 * never exists half-written. The receiver, when given, always gets a reply: result 1 only after a
 * successful rename, otherwise 0, even when the URL or file-name extra is missing.
 */
package org.pelsatra.rss.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one splash image (ARG_IMAGE_URL) into filesDir/splashImage/ARG_FILE_NAME, where the
 * main presenter's loadSplashImage reads it, then tells the RECEIVER: result 1 when the file was
 * saved, 0 when the download failed.
 */
public class DownloadSplashImageService extends IntentService {

    public DownloadSplashImageService() {
        super("DownloadSplashImageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String imageUrl = intent.getStringExtra("ARG_IMAGE_URL");
        String fileName = intent.getStringExtra("ARG_FILE_NAME");
        ResultReceiver receiver = intent.getParcelableExtra("RECEIVER");
        // Starts as failure, so every path that does not reach the rename reports 0.
        int result = 0;
        if (imageUrl != null && fileName != null) {
            File dir = new File(getFilesDir(), "splashImage");
            // For "a.jpg" the bytes go to "a.jpg.tmp" first.
            File tmp = new File(dir, fileName + ".tmp");
            Request request = new Request.Builder().url(imageUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // The directory is created on first use; a failed mkdirs skips the copy and leaves
                // result 0.
                if (response.isSuccessful() && body != null && (dir.exists() || dir.mkdirs())) {
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // renameTo reports failure by returning false, which leaves result at 0.
                    if (tmp.renameTo(new File(dir, fileName))) {
                        result = 1;
                    }
                }
            } catch (IOException | IllegalArgumentException e) {
                result = 0;
            }
            // Removes a partial or unrenamed temp file; after a successful rename the temp file no
            // longer exists.
            if (result == 0) {
                tmp.delete();
            }
        }
        if (receiver != null) {
            Bundle data = new Bundle();
            // The file name is sent back so the receiver can tell which download finished; it is
            // null when that extra was missing.
            data.putString("ARG_FILE_NAME", fileName);
            receiver.send(result, data);
        }
    }
}
