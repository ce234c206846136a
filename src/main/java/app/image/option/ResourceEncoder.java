package app.image.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes a Resource to a file, and also reports per request which EncodeStrategy applies.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}
