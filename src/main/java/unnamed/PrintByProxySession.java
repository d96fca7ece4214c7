/*
 * Drives one print job to a remote printer through a RemotePrinter session. resolveAddress finds
 * the printer by checking the known host address, then DNS or NetBIOS, and finally a network
 * search in which PrinterRediscoveryThread calls onDeviceFound. beginDocument creates and starts a
 * RemotePrintJob and a DataTransfer, writeBytes streams the data, and endJob checks the checksum
 * and clears the job. Status queries and capability lists call resolveAddress first.
 * printerSession, hostAddress and deviceInfo are shared by all of them and rewritten during
 * lookups. beginDocument must precede writeBytes and endJob, and reset ends the printing that
 * beginDocument began.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Print session for a printer reached through a print-by-proxy host.
 */
public final class PrintByProxySession extends PortDriver {

	/**
	 * Number of one-second waits in searchForPrinter, so one search waits about 20 seconds at
	 * most.
	 */
	private final static int MAX_DEVICEFINDRETRIES = 20;
	private final String printerName;
	private final String resourcePath;
	private final String hostName;
	private final int port;
	private final PrinterInfo printerInfo;
	private EncryptedValue printSettings;
	/**
	 * Set by onDeviceFound, which the rediscovery thread calls, and polled once a second by
	 * searchForPrinter.
	 */
	private boolean deviceFound;
	private RemotePrintJob printJob;
	private RemotePrinter printerSession;
	private DataTransfer dataTransfer;
	/**
	 * First address guess; resolveAddress and onDeviceFound replace it with a resolved address.
	 */
	private String hostAddress;
	/**
	 * XML device description parsed by verifyPrinter; onDeviceFound replaces it with the one a
	 * search found.
	 */
	private byte[] deviceInfo;
	/**
	 * Together with bytesSent it gives getProgress its sent/total pair; beginDocument resets
	 * bytesSent and takes this total from the resource.
	 */
	private long totalBytes;
	private long bytesSent;
	/**
	 * Filled by the first successful loadCapabilities call and reused after that.
	 */
	private PrinterCapabilities capabilities;

	public PrintByProxySession(final RemotePrinter session, final EncryptedValue printSettings, final PrinterInfo printerinof, final String resourcePath,
			final String hostName, final String hostAddress, final int port, final byte[] deviceInfo, final String printerName) {
		this.printerSession = session;
		this.printSettings = printSettings;
		this.printerInfo = printerinof;
		this.resourcePath = resourcePath;
		this.hostName = hostName;
		this.hostAddress = hostAddress;
		this.port = port;
		this.deviceInfo = deviceInfo;
		this.printerName = printerName;
	}

	/**
	 * Returns null when there is no session, the printer name is unknown or the status query
	 * fails. The set... callers then get a NullPointerException, which their catch blocks log.
	 */
	private final PrinterCapabilities loadCapabilities() throws IOException, XmlException {
		resolveAddress();
		if (capabilities == null) {
			final BooleanRef isOnline = new BooleanRef();
			final BooleanRef isError = new BooleanRef();
			final BooleanRef isActiveJob = new BooleanRef();
			final BooleanRef hasController = new BooleanRef();
			if (this.printerSession != null && printerSession.hasPrinter(printerName) &&
					printerSession.queryStatus(printerName, this.printSettings, this.printerInfo, 2000, hasController, isActiveJob, isOnline, isError)) {
				// Build list of paper sizes, etc
				final RemotePrintJob job = printerSession.createJob(printerName, this.printSettings, isError);
				this.capabilities = new PrinterCapabilities(job, printerInfo);
			}
		}
		return capabilities;
	}

	/**
	 * Reports the state of the printer.
	 * 
	 * @return The printer state.
	 * @throws XmlException
	 * @throws UnknownHostException
	 */
	@Override
	public final int writeRows(final int conTimeoutMs, final int retry) throws UnknownHostException, XmlException {
		// Setup for no devices
		int je = 0;

		// Result codes: 5 for an authentication failure, else 6 for an error, else 0 on success, 3
		// when the printer was not found or no session exists, 4 when a job is active, and 1
		// otherwise. Authentication failure and error win even over success.
		resolveAddress();
		
		// Query the printer status
		final BooleanRef isAuthFail = new BooleanRef();
		final BooleanRef isError = new BooleanRef();
		final BooleanRef isNotFound = new BooleanRef();
		final BooleanRef isActiveJob = new BooleanRef();
		boolean success = false;
		
		// Run the query several times if the printer is stuck
		if (printerSession != null) {
			boolean validPName;
			boolean isRecovered = true;
		
			// Up to retry attempts. With retry of zero or less no query runs, so the code becomes
			// 1, or 3 when there is no session.
			for (int i = 0; i < retry; i++) {
				success = printerSession.queryStatus(printerName, this.printSettings, this.printerInfo, conTimeoutMs, isActiveJob, isNotFound, isAuthFail, isError);
				if (success) {
					break;
				}
				if (isError.value) {
					break;
				}
				// The printer was found but reports an active job. If it still returns a non-empty
				// name, the retries stop without success and the code becomes 4.
				if (!isNotFound.value && isActiveJob.value) {
					StringBuffer sb = new StringBuffer();
					StringBuffer tmpPName = new StringBuffer();
					if (this.printerSession.readPrinterName(sb, tmpPName)) {
						if (tmpPName.length() > 0) {
							validPName = true;
						} else {
							validPName = false;
						}
					} else {
						validPName = false;
					}
					if (validPName) {
						// The printer answers, so stop retrying
						break;
					}
				}
				
				// Look the printer up again once if it cannot be reached
				if (isRecovered && (isNotFound.value || isActiveJob.value)) {
					printerSession = null;
					resolveAddress();
					if (printerSession == null) {
						break;
					}
					isRecovered = false;
				}
			}
		}

		// Interpret result
		if (printerSession == null) {
			isNotFound.value = true;
		}
		
		// Convert flags to return error code
		if (isAuthFail.value) {
			je = 5;
		} else if (isError.value) {
			je = 6;
		} else {
			je = success ? 0 : (
                ((isNotFound.value) ? 3 : ((isActiveJob.value) ? 4 : 1)));
		}
		return je;
	}

	/**
	 * Resolves the address.
	 * @throws UnknownHostException
	 * @throws XmlException
	 * 
	 * @return true when the printer was verified here, otherwise whether a lookup was tried.
	 */
	private boolean resolveAddress() throws UnknownHostException, XmlException {
		// Check if valid
		boolean result = true;
		// Loops until a session is set or a network search fails. Dotted names that are not IP
		// addresses go through DNS, plain names through NetBIOS, and dotted IP addresses only
		// through a known hostAddress.
		boolean searchOK = false;
	
		while (printerSession == null) {
			if (hostName != null) {
				// A known hostAddress is tried before any lookup, so an address from the
				// constructor or from onDeviceFound is checked first.
				if (hostAddress != null && verifyPrinter()) {
					return result;
				}
				if (hostName.contains(".")) {
					if (!AddressUtils.isIpAddress(this.hostName)) {
						// InetAddress.getByName throws UnknownHostException for a name it cannot
						// resolve, and that exception leaves resolveAddress.
						this.hostAddress = InetAddress.getByName(this.hostName).getHostAddress();
						if (verifyPrinter()) {
							return result;
						}
						else {
							searchOK = true;
						}
					}
				}
				else {
					// Resolve the plain host name
					final Collection addresses = NetBiosUtil.findHosts(new NetbiosName(hostName));
					// Only the first NetBIOS match is used. With none, hostAddress keeps its old
					// value and verifyPrinter checks it again.
					if (addresses != null) {
						final Iterator it = addresses.iterator();
						if (it.hasNext()) {
							this.hostAddress = ((NetBiosHost) it.next()).getAddress();
						}
					}
					if (verifyPrinter()) {
						return result;
					}
					else {
						searchOK = true;
					}
				}
			}
			// After a failed check the network search runs. If it finds a device, the loop retries
			// with the new hostAddress and deviceInfo; otherwise the loop stops, which also
			// happens at once when hostName is null.
			if (printerSession == null) {
				if (!searchForPrinter()) {
					break;
				}
			}
		}
		// Returns false when a session already existed on entry; otherwise returns whether a DNS
		// or NetBIOS lookup was tried before the search gave up.
		result = searchOK;
		return result;
	}

	/**
	 * Is the printer a valid one?
	 * 
	 * @return Valid or not.
	 */
	private boolean verifyPrinter() throws XmlException {
		// Check the address
		boolean valid = false;
		String host;
		// Needs both hostAddress and resourcePath; without either, the method returns false and
		// makes no network call.
		if (hostAddress != null && resourcePath != null) {
			host = UrlUtils.buildBaseUrl(hostAddress, port);
			host += resourcePath;
		}
		else {
			host = null;
		}

		if (host != null) {
			// Parse device info
			final XmlElement document = XmlParserFactory.getInstance().parse(new ByteArrayInputStream(deviceInfo));
			final XmlElement deviceElement = document.getChild("device");
			final DeviceDescriptor descriptor = new DeviceDescriptor(document, deviceElement);
			
			// Hook that up to the printer session
			descriptor.setBaseUrl(host);
			final RemotePrinter session = new RemotePrinter(descriptor);
			
			// Ask the printer for its name
			StringBuffer printer = new StringBuffer();
			StringBuffer ports = new StringBuffer();
			// The reported printer name goes into the first buffer; the second is not read.
			valid = session.readPrinterName(printer, ports);
			
			// If the host name is the same, we seem to have the printer we want
			if (valid) {
				// Only the part of hostName before the first dot is compared, ignoring case:
				// hostName "alpha.beta" matches a reported name "ALPHA".
				String tmpHostName = null;
				if (hostName.contains(".")) {
					tmpHostName = hostName.substring(0, hostName.indexOf("."));
				} else {
					tmpHostName = hostName;
				}
				valid = printer.toString().equalsIgnoreCase(tmpHostName);
			}

			// Remember this printer
			if (valid) {
				// Only a matching printer becomes the session, which ends the resolveAddress loop.
				printerSession = session;
			}
		}
		return valid;
	}

	/**
	 * Instruct the printer to start printing.
	 * 
	 * @param jobName
	 * @param mimeType
	 * @param resource
	 * @throws IOException
	 */
	@Override
	public final void beginDocument(final String jobName, final String mimeType, final PrintResource resource) throws IOException {
		// reset calls PrinterNameResolver.endPrinting for this begin.
		PrinterNameResolver.beginPrinting();

		// Validate
		Exception error = null;
		// A lookup failure is wrapped in IOException; a session still missing after the lookup
		// throws a bare IOException.
		try {
			this.resolveAddress();
		}
		catch (final Exception e) {
			error = e;
		}
		if (error != null) {
			throw new IOException(error);
		}
		if (this.printerSession == null) {
			throw new IOException();
		}
		// Progress is reset before the settings are parsed, so a settings failure still leaves it
		// at 0 of the new total.
		this.bytesSent = 0;
		this.totalBytes = resource.dataSize;

		// Parse printer settings
		boolean collate;
		int copies;
		int duplexMode;
		int orientation;
		short paperSize;
		String range;
		if (resource.settings != null) {
			copies = resource.settings.getCopyCount();
			collate = resource.settings.isCollated();

			// Paper codes of zero or less become 0.
			paperSize = resource.settings.getPaperCode() > 0 ? resource.settings.getPaperCode() : (short) 0;

			int rv = resource.settings.getOrientation();
			// Orientation 0 maps to 1, 1 maps to 2, and any other value maps to 0. Duplex modes 0,
			// 1 and 2 map to 1, 2 and 3, and any other value maps to 0.
			orientation = rv == 0 ? 1 :
					rv == 1 ? 2 : 0;

			rv = resource.settings.getDuplexMode();
			duplexMode = rv == 0 ? 1 :
					rv == 1 ? 2 : rv == 2 ? 3 : 0;

			// The setting value must be a TreeNode whose label is the page range text; any other
			// value aborts before the server is contacted.
			Object o = resource.settings.getSettingValue();
			if (o instanceof TreeNode) {
				TreeNode pageRange = (TreeNode) o;
				range = pageRange.getLabel();
			} else {
				// The page range passed in is not the correct type.
				ApplicationLog.warn("Page range job settings is not the incorrect type");
				throw new IOException();
			}
		}
		else {
			// Without settings: one uncollated copy, mode, orientation and paper codes 0, and an
			// empty range.
			collate = false;
			copies = 1;
			duplexMode = 0;
			orientation = 0;
			paperSize = 0;
			range = "";
		}

		// Notify server
		error = null;
		BooleanRef hasController = new BooleanRef();
		this.printJob = this.printerSession.createJob(this.printerName, this.printSettings, hasController);
		boolean bPJFailed = false;
		if (printJob == null) {
			bPJFailed = true;
		}
		else {
			boolean success = printJob.start(printerInfo.getDeviceId(), resource.fileName, orientation, paperSize, duplexMode, collate, copies, range);
			if (!success) {
				bPJFailed = true;
			}
		}

		// A null job or a refused start clears the job state, so later writeBytes and endJob calls
		// fail with their own warnings.
		if (bPJFailed) {
			clearJob();
			throw new IOException();
		}

		try {
			// If DataTransfer cannot be built, printJob stays set while dataTransfer stays null,
			// so endJob still refuses.
			dataTransfer = new DataTransfer(printerSession, printJob, hostAddress);
		}
		catch (Exception e) {
			throw new IOException(e);
		}
	}

	@Override
	public final void startPage() {
	}

	@Override
	public final void writeBytes(final byte[] rgb, final int offset, final int length) throws IOException {
		// A zero length does nothing, even before beginDocument.
		if (length != 0) {
			if (dataTransfer == null) {
				ApplicationLog.warn("Cannot sendData without startPrint");
				throw new IOException();
			}

			// Send, block while processing the data transfer to the printer
			dataTransfer.write(rgb, offset, length);
			try {
				// Loops until the transfer reports done; an exception from isDone is wrapped in
				// IOException and bytesSent is not updated.
				while (!dataTransfer.isDone()) {
				}
			}
			catch (Exception e) {
				throw new IOException(e);
			}
			// bytesSent grows only after a chunk is done, so getProgress counts finished chunks
			// only.
			bytesSent += length;
		}
	}

	@Override
	public final ByteRange getProgress() {
		return new ByteRange(bytesSent, totalBytes);
	}

	@Override
	public final void endPage() {
	}

	@Override
	public final void endJob() throws IOException {
		boolean validChecksum = false;
		if (printJob == null || dataTransfer == null) {
			ApplicationLog.warn("Cannot endPrint without startPrint");
			throw new IOException();
		}
		else {
			// On a checksum mismatch the job state is kept and IOException is thrown; it is
			// cleared only on a match.
			validChecksum = printJob.verifyChecksum(dataTransfer.getChecksum());
		}

		if (!validChecksum) {
			ApplicationLog.warn("Uploaded file checksum did not match");
			throw new IOException();
		}
		else{
			clearJob();
		}
	}

	@Override
	public final void skipRows(final int i, final int j) {
	}

	@Override
	public final void flush() {
	}

	@Override
	public final void reset() {
		// Pairs with the PrinterNameResolver.beginPrinting call at the start of beginDocument.
		PrinterNameResolver.endPrinting();
	}

	private void clearJob() {
		this.printJob = null;
		this.dataTransfer = null;
	}

	@Override
	public final void finish() {
	}

	@Override
	public final void abortJob() {
		// Cancels only the transfer; printJob and dataTransfer stay set.
		if (this.dataTransfer != null) {
			this.dataTransfer.cancel();
		}
	}

	@Override
	public final JobError createSpool() throws UnknownHostException, XmlException {
		// Returns null when there is no session, the status is -1 or nothing is decoded. Otherwise
		// it returns the decoded error with the highest severity, and the first one wins ties.
		JobError je = null;
		resolveAddress();
		if (printerSession != null) {
			final int status = printerSession.readStatusCode(printerName, this.printSettings, this.printerInfo);
			if (status != -1) {
				// Return the highest severity error
				for (JobError current : (Iterable<JobError>) StatusMapper.decodeStatus(status)) {
					if (je == null || current.severity > je.severity) {
						je = current;
					}
				}
			}
		}
		return je;
	}

	@Override
	public final boolean isOnline() {
		return true;
	}

	@Override
	public final Collection filter(final Collection settings) {
		return settings;
	}

	@Override
	public final boolean isReady() {
		return false;
	}

	@Override
	public final void setFonts(final List fonts) {
		try {
			this.loadCapabilities().addDuplexOptions(fonts);
		}
		catch (Exception e) {
			ApplicationLog.exception(e);
		}
	}

	@Override
	public final void setImages(final List images) {
		images.add(new BoolOption(true));
	}

	@Override
	public final void setColorSpaces(final List colors) {
		try {
			this.loadCapabilities().addColorOptions(colors);
		}
		catch (Exception e) {
			ApplicationLog.exception(e);
		}
	}

	@Override
	public final void setPatterns(final List pats) {
		pats.add(new ConfigEntry(DuplexMode.Default));
	}

	@Override
	public final void setResources(final List sizes) {
		try {
			this.loadCapabilities().addPaperSizes(sizes);
		}
		catch (Exception e) {
			ApplicationLog.exception(e);
		}
	}

	@Override
	public final void setOptions(final EncryptedValue options) {
		this.printSettings = options;
	}
	
	@Override
	public final void setHosts(final List hosts) throws UnknownHostException, XmlException {
		resolveAddress();
		final List errors = new ArrayList();
		// Each integer code the session reports becomes a CapabilityEntry at the default level;
		// nothing is added without a session or when the read fails.
		if (printerSession != null && printerSession.readCapabilityCodes(printerName, this.printSettings, errors)) {
			Iterator it = errors.iterator();
			while (it.hasNext()) {
				Integer i = (Integer) it.next();
				hosts.add(new CapabilityEntry(i.intValue(), CapabilityEntry.DEFAULT_LEVEL));
			}
		}
	}
	
	@Override
	public final void setOutputTarget(final String fileName, final int pageRangeOption, final boolean flattenless) {}

	/**
	 * Search the network for the printer.
	 * 
	 * @return success
	 */
	private boolean searchForPrinter() {
		// Execute the search
		String searchName;
		// Without a host name there is nothing to search for.
		if (this.hostName == null) {
			return false;
		}
		// Only the text before the first dot is searched for, the same part verifyPrinter
		// compares.
		if (this.hostName.contains(".")) {
			searchName = this.hostName.substring(0, this.hostName.indexOf("."));
		}
		else {
			searchName = this.hostName;
		}

		// Cleared before the thread starts, so a result from an earlier search cannot end this
		// wait.
		this.deviceFound = false;
		final PrinterRediscoveryThread rediscovery = PrinterRediscoveryThread.startSearch(this, searchName);
		int retryCount;
		// Polls once a second for up to MAX_DEVICEFINDRETRIES seconds; an interrupt ends the wait
		// early.
		for (retryCount = 0; retryCount < MAX_DEVICEFINDRETRIES; retryCount++) {
			try {
				Thread.sleep(1000);
				if (this.deviceFound) {
					break;
				}
			}
			catch (InterruptedException e) {
				ApplicationLog.exception(e);
				break;
			}
		}
		// The search is stopped whether or not a device was found.
		rediscovery.stopSearch();
		return this.deviceFound;
	}

	/**
	 * Called from the rediscovery thread with the location URL and the serialized descriptor. It
	 * keeps only the host part of the URL, then sets deviceFound; printerSession stays null until
	 * resolveAddress verifies the new address.
	 */
	public final void onDeviceFound(final String newHostName, final byte[] deviceInfo) {
		this.hostAddress = UrlUtils.extractHost(newHostName);
		this.deviceInfo = deviceInfo;
		this.deviceFound = true;
	}
}
