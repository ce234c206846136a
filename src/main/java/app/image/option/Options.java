/*
 * Holds per-request option values keyed by Option and serves as a Glide Key. Lookups fall back to
 * the option's own default. Each stored option's key bytes and value are fed through its Updater
 * into the disk cache key digest.
 */
package app.image.option;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  /**
   * containsKey is checked rather than a null result, so a value explicitly stored as null returns
   * null instead of the default.
   */
  public <T> T getOptionValue(Option<T> option) {
    return values.containsKey(option) ? (T) values.get(option) : option.value;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option option = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      Option.Updater updater = option.updater;
      // Key bytes are encoded lazily and cached on the option
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(Key.CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options that = (Options) o;
      // Map equality compares Option keys by their key string alone, so two Options match when
      // they have the same keys and equal values.
      return this.values.equals(that.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder().append("Options{values=")
        .append(this.values).append("}").toString();
  }
}
