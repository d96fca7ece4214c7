package unnamed;

/**
 * Holds the platform's rendering support, installed once at start-up by BasePrintApp. Support that
 * is also the OS rasterizer (PathRasterizer) becomes the drivers' rasterizer through
 * ColorProfileHolder; this must run before RasterPrintDriver or PclXlRenderer is loaded, as they
 * read the holder once.
 */
public abstract class RenderSupport {
   private static RenderSupport implementation;

   public static void setImplementation(RenderSupport newImplementation) {
      if (newImplementation != null) {
         implementation = newImplementation;
         if (newImplementation instanceof PathRasterizer) {
            ColorProfileHolder.setColorSpace((PathRasterizer) newImplementation);
         }
      }
   }
}
