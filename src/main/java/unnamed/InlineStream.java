package unnamed;

/**
 * The data of an inline image (BI ... ID data EI) of a content stream, seen through the filters
 * of its dictionary; the dictionary's keys are given in full form (/Filter, /DecodeParms).
 */
public final class InlineStream extends FilteredStream {

  InlineStream(byte[] data, PdfDictionary dictionary) {
    super(new ByteArrayStream(data, 0, data.length, dictionary), dictionary);
  }
}
