package unnamed;

import java.io.IOException;

/**
 * A PDF stream: its dictionary and a byte source that can be read, peeked, repositioned and
 * reset. StreamBase holds the raw bytes of the file; FilterStream decodes another PdfStream.
 */
public abstract class PdfStream {

  private final PdfDictionary dictionary;

  PdfStream(PdfDictionary dictionary) {
    this.dictionary = dictionary;
  }

  public PdfDictionary getDictionary() {
    return dictionary;
  }

  /** The next byte (0-255), or -1 at the end. */
  abstract int nextByte();

  /** The next byte without consuming it, or -1 at the end. */
  abstract int peekByte();

  public abstract void reset();

  public void close() {
  }

  public int readByte() {
    return nextByte();
  }

  /** Reads up to size bytes; -1 when nothing is left for a non-zero request. */
  public int read(byte[] data, int offset, int size) throws IOException {
    int n = 0;
    while (n < size) {
      int c = nextByte();
      if (c < 0) {
        break;
      }
      data[offset + n++] = (byte) c;
    }
    return (n == 0 && size != 0) ? -1 : n;
  }

  /** Every byte from the start of the stream. */
  public byte[] readAll() {
    reset();
    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
    for (int c = nextByte(); c >= 0; c = nextByte()) {
      out.write(c);
    }
    return out.toByteArray();
  }

  abstract int getPos();

  /** origin >= 0: pos is absolute; origin < 0: pos counts back from the end. */
  abstract void seek(int pos, int origin);

  abstract int getLength();

  abstract int getStart();

  abstract void trimStart(int n);

  abstract PdfStream subStream(int start, boolean restrict, int length, PdfDictionary dict);
}
