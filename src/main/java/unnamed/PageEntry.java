/*
 * Mutable per-page record: queued tasks, rendered images with their byte size, render offsets,
 * flags, a cached bitmap and page dimensions.
 */
package unnamed;

import java.util.Vector;

final class PageEntry {
  final Vector tasks = new Vector();
  int offsetX;
  int offsetY;
  public Vector images;
  public int byteSize;

  boolean emptied;
  boolean failed;

  DecodedImage bitmap;

  public boolean visible;

  private final float[] transform = new float[6];
  public int height;
  public int width;
}
