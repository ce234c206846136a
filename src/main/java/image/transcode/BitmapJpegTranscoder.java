/*
 * Glide transcoder that compresses a Bitmap resource into a byte array, in JPEG at quality 100,
 * and returns the bytes as a new resource.
 */
package image.transcode;

import app.image.option.Options;

import com.bumptech.glide.load.resource.SimpleResource;

import com.bumptech.glide.load.engine.Resource;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapJpegTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    public BitmapJpegTranscoder() {
        // Format and quality are fixed here; there is no constructor that takes other values.
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int i = 100;
        this.format = compressFormat;
        this.quality = i;
    }

    @Override
    public final Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        resource.get().compress(this.format, this.quality, byteArrayOutputStream);
        // The source resource is recycled right after compressing, so callers must not use it
        // afterwards; the bytes are already copied out.
        resource.recycle();
        return new SimpleResource(byteArrayOutputStream.toByteArray());
    }
}
