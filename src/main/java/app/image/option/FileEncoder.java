package app.image.option;

import java.io.File;

/** Writes an object directly to a file. */
public interface FileEncoder<T> {
  /**
   * Receives the options with the data, so a single encoder can vary its output per request.
   */
  boolean writeTo(T data, File file, Options options);
}
