/*
 * Supplies a connection on demand; AndroidUsbManager's returns findDevice's last match.
 */
package unnamed;

public interface UsbDeviceOpener
{
    public UsbDeviceConnection open();
}
