/*
 * Decodes predicted rows lazily: readDecoded hands out bytes of the current row, and when they run
 * out nextRow pulls one row from the source, with a leading type byte for PNG. It then swaps the
 * row and previous buffers and reverses the prediction in place. previous starts as zeros, so the
 * first row's up neighbours read 0. reset rewinds through the base class and reallocates both
 * buffers, so decoding restarts from a fresh first row.
 */
package unnamed;

/**
 * Undoes the TIFF (2) and PNG (10-15) predictors of /DecodeParms on the output of a decoding
 * filter. A PNG row starts with its own filter type byte; bytes per pixel are
 * ceil(colors * bpc / 8), at least 1.
 */
final class PredictorStream extends FilterStream {

  private final int predictor;
  private final int bpc;
  private final int colors;
  private final int bytesPerPixel;
  private final int rowLength;
  private byte[] previous;
  private byte[] row;
  private int rowPos;

  PredictorStream(PdfStream src, int predictor, int bpc, int colors, int columns) {
    super(src);
    this.predictor = predictor;
    this.bpc = bpc;
    this.colors = colors;
    // Example: 3 colors at 8 bpc give 3 bytes per pixel; 1 color at 4 bpc gives (4 + 7) / 8 = 1.
    this.bytesPerPixel = Math.max(1, (colors * bpc + 7) / 8);
    // Bits are rounded up to whole bytes: 10 columns, 1 color and 1 bpc give (10 + 7) / 8 = 2
    // bytes.
    this.rowLength = (columns * colors * bpc + 7) / 8;
    startRows();
  }

  final boolean isValid() {
    boolean knownPredictor = predictor == 2 || (predictor >= 10 && predictor <= 15);
    boolean knownDepth = bpc == 1 || bpc == 2 || bpc == 4 || bpc == 8 || bpc == 16;
    return knownPredictor && knownDepth && colors >= 1 && rowLength > 0;
  }

  private void startRows() {
    previous = new byte[Math.max(rowLength, 0)];
    row = new byte[Math.max(rowLength, 0)];
    // Placing rowPos at the end makes the first readDecoded fetch a row.
    rowPos = row.length;
  }

  // The undecoded input: a filter's own output (it may delegate its reads to this stream).
  private int sourceByte() {
    return source instanceof FilterStream ? ((FilterStream) source).readDecoded() : source.nextByte();
  }

  @Override
  public final void reset() {
    super.reset();
    startRows();
  }

  @Override
  final int readDecoded() {
    if (rowPos >= row.length && !nextRow()) {
      return -1;
    }
    return row[rowPos++] & 0xFF;
  }

  private boolean nextRow() {
    int type = 2;
    if (predictor >= 10) {
      type = sourceByte();
      if (type < 0) {
        return false;
      }
    }
    // Swapping turns the finished row into the up row without copying; the older buffer is then
    // overwritten.
    byte[] last = previous;
    previous = row;
    row = last;
    int n = 0;
    while (n < row.length) {
      int c = sourceByte();
      if (c < 0) {
        break;
      }
      row[n++] = (byte) c;
    }
    // An empty row ends the stream, while a short last row is padded with zeros below.
    if (n == 0) {
      return false;
    }
    for (int i = n; i < row.length; i++) {
      row[i] = 0;
    }
    if (predictor == 2) {
      undoTiff();
    } else {
      undoPng(type);
    }
    rowPos = 0;
    return true;
  }

  private void undoTiff() {
    if (bpc == 8) {
      // Each byte adds the byte one pixel earlier: with one byte per pixel, 10, 5 becomes 10, 15.
      for (int i = bytesPerPixel; i < row.length; i++) {
        row[i] = (byte) (row[i] + row[i - bytesPerPixel]);
      }
    } else if (bpc == 16) {
      // 16-bit samples add the big-endian sample 2 * colors bytes back, and the sum wraps at 16
      // bits.
      for (int i = 2 * colors; i + 1 < row.length; i += 2) {
        int value = ((row[i] & 0xFF) << 8 | (row[i + 1] & 0xFF)) + ((row[i - 2 * colors] & 0xFF) << 8 | (row[i - 2 * colors + 1] & 0xFF));
        row[i] = (byte) (value >> 8);
        row[i + 1] = (byte) value;
      }
    } else {
      // Sub-byte samples: each sample adds the one colors samples before it.
      int mask = (1 << bpc) - 1;
      int samples = row.length * 8 / bpc;
      for (int s = colors; s < samples; s++) {
        int value = (sample(s, mask) + sample(s - colors, mask)) & mask;
        // Samples are packed from the high bits: at 2 bpc, sample 5 sits in byte 10 / 8 = 1 at
        // shift 8 - 2 - 2 = 4.
        int shift = 8 - bpc - (s * bpc) % 8;
        int index = s * bpc / 8;
        row[index] = (byte) ((row[index] & ~(mask << shift)) | (value << shift));
      }
    }
  }

  private int sample(int s, int mask) {
    int shift = 8 - bpc - (s * bpc) % 8;
    return (row[s * bpc / 8] >> shift) & mask;
  }

  private void undoPng(int type) {
    for (int i = 0; i < row.length; i++) {
      int left = i >= bytesPerPixel ? row[i - bytesPerPixel] & 0xFF : 0;
      int up = previous[i] & 0xFF;
      int upLeft = i >= bytesPerPixel ? previous[i - bytesPerPixel] & 0xFF : 0;
      int raw = row[i] & 0xFF;
      switch (type) {
        case 1:
          raw += left;
          break;
        case 2:
          raw += up;
          break;
        case 3:
          // Average takes the integer mean, for example (7 + 10) >> 1 = 8.
          raw += (left + up) >> 1;
          break;
        case 4: {
          // Paeth picks the neighbour closest to left + up - upLeft, preferring left and then up
          // on ties.
          int p = left + up - upLeft;
          int pa = Math.abs(p - left);
          int pb = Math.abs(p - up);
          int pc = Math.abs(p - upLeft);
          raw += (pa <= pb && pa <= pc) ? left : (pb <= pc ? up : upLeft);
          break;
        }
        // Type 0 and any unknown type leave the byte as read.
        default:
          break;
      }
      // The cast keeps the low 8 bits, so sums wrap modulo 256.
      row[i] = (byte) raw;
    }
  }
}
