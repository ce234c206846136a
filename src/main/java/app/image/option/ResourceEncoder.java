package app.image.option;

import M2.u_2;

/**
 * Writes a u_2 resource to a file, and also reports per request which c_2 strategy applies.
 */
public interface ResourceEncoder<T> extends FileEncoder<u_2<T>> {
  K2.c_2 getEncodeStrategy(Options options);
}
