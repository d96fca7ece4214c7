/*
 * Orders printer sessions by printer name. Named printers come before unnamed ones, and host names
 * decide the order between two unnamed printers.
 */
package unnamed;

import java.util.Comparator;

final class PrinterNameComparator implements Comparator {
    final PrinterListAdapter adapter;

    private PrinterNameComparator(PrinterListAdapter printerlistadapter) {
        adapter = printerlistadapter;
    }

    PrinterNameComparator(PrinterListAdapter printerlistadapter, byte byte0) {
        this(printerlistadapter);
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        return compareByName((PrinterSession) obj, (PrinterSession) obj1);
    }

    private static int compareByName(PrinterSession printersession, PrinterSession printersession1) {
        Printer2 printer2 = printersession.getConnection().getPrinter();
        Printer2 printer2_1 = printersession1.getConnection().getPrinter();
        String s = printer2.getPrinterName();
        String s1 = printer2_1.getPrinterName();
        // compareTo is case-sensitive, so "Zebra" sorts before "alpha" because upper-case letters
        // come first.
        if (s != null && s1 != null)
            return s.compareTo(s1);
        // Example: "Office" against a null name gives -1, so the named printer comes first.
        if (s != null)
            return -1;
        if (s1 != null)
            return 1;
        else
            return printersession.getConnection().getPrinter().getHostName().compareTo(printersession1.getConnection().getPrinter().getHostName());
    }
}
