package app.image;

import android.graphics.ImageDecoder;

public final class PartialImageListener implements ImageDecoder.OnPartialImageListener {
  /**
   * Returning false rejects the partial image, so the decode fails with this exception.
   */
  public boolean onPartialImage(final ImageDecoder.DecodeException exception) {
    return false;
  }
}
