package app.image.option;

import M2.u_2;

import android.content.Context;

/**
 * Extending K2.e_2 means every transformation must also implement b(MessageDigest), as Options
 * does.
 */
public interface ResourceTransformation<T> extends K2.e_2 {
  u_2<T> transform(Context context, u_2<T> resource,
      int outWidth, int outHeight);
}
