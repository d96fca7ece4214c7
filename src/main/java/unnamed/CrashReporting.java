/*
 * Installs one process-wide default uncaught-exception handler on the first setReporter call;
 * later calls only swap the reporter it notifies. The handler passes each error to the reporter
 * and then to whatever default handler existed before installation.
 */
package unnamed;

/**
 * Hands every uncaught exception to the installed reporter, then to the handler that was there
 * before.
 */
public final class CrashReporting {
   /**
    * Volatile so the handler, which reads it without the lock, sees the latest reporter.
    */
   private static volatile CrashReporter reporter;
   private static Thread.UncaughtExceptionHandler previous;
   private static boolean installed;

   public static synchronized void setReporter(CrashReporter newReporter) {
      reporter = newReporter;
      // installed makes previous captured only once, so the handler never chains to itself.
      if (!installed) {
         installed = true;
         previous = Thread.getDefaultUncaughtExceptionHandler();
         Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
               CrashReporter current = reporter;
               // After setReporter(null), only the earlier handler still sees errors.
               if (current != null) {
                  current.report(thread, error);
               }
               if (previous != null) {
                  previous.uncaughtException(thread, error);
               }
            }
         });
      }
   }
}
