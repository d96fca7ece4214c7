/*
 * A saved USB printer whose backend is the stream-based UsbPrinterConnection rather than
 * UsbPortDriver. It holds a UsbPrinterSpec and a device name, compares by spec like UsbPrinter,
 * and persists a tagged version 1 record of state, spec and name. Its host name, type code and
 * identifier differ from UsbPrinter's.
 */
package unnamed;

import java.io.IOException;

public final class UsbStikPrinter extends AbstractPrinter
{
   private final UsbPrinterSpec config = new UsbPrinterSpec();
   /**
    * Only set by readBody here; passed to the connection as its name and returned as the driver
    * name.
    */
   private String deviceName;

   @Override
   public final int hashCode()
   {
      int hash = super.hashCode();
      // Folds in the spec hash, matching equals, which also needs equal specs.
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
         UsbStikPrinter printer = (UsbStikPrinter) other;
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
      // Field order must match readBody: state, spec, then the device name.
      PersistenceHelper.writeTagVersion(1347768393, 1, writer);
      this.writeState(writer);
      this.config.writeTo(writer);
      writer.writeText(this.deviceName);
   }

   @Override
   public final void visitText(DataReader reader) throws IOException
   {
      TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
      if (tagVersion.tag != 1347768393)
      {
         ApplicationLog.error("Version tag mismatch");
         throw new IOException();
      }
      else
         switch (tagVersion.version)
         {
            case 1:
               this.readBody(reader);
               break;
            default:
               ApplicationLog.error("Cannot restore version: " + Integer.toString(1347768393) + "_" + Integer.toString(tagVersion.version));
               throw new IOException();
         }
   }

   private void readBody(DataReader reader) throws IOException
   {
      this.readState(reader);
      this.config.readFrom(reader);
      this.deviceName = reader.readText();
   }

   @Override
   public final String getName()
   {
      return "2E685E95-45A0-4C41-8C65-6D43798CD3B8";
   }

   @Override
   public final boolean isSameAs(Printer2 other)
   {
      // Unlike equals, ignores the base state and compares the specs only.
      if (other.getClass() == this.getClass())
      {
         UsbStikPrinter printer = (UsbStikPrinter) other;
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
      return "PrintStikUSB";
   }

   @Override
   public final boolean isDefault()
   {
      return false;
   }

   @Override
   public final PortDriver createBackend()
   {
      UsbPrinterConnection backend;
      try
      {
         // Exceptions are logged and give a null backend; the connection is only opened later by
         // connect.
         backend = new UsbPrinterConnection(this.deviceName, this.config);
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
      return (byte) 8;
   }

   @Override
   public final ConnectionType getConnectionType()
   {
      return ConnectionType.USB;
   }
}
