package unnamed;

/**
 * Base of the decoding filters: reads the bytes of source and gives the decoded bytes through
 * readDecoded. nextByte and peekByte keep one byte of look-ahead; getPos counts decoded bytes.
 * Seeking backwards resets the filter and decodes again.
 */
abstract class FilterStream extends PdfStream {

  final PdfStream source;
  private int peeked = -2;
  private int pos;

  FilterStream(PdfStream source) {
    super(source.getDictionary());
    this.source = source;
  }

  /** The next decoded byte, or -1 at the end of the data. */
  abstract int readDecoded();

  @Override
  int nextByte() {
    int c;
    if (peeked != -2) {
      c = peeked;
      peeked = -2;
    } else {
      c = readDecoded();
    }
    if (c >= 0) {
      pos++;
    }
    return c;
  }

  @Override
  int peekByte() {
    if (peeked == -2) {
      peeked = readDecoded();
    }
    return peeked;
  }

  @Override
  public void reset() {
    source.reset();
    peeked = -2;
    pos = 0;
  }

  @Override
  public void close() {
    source.close();
  }

  @Override
  int getPos() {
    return pos;
  }

  @Override
  void seek(int target, int origin) {
    if (origin < 0) {
      target = getLength() - target;
    }
    if (target < getPos()) {
      reset();
    }
    while (getPos() < target && nextByte() >= 0) {
    }
  }

  @Override
  int getLength() {
    int at = getPos();
    int length = readAll().length;
    seek(at, 0);
    return length;
  }

  @Override
  int getStart() {
    return 0;
  }

  @Override
  void trimStart(int n) {
    seek(getPos() + n, 0);
  }

  @Override
  PdfStream subStream(int start, boolean restrict, int length, PdfDictionary dict) {
    byte[] data = readAll();
    return new ByteArrayStream(data, start, restrict ? length : data.length - start, dict);
  }
}
