/*
 * Client-side preview job that binds to the preview service, generates a source document on a
 * background thread and collects the rendered pages the service reports back through its
 * callbacks. When first connected, a new job runs generatePreviewPages, which builds a timestamped
 * folder, starts the DocumentGenerator and asks the service to render into folderPath/temp. A job
 * built from a path, or one that has already handed off its render, instead clears its pages and
 * calls service.reconnect. getPath and getType join the generator thread before caching its
 * results. The pages list is shared by the service callbacks and the UI readers, so every access
 * to it locks on the list itself.
 */
package com.syveza.printPreview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DeleteFileTask;
import unnamed.DocumentGenerator;
import unnamed.PrintSource;
import unnamed.AppEnvironment;
import unnamed.ApplicationLog;
import unnamed.PageLoaderThread;
import unnamed.PrintImageListener;
import unnamed.PrintService;
import unnamed.TempFileCache;
import unnamed.TempFiles;

public class PrintPreviewJob extends IPrintPreviewJob$Stub
	    implements ServiceConnection {
	
	/**
	 * Timestamped working folder from getPPFolderPath; it is null until generatePreviewPages runs,
	 * and finish skips the folder cleanup while it is null.
	 */
	public String folderPath;
	/**
	 * When true, onServiceConnected calls reconnect instead of starting a new render.
	 */
	private boolean reconnecting;
	
	private String path;
	private final String originalName;
	/**
	 * -1 means not yet known; getType fills it in from the generator.
	 */
	private int type = -1;
	private final boolean deleteAfter;
	private final PageLoaderThread papersLoader;
	private final String serviceAction;
	private PapersPreview papers;

	private final ArrayList pages = new ArrayList();
		
	private DocumentGenerator sourceThread;

	private boolean finished;
	
	
	
	/**
	 * Progress code: 0 after generatePreviewPages, 2 on startPage, 3 on endPage, 4 on endDoc, 5 on
	 * error or a lost connection, and 1, 6 or 5 from attach's error code.
	 */
	private int state = -1;
	private PrintImageListener imageListener;
	private IPrintPreview service;

	private PrintSource printFile;
	private final PreviewJobSettings jobSettings;
	
	
	/**
	 * Starts the PageLoaderThread at construction; getPapers later asks that thread for its
	 * document.
	 */
	private static final PageLoaderThread startPopulatingDriverPapers(
			PrintService printService) {
		final PageLoaderThread pageLoader = new PageLoaderThread(printService);
		pageLoader.start();
		return pageLoader;
	}
	
	public PrintPreviewJob(PrintSource printFile, 
			PreviewJobSettings jobSettings, boolean deleteAfter, String serviceAction,
			PrintService printService) {
		this.printFile = printFile;
		this.jobSettings = jobSettings;
		this.deleteAfter = deleteAfter;
		this.serviceAction = serviceAction;
		
		// The original name comes from column 0 of the print source.
		originalName = printFile.getColumnType(0);
		
		
		papersLoader = startPopulatingDriverPapers(printService);

		reconnecting = false;
	}
	
	/**
	 * Re-attaches to an existing render by its path: there is no print source, so reconnecting
	 * starts true and the first connection calls reconnect instead of generating a new render.
	 */
	public PrintPreviewJob(String path, String originalName,
			PreviewJobSettings jobSettings, boolean deleteAfter, String serviceAction,
			PrintService printService) {
		
		printFile = null;
		
		this.path = path;
		this.originalName = originalName;
		this.jobSettings = jobSettings;
		this.deleteAfter = deleteAfter;
		this.serviceAction = serviceAction;
		
		papersLoader = startPopulatingDriverPapers(printService);
		reconnecting = true;
		
		
	}
	
	public void setImageListener(PrintImageListener pil) {
		imageListener = pil;
		
		if (imageListener != null) {
			int currentState = state;
		}
	}
	
	final void generateSourceDocument() {
		// Clearing the path makes the next getPath wait for this generator and take its path.
		path = null;
		
		sourceThread = new DocumentGenerator(printFile, folderPath);
		sourceThread.start();
	}

	@Override
	public final String getPath() {
		// Joining the generator means the path is read only after the generator finishes; if there
		// is no generator the result stays null and the next call tries again.
		if (path == null) {
			syncGenerateThread();
			path = (sourceThread != null) ? sourceThread.getPath() : null;
		}
		return path;
	}
	
	@Override
	public final int getType() {
		if (this.type == -1) {
			syncGenerateThread();
			
			int type = (sourceThread != null) ? sourceThread.getType() : -1;
			this.type = type;
		}
		return type;
	}
	
	
	@Override
	public PapersPreview getPapers() {
		if (papers == null) {
			papers = new PapersPreview(papersLoader.getDocument());
		}
		return papers;
	}
	
	/**
	 * Blocks until the generator ends; an interrupt is only logged, so the caller goes on even
	 * though the thread may not have finished.
	 */
	private synchronized void syncGenerateThread() {
		if (sourceThread != null) {
			try {
				sourceThread.join();
			} catch (InterruptedException e) {		
				ApplicationLog.logException(e);
			}

		}
	}
	
	@Override
	public final boolean deleteAfterJob() {
		return deleteAfter;
	}



	@Override
	public final PreviewJobSettings getJobSettings() {
		return jobSettings;
	}


	@Override
	public void startDoc(String path, int pageCount) throws RemoteException {
		// Any failure is logged and rethrown as a bare RemoteException, so the caller on the other
		// side of the binder sees it as a remote failure.
		try {
			synchronized (pages) {
				// A new document drops the pages of any earlier run.
				pages.clear();
			}
			if (imageListener != null) {
				// Do nothing, we shouldn't be reported to the listener yet
			}
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
	}

	@Override
	public void startPage(Page info) throws RemoteException {
		try {
			state = 2;
			if (imageListener != null) {
				info.getPageSize();
				int currentState = state;
			}
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
		
	}

	@Override
	public void endPage(Page info) throws RemoteException {
		try {
			state = 3;
			synchronized (pages) {
				pages.add(info);
			}
	
			
			if (imageListener != null) {	
				int currentState = state;
			}
			
		
	
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
		
	}

	@Override
	public void endDoc() throws RemoteException {
		try {
			state = 4;
			if (imageListener != null) {
				int currentState = state;
			}
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
		
	}

	
	@Override
	public void error() throws RemoteException {
		// Only flag the job as having an error if it wasn't the
		// finished() call that caused the error in the first place
		try {
			if (!finished) {
				state = 5;
				if (imageListener != null) {
					int currentState = state;
				}
				
			}
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
		
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		// A second connection is ignored while a service is held.
		if (this.service == null) {
			this.service = IPrintPreview$Stub.asInterface(service);
			
			if (reconnecting) {
				
				// Clearing first means the list holds only what the service reports after the
				// reconnect.
				synchronized (pages) {
					pages.clear();
				}
				
				try {
					this.service.reconnect(this);
				} catch (RemoteException e) {
					ApplicationLog.error("Failed to reconnect to print preview service");
					ApplicationLog.logException(e);
				} 
				
							
			} else {
				generatePreviewPages();
			}
		} 
	}
	
	
	
	@Override
	public void attach(List newPages, Page failedPage, int errorCode) throws RemoteException {
		try {
			
			// Append the pages rendered so far
			synchronized (pages) {
				pages.addAll(newPages);
			}
			
			// Error code 0 gives state 1, 1 gives 6 and 2 gives 5; any other code leaves state
			// unchanged.
			switch (errorCode) {
			case 0: 
				state = 1;
				break;
			case 1: 
				state = 6;
				break;
			case 2: 
				state = 5;
				break;
			}
			if (imageListener != null) {
				int currentState = state;
			}
		} catch (Throwable t) {
			ApplicationLog.logException(t);
			throw new RemoteException();
		}
	}
	
	public void setPrintFile(PrintSource printFile) {
		this.printFile = printFile;
	}
	
	public void generatePreviewPages() {
		try {
			
			this.finished = false;
			
			// Reset the state
			state = 0;
			if (imageListener != null) {
				int currentState = state;
			}
			
			
			// The folder must exist as a value before the generator starts, because the generator
			// is built with folderPath.
			this.folderPath = getPPFolderPath(printFile);
			
			// Start generating the source document
			generateSourceDocument();
			
			// Hand the job to the service as a new job
			if (service != null) {
				// This step is skipped while unbound, but reconnecting is still set below, so a
				// later connection calls reconnect instead of this method.
				service.generatePreviewPages(this, folderPath + "/temp"); 
			}
			
			// Any later connection for this job reconnects to the existing render instead of
			// starting another.
			reconnecting = true;
			
		} catch (RemoteException re) {
			ApplicationLog.logException(re);
		}
	}
	
	public static void updateTemporaryFileImp() {
		// A TempFileCache built from the current prefix and suffix is installed only when no temp
		// store is available.
		if (!TempFiles.isAvailable()) {
			String tempPrefix = TempFiles.getTempPrefix();
			String tempSuffix = TempFiles.getTempSuffix();
			TempFiles.setStore(new TempFileCache(
					tempPrefix, tempSuffix));
		}
	}
	
	/**
	 * For a source whose column 0 is /data/doc.pdf and a clock of 12345 ms, this gives
	 * <tempDir>/PrintPreview/doc.pdf_12345; the millisecond stamp keeps repeated runs of the same
	 * file in separate folders.
	 */
	private static final String getPPFolderPath(
			PrintSource printQueueFile) {

		updateTemporaryFileImp();
		StringBuilder sb = new StringBuilder();
		sb.append(TempFiles.getTempDirectory());
		sb.append(File.separator);
		sb.append("PrintPreview");
		sb.append(File.separator);
		sb.append(new File(printQueueFile.getColumnName(0)).getName());
		sb.append("_");
		sb.append(Long.toString(System.currentTimeMillis()));
		String ppJobFolder = sb.toString();
		return ppJobFolder;
	}


	@Override
	public void onServiceDisconnected(ComponentName arg0) {
		
		// Report the disconnect as an error unless the
		// document has already ended
		if (state != 4) {
			state = 5;
			
			if (imageListener != null) {
				int currentState = state;
			}
		}
		// Dropping the binder makes unbind and finish skip their calls to the service.
		service = null;
	}
	
	
	public void bind(Context context) {
		
		Intent intent = new Intent(serviceAction);
		
		// Starting the service before binding keeps it running after this binding ends, as long as
		// it is not stopped.
		context.startService(intent);
		context.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}
	
	
	public void unbind(Context context) {
		IPrintPreview svc = this.service;
		// The field is cleared before the remote call, so a later finish does not try to reach the
		// service.
		this.service = null;
		if (svc != null) {
			try {
				svc.disconnect(this);
			} catch (RemoteException re) {
				ApplicationLog.error("Failed to disconnect from print preview service");
				ApplicationLog.logException(re);
			}
		}
		context.unbindService(this);
	}

	
	public void finish() {
			// Set first so that an error() the service raises while finishing does not change
			// state to 5.
			this.finished = true;
			
			synchronized (pages) {
				pages.clear();
			}
			
			if (service != null) {
				// Let the service know that this job is finished
				try {
					// With the generator gone, later getPath and getType calls no longer join it.
					sourceThread = null;
					service.finish(this);
				} catch (RemoteException e) {
					ApplicationLog.error("Failed to finish print preview service");
					ApplicationLog.logException(e);
				}
			}

			
			
			// Clean up the preview folder on a background daemon thread
			if (folderPath != null && !AppEnvironment.isDebugMode()) {
					DeleteFileTask task = new DeleteFileTask(this);
					Thread t = new Thread(task, "ppCleanUp");
					t.setDaemon(true);
					t.start();
			}

	}
	
	public static void deleteFileOrFolder(File file) {
		if (file != null && file.exists()) {		
			if (file.isDirectory()) {
				// It is a folder, so recurse all children files and folders
				File [] fileList = file.listFiles();
				// listFiles can return null on an I/O error; the folder is then deleted without
				// recursing into it.
				if (fileList != null) {
					for (File child : fileList) {
						deleteFileOrFolder(child);
					}
				}
			} 
			
			// Only got here when file is not a folder
			// or when this file is a once empty folder
			// but now all the contents have been removed
			file.delete();
		}
	}



	public int getCount() {
		synchronized (pages) {
			return pages.size();
		}
	}

	public SkiaImage getImageAt(int index) {
		
		Page pi = null; 
		
		synchronized (pages) {
			// getCount locks pages again, which works because Java monitors are reentrant; an
			// index out of range returns null.
			if (index >= 0 && index < getCount()) {
				pi = (Page) pages.get(index);
			}	
		}
		
		return (pi != null) ? pi.getSkiaImage() : null;
	}

	/**
	 * Linear search that compares each page with the image's toString; with pages [A, B] and a
	 * match on B it returns 1, and it returns -1 when nothing matches.
	 */
	public int getImageIndex(SkiaImage ski) {
		boolean found = false;
		int index = 0;
		
		synchronized (pages) {
			Iterator i2 = pages.iterator();
			while (i2.hasNext()) {
				Page pi = (Page)i2.next();
				found = pi.matchesUri(ski.toString());
				if (found) {
					break;
				}
				index++;
			}
		}
		
		return (found) ? index : -1;
	}
	
	

	@Override
	public String getOriginalName() {
		return originalName;
	}


}
