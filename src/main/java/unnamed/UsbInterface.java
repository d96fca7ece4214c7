/*
 * An interface's key, class, protocol, ID and endpoints, used to match printers.
 */
package unnamed;

public interface UsbInterface
{

   Object getKey();

   int getInterfaceClass();

   int getInterfaceProtocol();

   int getId();

   int getEndpointCount();

   UsbEndpoint getEndpoint(int index);
}
