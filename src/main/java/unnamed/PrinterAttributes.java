/*
 * Snapshots a remote printer's spooler data once, in the constructor, from an open session. The
 * sources are DsDriver properties, level 6 driver info, level 2 printer info with its data types,
 * and the driver's languages. Every read logs and swallows its own IOException, leaving false, -1
 * or null. The add methods fill option lists for EscprPort. They prefer a PrinterIdentity that
 * getDriver builds lazily from the printer and model names, and fall back to the snapshot values.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a snapshot of the remote spooler properties of a windows printer.
 */
public final class PrinterAttributes
{
    /**
     * Cached by getDriver, and the only field not set in the constructor.
     */
    private PrinterIdentity driver;

    private final boolean duplexSupported;
    private final boolean collateSupported;
    /**
     * The extents as read from DsDriver, or -1 when unavailable.
     */
    private final int minXExtent;
    private final int minYExtent;
    private final int maxXExtent;
    private final int maxYExtent;
    private final String printerName;
    private final String modelName;
    /**
     * EMF versions parsed from the data types; after construction this is empty when none are
     * found, never null.
     */
    private final String[] emfFormats;
    private final boolean psSupported;
    private final boolean pclxlSupported;

    /**
     * Snapshots properties from an open remote printer session.
     * 
     * @param printer
     *            The printer instance. This call does not close it.
     */
    PrinterAttributes(WinRpcPrinter printer)
    {
        boolean tempPostscriptSupported = false;
        boolean tempPclxlSupported = false;

        // A printer that answers nothing still yields an object, with false flags, extents of -1
        // and no names or formats.
        duplexSupported = readBooleanProperty(printer, "DsDriver", "printDuplexSupported");
        collateSupported = readBooleanProperty(printer, "DsDriver", "printCollate");

        minXExtent = readIntProperty(printer, "DsDriver", "printMinXExtent");
        minYExtent = readIntProperty(printer, "DsDriver", "printMinYExtent");
        maxXExtent = readIntProperty(printer, "DsDriver", "printMaxXExtent");
        maxYExtent = readIntProperty(printer, "DsDriver", "printMaxYExtent");

        PrinterEntry printerEntry = readPrinterEntry(printer);
        if (printerEntry != null)
        {
            printerName = printerEntry.getName();
            modelName = printerEntry.getModelName();
            // A PPD data file alone marks PostScript support.
            tempPostscriptSupported = isPpd(printerEntry.getDataFile());
        }
        else
            printerName = modelName = null;

        FormatsEntry formatsEntry = readFormatsEntry(printer);
        List<String> validFormats = new ArrayList<String>();

        if (formatsEntry != null)
        {
            String address = formatsEntry.getDataTypesKey();
            if (address != null)
            {
                try
                {
                    // Each data type that parses as EMF adds its version. A failed call leaves the
                    // list empty.
                    String[] dataTypes = printer.getDataTypes(address);
                    for (String remoteId : dataTypes)
                    {
                        String format = parseEmfFormat(remoteId);
                        if (format != null)
                            validFormats.add(format);
                    }
                }
                catch (IOException e)
                {
                    ApplicationLog.logException(e);
                }
            }
        }

        emfFormats = validFormats.toArray(new String[validFormats.size()]);

        // Languages are checked only when no PPD was found. The loop stops at the first PostScript
        // or PCL XL name, so the list PCLXL, PS sets only the PCL XL flag.
        if (!tempPostscriptSupported)
        {
            String[] printerLanguages = readStringArrayProperty(printer, "DsDriver", "printLanguage");

            if (printerLanguages != null)
            {
                for (String language : printerLanguages)
                {
                    if (language.equalsIgnoreCase("PS") || language.equalsIgnoreCase("Postscript"))
                    {
                        tempPostscriptSupported = true;
                        break;
                    }
                    else if (language.equalsIgnoreCase("PCLXL") || language.equalsIgnoreCase("PCL XL"))
                    {
                        tempPclxlSupported = true;
                        break;
                    }
                }
            }
        }

        psSupported = tempPostscriptSupported;
        pclxlSupported = tempPclxlSupported;
    }

    /**
     * Accepts exactly three space-separated words with EMF in the middle, so "NT EMF 1.008" gives
     * 1.008. A double space makes an empty word and the string is rejected.
     */
    private final static String parseEmfFormat(String info)
    {
        String[] parts = info.trim().split(" ");
        return parts.length == 3 && parts[1].equalsIgnoreCase("EMF") ? parts[2] : null;
    }

    /**
     * Reads copies- and duplex entries from the attribute set and adds them to the output.
     * 
     * @param output
     *            A List, which will receive the settings.
     */
    public final void addDuplexOptions(List output)
    {
        output.add(new CopiesOption(0));
        PrinterIdentity driver = getDriver();

        // Copies option 0 is always added. With a driver identity, the static availability check
        // decides on the other two; otherwise the DsDriver duplex flag does.
        if (driver != null ? PrinterIdentity.isAvailable() : duplexSupported)
        {
            output.add(new CopiesOption(1));
            output.add(new CopiesOption(2));
        }
    }

    /**
     * Reads collation settings from the attribute set and adds them to the output.
     * 
     * @param output
     *            A List, which will receive the settings.
     */
    public final void addCollateOptions(List output)
    {
        PrinterIdentity driver = getDriver();

        // With a driver identity its hasColor result decides; otherwise the DsDriver collate flag
        // does.
        if (driver != null ? driver.hasColor() : collateSupported)
        {
            output.add(new AlertEntry(1, false));
            output.add(new AlertEntry(1, true));
        }
    }

    /**
     * Reads paper sizes from the attribute set and adds them to the output.
     * 
     * @param output
     *            A List, which will receive the settings.
     */
    public final void addPaperSizes(List output)
    {
        PrinterIdentity driver = getDriver();

        // Falls back to extent-based sizes when there is no identity or the identity has no entry.
        if (driver == null || !driver.hasEntry())
            buildPaperSizes(output);
        else
        {
            for (PaperSize size : (List<PaperSize>) driver.getSupportedFormats())
                output.add(size);
        }
    }

    private final void buildPaperSizes(List output)
    {
        // Extents are multiplied by 100, so 2100 becomes 210000. A missing extent of -1 falls back
        // to the width of media 1 or the height of media 9 in unit 3.
        double maxWidth = maxXExtent >= 0 ? toUnits(maxXExtent) : MediaRegistry.byId(1).getWidth(3);
        double maxHeight = maxYExtent >= 0 ? toUnits(maxYExtent) : MediaRegistry.byId(9).getHeight(3);

        // identical minimum and maximum extents are not used as the lower bound
        boolean equalExtents = minYExtent == maxYExtent && minXExtent == maxXExtent;

        // An unset minimum of -1 also falls back to media 11. The last argument, 3, is the same
        // unit passed to getWidth and getHeight.
        for (Short size : (Iterable<Short>) MediaRegistry.findSizes(
                minXExtent >= 0 && !equalExtents ? toUnits(minXExtent) : MediaRegistry.byId(11).getWidth(3),
                minYExtent >= 0 && !equalExtents ? toUnits(minYExtent) : MediaRegistry.byId(11).getHeight(3),
                maxWidth, maxHeight, 3))
        {
            output.add(new PaperSize(size.shortValue(), MediaRegistry.byId(size.shortValue())));
        }

    }

    /**
     * Collects remote printer properties and adds them to a collection.<br>
     * The following properties can be generated:<br>
     * <ul>
     * <li>EMF data types</li>
     * <li>Postscript flag</li>
     * <li>PCL-XL flag</li>
     * <li>Driver specific entries</li>
     * </ul>
     * 
     * @param output
     *            A {@link List} instance, which is filled with specific remote printer properties.
     */
    public final void addAttributes(List output)
    {
        // EscprPort.filter treats code 32 entries specially. Codes 18 and 19 are added for
        // PostScript and PCL XL, each with version 0.0.
        if (emfFormats.length > 0)
        {
            for (String format : emfFormats)
                output.add(new CapabilityEntry(32, format));
        }
        
        if (psSupported)
            output.add(new CapabilityEntry(18, "0.0"));
        
        if (pclxlSupported)
            output.add(new CapabilityEntry(19, "0.0"));
        
        // Driver capabilities are appended only when the snapshot has a name or a model.
        if (printerName != null || modelName != null)
        {
            PrinterIdentity identity = getDriver();
            if (identity != null)
                identity.appendCapabilities(output);
        }
    }

    /**
     * @return The driver information for the printer, if possible.
     */
    public final PrinterIdentity getDriver()
    {
        // Built on first use and cached. A null result is not cached, so creation is tried again
        // on the next call.
        if (driver == null)
        {
            driver = PrinterIdentity.fromNameAndModel(printerName, modelName);
        }
        return driver;
    }

    private final static double toUnits(int arg)
    {
        return arg * 100.0;
    }

    private final static boolean readBooleanProperty(WinRpcPrinter remote, String key, String property)
    {
        if (remote != null)
        {
            try
            {
                PrinterData driverData = remote.getPrinterData(key, property);

                // Only type 3 data of exactly one byte counts: a nonzero byte is true, and
                // anything else gives false.
                if (driverData != null && driverData.type == 3)
                {
                    byte[] data = driverData.getData();

                    if (data.length == 1)
                    {
                        return data[0] == 0 ? false : true;
                    }
                }
            }
            catch (IOException e)
            {
                ApplicationLog.logException(e);
            }
        }
        return false;
    }

    private final static int readIntProperty(WinRpcPrinter remote, String key, String property)
    {
        if (remote != null)
        {
            try
            {
                PrinterData driverData = remote.getPrinterData(key, property);

                // Only type 4 data is read. -1 marks a missing value, and the extent code checks
                // for values below zero.
                if (driverData != null && driverData.type == 4)
                    return (int) ((IntProperty) driverData).getValue();
            }
            catch (IOException e)
            {
                ApplicationLog.logException(e);
            }
        }
        return -1;
    }

    private final static String[] readStringArrayProperty(WinRpcPrinter remote, String key, String property)
    {
        if (remote != null)
        {
            try
            {
                PrinterData driverData = remote.getPrinterData(key, property);
                // Only type 7 data gives an array; any other type gives null.
                return driverData != null && driverData.type == 7 ? ((StringArrayProperty) driverData)
                        .getValues()
                        : null;
            }
            catch (IOException e)
            {
                ApplicationLog.logException(e);
            }
        }
        return null;
    }

    private final static PrinterEntry readPrinterEntry(WinRpcPrinter remote)
    {
        try
        {
            DriverInfo driverData = remote.getPrinterDriver();
            // Only level 6 driver info supplies the name, model and data file read here.
            if (driverData != null && driverData.level == 6)
            {
                return (PrinterEntry) driverData;
            }
        }
        catch (IOException e)
        {
            ApplicationLog.logException(e);
        }
        return null;
    }

    private final static FormatsEntry readFormatsEntry(WinRpcPrinter remote)
    {
        try
        {
            PrinterInfo driverData = remote.getPrinterInfo(2);
            // Only level 2 printer info supplies the data types key.
            if (driverData != null && driverData.level == 2)
            {
                return (FormatsEntry) driverData;
            }
        }
        catch (IOException e)
        {
            ApplicationLog.logException(e);
        }
        return null;
    }
    
    private final static boolean isPpd(String name)
    {
        // A case-insensitive suffix test, so DRIVER.PPD matches; null gives false.
        return name != null ? name.toLowerCase().endsWith("ppd") : false;
    }
}
