/*
 * Reads a JPEG held in a ByteSource. detectFormat classifies the bytes as JFIF, Exif or a bare
 * marker stream. readJpegInfo scans the markers for frame size, component count and the Adobe
 * transform flag, and parseFrameHeader turns those into width, height and colour type. Byte reads
 * are signed, so a 0xFF byte compares as -1. openStream serves the compressed bytes through the
 * stream filter, while openImageStream passes them to the decoder to get pixels.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class JpegImageReader extends ImageData {
   /**
    * Holds the result of detectFormat: 0 is unknown, 1 JFIF, 2 Exif and 3 a bare marker stream;
    * parseFrameHeader runs only for 1 to 3.
    */
   private byte formatType = 0;
   private boolean done;
   private StreamFilter filter;
   int frameMarker;

   public JpegImageReader() {
      super((byte)1);
      this.frameMarker = 0;
   }

   JpegImageReader(ByteSource source) {
      super((byte)1);
      this.frameMarker = 0;
      this.initFromStream(source);
   }

   /**
    * The data offset is taken before detection because detectFormat and the checks under it move
    * the source position. A header rejected by parseFrameHeader is logged, and setup still
    * completes.
    */
   private void initFromStream(ByteSource source) {
      this.encoding = 2;
      this.source = source;
      this.loaded = true;
      this.getSource();
      this.source.setLittleEndian(false);
      this.dataOffset = this.source.getPosition();
      formatType = detectFormat(this.source);

      try {
         this.parseFrameHeader();
      } catch (UnsupportedFormatException e) {
         ApplicationLog.logException(e);
      }

      this.finishSetup();
      this.colorTableBits = 8;
      // Only this constructor path sets the filter, so a reader built with the no-argument
      // constructor gets unfiltered bytes from createJpegStream.
      this.filter = new JpegStreamFilter();
   }

   @Override
   public final InputStream openStream(int mode) {
      Object stream;
      // Modes 0 and 2 return the compressed JPEG bytes; every other mode is left to ImageData.
      switch(mode) {
      case 0:
      case 2:
         stream = this.createJpegStream();
         break;
      default:
         stream = super.openStream(mode);
      }

      return (InputStream)stream;
   }

   private InputStream createJpegStream() {
      // Buffers the source 1024 bytes at a time before the filter wraps it.
      Object stream = new BufferedSourceStream(this.getSource(), 1024);
      if (this.filter != null) {
         stream = this.filter.wrap((InputStream)stream);
      }

      return (InputStream)stream;
   }

   public final int getFrameMarker() {
      return this.frameMarker;
   }

   private final void parseFrameHeader() throws UnsupportedFormatException {
      if (formatType == 1 || formatType == 2 || formatType == 3) {
         JpegFrameInfo info = readJpegInfo(this.source);
         this.width = info.width;
         this.height = info.height;
         this.frameMarker = info.frameMarker;
         this.componentCount = info.componentCount;
         // Only one or three components are accepted. Three components become colour type 6, or
         // type 4 when the Adobe segment carried transform 0. Any other count throws.
         switch(this.componentCount) {
         case 1:
            this.colorType = 1;
            return;
         case 3:
            this.colorType = 6;
            if (info.adobeTransform == 0) {
               this.colorType = 4;
            }

            return;
         default:
            throw new UnsupportedFormatException();
         }
      }
   }

   /**
    * Walks the marker segments until it reads a start-of-frame marker, meets a length under 2 or
    * runs out of data. Fields it does not find keep the JpegFrameInfo defaults, and I/O failures
    * are logged rather than thrown.
    */
   private static final JpegFrameInfo readJpegInfo(ByteSource source) {
      JpegFrameInfo info = new JpegFrameInfo();
      byte[] markerByte = new byte[1];
      boolean scanning = true;

      try {
         while(scanning) {
            markerByte[0] = 0;

            // skip to the next 0xFF marker prefix
            while(markerByte[0] != -1) {
               if (source.read(markerByte) <= 0) {
                  scanning = false;
                  break;
               }
            }

            // The byte after the 0xFF prefix is read unsigned so that it matches the positive case
            // labels.
            short marker = ByteHelper.unsignedByte(source.readByte());
            switch(marker) {
            // start-of-frame markers
            case 192:
            case 193:
            case 194:
            case 195:
            case 197:
            case 198:
            case 199:
            case 201:
            case 202:
            case 203:
            case 205:
            case 206:
            case 207:
               info.frameMarker = marker;
               // The three discarded bytes are the segment length and the sample precision, which
               // come before height and width in a frame header.
               byte[] skipped = new byte[3];
               if (source.read(skipped) > 0) {
                  info.height = source.readUnsignedShort();
                  info.width = source.readUnsignedShort();
                  info.componentCount = source.readByte();
               }

               // Scanning stops at the first frame header, so any later frames are ignored.
               scanning = false;
               break;
            // These markers are passed over without reading a length, and the loop goes back to
            // searching for the next 0xFF.
            case 216:
            case 217:
            case 218:
               break;
            // APP14 segment, which may carry the Adobe colour transform flag
            case 238:
               int segmentLength = source.readUnsignedShort();
               // Only a 14-byte segment is examined: two length bytes, the five-byte identifier,
               // six bytes skipped by the seek, and the transform byte.
               if (segmentLength == 14) {
                  byte[] identifier = new byte[5];
                  source.read(identifier);
                  String name = new String(identifier);
                  if (name.equals("Adobe")) {
                     source.seek(6L, 1);
                     byte transform = source.readByte();
                     // Transform values other than 0 or 1 leave the default of -1 in place.
                     if (transform == 0 || transform == 1) {
                        info.adobeTransform = transform;
                     }
                  }
               }
               break;
            default:
               // The length counts its own two bytes, so a value of 16 skips 14 bytes of body. A
               // value below 2 cannot be a valid length, so scanning ends.
               int length = source.readUnsignedShort();
               if (length < 2) {
                  scanning = false;
               } else {
                  length -= 2;
                  source.seek((long)length, 1);
               }
            }
         }
      } catch (ClosedStreamException e) {
         ApplicationLog.logException(e);
      } catch (IOException e) {
         ApplicationLog.logException(e);
      }

      return info;
   }

   /**
    * Classifies the source and then seeks back to where it started, so a caller can test a stream
    * before reading it.
    */
   public static final boolean isJpegStream(ByteSource source) {
      boolean isJpeg = false;
      long position = source.getPosition();
      switch(detectFormat(source)) {
      case 1:
      case 2:
      case 3:
         isJpeg = true;
         break;
      default:
         isJpeg = false;
      }

      try {
         source.seek(position, 0);
      } catch (ClosedStreamException | IOException e) {
         ApplicationLog.logException(e);
      }

      return isJpeg;
   }

   private static final boolean isSoiMarker(ByteSource source) throws IOException, ClosedStreamException {
      // Each marker check consumes up to two bytes; && stops after the first byte when it is not
      // 0xFF.
      return isMarkerPrefix(source) && source.readByte() == -40;
   }

   private static final boolean isApp0Marker(ByteSource source) throws IOException, ClosedStreamException {
      return isMarkerPrefix(source) && source.readByte() == -32;
   }

   private static final boolean isApp1Marker(ByteSource source) throws IOException, ClosedStreamException {
      return isMarkerPrefix(source) && source.readByte() == -31;
   }

   // "JFIF" followed by a zero byte
   private static final boolean isJfifHeader(ByteSource source) throws IOException, FontException, ClosedStreamException {
      return source.readInt() == 1246120262 && source.readByte() == 0;
   }

   // "Exif" followed by a zero byte
   private static final boolean isExifHeader(ByteSource source) throws IOException, FontException, ClosedStreamException {
      return source.readInt() == 1165519206 && source.readByte() == 0;
   }

   private static final boolean isMarkerPrefix(ByteSource source) throws IOException, ClosedStreamException {
      return source.readByte() == -1;
   }

   /**
    * The segment length is read from just after the marker. Seeking to that position plus the
    * length lands on the next marker whether or not the header matched; for example, position 4
    * with length 16 reaches 20.
    */
   private static final boolean isJfif(ByteSource source) throws IOException, FontException, ClosedStreamException {
      boolean result;
      if (isSoiMarker(source) && isApp0Marker(source)) {
         long position = source.getPosition();
         int length = source.readUnsignedShort();
         result = isJfifHeader(source);
         source.seek(position + (long)length, 0);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Mirrors isJfif for the segment matched by isApp1Marker, checking it for the Exif header
    * instead.
    */
   private static final boolean isExif(ByteSource source) throws IOException, FontException, ClosedStreamException {
      boolean result;
      if (isSoiMarker(source) && isApp1Marker(source)) {
         long position = source.getPosition();
         int length = source.readUnsignedShort();
         result = isExifHeader(source);
         source.seek(position + (long)length, 0);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Accepts a stream that passes isSoiMarker and is then followed by any 0xFF byte. It rewinds to
    * offset 0 and rescans, and passes only with positive width and height and one or three
    * components, the same counts that parseFrameHeader accepts.
    */
   private static final boolean isRawJpeg(ByteSource source) throws IOException, ClosedStreamException {
      boolean result = true;
      if (isSoiMarker(source) && isMarkerPrefix(source)) {
         source.seek(0L, 0);
         JpegFrameInfo info = readJpegInfo(source);
         if (info.width > 0 && info.height > 0 && (info.componentCount == 1 || info.componentCount == 3)) {
            result = true;
         } else {
            result = false;
         }
      } else {
         result = false;
      }

      if (result) {
         source.seek(0L, 0);
      }

      return result;
   }

   /**
    * Tries JFIF, then Exif, then a bare stream, seeking back to the starting position before each
    * later try because every check consumes bytes. Reaching the end of data counts as not JPEG;
    * other failures are logged, and the format keeps whatever value was set so far.
    */
   private static final byte detectFormat(ByteSource source) {
      byte format = 0;
      source.setLittleEndian(false);
      long position = source.getPosition();

      try {
         if (isJfif(source)) {
            format = 1;
         } else {
            source.seek(position, 0);
            if (isExif(source)) {
               format = 2;
            } else {
               source.seek(position, 0);
               if (isRawJpeg(source)) {
                  format = 3;
               }
            }
         }
      } catch (EOFException e) {
         format = 0;
      } catch (IOException e) {
         ApplicationLog.logException(e);
      } catch (FontException e) {
         ApplicationLog.logException(e);
      } catch (ClosedStreamException e) {
         ApplicationLog.logException(e);
      }

      return format;
   }

   @Override
   public final InputStream getRawStream() {
      return null;
   }

   @Override
   protected final InputStream wrapStream(InputStream stream) {
      return stream;
   }

   @Override
   public final String[] getColorSpaceNames() {
      // A grayscale colour type also records the first gray name as colorSpaceName, which
      // openImageStream later reads.
      String[] names = ImageData.defaultColorSpaceNames;
      switch(this.colorType) {
      case 1:
         names = ImageData.grayColorSpaceNames;
         this.colorSpaceName = ImageData.grayColorSpaceNames[0];
         break;
      default:
         break;
      }

      return names;
   }

   @Override
   protected final InputStream openImageStream(boolean useDecoder) {
      // Pixels come back only when a decoder is set, useDecoder is true and the decoder lists
      // pixel type 1; otherwise the result is null. The grayscale argument is true when the
      // grayscale flag is set or the colour space name is GRAY in any letter case.
      if (this.decoder != null && useDecoder) {
         int[] types = this.decoder.getPixelInfo();

         for(int i = 0; i != types.length; ++i) {
            if (types[i] == 1) {
               return this.decoder.decode(this.createJpegStream(), false, this.grayscale || this.colorSpaceName.equalsIgnoreCase("GRAY"));
            }
         }
      }

      return null;
   }

   @Override
   public final StreamFilter getFilter() {
      return this.filter;
   }

   @Override
   public final int[] getBitSizes() {
      return ImageData.defaultBitSizes;
   }

   /**
    * Sets a flag that isDone reports; nothing else in this class reads it.
    */
   public final void setDone() {
      this.done = true;
   }

   public final boolean isDone() {
      return this.done;
   }
}
