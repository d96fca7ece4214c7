/*
 * Looks up a value and native library names that an optional branding class may override, and
 * falls back to built-in defaults. The branding class is loaded by reflection on first use. If it
 * is absent, or anything fails while creating it, only the defaults apply.
 */
package unnamed;

public final class BrandingLoader {
   static boolean brandingLoaded;
   static BrandingModifier brandingModifier;

   // Loads the optional branding implementation once, if it is present on the classpath
   private static synchronized void init() {
      if(!brandingLoaded) {
         // Set before the attempt, so a failed load is not retried on later calls.
         brandingLoaded = true;

         try {
            Class brandingClass = Class.forName("com.syveza.printApp.BrandingModifierImpl");
            if(brandingClass != null) {
               brandingModifier = (BrandingModifier)brandingClass.newInstance();
            }
         } catch (Exception e) {
            brandingModifier = null;
         }
      }

   }

   public static int applyBranding(int defaultValue) {
      init();
      // When a modifier is present, its value replaces defaultValue entirely.
      return brandingModifier != null?brandingModifier.getBrandedValue():defaultValue;
   }

   public static String getLibraryName(LibraryId libraryId) {
      String libraryName = null;
      init();
      // A non-null branded name is returned for every library id, because the modifier is not told
      // which library is asked for; only a null answer falls through to the per-library defaults.
      if(brandingModifier != null) {
         libraryName = brandingModifier.getBrandedLibraryName();
      }

      if(libraryName == null) {
         switch(libraryId) {
         case LIBEPSONESCPR:
            libraryName = "epsonescpr";
            break;
         case LIBFREETYPE:
            libraryName = "freetype";
            break;
         case LIBIMAGEUTILS:
            libraryName = "imageutils";
            break;
         case LIBPDLCONV:
            libraryName = "pdlconv";
            break;
         case LIBPDLCONVJNI:
            libraryName = "pdlconvjni";
            break;
         case LIBSKIAMODIFIER:
            libraryName = "swi_skiaModifier";
            break;
         case LIBPRINTCANVAS:
            libraryName = "print_canvas";
            break;
         case LIBPRINTCANVAS_4_2:
            libraryName = "print_canvas_4_2";
            break;
         case LIBPRINTCANVAS_CUSTOM_19:
            libraryName = "customskia";
         }
      }

      return libraryName;
   }
}
