package unnamed;

final class BrJpegDriver extends AbstractDeviceSetting {
    BrJpegDriver(String name) {
        super(52, 0, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        ApplicationLog.info("Creating raster driver with Brother JPEG formatter.");
        // SpoolingPrinter hands its pages to the engine through PrintJobHandlerFacade, which does nothing
        // until a sink is set.
        PrintJobHandlerFacade.setSink(new PrintDelegate());
        return new RasterPrintDriver(new SpoolingPrinter(configName), 300, 300);
    }
}
