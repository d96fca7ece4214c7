/*
 * Returns a PclXlRenderer named PCLXL. pjlSupported only changes the log text, which is built only
 * when info logging is enabled.
 */
package unnamed;

final class PclXlDriver extends AbstractDeviceSetting {
    PclXlDriver(String name) {
        super(19, -1, null, name);
    }

    @Override
    public final PrintDriver openFont(String configName, boolean pjlSupported) {
        if (ApplicationLog.isInfoEnabled()) {
            ApplicationLog.info("Creating XL driver. PJL " + (pjlSupported ? "supported." : "not supported."));
        }

        return new PclXlRenderer("PCLXL");
    }
}
