/*
 * Finds hosts by multicasting a search from a background thread and reading the LOCATION header of
 * each UDP reply. A new location has its description fetched over HTTP and its name read, and
 * listeners are then told of it. Each search round also forgets locations that have been silent
 * too long, and tells listeners of those that had a name. The names and lastSeen maps are touched
 * only by the search thread. Listeners may be added or removed from other threads while
 * notifications run, because the list is copy-on-write.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds print-by-PC hosts: sends an SSDP search (UDP 239.255.255.250:1900, or the address
 * PrinterNameResolver.groupAddress sets) every few seconds, reads the description at each
 * answer's LOCATION and asks the host for its name (RemotePrinter.readPrinterName). Listeners hear
 * of each host found, and of a host that stopped answering for LOST_AFTER_MS.
 */
final class ServiceDiscovery
{
  private static final int SSDP_PORT = 1900;
  private static final int SEARCH_INTERVAL_MS = 3000;
  private static final long LOST_AFTER_MS = 30000;

  private final CopyOnWriteArrayList<ServiceDiscoveryListener> listeners =
      new CopyOnWriteArrayList<ServiceDiscoveryListener>();
  /** Host name by description URL, and when it last answered. */
  private final Map<String, String> names = new HashMap<String, String>();
  private final Map<String, Long> lastSeen = new HashMap<String, Long>();
  private DatagramSocket socket;
  private Thread thread;

  final void addListener(ServiceDiscoveryListener listener)
  {
    listeners.addIfAbsent(listener);
  }

  final void removeListener(ServiceDiscoveryListener listener)
  {
    listeners.remove(listener);
  }

  final synchronized void start()
  {
    if (thread != null)
      return;
    try {
      socket = new DatagramSocket();
      // The 500 ms timeout wakes the loop even when nothing answers, so the next search is sent on
      // time and a closed socket is noticed.
      socket.setSoTimeout(500);
    }
    catch (IOException e) {
      ApplicationLog.logException(e);
      return;
    }
    // The thread keeps its own socket. After stop and then start, the old thread sees its closed
    // socket and ends while the new one runs.
    final DatagramSocket channel = socket;
    thread = new Thread("PrintByProxyDiscovery") {
      @Override
      public void run()
      {
        search(channel);
      }
    };
    thread.start();
  }

  final synchronized void stop()
  {
    // Closing the socket makes a blocked receive throw and isClosed return true, which ends the
    // search loop.
    if (socket != null)
      socket.close();
    socket = null;
    thread = null;
  }

  private void search(DatagramSocket channel)
  {
    byte[] request = ("M-SEARCH * HTTP/1.1\r\n"
        + "HOST: 239.255.255.250:1900\r\n"
        + "MAN: \"ssdp:discover\"\r\n"
        + "MX: 2\r\n"
        + "ST: upnp:rootdevice\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
    byte[] buffer = new byte[2048];
    // Starting at 0 sends the first search on the first pass.
    long nextSearch = 0;
    while (!channel.isClosed()) {
      try {
        long now = System.currentTimeMillis();
        if (now >= nextSearch) {
          // The group address is looked up again before every send.
          InetAddress group = InetAddress.getByName(PrinterNameResolver.groupAddress("239.255.255.250"));
          channel.send(new DatagramPacket(request, request.length, group, SSDP_PORT));
          nextSearch = now + SEARCH_INTERVAL_MS;
          // Lost hosts are checked only on search rounds. A host is reported lost at the first
          // round after 30000 ms of silence, so the report can come up to about one interval late.
          dropLost(now);
        }
        DatagramPacket reply = new DatagramPacket(buffer, buffer.length);
        try {
          channel.receive(reply);
        }
        catch (SocketTimeoutException e) {
          continue;
        }
        String location = header(new String(reply.getData(), 0, reply.getLength(), StandardCharsets.US_ASCII),
            "LOCATION");
        if (location != null)
          found(location);
      }
      catch (IOException e) {
        // Once stop has closed the socket, the exception it causes is expected and is not logged.
        if (!channel.isClosed())
          ApplicationLog.logException(e);
      }
    }
  }

  private void found(String location)
  {
    // The timestamp is refreshed on every reply, which keeps known hosts alive. Each description
    // is fetched only once per location until that location is dropped.
    lastSeen.put(location, Long.valueOf(System.currentTimeMillis()));
    if (names.containsKey(location))
      return;
    RemotePrinter printer = readDescription(location);
    StringBuffer name = new StringBuffer();
    StringBuffer printers = new StringBuffer();
    // A location whose description or name cannot be read is not stored in names. Its next reply
    // tries again, and dropping it later tells no listener.
    if (printer != null && printer.readPrinterName(name, printers) && name.length() > 0) {
      names.put(location, name.toString());
      for (ServiceDiscoveryListener listener : listeners)
        listener.onServiceFound(name.toString(), printer);
    }
  }

  private void dropLost(long now)
  {
    for (Iterator<Map.Entry<String, Long>> it = lastSeen.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<String, Long> entry = it.next();
      // Example: last seen at 1000 and now 31001 gives 30001 > 30000, so the entry is dropped.
      if (now - entry.getValue().longValue() > LOST_AFTER_MS) {
        it.remove();
        String name = names.remove(entry.getKey());
        if (name != null) {
          for (ServiceDiscoveryListener listener : listeners)
            listener.onServiceLost(name);
        }
      }
    }
  }

  /** The host's description, its device element marked with where it was read; null if unreadable. */
  private static RemotePrinter readDescription(String location)
  {
    try {
      // The fetch runs on the search thread, so replies are not received while it waits, for up to
      // 5000 ms per step.
      HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
      connection.setConnectTimeout(5000);
      connection.setReadTimeout(5000);
      try {
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer))
          out.write(buffer, 0, n);
        in.close();
        XmlElement document = XmlParserFactory.getInstance().parse(new ByteArrayInputStream(out.toByteArray()));
        XmlElement device = document.getChild("device");
        if (device == null)
          return null;
        device.source = new SourceLocation(location);
        DeviceDescriptor descriptor = new DeviceDescriptor(document, device);
        descriptor.setBaseUrl(location);
        return new RemotePrinter(descriptor);
      }
      finally {
        // disconnect runs even when reading or parsing fails.
        connection.disconnect();
      }
    }
    catch (IOException e) {
      ApplicationLog.logException(e);
    }
    catch (XmlException e) {
      ApplicationLog.logException(e);
    }
    return null;
  }

  /**
   * Lines are split on CRLF, names are matched case-insensitively and only the first colon splits
   * a line. For example, "LOCATION: a:b" returns "a:b".
   */
  private static String header(String message, String name)
  {
    for (String line : message.split("\r\n")) {
      int colon = line.indexOf(':');
      if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name))
        return line.substring(colon + 1).trim();
    }
    return null;
  }
}
