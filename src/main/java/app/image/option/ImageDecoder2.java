package app.image.option;

import M2.u_2;

import java.io.IOException;

public interface ImageDecoder2<T, Z> {
  /**
   * Lets a caller reject a source before calling decode.
   */
  boolean canDecode(T source, Options options) throws IOException;

  u_2<Z> decode(
      T source, int width, int height, Options options)
      throws IOException;
}
