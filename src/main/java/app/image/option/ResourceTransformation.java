package app.image.option;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import android.content.Context;

/**
 * Extending Key means every transformation must also implement updateDiskCacheKey(MessageDigest), as Options
 * does.
 */
public interface ResourceTransformation<T> extends Key {
  Resource<T> transform(Context context, Resource<T> resource,
      int outWidth, int outHeight);
}
