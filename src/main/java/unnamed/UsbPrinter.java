/*
 * A USB printer saved by the app: it holds a UsbPrinterSpec and a device name, and its backend is
 * a UsbPortDriver over that spec. Equality and isSameAs go by the spec, so two entries for the
 * same vendor, product, hardware ID and serial count as one. Persistence writes a tagged version 2
 * record and still reads version 1.
 */
package unnamed;

import java.io.IOException;

public final class UsbPrinter extends AbstractPrinter
{
   private final UsbPrinterSpec config = new UsbPrinterSpec();
   /**
    * Set by the constructor or read back from a record; getDriverName returns it.
    */
   private String deviceName;

   public UsbPrinter()
   {
   }

   /**
    * A printer attached now (UsbProbe): named by its make and model, reached by its device name.
    */
   UsbPrinter(String name, String deviceName, int vendorId, int productId, String deviceId, String hardwareId, String serial)
   {
      super(name, name);
      // The device name doubles as address; version 1 records restore deviceName from it.
      this.address = deviceName;
      this.deviceName = deviceName;
      this.config.setDevice(vendorId, productId, deviceId, hardwareId, serial);
   }

   @Override
   public final int hashCode()
   {
      int hash = super.hashCode();
      // Folds in the spec hash so equal printers, which need equal specs, hash alike.
      return 31 * hash + (this.config == null ? 0 : this.config.hashCode());
   }

   @Override
   public final boolean equals(Object other)
   {
      if (this == other)
         return true;
      else if (!super.equals(other))
         return false;
      else if (this.getClass() != other.getClass())
         return false;
      else
      {
         UsbPrinter printer = (UsbPrinter) other;
         if (this.config == null)
         {
            if (printer.config != null)
               return false;
         }
         else if (!this.config.equals(printer.config))
            return false;

         return true;
      }
   }

   @Override
   public final void visitImage(DataWriter writer) throws IOException
   {
      // Field order here must match readV2: state, spec, then the device name.
      PersistenceHelper.writeTagVersion(1431523401, 2, writer);
      this.writeState(writer);
      this.config.writeTo(writer);
      writer.writeText(this.deviceName);
   }

   @Override
   public final void visitText(DataReader reader) throws IOException
   {
      TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
      if (tagVersion.tag != 1431523401)
      {
         ApplicationLog.error("Version tag mismatch");
         throw new IOException();
      }
      else
         switch (tagVersion.version)
         {
            case 1:
               // Version 1 records have no trailing name, so readBody takes it from the address.
               this.readBody(reader);
               break;
            case 2:
               this.readV2(reader);
               break;
            default:
               ApplicationLog.error("Cannot restore version: " + Integer.toString(1431523401) + "_" + Integer.toString(tagVersion.version));
               throw new IOException();
         }
   }

   private void readBody(DataReader reader) throws IOException
   {
      this.readState(reader);
      this.config.readFrom(reader);
      this.deviceName = super.address;
   }

   private void readV2(DataReader reader) throws IOException
   {
      this.readBody(reader);
      this.deviceName = reader.readText();
   }

   @Override
   public final String getName()
   {
      // A fixed identifier for this printer class, distinct from UsbStikPrinter's.
      return "3D4FCDAF-383E-4e87-AE65-4DE8D2BBF426";
   }

   @Override
   public final boolean isSameAs(Printer2 other)
   {
      // Unlike equals, ignores the base state and compares the specs only.
      if (other.getClass() == this.getClass())
      {
         UsbPrinter printer = (UsbPrinter) other;
         return this.config.equals(printer.config);
      }
      else
         return false;
   }

   @Override
   public final boolean isLocal()
   {
      return true;
   }

   @Override
   public final void setOptions(EncryptedValue options)
   {
   }

   @Override
   public final EncryptedValue getOptions()
   {
      return null;
   }

   @Override
   public final String getDriverName()
   {
      return this.deviceName;
   }

   @Override
   public final String getHostName()
   {
      return "USB";
   }

   @Override
   public final boolean isDefault()
   {
      return false;
   }

   @Override
   public final PortDriver createBackend()
   {
      UsbPortDriver backend;
      try
      {
         // Exceptions are logged and give a null backend.
         backend = new UsbPortDriver(this.config);
      }
      catch (Exception e)
      {
         ApplicationLog.exception(e);
         backend = null;
      }

      return backend;
   }

   @Override
   public final boolean isBusy()
   {
      return false;
   }

   @Override
   public final byte getTypeCode()
   {
      return (byte) 4;
   }

   @Override
   public final ConnectionType getConnectionType()
   {
      return ConnectionType.USB;
   }
}
