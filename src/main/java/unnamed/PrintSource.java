package unnamed;

import java.io.IOException;

/**
 * Source of the data for an e-mail document.
 */
public interface PrintSource {

	/**
	 * Returns the body text.
	 * 
	 * @return The text.
	 */
	String getBodyText();

	/**
	 * Get the e-mail title.
	 * 
	 * @return The title.
	 */
	String getTitle();

	/**
	 * Is the body text in HTML format.
	 * 
	 * @return HTML or not.
	 */
	boolean isHtml();

	/**
	 * Returns the file name for the body text.
	 * 
	 * @return The name.
	 */
	String getFileName();

	/**
	 * Get the mime type for the body text.
	 * 
	 * @return The mime type.
	 */
	String getMimeType();

	/**
	 * Is the body text an attachment.
	 * 
	 * @return Attached or not.
	 */
	boolean isAttachment();

	/**
	 * Is this job enabled for sending as e-mail.
	 * 
	 * @return Enabled or not.
	 */
	boolean isEnabled();

	/**
	 * Returns the number of items.
	 * 
	 * @return Number of items.
	 */
	int getCount();

	/**
	 * Returns the name of the column at index.
	 * 
	 * @param index The index.
	 * @return The column name.
	 */
	String getColumnName(int index);

	/**
	 * Returns the column type at index.
	 * 
	 * @param index The index.
	 * @return The type.
	 */
	String getColumnType(int index);

	/**
	 * Returns the label for the column at index.
	 * 
	 * @param index The index.
	 * @return The label.
	 */
	String getColumnLabel(int index);

	/**
	 * Returns the format for the column at index.
	 * 
	 * @param index The index.
	 * @return The format.
	 */
	String getColumnFormat(int index);

	/**
	 * Formats a value.
	 * 
	 * @param column The name of the column.
	 * @param type The column type.
	 * @param width The column length.
	 * @param plainText Use plain text or HTML.
	 * @return The value.
	 * @throws IOException
	 */
	String formatValue(String column, String type, int width, boolean plainText) throws IOException;

	/**
	 * Format a key-value entry.
	 * 
	 * @param key The key.
	 * @param value The value.
	 * @param plainText Use plain text or HTML.
	 * @return The entry.
	 * @throws IOException
	 */
	String formatEntry(String key, String value, boolean plainText) throws IOException;
	
	/**
	 * Does this handler accept the settings.
	 * 
	 * @param settings The job settings.
	 * @return Accepted or not.
	 */
	boolean accepts(JobSettings settings);

	/**
	 * Creates a generator to build document.
	 * 
	 * @param settings The job settings.
	 * @return The generator.
	 */
	PageGenerator createTask(JobSettings settings);
	
	/**
	 * Resets the internal state of this source.
	 */
	void reset();

	/**
	 * Returns the display name of the item at index.
	 */
	default String getFileName(int index) {
		return getColumnType(index);
	}

	/**
	 * Releases what the last generation left, as reset does.
	 */
	default void release() {
		reset();
	}
}
