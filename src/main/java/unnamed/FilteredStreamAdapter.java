/*
 * Reads the given stream fully once, rewinds it and serves the bytes from an in-memory
 * ByteArrayStream. Every PdfStream method delegates to that buffer, so positions, seeks and
 * lengths refer to the decoded bytes.
 */
package unnamed;

/**
 * A decoded copy of a stream, for PdfValue: reading it doesn't move the stream it was made from,
 * and its dictionary's /Length is the decoded length.
 */
public class FilteredStreamAdapter extends StreamBase {

  private final ByteArrayStream data;

  FilteredStreamAdapter(PdfStream stream) {
    // Reads the whole source first, through the second constructor, so the decoded byte count is
    // known before the superclass gets its dictionary.
    this(stream, stream.readAll());
  }

  private FilteredStreamAdapter(PdfStream stream, byte[] bytes) {
    super(copyWithLength(stream.getDictionary(), bytes.length));
    // Rewinds the source after the full read, so it can be read again from its start.
    stream.reset();
    data = new ByteArrayStream(bytes, 0, bytes.length, getDictionary());
  }

  /**
   * A new dictionary of the same document gets every key of the original. /Length is then
   * overwritten with the decoded byte count, which leaves the original dictionary's /Length as it
   * was.
   */
  private static PdfDictionary copyWithLength(PdfDictionary dictionary, int length) {
    PdfDictionary copy = new PdfDictionary(dictionary.getDocument());
    for (String key : dictionary.keySet()) {
      copy.put(key, dictionary.get(key));
    }
    copy.put("/Length", length);
    return copy;
  }

  @Override
  final int nextByte() {
    return data.nextByte();
  }

  @Override
  final int peekByte() {
    return data.peekByte();
  }

  @Override
  public final void reset() {
    data.reset();
  }

  @Override
  public final int read(byte[] buffer, int offset, int size) {
    return data.read(buffer, offset, size);
  }

  @Override
  final int getPos() {
    return data.getPos();
  }

  @Override
  final void seek(int pos, int origin) {
    data.seek(pos, origin);
  }

  @Override
  final int getLength() {
    return data.getLength();
  }

  @Override
  final int getStart() {
    return data.getStart();
  }

  @Override
  final void trimStart(int n) {
    data.trimStart(n);
  }

  @Override
  final PdfStream subStream(int start, boolean restrict, int length, PdfDictionary dict) {
    return data.subStream(start, restrict, length, dict);
  }
}
