/*
 * Stream-based backend for a USB printer. connect resolves the host and device through the spec,
 * opens a connection through the host's opener, picks bulk endpoints and claims the interface,
 * then wraps the endpoints in UsbInputStream and UsbOutputStream; callers use the streams only
 * after connect returns true.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public final class UsbPrinterConnection extends PrintStikDriverBase
{
   UsbHost host;
   UsbDevice device;
   UsbDeviceOpener opener;
   UsbDeviceConnection connection;
   int endpointId;
   UsbEndpoint inEndpoint;
   UsbEndpoint outEndpoint;
   InputStream inputStream;
   OutputStream outputStream;
   UsbInterface iface;
   UsbPrinterSpec config;

   public UsbPrinterConnection(String name, UsbPrinterSpec spec)
   {
      super(name);
      this.config = spec;
   }

   private boolean resolveDevice()
   {
      this.host = UsbHost.getInstance();
      this.opener = this.host.getOpener();
      // Must run before opener.open: a match makes it the manager's current device, which the
      // opener opens.
      this.device = this.config.findDevice();
      return true;
   }

   private void findEndpoints()
   {
      int interfaceCount = this.device.getInterfaceCount();

      // Scans every interface: a later bulk endpoint overwrites an earlier one of the same
      // direction, and iface and endpointId follow the last interface with any bulk endpoint.
      // Example: bulk OUT on interface 0 and bulk IN on interface 1 give iface 1.
      for (int k = 0; k < interfaceCount; ++k)
      {
         UsbInterface usbInterface = this.device.getInterface(k);
         int endpointCount = usbInterface.getEndpointCount();

         for (int m = 0; m != endpointCount; ++m)
         {
            UsbEndpoint endpoint = usbInterface.getEndpoint(m);
            if (endpoint.getType() == 2)
            {
               this.endpointId = usbInterface.getId();
               this.iface = usbInterface;
               if (endpoint.getDirection() == 0)
               {
                  this.outEndpoint = endpoint;
               }
               else
               {
                  this.inEndpoint = endpoint;
               }
            }
         }
      }

   }

   @Override
   public final boolean connect()
   {
      boolean isConnected = false;
      this.resolveDevice();
      UsbDeviceOpener opener = this.opener;
      UsbDevice device = this.device;
      int endpointId = this.endpointId;
      // Null when no device has been matched yet, in which case connect returns false.
      this.connection = opener.open();
      if (this.connection != null)
      {
         this.findEndpoints();
         UsbDeviceConnection connection = this.connection;
         UsbInterface iface = this.iface;
         // Streams are built only after a successful claim; otherwise they keep their earlier
         // values and connect returns false.
         if (connection.claim())
         {
            this.inputStream = new UsbInputStream(this.connection, this.inEndpoint);
            this.outputStream = new UsbOutputStream(this.connection, this.outEndpoint);
            isConnected = true;
            UsbDeviceOpener hostOpener = this.host.getOpener();
         }
      }

      return isConnected;
   }

   @Override
   public final InputStream getInputStream()
   {
      return this.inputStream;
   }

   @Override
   public final OutputStream getOutputStream()
   {
      return this.outputStream;
   }

   @Override
   public final void disconnect()
   {
      UsbDeviceOpener hostOpener = this.host.getOpener();
      if (this.iface != null)
      {
         UsbDeviceConnection connection = this.connection;
         UsbInterface iface = this.iface;
      }

      if (this.connection != null)
      {
         UsbDeviceConnection connection = this.connection;
      }

   }

   /**
    * Same presence check as UsbPortDriver: 0 when the device is found, 1 when it is not.
    */
   @Override
   public final int writeRows(int byteLength, int rows)
   {
      return this.config.findDevice() != null ? 0 : 1;
   }
}
