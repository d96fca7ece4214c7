package unnamed;

import java.util.List;

/**
 * Printer info that queries an attached printer for state on demand and
 * then caches it for later access.
 */
public final class PrintSettings extends NetworkPrinterInfo {
	/** Queried paper sizes */
	private MediaTableHandler trays;
	/** Queried output finishing options */
	private PrtStatusHandler finishings;
	/** Queried marker status */
	private MarkerHandler duplex;
	/** Queried input trays */
	private InputTrayHandler copies;
	/** Queried marker supplies */
	private MarkerSupplyHandler sizes;
	
	/** The local connection address used for queries */
	private final String host;
	/** The printer's configured name (may return as null) */
	private final String name;

	/**
	 * Creates a printer information instance that will query the
	 * printer and cache the result at the first request.
	 * @param make The printer's make
	 * @param model The printer's model
	 * @param version The printer's version
	 * @param name The printer's name
	 * @param host The local connection address used for queries
	 */
	public PrintSettings(String make, String model, String version, String name, String host) {
		// The name is kept here as well so getDisplayName can fall back when it is null.
		super(make, model, version, name);
		this.host = host;
		this.name = name;
	}
	
	@Override
	public final PrinterIdentity getDriverInfo() {
		return driverInfo;
	}
	
	@Override
	public final void addCollateOptions(List l) {
		// Each query runs only on first use; a handler stays cached even if its poll returned
		// nothing.
		loadFinishings();
		if (finishings != null)
			for (AlertEntry o : (List<AlertEntry>)finishings.getStatusEntries())
				l.add(o);
	}
	
	@Override
	public final void addDuplexOptions(List l) {
		loadTrays();
		if (trays != null)
			for (CopiesOption o : (List<CopiesOption>)trays.getDoorStates())
				l.add(o);
	}
	
	@Override
	public final void addMediaSizes(List l) {
		// The same tray query serves both duplex options and media sizes.
		loadTrays();
		if (trays != null)
			for (PaperSize s : (List<PaperSize>)trays.getSupportedPaperSizes())
				l.add(s);
	}
	
	@Override
	public final void addDeviceIdAttributes(List l) {
		// Requires driverInfo to be set; unlike addCommands there is no null check here.
		l.add(new ConfigEntry(driverInfo.getDefaultMode()));
	}
	
	@Override
	public final void addCommands(List l) {
		if (driverInfo != null) {
			List r = driverInfo.getCommands();
			if (r != null)
				l.addAll(r);
		}
		// Driver commands are added before the queried input tray entries.
		loadCopies();
		if (copies != null)
			l.addAll(copies.getInputTrays());
	}

	@Override
	public final PortStatus getHighestStatus() {
		// Supplies are queried again on every call, so levels are current.
		loadSizes();
		// Returns the supply with the highest level, the first one on ties, or null when none are
		// reported.
		PortStatus v = null;
		if (sizes != null)
			for (PortStatus supply : (List<PortStatus>)sizes.getMarkerSupplies()) {
				if (v == null || supply.level > v.level)
					v = supply;
			}
		return v;
	}
	
	@Override
	public final String getDisplayName() {
		String n = getName();
		// With no configured name this requires driverInfo to be set.
		if (n == null)
			n = driverInfo.getMakeAndModel();
		return n;
	}

	/** Helper that returns the configured printer name */
	private final String getName() {
		return name;
	}

	/**
	 * Gets a printer description by running a description query.
	 * @param name The printer name
	 * @param pd The local connection address
	 * @return The printer description
	 */
	public static final String transform(String name, String pd) {
		// Runs a fresh description query on each call; nothing is cached.
		PrinterDescriptionHandler ippReq = new PrinterDescriptionHandler(name, pd);
		ippReq.poll();
		return ippReq.getPrinterDescription();
	}
	
	/**
	 * Loads queried tray info from the host if not done previously
	 */
	private final void loadTrays() {
		if (trays == null) {
			trays = new MediaTableHandler(address, host);
			trays.poll();
		}
	}
	
	/**
	 * Loads queried finishing state from the host if not done previously
	 */
	private void loadFinishings() {
		if (finishings == null) {
			finishings = new PrtStatusHandler(address, host);
			finishings.poll();
		}
	}
	
	/**
	 * Loads queried marker state from the host if not done previously
	 */
	private void loadDuplex() {
		if (duplex == null) {
			duplex = new MarkerHandler(address, host);
			duplex.poll();
		}
	}
	
	/**
	 * Loads queried input tray info from the host if not done previously
	 */
	private void loadCopies() {
		if (copies == null) {
			// The input tray query needs the marker alert state, so marker state loads first;
			// missing marker info counts as no alert.
			loadDuplex();
			boolean alert = this.duplex != null ? duplex.hasAlertState() : false;
			copies = new InputTrayHandler(address, host, alert);
			copies.poll();
		}
	}
	
	/**
	 * Loads queried supply info from the host on every call
	 */
	private void loadSizes() {
		sizes = new MarkerSupplyHandler(address, host);
		sizes.poll();
	}
}
