/*
 * Loads the signed-in user's profile from the shared preference file once, at construction, and
 * clear removes it from both the file and the fields. The fields are plain public copies: later
 * preference writes don't reach them, and assigning to them writes nothing back.
 */
package app.rss.dao;

import android.content.SharedPreferences;
import android.text.TextUtils;

public final class UserSession {

    /**
     * TextUtils.isEmpty is true for null or "", so a stored name or email without an id still
     * counts as logged out.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(userId);
    }

    public final void clear() {

        SharedPreferences.Editor editor = store.prefs.edit();
        editor.remove("newSessionId");
        editor.remove("id");
        editor.remove("name");
        editor.remove("email");
        editor.remove("expired");
        editor.remove("time");
        editor.remove("img");
        editor.remove("isVerifyAdult");
        editor.remove("age");
        editor.remove("username");
        editor.remove("ngtmdc");
        editor.remove("completedc");
        // commit writes synchronously, unlike the apply in PreferenceStore, so the keys are gone
        // from disk before the fields are reset to the constructor's defaults.
        editor.commit();
        sessionId = "";
        userId = "";
        userName = "";
        email = "";
        expiry = 0;
        avatarUrl = "";
        verifiedAdult = 0;
        age = 0;
        loginName = "";
        ngtmdc = "";
        completedc = "";
    }

    public UserSession(PreferenceStore preferenceStore) {
        sessionId = "";
        userName = "";
        userId = "";
        email = "";
        avatarUrl = "";
        loginName = "";
        ngtmdc = "";
        completedc = "";
        store = preferenceStore;
        // Each key falls back to "" or 0 when absent, so a UserSession built after clear matches
        // the cleared fields.
        sessionId = store.prefs.getString("newSessionId", "");
        SharedPreferences sPref = store.prefs;
        userId = sPref.getString("id", "");
        userName = sPref.getString("name", "");
        email = sPref.getString("email", "");
        expiry = sPref.getLong("expired", 0L);
        sPref.getLong("time", 0L);
        avatarUrl = sPref.getString("img", "");
        verifiedAdult = sPref.getInt("isVerifyAdult", 0);
        age = sPref.getInt("age", 0);
        loginName = sPref.getString("username", "");
        ngtmdc = sPref.getString("ngtmdc", "");
        completedc = sPref.getString("completedc", "");
    }

    public String sessionId;
    public String userId;
    public String userName;
    public String email;
    public long expiry;
    public String avatarUrl;
    public int verifiedAdult;
    public int age;
    public String loginName;
    public final PreferenceStore store;
    public String ngtmdc;
    public String completedc;
}
