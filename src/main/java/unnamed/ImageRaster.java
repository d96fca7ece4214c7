/*
 * Builds a bitmap from an image. load() fills the header from the image's first color mode and bit
 * depth, builds a gray palette or reads an RGB palette, and attaches the image stream. write()
 * then emits the header, the palette entries and the pixel rows. Rows come either from in-memory
 * raw data, which is padded, or are decoded one at a time from the stream. Decoding widens 2-bit
 * pixels to 4 bits and swaps the channel order of 24-bit pixels. getSize() reports the header
 * bytes plus the data bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import lombok.SneakyThrows;

public final class ImageRaster {
  final BitmapInfoHeader header= new BitmapInfoHeader();
  /**
   * Set by load() when the source depth is 2; decodeRow then widens each 2-bit pixel into its own
   * nibble.
   */
  private boolean packed4Bit;
  private int streamSize;
  private int[] palette;
  private InputStream stream;
  private byte[] rawData;

  public ImageRaster() {

  }

  public final void write(final LittleEndianWriter writer) {
    // write the header
    header.writeTo(writer);
    if (this.palette != null) {
      for (int i= 0; i != this.palette.length; i++) {
        writer.writeInt(this.palette[i]);
      }
    }
    // write out the raw data
    if (this.rawData != null) {
      writer.write(this.rawData);
      for (int i= 0; i != PaddingUtil.padding(this.rawData.length); i++) {
        writer.writeByte(0);
      }
      // pad for the stream size
      for (int i= 0; i != PaddingUtil.padding(this.streamSize); i++) {
        writer.writeByte(0);
      }
    }
    // write out from a stream
    else
    if (this.stream != null) {
      final int stride= this.header.getStride();
      // The buffer includes the row padding, and decodeRow fills only the first stride bytes, so
      // the padding stays zero from allocation.
      final byte[] buffer= new byte[stride+ PaddingUtil.padding(stride)];
      // Rows are written until decodeRow reports that the stream has ended.
      while (decodeRow(buffer, stride)) {
        writer.write(buffer, 0, buffer.length);
      }
    }
  }

  private boolean decodeRow(final byte[] buffer, final int stride) {
    int rgb= 0;
    if (this.packed4Bit) {
      // Reads one row at 2 bits per pixel. Each packed byte feeds two output bytes: the even index
      // loads it and the odd index uses it shifted left by 4.
      final byte[] packedRowData= new byte[this.header.getRowBytesForBits(2)];
      if (readFully(packedRowData, packedRowData.length)) {
        for (int i= 0; i < stride; i++) {
          if ((i&1) == 0) {
            rgb= (packedRowData[i/2]&0xFF);
          }
          // spread the two bit pairs of the top nibble into the low bits of each output nibble
          final int unpackedByte= ((rgb&0x30)>>4)|((rgb&0xC0)>>2);
          buffer[i]= (byte)(unpackedByte&0xFF);
          // For example, 0xB4 yields 0x23 at the even index, then the shifted 0xB40 yields 0x10,
          // so the 2-bit values 2, 3, 1, 0 each land in a nibble.
          rgb<<= 4;
        }
        return true;
      }
    }
    else
    if (readFully(buffer, stride)) {
      // For 24-bit rows, the first and third byte of each of the width pixels are swapped, so
      // bytes 10 20 30 become 30 20 10.
      if (this.header.getBitCount() == 24) {
        for (int i= 0, b= 0; i < this.header.getWidth(); i++, b+= 3) {
          final byte b1= buffer[b];
          buffer[b]= buffer[b+2];
          buffer[b+2]= b1;
        }
      }
      return true;
    }
    return false;
  }

  @SneakyThrows
  private boolean readFully(final byte[] buffer, final int length) {
    boolean result= false;
    int n= -1;
    for (int len= 0; len != length; len+= n) {
      n= this.stream.read(buffer, len, length-len);
      if (n < 0) {
        try {
          this.stream.close();
        } catch (IOException e) {
          ApplicationLog.exception(e);
        }
        break;
      }
    }
    // True only when all length bytes were read; a negative read count means the stream ended
    // first.
    return (n < 0) ? result : !result;
  }

  public final long getSize() {
    return headerSize()+dataSize();
  }

  public final long headerSize() {

    // 40 header bytes plus 4 per palette entry, so a 16-entry palette gives 104.
    return (this.palette != null) ? 40+this.palette.length*4 : 40;
  }

  public final int dataSize() {
    int result= 0;
    if (this.rawData != null) {
      result= rawData.length;
      result+= PaddingUtil.padding(result);
    }
    else
    if (this.stream != null) {
      // With no recorded stream size, the header's image size is used unpadded; otherwise the
      // stream size is padded like raw data.
      if (this.streamSize == 0) {

        return getHeader().getImageSize();
      }
      else {
        result= this.streamSize;
        result+= PaddingUtil.padding(result);
        return result;
      }
    }
    return result;
  }

  public final BitmapInfoHeader getHeader() {
    return this.header;
  }

  public final void setStream(final InputStream stream) {
    // Clearing rawData makes write() and dataSize() take the stream branch.
    this.rawData= null;
    this.stream= stream;
  }

  private void setPalette(final int[] palette) {
    this.palette= palette;
  }

  public final void load(final ImageData image) throws IOException {
    int[] palette= null;
    // Only the first offered color mode and bit depth are used, and both are written back to the
    // image.
    final String colorMode= image.getColorModes()[0];
    image.setColorMode(colorMode);
    int depth= image.getBitDepths()[0];
    image.setBitDepth(depth);
    // colorCount is computed before a depth of 2 is raised to 4, so a 2-bit gray image still gets
    // 4 palette entries.
    int colorCount= (1<<depth);
    if (depth == 2) {
      depth= 4;
      this.packed4Bit= true;
    }
    this.header.setColorsUsed(0);
    this.header.setUncompressed();
    this.header.setSize(image.getDimensions().width, image.getDimensions().height);
    this.header.setBitCount((short)depth);
    this.header.updateImageSize();
    // RGB data mode
    if (colorMode.compareToIgnoreCase("RGB") == 0) {
      this.header.setBitCount((short)24);
    }
    else
    // build the gray palette
    if (colorMode.compareToIgnoreCase("GRAY") == 0) {
      palette= new int[colorCount];
      // Gray levels are spaced evenly over 0..255, so 4 colors give 0, 85, 170, 255; negative
      // images reverse the order.
      final double facet= 255.0d/(colorCount-1);
      for (int i= 0; i != palette.length; i++) {
        int n;
        if (! image.isNegative()) {
          n= (int)Math.round(i*facet);
        }
        else {
          n= (int)(255-Math.round(i*facet));
        }
        // The level is copied into the three low bytes, so 85 becomes 0x555555.
        palette[i]= n+(n<<8)+(n<<16);
      }
      image.onPaletteBuilt();
    }
    // read the RGB palette
    else
    if (colorMode.compareToIgnoreCase("RGB PAL") == 0) {
      final InputStream palStream= image.getPaletteStream();
      if (palStream == null) {
        throw new IOException("Missing palette data");
      }
      palette= new int[colorCount];
      for (int i= 0; i != palette.length; i++) {
        int n= 0;
        int shift= 16;
        // Each entry takes three stream bytes, the first going into bits 16-23. If the stream ends
        // early, the remaining bytes stay zero.
        for (int k= 0; k < 3; k++) {
          final int b= palStream.read();
          if (b == -1) {
            break;
          }
          final int n2= (b&0xFF)<<shift;
          shift-= 8;
          n|= n2;
        }
        palette[i]= n;
      }
    }
    if (palette != null) {
      setPalette(palette);
      this.header.setColorsUsed(palette.length);
    }
    setStream(image.openStream(1));
    // Recomputes the image size because the bit count may have changed to 24 for RGB.
    this.header.updateImageSize();
  }

  @Override
  public final boolean equals(final Object o) {
    if (o instanceof ImageRaster) {
      final ImageRaster o2= (ImageRaster)o;
      // Equality and hash depend only on the header, not on the palette or pixel data.
      return header.equals(o2.getHeader());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return (header.hashCode());
  }

  public final void markDone() {
    // Only switches the header to top-down row order.
    this.header.setTopDown(true);
  }
}
