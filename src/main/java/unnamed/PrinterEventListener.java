package unnamed;

/**
 * Callbacks for selection, per-item state change and full refresh.
 */
public interface PrinterEventListener {
    void onItemSelected(PrinterSession printerSession);

    void onItemStateChanged(PrinterSession printerSession, boolean z);

    void onRefresh();
}
