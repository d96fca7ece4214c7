/*
 * Describes a printer whose destination is the file path held in address. It reports itself local,
 * never busy and never default, and hands out a FilePort on that path as its backend. It is
 * persisted as a tag-and-version header followed by the inherited state, and reading checks that
 * header first.
 */
package unnamed;

import java.io.IOException;

/**
 * A printer that is a file: the job's bytes are written to the absolute path it was added with
 * (PrinterAdder, when AppEnvironment.allowsFilePrinters).
 */
public final class FilePrinter extends AbstractPrinter {
    private static final int TAG = 1179210828;
    private static final int VERSION = 1;

    public FilePrinter() {
    }

    /**
     * The name is passed twice to the superclass, and the path becomes the address that FilePort
     * writes to.
     */
    FilePrinter(String name, String path) {
        super(name, name);
        this.address = path;
    }

    @Override
    public ConnectionType getConnectionType() {
        return ConnectionType.FILE;
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    /** Restored through its class name. */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte getTypeCode() {
        return 10;
    }

    @Override
    public boolean isLocal() {
        return true;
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
        return defaultName;
    }

    @Override
    public String getHostName() {
        return "File";
    }

    @Override
    public PortDriver createBackend() {
        return new FilePort(address);
    }

    @Override
    public boolean isDefault() {
        return false;
    }

    @Override
    public boolean isSameAs(Printer2 comparison) {
        // Two file printers are the same when they write to the same path; a printer of any other
        // class never matches.
        return comparison instanceof FilePrinter && (this == comparison || address.equals(comparison.getAddress()));
    }

    @Override
    public void visitImage(DataWriter writer) throws IOException {
        PersistenceHelper.writeTagVersion(TAG, VERSION, writer);
        writeState(writer);
    }

    @Override
    public void visitText(DataReader reader) throws IOException {
        TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
        // A missing header, another tag or another version is rejected before any state is read.
        if (tagVersion == null || tagVersion.tag != TAG || tagVersion.version != VERSION) {
            ApplicationLog.error("Version tag missmatch");
            throw new IOException();
        }
        readState(reader);
    }
}
