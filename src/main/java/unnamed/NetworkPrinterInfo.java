package unnamed;

import java.util.List;

/**
 * What a network printer told about itself when it was identified: its address, IEEE-1284 device
 * id, SNMP sysObjectID and description. The list setters fill a job's option lists from it through
 * the add* hooks, which subclasses that can ask the printer for more override.
 */
public abstract class NetworkPrinterInfo {
    protected final String address;
    protected final String deviceId;
    protected final String sysObjectId;
    protected final String description;
    /** The identity (database entry and 1284 fields), made at once: PrintSettings reads the field. */
    protected PrinterIdentity driverInfo;

    protected NetworkPrinterInfo(String address, String deviceId, String sysObjectId, String description) {
        this.address = address;
        this.deviceId = deviceId;
        this.sysObjectId = sysObjectId;
        this.description = description;
        getIdentity();
    }

    /**
     * Identifies the printer at the given address from the local interface; null when it does not
     * answer.
     */
    public static NetworkPrinterInfo create(String address, String localInterface, boolean refresh) {
        return PrinterDiscovery.discover(address, localInterface, refresh);
    }

    /** A state with nothing known, for a printer that was not identified. */
    public static NetworkPrinterInfo forName(String name) {
        return new NullPrinterState(name);
    }

    public synchronized PrinterIdentity getIdentity() {
        if (this.driverInfo == null) {
            if (this.deviceId != null) {
                this.driverInfo = PrinterIdentity.fromDeviceId(this.deviceId);
            } else if (this.sysObjectId != null) {
                this.driverInfo = PrinterIdentity.fromNameAndModel(this.description, this.sysObjectId);
            } else {
                this.driverInfo = PrinterIdentity.empty();
            }
        }
        return this.driverInfo;
    }

    public PrinterIdentity getDriverInfo() {
        return getIdentity();
    }

    /** True when the printer answered with its device id or sysObjectID. */
    public boolean isOnline() {
        return this.address != null && (this.deviceId != null || this.sysObjectId != null);
    }

    /** The most severe state the printer reports (getHighestStatus); empty when none is known. */
    public JobError getJobError() {
        PortStatus highest = getHighestStatus();
        return highest instanceof JobError ? (JobError) highest : new JobError();
    }

    public String getDescription() {
        return this.description;
    }

    public String getDisplayName() {
        return this.description != null ? this.description : this.address;
    }

    /** The reported state with the highest level (severity); null when none is known. */
    public PortStatus getHighestStatus() {
        return null;
    }

    // ---- option lists

    public void setFonts(List sink) {
        addCollateOptions(sink);
    }

    public void setPatterns(List sink) {
        addDeviceIdAttributes(sink);
    }

    public void setColorSpaces(List sink) {
        addDuplexOptions(sink);
    }

    public void setResources(List sink) {
        addMediaSizes(sink);
    }

    public void setHosts(List sink) {
        addCommands(sink);
    }

    // ---- hooks; nothing to add by default

    public void addCollateOptions(List sink) {
    }

    public void addDuplexOptions(List sink) {
    }

    public void addMediaSizes(List sink) {
    }

    public void addDeviceIdAttributes(List sink) {
    }

    public void addCommands(List sink) {
    }
}
