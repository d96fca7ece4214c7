/*
 * Events the adapter reports: data loaded, printer added, printer deleted.
 */
package unnamed;

public interface PrinterListCallbacks {

    public abstract void onPrinterDeleted();

    public abstract void onPrinterAdded();

    public abstract void onDataLoaded();
}
