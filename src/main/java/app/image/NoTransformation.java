package app.image;

import K2.k_2;

import M2.u_2;

import android.content.Context;

import java.security.MessageDigest;

public final class NoTransformation<T> implements k_2<T> {

    public static final NoTransformation INSTANCE = new NoTransformation<>();

    @Override
    public u_2<T> a(Context context, u_2<T> resource,
                    int outWidth, int outHeight) {
        // The same resource is returned whatever size is asked for.
        return resource;
    }

    /**
     * Nothing is written to the digest, so this adds nothing to any key built from it.
     */
    @Override
    public void b(MessageDigest messageDigest) {
        // Do nothing.
    }
}
