package cache;

import android.content.Context;

import java.io.File;

/**
 * Empties the app's cache directory (kind 1), on whatever thread runs it; files that cannot be
 * deleted stay.
 */
public final class CacheCleaner implements Runnable {
    public final Context context;
    public final int kind;

    public CacheCleaner(Context context, int kind) {
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void run() {
        File[] children = context.getCacheDir().listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
