/*
 * Parses a GIF stream into ImageData. It checks the magic and version bytes and reads the logical
 * screen flags and global colour table. It then reads a single frame with GifFrameReader and
 * copies that frame's size, palette, LZW data blocks and interlace flag into this object.
 * openImageStream later decodes pixels either with an attached decoder or by chaining the frame's
 * data blocks through LZW decoding, optional de-interlacing and pixel packing. Blocks are reset
 * before each decode, so the stream can be opened more than once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class GifImageReader extends ImageData {
   /**
    * Expected bytes for the signature and the two accepted versions. Each is three bytes long,
    * matching the buffers sized from them.
    */
   private static final byte[] GIF_MAGIC = new byte[]{71, 73, 70};
   private static final byte[] VERSION_87A = new byte[]{56, 55, 97};
   private static final byte[] VERSION_89A = new byte[]{56, 57, 97};
   private final byte[] headerBuffer;
   private final byte[] versionBuffer;
   private boolean hasGlobalColorTable;
   private int globalColorTableSize;
   private byte[] globalColorTable;
   private boolean interlaced;
   private int lzwMinCodeSize;
   private final List frames;
   private List blocks;

   public GifImageReader() {
      super((byte)4);
      this.headerBuffer = new byte[GIF_MAGIC.length];
      this.versionBuffer = new byte[VERSION_87A.length];
      this.frames = new ArrayList();
   }

   GifImageReader(ByteSource source) throws FontException {
      super((byte)4);
      this.headerBuffer = new byte[GIF_MAGIC.length];
      this.versionBuffer = new byte[VERSION_87A.length];
      this.frames = new ArrayList();
      // Parsing happens at construction, so a bad stream fails here with a FontException.
      this.initFromStream(source);
   }

   private void initFromStream(ByteSource source) throws FontException {
      this.source = source;
      this.loaded = true;
      this.getSource();
      // GIF stores multi-byte fields little-endian.
      source.setLittleEndian(true);
      // Parsing and later reseeks start from this offset, not from byte 0.
      this.dataOffset = source.getPosition();
      this.parseGifBlocks(source);
      this.colorSpaceName = "RGB PAL";
      this.setImageMode(4);
   }

   public static final boolean isGifStream(ByteSource source) {
      // The header check consumes bytes, so the position is restored afterwards and the caller can
      // then parse from the same place.
      long position = source.getPosition();
      boolean isGif = checkGifHeader(source);

      try {
         source.seek(position, 0);
      } catch (ClosedStreamException | IOException e) {
         ApplicationLog.logException(e);
      }

      return isGif;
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
      return new String[]{this.colorSpaceName};
   }

   @Override
   public final int[] getBitSizes() {
      int[] sizes = defaultBitSizes;
      // If the palette depth differs from the default and is at most 8, that depth is reported
      // first and the default second.
      return this.colorTableBits != sizes[0] && this.colorTableBits <= 8 ? new int[]{this.colorTableBits, defaultBitSizes[0]} : sizes;
   }

   private static boolean checkGifHeader(ByteSource source) {
      boolean isGif = false;

      try {
         byte[] header = new byte[GIF_MAGIC.length];
         source.read(header);
         isGif = true;

         int i;
         for(i = 0; i < header.length; ++i) {
            if (header[i] != GIF_MAGIC[i]) {
               isGif = false;
               break;
            }
         }

         if (isGif) {
            header = new byte[VERSION_87A.length];
            source.read(header);

            for(i = 0; i < VERSION_87A.length; ++i) {
               // Each byte may match either version's byte at that index.
               if (header[i] != VERSION_87A[i] && header[i] != VERSION_89A[i]) {
                  return false;
               }
            }
         }
      } catch (EOFException e) {
         // A source too short to hold a header is simply not a GIF.
         isGif = false;
      } catch (IOException e) {
         ApplicationLog.logException(e);
         isGif = false;
      } catch (ClosedStreamException e) {
         ApplicationLog.logException(e);
         isGif = false;
      }

      return isGif;
   }

   private void parseGifBlocks(ByteSource source) throws FontException {
      try {
         source.seek(this.dataOffset, 0);
         source.read(this.headerBuffer);

         int i;
         for(i = 0; i < this.headerBuffer.length; ++i) {
            if (this.headerBuffer[i] != GIF_MAGIC[i]) {
               throw new FontException("Image is not a GIF");
            }
         }

         source.read(this.versionBuffer);

         // Counts the leading bytes that match the first version. A full match skips the second
         // check.
         for(i = 0; i < this.versionBuffer.length && this.versionBuffer[i] == VERSION_87A[i]; ++i) {
         }

         if (i < this.versionBuffer.length) {
            for(i = 0; i < this.versionBuffer.length; ++i) {
               if (this.versionBuffer[i] != VERSION_89A[i]) {
                  throw new FontException("Unsupported GIF version");
               }
            }
         }

         // logical screen width and height
         source.readUnsignedShort();
         source.readUnsignedShort();
         byte flags = source.readByte();
         // background colour index and pixel aspect ratio
         source.readByte();
         source.readByte();
         this.hasGlobalColorTable = (flags & 128) != 0;
         // The low three flag bits plus one give the table depth. For example, a field of 2 gives
         // 3 bits and 8 entries.
         int colorBits = (flags & 7) + 1;
         this.globalColorTableSize = 1 << colorBits;

         // round the bit depth up to a power of two
         this.colorTableBits = 1;
         // For 3 bits the loop runs with remaining 2 and then 1, giving 4. Depths 1 and 2 stay as
         // they are, and 5 to 8 become 8.
         for(int remaining = colorBits - 1; remaining > 0; remaining >>= 1) {
            this.colorTableBits <<= 1;
         }

         if (this.hasGlobalColorTable) {
            // The array is sized by the rounded depth but filled only to the real table size. With
            // 3 bits, 16 entries are allocated, 24 bytes are read and the rest stay zero.
            this.globalColorTable = new byte[(1 << this.colorTableBits) * 3];
            source.readFully(this.globalColorTable, this.globalColorTableSize * 3);
         }

         try {
            // Only one frame is read. If the data ends inside it, frames stays empty and the check
            // below reports missing image data.
            GifFrameReader frame = new GifFrameReader(source);
            this.frames.add(frame);
         } catch (EOFException e) {
            ApplicationLog.logDebug("No more images");
         }

         if (this.frames.size() == 0) {
            throw new FontException("Missing image data");
         }

         this.loadFirstFrame();
      } catch (ClosedStreamException e) {
         ApplicationLog.logException(e);
         throw new FontException("GIF stream closed");
      } catch (FontException e) {
         ApplicationLog.logException(e);
         throw e;
      } catch (IOException e) {
         ApplicationLog.logException(e);
         throw new FontException("GIF read error");
      }

   }

   @Override
   protected final InputStream openImageStream(boolean useDecoder) {
      InputStream stream = null;
      if (this.decoder != null && useDecoder) {
         stream = this.decoder.decode(new BufferedSourceStream(this.getSource(), 1024), false, this.colorSpaceName.equalsIgnoreCase("GRAY") || this.grayscale);
         if (stream != null) {
            // Decoder output skips post-processing. A null result falls through to the built-in
            // pixel stream.
            this.setPostProcess(false);
         }
      }

      return stream == null ? this.createPixelStream() : stream;
   }

   private final InputStream createPixelStream() {
      // Each DataBlockStream counts the bytes it has consumed. Resetting makes each one seek back
      // to its own start on its next read.
      this.resetBlocks();
      ChainedBlockStream blockStream = new ChainedBlockStream(this.blocks);
      LzwInputStream lzwStream = new LzwInputStream(blockStream, this.lzwMinCodeSize);
      InputStream stream = lzwStream;
      if (this.interlaced) {
         try {
            try {
               // The interlace stream buffers passes from the LZW output while it is built. If
               // that fails, the plain LZW stream is used instead.
               stream = new InterlaceStream(lzwStream, this.width, this.height);
            } catch (IOException e) {
               throw new FontException("Interlace IO exception");
            }
         } catch (FontException e) {
            ApplicationLog.logException(e);
            stream = lzwStream;
         }
      }

      // Depths below 8 are wrapped in a PackedPixelStream for the image width.
      if (this.colorTableBits < 8) {
         stream = new PackedPixelStream(stream, this.colorTableBits, this.width);
      }

      return stream;
   }

   private void loadFirstFrame() throws FontException {
      if (this.frames.size() < 0) {
         throw new IllegalArgumentException("GIF Image request out of range");
      } else {
         GifFrameReader frame = (GifFrameReader)this.frames.get(0);
         this.width = frame.getWidth();
         this.height = frame.getHeight();
         this.colorType = 3;
         this.componentCount = 1;
         if (frame.getLocalColorTable()) {
            // A local colour table replaces the global depth set during header parsing.
            this.colorTableBits = frame.getColorTableBits();
            this.buildColorTable(frame.getColorTable());
         } else {
            this.buildColorTable(this.globalColorTable);
         }

         this.blocks = frame.getDataBlocks();
         this.interlaced = frame.getInterlaced();
         this.lzwMinCodeSize = frame.getLzwMinCodeSize();
      }
   }

   private void buildColorTable(byte[] table) throws FontException {
      if (table == null) {
         throw new FontException("Missing colour table data");
      } else {
         // The table holds interleaved triples. Entry e takes bytes 3e, 3e+1 and 3e+2, one for
         // each of the three channels.
         this.palette = new int[3][table.length / 3];
         int offset = 0;

         for(int entry = 0; entry < this.palette[0].length; ++entry) {
            for(int channel = 0; channel < 3; ++channel) {
               this.palette[channel][entry] = table[offset++];
            }
         }

         // This counts every allocated entry, including padding. For example, a 3-bit table gives
         // 16.
         this.paletteSize = this.palette[0].length;
      }
   }

   private void resetBlocks() {
      if (this.blocks != null) {
         for(int i = 0; i < this.blocks.size(); ++i) {
            ((DataBlockStream)this.blocks.get(i)).reset();
         }
      }

   }
}
