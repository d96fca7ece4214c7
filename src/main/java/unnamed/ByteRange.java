package unnamed;

/** Specifies a range of data within a set. */
public final class ByteRange {
	/** Offset to start of range. */
	public final long offset;
	/** Length of range. */
	public final long length;

	/**
	 * Immutable. PrintJobStream uses offset for bytes written so far and length for the job's
	 * total data size.
	 */
	public ByteRange(long offset, long length) {
		this.offset = offset;
		this.length = length;
	}
}
