/*
 * Android bound service that prints one test page per PDL taken from the session's connection, and
 * prepares a preview for a UI listener. printFirstTestPage stores the session, builds an
 * OrderedFormatSet from the connection's pending jobs and prints the first entry.
 * printNextTestPage checks that this state exists and prints the following entry. Both go through
 * doTestPage, which sends one job file to a newly created driver and turns a second file into the
 * preview. The printing methods are synchronized and share the session and enumerator fields.
 * Preview state and the listener sit in atomics, so getPreviewFile, isPreviewReady and setListener
 * work without taking the lock.
 */
package com.syveza.PrintTestPage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.LocalBinder;
import unnamed.ApplicationLog;
import unnamed.OrderedFormatSet;
import unnamed.PrintAppImpl;
import unnamed.PrintSource;
import unnamed.PrintService;
import unnamed.PrintUtils;
import unnamed.PrinterFactory;
import unnamed.PrinterSession;
import unnamed.UiCallback;

public class LocalPrintTestPageService extends Service {
    private List driverList;
    private OrderedFormatSet pdlEnumerator;
    /**
     * PDL used by the most recent doTestPage call.
     */
    private int currentPdl;
    private PrinterSession printer;
    /**
     * Handed out by onBind, so clients reach this service through LocalBinder.
     */
    private final android.os.IBinder binder = new LocalBinder(this);
    /**
     * Holds a WeakReference to the UI callback, so the service does not keep the listener alive.
     */
    private final AtomicReference listenerRef = new AtomicReference();
    /**
     * Print intent for the preview of the last test page. It is null before any page and whenever
     * no listener was present.
     */
    private final AtomicReference previewFile = new AtomicReference();
    /**
     * True only from a finished doTestPage that found a listener until the next printFirstTestPage
     * or useCurrentPdl.
     */
    private final AtomicBoolean previewReady = new AtomicBoolean(false);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ApplicationLog.isVerboseEnabled()) {
            // The intent is passed through String.valueOf because a restarted sticky service can
            // receive a null intent.
            String s = String.format("onStartCommand() Received start id %d : %s", Integer.valueOf(startId), String.valueOf(intent));
            ApplicationLog.verbose(s);
        }
        // Asks Android to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("onBind()");
        }
        return binder;
    }

    public final synchronized void printFirstTestPage(PrinterSession printer) {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("printFirstTestPage()");
        }
        // Cleared before the new session is stored, so a stale preview is never reported during
        // the new run.
        previewReady.set(false);
        this.printer = printer;
        // The enumeration is rebuilt from this list on every call, which restarts the PDL sequence
        // from its beginning.
        driverList = this.printer.getConnection().getPendingJobs();
        pdlEnumerator = new OrderedFormatSet(driverList);
        pdlEnumerator.begin();
        // An empty list is only logged; doTestPage still runs and asks the enumerator for a PDL.
        if (!pdlEnumerator.hasNext() && ApplicationLog.isWarnEnabled()) {
            ApplicationLog.warn("Empty PDL list");
        }
        doTestPage();
    }

    // call printFirstTestPage() to reset pdl enumeration
    public final synchronized void printNextTestPage() {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("printNextTestPage()");
        }

        // The checks run in dependency order: session, list, enumerator, then a remaining PDL. The
        // last check guarantees that doTestPage's next() has an entry.
        if (this.printer == null) {
            throw new IllegalStateException("Can't print next test page without a printer");
        }
        if (this.driverList == null) {
            throw new IllegalStateException("Can't print next test page without a printer driver list");
        }
        if (this.pdlEnumerator == null) {
            throw new IllegalStateException("Can't print next test page without a pdl enumerator");
        }
        if (!this.pdlEnumerator.hasNext()) {
            throw new IllegalStateException("Can't print next test page, no more PDLs");
        }
        doTestPage();
    }

    private synchronized void doTestPage() {
        int pdl;

        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), get next PDL");
        }
        pdl = pdlEnumerator.next();
        currentPdl = pdl;
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), get app");
        }
        PrintAppImpl app = PrintAppImpl.getInstance(this);
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), create new pc");
        }
        // A fresh driver is built for each test page from the connection's printer and the app's
        // network name.
        PrintService dup = PrinterFactory.createDriver(printer.getConnection().getPrinter(), app.getNetworkName());
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), override new pc driver");
        }
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Printer is fully supported, not changing the PDL for the test page");
        }

        String title = getString(2131296695);
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), generate print file for printing");
        }
        // The first job file is the one sent to the printer.
        File source = PrintUtils.createJobFile(printer.getConnection().getPrinter(), pdl);
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), print test page file");
        }
        PrintUtils.sendPrintJob(this, dup, source, title);

        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), create another print file for print preview");
        }
        // A separate job file for the same PDL becomes the preview, so the preview does not depend
        // on the file sent to the printer.
        source = PrintUtils.createJobFile(printer.getConnection().getPrinter(), pdl);
        previewFile.set(PrintUtils.createPrintIntent(source, title, this, false));
        // The preview is marked ready before the listener is told, so onChanged sees
        // isPreviewReady() as true.
        previewReady.set(true);
        WeakReference ref = (WeakReference) listenerRef.get();
        // The listener counts as absent if it was never set, was set to null or has been garbage
        // collected.
        UiCallback uicb = ref != null ? (UiCallback) ref.get() : null;
        if (uicb != null) {
            uicb.onChanged();
        } else {
            if (ApplicationLog.isDebugEnabled()) {
                ApplicationLog.debug("doTestPage(), no listener set, deleting print file copy");
            }
            // The local file is deleted, so the stored preview is cleared and no longer ready.
            source.delete();
            previewFile.set(null);
            previewReady.set(false);
        }
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("doTestPage(), done");
        }
    }

    public final synchronized void useCurrentPdl() {
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("useCurrentPdl()");
        }

        if (this.printer == null) {
            throw new IllegalStateException("Can't change PDL without a printer");
        }
        if (this.pdlEnumerator == null) {
            throw new IllegalStateException("Can't change PDL without a pdl enumerator");
        }
        if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.debug("Printer is fully supported, no need to change the PDL");
        }

        // Only clears the preview flag; the printer and enumerator checks above still throw before
        // this if no session was started.
        previewReady.set(false);
    }

    public final void setListener(UiCallback listener) {
        // Passing null stores a reference to null, which doTestPage treats the same as having no
        // listener.
        listenerRef.set(new WeakReference(listener));
    }

    /**
     * Unsynchronized atomic read; null until a test page finishes while a listener is set.
     */
    public final PrintSource getPreviewFile() {
        return (PrintSource) previewFile.get();
    }

    public final boolean isPreviewReady() {
        return previewReady.get();
    }
}
