package unnamed;

import java.io.File;
import java.net.URI;

/**
 * Template values for the printer QR code page: PRINTER_ADDRESS, PRINTER_NAME and QR_CODE (the
 * file URL of the code image). The image file is offered through getFile.
 */
public final class QrData extends AbstractPropertySource {
    private final String printerAddress;
    private final String printerName;
    private final String qrPath;

    public QrData(String printerAddress, String printerName, String qrPath) {
        this.printerAddress = printerAddress;
        this.printerName = printerName;
        this.qrPath = qrPath;
    }

    @Override
    public String getProperty(String name) {
        if (name.compareTo("PRINTER_ADDRESS") == 0) {
            return printerAddress;
        }
        if (name.compareTo("PRINTER_NAME") == 0) {
            return printerName;
        }
        if (name.compareTo("QR_CODE") == 0) {
            return qrPath;
        }
        return null;
    }

    @Override
    public File getFile(String name) {
        return qrPath != null ? new File(URI.create(qrPath)) : null;
    }

}
