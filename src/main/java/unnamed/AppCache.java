package unnamed;

import android.graphics.Picture;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps for a while, such as captured web pages.
 */
public final class AppCache {

   /**
    * Writes the picture to a new file in the temporary directory and returns its file:// URI, or
    * null when it can't be written.
    */
   public String savePicture(Picture picture) {
      FileOutputStream out = null;
      try {
         File file = File.createTempFile("Browser_", ".skia");
         out = new FileOutputStream(file);
         picture.writeToStream(out);
         return Uri.fromFile(file).toString();
      } catch (IOException e) {
         ApplicationLog.logException(e);
         return null;
      } finally {
         if (out != null) {
            try {
               out.close();
            } catch (IOException e) {
               ApplicationLog.logException(e);
            }
         }
      }
   }

   /**
    * Reads back a picture that savePicture wrote, by its file:// URI, or null when it can't be
    * read.
    */
   public Picture getPicture(String uri) {
      FileInputStream in = null;
      try {
         in = new FileInputStream(Uri.parse(uri).getPath());
         return Picture.createFromStream(in);
      } catch (IOException e) {
         ApplicationLog.logException(e);
         return null;
      } finally {
         IoUtils.closeQuietly(in);
      }
   }
}
