/*
 * Forwards each log call to the platform log, using the level directly as the Android priority.
 */
package com.syveza.android.logger;

import android.util.Log;

import unnamed.ApplicationLog;

/**
 * Sends the app's log (ApplicationLog) to android.util.Log.
 */
public final class AndroidLogger implements ApplicationLog.Sink {

   @Override
   public boolean isLoggable(String tag, int level) {
      return Log.isLoggable(tag, level);
   }

   @Override
   public void write(int level, String tag, String message, Throwable t) {
      String text = message != null ? message : "";
      // The stack trace is appended after a newline, so the message and the trace go out as one
      // entry.
      if (t != null) {
         text = text + '\n' + Log.getStackTraceString(t);
      }
      Log.println(level, tag, text);
   }
}
