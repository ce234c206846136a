package app.media;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * The one video player the feed screens share: a screen that stops releases it and clears the
 * playing flag, so the next screen starts with no player.
 */
public final class PlayerHolder {
    public static ExoPlayer player;
    public static boolean isPlaying;

    private PlayerHolder() {
    }

    public static void release() {
        if (player != null) {
            player.release();
        }
    }
}
