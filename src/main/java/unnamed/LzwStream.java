/*
 * Decodes LZW-compressed data from the source stream one output string at a time. readCode pulls
 * codes from a bit buffer, starting at 9 bits wide. decodeNext expands each code into buffer and
 * adds a table entry. nextByte and peekByte then hand out bytes from buffer. When a predictor is
 * set up, both calls go through a PredictorStream built on this stream. readDecoded always serves
 * the decoded bytes directly, bypassing it.
 */
package unnamed;

final class LzwStream extends FilterStream {	private PredictorStream delegate;
	private final int codeOffset;
	private boolean eof;
	private int bitBuffer;
	private int bitCount;
	private int codeLen;

	private int nextCode;
	private int prevCode;
	private byte prevByte;
	private boolean justReset;
	private final CodeTable table;
	private final byte[] buffer;
	private int bufferLen;
	private int bufferPos;

	LzwStream(PdfStream source, int initialIdx, int bpc, int lastIdx, int xreflen, int codeOffset) {
		super(source);
		this.table = new CodeTable((byte) 0);
		this.buffer = new byte[4097];
		// Any initialIdx other than 1 sets up a predictor. If that setup is not valid, decoding
		// falls back to plain output.
		if (initialIdx != 1) {
			this.delegate = new PredictorStream(this, initialIdx, bpc, lastIdx, xreflen);
			if (!this.delegate.isValid()) {
				this.delegate = null;
			}
		} else {
			this.delegate = null;
		}
		this.codeOffset = codeOffset;
		this.eof = false;
		this.bitCount = 0;
		this.resetTable();
	}

	@Override
	public final void reset() {
		// Rewinds the source and restarts with an empty table. Setting bitCount to 0 leaves any
		// stale bits in bitBuffer masked out of later codes.
		source.reset();
		this.eof = false;
		this.bitCount = 0;
		this.resetTable();
	}

	@Override
	final int nextByte() {
		if (this.delegate != null) {
			return this.delegate.nextByte();
		}
		if (this.eof) {
			return -1;
		}
		if (this.bufferPos < this.bufferLen || this.decodeNext()) {
			return this.buffer[this.bufferPos++] & 255;
		}
		return -1;
	}

	@Override
	final int peekByte() {
		if (this.delegate != null) {
			return this.delegate.peekByte();
		}
		if (this.eof) {
			return -1;
		}
		if (this.bufferPos < this.bufferLen || this.decodeNext()) {
			return this.buffer[this.bufferPos] & 255;
		}
		return -1;
	}

	@Override
	final int readDecoded() {
		if (this.eof) {
			return -1;
		}
		if (this.bufferPos < this.bufferLen || this.decodeNext()) {
			return this.buffer[this.bufferPos++] & 255;
		}
		return -1;
	}

	// Decodes the next LZW code into the buffer; 256 clears the table, 257 ends the data.
	private boolean decodeNext() {
		while (true) {
			int curCode;
			// Running out of source, or reading the end code 257, ends the stream until reset.
			if ((curCode = this.readCode()) == -1 || curCode == 257) {
				this.eof = true;
				return false;
			}
			if (curCode != 256) {
				// The table has 4097 slots. A full table with no clear code is reset so decoding
				// can go on.
				if (this.nextCode >= 4097) {
					PdfLog.warn(this.getPos(), "Bad LZW stream - expected clear-table code");
					this.resetTable();
				}
				// the new table entry is the previous string plus one byte
				final int nextLen = this.bufferLen + 1;
				if (curCode < 256) {
					this.buffer[0] = (byte) curCode;
					this.bufferLen = 1;
				} else if (curCode < this.nextCode) {
					// A known code is rebuilt backward. Suffix bytes fill from the end while the
					// loop follows prefix codes, and the code left after prefixLen-1 steps is the
					// literal for position 0. For example, code 258 with length 2, prefix 65 and
					// suffix 66 gives 65, 66.
					this.bufferLen = this.table.prefixLen[curCode];
					int t = this.bufferLen - 1;
					int n = curCode;
					while (t > 0) {
						this.buffer[t] = this.table.suffixByte[n];
						n = this.table.prefixCode[n];
						--t;
					}
					this.buffer[0] = (byte) n;
				} else {
					// Only the code being defined right now is accepted here. Its string is the
					// previous output, still in buffer, plus that output's first byte.
					if (curCode != this.nextCode) {
						PdfLog.warn(this.getPos(), "Bad LZW stream - unexpected code");
						this.eof = true;
						return false;
					}
					this.buffer[this.bufferLen] = this.prevByte;
					++this.bufferLen;
				}
				// prevByte becomes the first byte of this string, which is also the last byte of
				// the entry added for the previous code.
				this.prevByte = this.buffer[0];
				// The first code after a reset has no previous string, so no entry is added for
				// it.
				if (this.justReset) {
					this.justReset = false;
				} else {
					this.table.prefixLen[this.nextCode] = nextLen;
					this.table.prefixCode[this.nextCode] = this.prevCode;
					this.table.suffixByte[this.nextCode] = this.prevByte;
					++this.nextCode;
					// The code width grows when nextCode plus codeOffset reaches 512, 1024 or
					// 2048. With codeOffset 1, the width goes to 10 bits at nextCode 511. It never
					// grows past 12.
					if (this.nextCode + this.codeOffset == 512) {
						this.codeLen = 10;
					} else if (this.nextCode + this.codeOffset == 1024) {
						this.codeLen = 11;
					} else if (this.nextCode + this.codeOffset == 2048) {
						this.codeLen = 12;
					}
				}
				this.prevCode = curCode;
				this.bufferPos = 0;
				return true;
			}
			// Code 256 clears the table, and the loop reads the next code.
			this.resetTable();
		}
	}

	private void resetTable() {
		// 258 is the first free code, after the 256 literal bytes and the two control codes.
		this.nextCode = 258;
		this.codeLen = 9;
		this.bufferLen = 0;
		this.bufferPos = 0;
		this.justReset = true;
	}

	private int readCode() {
		// Bits are kept most significant first. Whole source bytes are shifted in until at least
		// codeLen bits are waiting, and a partial code at end of input returns -1.
		while (this.bitCount < this.codeLen) {
			int c = this.source.nextByte();
			if (c == -1) {
				return -1;
			}
			this.bitBuffer = (this.bitBuffer << 8 | c & 255);
			this.bitCount += 8;
		}
		// This groups as (bitBuffer >>> (bitCount - codeLen)) & mask. With 16 bits buffered and a
		// width of 9, it shifts right by 7 and masks with 0x1FF.
		int code = this.bitBuffer >>> this.bitCount - this.codeLen & (1 << this.codeLen) - 1;
		this.bitCount -= this.codeLen;
		return code;
	}
}
