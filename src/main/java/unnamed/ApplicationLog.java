/*
 * Every public method here passes a fixed level to one of two private helpers: enabled answers the
 * is*Enabled queries and write delivers messages. Both read the static sink and tag again on each
 * call, so setLogger and setTag can run at any time and apply from the next message on. Calling
 * is*Enabled first is optional, and it only saves building a message that would be dropped.
 */
package unnamed;

/**
 * The app's static log. Messages go to the sink installed with setLogger (BasePrintApp installs
 * the Android one) under the tag set with setTag; with no sink installed they are dropped and
 * every is*Enabled answers false. Levels are those of android.util.Log.
 */
public final class ApplicationLog {
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;

    /** Where the messages go. */
    public interface Sink {
        boolean isLoggable(String tag, int level);

        void write(int level, String tag, String message, Throwable t);
    }

    private static Sink sink;
    /**
     * This tag is used until setTag replaces it; setTag stores whatever it is given, null
     * included, and the sink receives it as is.
     */
    private static String tag = "PrintApp";

    private ApplicationLog() {
    }

    public static void setLogger(Sink logger) {
        sink = logger;
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static String getTag() {
        return tag;
    }

    private static boolean enabled(int level) {
        // Reading the field once into a local means the null check and isLoggable use the same
        // sink object, even if setLogger swaps it in between.
        Sink s = sink;
        return s != null && s.isLoggable(tag, level);
    }

    private static void write(int level, String message, Throwable t) {
        Sink s = sink;
        // The level check is repeated here, so a message below the sink's threshold is never
        // written, whether or not the caller asked first.
        if (s != null && s.isLoggable(tag, level)) {
            s.write(level, tag, message, t);
        }
    }

    // Levels

    public static boolean isVerboseEnabled() {
        return enabled(VERBOSE);
    }

    public static boolean isVerbose() {
        return enabled(VERBOSE);
    }

    public static boolean isTraceEnabled() {
        return enabled(VERBOSE);
    }

    public static boolean isDebugEnabled() {
        return enabled(DEBUG);
    }

    public static boolean isDebug() {
        return enabled(DEBUG);
    }

    /**
     * Like the other unnamed queries near it, this answers for DEBUG only. A sink that allows INFO
     * but not DEBUG gets false here, while isInfoEnabled returns true.
     */
    public static boolean isEnabled() {
        return enabled(DEBUG);
    }

    public static boolean isLoggable() {
        return enabled(DEBUG);
    }

    public static boolean isLogEnabled() {
        return enabled(DEBUG);
    }

    public static boolean isLoggingEnabled() {
        return enabled(DEBUG);
    }

    public static boolean isInfoEnabled() {
        return enabled(INFO);
    }

    public static boolean isWarnEnabled() {
        return enabled(WARN);
    }

    public static boolean isErrorEnabled() {
        return enabled(ERROR);
    }

    // Messages

    public static void verbose(String message) {
        write(VERBOSE, message, null);
    }

    public static void trace(String message) {
        write(VERBOSE, message, null);
    }

    public static void debug(String message) {
        write(DEBUG, message, null);
    }

    public static void d(String message) {
        write(DEBUG, message, null);
    }

    public static void logDebug(String message) {
        write(DEBUG, message, null);
    }

    public static void info(String message) {
        write(INFO, message, null);
    }

    public static void i(String message) {
        write(INFO, message, null);
    }

    public static void logInfo(String message) {
        write(INFO, message, null);
    }

    public static void logMessage(String message) {
        write(INFO, message, null);
    }

    public static void warn(String message) {
        write(WARN, message, null);
    }

    public static void w(String message) {
        write(WARN, message, null);
    }

    public static void logWarning(String message) {
        write(WARN, message, null);
    }

    public static void error(String message) {
        write(ERROR, message, null);
    }

    public static void error(String message, Throwable t) {
        write(ERROR, message, t);
    }

    public static void logError(String message) {
        write(ERROR, message, null);
    }

    /**
     * Despite the plain name, both log(String) overloads write at ERROR, not INFO or DEBUG.
     */
    public static void log(String message) {
        write(ERROR, message, null);
    }

    public static void log(String message, Throwable t) {
        write(ERROR, message, t);
    }

    // Exceptions

    public static void error(Throwable t) {
        // String.valueOf calls the throwable's toString, so new IOException("disk full") is logged
        // as "java.io.IOException: disk full". A null throwable gives the message "null" instead
        // of a NullPointerException.
        write(ERROR, String.valueOf(t), t);
    }

    public static void logError(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }

    public static void log(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }

    public static void exception(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }

    /**
     * Unlike logException(Throwable), the caller's message replaces the throwable's text, and the
     * throwable still goes to the sink.
     */
    public static void logException(String message, Throwable t) {
        write(ERROR, message, t);
    }

    public static void logThrowable(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }

    public static void printException(Throwable t) {
        write(ERROR, String.valueOf(t), t);
    }
}
