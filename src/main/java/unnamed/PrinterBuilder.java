package unnamed;

/**
 * Builds the network printer the user adds by address. Without a name the address names it.
 */
public final class PrinterBuilder {
    private PrinterBuilder() {
    }

    public static Printer2 create(String name, String address, String macAddress) {
        String printerName = name != null && name.trim().length() > 0 ? name : address;
        return new NetworkPrinter(printerName, printerName, address, macAddress);
    }
}
