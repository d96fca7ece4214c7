package unnamed;

/**
 * Handles values of type PrintSettings; registered with TypeHandlerRegistry.
 */
public final class PrintSettingsHandler {
}
