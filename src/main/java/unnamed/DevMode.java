package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * The DEVMODE structure is associated with printer resources. It stores all version-dependent
 * information describing the configuration of a printer device
 */
public final class DevMode {
  /**
   * Default extra data, so writeTo and getDataSize need no null case for new objects.
   */
  private static final byte[] EMPTY_BYTES = new byte[0];
  private String deviceName = "";
  private int specVersion = 0x0401;
  private int driverVersion;
  /**
   * Length of the fixed part. getDataSize adds the same 0xDC, so both must change together.
   */
  private int structSize = 0xDC;
  /**
   * Bit mask of the DM_ flags. Each setter sets its own bit, and sameSettings compares the mask
   * too.
   */
  private int fields;
  private short orientation;
  private short paperSize;
  private short paperLength;
  private short paperWidth;
  private short scale;
  private short copies;
  private short defaultSource;
  private short printQuality;
  private short color;
  private short duplex;
  private short yResolution;
  private short ttOption;
  private short collate;
  private String formName = "";
  private int bitsPerPixel;
  private int pixelWidth;
  private int pixelHeight;
  private int mediaType;
  private int ditherType;
  
  /**
   * @return the size of the structure including the extra data bytes
   */
  public final long getDataSize() {
    // For example, 32 extra data bytes give 0xDC + 32 = 252.
    return getExtraDataSize() + 0xDC;
  }

  /**
   * Writes the structure followed by the extra data bytes
   * @param out the stream to write to
   * @throws IOException if writing fails
   */
  public final void writeTo(OutputStream out) throws IOException {
    // Field order and widths here are the wire layout. The extra data size goes in the header, and
    // the bytes themselves follow at the very end.
    LittleEndianWriter xout = new LittleEndianWriter(out);
    final int extraSize = getExtraDataSize();
    xout.writeFixedString(deviceName);
    xout.writeShort(specVersion);
    // driverVersion, structSize and the extra size are int fields but are written as shorts.
    xout.writeShort(driverVersion);
    xout.writeShort(structSize);
    xout.writeShort(extraSize);
    xout.writeInt(fields);
    xout.writeShort(orientation);
    xout.writeShort(paperSize);
    xout.writeShort(paperLength);
    xout.writeShort(paperWidth);
    xout.writeShort(scale);
    xout.writeShort(copies);
    xout.writeShort(defaultSource);
    xout.writeShort(printQuality);
    xout.writeShort(color);
    xout.writeShort(duplex);
    xout.writeShort(yResolution);
    xout.writeShort(ttOption);
    xout.writeShort(collate);
    xout.writeFixedString(formName);
    // unused fields are written as zero
    xout.writeShort(0);
    xout.writeInt(0);
    xout.writeInt(0);
    xout.writeInt(0);
    xout.writeInt(bitsPerPixel);
    xout.writeInt(0);
    xout.writeInt(pixelWidth);
    xout.writeInt(pixelHeight);
    xout.writeInt(mediaType);
    xout.writeInt(ditherType);
    xout.writeInt(0);
    xout.writeInt(0);
    xout.writeInt(0);
    xout.writeInt(0);
    if (extraData != null) {
      xout.write(extraData);
    }
  }

  /**
   * @param collateEnabled the flag to be set
   */
  public final void setCollate(boolean collateEnabled) {
    // DM_COLLATE
    fields |= 0x8000;
    collate = collateEnabled
        ? (short) 1
        : (short) 0;
  }

  /**
   * Sets a custom paper width and length
   * @param width the paper width
   * @param length the paper length
   */
  public final void setPaperSize(final int width, final int length) {
    // set DM_PAPERLENGTH | DM_PAPERWIDTH, clear DM_PAPERSIZE
    fields |= 0xC;
    fields &= ~0x2;
    // Both values are cast to short, so only the low 16 bits are kept.
    paperWidth = (short) width;
    paperLength = (short) length;
  }

  /**
   * @param orientationPortrait true for portrait orientation
   */
  public final void setOrientation(boolean orientationPortrait) {
    // DM_ORIENTATION
    fields |= 0x1;
    orientation = orientationPortrait
        ? (short) 1
        : (short) 2;
  }

  /**
   * Sets the number of copies to be printed
   * @param copies the number of copies.
   */
  public final void setCopies(int copies) {
    // DM_COPIES
    fields |= 0x100;
    // The cast to short stores 70000 copies as 4464.
    this.copies = (short) copies; 
  }

  /**
   * @param duplex one of the values 1, 2 or 3
   */
  public final void setDuplex(short duplex) {
    // Any other value is logged and leaves both the flag bit and the stored value unchanged.
    switch (duplex) {
    case 1:
    case 2:
    case 3:
      // DM_DUPLEX
      fields |= 0x1000;
      this.duplex = duplex;
      break;
    default:
      ApplicationLog.warn("Invalid dmDuplex value - ignoring");
      break;
    }
  }

  /**
   * @param color true for color, false for monochrome
   */
  public final void setColor(boolean color) {
    // DM_COLOR
    fields |= 0x800;
    this.color = color
        ? (short) 2
        : (short) 1;
  }

  /**
   * @param mediaType one of the values 1, 2 or 3
   */
  public final void setMediaType(short mediaType) {
    switch (mediaType) {
    case 1:
    case 2:
    case 3:
      // DM_MEDIATYPE
      fields |= 0x2000000;
      this.mediaType = mediaType;
      break;
    default:
      ApplicationLog.warn("Invalid DMMediaType value - ignoring");
      break;
    }
  }

  /**
   * Force automatic selection
   */
  public final void setDefaultSourceAuto() {
    // DM_DEFAULTSOURCE
    fields |= 0x200;
    defaultSource = 7;
  }

  public final void setPrintQualityHigh() {
    // DM_PRINTQUALITY
    fields |= 0x400;
    printQuality = -4;
  }
  
  public final boolean equals(Object obj) {
    boolean result = false;
    // Equal only when every setting, both names and the extra data bytes match; the names may be
    // null on both sides.
    if (obj != null && obj instanceof DevMode) {
      DevMode that = (DevMode) obj;
      result = this.sameSettings(that)
          && stringsEqual(that.deviceName, this.deviceName)
          && stringsEqual(that.formName, this.formName)
          && Arrays.equals(this.extraData, that.extraData);
    }
    return result;
  }
  
  /*
   * The extra data bytes following this private devMode structure.
   */
  private byte[] extraData = EMPTY_BYTES;
  
  /**
   * Returns true if all settings excepting the device name, the
   * form name, or the contents of the extra data, which should be equal.
   * @param that the DevMode instance to be compared
   * @return true if all settings excepting the names or extra data which should be equal.
   */
  private boolean sameSettings(DevMode that) {
    return that.specVersion == this.specVersion &&
        that.driverVersion == this.driverVersion &&
        that.structSize == this.structSize &&
        that.fields == this.fields &&
        that.orientation == this.orientation &&
        that.paperSize == this.paperSize &&
        that.paperLength == this.paperLength &&
        that.paperWidth == this.paperWidth &&
        that.scale == this.scale &&
        that.copies == this.copies &&
        that.defaultSource == this.defaultSource &&
        that.printQuality == this.printQuality &&
        that.color == this.color &&
        that.duplex == this.duplex &&
        that.yResolution == this.yResolution &&
        that.ttOption == this.ttOption &&
        that.collate == this.collate &&
        that.bitsPerPixel == this.bitsPerPixel &&
        that.pixelWidth == this.pixelWidth &&
        that.pixelHeight == this.pixelHeight &&
        that.mediaType == this.mediaType &&
        that.ditherType == this.ditherType;
  }

  /**
   * Returns true if both strings are null or equal otherwise false
   * @param a the first string
   * @param b the second string
   * @return true if both strings are null or equal otherwise false
   */
  private static boolean stringsEqual (String a, String b) {
    boolean result;
    if (a != null)
      result = b != null && a.equals (b);
    else
      result = b == null;
      return result;
  }

  /**
   * @return number of bytes needed to store the extra data bytes
   */
  private int getExtraDataSize() {
    // Null extra data counts as zero bytes, and writeTo then writes none.
    return this.extraData != null
        ? this.extraData.length
        : 0;
  }

  /**
   * extraData is left out, so equal objects still get equal hashes. Short fields are paired as low
   * and high halves of one int, and a negative short such as printQuality -4 sign-extends into the
   * high half.
   */
  public final int hashCode() {
    return 
        (deviceName != null ? deviceName.hashCode() : 0)
        ^ specVersion
        ^ driverVersion
        ^ structSize
        ^ fields
        ^ (orientation | (paperSize << 16))
        ^ (paperLength | (paperWidth << 16))
        ^ (scale | (copies << 16))
        ^ (defaultSource | (printQuality << 16))
        ^ (color | (duplex << 16))
        ^ (yResolution | (ttOption << 16))
        ^ collate
        ^ (formName != null ? formName.hashCode() : 0)
        ^ bitsPerPixel
        ^ (pixelWidth << 2)
        ^ (pixelHeight << 5)
        ^ (mediaType << 8)
        ^ (ditherType << 10);
  }
}
