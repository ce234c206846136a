/*
 * Configures Glide through the GlideModule hook: the disk cache is set to 52,428,800 bytes in the
 * app's internal cache directory, and no components are registered.
 */
package org.pelsatra.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class DetikGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 50 MB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 52428800));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
    }
}
