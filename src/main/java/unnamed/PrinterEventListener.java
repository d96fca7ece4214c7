package unnamed;

/**
 * Callbacks for a printer's updated capabilities, per-item state change and full refresh.
 */
public interface PrinterEventListener {
    void onCapsUpdated(PrinterSession printerSession);

    void onItemStateChanged(PrinterSession printerSession, boolean z);

    void onRefresh();
}
