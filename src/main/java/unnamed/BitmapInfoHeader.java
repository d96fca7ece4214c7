package unnamed;

/**
 * Contains information about the dimensions and color format of a Device Independent Bitmap
 * 
 * DWORD    biSize;
 * LONG     biWidth;
 * LONG     biHeight;
 * WORD     biPlanes;
 * WORD     biBitCount;
 * DWORD    biCompression;
 * DWORD    biSizeImage;
 * LONG     biXPelsPerMeter;
 * LONG     biYPelsPerMeter;
 * DWORD    biClrUsed;
 * DWORD    biClrImportant;
 */
public final class BitmapInfoHeader {
  private int width;
  private int height;
  private short bitCount;
  private int compression;
  private int imageSize;
  private int xPelsPerMeter;
  private int yPelsPerMeter;
  private int colorsUsed;
  private int colorsImportant;
  /**
   * Only flips the sign of the height that writeTo writes; the stored height and imageSize are
   * unaffected.
   */
  private boolean topDown;

  /*package*/ BitmapInfoHeader() {
    // own package access only
  }

  /**
   * Sets the images width and height
   * @param width the image width
   * @param height the image height
   */
  public final void setSize(int width, int height) {
    this.width = width;
    this.height = height;
    updateImageSize();
  }

  /**
   * @return the number of bytes of one row padded to a multiple of 4 bytes
   */
  private int computeStride() {
    // Rows are padded to 32 bits. Width 10 at 24 bits gives (240 + 31) & ~31 = 256 bits, which is
    // 32 bytes.
    return (getWidth() * 1 * getBitCount() + 31 & ~31) / 8;
  }

  /**
   * Returns the number of bytes required for one row of pixels
   * @return the number of bytes required for one row of pixels
   */
  public final int getStride() {
    return getRowBytesForBits(getBitCount());
  }

  /**
   * @param bitCount the number of bits per pixel
   * @return the number of bytes of one row padded to a whole byte
   */
  public final int getRowBytesForBits(int bitCount) {
    // Rounds up to whole bytes only. Width 10 at 24 bits gives 30 bytes, not the padded 32 from
    // computeStride.
    return (getWidth() * 1 * bitCount + 7 & ~7) / 8;
  }

  /**
   * Updates the calculation of the bitmap size in bytes after settings have been changed
   * @see getImageSize
   */
  public final void updateImageSize() {
    // Uses the 4-byte padded stride; abs keeps a negative height from producing a negative size.
    // For example, 32 bytes × 100 rows = 3200.
    imageSize = computeStride() * Math.abs(getHeight());
  }

  /**
   * @return the calculated size or the bitmap in bytes
   * @see updateImageSize()
   */
  public final int getImageSize() {
    return imageSize;
  }

  /**
   * @param count the number of bits per pixel
   */
  public final void setBitCount(short count) {
    // Accepts 0 to 32; the image size is recalculated on every change.
    if (count < 0 || count > 32)
      throw new IllegalArgumentException("Invalid bit count");
    bitCount = count;
    updateImageSize();
  }

  /**
   * Settings compression to none and recalculating image size
   * @see updateImageSize()
   */
  public final void setUncompressed() {
    compression = 0;
    updateImageSize();
  }

  /**
   * Sets the colors used field. A value of zero means all available color.
   * 
   * @param colorCount the value to be set
   */
  public final void setColorsUsed(int colorCount) {
    colorsUsed = colorCount;
  }

  /**
   * Returns the color used field. A value of zero means all available color.
   * @return the value of the color used field
   */
  private int getColorsUsed() {
    return colorsUsed;
  }

  /**
   * Reset pels per meter values
   */
  public final void resetPelsPerMeter() {
    xPelsPerMeter = 0;
    yPelsPerMeter = 0;
  }

  /**
   * Writes all fields to the writer
   */
  public final void writeTo(LittleEndianWriter out) {
    out.writeInt(40); // struct size
    out.writeInt(width);
    out.writeInt(topDown ? -height : height);
    out.writeShort(1); // planes
    out.writeShort(bitCount);
    out.writeInt(compression);
    // With compression 0 the size field is written as 0.
    out.writeInt(compression == 0 ? 0 : imageSize);
    out.writeInt(xPelsPerMeter);
    out.writeInt(yPelsPerMeter);
    out.writeInt(colorsUsed);
    out.writeInt(colorsImportant);
  }

  /**
   * Returns the images width
   * 
   * @return the images width
   */
  public final int getWidth() {
    return width;
  }

  /**
   * @return the height
   */
  private int getHeight() {
    return height;
  }

  /**
   * Returns the bit count to store the palette index of one pixel
   * @return the bit count to store the palette index of one pixel
   */
  public final int getBitCount() {
    return bitCount;
  }

  /**
   * Returns the compression type
   * @return the compression type
   */
  private int getCompression() {
    return compression;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public final boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof BitmapInfoHeader) {
      BitmapInfoHeader that = (BitmapInfoHeader) obj;
      // topDown, colorsImportant and the pels-per-meter values are not compared; hashCode uses a
      // subset of the compared fields.
      result = this.width == that.getWidth()
          && this.height == that.getHeight()
          && this.bitCount == that.getBitCount()
          && this.colorsUsed == that.getColorsUsed()
          && this.compression == that.getCompression()
          && this.imageSize == that.getImageSize()
          && this.getStride() == that.getStride();
    }
    return result;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public final int hashCode() {
    return width ^ (height * 31) ^ (bitCount << 16) ^ colorsUsed ^ compression
        ^ imageSize;
  }

  /**
   * @param flag true if the rows are stored from top to bottom
   */
  public final void setTopDown(boolean flag) {
    topDown = flag;
  }
}
