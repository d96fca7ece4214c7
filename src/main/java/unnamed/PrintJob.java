package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * A document sent to a Bluetooth printer (BluetoothPortDriver): each finished spool file handed
 * in is sent, in order, over its own data connection (mode 3) on a worker thread. endJob waits
 * until every file was sent and reports the first failure; abort drops the files not yet sent.
 */
final class PrintJob implements Runnable {
    private final LinkedList queue = new LinkedList();
    private Thread worker;
    private IOException failure;
    private boolean aborted;

    final synchronized void submitTo(String path, String address) {
        if (this.aborted) {
            return;
        }
        this.queue.add(new String[] {path, address});
        if (this.worker == null) {
            this.worker = new Thread(this, "BluetoothPrintJob");
            this.worker.start();
        }
    }

    @Override
    public final void run() {
        while (true) {
            String[] item;
            synchronized (this) {
                if (this.queue.isEmpty()) {
                    this.worker = null;
                    notifyAll();
                    return;
                }
                item = (String[]) this.queue.removeFirst();
            }
            try {
                send(item[0], item[1]);
            } catch (IOException e) {
                ApplicationLog.logException(e);
                synchronized (this) {
                    if (this.failure == null) {
                        this.failure = e;
                    }
                }
            }
        }
    }

    private static void send(String path, String address) throws IOException {
        BluetoothConnection connection = BluetoothSupport.openBluetooth(address);
        try {
            connection.setConnectionMode(3);
            OutputStream out = connection.getOutputStream();
            InputStream in = new FileInputStream(path);
            try {
                byte[] buffer = new byte[4096];
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.flush();
        } finally {
            connection.close();
        }
    }

    /** Waits until every file handed in was sent; throws the first failure. */
    final synchronized void endJob() throws IOException {
        while (this.worker != null) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
        }
        IOException e = this.failure;
        this.failure = null;
        if (e != null) {
            throw e;
        }
    }

    final synchronized void abort() {
        this.aborted = true;
        this.queue.clear();
    }
}
