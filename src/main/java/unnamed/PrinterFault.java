package unnamed;

/**
 * A page or one of its objects could not be drawn onto the printer. Unchecked: PrintDevice catches
 * it around calls that declare nothing, and Shape raises it from code that declares nothing.
 */
public class PrinterFault extends RuntimeException {

    public PrinterFault() {
    }
}
