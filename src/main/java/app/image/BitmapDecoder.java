/*
 * Adapts Android's ImageDecoder to the image loader's decoder interface: the generic entry point
 * casts its source to an ImageDecoder.Source and decodes it to a Bitmap. Options read from the
 * caller's settings go to a DecodeHeaderListener, which sets the size, memory type and color space
 * once the header is known. The Bitmap is returned wrapped together with field b of this decoder.
 */
package app.image;

import app.compat.ImageDecoderCompat;

import K2.b_2;
import K2.g_2;
import K2.h_2;
import K2.i_2;

import M2.u_2;

import T2.c_2;
import T2.d_2;
import T2.j_2;
import T2.k_2;
import T2.p_2;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public abstract class BitmapDecoder<T> implements i_2 {
    /**
     * Shared instance from p_2.a(); the header listener calls its b with the requested size to
     * choose between hardware and software decoding.
     */
    public final p_2 arrayPool = p_2.a();

    @Override
    public final u_2 a(Object source, int width, int height, g_2 options) throws IOException {
        return decode((ImageDecoder.Source) source, width, height, options);
    }

    @Override
    public final boolean b(Object source, g_2 options) throws IOException {
        ImageDecoderCompat.checkSource(source);
        return true;
    }

    public final d_2 decode(ImageDecoder.Source source, int width, int height,
                            g_2 options) throws IOException {
        final b_2 decodeFormat = options.c(k_2.f);
        final j_2 downsampleStrategy = options.c(j_2.f);
        // A missing option counts as false; checking for null first avoids a NullPointerException
        // when the Boolean is unboxed.
        final boolean allowHardware = options.c(k_2.i) != null
                && options.c(k_2.i);
        final h_2 colorSpace = options.c(k_2.g);


        Bitmap result;
        final DecodeHeaderListener headerDecoder =
            new DecodeHeaderListener(this,  width, height,  allowHardware, decodeFormat, downsampleStrategy, colorSpace);
        // decodeBitmap calls the listener with the header before it decodes any pixels, so every
        // setting the listener makes applies to this decode.
        result = ImageDecoder.decodeBitmap(source,  headerDecoder);


        if (Log.isLoggable("BitmapImageDecoder", 2)) {
          result.getWidth();
          result.getHeight();
        }
        // This cast requires the concrete subclass to be a c_2; any other subclass throws
        // ClassCastException here after the bitmap is already decoded.
        return new d_2(((c_2)this).b, result);
    }

}
