/*
 * Walks a directory tree on one background thread started by start. run sends the start event to
 * every registered service handler, scans from root, and then in a finally clears running and
 * sends the finish event, so the finish event follows even a failed scan. Each file whose
 * extension maps to a requested type and whose content passes the service's format check is
 * inserted into the provider as one row. stop and release only set a flag that the walk checks
 * before each entry, so a scan ends after the current file.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Handler;

import com.syveza.content.PrintableProvider;
import com.syveza.printApp.PrintableScannerService;

import java.io.File;
import java.util.List;

/**
 * Walks a storage root on its own thread and adds every file of the wanted document types to the
 * printable provider (its content checked for the Office types). The service's handlers get
 * message 'PSS' (5264211) with arg1 3 when the scan starts and 4 when it ends.
 */
public final class FileScanTask implements Runnable {
    public static final int SCAN_STARTED = 3;
    public static final int SCAN_FINISHED = 4;

    private PrintableScannerService service;
    private final File root;
    private ContentResolver resolver;
    private final int[] types;
    private volatile boolean stopped;
    private volatile boolean running;
    private Thread thread;

    public FileScanTask(PrintableScannerService service, File root, ContentResolver resolver, int[] types) {
        this.service = service;
        this.root = root;
        this.resolver = resolver;
        this.types = types;
    }

    /**
     * Only the first call starts a thread; the thread field is never cleared, so the task runs at
     * most once.
     */
    public final synchronized void start() {
        if (this.thread == null) {
            this.running = true;
            this.thread = new Thread(this, "FileScan");
            this.thread.start();
        }
    }

    public final void stop() {
        this.stopped = true;
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Drops the references to the service and the resolver; the task can't run again.
     */
    public final synchronized void release() {
        this.stopped = true;
        this.service = null;
        this.resolver = null;
    }

    @Override
    public final void run() {
        notifyHandlers(SCAN_STARTED);
        try {
            scan(this.root, 0);
        } finally {
            this.running = false;
            notifyHandlers(SCAN_FINISHED);
        }
    }

    private void scan(File dir, int depth) {
        File[] files = dir.listFiles();
        // Paths that cannot be listed give null and are skipped; the depth check lists directories
        // up to 16 levels below root and goes no deeper.
        if (files == null || depth > 16) {
            return;
        }
        for (int i = 0; i < files.length && !this.stopped; i++) {
            File f = files[i];
            // Hidden entries are skipped, directories included, so their contents are never
            // scanned.
            if (f.isHidden()) {
                continue;
            }
            if (f.isDirectory()) {
                scan(f, depth + 1);
            } else {
                addIfPrintable(f);
            }
        }
    }

    private void addIfPrintable(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return;
        }
        // The extension is passed with its dot, e.g. report.PDF gives .PDF.
        int type = MimeUtils.typeFromExtension(name.substring(dot));
        if (!isWanted(type) || !PrintableScannerService.hasExpectedFormat(f, type)) {
            return;
        }
        // The resolver is read once, so the null check and the insert use the same reference even
        // if release runs in between.
        ContentResolver r = this.resolver;
        if (r == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(PrintableProvider.PATH, f.getAbsolutePath());
        values.put(PrintableProvider.NAME, name);
        values.put(PrintableProvider.MIME_TYPE, MimeUtils.getMimeType(type));
        values.put(PrintableProvider.SIZE, Long.valueOf(f.length()));
        values.put(PrintableProvider.MODIFIED, Long.valueOf(f.lastModified()));
        r.insert(PrintableProvider.CONTENT_URI, values);
    }

    private boolean isWanted(int type) {
        for (int i = 0; i < this.types.length; i++) {
            if (this.types[i] == type) {
                return true;
            }
        }
        return false;
    }

    private void notifyHandlers(int event) {
        PrintableScannerService s = this.service;
        if (s == null) {
            return;
        }
        List handlers = PrintableScannerService.getListeners(s);
        // Messages are sent while holding the list's lock, so code that locks the same list cannot
        // change it mid-loop.
        synchronized (handlers) {
            for (int i = 0; i < handlers.size(); i++) {
                Handler h = (Handler) handlers.get(i);
                h.sendMessage(h.obtainMessage(5264211, event, 0));
            }
        }
    }
}
