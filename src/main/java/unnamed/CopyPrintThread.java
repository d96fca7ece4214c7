package unnamed;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Sends a document stream to the printer.
 */
public final class CopyPrintThread extends PrintThread {
	/**
	 * File name used when the job has none.
	 */
	public static String defaultFileName;

	/**
	 * The input stream used to read the source data
	 */
	private FileInputStream inputStream;

	/**
	 * The content type of the job, used to derive the file extension.
	 */
	private final String jobName;

    /**
     * Internal constructor
     * 
     * @param extension the content type of the job
     */
    public CopyPrintThread(final String extension) {
        // The thread is given the fixed name CopyThread.
        super("CopyThread");

        this.jobName = extension;
    }

    /* ===================================================================== *
	 * Printing
	 * ===================================================================== */
	/**
	 * Writes the print stream
	 */
	@Override
	protected final void print() {
		try {
			final long length;

			// Make sure that the print stream exists
			if (printStream == null) {
				throw new Exception("Could not create print stream");
			}

			inputStream = new FileInputStream(printJob.getFilePath());
			if (inputStream == null) {
				throw new Exception("Failed to create input stream");
			}

			// Read the length of the input stream to create the printer record
			length = inputStream.getChannel().size();

			/*
			 * Generate the document label from the job file name, or the
			 * default name if there is none.
			 */
			String name = printJob.getFileName();
			if (name == null) {
				name = CopyPrintThread.defaultFileName;
			}
			// Remove the path information
			final int index = name.lastIndexOf('/');
			if (index != -1) {
				name = name.substring(index + 1);
			}
			// Replace any extension with the one for the job's content type
			final String ext = MimeUtils.getExtension(jobName);
			final int period = name.lastIndexOf('.');
			if (period != -1) {
				name = name.substring(0, period);
			}

			final PrintResource resource = new PrintResource(
					pageFormat, jobName, length, name + ext);
			printStream.addResource(printJob.getFilePath(), resource);

			// Copy the file content to the print stream
			final byte[] buffer = new byte[1024];
			// read returns -1 at end of file. Only the count bytes actually read are written.
			int count = inputStream.read(buffer);
			while (count > 0) {
				printStream.writeBytes(buffer, count);
				count = inputStream.read(buffer);
			}

			// Reached only after the whole file is copied. An exception skips it.
			printStream.endJob();
		} catch (final Exception error) {
			// Checked exceptions leave print() unwrapped, with their original type.
			throw CopyPrintThread.<RuntimeException>sneakyThrow(error);
		}
	}

	/* ===================================================================== *
	 * Exception handling
	 * ===================================================================== */
	/**
	 * Closes the input stream
	 */
	@Override
	protected final void afterPrint() {
		try {
			inputStream.close();
		} catch (final IOException error) {
			ApplicationLog.logException(error);
		}
	}

	/**
	 * Rethrows a checked exception without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			final Throwable error) throws T {
		throw (T) error;
	}
}
