/*
 * Keeps one printer connection: an AbstractPrinter descriptor, a PortDriver session that is
 * reopened whenever it is null or aborted, a status object, and lists of device data fetched
 * lazily from the session. waitReady and refreshWithTimeout poll the session and turn its numeric
 * result into status code and state values. setOfflineMode swaps in a placeholder status and
 * blocks polling and fetching. Capability entries are loaded through loadCapabilities and matched
 * in checkCapability, which getDriver uses to pick a driver from DriverCatalog. visitImage and
 * visitText write and read the connection under a tag and version number; the readers for later
 * versions call the earlier ones in turn.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPOutputStream;

public final class PrinterConnection implements PrintService {
	/**
	 * Paper id used for the fallback PaperSize in getResources when the session reports no
	 * resources on a WIN_RPC connection.
	 */
	public static short resourceId;
	/**
	 * True while offline mode is on; polling, lazy fetches and close then do nothing.
	 */
	private boolean suspended;
	public int copyCount;
	public boolean pendingRefresh;
	/**
	 * When non-zero, it is read as one feature flag bit that overrides the loaded capabilities in
	 * matchesCapability.
	 */
	int errorCode;
	private boolean fetchRequested;
	/**
	 * Capability list used for matching; null until a load succeeds. It can also be a separate
	 * list read by visitText, which a failed load does not clear.
	 */
	private CapabilityList capabilities;
	/**
	 * Status saved by setOfflineMode while the placeholder status is in use.
	 */
	private JobError savedStatus;
	/**
	 * Reused buffer that loadCapabilities fills; capabilities points to it only after a complete,
	 * non-empty load.
	 */
	private final CapabilityList cachedCapabilities = new CapabilityList();
	/**
	 * Result of the last poll; 0 means ready, 1 to 6 are turned into status codes by toStatusCode.
	 */
	private int lastStatus = 1;
	private JobError status = new JobError();
	private final List errors = new ArrayList();
	private final List alerts = new ArrayList();
	private final List properties = new ArrayList();
	private final List features = new ArrayList();
	private final List resources = new ArrayList();
	private final List extended = new ArrayList();
	private final List flags = new ArrayList();
	private final int statusCount = 6;
	PrinterPageSettings settings = new PrinterPageSettings();
	public Date timestamp = new Date();
	private final PageData statusCallback;
	private String serverName = "";
	private int lastJob = -1;
	/**
	 * Cache for hasDriver: 0 not checked yet, 1 no driver found, 2 driver found.
	 */
	private int driverState = 0;
	/**
	 * One fetched flag per lazily loaded list, indexed by the slot number passed to needsFetch;
	 * all seven are saved and restored with the lists.
	 */
	private final boolean[] capabilitiesFetched = new boolean[7];
	public String connectionName;
	private AbstractPrinter descriptor;
	private PortDriver session;

	public PrinterConnection() {
		this.statusCallback = new PrinterFacade(this);
		this.initDefaults();
	}

	/**
	 * A null name becomes a default label; the session is opened at once from the printer.
	 */
	private PrinterConnection(AbstractPrinter printer, String name) {
		this.statusCallback = new PrinterFacade(this);
		this.initDefaults();
		this.connectionName = name;
		if (this.connectionName == null) {
			this.connectionName = "New connection";
		}

		this.descriptor = printer;
		// Unlike openSession, this calls the printer directly, so create must not be given a null
		// printer.
		this.session = this.descriptor.createBackend();
	}

	private void initDefaults() {
		this.errorCode = 0;
	}

	public static final PrinterConnection create(AbstractPrinter printer, String name) {
		return new PrinterConnection(printer, name);
	}

	@Override
	public final String toString() {
		return this.descriptor.getPrinterName();
	}

	@Override
	public final PrintOutput createOutput(JobListener listener) throws IOException {
		if (this.session == null || this.session.isAborted()) {
			this.session = openSession(this.descriptor);
		}

		return new PrintJobStream(this, listener, this.session);
	}

	@Override
	public final PrintStatus getCapabilities() {
		return this.status;
	}

	@Override
	public final synchronized boolean waitReady(int timeout, int retryInterval) {
		int newStatus;
		if (!this.suspended) {
			if (this.session == null || this.session.isAborted()) {
				this.session = openSession(this.descriptor);
			}

			newStatus = 1;
			if (this.session != null) {
				try {
					newStatus = this.session.writeRows(timeout, retryInterval);
					// A ready result after an earlier failure (state 4) reloads the spool status;
					// if createSpool returns null, the reset status is kept.
					if (newStatus == 0 && this.status.state == 4) {
						JobError jobError = this.session.createSpool();
						this.status.reset();
						if (jobError != null) {
							this.status = jobError;
						}
					}
				} catch (Exception e) {
					ApplicationLog.warn("Exception when checking Reachable");
					ApplicationLog.logException(e);
				}
			}

			if (newStatus != 0) {
				synchronized (this.status) {
					// Result 6 marks the printer's passcode complete and sets code -6 with state
					// 2; any other failure sets state 4 and, for example, result 3 gives code -4.
					if (newStatus == 6) {
						EncryptedValue passcode = this.getPrinter().getOptions();
						if (passcode != null) {
							passcode.markComplete();
						}

						this.status.code = -6;
						this.status.state = 2;
					} else {
						this.status.code = toStatusCode(newStatus);
						this.status.state = 4;
					}
				}
			}
		} else {
			newStatus = 0;
		}

		this.lastStatus = newStatus;
		return this.lastStatus == 0;
	}

	/**
	 * Fills slot 4 once: if a driver exists and its opened font is not duplex capable, one
	 * CopiesOption(0) is added instead of asking the session. If anything throws, the slot stays
	 * unfetched and the next call tries again.
	 */
	final synchronized List getErrors() {
		if (!this.suspended && this.needsFetch(4)) {
			FontOpener driverSetting = this.getDriver();

			try {
				if (driverSetting != null && !driverSetting.openFont(this.getPrinterId(), this.isDefaultFeature()).isDuplexCapable()) {
					this.errors.add(new CopiesOption(0));
				} else {
					this.session.setColorSpaces(this.errors);
				}

				this.capabilitiesFetched[4] = true;
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		return this.errors;
	}

	/**
	 * Fills slot 5 from the session; if it gives nothing and the driver's font reports color, one
	 * AlertEntry(1, true) is added.
	 */
	final synchronized List getAlerts() {
		if (!this.suspended && this.needsFetch(5)) {
			try {
				this.session.setFonts(this.alerts);
				if (this.alerts.isEmpty()) {
					FontOpener family = this.getDriver();
					if (family != null && family.openFont(this.getPrinterId(), this.isDefaultFeature()).isColor()) {
						this.alerts.add(new AlertEntry(1, true));
					}
				}

				this.capabilitiesFetched[5] = true;
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		return this.alerts;
	}

	/**
	 * Fills slot 1 from the session once per connection unless the fetch throws.
	 */
	final synchronized List getProperties() {
		if (!this.suspended && this.needsFetch(1)) {
			try {
				this.session.setImages(this.properties);
				this.capabilitiesFetched[1] = true;
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		return this.properties;
	}

	@Override
	public final synchronized List getDocumentPages() {
		if (!this.suspended && this.needsFetch(2)) {
			try {
				this.session.setPatterns(this.features);
				this.capabilitiesFetched[2] = true;
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		return this.features;
	}

	/**
	 * Fills slot 6, then returns the PaperSize ids in list order, narrowed by the driver's device
	 * table when a driver exists. Returns null when the list is empty or opening the driver fails.
	 */
	final synchronized short[] getResources() {
		if (!this.suspended && this.needsFetch(6)) {
			try {
				this.session.setResources(this.resources);
				this.capabilitiesFetched[6] = true;
				// A WIN_RPC connection with no reported sizes gets one PaperSize built from the
				// static resourceId.
				if (this.resources.isEmpty() && this.getPrinter().getConnectionType() == ConnectionType.WIN_RPC) {
					PaperSize family = new PaperSize(resourceId, MediaRegistry.lookup(resourceId));
					this.resources.add(family);
				}
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		short[] resourceIds = null;
		if (!this.resources.isEmpty()) {
			resourceIds = new short[this.resources.size()];
			int driver = 0;

			for (Iterator iterator = this.resources.iterator(); iterator.hasNext(); ++driver) {
				PaperSize resource = (PaperSize) iterator.next();
				resourceIds[driver] = resource.id;
			}

			FontOpener fontOpener = this.getDriver();
			if (fontOpener != null) {
				try {
					PrintDriver printDriver = fontOpener.openFont(this.getPrinterId(), this.isDefaultFeature());
					if (printDriver instanceof RasterPrintDriver) {
						// Makes sure the features are fetched before a raster driver gets the page
						// info picked from them.
						this.getDocumentPages();
						((RasterPrintDriver) printDriver).setPageInfo(ConfigEntry.select(this.features, DuplexMode.Alternative));
					}

					resourceIds = printDriver.getDeviceTable().filterSupported(resourceIds);
				} catch (IOException e) {
					ApplicationLog.logException(e);
					resourceIds = null;
				}
			}
		}

		return resourceIds;
	}

	// Maps a single feature flag bit to its capability code.
	private static int toFeatureCode(int featureFlag) {
		switch (featureFlag) {
			case 1:
				return 18;
			case 2:
				return 21;
			case 4:
				return 24;
			case 8:
				return 19;
			case 16:
				return 35;
			case 32:
				return 38;
			case 64:
				return 39;
			case 128:
				return 40;
			case 256:
				return 41;
			case 512:
				return 42;
			case 1024:
				return 45;
			case 2048:
				return 46;
			case 4096:
				return 47;
			case 8192:
				return 48;
			case 16384:
				return 50;
			case 32768:
				return 51;
			case 65536:
				return 52;
			case 131072:
				return 53;
			case 262144:
				return 54;
			case 524288:
				return 32;
			default:
				return -1;
		}
	}

	// Maps a capability code back to its feature flag bit, 0 if none.
	private static int fromFeatureCode(int featureCode) {
		switch (featureCode) {
			case 18:
				return 1;
			case 19:
				return 8;
			case 20:
			case 21:
				return 2;
			case 24:
				return 4;
			case 32:
				return 524288;
			case 35:
				return 16;
			case 38:
				return 32;
			case 39:
				return 64;
			case 40:
				return 128;
			case 41:
				return 256;
			case 42:
				return 512;
			case 45:
				return 1024;
			case 46:
				return 2048;
			case 47:
				return 4096;
			case 48:
				return 8192;
			case 50:
				return 16384;
			case 51:
				return 32768;
			case 52:
				return 65536;
			case 53:
				return 131072;
			case 54:
				return 262144;
			default:
				return 0;
		}
	}

	/**
	 * Looks up the driver only on the first call and caches the result in driverState, so a driver
	 * added later is not noticed by this method.
	 */
	final boolean hasDriver() {
		if (this.driverState == 0) {
			AbstractDeviceSetting driver = (AbstractDeviceSetting) this.getDriver();
			if (driver != null) {
				this.serverName = driver.getDescription();
				this.driverState = 2;
			} else {
				this.driverState = 1;
			}
		}

		return this.driverState == 2;
	}

	/**
	 * Checks capability code 27 with index -1 and no format through the normal capability path.
	 */
	private boolean isDefaultFeature() {
		return this.checkFeature(27, -1);
	}

	final boolean checkFeature(int featureCode, int deviceId) {
		return this.checkCapability(featureCode, deviceId, (String) null);
	}

	public final String getPrinterId() {
		return this.descriptor != null ? this.descriptor.getModelName() : null;
	}

	@Override
	public final void reset() {
		this.refreshWithTimeout(3000, 3);
	}

	/**
	 * Resets status, polls, and when ready replaces status with the session's spool status. A
	 * failing createSpool sets lastStatus to 1, which is then reported as code -2 with state 4.
	 */
	private void refreshWithTimeout(int timeout, int retryInterval) {
		if (!this.suspended) {
			if (this.session == null || this.session.isAborted()) {
				this.session = openSession(this.descriptor);
			}

			this.status.reset();
			if (this.session != null) {
				// Polls with fixed values; the timeout and retry arguments of this method are not
				// passed on.
				this.waitReady(3000, 3);
				if (this.lastStatus == 0) {
					try {
						JobError ex = this.session.createSpool();
						if (ex != null) {
							this.status = ex;
						}
					} catch (Exception e) {
						ApplicationLog.logException(e);
						this.lastStatus = 1;
					}
				}
			}

			// Result 6 is left as set by waitReady (code -6, state 2) rather than overwritten with
			// state 4.
			if (this.lastStatus != 0 && this.lastStatus != 6) {
				synchronized (this.status) {
					this.status.code = toStatusCode(this.lastStatus);
					this.status.state = 4;
				}
			} else if (AppEnvironment.isCapabilityRefreshEnabled() && !this.descriptor.isDefault() && this.lastStatus != 6) {
				this.loadCapabilities(false);
				if (this.capabilities != null) {
					AbstractDeviceSetting deviceSetting = (AbstractDeviceSetting) this.getDriver();
					if (deviceSetting != null) {
						this.serverName = deviceSetting.getDescription();
					}
				}
			}

			// A status still empty after all steps gets code 507.
			if (this.status.isEmpty()) {
				this.status.code = 507;
			}
		}
	}

	private static int toStatusCode(int internalStatus) {
		// For example 5 becomes 508 and 6 becomes -6; values outside 1 to 6 are logged and
		// reported as -2.
		switch (internalStatus) {
			case 1:
				return -2;
			case 2:
				return -3;
			case 3:
				return -4;
			case 4:
				return -5;
			case 5:
				return 508;
			case 6:
				return -6;
			default:
				ApplicationLog.error("Unexpected status value passed in");
				return -2;
		}
	}

	@Override
	public final void close() {
		if (!this.suspended) {
			synchronized (this.status) {
				this.status.reset();
			}
		}
	}

	@Override
	public final void setOptions(EncryptedValue passcode) {
		if (this.descriptor != null) {
			this.descriptor.setOptions(passcode);
		}

		if (this.session != null && !this.session.isAborted()) {
			this.session.setOptions(passcode);
		}

	}

	@Override
	public final PrintDevice createRenderer(JobListener renderCallback) {
		FontOpener driver = this.getDriver();
		if (driver != null) {
			PrintOutput stream = null;

			try {
				stream = this.createOutput(renderCallback);
			} catch (IOException e) {
				ApplicationLog.logException(e);
			}

			if (stream != null) {
				try {
					this.features.clear();
					this.session.setPatterns(this.features);
					return DriverCatalog.createDriver(stream, this.getResources(), driver, this.getPrinterId(), this.isDefaultFeature(), this.features);
				} catch (Exception e) {
					ApplicationLog.logException(e);
				}
			}
		}

		return null;
	}

	/**
	 * Returns the first driver from DriverCatalog, as filtered by the session, whose code, index
	 * and name pass checkCapability; null if none does. The session must already be open here.
	 */
	public final FontOpener getDriver() {
		Collection openers = this.session.filter(DriverCatalog.drivers);
		Iterator iterator = openers.iterator();

		AbstractDeviceSetting opener;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			opener = (AbstractDeviceSetting) iterator.next();
		} while (!this.checkCapability(opener.getCode(), opener.getIndex(), opener.getName()));

		return opener;
	}

	/**
	 * Same codes that fromFeatureCode maps to a bit, plus 22 and 23.
	 */
	private static final boolean isSupportedCode(int code) {
		switch (code) {
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 32:
			case 35:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 45:
			case 46:
			case 47:
			case 48:
			case 50:
			case 51:
			case 52:
			case 53:
			case 54:
				return true;
			default:
				return false;
		}
	}

	/**
	 * For the default printer, a code outside isSupportedCode forces a fresh load from the session
	 * before matching; otherwise the cached list is used if present.
	 */
	private boolean checkCapability(int code, int index, String format) {
		if (this.session == null || this.session.isAborted()) {
			this.session = openSession(this.descriptor);
		}

		if (this.session != null) {
			boolean isDefault = this.descriptor.isDefault();
			this.loadCapabilities(isDefault && !isSupportedCode(code));
		}

		return this.matchesCapability(code, index, format);
	}

	/**
	 * A reload asks the session for its entries and drops those with code -1. An incomplete or
	 * empty result leaves capabilities null if it pointed to the buffer, but keeps a list read by
	 * visitText.
	 */
	private final synchronized void loadCapabilities(boolean forceReload) {
		if (forceReload || this.capabilities == null) {
			this.cachedCapabilities.clear();
			ArrayList hostList = new ArrayList();

			try {
				this.session.setHosts(hostList);
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}

			Iterator iterator = hostList.iterator();

			while (iterator.hasNext()) {
				CapabilityEntry host = (CapabilityEntry) iterator.next();
				if (host.getCode() != -1) {
					this.cachedCapabilities.add(host);
				}
			}

			if (!this.cachedCapabilities.isIncomplete() && this.cachedCapabilities.size() > 0) {
				this.capabilities = this.cachedCapabilities;
			} else if (this.capabilities == this.cachedCapabilities) {
				this.capabilities = null;
			}
		}

	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.descriptor == null ? 0 : this.descriptor.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object other) {
		if (!(other instanceof PrinterConnection)) {
			return false;
		} else {
			PrinterConnection otherConnection = (PrinterConnection) other;
			// Two non-local printers that are the same count as equal; if either is local, the
			// connection names must also match.
			if (this.descriptor != null && otherConnection.descriptor != null && this.descriptor.isSameAs(otherConnection.descriptor)) {
				if (!this.descriptor.isLocal() && !otherConnection.descriptor.isLocal()) {
					return true;
				} else {
					return this.connectionName.compareTo(otherConnection.connectionName) == 0;
				}
			} else {
				return false;
			}
		}
	}

	@Override
	public final void visitImage(DataWriter output) throws IOException {
		PersistenceHelper.writeTagVersion(1347568463, 7, output);
		PersistenceHelper.writePersistable(this.descriptor, output);
		output.writeBoolean(this.capabilities != null);
		if (this.capabilities != null) {
			this.capabilities.write(output);
		}

		this.settings.write(output);
		this.writeFields(output);
	}

	private void writeFields(DataWriter output) throws IOException {
		output.writeString(this.connectionName);
		output.writeInt(this.copyCount);
		output.writeLong(this.timestamp.getTime());
		output.writeBoolean(this.pendingRefresh);
		output.writeInt(this.errorCode);
		output.writeString(this.serverName);
		this.writeLists(output);
		output.writeInt(this.lastJob);
	}

	/**
	 * Each list is written as its size and then its entries, in a fixed order that readLists
	 * follows, and then all seven fetched flags.
	 */
	private void writeLists(DataWriter output) throws IOException {
		output.writeInt(this.errors.size());
		for (CopiesOption entry : (List<CopiesOption>) this.errors) {
			entry.write(output);
		}

		output.writeInt(this.alerts.size());
		for (AlertEntry entry : (List<AlertEntry>) this.alerts) {
			entry.write(output);
		}

		output.writeInt(this.properties.size());
		for (BoolOption entry : (List<BoolOption>) this.properties) {
			entry.write(output);
		}

		output.writeInt(this.features.size());
		for (ConfigEntry entry : (List<ConfigEntry>) this.features) {
			entry.write(output);
		}

		output.writeInt(this.resources.size());
		for (PaperSize entry : (List<PaperSize>) this.resources) {
			entry.write(output);
		}

		output.writeInt(this.extended.size());
		for (ExtendedEntry entry : (List<ExtendedEntry>) this.extended) {
			entry.write(output);
		}

		output.writeInt(this.flags.size());
		for (FlagEntry entry : (List<FlagEntry>) this.flags) {
			entry.write(output);
		}

		for (boolean fetched : this.capabilitiesFetched) {
			output.writeBoolean(fetched);
		}

	}

	/**
	 * Entries are appended to the lists already present, so this expects empty lists.
	 */
	private void readLists(DataReader input) throws IOException {
		int errorCount = input.readInt();

		for (int i = 0; i != errorCount; ++i) {
			CopiesOption entry = new CopiesOption();
			entry.read(input);
			this.errors.add(entry);
		}

		int alertCount = input.readInt();

		for (int i = 0; i != alertCount; ++i) {
			AlertEntry entry = new AlertEntry();
			entry.read(input);
			this.alerts.add(entry);
		}

		int propCount = input.readInt();

		for (int i = 0; i != propCount; ++i) {
			BoolOption entry = new BoolOption();
			entry.read(input);
			this.properties.add(entry);
		}

		int featureCount = input.readInt();

		for (int i = 0; i != featureCount; ++i) {
			ConfigEntry entry = new ConfigEntry();
			entry.read(input);
			this.features.add(entry);
		}

		int resourceCount = input.readInt();

		for (int i = 0; i != resourceCount; ++i) {
			PaperSize entry = new PaperSize();
			entry.read(input);
			this.resources.add(entry);
		}

		int extendedCount = input.readInt();

		for (int i = 0; i != extendedCount; ++i) {
			ExtendedEntry entry = new ExtendedEntry();
			entry.read(input);
			this.extended.add(entry);
		}

		int flagCount = input.readInt();

		for (int i = 0; i != flagCount; ++i) {
			FlagEntry entry = new FlagEntry((byte) 0);
			entry.read(input);
			this.flags.add(entry);
		}

		for (int i = 0; i != 7; ++i) {
			this.capabilitiesFetched[i] = input.readBoolean();
		}

	}

	@Override
	public final void visitText(DataReader input) throws IOException {
		TagVersion tagInfo = PersistenceHelper.readTagVersion(input);
		if (tagInfo.tag != 1347568463) {
			ApplicationLog.error("Version tag missmatch");
			throw new IOException();
		} else {
			switch (tagInfo.version) {
				case 1:
					this.readVersion1(input);
					break;
				case 2:
					this.readVersion2(input);
					break;
				case 3:
					this.readVersion3(input);
					break;
				case 4:
					this.readVersion4(input);
					break;
				case 5:
					this.readVersion5(input);
					break;
				case 6:
					this.readVersion6(input);
					break;
				case 7:
					this.readVersion7(input);
					break;
				default:
					ApplicationLog.error("Cannot restore version: " + Integer.toString(1347568463) + "_" + Integer.toString(tagInfo.version));
					throw new IOException();
			}

		}
	}

	/**
	 * Version 1 stores the connection name in the settings header and ends with a counted run of
	 * strings that are read and thrown away.
	 */
	private final void readVersion1(DataReader input) throws IOException {
		this.descriptor = (AbstractPrinter) PersistenceHelper.readPersistable(input);
		this.session = openSession(this.descriptor);
		if (input.readBoolean()) {
			this.capabilities = new CapabilityList();
			this.capabilities.read(input);
			if (this.isCapabilityListInvalid()) {
				this.capabilities = null;
			}
		}

		String serializedSettings = this.settings.readHeader(input);
		this.connectionName = serializedSettings;
		this.copyCount = input.readInt();
		this.timestamp = new Date(input.readLong());
		this.pendingRefresh = input.readBoolean();
		int propertyVector = input.readInt();

		for (int i = 0; i < propertyVector; ++i) {
			input.readString();
		}

	}

	/**
	 * Empty lists are dropped, and so are lists for network printers when the network cache is
	 * disabled.
	 */
	private boolean isCapabilityListInvalid() {
		return this.capabilities.size() == 0 || this.descriptor instanceof NetworkPrinter && AppEnvironment.isNetworkCacheDisabled();
	}

	private final void readVersion2(DataReader input) throws IOException {
		this.descriptor = (AbstractPrinter) PersistenceHelper.readPersistable(input);
		this.session = openSession(this.descriptor);
		// Version 2 has one extra boolean before the capability flag; it is read and ignored.
		input.readBoolean();
		if (input.readBoolean()) {
			this.capabilities = new CapabilityList();
			this.capabilities.read(input);
			if (this.isCapabilityListInvalid()) {
				this.capabilities = null;
			}
		}

		String serializedSettings = this.settings.readHeader(input);
		this.connectionName = serializedSettings;
		this.copyCount = input.readInt();
		this.timestamp = new Date(input.readLong());
		this.pendingRefresh = input.readBoolean();
		int propertyVector = input.readInt();

		for (int i = 0; i < propertyVector; ++i) {
			input.readString();
		}

	}

	private final void readVersion3(DataReader input) throws IOException {
		this.descriptor = (AbstractPrinter) PersistenceHelper.readPersistable(input);
		this.session = openSession(this.descriptor);
		if (input.readBoolean()) {
			this.capabilities = new CapabilityList();
			this.capabilities.read(input);
			if (this.isCapabilityListInvalid()) {
				this.capabilities = null;
			}
		}

		this.settings.read(input);
		this.connectionName = input.readString();
		this.copyCount = input.readInt();
		this.timestamp = new Date(input.readLong());
		this.pendingRefresh = input.readBoolean();
	}

	private final void readVersion4(DataReader input) throws IOException {
		this.readVersion3(input);
		this.errorCode = input.readInt();
	}

	private final void readVersion5(DataReader input) throws IOException {
		this.readVersion4(input);
		this.serverName = input.readString();
	}

	private final void readVersion6(DataReader input) throws IOException {
		this.readVersion5(input);
		this.readLists(input);
	}

	private final void readVersion7(DataReader input) throws IOException {
		this.readVersion6(input);
		this.lastJob = input.readInt();
	}

	// Serializes the connection gzip-compressed and encoded as text for a QR code; null on failure.
	@Override
	public final String getFileName() {
		GZIPOutputStream output = null;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		try {
			output = new GZIPOutputStream(buffer);
			DataWriter stream = new DataWriter(output);
			stream.writeInt(1347568463);
			stream.writeInt(1);
			// A type code byte is written before the descriptor so a reader can tell which printer
			// class to build.
			stream.writeByte(this.descriptor.getTypeCode());
			this.descriptor.save(stream);
			stream.writeBoolean(this.capabilities != null);
			if (this.capabilities != null) {
				this.capabilities.write(stream);
			}

			this.settings.write(stream);
			stream.writeText(this.connectionName);
			stream.writeInt(this.errorCode);
			output.close();
			output = null;
			byte[] data = buffer.toByteArray();
			if (ApplicationLog.isDebugEnabled()) {
				ApplicationLog.debug("QR Encode printer connection number of bytes = " + data.length);
			}

			return Base64Util.encode(data);
		} catch (IOException e) {
			ApplicationLog.logException(e);
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					ApplicationLog.logException(e);
				}
			}

		}

		return null;
	}

	@Override
	public final String getName() {
		// Always returns the same fixed identifier, whatever the connection's state.
		return "14E2BC38-927A-4bb7-8C2A-E6B2FEE6FDA8";
	}

	/**
	 * Returns null for a null descriptor, so callers must check the session before using it.
	 */
	private static PortDriver openSession(AbstractPrinter descriptor) {
		return descriptor != null ? descriptor.createBackend() : null;
	}

	/**
	 * With an error code set, only one capability matches: for example error code 4 gives code 24
	 * with index 0, and error code 1 gives code 18 with index -1, and the format must be null.
	 */
	private final boolean matchesCapability(int code, int index, String format) {
		if (this.hasErrorCode()) {
			int expectedCode = toFeatureCode(this.errorCode);
			int expectedIndex = -1;
			switch (this.errorCode) {
				case 4:
				case 16:
				case 4096:
				case 8192:
				case 16384:
				case 32768:
					expectedIndex = 0;
			}

			return expectedCode == code && index == expectedIndex && format == null;
		} else {
			return this.capabilities != null && this.capabilities.matches(code, index, format);
		}
	}

	/**
	 * Going offline twice keeps the first saved status. When going back online, a ready connection
	 * gets back its saved status; otherwise a new status is built from lastStatus, unless the
	 * current code is 508.
	 */
	final void setOfflineMode(boolean offline) {
		if (offline) {
			if (!this.suspended) {
				this.savedStatus = this.status;
				this.status = new JobError(1, 20001);
				this.suspended = true;
			}
		} else if (this.suspended) {
			if (this.lastStatus == 0) {
				if (this.savedStatus != null) {
					this.status = this.savedStatus;
				} else {
					this.status = new JobError();
				}
			} else if (this.status.code != 508) {
				this.status = new JobError(toStatusCode(this.lastStatus), 4);
			}

			this.suspended = false;
			this.savedStatus = null;
		}

	}

	@Override
	public final boolean isReady() {
		return this.pendingRefresh;
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.pendingRefresh = enabled;
	}

	@Override
	public final boolean isSamePrinter(PrintService o) {
		return this.equals(o);
	}

	@Override
	public final Printer2 getPrinter() {
		return this.descriptor;
	}

	@Override
	public final PageData getPageData() {
		return this.statusCallback;
	}

	@Override
	public final List getPendingJobs() {
		if (this.session == null) {
			this.session = openSession(this.descriptor);
		}

		ArrayList jobList = new ArrayList();
		if (this.descriptor != null && !this.descriptor.isDefault()) {
			this.loadCapabilities(false);
			if (this.capabilities != null) {
				this.session.filter(DriverCatalog.drivers);
				Collection driverList = this.session.filter(DriverCatalog.drivers);

				capabilityLoop:
				for (int i = 0; i < this.capabilities.size(); ++i) {
					CapabilityEntry capability = this.capabilities.get(i);
					int feature = fromFeatureCode(capability.getCode());
					if (feature != 0 && !jobList.contains(feature)) {
						Iterator iterator = driverList.iterator();

						// Scans the drivers for one with a matching code, adds the bit if one is
						// found, and then goes on to the next capability whether or not it found
						// one.
						while (true) {
							if (iterator.hasNext()) {
								AbstractDeviceSetting driver = (AbstractDeviceSetting) iterator.next();
								if (driver.getCode() != capability.getCode()) {
									continue;
								}

								jobList.add(feature);
							}

							continue capabilityLoop;
						}
					}
				}
			}
		}

		return jobList;
	}

	private final boolean hasErrorCode() {
		return this.errorCode != 0;
	}

	@Override
	public final boolean isOnline() {
		return this.session.isOnline();
	}

	/**
	 * Also reopens the session if needed. It does not set the fetched flag itself; callers set it
	 * only after their fetch succeeds.
	 */
	private boolean needsFetch(int index) {
		if (this.session == null || this.session.isAborted()) {
			this.session = openSession(this.descriptor);
		}

		if (!this.capabilitiesFetched[index]) {
			this.fetchRequested = true;
			ApplicationLog.warn("Fetching Capabilities");
			return true;
		} else {
			return false;
		}
	}
}
