/*
 * Each discover call walks the USB host's current device list once and registers each new printer
 * with the discoverer as a UsbPrinter. A device is skipped when it has no device ID string, no
 * connection or no channel, or when its ID is already in the registry. stop sets the volatile flag
 * that the loop checks before each device.
 */
package unnamed;

/**
 * Finds the printers attached over USB: each device the USB host knows that offers a printer
 * channel is reported, named by the make and model of its IEEE-1284 device ID.
 */
final class UsbProbe implements Probe {
    private final PrinterDiscoverer discoverer;
    private final PrinterRegistry registry;
    private volatile boolean stopped;

    UsbProbe(PrinterDiscoverer discoverer, PrinterRegistry registry) {
        this.discoverer = discoverer;
        this.registry = registry;
    }

    @Override
    public void discover(String localHost, boolean joinMulticast) {
        // Cleared on entry, so a probe that was stopped earlier can run again.
        this.stopped = false;
        UsbHost host = UsbHost.getInstance();
        if (host == null) {
            return;
        }
        UsbDevice[] devices = host.getDevices();
        for (int i = 0; i < devices.length && !this.stopped; i++) {
            UsbDevice device = devices[i];
            String deviceId = host.getDeviceName(device);
            UsbDeviceConnection connection = host.openConnection(device);
            if (deviceId == null || connection == null || host.openChannel(device) == null) {
                continue;
            }
            synchronized (this.registry) {
                if (this.registry.contains(deviceId)) {
                    continue;
                }
            }
            String name = PrinterIdentity.fromDeviceId(deviceId).getMakeAndModel();
            // An empty make and model falls back to the raw device ID.
            if (name == null || name.length() == 0) {
                name = deviceId;
            }
            // Upper-case hex padded to four digits: vendor 0x1234 and product 0xAB give
            // USB\VID_1234&PID_00AB.
            String hardwareId = String.format("USB\\VID_%04X&PID_%04X", device.getVendorId(), device.getProductId());
            this.discoverer.registerPrinter(deviceId, new UsbPrinter(name, deviceId, device.getVendorId(),
                    device.getProductId(), deviceId, hardwareId, connection.getSerial()));
        }
    }

    @Override
    public void stop() {
        this.stopped = true;
    }
}
