/*
 * Runs one preview job for a print source and receives the generation callbacks through its binder
 * stub. It starts a PreviewJobThread for the source's current entry, collects the pages reported
 * back and forwards each callback to a weakly held listener. A list source is previewed entry by
 * entry: endDoc records the page count reached and starts the next entry's worker, and the
 * listener hears endDoc only after the last entry. The job binds to the preview service by action;
 * once connected, it hands the service to the current worker and sends any deletes queued while
 * unconnected. setPrintFile restarts generation after finish, and getEntryRanges splits a page
 * selection back into per-entry ranges.
 */
package com.syveza.printPreview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.DocumentLoadThread;
import unnamed.PrintSource;
import unnamed.JobState;
import unnamed.ApplicationLog;
import unnamed.PageGenerator;
import unnamed.PageRangeParser;
import unnamed.PaperSizeCatalog;
import unnamed.PreviewJobThread;
import unnamed.PreviewDocumentListener;
import unnamed.PrinterSession;
import unnamed.TempFiles;
import unnamed.TreeNode;

@SuppressWarnings({"CollectionDeclaredAsConcreteClass", "ListDeclaredAsConcreteClass"})
public class DellPreviewJob extends IPrintPreviewJob$Stub implements ServiceConnection {
    // Pages received so far, all entries of a list in order; every access synchronizes on this
    // list itself.
    public final ArrayList pages = new ArrayList<>();
    private final boolean deleteAfterJobFlag;
    // Worker output paths waiting to be deleted through the service; setPrintFile always adds
    // here, finish adds only while no service is connected, and onServiceConnected drains the
    // list.
    private final List pendingDeletes = new ArrayList<>();
    private final String serviceAction;
    // Service proxy: null until onServiceConnected, and null again after onServiceDisconnected or
    // unbind.
    public IPrintPreview previewService;
    public PreviewJobSettings jobSettings;
    public String ppFolderPath;
    // Weak, so the job does not keep the listener reachable; each callback checks for a cleared
    // reference before calling it.
    private WeakReference listener = new WeakReference<>(null);
    private PrintSource printFile;
    // Worker for the current entry; endDoc replaces it for each next entry and finish sets it to
    // null.
    private PreviewJobThread generateThread;
    /** The entry (file) of the print file being previewed: a list's files are previewed one after another. */
    private int entry;
    /** The page count at each entry's end: a list's files' pages follow one another. */
    private final ArrayList entryEnds = new ArrayList<>();
    // Built once by getPapers and cached from then on.
    private PapersPreview papersPreview;
    // Document loader that create starts before the job exists; getPapers reads its document.
    private final DocumentLoadThread jobThread;

    // Keeps a new PreviewJobSettings around the result of copy() rather than the object passed in;
    // setJobSettings later stores its argument as given.
    private DellPreviewJob(PrintSource docObj, PreviewJobSettings jobSettings, boolean deleteAfterJob,
                           PreviewDocumentListener listener, DocumentLoadThread documentThread) {
        printFile = docObj;
        this.jobSettings = new PreviewJobSettings(jobSettings.getSettings().copy());
        deleteAfterJobFlag = deleteAfterJob;
        serviceAction = "com.syveza.printService.DELLPRINT_PREVIEW";
        jobThread = documentThread;
        this.listener = new WeakReference<>(listener);
    }

    // Daemon thread named docGen, so it does not hold the process open; no reference is kept, so
    // it cannot be joined or cancelled from here.
    public static void startGenerateThread(PageGenerator worker) {
        final Thread t = new Thread(worker, "docGen");

        t.setDaemon(true);
        t.start();
    }

    // The loader thread starts before the job is constructed; page generation does not begin until
    // setPrintFile is called.
    public static DellPreviewJob create(PrintSource docObj,
                                        PreviewJobSettings jobSettings,
                                        boolean deleteAfterJob,
                                        PreviewDocumentListener listener,
                                        PrinterSession printerSession) {
        final DocumentLoadThread thread = new DocumentLoadThread(printerSession);

        thread.start();
        return new DellPreviewJob(docObj, jobSettings, deleteAfterJob, listener, thread);
    }

    public void setPreviewListener(PreviewDocumentListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    /**
     * generateSourceDocument--generates the source document for the preview
     * generation
     */
    private void generateSourceDocument() {
        //path of the directory that holds the files for this preview job
        ppFolderPath = getPPFolderPath(printFile);

        // Each new print file starts at its first entry with no recorded entry ends.
        entry = 0;
        entryEnds.clear();
        generateThread = new PreviewJobThread(this, printFile, entry);
        generateThread.start();
    }

    @Override
    public final String getPath() {
        // Blocks until the current worker ends, then reads its path; null when no worker exists.
        final PreviewJobThread worker = syncGenerateThread();
        return worker != null ? worker.getPath() : null;
    }

    @Override
    public final int getType() {
        final PreviewJobThread worker = syncGenerateThread();
        return worker != null ? worker.getType() : -1;
    }

    @Override
    public PapersPreview getPapers() {
        // The loader's document may not be ready yet; while it is null, each call returns null and
        // tries again next time.
        if (papersPreview == null && jobThread != null) {
            final PaperSizeCatalog doc = jobThread.getDocument();

            if (doc != null) {
                papersPreview = new PapersPreview(doc);

            }
        }
        return papersPreview;
    }

    @Override
    public String getOriginalName() {
        final PreviewJobThread worker = syncGenerateThread();
        return worker != null ? worker.getOriginalName() : null;
    }

    // Joins the current worker unless the caller is that worker, since a thread joining itself
    // would wait forever. The field is read once into a local, so endDoc or finish replacing it
    // cannot change which thread is joined. An interruption is logged and the worker is returned
    // even though it may still be running.
    private PreviewJobThread syncGenerateThread() {
        final PreviewJobThread worker = generateThread;

        if (worker != null && worker != Thread.currentThread()) {
            try {
                worker.join();
            } catch (final InterruptedException e) {
                ApplicationLog.logException(e);
            }
        }
        ApplicationLog.logDebug("syncGenerateThread END");

        return worker;
    }

    @Override
    public final boolean deleteAfterJob() {
        return deleteAfterJobFlag;
    }

    @Override
    public final PreviewJobSettings getJobSettings() {
        return jobSettings;
    }

    @Override
    public void startDoc(String docName, int npages) {
        // The next file of a list goes on with the document its first file started
        if (entry > 0) {
            return;
        }
        // Only the first entry reaches here, so pages from a previous print file are dropped but
        // earlier entries of this list are not.
        synchronized (pages) {
            pages.clear();
        }
        //tell the caller we are starting the document
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.startDoc(docName, npages);
        } else if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.logDebug("startDoc() mListener has been GC'ed");
        }
    }

    @Override
    public void startPage(Page page) {
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.startPage(page);
        } else if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.logDebug("startPage() mListener has been GC'ed");
        }
    }

    @Override
    public void endPage(Page page) {
        // The page is stored before the listener hears of it, so getCount and getImageAt already
        // include it during the callback.
        synchronized (pages) {
            pages.add(page);
        }
        //tell the listener that we are done generating this page
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.endPage(page);
        } else if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.logDebug("endPage() mListener has been GC'ed");
        }
    }

    @Override
    public void endDoc() {
        // Cumulative count, e.g. entries of 3 and 2 pages give entryEnds [3, 5]; getEntryRanges
        // uses these as the entry boundaries.
        entryEnds.add(getCount());
        // A list's next file is generated and its pages follow; the document ends with the last file
        final PrintSource source = printFile;
        // An attachment source, or the last entry, ends the document here; otherwise entry
        // advances and a fresh worker generates the next file, whose startDoc is then skipped.
        if (source != null && !source.isAttachment() && entry + 1 < source.getCount()) {
            // Replacing the field makes later getPath, getType and getOriginalName calls wait on
            // the new entry's worker.
            generateThread = new PreviewJobThread(this, source, ++entry);
            generateThread.start();
            return;
        }
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.endDoc();
        } else if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.logDebug("endDoc() mListener has been GC'ed");
        }
    }

    @Override
    public void error() {
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.error();
        } else if (ApplicationLog.isDebugEnabled()) {
            ApplicationLog.logDebug("error() mListener has been GC'ed");
        }
    }

    @Override
    public void attach(List pageList, Page newPage, int state) {
        // Pages are appended whatever the state is, before the worker's state changes.
        synchronized (pages) {
            pages.addAll(pageList);
        }
        // 0 = still rendering, 1 = complete, 2 = error
        switch (state) {
            case 0:
                generateThread.setState(JobState.RENDERING);
                break;

            case 1:
                generateThread.setState(JobState.COMPLETE);
                break;

            case 2:
                generateThread.setState(JobState.ERROR);
                break;
        }
        // Unlike the other callbacks, a cleared listener here is not logged.
        final PreviewDocumentListener ul = (PreviewDocumentListener)listener.get();

        if (ul != null) {
            ul.attach(pageList, newPage, state);
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Only a connection made while no proxy is held is handled; the worker gets the service
        // first, then queued deletes go out.
        if (previewService == null) {
            previewService = IPrintPreview$Stub.asInterface(iBinder);
            final PreviewJobThread worker = generateThread;
            if (worker != null) {
                worker.attachPreview(previewService);
            }

            // A RemoteException for one path is logged and the remaining paths are still sent; the
            // queue is cleared afterwards either way.
            for (final String path : (List<String>)pendingDeletes) {
                try {
                    previewService.delete(path);
                } catch (final RemoteException e) {
                    ApplicationLog.logException(e);
                }
            }
            pendingDeletes.clear();
        }
    }

    // Stores the given object itself, without the copy() the constructor applies.
    public void setJobSettings(PreviewJobSettings settings) {
        jobSettings = settings;
    }

    // Cancels the running worker and queues its output path for deletion. finish() then clears
    // pages, tells the service, deletes the folder and nulls printFile, and only after that is the
    // new source set and generation restarted at entry 0.
    public synchronized void setPrintFile(PrintSource docObj) {
        final PreviewJobThread worker = generateThread;

        if (worker != null) {
            final String path = worker.getPath();

            worker.cancel();
            if (path != null) {
                pendingDeletes.add(path);
            }
        }
        finish();
        printFile = docObj;
        generateSourceDocument();
    }

    // Example: a first column of /sdcard/a.pdf at 12345 ms gives <temp>/PrintPreview/a.pdf_12345;
    // the millisecond suffix keeps successive jobs for the same file in separate folders.
    private static String getPPFolderPath(PrintSource docObj) {
        return TempFiles.getTempDirectory()
                + File.separator + "PrintPreview" + File.separator +
                new File(docObj.getColumnName(0)).getName() + "_" +
                Long.toString(System.currentTimeMillis());
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        previewService = null;
    }

    // BIND_AUTO_CREATE creates the service if it is not running; the job itself is the connection,
    // so its callbacks arrive in onServiceConnected.
    public synchronized void bind(Context context) {
        // Android 5.0 and later bind services only through explicit intents.
        context.bindService(new Intent(serviceAction).setPackage(context.getPackageName()), this, Context.BIND_AUTO_CREATE);
    }

    // Disconnects while the proxy is still held; a failure is logged and unbinding still goes
    // ahead. The proxy is nulled here because Android does not call onServiceDisconnected after
    // unbindService.
    public synchronized void unbind(Context context) {
        if (previewService != null) {
            try {
                previewService.disconnect(this);
            } catch (final RemoteException e) {
                ApplicationLog.logError("Failed to disconnect from print preview service");
                ApplicationLog.logException(e);
            }
        }
        context.unbindService(this);
        previewService = null;
    }

    /**
     * finish--close out this preview job and delete its temporary files
     */
    public synchronized void finish() {
        // Pages go first, so getCount and getImageAt report nothing once finishing starts.
        synchronized (pages) {
            pages.clear();
        }

        final PreviewJobThread worker = generateThread;
        String path = null;

        if (worker != null) {
            path = worker.getPath();
        }

        // With a service, it is told this job is finished; without one, the worker's path waits in
        // pendingDeletes for a later connection.
        if (previewService != null) {
            try {
                previewService.finish(this);
            } catch (final RemoteException e) {
                ApplicationLog.logError("Failed to finish print preview service");
                ApplicationLog.logException(e);
            }
        } else if (path != null) {
            pendingDeletes.add(path);
        }

        // After this, getPath, getOriginalName and getPapers-independent getters return null, and
        // getType returns -1, until a new worker starts.
        if (worker != null) {
            worker.cancel();
            generateThread = null;
        }

        // ppFolderPath itself is kept, so a later finish tries the same folder again; a missing
        // folder is skipped by deleteFileOrFolder.
        if (ppFolderPath != null) {
            deleteFileOrFolder(new File(ppFolderPath));
        }
        printFile = null;
    }

    // Depth first, because File.delete cannot remove a non-empty directory; the results of delete
    // are not checked.
    private static void deleteFileOrFolder(File fODel) {
        if (fODel == null || !fODel.exists()) {
            return;
        }

        if (fODel.isDirectory()) {
            for (final File child : fODel.listFiles()) {
                deleteFileOrFolder(child);
            }
        }
        //delete the file
        fODel.delete();
    }

    public int getCount() {
        synchronized (pages) {
            return pages.size();
        }
    }

    /**
     * For a list's jobs, one a file: each entry's pages in the range, numbered within the entry, or
     * null where none is.
     */
    public ArrayList getEntryRanges(TreeNode range) {
        final ArrayList ranges = new ArrayList<>();
        int start = 0;
        // One result per entry of the print file, in entry order, so the list's size always equals
        // printFile.getCount().
        for (int i = 0; i < printFile.getCount(); i++) {
            // An entry still previewing ends with the pages so far, and one not reached yet has none
            final int end = i < entryEnds.size() ? (int) entryEnds.get(i) : getCount();
            final StringBuilder chosen = new StringBuilder();
            // Example: entryEnds [3, 5] with range.supportsFeature true for pages 2 and 4 gives
            // "2" for entry 0 (pages 1 to 3) and "1" for entry 1, whose first page is page 4.
            for (int page = start + 1; page <= end; page++) {
                if (range.supportsFeature(page)) {
                    chosen.append(chosen.length() > 0 ? "," : "").append(page - start);
                }
            }
            // An entry with no chosen page yields null rather than an empty range.
            ranges.add(chosen.length() > 0 ? new PageRangeParser().parsePageRange(chosen.toString()) : null);
            // The next entry's pages start right after this entry's last one.
            start = end;
        }
        return ranges;
    }

    // Returns null for an index outside 0 to getCount()-1; only the lookup holds the lock, and
    // getSkiaImage runs outside it.
    public SkiaImage getImageAt(int pageNo) {
        Page page;

        synchronized (pages) {
            page = (pageNo >= 0 && pageNo < getCount()) ? (Page)pages.get(pageNo) : null;
        }
        return page != null ? page.getSkiaImage() : null;
    }
}
