package unnamed;

/**
 * OIDs under which printers report their IEEE-1284 device id.
 */
public final class SnmpOids {
    /** PWG Printer Port Monitor MIB (ppmPrinterIEEE1284DeviceId.1), then HP's private device id. */
    public static final String[] deviceIdOids = {
        ".1.3.6.1.4.1.2699.1.2.1.2.1.1.3.1",
        ".1.3.6.1.4.1.11.2.3.9.1.1.7.0"
    };

    private SnmpOids() {
    }
}
