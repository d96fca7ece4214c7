package unnamed;

/**
 * PRINTER_INFO_2 as the Windows spooler returns it: thirteen string pointers (server, printer,
 * share, port, driver, comment, location, devmode, separator file, print processor, data type,
 * parameters, security descriptor), then the attributes and status words.
 */
public final class FormatsEntry extends PrinterInfo {

    FormatsEntry(byte[] data) {
        super(data, 2);
    }

    /** The print processor, whose data types EnumPrintProcessorDatatypes lists. */
    public String getDataTypesKey() {
        return readString(36);
    }
}
