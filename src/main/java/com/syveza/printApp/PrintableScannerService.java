package com.syveza.printApp;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.syveza.content.PrintableProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApplicationLog;
import unnamed.AltStorageLookup;
import unnamed.ContactFieldOrder;
import unnamed.FileScanTask;
import unnamed.MediaReceiver;
import unnamed.ScannerServiceBinder;

/**
 * Scanner for file data 
 * <p>
 * Scans the available storage roots for printable files and notifies registered handlers
 * when the media state changes.
 */
public class PrintableScannerService extends Service {
	// ================================================================================================================
	// object constraints and static constants
	// ================================================================================================================
	// storage data fields
	private final static String externalStoragePath;
	/**
	 * Updated through setMounted, and each change notifies the listeners.
	 */
	private boolean mediaMounted;
	private boolean storageAvailable;
	
	// receives media mount and unmount broadcasts
	private final MediaReceiver mediaReceiver = new MediaReceiver(this, (byte) 0);
	
	// active component data fields
	private final List listeners = new ArrayList();
	/**
	 * The same binder is returned for every bind.
	 */
	private final ScannerServiceBinder binder = new ScannerServiceBinder(this);
	
	// active file scanner
	private FileScanTask fileScanner;
	
	// every scan task started by the current scan
	private final List scanTasks = new ArrayList();
	
	// ================================================================================================================
	// static accessors
	// ================================================================================================================
	public static void setMounted(final PrintableScannerService service, final boolean mounted) {
		service.applyMounted(mounted);
	}
	
	public static boolean isMediaMounted(final PrintableScannerService service) {
		return service.mediaMounted;
	}
	
	public static List getListeners(final PrintableScannerService service) {
		return service.listeners;
	}
	
	/**
	 * Returns its argument, so callers can use the assignment as a value.
	 */
	public static boolean setStorageAvailable(final PrintableScannerService service, final boolean available) {
		service.storageAvailable = available;
		return available;
	}
	
	public static boolean hasExpectedFormat(final File f, final int mediaItemType) {
		return matchesFormat(f, mediaItemType);
	}
	
	public static boolean isStorageAvailable(final PrintableScannerService service) {
		return service.storageAvailable;
	}
	
	public static void requestScan(final PrintableScannerService service) {
		service.startScan();
	}
	
	public static void releaseScan(final PrintableScannerService service) {
		service.stopAndReleaseScan();
	}
	
	public static boolean isScanning(final PrintableScannerService service) {
		return service.fileScanner != null && service.fileScanner.isRunning();
	}
	
	public static String getExternalStoragePath() {
		return externalStoragePath;
	}
	
	// ================================================================================================================
	// object methods
	// ================================================================================================================
	// Storage management methods
	private static boolean isCompoundDocument(final File f) {
		// A file shorter than 8 bytes leaves the trailing bytes at zero, which fails the match. A
		// read error is logged and gives false.
		final byte[] buffer = new byte[8];
		try {
			final FileInputStream fis = new FileInputStream(f);
			try {
				fis.read(buffer);
			} finally {
				fis.close();
			}
			
			// The same 8-byte signature is accepted in forward or reversed byte order.
			return ((buffer[0] == -0x1f)
					&& (buffer[1] == 0x1a)
					&& (buffer[2] == -0x4f)
					&& (buffer[3] == -0x5f)
					&& (buffer[4] == -0x20)
					&& (buffer[5] == 0x11)
					&& (buffer[6] == -0x31)
					&& (buffer[7] == -0x30))
				|| ((buffer[0] == -0x30)
					&& (buffer[1] == -0x31)
					&& (buffer[2] == 0x11)
					&& (buffer[3] == -0x20)
					&& (buffer[4] == -0x5f)
					&& (buffer[5] == -0x4f)
					&& (buffer[6] == 0x1a)
					&& (buffer[7] == -0x1f));
			
		} catch (final IOException e) {
			ApplicationLog.logException(e);
		}
		return false;
	}
	
	private static boolean isZipFile(final File f) {
		// A file shorter than 4 bytes, or one that fails to read, gives false.
		final byte[] buffer = new byte[4];
		try {
			final FileInputStream fis = new FileInputStream(f);
			try {
				fis.read(buffer);
			} finally {
				fis.close();
			}
			
			return ((buffer[0] == 0x50)
					&& (buffer[1] == 0x4b)
					&& (buffer[2] == 0x03)
					&& (buffer[3] == 0x04));
		} catch (final IOException e) {
			ApplicationLog.logException(e);
		}
		return false;
	}
	
	/**
	 * Checks the file signature of {@code f} against the one expected for the media item type
	 * {@code mediaItemType}. Types without a known signature are accepted.
	 * @param f
	 * @param mediaItemType
	 * @return
	 */
	private static boolean matchesFormat(final File f, final int mediaItemType) {
		// Types 0, 10 and 12 need the first signature check, and types 4, 11 and 13 need the
		// second. Every other type passes without reading the file.
		switch(mediaItemType) {
			case 0:
			case 10:
			case 12:
				return isCompoundDocument(f);
			case 4:
			case 11:
			case 13:
				return isZipFile(f);
			default:
				// No way to know, just return true
				return true;
		}
	}
	
	/**
	 * Scans the current bank of storage roots and returns a set of File entries
	 * referencing those paths where media is stored and accessible.
	 * @return File[]
	 */
	private final File[] listStorageRoots() {
		// The external root is listed first, then the alternate root, each only when its state
		// equals MEDIA_MOUNTED. An empty array means neither is mounted. storageAvailable is only
		// ever set to true here.
		final ArrayList paths = new ArrayList();
		File storageRoot;
		String storageState;
		
		storageState = Environment.getExternalStorageState();
		if (storageState != null && storageState.compareTo(Environment.MEDIA_MOUNTED) == 0) {
			storageRoot = Environment.getExternalStorageDirectory();
			if (storageRoot != null) {
				paths.add(storageRoot);
				storageAvailable = true;
			}
		}

		storageState = AltStorageLookup.getAltStorageState();
		if (storageState != null && storageState.compareTo(Environment.MEDIA_MOUNTED) == 0) {
			storageRoot = AltStorageLookup.getAltStorageDirectory();
			if (storageRoot != null) {
				paths.add(storageRoot);
				storageAvailable = true;
			}
		}
		
		return (File[]) paths.toArray(new File[paths.size()]);
	}
	
	/**
	 * Starts a file scan of the current storage roots, unless a scanner is already active.
	 */
	private final void startScan() {
		// A call while a scanner is active does nothing.
		if (fileScanner == null) {
			// get our list of current storage roots and configure+start the scanner process
			final File[] sdcards = listStorageRoots();
			// With no mounted roots, neither the provider nor a scanner is touched.
			if (sdcards.length > 0) {
				// update the provider, then scan each storage root
				final ContentResolver resolver = getContentResolver();
				// The provider is updated once, before any root is scanned.
				resolver.update(PrintableProvider.CONTENT_URI, null, null, null);
				for (final File dir : sdcards) {
					// Each root gets its own task, and fileScanner keeps the last one started.
					fileScanner = new FileScanTask(this, dir, resolver, ContactFieldOrder.order);
					scanTasks.add(fileScanner);
					fileScanner.start();
				}
			}
		}
	}
	
	/**
	 * Stop any active scan.
	 */
	private final void stopScan() {
		// Unlike stopAndReleaseScan, this leaves the scanners unreleased.
		if (fileScanner != null) {
			for (final Object task : scanTasks) {
				((FileScanTask) task).stop();
			}
			scanTasks.clear();
			fileScanner = null;
		}
	}
	
	/**
	 * Stop any active scan and release the scanner.
	 */
	private final void stopAndReleaseScan() {
		if (fileScanner != null) {
			for (final Object task : scanTasks) {
				((FileScanTask) task).stop();
				((FileScanTask) task).release();
			}
			scanTasks.clear();
			fileScanner = null;
		}
	}
	
	/**
	 * Configure the media mounted state for the scanner by setting the flag accordingly and
	 * notify all current handlers.
	 * @param mounted
	 */
	private final void applyMounted(final boolean mounted) {
		mediaMounted = mounted;
		// 1 = mounted, 2 = not mounted
		notifyListeners(mediaMounted ? 1 : 2);
	}
	
	/**
	 * Sends the given event to every registered handler.
	 * @param event
	 */
	private final void notifyListeners(final int event) {
		// Anything changing listeners must lock the same list. Each handler receives the event in
		// arg1 on its own thread.
		synchronized (listeners) {
			final Iterator i = listeners.iterator();
			while (i.hasNext()) {
				final Handler h = (Handler) i.next();
				h.sendMessage(h.obtainMessage(5264211, event, 0));
			}
		}
	}
	
	@Override
	public IBinder onBind(final Intent i) {
		return binder;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// start scanning the available storage roots
		startScan();
		
		// register the media receiver to watch for future updates
		final IntentFilter mediaFilter = new IntentFilter();
		mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file: URI, so without this scheme the filter would match none
		// of them.
		mediaFilter.addDataScheme("file");
		registerReceiver(mediaReceiver, mediaFilter);
	}
	
	@Override
	public void onDestroy() {
		stopScan();
		unregisterReceiver(mediaReceiver);
		super.onDestroy();
	}
	
	static {
		// initialize our storage properties
		externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
