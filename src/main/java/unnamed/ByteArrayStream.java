/*
 * Presents a window of a shared byte array as a PdfStream. Reads advance pos from start toward
 * end, while reset and seek move it back. subStream builds another view over the same buffer
 * without copying it. The constructor clamps start and end to the array length, so a window past
 * the array reads only the bytes that exist; length itself is left unclamped.
 */
package unnamed;

public final class ByteArrayStream extends StreamBase {
	byte[] buf;
	int start;
	int length;
	int end;
	int pos;

	public ByteArrayStream(byte[] buf, int start, int length, PdfDictionary dic) {
		super(dic);
		this.buf = buf;
		this.start = start;
		this.length = length;
		// end is exclusive, and every read stops before it.
		end = this.start + this.length;
		if (this.start > this.buf.length) {
			this.start = this.buf.length;
		}
		if (end > this.buf.length) {
			end = this.buf.length;
		}
		this.pos = this.start;
	}

	@Override
	final PdfStream subStream(int start, boolean restrict, int length, PdfDictionary dict) {
		// An unrestricted request, or one that runs past this view, is stretched or cut to end
		// where this view ends. For example, start 10 and length 50 on a view with start 0 and
		// length 40 gives length 30.
		if (!restrict || start + length > this.start + this.length) {
			length = this.start + this.length - start;
		}
		return new ByteArrayStream(this.buf, start, length, dict);
	}

	@Override
	public final void reset() {
		this.pos = this.start;
	}

	@Override
	public final void close() {
	}

	@Override
	final int nextByte() {
		if (this.pos >= this.end) {
			return -1;
		}
		return this.buf[this.pos++] & 0xFF;
	}

	@Override
	final int peekByte() {
		if (this.pos >= this.end) {
			return -1;
		}
		return this.buf[this.pos] & 0xFF;
	}

	@Override
	public final int read(byte[] data, int offset, int size) {
		int n = 0;
		if (this.pos < this.end) {
			n = Math.min(size, this.end - this.pos);
			System.arraycopy(this.buf, this.pos, data, offset, n);
			this.pos = this.pos + n;
		}
		// Returns -1 only when no byte was copied and the caller asked for more than zero; a
		// zero-size request returns 0.
		return (n <= 0 && size != 0) ? -1 : n;
	}

	@Override
	final int getPos() {
		return this.pos;
	}

	@Override
	final void seek(int pos, int origin) {
		// A negative origin counts pos back from start+length. The result is then clamped to the
		// range from start to start+length.
		if (origin >= 0) {
			this.pos = pos;
		} else {
			this.pos = this.start + this.length - pos;
		}
		if (this.pos < this.start) {
			this.pos = this.start;
		} else if (this.pos > this.start + this.length) {
			this.pos = this.start + this.length;
		}
	}

	@Override
	final int getLength() {
		return this.length;
	}

	@Override
	final int getStart() {
		return this.start;
	}

	@Override
	final void trimStart(int n) {
		// Drops n bytes from the front and rewinds to the new start; end does not move.
		this.start += n;
		this.length -= n;
		this.pos = this.start;
	}

	final byte[] readFully() {
		// Takes the smaller of length and the clamped window, so a window that runs past the array
		// copies only the bytes that exist.
		final int n = Math.min(this.length, this.end - this.start);
		final byte[] out = new byte[n];
		System.arraycopy(this.buf, this.start, out, 0, n);
		return out;
	}
}
