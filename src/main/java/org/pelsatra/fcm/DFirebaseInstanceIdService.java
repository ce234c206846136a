/*
 * Stores the result of FirebaseInstanceId.a().d() and logs only whether it was non-null, so the
 * token value itself never reaches the log.
 */
package org.pelsatra.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class DFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = DFirebaseInstanceIdService.class.getSimpleName();

    @Override public void a() {
        String token = FirebaseInstanceId.a().d();
        Log.d(TAG, "token received: " + (token != null));
    }
}
