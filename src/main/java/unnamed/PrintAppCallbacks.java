package unnamed;

/**
 * Callbacks of the print app, installed through AppCallbacksHolder.
 */
public final class PrintAppCallbacks {
}
