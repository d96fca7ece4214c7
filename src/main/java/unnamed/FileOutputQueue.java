package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;

/**
 * Writes queued temp files, in order, to one output stream on its own thread; each file is
 * deleted once written. An error on the write thread is kept for getWriteError and stops the
 * queue. A cancelled queue stops writing and closes the output.
 */
public final class FileOutputQueue implements Runnable {
    private final OutputStream output;
    private final LinkedList queue = new LinkedList();
    private final Thread thread;
    private volatile Throwable writeError;
    private boolean closed;
    private volatile boolean cancelled;
    private boolean writing;

    private FileOutputQueue(OutputStream output) {
        this.output = output;
        this.thread = new Thread(this, "FileOutputQueue");
        this.thread.setDaemon(true);
    }

    public static FileOutputQueue create(OutputStream output) {
        if (output == null) {
            return null;
        }
        FileOutputQueue q = new FileOutputQueue(output);
        q.thread.start();
        return q;
    }

    public synchronized void queueFile(int tempId) {
        if (this.closed || this.cancelled) {
            TempFiles.delete(tempId);
            return;
        }
        this.queue.addLast(Integer.valueOf(tempId));
        notifyAll();
    }

    public Throwable getWriteError() {
        return this.writeError;
    }

    /** Waits up to timeoutMs for every queued file to be written, then flushes the stream. */
    public void flush(long timeoutMs) throws IOException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (this) {
            while ((!this.queue.isEmpty() || this.writing) && this.writeError == null && !this.cancelled) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new IOException("Timed out writing the job");
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    throw new IOException("Interrupted writing the job");
                }
            }
        }
        if (this.writeError != null) {
            IOException e = new IOException("Error on write thread");
            e.initCause(this.writeError);
            throw e;
        }
        this.output.flush();
    }

    /** Drops the files not yet written and closes the output, which ends a write in progress. */
    public synchronized void cancel() {
        if (!this.cancelled) {
            IoUtil.closeQuietly(this.output);
        }
        this.cancelled = true;
        while (!this.queue.isEmpty()) {
            TempFiles.delete(((Integer) this.queue.removeFirst()).intValue());
        }
        notifyAll();
    }

    /** Ends the write thread once the queue is empty. */
    public synchronized void close() {
        this.closed = true;
        notifyAll();
    }

    @Override
    public void run() {
        byte[] buffer = new byte[8192];
        while (true) {
            int tempId;
            synchronized (this) {
                while (this.queue.isEmpty() && !this.closed && !this.cancelled) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (this.queue.isEmpty() || this.cancelled) {
                    notifyAll();
                    return;
                }
                tempId = ((Integer) this.queue.removeFirst()).intValue();
                this.writing = true;
            }
            InputStream in = null;
            try {
                in = TempFiles.openInput(tempId);
                if (in == null) {
                    throw new IOException("Failed to open file buffer " + tempId);
                }
                for (int n = in.read(buffer); n >= 0 && !this.cancelled; n = in.read(buffer)) {
                    this.output.write(buffer, 0, n);
                }
            } catch (Throwable t) {
                // a write ended by cancel (the output closed) is no error of the job
                if (!this.cancelled) {
                    this.writeError = t;
                }
            } finally {
                IoUtil.closeQuietly(in);
                TempFiles.delete(tempId);
                synchronized (this) {
                    this.writing = false;
                    notifyAll();
                }
            }
            if (this.writeError != null) {
                cancel();
                return;
            }
        }
    }
}
