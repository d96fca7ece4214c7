/*
 * Turns raw datagrams into record handling for subclasses. onDatagram wraps the first numRead
 * bytes in a DataReader, reads one leading short and passes it, together with the reader, to
 * handleRecord. Any IOException is logged and the datagram is dropped.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;

abstract class DatagramHandler implements DatagramListener {

  protected abstract void handleRecord(String address, int port, int size, DataReader reader) throws IOException;
  
  public final void onDatagram(String address, int port, byte[] data, int numRead) {
    try {
      ByteArrayInputStream buffer = new ByteArrayInputStream(data, 0, numRead);
      DataReader reader = new DataReader(buffer);
      // The short is read before handleRecord runs, so subclasses get a reader already past it;
      // NbnsResponseHandler uses that value as the transaction id.
      handleRecord(address, port, reader.readShort(), reader);
    }
    catch(IOException e) {
      ApplicationLog.logException(e);
    }
  }
}
