package unnamed;

/**
 * Told of every exception that no thread caught.
 */
public interface CrashReporter {
   void report(Thread thread, Throwable error);
}
