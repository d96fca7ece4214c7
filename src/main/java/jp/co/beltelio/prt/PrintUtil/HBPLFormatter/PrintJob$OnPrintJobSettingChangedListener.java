/*
 * Callback interface with three notifications, each passed the PrintJob whose disabled pages,
 * colour space or layout changed.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public interface PrintJob$OnPrintJobSettingChangedListener {
    void onPrintJobDisabledPageChanged(PrintJob printJob);

    void onPrintJobColorSpaceChanged(PrintJob printJob);

    void onPrintJobLayoutChanged(PrintJob printJob);
}
