package unnamed;

import java.io.IOException;
import java.util.Collection;

public final class MdnsQueryTask implements Runnable {
  private final Collection queries;
  private int delay = 1000;
  private final NetworkChannel socket;
  private final int ttl;

  private MdnsQueryTask(Collection q, NetworkChannel s, int ttl) {
    queries = q;
    socket = s;
    this.ttl = ttl;
  }

  public final void run() {
    while(socket.isClosed() == false) {
      DnsMessage msg = MdnsResponder.buildMessage(queries);
      try {
        socket.send(
            PrinterNameResolver.groupAddress("224.0.0.251"),
            5353,
            msg.toBytes(ttl));
      }
      catch(IOException e) {
        ApplicationLog.logException(e);
      }
      try {
        Thread.sleep(delay);
      }
      catch(InterruptedException ie) {
        ApplicationLog.logException(ie);
      }
      // Set a maximum repeat interval of one hour.
      if(delay < 60 * 60 * 1000) {
        delay *= 2;
      }
      else {
        delay = 60 * 60 * 1000;
      }
    }
  }

  /**
   * Nothing starts when the socket is null.
   */
  static void startQuery(Collection queries, NetworkChannel socket, int ttl) {
    if(socket != null) {
      MdnsQueryTask task = new MdnsQueryTask(queries, socket, ttl);
      Thread thread = new Thread(task, "mDNSContinuousQuery");
      // A daemon thread does not keep the JVM running.
      thread.setDaemon(true);
      thread.start();
    }
  }
}
