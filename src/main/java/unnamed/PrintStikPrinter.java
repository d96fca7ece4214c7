/*
 * Represents a saved PrintStik printer: it creates a PrintStikPortDriver for its address and
 * reports itself as a local Bluetooth device that is never busy or default. Saving writes a tag
 * and version 1 header before the base class state. Reading logs and rejects any other tag or
 * version with IOException, and only then restores that state.
 */
package unnamed;

import java.io.IOException;

public final class PrintStikPrinter extends AbstractPrinter {
   @Override
   public final PortDriver createBackend() {
      return new PrintStikPortDriver(this.address);
   }

   @Override
   public final boolean isLocal() {
      return true;
   }

   @Override
   public final void setOptions(EncryptedValue options) {
   }

   @Override
   public final EncryptedValue getOptions() {
      return null;
   }

   @Override
   public final String getDriverName() {
      return this.address;
   }

   @Override
   public final String getHostName() {
      return "Printstik";
   }

   @Override
   public final boolean isDefault() {
      return false;
   }

   @Override
   public final boolean isBusy() {
      return false;
   }

   @Override
   public final void visitImage(DataWriter writer) throws IOException {
      // visitText checks this same tag and version, so changing either here makes earlier saved
      // entries unreadable.
      PersistenceHelper.writeTagVersion(1347637321, 1, writer);
      this.writeState(writer);
   }

   @Override
   public final void visitText(DataReader reader) throws IOException {
      TagVersion tagVersion = PersistenceHelper.readTagVersion(reader);
      // The tag differs from BluetoothPrinter's, so data saved by that type fails here with the
      // tag warning.
      if(tagVersion.tag != 1347637321) {
         ApplicationLog.warn("Version tag missmatch");
         throw new IOException();
      } else if(tagVersion.version != 1) {
         ApplicationLog.warn("Cannot restore version: " + Integer.toString(1347637321) + "_" + Integer.toString(tagVersion.version));
         throw new IOException();
      } else {
         this.restoreBody(reader);
      }
   }

   private void restoreBody(DataReader reader) throws IOException {
      super.readState(reader);
   }

   /**
    * The type code and UUID tell this type apart from BluetoothPrinter, which uses 7 and a
    * different UUID.
    */
   @Override
   public final byte getTypeCode() {
      return 8;
   }

   @Override
   public final String getName() {
      return "EED85E58-2F06-4DEF-9125-4FD9DAC052B4";
   }

   @Override
   public final boolean isSameAs(Printer2 other) {
      // Identical objects match; otherwise the inherited equals decides.
      return this == other?true:super.equals(other);
   }

   @Override
   public final ConnectionType getConnectionType() {
      return ConnectionType.BLUETOOTH;
   }
}
