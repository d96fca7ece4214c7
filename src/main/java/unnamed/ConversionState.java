package unnamed;

/**
 * What is known about the conversion in progress, for reporting a failure that
 * ConversionConfig.continueOnError turns into a message instead of an exception.
 */
public final class ConversionState {
    /** Notes about the input (e.g. its magic numbers) gathered before a failure. */
    public static String diagnostics;
    /** Message of the failure being reported. */
    public static String failureReason;
    private static CommandBuffer buffer;

    private ConversionState() {
    }

    /** Remembers the buffer whose playback is about to run. */
    public static void record(CommandBuffer commandBuffer) {
        buffer = commandBuffer;
    }

    /** Writes the failure into the output as a comment, so the job shows why it stopped. */
    public static void reportFailure(GraphicsOutput output) {
        DebugLog.logString(2, "Conversion failed: %s\n", String.valueOf(failureReason));
        if (output != null) {
            output.comment("Conversion failed: " + failureReason);
            if (diagnostics != null) {
                output.comment(diagnostics);
            }
        }
    }

    public static void clear() {
        diagnostics = null;
        failureReason = null;
        buffer = null;
    }
}
