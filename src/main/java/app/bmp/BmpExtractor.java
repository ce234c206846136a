package app.bmp;

import O0.B_2;
import O0.E_2;
import O0.m_2;
import O0.n_2;
import O0.o_2;

import java.io.IOException;

/**
 * Extracts data from the BMP container format.
 */
public final class BmpExtractor implements m_2 {

  // 0x424D is the two-byte "BM" file signature.
  public final E_2 extractor = new E_2(0x424D, 2, "image/bmp");

  /**
   * Every call is forwarded unchanged to the extractor built with the BM signature, so this class
   * keeps no state of its own.
   */
  @Override
  public int a(n_2 input, B_2 positionHolder) throws IOException {
    return extractor.a(input, positionHolder);
  }

  @Override
  public void c(o_2 output) {
    extractor.c(output);
  }

  @Override
  public void d(long position, long timeUs) {
    extractor.d(position, timeUs);
  }

  @Override
  public boolean j(n_2 input) throws IOException {
    return extractor.j(input);
  }

  @Override
  public void release() {
    // Nothing to release.
  }
}
