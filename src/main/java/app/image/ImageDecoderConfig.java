package app.image;

import android.graphics.ImageDecoder;

/**
 * Configures an ImageDecoder to produce hardware-backed bitmaps.
 */
public final class ImageDecoderConfig {

  /**
   * Makes the decoder allocate a hardware-backed {@link android.graphics.Bitmap}.
   *
   * @param decoder The configured decoder
   */
  public static void useHardwareAllocator(final ImageDecoder decoder) {
    // Hardware bitmaps are immutable, and the CPU cannot read or change their pixels.
    decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
  }
}
