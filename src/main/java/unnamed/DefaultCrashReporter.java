package unnamed;

/**
 * Writes uncaught exceptions to the log.
 */
public final class DefaultCrashReporter implements CrashReporter {
   @Override
   public void report(Thread thread, Throwable error) {
      ApplicationLog.error("Uncaught exception in thread " + thread.getName(), error);
   }
}
