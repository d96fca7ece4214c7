/*
 * Identifies one USB printer by vendor ID, product ID, IEEE-1284 device ID, hardware ID and
 * serial, and persists them. findDevice asks the shared host for the matching attached device;
 * openDeviceChannel, getStatus and releaseDevice build on it. The capability getters read
 * printerInfo, which is parsed from the device ID in setDevice and readBody, so they need one of
 * those to have run.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class UsbPrinterSpec
{
   private int vendorId;
   private int productId;
   String hardwareId;
   /**
    * Holds the serial number, as setDevice shows; may be null, is saved as an optional string and
    * is passed to host.findDevice as the serial.
    */
   String deviceIds;
   /**
    * Holds the IEEE-1284 device ID passed to setDevice; host.findDevice matches it against the
    * printer's and printerInfo is parsed from it.
    */
   private String modelName;
   private PrinterIdentity printerInfo;
   /**
    * Taken from UsbHost.getInstance on first use and kept.
    */
   UsbHost host;

   @Override
   public final int hashCode()
   {
      int hash = 0;
      // Starts at 31 * 31 = 961, then folds in hardwareId, deviceIds, productId and vendorId;
      // modelName is left out, as in equals.
      hash = 31 * (hash + 31);
      hash = 31 * (hash + (this.hardwareId == null ? 0 : this.hardwareId.hashCode()));
      hash = 31 * (hash + (this.deviceIds != null ? this.deviceIds.hashCode() : 0));
      hash = 31 * (hash + this.productId);
      return hash + this.vendorId;
   }

   @Override
   public final boolean equals(Object other)
   {
      boolean result = false;
      if (other instanceof UsbPrinterSpec)
      {
         UsbPrinterSpec spec = (UsbPrinterSpec) other;
         // deviceIds must be equal or both null; modelName is not compared.
         if (spec.vendorId == this.vendorId && spec.productId == this.productId && spec.hardwareId.equals(this.hardwareId))
         {
            String otherDeviceIds;
            if ((otherDeviceIds = spec.deviceIds) != null && this.deviceIds != null)
            {
               result = otherDeviceIds.equals(this.deviceIds);
            }
            else if (otherDeviceIds == null && this.deviceIds == null)
               result = true;
         }
      }

      return result;
   }

   /**
    * Describes an attached device: deviceId is its IEEE-1284 device ID and serial its serial
    * number, which findDevice matches.
    */
   final void setDevice(int vendorId, int productId, String deviceId, String hardwareId, String serial)
   {
      this.vendorId = vendorId;
      this.productId = productId;
      this.modelName = deviceId;
      this.hardwareId = hardwareId;
      this.deviceIds = serial;
      this.printerInfo = PrinterIdentity.fromDeviceId(deviceId);
   }

   public final void writeTo(DataWriter writer) throws IOException
   {
      // Field order must match readBody.
      PersistenceHelper.writeTagVersion(1431523410, 1, writer);
      writer.writeInt(this.vendorId);
      writer.writeInt(this.productId);
      writer.writeString(this.modelName);
      writer.writeString(this.hardwareId);
      writer.writeOptionalString(this.deviceIds);
   }

   public final void readFrom(DataReader reader) throws IOException
   {
      TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
      if (tagVersion.tag != 1431523410)
      {
         ApplicationLog.error("Version tag missmatch");
         throw new IOException();
      }
      else if (tagVersion.version != 1)
      {
         ApplicationLog.error("Cannot restore version: " + Integer.toString(1431523410) + "_" + Integer.toString(tagVersion.version));
         throw new IOException();
      }
      else
         this.readBody(reader);
   }

   private void readBody(DataReader reader) throws IOException
   {
      this.vendorId = reader.readInt();
      this.productId = reader.readInt();
      this.modelName = reader.readString();
      this.hardwareId = reader.readString();
      this.deviceIds = reader.readOptionalString();
      // printerInfo is not stored; it is parsed again from the saved device ID.
      this.printerInfo = PrinterIdentity.fromDeviceId(this.modelName);
   }

   public final UsbDevice findDevice()
   {
      if (this.host == null)
         this.host = UsbHost.getInstance();
      // Passes the device ID and serial; on AndroidUsbManager a hit also becomes the opener's
      // device.
      return this.host.findDevice(this.vendorId, this.productId, this.modelName, this.deviceIds);
   }

   public final void fillFeatures(List target)
   {
      this.printerInfo.appendCapabilities(target);
   }

   public final List getOptionList()
   {
      return this.printerInfo.getSupportedFormats();
   }

   public final boolean hasMultipleCopies()
   {
      // Does not depend on this printer; PrinterIdentity answers it statically.
      return PrinterIdentity.isAvailable();
   }

   public final boolean isColorCapable()
   {
      return this.printerInfo.hasColor();
   }

   public final boolean isDuplexCapable()
   {
      return this.printerInfo.hasMonochrome();
   }

   public final DuplexMode getDefaultMedia()
   {
      return this.printerInfo.getDefaultMode();
   }

   public final UsbBulkChannel openDeviceChannel()
   {
      UsbDevice device = this.findDevice();
      // findDevice has set host, so it is not null here.
      return device != null ? this.host.openChannel(device) : null;
   }

   /**
    * Returns 128 when the device, its connection or its interface is missing. The status is read
    * on the device's first interface.
    */
   public final int getStatus()
   {
      int status = 128;
      UsbDevice device = this.findDevice();
      if (device != null)
      {
         if (host == null)
         {
            host = UsbHost.getInstance();
         }
         UsbDeviceConnection connection = host.openConnection(device);
         UsbInterface iface = device.getInterface(0);
         if (connection != null && iface != null)
            status = this.host.interfaceStatus(connection, iface);
      }

      return status;
   }

   public final void releaseDevice()
   {
      UsbDevice device = this.findDevice();
      if (device != null)
      {
         if (this.host == null)
            this.host = UsbHost.getInstance();
         this.host.openConnection(device);
      }
   }

   public final PrinterIdentity getPrinterInfo()
   {
      return this.printerInfo;
   }
}
