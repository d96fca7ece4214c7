/*
 * Turns an IEEE-1284 device id, or a printer name and model key, into a printer database entry and
 * exposes that entry's capabilities. A static factory fills the identity fields and runs init.
 * Init parses the device id into a key map, derives the model key from its MFG and MDL values and
 * queries PrinterModelRegistry. If that fails, it falls back to a key built from a make and model
 * set through setMakeModel. The parsed map also feeds parseCommands, which turns the CMD list into
 * CapabilityEntry objects through the static language table. Each getter checks the entry or map
 * for null and returns a default when nothing was found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p><b>Printer identity resolved from an IEEE-1284 device id</b></p>
 * <p>
 * The identity is matched against the printer database to obtain the supported
 * formats and settings of the model.
 *
 */
public final class PrinterIdentity {
    /**
     * Maps alternative device id key names to the canonical MFG, MDL or CMD key. Lookup is exact
     * and case-sensitive, so "Model" is not aliased and is kept under its own name.
     */
    private static final Map manufacturerAliases;
    /**
     * Maps each CMD command-set name, matched exactly after trimming, to a language id for
     * CapabilityEntry. Names mapped to -1 are known but produce no entry.
     */
    private static final Map commandLanguageCodes;
    /**
     * Raw device id. When set, init reparses it on every call and overwrites modelKey.
     */
    private String deviceId;
    private String modelKey;
    /**
     * Parsed pairs of deviceId. Null when the identity was built without a device id, so
     * getCommands, getMakeAndModel and the 1284 part of appendCapabilities then yield nothing.
     */
    private Map deviceIdMap;
    private String printerName;
    /**
     * Database entry found by init. Null until a lookup succeeds, and each capability getter falls
     * back to a default while it is null.
     */
    private PrinterModelEntry entry;
    /**
     * Make and model given through setMakeModel, used only by the fallback lookup in init.
     */
    private String make;
    private String model;
    private String lookupKey;

    static {
        // Well known aliases for the MFG code
        manufacturerAliases = new HashMap();
        manufacturerAliases.put("MANUFACTURE", "MFG");
        manufacturerAliases.put("MANUFACTURER", "MFG");
        manufacturerAliases.put("MFR", "MFG");

        // Well known aliases for the MDL code
        manufacturerAliases.put("MODEL", "MDL");

        // Well known aliases for the CMD code
        manufacturerAliases.put("COMMAND SET", "CMD");

        // Command set names mapped to language ids, -1 entries are ignored
        commandLanguageCodes = new HashMap();
        // Several names share one id: "PCL5", "PCL5e" and "HP ENHANCED PCL5" all give 22, so a CMD
        // list naming two of them yields two equal entries.
        commandLanguageCodes.put("1284.4", Integer.valueOf(-1));
        commandLanguageCodes.put("ACL", Integer.valueOf(-1));
        commandLanguageCodes.put("BDC", Integer.valueOf(-1));
        commandLanguageCodes.put("BIDI-ECP", Integer.valueOf(-1));
        commandLanguageCodes.put("BJ", Integer.valueOf(-1));
        commandLanguageCodes.put("BJL", Integer.valueOf(-1));
        commandLanguageCodes.put("BJRaster", Integer.valueOf(-1));
        commandLanguageCodes.put("BJRaster3", Integer.valueOf(-1));
        commandLanguageCodes.put("BJScan2", Integer.valueOf(-1));
        commandLanguageCodes.put("BSCC", Integer.valueOf(-1));
        commandLanguageCodes.put("C32", Integer.valueOf(-1));
        commandLanguageCodes.put("CLS", Integer.valueOf(-1));
        commandLanguageCodes.put("CPDNPA001", Integer.valueOf(-1));
        commandLanguageCodes.put("D4", Integer.valueOf(-1));
        commandLanguageCodes.put("DESKJET", Integer.valueOf(21));
        commandLanguageCodes.put("DW-PCL", Integer.valueOf(-1));
        commandLanguageCodes.put("DYN", Integer.valueOf(-1));
        commandLanguageCodes.put("ECP18", Integer.valueOf(-1));
        commandLanguageCodes.put("EJL", Integer.valueOf(-1));
        commandLanguageCodes.put("EPSON", Integer.valueOf(23));
        commandLanguageCodes.put("EPSONFX", Integer.valueOf(-1));
        commandLanguageCodes.put("ESCP", Integer.valueOf(23));
        commandLanguageCodes.put("ESCPR1", Integer.valueOf(24));
        commandLanguageCodes.put("ESCP9-84", Integer.valueOf(23));
        commandLanguageCodes.put("ESCPAGE-04", Integer.valueOf(50));
        commandLanguageCodes.put("ESCPAGECOLOR-01", Integer.valueOf(51));
        commandLanguageCodes.put("ESCPAGES-02", Integer.valueOf(-1));
        commandLanguageCodes.put("ESCPL2", Integer.valueOf(23));
        commandLanguageCodes.put("ESCPL2-00", Integer.valueOf(23));
        commandLanguageCodes.put("ESC/P2", Integer.valueOf(23));
        commandLanguageCodes.put("FastRaster", Integer.valueOf(19));
        commandLanguageCodes.put("HIPERWINDOWS", Integer.valueOf(-1));
        commandLanguageCodes.put("HPGL", Integer.valueOf(26));
        commandLanguageCodes.put("HPGL2-01", Integer.valueOf(26));
        commandLanguageCodes.put("HP ENHANCED PCL5", Integer.valueOf(22));
        commandLanguageCodes.put("HP ENHANCED PCL5e", Integer.valueOf(22));
        commandLanguageCodes.put("HP ENHANCED PCL6", Integer.valueOf(19));
        commandLanguageCodes.put("HP GDI", Integer.valueOf(-1));
        commandLanguageCodes.put("IBM", Integer.valueOf(-1));
        commandLanguageCodes.put("IBMPPR", Integer.valueOf(-1));
        commandLanguageCodes.put("LAVAFLOW", Integer.valueOf(-1));
        commandLanguageCodes.put("LDL", Integer.valueOf(-1));
        commandLanguageCodes.put("LEXWPS", Integer.valueOf(-1));
        commandLanguageCodes.put("LNPAP", Integer.valueOf(-1));
        commandLanguageCodes.put("LOWENDLEXCPD", Integer.valueOf(-1));
        commandLanguageCodes.put("LQ", Integer.valueOf(-1));
        commandLanguageCodes.put("MFPDTF1", Integer.valueOf(-1));
        commandLanguageCodes.put("MFPXDMA", Integer.valueOf(-1));
        commandLanguageCodes.put("MICROLINE", Integer.valueOf(-1));
        commandLanguageCodes.put("MIME", Integer.valueOf(-1));
        commandLanguageCodes.put("MLC", Integer.valueOf(-1));
        commandLanguageCodes.put("NA", Integer.valueOf(-1));
        commandLanguageCodes.put("NPAP", Integer.valueOf(-1));
        commandLanguageCodes.put("MultiPass 2.1", Integer.valueOf(-1));
        commandLanguageCodes.put("OAKRAS", Integer.valueOf(-1));
        commandLanguageCodes.put("OPEL", Integer.valueOf(-1));
        commandLanguageCodes.put("PCL", Integer.valueOf(20));
        commandLanguageCodes.put("PCL3", Integer.valueOf(21));
        commandLanguageCodes.put("PCL4", Integer.valueOf(20));
        commandLanguageCodes.put("PCL5", Integer.valueOf(22));
        commandLanguageCodes.put("PCL5C", Integer.valueOf(22));
        commandLanguageCodes.put("PCL5e", Integer.valueOf(22));
        commandLanguageCodes.put("PCL5E2", Integer.valueOf(20));
        commandLanguageCodes.put("PCL6", Integer.valueOf(19));
        commandLanguageCodes.put("PCL 6 Emulation", Integer.valueOf(19));
        commandLanguageCodes.put("PCLXL", Integer.valueOf(19));
        commandLanguageCodes.put("PCL 5 Emulation", Integer.valueOf(22));
        commandLanguageCodes.put("PCL XL", Integer.valueOf(19));
        commandLanguageCodes.put("PCL-XL", Integer.valueOf(19));
        commandLanguageCodes.put("PDF", Integer.valueOf(1));
        commandLanguageCodes.put("PJL", Integer.valueOf(27));
        commandLanguageCodes.put("PML", Integer.valueOf(-1));
        commandLanguageCodes.put("POSTSCRIPT", Integer.valueOf(18));
        commandLanguageCodes.put("POSTSCRIPT2", Integer.valueOf(18));
        commandLanguageCodes.put("PostScript Level 2 Emulation", Integer.valueOf(18));
        commandLanguageCodes.put("PostScript Level 3 Emulation", Integer.valueOf(18));
        commandLanguageCodes.put("PostScript Level 3 For Mac Emulation", Integer.valueOf(18));
        commandLanguageCodes.put("PrintGear", Integer.valueOf(-1));
        commandLanguageCodes.put("PRPXL24", Integer.valueOf(-1));
        commandLanguageCodes.put("PRPXL24-01", Integer.valueOf(-1));
        commandLanguageCodes.put("PS", Integer.valueOf(18));
        commandLanguageCodes.put("PT-CBP", Integer.valueOf(-1));
        commandLanguageCodes.put("RPCS", Integer.valueOf(47));
        commandLanguageCodes.put("RCS", Integer.valueOf(47));
        commandLanguageCodes.put("RPCSR", Integer.valueOf(48));
        commandLanguageCodes.put("RCSR", Integer.valueOf(48));
        commandLanguageCodes.put("SCP", Integer.valueOf(-1));
        commandLanguageCodes.put("TXT01", Integer.valueOf(-1));
        commandLanguageCodes.put("VLINK", Integer.valueOf(-1));
        commandLanguageCodes.put("WinStyler", Integer.valueOf(-1));
        commandLanguageCodes.put("XHTML", Integer.valueOf(-1));
        commandLanguageCodes.put("ZJS", Integer.valueOf(-1));
        commandLanguageCodes.put("XPS", Integer.valueOf(25));
        commandLanguageCodes.put("IVEC", Integer.valueOf(35));
        commandLanguageCodes.put("BRJPEG", Integer.valueOf(52));
        commandLanguageCodes.put("PRINTSTIK", Integer.valueOf(53));
        commandLanguageCodes.put("URF", Integer.valueOf(54));
        commandLanguageCodes.put("AppleRaster", Integer.valueOf(54));
        commandLanguageCodes.put("EMF", Integer.valueOf(32));
    }

    /**
     * Convert an IEEE-1284 device id string to a Map of values.
     *
     * @param deviceId
     * @return
     */
    public static Map parseDeviceId(final String deviceId) {

        final Map deviceIdMap = new HashMap();
        // String.split drops trailing empty strings, and tokens without a colon are skipped below.
        // So "MFG:HP;;MDL:X;" gives just two pairs.
        final String[] tokenList = deviceId.split(";");
        String[] fieldList;
        for (int i = 0; i < tokenList.length; i++) {
            // The limit of 2 splits at the first colon only, so a value that itself holds colons
            // stays whole. Keys and values are not trimmed.
            fieldList = tokenList[i].split(":", 2);
            if (2 == fieldList.length) {
                // Aliased keys are stored under the canonical name, e.g. "MANUFACTURER:HP" becomes
                // MFG=HP. If two tokens end up with the same key, as in "MFG:A;MFR:B", the later
                // value overwrites the earlier one.
                final String key = (String) manufacturerAliases.get(fieldList[0]);
                if (key != null) {
                    deviceIdMap.put(key, fieldList[1]);
                }
                else {
                    deviceIdMap.put(fieldList[0], fieldList[1]);
                }
            }
        }
        return deviceIdMap;
    }

    /**
     * Yields null unless both MFG and MDL are present or an entry name override is set.
     */
    private static String makeModelKey(final Map deviceIdMap) {
        return buildKey((String) deviceIdMap.get("MFG"), (String) deviceIdMap.get("MDL"));
    }

    private static String buildKey(final String makeName, final String modelName) {
        // A configured entry name override replaces every computed key, whatever make and model
        // are passed.
        String entryName = AppEnvironment.getEntryNameOverride();
        if (entryName == null) {
            String hash = null;
            if ((makeName != null) && (modelName != null)) {
                // No separator is put between make and model. The hash is taken over the full
                // concatenation, before truncation and lowercasing. Example: "HP" + "LaserJet
                // 4000" gives "HPLaserJet 4000", 15 characters so nothing is cut, then
                // "hplaserjet_4000" followed by at least four lowercase hex digits.
                entryName = makeName + modelName;
                hash = String.format("%04x", (ByteHash.hash16(entryName.getBytes())));
                // Only the first 20 characters are kept, so names that differ only after that
                // point are told apart by the hash suffix alone.
                if (entryName.length() > 20) {
                    entryName = entryName.substring(0, 20);
                }
                // Only spaces become underscores; other punctuation stays in the key.
                entryName = entryName.toLowerCase().replace(' ', '_') + hash;
            }
        }
        return entryName;
    }

    /**
     * Instances come only from the static factories, which set fields before init runs.
     */
    private PrinterIdentity() {
    }

    /**
     * Rewrites the given list in place only when the database entry has a non-empty page-size
     * list. The current items are copied and the list is cleared. Only items whose language is 1,
     * 18, 19, 22 or 32 are kept, and the entry's items are appended after them; e.g. a list
     * holding languages 19 and 27 keeps only 19. Entries parsed from the device id CMD value are
     * then appended in every case, with no check against what the list already holds.
     */
    public void appendCapabilities(final List formats) {

        // Get entry capabilities for our printer
        if (this.entry != null) {
            final List oes = this.entry.getPageSizes();
            if (oes.size() > 0) {
                // The copy is needed because formats is cleared and refilled, so the caller's own
                // list object receives the result.
                final List temp = new ArrayList(formats);
                formats.clear();

                // Keep only the generic formats of the current listing
                CapabilityEntry ce;
                for (Iterator it = temp.iterator(); it.hasNext();) {
                    ce = (CapabilityEntry) it.next();
                    // In the command table these ids belong to names such as PDF, POSTSCRIPT,
                    // PCL6, PCL5 and EMF.
                    switch (ce.getLanguage()) {
                        case 1:
                        case 18:
                        case 19:
                        case 22:
                        case 32:
                            formats.add(ce);
                            break;
                    }
                }

                // Add the formats of the database entry
                for (Iterator it = oes.iterator(); it.hasNext();) {
                    formats.add((CapabilityEntry) it.next());
                }
            }
        }

        // Do we have any optional IEEE 1284 capabilities?
        if (this.deviceIdMap != null) {
            final List ces = parseCommands(this.deviceIdMap);
            if (ces != null) {
                formats.addAll(ces);
            }
        }
    }

    /**
     * The model key comes solely from the device id's MFG and MDL values, and the printer name
     * stays null.
     */
    public static PrinterIdentity fromDeviceId(String deviceId) {

        // Create idec from details
        final PrinterIdentity idec = new PrinterIdentity();

        // Attempt an initial name lookup
        idec.deviceId = deviceId;
        idec.init();

        return idec;
    }

    /**
     * A configured model override wins over the given modelKey. No device id is kept, so command
     * parsing and make-and-model text are unavailable for this identity.
     */
    public static PrinterIdentity fromNameAndModel(String printerName, String modelKey) {

        // Create idec from details
        final PrinterIdentity idec = new PrinterIdentity();

        // Do we have an override key?
        String overrideKey = AppEnvironment.getModelOverride();

        // Attempt an initial name lookup
        idec.printerName = printerName;
        if (overrideKey != null) {
            idec.modelKey = overrideKey;
        }
        else {
            idec.modelKey = modelKey;
        }
        idec.init();

        return idec;
    }

    /**
     * No lookup is done, so every getter returns its default: false, null or
     * DuplexMode.Alternative.
     */
    public static PrinterIdentity empty() {
        return new PrinterIdentity();
    }

    /**
     * Resolve the database entry from the known identity details.
     */
    private final void init() {
        // Must be towards the start to pickup any extended manufacturer and model details
        if (this.deviceId != null) {
            if (ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug("Printer Identity - 1284 Id: " + this.deviceId);
            }

            // Attempt a lookup based on model details
            this.deviceIdMap = parseDeviceId(this.deviceId);
            // Parsing must come before the registry lookup because it sets the key that lookup
            // uses.
            this.modelKey = makeModelKey(this.deviceIdMap);
        }

        // Must be near the tail to pickup on query from other fields
        if (AppEnvironment.isPrinterDatabaseEnabled() == true) {
            // When the database is disabled, entry stays null and only the warning below is
            // logged. The name-based fallback runs only if this lookup fails and both make and
            // model are set, which only setMakeModel can do.
            this.entry = PrinterModelRegistry.findPrinter(this.printerName, this.modelKey);
            if (this.entry == null) {
                if ((this.make != null) && (this.model != null)) {
                    this.lookupKey = buildKey(this.make, this.model);
                    this.entry = PrinterModelRegistry.findPrinterByName(this.lookupKey);
                }
            }
        }

        // Report find or not
        if (this.entry == null) {
            if (ApplicationLog.isWarnEnabled()) {

                // Just report that we failed to find a match
                StringBuilder sbuf = new StringBuilder("No entry in DB for ");
                // Parts are joined with commas. With no model key the message starts with a bare
                // comma, e.g. "No entry in DB for ,Office1".
                if (this.modelKey != null) {
                    sbuf.append(this.modelKey);
                }
                if (this.printerName != null) {
                    sbuf.append(',');
                    sbuf.append(printerName);
                }
                if (this.deviceId != null) {
                    sbuf.append(',');
                    sbuf.append(this.deviceId);
                }
                ApplicationLog.warn(sbuf.toString());
            }
        }
    }

    private String getModel() {
        if (this.deviceIdMap != null) {
            return (String) this.deviceIdMap.get("MDL");
        }
        return null;
    }

    private String getManufacturer() {
        if (this.deviceIdMap != null) {
            return (String) this.deviceIdMap.get("MFG");
        }
        return null;
    }

    /**
     * Gives "MFG MDL" when both are known, and the model alone when only MDL is known. A
     * manufacturer without a model yields null, as does a missing device id.
     */
    public final String getMakeAndModel() {

        // Check for null values
        String mfg = getManufacturer();
        String mdl = getModel();

        StringBuilder sb = new StringBuilder();
        if (mfg != null) {
            if (mdl != null) {
                sb.append(mfg);
                sb.append(" ");
                sb.append(mdl);
            }
        }
        else if (mdl != null) {
            sb.append(mdl);
        }

        if (sb.length() > 0) {
            return sb.toString();
        }
        else {
            return null;
        }
    }

    /**
     * Return a list of supported formats the printer accepts.
     */
    public final List getSupportedFormats() {
        // Null when no entry was found; otherwise whatever the entry returns.
        List values = null;
        if (this.entry != null) {
            values = entry.getMediaTypes();
        }
        return values;
    }

    /**
     * Informs caller if a 1284 database is available
     */
    public static boolean isAvailable() {
        // Returns true in every case, whatever the database setting.
        return true;
    }

    public final boolean hasColor() {
        boolean hasColor = false;
        if (this.entry != null) {
            hasColor = entry.isColor;
        }
        return hasColor;
    }

    public final boolean hasMonochrome() {
        boolean hasMono = false;
        if (this.entry != null) {
            hasMono = entry.isMono;
        }
        return hasMono;
    }

    public final DuplexMode getDefaultMode() {
        // Alternative is the fallback when no database entry was found.
        DuplexMode mode = DuplexMode.Alternative;
        if (this.entry != null) {
            mode = entry.duplexMode;
        }
        return mode;
    }

    /**
     * Does the associated entry carry a non-empty list?
     */
    public final boolean hasEntryList() {
        List es = null;
        if (this.entry != null) {
            es = this.entry.getPageSizes();
        }
        if ((es != null) && (es.isEmpty() == false)) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Extract the command listing.
     */
    public final List getCommands() {
        // Null when the identity was not built from a device id. Otherwise the result of
        // parseCommands, which may itself be null or empty.
        List list = null;
        if (this.deviceIdMap != null) {
            list = parseCommands(this.deviceIdMap);
        }
        return list;
    }

    /**
     * Splits the CMD value on commas, trims each name and looks it up exactly, so case matters.
     * Unknown names and those mapped to -1 add nothing. For "PCL,PJL,POSTSCRIPT,ZJS" the result
     * holds entries with ids 20, 27 and 18, in that order. Returns null when there is no CMD key;
     * a CMD with no known names gives an empty list.
     */
    public static List parseCommands(final Map deviceIdMap) {
        final String str = (String) deviceIdMap.get("CMD");
        if (str != null) {
            final String[] sa = str.split("\\,");
            // A value made only of commas splits to an empty array and returns null rather than an
            // empty list.
            if (sa.length > 0) {

                // Convert substrings to data ids
                final List v = new ArrayList();
                String temp;
                Integer lang;
                for (int i = 0; i < sa.length; i++) {
                    temp = sa[i].trim();
                    lang = (Integer) commandLanguageCodes.get(temp);
                    if (lang != null) {
                        if (lang.intValue() != -1) {
                            v.add(new CapabilityEntry(lang.intValue(), null));
                        }
                    }
                }
                return v;
            }
        }
        return null;
    }

    /**
     * Returns the same list that hasEntryList tests; null when no entry was found.
     */
    public final List getEntryList() {
        List es = null;
        if (this.entry != null) {
            es = this.entry.getPageSizes();
        }
        return es;
    }

    /**
     * Make and model are always stored, but the lookup reruns only while no entry exists and make
     * is non-null. Init's fallback also needs a non-null model, so passing a make alone only
     * repeats the first lookup.
     */
    public final void setMakeModel(final String make, final String model) {
        this.make = make;
        this.model = model;
        if (this.entry == null) {
            if (this.make != null) {
                init();
            }
        }
    }

    public final boolean hasEntry() {
        if (this.entry != null) {
            return true;
        }
        else {
            return false;
        }
    }
}
