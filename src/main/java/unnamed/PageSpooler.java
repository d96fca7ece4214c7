package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Transmitter that spools its output to temporary file buffers. Each
 * page is accumulated into a temp buffer; when the buffer is complete,
 * it is queued for writing to the real output stream.
 */
public abstract class PageSpooler extends Port {
	/** Temp file for spooling */
	private int bufferId = -1;
	/** Stream for writing to the temp file */
	private OutputStream fileBuffer;
	/** Queue for dispatching completed buffers */
	private FileOutputQueue writeQueue;
	/** Real output stream for printing */
	private OutputStream outputStream;
	/** Whether the job was aborted */
	private boolean jobAborted;
	
	/**
	 * Package-private; subclasses supply the real output through getOutputStream.
	 */
	PageSpooler() {
	}
	
	@Override
	public final void startPage() {
		// Each job callback checks the queue first so a failure on the write thread surfaces on
		// the caller's next call.
		checkWriteError(writeQueue);
	}
	
	@Override
	public final void endPage() throws IOException {
		// Make sure the write queue isn't hosed
		checkWriteError(writeQueue);
		// Dump current buffer to output and create a new buffer
		commitBuffer();
		// Committing before opening keeps exactly one temp buffer per page.
		openBuffer();
	}
	
	@Override
	public final void skipRows(int pageOffset, int lines) {
		checkWriteError(writeQueue);
	}
	
	@Override
	public void beginDocument(String fileType, String name, PrintResource jp) {
		checkWriteError(writeQueue);
	}
	
	@Override
	public final void endJob() {
		checkWriteError(writeQueue);
	}

	/** Stops the sending at once, from any thread: the queued pages are dropped and the output closed. */
	@Override
	public final void cancel() {
		FileOutputQueue queue = writeQueue;
		if (queue != null)
			queue.cancel();
	}

	@Override
	public final void abortJob() {
		jobAborted = true;
		if (writeQueue != null) {
			try {
				// Queued buffers get up to 5000 ms to drain before cancelling; flush errors are
				// ignored since the job is dropped.
				writeQueue.flush(5000);
			} catch (IOException e) {
				ApplicationLog.debug("Exception occured during flush. Ignoring.");
			}
			writeQueue.cancel();
		}
	}

	/**
	 * Writes the data to the primary output buffer
	 * @param src The source buffer
	 * @param start The start offset within the buffer
	 * @param len The length of data within the buffer
	 * @throws IOException on I/O error
	 */
	@Override
	public final void writeBytes(byte[] src, int start, int len) throws IOException {
		// The first write after a commit opens a fresh buffer.
		if (fileBuffer == null)
			openBuffer();
		fileBuffer.write(src, start, len);
	}
	
	@Override
	public final void finish() throws IOException {
		commitBuffer();
		// If all the buffers were spooled properly,
		// make sure they all get written before we return from
		// the job
		if (writeQueue != null)
			writeQueue.flush(jobAborted ? 5000 : 240000);
	}

	@Override
	public final void flush() {
		// Clears the abort flag so finish waits the full time.
		jobAborted = false;	// Actually not aborted
	}

	@Override
	public void reset() {
		jobAborted = false;
		if (writeQueue != null) {
			// Dropping both queue and output means the next commit reopens them through
			// getOutputStream.
			writeQueue.close();
			writeQueue = null;
		}
		IoUtil.closeQuietly(outputStream);
		outputStream = null;
		IoUtil.closeQuietly(fileBuffer);
		fileBuffer = null;
		bufferId = -1;
	}

	/**
	 * Opens a new temp file buffer for spooling.
	 * @throws IOException on I/O error
	 */
	private final void openBuffer() throws IOException {
		bufferId = TempFiles.createNamedTemp("spd");
		if (bufferId == -1)
			throw new IOException("Failed to create file buffer");
		fileBuffer = TempFiles.openOutput(bufferId);
		if (fileBuffer == null)
			throw new IOException("Failed to open output stream");
	}
	
	/**
	 * Seals the current buffer and queues its completed contents for
	 * the output stream
	 * @throws IOException on I/O error
	 */
	private final void commitBuffer() throws IOException {
		// Nothing to do if no data in buffer
		if (fileBuffer != null) {
			fileBuffer.flush();
			fileBuffer.close();
			fileBuffer = null;

			// A buffer that was open must have a valid temp ID to be queued.
			if (bufferId == -1)
				throw new IOException("Corrupted output stream");

			// Open a file thread to dump the file to the queue
			if (writeQueue == null) {
				// Open the final output stream if needed
				openOutput();
				// The queue is bound to this output stream, which is opened once and reused for
				// every page.
				writeQueue = FileOutputQueue.create(outputStream);
			}
			if (writeQueue == null)
				throw new IOException("Failed to create file output queue");
		
			// Make sure the write queue isn't hosed
			checkWriteError(writeQueue);
			// Queue the file buffer
			writeQueue.queueFile(bufferId);
			// The temp file now belongs to the queue; -1 marks no buffer pending.
			bufferId = -1;
		}
	}
	
	private final void openOutput() throws IOException {
		if (outputStream != null)
			return;

		outputStream = getOutputStream();
		if (outputStream == null)
			throw new IOException("Failed to open output stream");
	}

	/**
	 * Throws an error if the associated write queue has failed with
	 * an exception
	 * @param writeQueue The file output queue
	 */
	private static final void checkWriteError(FileOutputQueue writeQueue) {
		if (writeQueue != null) {
			Throwable e = writeQueue.getWriteError();
			if (e != null) {
				IOException e2 = new IOException("Error on write thread");
				e2.initCause(e);
				// Lets callbacks without a throws clause raise the checked IOException.
				throw sneakyThrow(e2);
			}
		}
	}
	
	public abstract OutputStream getOutputStream() throws IOException;

	/** Rethrows a checked exception without declaring it */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		// The cast is erased, so the original exception propagates unchanged.
		throw (T) t;
	}
}
