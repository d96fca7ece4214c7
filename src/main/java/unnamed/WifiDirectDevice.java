/*
 * Printer entry for a Wi-Fi Direct target, identified by its inherited address. It creates a
 * WifiPortDriver as its backend and persists its state behind a tag-and-version header. visitImage
 * and visitText must agree on that header, because reading rejects any other tag or version.
 */
package unnamed;

import java.io.IOException;

public final class WifiDirectDevice extends AbstractPrinter {

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.WIFIDIRECT;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public String getName() {
        // Fixed string, so every instance reports the same name.
        return "D0FB5A5D-9387-4D47-9F7D-AFB98D3E8A88";
    }

    @Override
    public byte getTypeCode() {
        return 9;
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public void setOptions(EncryptedValue options) {
    }

    @Override
    public EncryptedValue getOptions() {
        return null;
    }

    @Override
    public String getDriverName() {
        return address;
    }

    @Override
    public String getHostName() {
        return "Wifi-Direct";
    }

    @Override
    public PortDriver createBackend() {
        // address becomes the driver's deviceId and label its initial sessionToken, which the
        // driver's flush later replaces.
        return new WifiPortDriver(address, label);
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isSameAs(Printer2 comparison) {
        // Other printer types never match; two distinct instances match when their addresses are
        // equal.
        return comparison instanceof WifiDirectDevice && (this == comparison || address.equals(comparison.getAddress()));
    }

    @Override
    public void visitImage(DataWriter writer) throws IOException {
        // The tag and version written here are the only pair visitText accepts; changing either
        // one on a single side makes saved data unreadable.
        PersistenceHelper.writeTagVersion(1347637321, 1, writer);
        writeState(writer);
    }

    private void restoreState(DataReader reader) throws IOException {
        readState(reader);
    }


    @Override
    public void visitText(DataReader reader) throws IOException {
        TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
        // A wrong tag, or any version other than 1, is logged and raised as IOException before any
        // state is read.
        if (tagVersion.tag != 1347637321) {
            ApplicationLog.error("Version tag missmatch");
            throw new IOException();
        } else if (tagVersion.version != 1) {
            ApplicationLog.error("Cannot restore version: " + Integer.toString(1347637321) + "_" + Integer.toString(tagVersion.version));
            throw new IOException();
        } else {
            restoreState(reader);
        }
    }
}
