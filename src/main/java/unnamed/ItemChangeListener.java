/*
 * Callback interface that receives one printer session that has changed.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemChanged(PrinterSession printerSession);
}
