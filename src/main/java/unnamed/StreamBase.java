package unnamed;

/**
 * Base of the streams that hold undecoded bytes (the file's own, or made in memory).
 */
abstract class StreamBase extends PdfStream {

  StreamBase(PdfDictionary dictionary) {
    super(dictionary);
  }
}
