package unnamed;

/**
 * A page or one of its objects could not be drawn onto the printer.
 */
public class PrinterFault extends Exception {

    public PrinterFault() {
    }
}
