/*
 * Names one request setting by a non-empty string key, with a default value and an Updater that
 * writes the setting into a cache-key digest. Equality and hashing use only the key, so two
 * options with the same key count as one entry in an Options map.
 */
package app.image.option;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
  public final T value;

  public final String key;
  public final Updater<T> updater;
  /**
   * Filled lazily by Options.updateDiskCacheKey. It is volatile so a thread that reads the array sees it fully
   * written.
   */
  public volatile byte[] keyBytes;

  /**
   * Builds a raw Option with EMPTY_UPDATER, so its value never reaches the digest.
   */
  public static Option forKey(Object value, String key) {
    return new Option<>(key, value, EMPTY_UPDATER);
  }

  public Option(String key, T value, Updater<T> updater) {
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }
  };

  public interface Updater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    // Only the key is compared: options with different defaults or updaters but the same key are
    // equal.
    if (o instanceof Option) {
      Option<?> that = (Option<?>) o;
      return this.key.equals(that.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return new StringBuilder().append("Option{key='")
        .append(this.key).append("'}").toString();
  }
}
