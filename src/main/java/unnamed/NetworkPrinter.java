/*
 * Describes a network printer by address and an optional MAC label, builds its socket backend, and
 * saves or restores that state behind a tag and version header. visitImage and visitText must stay
 * in step: the header, the base state, then a flag and the encoded label.
 */
package unnamed;

import java.io.IOException;

/**
 * A printer on the network, reached by its address over LPD (515) or raw TCP (9100); the model
 * name comes from discovery. The label, when known, is the printer's MAC address.
 */
public final class NetworkPrinter extends AbstractPrinter {
    /**
     * Both are written first and checked on reading, so changing VERSION makes printers saved
     * earlier fail to restore.
     */
    private static final int TAG = 1313166368;
    private static final int VERSION = 1;

    private EncryptedValue options;

    public NetworkPrinter() {
    }

    NetworkPrinter(String friendlyName, String modelName, String address, String mac) {
        super(friendlyName, modelName);
        this.address = address;
        this.label = mac;
    }

    public static Printer2 create(String address, String modelName) {
        // Without a model name the address serves as both friendly and model name, so a printer
        // added by address alone is listed under that address.
        String model = modelName != null ? modelName : address;
        return new NetworkPrinter(model, model, address, null);
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.NETWORK;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public String getName() {
        return "2C3B0E4F-8A51-4E6A-9B7D-5D1F0A9C6E21";
    }

    @Override
    public byte getTypeCode() {
        return 1;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public void setOptions(EncryptedValue options) {
        this.options = options;
    }

    @Override
    public EncryptedValue getOptions() {
        return this.options;
    }

    @Override
    public String getDriverName() {
        return defaultName;
    }

    @Override
    public String getHostName() {
        return address;
    }

    /** The printer's MAC address, when it was known on adding. */
    public String getMacAddress() {
        return label;
    }

    @Override
    public PortDriver createBackend() {
        return new SocketPrinterLookup(address);
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isSameAs(Printer2 comparison) {
        // Printers match by address alone, so entries with different names but the same address
        // count as one; a printer of another class never matches.
        return comparison instanceof NetworkPrinter && (this == comparison || address.equals(comparison.getAddress()));
    }

    @Override
    public void visitImage(DataWriter writer) throws IOException {
        PersistenceHelper.writeTagVersion(TAG, VERSION, writer);
        writeState(writer);
        // The flag tells the reader whether a label follows, so a null MAC comes back as null.
        writer.writeBoolean(label != null);
        if (label != null) {
            writer.writeEncodedString(label);
        }
    }

    @Override
    public void visitText(DataReader reader) throws IOException {
        TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
        // A wrong tag or version throws before any state is read, leaving this object's fields as
        // they were.
        if (tagVersion.tag != TAG) {
            ApplicationLog.error("Version tag missmatch");
            throw new IOException();
        } else if (tagVersion.version != VERSION) {
            ApplicationLog.error("Cannot restore version: " + Integer.toString(TAG) + "_" + Integer.toString(tagVersion.version));
            throw new IOException();
        }
        readState(reader);
        label = reader.readBoolean() ? reader.readEncodedString() : null;
    }
}
