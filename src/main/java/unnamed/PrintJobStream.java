package unnamed;

import java.io.IOException;
import java.util.Date;

import lombok.SneakyThrows;

/**
 * This class handles the print job as a stream of bytes. We assume that the
 * following calls will be made in this order:
 * <ol>
 * <li>{@link #addTypedResource(String, String, PrintResource)} to start the job
 * <li>{@link #setPalette(PageGeometry)} to start a page
 * <li>{@link #write(byte[])} to write data
 * <li>{@link #endPage()} to end the page
 * <li>{@link #endJob()} to end the job
 * </ol>
 * Steps 2-4 can be repeated any number of times.
 */
public final class PrintJobStream implements PrintOutput {
	/**
	 * The numeric order Closed < Idle < JobOpen < PageOpen matters, because the state checks use <
	 * and >.
	 */
	private static final int MS_Closed = 1;
	private static final int MS_Idle = 2;
	private static final int MS_JobOpen = 3;
	private static final int MS_PageOpen = 4;	
	
	/** Size of the write buffer */
	private static final int DefaultSize = 8096;
	
	/** buffer to hold some data - speeds up write calls */		
	private final byte[] buffer = new byte[DefaultSize];
	/** Points to the end of the buffer */		
	private int bufferLength;
	/** Number of pages done for the current JobName*/
	private int pageCount;
	/** causes us to abort any following writes */
	private boolean aborted;
	private final PrinterConnection controller;
	private JobListenerList tracker;
	private int state = MS_Idle;
	private PortDriver backend;

	private PrintResource jobAttributes;

	private long bytesWritten;
		
	/**
	 * Stamps the controller and wraps the recipient in a tracker only when it is non-null. The
	 * controller stays in offline mode until close or abortJob.
	 */
	PrintJobStream(PrinterConnection controller,
			JobListener recipient, PortDriver backend) throws IOException {			
		this.controller = controller;		
		this.controller.timestamp = new Date();
		this.backend = backend;
		
		if (recipient != null) {
			tracker = new JobListenerList();
			tracker.addListener(recipient);
		}

		controller.setOfflineMode(true);
		
		this.backend.flush();
	}

	// PrintOutput interface

	/**
	 * Writes any buffered data and releases the backend.
	 */
	@Override
	public final void close() throws IOException {
		// finishStream may throw. The finally block still completes listeners, leaves offline mode
		// and drops the backend, after which writes are silently ignored.
		try {
			finishStream();
		} finally {
			if (tracker != null) {
				tracker.completeAll();
			}
			
			controller.setOfflineMode(false);
			
			backend = null;
			controller.setOfflineMode(false);
		}
	}
	
	/**
	 * Safe to call again: it returns when the backend is gone or the state is already Closed. If
	 * the final write fails, the stream is marked aborted and reset is skipped.
	 */
	private final synchronized void finishStream() throws IOException {
		if (backend == null) { 
			return; // No print session
		}		
		
		if (state == MS_Closed) {
			return;	
		}	

		controller.timestamp = new Date();
				
		if (bufferLength != 0) {
			try {
				if (!aborted) {
					backend.writeBytes(buffer, 0, bufferLength);
				}
			} catch (Exception e) {
				aborted = true;
				throw new IOException(e);
			} 
			
			bufferLength = 0;
		} 
		backend.reset();
		state = MS_Closed;		
	}	
	
	/** drainBuffer() pushes the contents of the buffer to the backend
	 * 
	 * @throws IOException
	 */
	private final void drainBuffer() throws IOException {
		// bufferLength is cleared in finally, so buffered bytes are discarded even on failure.
		// Once aborted, drains drop data without writing.
		try {
			if (!aborted) {
				backend.writeBytes(buffer, 0, bufferLength);

				ByteRange progress = backend.getProgress();				
				if (progress != null && tracker != null) {
					tracker.progressAll(progress);
				}				
			}
		} catch (Exception e) {
			ApplicationLog.logException(e);
			aborted = true; // Set this to true in case the user goes to flush()
							// us
			throw new IOException(e);
		} finally {
			bufferLength = 0;
		}		
	}
		
	/**
	 * Outside a job this only logs. backend.finish is skipped after an abort.
	 */
	private void flush() throws IOException {		
		if (state < MS_JobOpen) {
			ApplicationLog.debug("Calling flush - but not in a print job");
		} else {
			drainBuffer();
			
			if (!aborted) {
				backend.finish();
			}
		}
	}

	/** 
	 * writeByte() adds a byte at a time into the buffer.
	 */
	@Override
	public final void writeByte(byte b) throws IOException {
		// A null backend means close already ran, so the byte is dropped.
		if (backend == null) {
			return; // Driver called abort job
		}
		
		if (state < MS_JobOpen) {
			throw new IOException("Calling write - but not in a print job");
		} 
		
		// The buffer is drained only when full, just before the next byte is stored.
		if (buffer.length - bufferLength == 0) {	// Same as 'if (bufferToWrite.length == bufferLength) {'
			drainBuffer();
		}

		buffer[bufferLength++] = b;
	}
	
	/** setPaintMode() passes the paint mode to the backend or the spool feeder
	 * 
	 * @param paintMode to switch to
	 * @param nonNative if non-native
	 */
	@Override
	public final void setPaintMode(int paintMode, boolean nonNative) {
		if (backend.isReady()) {			
			String path = TempFiles.getPath(paintMode);
				
			backend.setOutputTarget(path, paintMode, nonNative);
		} else {
			SpoolFeeder.feedSpool(this, paintMode, nonNative);
		}
	}

	 /**
	 * Writes the entire contents of the array. If at any time an exception
	 * occurs the entire job is aborted.
	 * 
	 * @throw IOException is the print job is not open.
	 */
	@Override
	public final void write(byte[] b) {		
		writeBytes(b, b.length);
	}	
	
	/**
	 * Writes length bytes from the start of b. If at any time, an error occurrs
	 * the entire job is aborted
	 * @throw IOException is the print job is not open.
	 */
	@Override
	@SneakyThrows
	public final void writeBytes(byte[] bytes, int length) {
		if (backend == null) {
			return; // Driver called abort job
		}
		
		if (state < MS_JobOpen) {
			throw new IOException("Calling write - but not in a print job");
		} 
					
		// Reports a zero-offset progress once per job, before the first bytes, with the job's
		// total dataSize.
		if (jobAttributes != null && bytesWritten == 0 && tracker != null) {
			ByteRange progress = new ByteRange(bytesWritten, jobAttributes.dataSize);
			tracker.progressAll(progress);  
		}
		
		int offset = 0;
		// If the stream becomes aborted, the rest of the array is dropped. bytesWritten still adds
		// the full length.
		while ( offset < length && !aborted) {
			int roomLeft = buffer.length - bufferLength;
			if (roomLeft > 0) {
				// Example: with 8000 of 8096 bytes used and 500 to write, 96 bytes are copied, the
				// buffer drains, then 404 more are copied.
				int toCopy = Math.min(roomLeft, length - offset);
				System.arraycopy(bytes, offset, buffer, bufferLength, toCopy);
				bufferLength += toCopy;
				offset += toCopy;
			} else {
				// Buffer is inadequate
				drainBuffer();
			}
		}

		bytesWritten += length;
	}	
	
	@Override
	public final void addResource(String jobname, PrintResource attributes) {
		addTypedResource(jobname, null, attributes);
	}
	
	@Override
	@SneakyThrows
	public final void addTypedResource(String jobname, String datatype, PrintResource attributes) {
		// Allowed only when no job or page is open.
		if (state > MS_Idle) {
			throw new IOException("Calling start job - no job open");
		} 
		bytesWritten = 0;
		aborted = false;
		jobAttributes = attributes;
		// copyCount is incremented before beginDocument, so a failed start still counts.
		controller.copyCount++;

		pageCount = 0;
		try {
			if (tracker != null) {
				tracker.startAll();
			}
			backend.beginDocument(jobname, datatype, attributes);
		} catch (Exception e) {
			// On failure the state stays unchanged, and later writes are skipped through the
			// aborted flag.
			aborted = true;
			throw new IOException(e);
		}
		
		state = MS_JobOpen;
	}
		
	@Override
	@SneakyThrows
	public final void endJob() {
		// Allowed from JobOpen or PageOpen. flush pushes buffered bytes before backend.endJob.
		if (state <= MS_Idle) {
			throw new IOException("Calling end job - no job open");
		} 

		flush();		
		
		backend.endJob();
				
		if (tracker != null) {
			tracker.endAll();
		}
		
		state = MS_Idle;
	}

	@Override
	public final void abortJob() {
		// Flush and backend abort run only when not already aborted, and their exceptions are
		// logged, not thrown. Listeners, offline mode and the Idle state are reset regardless.
		PortDriver pos = backend;

		if (!aborted && pos != null) {
			try {
				flush();
				pos.abortJob();
			} catch (Exception e) {
				ApplicationLog.logException(e);
			}
		}

		if (tracker != null) {
			tracker.abortAll();
		}		

		controller.setOfflineMode(false);		
		state = MS_Idle;
	}

	@Override
	public final void cancel() {
		PortDriver pos = backend;
		if (pos != null) {
			pos.cancel();
		}
	}

	@Override
	@SneakyThrows
	public final void setPalette(PageGeometry pageInfo) {		
		// Only valid from JobOpen, so pages cannot nest. pageCount starts at 1 for each job.
		if (state != MS_JobOpen) {
			throw new IOException("Calling start page - bad state");
		} 
		
		backend.startPage();
		pageCount++;
		
		if (tracker != null) {
			tracker.startPageAll(pageCount);
		}			
		
		state = MS_PageOpen;
	}

	@Override
	@SneakyThrows
	public final void endPage() {
		if (state != MS_PageOpen) {
			throw new IOException("Calling end page - bad state");
		}
		
		// Buffered bytes must reach the backend before the page is ended.
		drainBuffer();
			
		backend.endPage();

		if (tracker != null) {
			tracker.endPageAll();
		}
	
		state = MS_JobOpen;
	}

	@Override
	public final void setPosition(int col, int row) throws IOException {
		backend.skipRows(col, row);		
	}
	
	/* ---- Supplemental methods ---- */
	
	@Override
	public final boolean isAborted() {
		return aborted;
	}
	
}
