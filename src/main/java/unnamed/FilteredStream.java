/*
 * Builds a decoding chain over a raw PDF stream. Each recognised filter named in /Filter, or in
 * the short form /F with /DP, wraps the stream built so far, in array order, and every PdfStream
 * method then delegates to the outermost stream. The nested decoders extend FilterStream, pull
 * bytes from their source through readDecoded and clear their own state on reset. The first
 * unrecognised name is kept with its parameters, and any filters after it are left undone.
 */
package unnamed;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * A stream of the file seen through the filters its dictionary names (/Filter, /DecodeParms):
 * FlateDecode, LZWDecode (with their predictors), ASCIIHexDecode, ASCII85Decode and
 * RunLengthDecode are undone here. The chain stops before an image filter (DCTDecode,
 * CCITTFaxDecode, JBIG2Decode, JPXDecode), whose data the image decoders read; getImageFilter
 * names it.
 */
public class FilteredStream extends PdfStream {

  private final PdfStream decoded;
  private String imageFilter;
  private PdfDictionary imageParams;

  FilteredStream(PdfStream raw, PdfDictionary dictionary) {
    super(dictionary);
    PdfStream stream = raw;
    Object filters = dictionary.lookup("/Filter");
    Object params = dictionary.lookup("/DecodeParms");
    if (filters == null) {
      filters = dictionary.lookup("/F");
      params = dictionary.lookup("/DP");
    }
    // A filter array gives one pass per entry and a single name gives one pass. With no filter
    // there are no passes, and decoded is the raw stream itself.
    int count = filters instanceof PdfArray ? ((PdfArray) filters).getLength() : (filters != null ? 1 : 0);
    for (int i = 0; i < count && imageFilter == null; i++) {
      Object filter = filters instanceof PdfArray ? ((PdfArray) filters).get(i) : filters;
      // Parameters are matched to filters by index when /DecodeParms is an array. A single
      // dictionary is used for every filter, and anything that is not a dictionary becomes null,
      // so intParam falls back to its defaults.
      Object param = params instanceof PdfArray ? ((PdfArray) params).get(i) : params;
      PdfDictionary parms = param instanceof PdfDictionary ? (PdfDictionary) param : null;
      if ("/FlateDecode".equals(filter) || "/Fl".equals(filter)) {
        stream = withPredictor(new FlateStream(stream), parms);
      } else if ("/LZWDecode".equals(filter) || "/LZW".equals(filter)) {
        stream = new LzwStream(stream, intParam(parms, "/Predictor", 1), intParam(parms, "/BitsPerComponent", 8),
            intParam(parms, "/Colors", 1), intParam(parms, "/Columns", 1), intParam(parms, "/EarlyChange", 1));
      } else if ("/ASCIIHexDecode".equals(filter) || "/AHx".equals(filter)) {
        stream = new AsciiHexStream(stream);
      } else if ("/ASCII85Decode".equals(filter) || "/A85".equals(filter)) {
        stream = new Ascii85Stream(stream);
      } else if ("/RunLengthDecode".equals(filter) || "/RL".equals(filter)) {
        stream = new RunLengthStream(stream);
      } else if (filter instanceof String) {
        imageFilter = (String) filter;
        imageParams = parms;
      }
    }
    decoded = stream;
  }

  private static PdfStream withPredictor(FilterStream stream, PdfDictionary parms) {
    int predictor = intParam(parms, "/Predictor", 1);
    // A /Predictor that is missing or 1 or less leaves the inflated data unchanged. If the
    // predictor stream rejects its parameters, the plain inflated stream is used instead.
    if (predictor > 1) {
      PredictorStream unpredicted = new PredictorStream(stream, predictor, intParam(parms, "/BitsPerComponent", 8),
          intParam(parms, "/Colors", 1), intParam(parms, "/Columns", 1));
      if (unpredicted.isValid()) {
        return unpredicted;
      }
    }
    return stream;
  }

  static int intParam(PdfDictionary parms, String key, int defaultValue) {
    // A missing dictionary, a missing key or a non-numeric value gives the default. A real number
    // is truncated by intValue, so 2.9 gives 2.
    Object value = parms == null ? null : parms.lookup(key);
    return value instanceof Number ? ((Number) value).intValue() : defaultValue;
  }

  /** The image filter left undone ("/DCTDecode", ...), or null. */
  public final String getImageFilter() {
    return imageFilter;
  }

  public final PdfDictionary getImageParams() {
    return imageParams;
  }

  /**
   * Reads, positions, lengths and substreams all refer to the decoded bytes of the chain, not to
   * the raw file data.
   */
  @Override
  final int nextByte() {
    return decoded.nextByte();
  }

  @Override
  final int peekByte() {
    return decoded.peekByte();
  }

  @Override
  public final void reset() {
    decoded.reset();
  }

  @Override
  public final void close() {
    decoded.close();
  }

  @Override
  final int getPos() {
    return decoded.getPos();
  }

  @Override
  final void seek(int pos, int origin) {
    decoded.seek(pos, origin);
  }

  @Override
  final int getLength() {
    return decoded.getLength();
  }

  @Override
  final int getStart() {
    return decoded.getStart();
  }

  @Override
  final void trimStart(int n) {
    decoded.trimStart(n);
  }

  @Override
  final PdfStream subStream(int start, boolean restrict, int length, PdfDictionary dict) {
    return decoded.subStream(start, restrict, length, dict);
  }

  /** FlateDecode (zlib); a damaged tail ends the data. */
  private static final class FlateStream extends FilterStream {
    private Inflater inflater = new Inflater();
    private final byte[] in = new byte[4096];
    private final byte[] out = new byte[8192];
    private int outLen;
    private int outPos;
    private boolean done;

    FlateStream(PdfStream source) {
      super(source);
    }

    @Override
    public void reset() {
      super.reset();
      // The old inflater is ended to release its native memory, and a fresh one decodes the source
      // that super.reset restarted.
      inflater.end();
      inflater = new Inflater();
      outLen = 0;
      outPos = 0;
      done = false;
    }

    @Override
    public void close() {
      super.close();
      inflater.end();
    }

    @Override
    int readDecoded() {
      // Loops until the output buffer holds an unread byte. Bytes still buffered are returned even
      // after done is set, and -1 only follows once they are used up.
      while (outPos >= outLen) {
        if (done) {
          return -1;
        }
        try {
          if (inflater.needsInput()) {
            int n = 0;
            for (int c; n < in.length && (c = source.nextByte()) >= 0; ) {
              in[n++] = (byte) c;
            }
            if (n == 0) {
              done = true;
              return -1;
            }
            inflater.setInput(in, 0, n);
          }
          outLen = inflater.inflate(out);
          outPos = 0;
          // A finished zlib stream ends decoding, as does a preset-dictionary request, which is
          // never supplied here.
          if (inflater.finished() || (outLen == 0 && inflater.needsDictionary())) {
            done = true;
          }
        } catch (DataFormatException e) {
          // A format error is logged with the decoded position and ends the data; the bytes
          // returned before the damage stand.
          PdfLog.warn(getPos(), "Bad Flate stream - " + e.getMessage());
          done = true;
          outLen = 0;
          return -1;
        }
      }
      return out[outPos++] & 0xFF;
    }
  }

  /** ASCIIHexDecode: pairs of hex digits up to '>', white space skipped. */
  private static final class AsciiHexStream extends FilterStream {
    private boolean done;

    AsciiHexStream(PdfStream source) {
      super(source);
    }

    @Override
    public void reset() {
      super.reset();
      done = false;
    }

    /**
     * Skips every character that is not a hex digit, white space included. A '>' or the end of the
     * source stops all further digits.
     */
    private int digit() {
      while (!done) {
        int c = source.nextByte();
        if (c < 0 || c == '>') {
          done = true;
        } else if (Character.digit(c, 16) >= 0) {
          return Character.digit(c, 16);
        }
      }
      return -1;
    }

    @Override
    int readDecoded() {
      int high = digit();
      if (high < 0) {
        return -1;
      }
      int low = digit();
      // An odd final digit is taken as followed by zero, so a lone last A gives 0xA0.
      return high << 4 | (low < 0 ? 0 : low);
    }
  }

  /** ASCII85Decode: groups of five '!'..'u' to four bytes, 'z' for four zeros, up to "~>". */
  private static final class Ascii85Stream extends FilterStream {
    private final int[] group = new int[4];
    private int groupLen;
    private int groupPos;
    private boolean done;

    Ascii85Stream(PdfStream source) {
      super(source);
    }

    @Override
    public void reset() {
      super.reset();
      groupLen = 0;
      groupPos = 0;
      done = false;
    }

    @Override
    int readDecoded() {
      if (groupPos >= groupLen && !nextGroup()) {
        return -1;
      }
      return group[groupPos++];
    }

    private boolean nextGroup() {
      if (done) {
        return false;
      }
      long value = 0;
      int n = 0;
      while (n < 5) {
        int c = source.nextByte();
        if (c < 0 || c == '~') {
          done = true;
          break;
        }
        // 'z' counts only at the start of a group; anywhere else it lies outside '!'..'u' and is
        // ignored.
        if (c == 'z' && n == 0) {
          groupLen = 4;
          groupPos = 0;
          group[0] = group[1] = group[2] = group[3] = 0;
          return true;
        }
        if (c >= '!' && c <= 'u') {
          value = value * 85 + (c - '!');
          n++;
        }
      }
      if (n < 2) {
        return false;
      }
      // A short group is padded with the highest digit, 84, and keeps n-1 bytes. For example,
      // three characters give two bytes: the top two of the padded value.
      for (int i = n; i < 5; i++) {
        value = value * 85 + 84;
      }
      groupLen = n - 1;
      groupPos = 0;
      for (int i = 0; i < 4; i++) {
        group[i] = (int) (value >> (24 - 8 * i)) & 0xFF;
      }
      return true;
    }
  }

  /** RunLengthDecode: length byte n, then n+1 bytes (n < 128) or one byte 257-n times; 128 ends. */
  private static final class RunLengthStream extends FilterStream {
    private int literal;
    private int repeat;
    private int repeated;
    private boolean done;

    RunLengthStream(PdfStream source) {
      super(source);
    }

    @Override
    public void reset() {
      super.reset();
      literal = 0;
      repeat = 0;
      done = false;
    }

    @Override
    int readDecoded() {
      while (literal == 0 && repeat == 0) {
        int n = done ? -1 : source.nextByte();
        if (n < 0 || n == 128) {
          done = true;
          return -1;
        }
        // Length byte 2 starts a literal run of three bytes. Byte 255 repeats the next byte twice,
        // and 129 repeats it 128 times.
        if (n < 128) {
          literal = n + 1;
        } else {
          repeated = source.nextByte();
          if (repeated < 0) {
            done = true;
            return -1;
          }
          repeat = 257 - n;
        }
      }
      if (literal > 0) {
        literal--;
        // Literal bytes are read from the source only as they are asked for, so a short source
        // yields -1 inside a run.
        return source.nextByte();
      }
      repeat--;
      return repeated;
    }
  }
}
