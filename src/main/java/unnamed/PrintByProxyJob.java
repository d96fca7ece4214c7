/*
 * Describes one printer reached through a proxy host and keeps its connection data: host name,
 * port, resource path, serialized device description, printer and device names, and an encrypted
 * settings holder. visitImage writes these in a tagged, versioned binary layout. visitText reads
 * them back by picking the reader for the stored version. equals and hashCode compare the stored
 * connection fields, while isSameAs matches only address and printerInfo. createBackend passes the
 * current fields and the same settings holder to a new PrintByProxySession, which does all the
 * network work.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

/**
 * Printer reached through a print-by-proxy host.
 */
public final class PrintByProxyJob extends AbstractPrinter {

	private String resourcePath;
	/**
	 * Serialized device description that PrintByProxySession parses as XML with a "device" child
	 * when it verifies the printer.
	 */
	private byte[] deviceInfo;
	private String hostName;
	private int port;
	private String printerName;
	private String deviceName;
	private RemotePrinter printerSession;
	private EncryptedValue printSettings;
	private final PrinterInfo printerInfo;
	{
		// This runs before any constructor body, so printSettings starts as an
		// EncryptedValueHolder; visitImage and the readers cast it to that type.
		printSettings = new EncryptedValueHolder();
		// The readers fill this object in place through readFrom rather than replacing it.
		printerInfo = new PrinterInfo();
	}

	/**
	 * Combines the superclass hash with exactly the fields equals compares, multiplying by 31 at
	 * each step, so equal jobs hash alike; printSettings and printerSession are left out of both.
	 */
	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + Arrays.hashCode(deviceInfo);
		result = prime * result + ((deviceName == null) ? 0 : deviceName.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((hostName == null) ? 0 : hostName.hashCode());
		result = prime * result + port;
		result = prime * result + ((printerInfo == null) ? 0 : printerInfo.hashCode());
		result = prime * result + ((printerName == null) ? 0 : printerName.hashCode());
		result = prime * result + ((resourcePath == null) ? 0 : resourcePath.hashCode());
		return result;
	}

	@Override
	public final boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		// super.equals runs before the class check, so the inherited state must match first;
		// deviceInfo is then compared by array content, not by reference.
		if (!super.equals(obj)) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PrintByProxyJob other = (PrintByProxyJob) obj;
		if (!Arrays.equals(deviceInfo, other.deviceInfo)) {
			return false;
		}
		if (deviceName == null) {
			if (other.deviceName != null) {
				return false;
			}
		}
		else if (!deviceName.equals(other.deviceName)) {
			return false;
		}
		if (label == null) {
			if (other.label != null) {
				return false;
			}
		}
		else if (!label.equals(other.label)) {
			return false;
		}
		if (hostName == null) {
			if (other.hostName != null) {
				return false;
			}
		}
		else if (!hostName.equals(other.hostName)) {
			return false;
		}
		if (port != other.port) {
			return false;
		}
		if (printerInfo == null) {
			if (other.printerInfo != null) {
				return false;
			}
		}
		else if (!printerInfo.equals(other.printerInfo)) {
			return false;
		}
		if (printerName == null) {
			if (other.printerName != null) {
				return false;
			}
		}
		else if (!printerName.equals(other.printerName)) {
			return false;
		}
		if (resourcePath == null) {
			if (other.resourcePath != null) {
				return false;
			}
		}
		else if (!resourcePath.equals(other.resourcePath)) {
			return false;
		}
		return true;
	}

	/**
	 * Looser than equals: only the inherited address, ignoring case, and printerInfo must match.
	 * Jobs with addresses "Lab" and "LAB", equal printerInfo and different ports count as the same
	 * printer.
	 */
	@Override
	public final boolean isSameAs(final Printer2 printer) {
		boolean result = false;
		if (printer.getClass() == getClass()) {
			PrintByProxyJob proxy = (PrintByProxyJob) printer;
			if (address.equalsIgnoreCase(proxy.address)) {
				if (printerInfo == null) {
					result = (proxy.printerInfo == null);
				}
				else {
					result = printerInfo.equals(proxy.printerInfo);
				}
			}
		}
		return result;
	}

	@Override
	public final boolean isLocal() {
		return true;
	}

	/**
	 * Writes the printer to an artifact.
	 * @throws IOException
	 * 
	 * @param out Destination.
	 */
	@Override
	public final void visitImage(final DataWriter out) throws IOException {
		// The tag and version must match visitText. The fields below are in the version 3 order
		// that readVersion32 reads back, so any change here needs a new version and reader.
		PersistenceHelper.writeTagVersion(1346523209, 3, out);
		// Inherited state goes first, matching the readState call that opens every reader.
		this.writeState(out);
		this.printerInfo.writeTo(out);
		out.writeString(this.label);
		out.writeString(hostName);
		out.writeInt(port);
		out.writeString(resourcePath);
		out.writeByteArray(deviceInfo);
		// A null holder, or one whose primary value is null, writes only false, and the readers
		// then skip the holder block.
		boolean svNotNull = printSettings != null && !printSettings.isPrimaryNull();
		out.writeBoolean(svNotNull);
		if (svNotNull) {
			((EncryptedValueHolder) printSettings).visitImage(out);
		}
		// These trailing fields are the ones later versions added: printerName from version 2 and
		// deviceName from version 3.
		out.writeString(printerName);
		out.writeString(deviceName);
	}

	/**
	 * Reads the printer from an artifact.
	 * @throws IOException
	 * 
	 * @param in Source.
	 */
	@Override
	public final void visitText(final DataReader in) throws IOException {
		// The tag and version are consumed before any field; a wrong tag or an unknown version
		// logs and throws IOException with no field changed.
		final TagVersion tv = PersistenceHelper.readTagVersion(in);
		if (tv.tag != 1346523209) {
			ApplicationLog.error("Version tag missmatch");
			throw new IOException();
		}
		// Each reader reads a prefix of the version 3 layout, and fields an older version lacks
		// keep their current values; version 1 leaves printerName and deviceName untouched.
		switch (tv.version) {
			case 1:
				this.readVersion12(in);
				break;
			case 2:
				this.readVersion22(in);
				break;
			case 3:
				this.readVersion32(in);
				break;
			default:
				ApplicationLog.error("Cannot restore version: " + Integer.toString(1346523209) + "_" + Integer.toString(tv.version));
				throw new IOException();
		}
	}

	/**
	 * Version 1 layout ends after the optional settings block.
	 */
	private void readVersion12(final DataReader in) throws IOException {
		this.readState(in);
		this.printerInfo.readFrom(in);
		this.label = in.readString();
		this.hostName = in.readString();
		this.port = in.readInt();
		this.resourcePath = in.readString();
		this.deviceInfo = in.readByteArray();
		// When the flag is false the current holder is left as it is; when true its contents are
		// read into that same holder.
		if (in.readBoolean()) {
			((EncryptedValueHolder) printSettings).visitText(in);
		}
	}

	/**
	 * Version 2 adds printerName after the settings block.
	 */
	private void readVersion22(final DataReader in) throws IOException {
		this.readState(in);
		this.printerInfo.readFrom(in);
		this.label = in.readString();
		this.hostName = in.readString();
		this.port = in.readInt();
		this.resourcePath = in.readString();
		this.deviceInfo = in.readByteArray();
		if (in.readBoolean()) {
			((EncryptedValueHolder) printSettings).visitText(in);
		}
		this.printerName = in.readString();
	}

	/**
	 * Mirrors visitImage field for field.
	 */
	private void readVersion32(final DataReader in) throws IOException {
		this.readState(in);
		this.printerInfo.readFrom(in);
		this.label = in.readString();
		this.hostName = in.readString();
		this.port = in.readInt();
		this.resourcePath = in.readString();
		this.deviceInfo = in.readByteArray();
		if (in.readBoolean()) {
			((EncryptedValueHolder) printSettings).visitText(in);
		}
		this.printerName = in.readString();
		this.deviceName = in.readString();
	}

	/**
	 * Creates the session used to send data to the printer.
	 */
	@Override
	public final PortDriver createBackend() {
		// Any exception from the session constructor is logged and null is returned, so callers
		// must handle a null driver.
		PrintByProxySession output = null;
		try {
			// The label goes into the slot the session uses as its first hostAddress guess, which
			// resolveAddress tries before any lookup; deviceName is not passed.
			output = new PrintByProxySession(printerSession, printSettings, printerInfo, resourcePath, hostName, label, port, deviceInfo, printerName);
		}
		catch (final Exception e) {
			ApplicationLog.exception(e);
		}
		return output;
	}

	@Override
	public final String getName() {
		return "188BA2A9-F784-416d-B442-94D686A20550";
	}

	@Override
	public final ConnectionType getConnectionType() {
		return ConnectionType.PRINT_BY_PC;
	}

	/**
	 * Returns the driver-name of the printer.
	 * 
	 * @return driver name.
	 */
	@Override
	public final String getDriverName() {
		// Returns the inherited address, the same value isSameAs compares.
		return address;
	}

	/**
	 * Returns the host-name of the printer.
	 * 
	 * @return host-name.
	 */
	@Override
	public final String getHostName() {
		// Keeps only the text before the first dot, so "alpha.beta" gives "alpha"; null and names
		// without a dot are returned unchanged.
		String name = hostName;
		if (name != null && name.contains(".")) {
			name = hostName.substring(0, hostName.indexOf("."));
		}
		return name;
	}

	/**
	 * Returns the current print settings.
	 * 
	 * @return The settings.
	 */
	@Override
	public final EncryptedValue getOptions() {
		// Returns the stored holder itself, so changes the caller makes to it are what visitImage
		// later writes.
		return printSettings;
	}

	/**
	 * Sets the print settings.
	 * 
	 * @param settings The settings.
	 */
	@Override
	public final void setOptions(final EncryptedValue settings) {
		// Replaces the holder itself; visitImage and the readers cast whatever is stored here to
		// EncryptedValueHolder.
		printSettings = settings;
	}

	/**
	 * Returns the printer name.
	 */
	@Override
	public final String getPrinterName() {
		// Returns the inherited friendlyName, not the printerName field.
		return friendlyName;
	}

	@Override
	public final boolean isDefault() {
		return true;
	}

	@Override
	public final boolean isBusy() {
		return true;
	}

	@Override
	public final byte getTypeCode() {
		return 3;
	}
}
