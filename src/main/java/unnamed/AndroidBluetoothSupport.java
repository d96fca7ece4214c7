/*
 * Every connection takes the same path: get the default adapter, make an RFCOMM socket for the
 * serial-port service, stop discovery, connect, and wrap the socket in a SocketConnection.
 * openPrintStik reuses openBluetooth unchanged, and isEnabled and enable answer false on a device
 * without an adapter.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth printers through the Android Bluetooth adapter: a serial-port (RFCOMM) connection to
 * the printer's address. Printer status queries are not supported, so queryStatus answers false.
 */
public final class AndroidBluetoothSupport implements BluetoothImplementation {
   /**
    * The standard Serial Port Profile service UUID.
    */
   private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
   private final Context context;

   public AndroidBluetoothSupport(Context context) {
      this.context = context;
   }

   private static BluetoothAdapter adapter() {
      return BluetoothAdapter.getDefaultAdapter();
   }

   @Override
   public boolean isEnabled() {
      BluetoothAdapter adapter = adapter();
      return adapter != null && adapter.isEnabled();
   }

   @Override
   public boolean enable() {
      BluetoothAdapter adapter = adapter();
      // Asks the adapter to turn on only when it is off; Android's enable reports that start-up
      // has begun, not that it has finished.
      return adapter != null && (adapter.isEnabled() || adapter.enable());
   }

   @Override
   public BluetoothConnection openBluetooth(String address) throws IOException {
      BluetoothAdapter adapter = adapter();
      if (adapter == null) {
         throw new IOException("No Bluetooth adapter");
      }
      // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
      // Bluetooth address.
      BluetoothDevice device = adapter.getRemoteDevice(address);
      BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
      // Discovery is cancelled before connecting because an ongoing device scan slows down or
      // disturbs connection attempts.
      adapter.cancelDiscovery();
      try {
         socket.connect();
      } catch (IOException e) {
         // A failed connect closes the socket and rethrows the original exception; any error from
         // closing is dropped.
         try {
            socket.close();
         } catch (IOException ignored) {
         }
         throw e;
      }
      return new SocketConnection(socket);
   }

   @Override
   public BluetoothConnection openPrintStik(String address) throws IOException {
      return openBluetooth(address);
   }

   @Override
   public boolean queryStatus(boolean firstVendor, String address, PrinterStatus status) {
      return false;
   }

   /**
    * Hands out the socket's own streams; closing the connection closes the socket.
    */
   private static final class SocketConnection implements BluetoothConnection {
      private final BluetoothSocket socket;

      SocketConnection(BluetoothSocket socket) {
         this.socket = socket;
      }

      /**
       * The connection mode has no effect on a socket connection.
       */
      @Override
      public void setConnectionMode(int mode) {
      }

      @Override
      public void close() throws IOException {
         this.socket.close();
      }

      @Override
      public InputStream getInputStream() throws IOException {
         return this.socket.getInputStream();
      }

      @Override
      public OutputStream getOutputStream() throws IOException {
         return this.socket.getOutputStream();
      }
   }
}
