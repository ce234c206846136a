/*
 * Contract for checking whether a source can be decoded with given Options, then decoding it to a
 * requested width and height.
 */
package app.image.option;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ImageDecoder2<T, Z> {
  boolean canDecode(T source, Options options) throws IOException;

  Resource<Z> decode(
      T source, int width, int height, Options options)
      throws IOException;
}
