package unnamed;

/**
 * PRINTER_INFO_6 as the Windows spooler returns it: the printer's status word.
 */
public final class StatusEntry extends PrinterInfo {

    StatusEntry(byte[] data) {
        super(data, 6);
    }

    /** PRINTER_STATUS_* bits. */
    public int getStatus() {
        return readInt(0);
    }
}
