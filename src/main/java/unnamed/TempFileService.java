package unnamed;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Backend behind TempFiles, addressing files by int IDs. Callers here treat -1 from createTemp or
 * createNamedTemp as failure, and a null stream from openOutput as failure. The installed service
 * decides where files live and how names, prefix and suffix are formed.
 */
public interface TempFileService {
	/**
	 * Opens an input stream on the given temporary file
	 * @param id The temp file ID
	 * @return The input stream
	 */
	public InputStream openInput(int id);

	/**
	 * Opens an output stream on the given temporary file
	 * @param id The temp file ID
	 * @return The output stream
	 */
	public OutputStream openOutput(int id);

	/**
	 * Gets the path to the temporary file
	 * @param id The temp file ID
	 * @return The path to the temp file
	 */
	public String getPath(int id);

	/**
	 * Gets the length of the given temp file
	 * @param id The temp file ID
	 * @return The temp file length
	 */
	public long length(int id);

	/**
	 * Gets the temp file's name
	 * @param id The temp file ID
	 * @return The temp file name
	 */
	public String getTempFileName(int id);

	/**
	 * Changes whether the given temp file is read-only
	 * @param id The temp file ID
	 * @param value The read-only flag
	 */
	public void setReadOnly(int id, boolean value);

	/**
	 * Gets a java.io.File reference to the temp file
	 * @param id The temp file ID
	 * @return A file reference for the temp file
	 */
	public File getFile(int id);

	/**
	 * Deletes the given temp file
	 * @param id The temp file ID
	 */
	public void delete(int id);

	/**
	 * Creates a temporary file with a name attached
	 * @param name The file name
	 * @return An ID for the temp file
	 */
	public int createNamedTemp(String name);

	/**
	 * Creates a temporary file in the given directory
	 * @param dir The directory
	 * @param name The file name
	 * @return An ID for the temp file
	 */
	public int createTempInDir(String dir, String name);

	/**
	 * Gets the temp directory
	 * @return The temp directory
	 */
	public String getTempDirectory();

	/**
	 * Gets the spool directory
	 * @return The spool directory
	 */
	public String getSpoolDirectory();

	/**
	 * Gets the temp file prefix
	 * @return The temp file prefix
	 */
	public String getTempPrefix();

	/**
	 * Gets the temp file suffix
	 * @return The temp file suffix
	 */
	public String getTempSuffix();

	/**
	 * Creates a temporary file
	 * @return An ID for the temp file
	 */
	public int createTemp();

	/**
	 * Whether the temp file services are available
	 * @return <tt>true</tt> if the temp file services are available
	 */
	public boolean isAvailable();
}
