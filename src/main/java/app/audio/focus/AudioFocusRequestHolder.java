/*
 * Bundles the settings of an audio focus request with the platform AudioFocusRequest built from
 * them, so the request and the values that made it stay in step. Every value is final and set once
 * in the constructor. Equality and hashing use the five source values: gain, listener, handler,
 * attributes and the pause-when-ducked flag. The built request object is not part of either.
 */
package app.audio.focus;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import app.player.FocusChangeListener;
import app.media.AudioAttributesWrapper;

public final class AudioFocusRequestHolder {
    public final AudioFocusRequest focusRequest;
    public final int focusGain;
    public final boolean willPauseWhenDucked;
    public final AudioManager.OnAudioFocusChangeListener focusListener;
    public final Handler handler;
    public final AudioAttributesWrapper attributes;

    /**
     * Mutable holder for three of the constructor's values: gain, the pause-when-ducked flag and
     * attributes. It carries no listener or handler.
     */
    public static final class Config {
        public int focusGain;
        public boolean willPauseWhenDucked;
        public AudioAttributesWrapper attributes;
    }

    public AudioFocusRequestHolder(int focusGain, FocusChangeListener focusListener, Handler handler, AudioAttributesWrapper attributes, boolean willPauseWhenDucked) {
        this.focusGain = focusGain;
        this.handler = handler;
        this.attributes = attributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        this.focusListener = focusListener;
        // The platform request is built once from the same values stored in the fields. attributes
        // must be non-null because its platform attributes are read here. Focus changes are
        // delivered to the listener on the given handler.
        this.focusRequest = new AudioFocusRequest.Builder(focusGain)
                .setAudioAttributes(attributes.getPlatformAttributes().audioAttributes)
                .setWillPauseWhenDucked(willPauseWhenDucked)
                .setOnAudioFocusChangeListener(focusListener, handler)
                .build();
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = true;
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioFocusRequestHolder)) {
            return false;
        }
        AudioFocusRequestHolder that = (AudioFocusRequestHolder) other;
        // focusRequest is left out of the comparison, so two holders made from equal inputs are
        // equal even though each built its own request object.
        if (this.focusGain != that.focusGain || this.willPauseWhenDucked != that.willPauseWhenDucked || !Objects.equals(this.focusListener, that.focusListener) || !Objects.equals(this.handler, that.handler) || !Objects.equals(this.attributes, that.attributes)) {
            same = false;
        }
        return same;
    }

    @Override
    public final int hashCode() {
        Object[] objArr;
        objArr = new Object[5];
        objArr[0] = this.focusGain;
        objArr[1] = this.focusListener;
        objArr[2] = this.handler;
        objArr[3] = this.attributes;
        objArr[4] = this.willPauseWhenDucked;
        // Hashes the same five values that equals compares, which keeps the two consistent.
        return Objects.hash(objArr);
    }
}
