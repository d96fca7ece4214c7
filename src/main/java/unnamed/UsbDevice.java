/*
 * Describes an attached USB device: key, vendor and product IDs, interfaces.
 */
package unnamed;

public interface UsbDevice
{

   Object getKey();

   UsbInterface getInterface(int index);

   int getVendorId();

   int getProductId();

   int getInterfaceCount();
}
