package com.syveza.android.uihelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ApplicationLog;

/**
 * Web content for WebViews.
 */
public final class WebData {

   /**
    * Reads the whole stream as UTF-8 text and closes it; "" when it can't be read.
    */
   public static String j(InputStream in) {
      if (in == null) {
         return "";
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      try {
         int n;
         while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
         }
         return out.toString("UTF-8");
      } catch (IOException e) {
         ApplicationLog.logException(e);
         return "";
      } finally {
         try {
            in.close();
         } catch (IOException e) {
            ApplicationLog.logException(e);
         }
      }
   }
}
