package unnamed;

/**
 * Holds the resource loader installed at start-up by BasePrintApp.
 */
public final class ResourceLoaderHolder {
   private static DefaultResourceLoader instance;

   public static void setLoader(DefaultResourceLoader value) {
      if (value != null) {
         instance = value;
      }
   }
}
