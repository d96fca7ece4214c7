package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A container for all temp-file creation and storage, delegating to
 * the installed temp file service
 */
public abstract class TempFiles {
	/**
	 * Must be installed through setStore before any call except isAvailable, or calls throw
	 * NullPointerException.
	 */
	private static TempFileService store;

	public static int createTemp() {
		return(store.createTemp());
	}

	/** Creates a temp file with a specific name */
	public static int createNamedTemp(String name) {
		return(store.createNamedTemp(name));
	}
	
	/** Creates a temp file in the specified directory */
	public static int createTempInDir(String dir, String name) {
		return(store.createTempInDir(dir, name));
	}

	public static OutputStream openOutput(int tempId) {
		return(store.openOutput(tempId));
	}

	public static InputStream openInput(int tempId) {
		return(store.openInput(tempId));
	}

	/** Data is read only or writeable */
	public static void setReadOnly(int id, boolean value) {
		store.setReadOnly(id, value);
	}

	/** Remove an existing temp file or buffer */
	public static void delete(int tempId) {
		store.delete(tempId);
	}

	/** The native path */
	public static String getPath(int id) {
		return(store.getPath(id));
	}

	public static File getFile(int id) {
		return(store.getFile(id));
	}

	/** The URL of the temp file or buffer */
	public static String getUrl(int tempId) {
		return("file://" + getPath(tempId));
	}

	public static long length(int tempId) {
		return(store.length(tempId));
	}

	public static String getTempFileName(int tempId) {
		return(store.getTempFileName(tempId));
	}

	public static String getTempDirectory() {
		return(store.getTempDirectory());
	}

	public static String getSpoolDirectory() {
		return(store.getSpoolDirectory());
	}

	/** The temp file prefix */
	public static String getTempPrefix() {
		return(store.getTempPrefix());
	}

	/** The temp file suffix */
	public static String getTempSuffix() {
		return(store.getTempSuffix());
	}

	public static void setStore(TempFileService tfs) {
		store = tfs;
	}

	public static boolean isAvailable() {
		// Returns false while no store is installed instead of throwing.
		return store != null && store.isAvailable();
	}

}
