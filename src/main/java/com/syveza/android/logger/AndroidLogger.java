package com.syveza.android.logger;

import android.util.Log;

import unnamed.Log2;

/**
 * Sends the app's log (Log2) to android.util.Log.
 */
public final class AndroidLogger implements Log2.Sink {

   @Override
   public boolean isLoggable(String tag, int level) {
      return Log.isLoggable(tag, level);
   }

   @Override
   public void write(int level, String tag, String message, Throwable t) {
      String text = message != null ? message : "";
      if (t != null) {
         text = text + '\n' + Log.getStackTraceString(t);
      }
      Log.println(level, tag, text);
   }
}
