package unnamed;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces of the app's custom-font views, by family name (for example "sans-serif-light"), kept
 * once created. typeface is the face used where no name is given.
 */
public final class FontLoader {
   private static final FontLoader INSTANCE = new FontLoader();
   private static String fileName;

   public Typeface typeface = Typeface.DEFAULT;
   private final HashMap faces = new HashMap();

   private FontLoader() {
   }

   public static FontLoader getInstance() {
      return INSTANCE;
   }

   /**
    * The name of the document whose fonts are being loaded.
    */
   public static void setFileName(String name) {
      fileName = name;
   }

   /**
    * Null for a null name; callers then keep their current typeface.
    */
   public synchronized Typeface getTypeface(String name) {
      if (name == null) {
         return null;
      }
      Typeface face = (Typeface) this.faces.get(name);
      if (face == null) {
         face = Typeface.create(name, Typeface.NORMAL);
         this.faces.put(name, face);
      }
      return face;
   }
}
