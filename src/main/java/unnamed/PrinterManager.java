package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The printers the user keeps, and the current one. Kept in the app's file "printers.dat": a
 * version, the number of printers, each printer as PrinterSession.write makes it (with its length
 * first), then the index of the current printer (-1 for none).
 * <p>
 * Listeners hear of changes reported by the printers: onCapsUpdated when a printer's
 * capabilities were updated, onItemStateChanged when its state changed, onRefresh when its status
 * was refreshed or the list was loaded. restorePrinters and save work on a background thread and
 * report on the main thread: onScanStart / onLoadStart on success, onScanEnd / onLoadEnd on
 * failure.
 */
public final class PrinterManager {
    private static final String FILE_NAME = "printers.dat";
    private static final int VERSION = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List printers = new ArrayList();
    private final List listeners = new ArrayList();
    private final PrinterStateListener forwarder = new PrinterManagerForwarder(this, (byte) 0);
    private PrinterSession currentPrinter;
    private LoadCallbacks loadCallbacks;
    private volatile boolean lastOperationOk;

    public PrinterManager(Context context) {
        this.context = context;
    }

    // ---- printers

    public synchronized int getPrinterCount() {
        return this.printers.size();
    }

    public synchronized PrinterSession getPrinter(int index) {
        return (PrinterSession) this.printers.get(index);
    }

    public synchronized PrinterSession getPrinterById(int id) {
        for (int i = 0; i < this.printers.size(); i++) {
            PrinterSession printer = (PrinterSession) this.printers.get(i);
            if (printer.getId() == id) {
                return printer;
            }
        }
        if (this.currentPrinter != null && this.currentPrinter.getId() == id) {
            return this.currentPrinter;
        }
        return null;
    }

    /**
     * The stored printer equal to the given one, or the given one when none is stored.
     */
    public synchronized PrinterSession getStoredPrinter(PrinterSession printer) {
        int index = this.printers.indexOf(printer);
        return index >= 0 ? (PrinterSession) this.printers.get(index) : printer;
    }

    /**
     * Stores the printer in place of an equal one. True when the store changed: the printer was
     * not stored, or another instance was.
     */
    public synchronized boolean updateStoredPrinter(PrinterSession printer) {
        if (printer == null) {
            return false;
        }
        int index = this.printers.indexOf(printer);
        if (index >= 0) {
            PrinterSession old = (PrinterSession) this.printers.get(index);
            if (old == printer) {
                return false;
            }
            old.removeListener(this.forwarder);
            this.printers.set(index, printer);
        } else {
            this.printers.add(printer);
        }
        printer.addListener(this.forwarder);
        return true;
    }

    public void savePrinter(PrinterSession printer) {
        updateStoredPrinter(printer);
    }

    public synchronized PrinterSession getCurrentPrinter() {
        return this.currentPrinter;
    }

    /**
     * The printer jobs go to (shown in the action bar).
     */
    public PrinterSession getActivePrinter() {
        return getCurrentPrinter();
    }

    /**
     * The printer whose settings are edited.
     */
    public PrinterSession getSelectedPrinter() {
        return getCurrentPrinter();
    }

    /**
     * A new current printer is stored too. Null clears the current printer.
     */
    public void setCurrentPrinter(PrinterSession printer) {
        synchronized (this) {
            this.currentPrinter = printer;
        }
        if (printer != null) {
            updateStoredPrinter(printer);
        }
    }

    // ---- listeners

    public void addListener(PrinterEventListener listener) {
        synchronized (this.listeners) {
            if (listener != null && !this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public void removeListener(PrinterEventListener listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public void addPrinterListener(PrinterEventListener listener) {
        addListener(listener);
    }

    public void removePrinterListener(PrinterEventListener listener) {
        removeListener(listener);
    }

    public synchronized void setLoadCallbacks(LoadCallbacks callbacks) {
        this.loadCallbacks = callbacks;
    }

    private PrinterEventListener[] listenerArray() {
        synchronized (this.listeners) {
            return (PrinterEventListener[]) this.listeners.toArray(new PrinterEventListener[this.listeners.size()]);
        }
    }

    final void handlePrinterAdded(PrinterSession printer) {
        PrinterEventListener[] all = listenerArray();
        for (int i = 0; i < all.length; i++) {
            all[i].onCapsUpdated(printer);
        }
    }

    final void handlePrinterChanged(PrinterSession printer, boolean reachable) {
        PrinterEventListener[] all = listenerArray();
        for (int i = 0; i < all.length; i++) {
            all[i].onItemStateChanged(printer, reachable);
        }
    }

    final void handlePrinterRemoved(PrinterSession printer) {
        notifyRefresh();
    }

    private void notifyRefresh() {
        PrinterEventListener[] all = listenerArray();
        for (int i = 0; i < all.length; i++) {
            all[i].onRefresh();
        }
    }

    final void notifyScanCallbacks(ScanCallbacks callbacks) {
        if (callbacks != null) {
            if (this.lastOperationOk) {
                callbacks.onScanStart();
            } else {
                callbacks.onScanEnd();
            }
        }
        notifyRefresh();
    }

    final void notifyLoadCallbacks(LoadCallbacks callbacks) {
        LoadCallbacks registered;
        synchronized (this) {
            registered = this.loadCallbacks;
        }
        boolean ok = this.lastOperationOk;
        if (callbacks != null) {
            if (ok) {
                callbacks.onLoadStart();
            } else {
                callbacks.onLoadEnd();
            }
        }
        if (registered != null && registered != callbacks) {
            if (ok) {
                registered.onLoadStart();
            } else {
                registered.onLoadEnd();
            }
        }
    }

    // ---- persistence

    /**
     * Reads the stored printers; a missing file is an empty list.
     */
    public void restorePrinters(final ScanCallbacks callbacks) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                postResult(load(), new ScanRunnable(PrinterManager.this, callbacks));
            }
        }, "PrinterRestore").start();
    }

    public void save(final LoadCallbacks callbacks) {
        final byte[] data;
        try {
            data = serialize();
        } catch (IOException e) {
            ApplicationLog.logException(e);
            postResult(false, new ItemChangeRunnable(this, callbacks));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                postResult(write(data), new ItemChangeRunnable(PrinterManager.this, callbacks));
            }
        }, "PrinterStore").start();
    }

    /**
     * Sets the result on the main thread right before the report that reads it.
     */
    private void postResult(final boolean ok, final Runnable report) {
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                lastOperationOk = ok;
                report.run();
            }
        });
    }

    /**
     * Only the user's printers are kept: the initialized ones (PrinterSession.restore makes every
     * read printer initialized) and the current one. A printer the user deleted, or one only
     * discovered, is not.
     */
    private synchronized byte[] serialize() throws IOException {
        List kept = new ArrayList();
        for (int i = 0; i < this.printers.size(); i++) {
            PrinterSession printer = (PrinterSession) this.printers.get(i);
            if (printer.isInitialized() || printer == this.currentPrinter) {
                kept.add(printer);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(VERSION);
        out.writeInt(kept.size());
        for (int i = 0; i < kept.size(); i++) {
            ByteArrayOutputStream one = new ByteArrayOutputStream();
            ((PrinterSession) kept.get(i)).write(one);
            out.writeInt(one.size());
            one.writeTo(out);
        }
        out.writeInt(this.currentPrinter != null ? kept.indexOf(this.currentPrinter) : -1);
        out.flush();
        return bytes.toByteArray();
    }

    private boolean write(byte[] data) {
        try {
            java.io.FileOutputStream out = this.context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            ApplicationLog.logException(e);
            return false;
        }
    }

    private boolean load() {
        DataInputStream in = null;
        try {
            in = new DataInputStream(this.context.openFileInput(FILE_NAME));
            if (in.readInt() != VERSION) {
                return false;
            }
            int count = in.readInt();
            List loaded = new ArrayList();
            for (int i = 0; i < count; i++) {
                byte[] one = new byte[in.readInt()];
                in.readFully(one);
                loaded.add(PrinterSession.restore(new ByteArrayInputStream(one)));
            }
            int current = in.readInt();
            synchronized (this) {
                for (int i = 0; i < loaded.size(); i++) {
                    updateStoredPrinter((PrinterSession) loaded.get(i));
                }
                if (current >= 0 && current < loaded.size()) {
                    this.currentPrinter = getStoredPrinter((PrinterSession) loaded.get(current));
                }
            }
            return true;
        } catch (FileNotFoundException e) {
            return true;
        } catch (IOException e) {
            ApplicationLog.logException(e);
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    ApplicationLog.logException(e);
                }
            }
        }
    }
}
