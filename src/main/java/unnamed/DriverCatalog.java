/*
 * Builds, when the class loads, the shared list of print drivers this build offers, and opens a
 * print device for a chosen driver configuration. The static block builds every driver object and
 * reads an enable mask from BrandingLoader.applyBranding. It then appends each driver whose bit is
 * set; the SPL and HBPL drivers also need their formatter class to load by reflection.
 * createDriver opens a driver through a FontOpener, points it at the output, sends the setting
 * codes and wraps the result in a PrintDevice.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DriverCatalog {
    public static String vendorName = "ExampleVendor";
    /**
     * Filled once by the static block. Entries follow the order of the checks there, not the order
     * of the bits, so EMF (bit 19) comes first whenever it is enabled.
     */
    public static final ArrayList drivers = new ArrayList();
    private static final AbstractDeviceSetting emfDriver;
    private static final AbstractDeviceSetting pclXlDriver;
    private static final AbstractDeviceSetting dplDriver;
    private static final AbstractDeviceSetting ps3Driver;
    private static final AbstractDeviceSetting psDriver;
    private static final AbstractDeviceSetting pcl3Driver;
    private static final AbstractDeviceSetting pclGuiDriver;
    private static final AbstractDeviceSetting escPageColourDriver;
    private static final AbstractDeviceSetting escPrDriver;
    private static final AbstractDeviceSetting escPageDriver;
    private static final AbstractDeviceSetting ivecDriver;
    private static final AbstractDeviceSetting rpcsRasterDriver;
    private static final AbstractDeviceSetting rpcsDriver;
    private static final AbstractDeviceSetting pocketPrintDriver;
    private static final AbstractDeviceSetting bluetoothDriver;
    private static final AbstractDeviceSetting spl3Driver;
    private static final AbstractDeviceSetting spl5Driver;
    private static final AbstractDeviceSetting hbplSfpDriver;
    private static final AbstractDeviceSetting hbplAioDriver;
    private static final AbstractDeviceSetting brJpegDriver;
    private static final AbstractDeviceSetting printStikDriver;
    private static final AbstractDeviceSetting urfDriver;

    /**
     * Returns null on any failure and closes the output. An IOException from that close still
     * propagates.
     */
    public static final PrintDevice createDriver(PrintOutput output, short[] driverSetting, FontOpener fontOpener, String configName, boolean validate, List printConfig) throws IOException {
        // Stays null unless every step below succeeds, which is how a failure becomes a null
        // return.
        PrintDevice enginePrintJob = null;
        try {
            PrintDriver driver = fontOpener.openFont(configName, validate);
            // The print stream must be set before writeCodes, which sends the setting codes
            // through it.
            driver.setPrintStream(output);
            // Only raster drivers get page information, built from printConfig with
            // DuplexMode.Alternative.
            if (driver instanceof RasterPrintDriver) {
                ((RasterPrintDriver) driver).setPageInfo(ConfigEntry.of(printConfig, DuplexMode.Alternative));
            }
            driver.writeCodes(driverSetting);
            enginePrintJob = new PrintDevice(driver);
        } catch (Exception ex) {
            ApplicationLog.logException(ex);
            if (output != null) {
                output.close();
            }
        }
        return enginePrintJob;
    }

    private static boolean isSplSupported() {
        boolean supported = false;
        try {
            // Class.forName throws rather than returning null, so support depends only on the
            // class being loadable.
            if (Class.forName("com.sec.print.mobileprint.SPLComposer") != null) {
                supported = true;
            }
        } catch (Throwable e) {
            ApplicationLog.info("SPL Unsupported");
        }
        return supported;
    }

    private static boolean isHbplSfpSupported() {
        // These probes build a formatter instance just to check that it loads.
        return DriverCatalog.createHbplSfpFormatter() != null;
    }

    private static boolean isHbplAioSupported() {
        return DriverCatalog.createHbplAioFormatter() != null;
    }

    static RasterFormatter createHbplSfpFormatter() {
        return DriverCatalog.createHbplFormatter("jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_SFP_Formatter");
    }

    static RasterFormatter createHbplAioFormatter() {
        return DriverCatalog.createHbplFormatter("jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_AIO_Formatter");
    }

    private static RasterFormatter createHbplFormatter(String clazzName) {
        PrinterProxy proxy = null;
        try {
            // Any failure to load or instantiate the class makes this return null.
            Object hbplDriver = Class.forName(clazzName).newInstance();
            // The reflected object is wrapped in a PrinterProxy, which is returned as the
            // RasterFormatter.
            proxy = new PrinterProxy(hbplDriver);
        } catch (Throwable e) {
            ApplicationLog.info("HBPL Unsupported");
        }
        return proxy;
    }

    static {
        // Every driver object is built up front. Only those enabled below are added to the list.
        emfDriver = new EmfDriver("EMF");
        pclXlDriver = new PclXlDriver("PCLXL");
        dplDriver = new DplDriver("DPL");
        ps3Driver = new Psl3Driver("PS3");
        psDriver = new PsDriver("PS");
        pcl3Driver = new Pcl3GuiDriver("PCL3");
        pclGuiDriver = new Pcl3GuiNamedDriver("GUI", "PCLGUI");
        escPageColourDriver = new EscPageColourDriver("ESCPage-Colour");
        escPrDriver = new EscPrDriver("ESCPR");
        escPageDriver = new EscPageDriver("ESCPage");
        ivecDriver = new IvecDriver("IVEC");
        rpcsRasterDriver = new RpcsRasterDriver("RPCS Raster");
        rpcsDriver = new RpcsDriver("RPCS");
        pocketPrintDriver = new PocketPrintDriver("PocketPrint");
        bluetoothDriver = new BluetoothDriver("Bluetooth");
        spl3Driver = new Spl3Driver("SPL3");
        spl5Driver = new Spl5Driver("SPL5");
        hbplSfpDriver = new HbplSfpDriver("HBPL SFP");
        hbplAioDriver = new HbplAioDriver("HBPL AIO");
        brJpegDriver = new BrJpegDriver("BRJPEG");
        printStikDriver = new PrintStikDriver("PRINTSTIK");
        urfDriver = new UrfDriver("URF");
        // Bit mask of the drivers enabled for this build.
        int C = BrandingLoader.applyBranding(AppEnvironment.getContext());
        if ((C & 1 << 19) != 0) {
            drivers.add(emfDriver);
        }
        if ((C & 8) != 0) {
            drivers.add(pclXlDriver);
            drivers.add(dplDriver);
        }
        if ((C & 1) != 0) {
            drivers.add(ps3Driver);
            drivers.add(psDriver);
        }
        if ((C & 2) != 0) {
            drivers.add(pcl3Driver);
            drivers.add(pclGuiDriver);
        }
        if ((C & 4) != 0) {
            drivers.add(escPrDriver);
        }
        if ((C & 1 << 15) != 0) {
            drivers.add(escPageColourDriver);
        }
        if ((C & 1 << 14) != 0) {
            drivers.add(escPageDriver);
        }
        if ((C & 16) != 0) {
            drivers.add(ivecDriver);
        }
        if ((C & 1 << 12) != 0) {
            drivers.add(rpcsDriver);
        }
        if ((C & 1 << 13) != 0) {
            drivers.add(rpcsRasterDriver);
        }
        if ((C & 1 << 10) != 0) {
            drivers.add(pocketPrintDriver);
        }
        if ((C & 1 << 11) != 0) {
            drivers.add(bluetoothDriver);
        }
        // SPL and HBPL drivers need both their bit and a loadable formatter class.
        if (DriverCatalog.isSplSupported()) {
            if ((C & 1 << 5) != 0) {
                drivers.add(spl3Driver);
            }
            if ((C & 1 << 6) != 0) {
                drivers.add(spl5Driver);
            }
        }
        // The probe is the left operand of &&, so the HBPL SFP formatter is created at class load
        // even when bit 7 is clear. The same holds for AIO and bit 8.
        if (DriverCatalog.isHbplSfpSupported() && (C & 1 << 7) != 0) {
            drivers.add(hbplSfpDriver);
        }
        if (DriverCatalog.isHbplAioSupported() && (C & 1 << 8) != 0) {
            drivers.add(hbplAioDriver);
        }
        if ((C & 1 << 16) != 0) {
            // This driver is only offered on API level 11 or later.
            if (Build.VERSION.SDK_INT >= 11) {
                drivers.add(brJpegDriver);
            }
        }
        if ((C & 1 << 17) != 0) {
            drivers.add(printStikDriver);
        }
        if ((C & 1 << 18) != 0) {
            drivers.add(urfDriver);
        }
    }
}
