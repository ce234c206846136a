// Stand-in for androidx.media3.cast.CastPlayer (media3-cast is not served by Maven Central). It
// plays on a cast device, and there is none here: no session is ever available, the player stays
// idle and offers no commands, so the app keeps its local player.
package androidx.media3.cast;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;

import com.google.android.gms.cast.framework.CastContext;

public final class CastPlayer extends SimpleBasePlayer {
    private final CastContext castContext;
    @Nullable private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext) {
        super(Looper.getMainLooper());
        this.castContext = castContext;
    }

    public void setSessionAvailabilityListener(@Nullable SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return false;
    }

    @Override
    protected State getState() {
        return new State.Builder().setAvailableCommands(Player.Commands.EMPTY).build();
    }
}
