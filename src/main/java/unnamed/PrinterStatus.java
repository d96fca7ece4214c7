/*
 * Mutable record of device state that a BluetoothImplementation fills during queryStatus.
 * BluetoothPortDriver reads only errorCode, and toString prints every field for logs.
 */
package unnamed;

public final class PrinterStatus {
   public int autoPowerOff;
   public int batteryStatus;
   public boolean printMode;
   public boolean autoExposure;
   public int pagesPrinted;
   public byte errorCode;
   /**
    * Fixed lengths: six address bytes, and three bytes each for the firmware and hardware
    * versions, which toString prints through toHex.
    */
   public byte[] macAddress = new byte[6];
   public byte[] firmwareVersion = new byte[3];
   public byte[] hardwareVersion = new byte[3];

   // Formats the bytes as colon separated two-digit hex values
   private static String toHex(byte[] bytes) {
      StringBuffer buffer = new StringBuffer();

      for(int index = 0; index < bytes.length; ++index) {
         // Masking maps a negative byte into 0 to 255, and values below 16 get a leading zero, so
         // bytes {10, -1} give "0a:ff". An empty array gives an empty string.
         int value = bytes[index] & 0xff;
         if(value < 16) {
            buffer.append("0");
         }

         buffer.append(Integer.toHexString(value));
         if(index < bytes.length - 1) {
            buffer.append(":");
         }
      }

      return buffer.toString();
   }

   @Override
   public final String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append("Auto exposure    ").append(this.autoExposure).append("\n");
      buffer.append("Auto power off   ").append(this.autoPowerOff).append("\n");
      buffer.append("Battery status   ").append(this.batteryStatus).append("\n");
      buffer.append("Print mode       ").append(this.printMode).append("\n");
      buffer.append("Pages printed    ").append(this.pagesPrinted).append("\n");
      buffer.append("Error code       ").append(this.errorCode).append("\n");
      buffer.append("Mac address      ").append(toHex(this.macAddress)).append("\n");
      buffer.append("Firmware version ").append(toHex(this.firmwareVersion)).append("\n");
      buffer.append("Hardware version ").append(toHex(this.hardwareVersion)).append("\n");
      return buffer.toString();
   }
}
