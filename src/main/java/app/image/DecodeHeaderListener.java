/*
 * Configures an ImageDecoder after the image header is read and before pixels are decoded, using
 * the request size and options captured by BitmapDecoder. It picks hardware or software
 * allocation, may prefer RGB 565, refuses partial images, scales the output by the factor from the
 * downsample strategy, and chooses sRGB or Display P3 as the target color space.
 */
package app.image;

import app.compat.HardwareDecoderCompat;
import app.compat.ImageDecoderCompat;
import app.compat.SoftwareDecoderCompat;

import K2.b_2;
import K2.h_2;

import T2.j_2;

import android.annotation.SuppressLint;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

public final class DecodeHeaderListener implements ImageDecoder.OnHeaderDecodedListener {


  public final BitmapDecoder decoder;
  public final int width;
  public final int height;
  public final boolean allowHardware;
  public final b_2 decodeFormat;
  public final j_2 downsampleStrategy;
  public final h_2 colorSpace;

  public DecodeHeaderListener(BitmapDecoder decoder, int width, int height, boolean allowHardware, b_2 decodeFormat, j_2 downsampleStrategy, h_2 colorSpace) {
    this.decoder = decoder;
    this.width = width;
    this.height = height;
    this.allowHardware = allowHardware;
    this.decodeFormat = decodeFormat;
    this.downsampleStrategy = downsampleStrategy;
    this.colorSpace = colorSpace;
  }

  @SuppressLint("Override")
  @Override
  public void onHeaderDecoded(final ImageDecoder decoder, final ImageDecoder.ImageInfo info, final ImageDecoder.Source source) {
    // The requested size and the hardware permission decide whether hardware memory is used; the
    // last argument is always false here.
    if (this.decoder.arrayPool.b(this.width, this.height, this.allowHardware,  false)) {
      HardwareDecoderCompat.useHardware(decoder);
    } else {
      SoftwareDecoderCompat.useSoftware(decoder);
    }

    if (this.decodeFormat == b_2.PREFER_RGB_565) {
      ImageDecoderCompat.preferRgb565(decoder);
    }

    // The listener returns false, so a truncated or corrupt image ends the decode with an
    // exception instead of a partly filled bitmap.
    decoder.setOnPartialImageListener(new PartialImageListener());

    final Size size = info.getSize();

    // Integer.MIN_VALUE keeps the source dimension.
    int targetWidth = this.width == Integer.MIN_VALUE ? size.getWidth() : this.width;
    int targetHeight = this.height == Integer.MIN_VALUE ? size.getHeight() : this.height;

    // The strategy returns one factor from the source and target sizes, and both sides are scaled
    // by it. A 4000x3000 source with a 1000x1000 target and factor 0.25 gives 1000x750.
    final float scaleFactor = this.downsampleStrategy.b( size.getWidth(), size.getHeight(), targetWidth, targetHeight);

    final int resizeWidth = Math.round(size.getWidth() * scaleFactor);
    final int resizeHeight = Math.round(size.getHeight() * scaleFactor);

    if (Log.isLoggable("ImageDecoder", Log.VERBOSE)) {
      size.getWidth();
      size.getHeight();
    }
    decoder.setTargetSize(resizeWidth, resizeHeight);

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      decoder.setTargetColorSpace( ColorSpace.get( ColorSpace.Named.SRGB));
    } else {
      // Display P3 is chosen only when the option asks for it and the source reports a wide-gamut
      // color space; a narrow-gamut or unknown source gets sRGB.
      final boolean useDisplayP3 = this.colorSpace == h_2.DISPLAY_P3 &&
              info.getColorSpace() != null &&
              info.getColorSpace().isWideGamut();
      decoder.setTargetColorSpace(ColorSpace.get( useDisplayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB));
    }
  }

}
