package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output that reaches a printer through a stream: reachability is checked by connecting, and
 * the job is written to getOutputStream.
 */
public abstract class Port extends PortDriver {
    /** 0 when the printer answered within timeout ms in up to attempts tries; non-zero otherwise. */
    public abstract int checkReachable(int timeout, int attempts);

    /** PrinterConnection.waitReady asks reachability through writeRows(timeout, attempts). */
    @Override
    public int writeRows(int timeout, int attempts) {
        return checkReachable(timeout, attempts);
    }

    public abstract OutputStream getOutputStream() throws IOException;
}
