/*
 * Base for the platform USB host: the subclass constructor stores itself in instance and sets
 * opener, and printer specs and connections reach it through getInstance for device lookup,
 * connections, bulk channels and status reads.
 */
package unnamed;

public abstract class UsbHost
{
   protected static UsbHost instance;
   protected UsbDeviceOpener opener;

    public final UsbDeviceOpener getOpener() { return opener; }
   public static final UsbHost getInstance()
   {
      return instance;
   }

   public abstract int connectionStatus(UsbDeviceConnection connection);

    public abstract UsbDevice findDevice(int vendorId, int productId, String currId, String serial);

    public abstract UsbDeviceConnection openConnection(UsbDevice device);

    public abstract UsbBulkChannel openChannel(UsbDevice device);

    public abstract String getDeviceName(UsbDevice device);

    /** The devices attached now. */
    public abstract UsbDevice[] getDevices();

    public abstract int interfaceStatus(UsbDeviceConnection connection, UsbInterface iface);
}
