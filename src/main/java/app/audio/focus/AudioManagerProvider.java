/*
 * Returns the system AudioManager. On the main thread, or on a thread without a Looper, it asks
 * the application context directly. On any other thread it hands the lookup to a task on a
 * background executor and blocks until that task signals. The method is static and synchronized,
 * so callers run one at a time and share the single static field.
 */
package app.audio.focus;

import app.audio.AudioManagerLookupTask;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import app.util.ConditionVariable;
import app.util.ViewFinder;

public final class AudioManagerProvider {
    public static AudioManager audioManager;

    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // A non-null application context clears the stored manager, so on such calls the lookup
        // below runs again.
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager mainThreadAudioManager = audioManager;
        if (mainThreadAudioManager != null) {
            return mainThreadAudioManager;
        }
        Looper myLooper = Looper.myLooper();
        if (myLooper == null || myLooper == Looper.getMainLooper()) {
            mainThreadAudioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager = mainThreadAudioManager;
            // getClass() throws NullPointerException if getSystemService returned null.
            mainThreadAudioManager.getClass();
        } else {
            // Off the main thread: fetch the service on a background executor and wait for it.
            ConditionVariable conditionVariable = new ConditionVariable();
            ViewFinder.backgroundExecutor().execute(new AudioManagerLookupTask(applicationContext, conditionVariable, 9));
            conditionVariable.block();
            // Once block() returns, the manager is read from the static field rather than from the
            // task.
            mainThreadAudioManager = audioManager;
            mainThreadAudioManager.getClass();
        }
        return mainThreadAudioManager;
    }
}
