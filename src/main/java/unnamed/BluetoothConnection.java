/*
 * Defines an open Bluetooth link as a closeable pair of streams with a mode setter; callers here
 * pass mode 1 to probe and mode 3 to print.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface BluetoothConnection extends Closeable {
   void setConnectionMode(int mode) throws IOException;

   @Override
   void close() throws IOException;

   InputStream getInputStream() throws IOException;

   OutputStream getOutputStream() throws IOException;
}
