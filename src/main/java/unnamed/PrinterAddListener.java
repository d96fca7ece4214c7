package unnamed;

/**
 * Listener interface to invoke methods when the state of a printer addition changes.
 */
public interface PrinterAddListener {
  /**
   * Start the 'add printer' procedure.
   */
  void onStart();

  /**
   * Notification that the printer is not supported by this application.
   */
  void onUnsupported();

  /**
   * Notification that the printer was added.
   * @param printer The printer that was added.
   */
  void onAdded(PrinterSession printer);

  /**
   * Notification that the printer could not be added.
   * @param errorCode The code that applies to the failure.
   */
  void onFailed(int errorCode);
}
