/*
 * Combines two ImageData sources into one image. The first source supplies the colour type, table
 * bits and component count, and the second source supplies the mask bit depth. The image size is
 * the larger of each dimension. openImageStream returns a MaskedImageStream that reads both
 * sources, so the sources must be set through the two-argument constructor before any stream is
 * opened.
 */
package unnamed;

import java.io.InputStream;

public final class CompositeImageReader extends ImageData {
   ImageData firstSource;
   ImageData secondSource;
   int maskBitDepth;

   CompositeImageReader(ImageData first, ImageData second) {
      super((byte)100);
      this.initSources(first, second);
   }

   public CompositeImageReader() {
      super((byte)100);
   }

   /**
    * Size is taken as the maximum on each axis, so sources of 100x50 and 80x60 give 100x60, and
    * the stream scales whichever source differs from that.
    */
   private final void initSources(ImageData first, ImageData second) {
      this.firstSource = first;
      this.secondSource = second;
      this.maskBitDepth = this.secondSource.colorTableBits;
      this.colorType = this.firstSource.colorType;
      this.colorTableBits = this.firstSource.colorTableBits;
      this.componentCount = this.firstSource.componentCount;
      this.width = Math.max(this.firstSource.width, this.secondSource.width);
      this.height = Math.max(this.firstSource.height, this.secondSource.height);
   }

   @Override
   protected final InputStream openImageStream(boolean useDecoder) {
      return new MaskedImageStream(this);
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
      return defaultColorSpaceNames;
   }

   @Override
   public final int[] getBitSizes() {
      return defaultBitSizes;
   }
}
