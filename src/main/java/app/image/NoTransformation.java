/*
 * A Glide Transformation that returns each resource unchanged and adds nothing to the disk cache
 * key, shared through one raw-typed INSTANCE.
 */
package app.image;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class NoTransformation<T> implements Transformation<T> {

    public static final NoTransformation INSTANCE = new NoTransformation<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource,
                    int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }
}
