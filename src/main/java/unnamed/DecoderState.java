package unnamed;

/**
 * Growable output buffer that RowDecoder writes run-length data into.
 */
public final class DecoderState {
	private byte[] output;
	private int size;

	/**
	 * capacity is the first buffer size; the buffer grows when a row needs more.
	 */
	public DecoderState(int capacity) {
		this.output = new byte[Math.max(16, capacity + capacity / 64 + 2)];
	}

	public void put(byte value) {
		if (size == output.length) {
			byte[] bigger = new byte[output.length * 2];
			System.arraycopy(output, 0, bigger, 0, size);
			output = bigger;
		}
		output[size++] = value;
	}

	/**
	 * The signed byte at index.
	 */
	public int get(int index) {
		return output[index];
	}

	public void set(int index, byte value) {
		output[index] = value;
	}

	/**
	 * The last byte written.
	 */
	public byte lastByte() {
		return output[size - 1];
	}

	/**
	 * Index of the last byte written.
	 */
	public int lastIndex() {
		return size - 1;
	}

	public int size() {
		return size;
	}

	/**
	 * The buffer itself; its first size() bytes are the output.
	 */
	public byte[] getOutput() {
		return output;
	}

	public void reset() {
		size = 0;
	}
}
