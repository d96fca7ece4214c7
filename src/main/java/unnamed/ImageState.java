/*
 * Mutable decoding state: position, a bit buffer with its bit count, state and mode, and four-slot
 * flag, count and offset arrays.
 */
package unnamed;

final class ImageState {
  int position;
  int bitCount;
  int bitBuffer;
  int state;
  int mode;
  boolean[] flags;
  int[] counts;
  int[] offsets;

  ImageState(byte marker) {
    this();
  }

  private ImageState() {
    this.flags = new boolean[4];
    this.counts = new int[4];
    this.offsets = new int[4];
  }
}
