package app.image.option;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * Writes a u_2 resource to a file, and also reports per request which c_2 strategy applies.
 */
public interface ResourceEncoder<T> extends FileEncoder<Resource<T>> {
  EncodeStrategy getEncodeStrategy(Options options);
}
