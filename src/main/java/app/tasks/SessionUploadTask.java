package app.tasks;

import android.content.Context;

import app.storage.DaDbManager;

import com.google.gson.JsonObject;
import com.pelsatra.detik_analytics.api.service.JobTrackerService;

/**
 * Uploads one stored session (the request body) and, once it is sent, deletes that session's rows
 * from the analytics store. A failed upload keeps the rows for the next job.
 */
public final class SessionUploadTask implements Runnable {
    public final Context context;
    public final int kind;
    public final JsonObject body;
    public final JsonObject session;

    public SessionUploadTask(Context context, int kind, JsonObject body, JsonObject session) {
        this.context = context;
        this.kind = kind;
        this.body = body;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            JobTrackerService.sendAnalytics(body.toString());
            DaDbManager.Companion.getInstance(context).deleteSession(session.get("session_start").getAsLong());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
