/*
 * Loads the whole file into one byte array and turns its cross-reference data into the xref map
 * from object number to entry, which load and resolve consult for each indirect object afterwards.
 * The constructor first follows the startxref chain. If that throws, yields no trailer, or the
 * trailer's /Root has no /Pages dictionary, rebuildCrossReferences discards it all and scans the
 * raw bytes instead, and a second failure ends in DamagedPdfException. Parser does the byte-level
 * reading, and it holds the reader so that it can build references and resolve indirect /Length
 * values while parsing. resolve and getPages are synchronized on the reader because they fill the
 * shared cache and page list on first use.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * The PDF object reader: reads a whole file, its cross-reference tables or streams (following
 * /Prev) and trailer, and resolves indirect objects, also those held in object streams. Where the
 * cross-reference data is missing or wrong, the file is scanned for "n g obj" headers instead.
 * Names are interned Strings with their "/", numbers Integer or Float, strings PdfString,
 * streams FilteredStream over the file's bytes. Resolved objects are kept in getCacheEntries as
 * weak references, keyed by the reference's text. Encrypted files are refused.
 */
public final class PdfObjectReader {

  private final byte[] data;
  /**
   * Object number to {type, field2, field3}: type 1 holds a byte offset in field2, type 2 holds
   * the number of the object stream that contains the object, and type 0 is a free entry, which
   * load turns into null.
   */
  private final Map<Integer, long[]> xref = new HashMap<Integer, long[]>(); // {type, field2, field3}
  /**
   * Keys are the reference text, such as "12 0 R". Once the garbage collector clears a value,
   * resolve loads the object again.
   */
  private final Hashtable<String, WeakReference<Object>> cache = new Hashtable<String, WeakReference<Object>>();
  private PdfDictionary trailer;
  private List<PdfDictionary> pages;
  private int version;

  public PdfObjectReader(String path) throws IOException, PdfException {
    File file = new File(path);
    // The array is sized from the file's length up front, and the loop below stops early if the
    // stream ends before it is full.
    data = new byte[(int) file.length()];
    FileInputStream in = new FileInputStream(file);
    try {
      int n = 0;
      // read may return fewer bytes than asked, so it is repeated until the array is full or the
      // stream ends.
      while (n < data.length) {
        int r = in.read(data, n, data.length - n);
        if (r < 0) {
          break;
        }
        n += r;
      }
    } finally {
      in.close();
    }
    // Only the first 1024 bytes are searched, so bytes before the header are accepted up to that
    // point.
    int header = indexOf("%PDF-", 0, Math.min(data.length, 1024));
    if (header < 0) {
      throw new PdfParseException("Not a PDF file");
    }
    // The major and minor digits are read as single characters: "%PDF-1.7" gives (1 << 16) | 7 =
    // 65543.
    version = (data[header + 5] - '0') << 16 | (data[header + 7] - '0');
    try {
      readCrossReferences();
    } catch (RuntimeException e) {
      trailer = null;
    }
    // A trailer is only accepted if its catalog leads to a page tree; otherwise the
    // cross-reference data is treated as wrong and the file is rescanned.
    if (trailer == null || !hasPageTree()) {
      rebuildCrossReferences();
    }
    if (trailer == null || !hasPageTree()) {
      throw new DamagedPdfException();
    }
    // This check runs only after a trailer has been settled, whether it was read or rebuilt.
    if (trailer.lookup("/Encrypt") != null) {
      throw new PdfParseException("Encrypted PDF files are not supported");
    }
  }

  /** (major << 16) | minor of the header. */
  public int getVersion() {
    return version;
  }

  public PdfDictionary getTrailer() {
    return trailer;
  }

  /** True when the trailer's /Root is a catalog with its page tree. */
  private boolean hasPageTree() {
    Object root = trailer.lookup("/Root");
    return root instanceof PdfDictionary && ((PdfDictionary) root).lookup("/Pages") instanceof PdfDictionary;
  }

  public PdfDictionary getCatalog() {
    return (PdfDictionary) trailer.lookup("/Root");
  }

  public Hashtable<String, WeakReference<Object>> getCacheEntries() {
    return cache;
  }

  /** Number of objects the cross-reference data lists. */
  public int getStrideFactor() {
    // Counts every entry, free ones included; after a rebuild it is the number of distinct object
    // numbers found in headers.
    return xref.size();
  }

  /** The page dictionaries in order, each holding the inherited /Resources, /MediaBox, /CropBox and /Rotate. */
  public synchronized List<PdfDictionary> getPages() {
    // The list is built on the first call and the same list is returned afterwards.
    if (pages == null) {
      pages = new ArrayList<PdfDictionary>();
      Object root = getCatalog().lookup("/Pages");
      if (root instanceof PdfDictionary) {
        // The walk starts from an empty dictionary, so the root node has nothing to inherit.
        collectPages((PdfDictionary) root, new PdfDictionary(this), 0);
      }
    }
    return pages;
  }

  private void collectPages(PdfDictionary node, PdfDictionary inherited, int depth) {
    // The depth cap cuts off trees nested deeper than 64 levels, including /Kids that lead back to
    // an ancestor, so the recursion always ends.
    if (depth > 64) {
      return;
    }
    PdfDictionary attributes = new PdfDictionary(this);
    // For the four inheritable keys, the node's own entry wins; otherwise the value carried down
    // from its ancestors is used.
    for (String key : new String[] {"/Resources", "/MediaBox", "/CropBox", "/Rotate"}) {
      Object value = node.getUnresolved(key);
      attributes.put(key, value != null ? value : inherited.get(key));
    }
    Object kids = node.lookup("/Kids");
    // A node with a /Kids array is an intermediate node; any other node is taken as a page.
    if (kids instanceof PdfArray) {
      for (int i = 0; i < ((PdfArray) kids).getLength(); i++) {
        Object kid = ((PdfArray) kids).get(i);
        if (kid instanceof PdfDictionary) {
          collectPages((PdfDictionary) kid, attributes, depth + 1);
        }
      }
    } else {
      // For a leaf, the inherited values are written into the page dictionary itself, but only for
      // keys it lacks.
      for (String key : attributes.keySet()) {
        if (node.getUnresolved(key) == null && attributes.get(key) != null) {
          node.put(key, attributes.get(key));
        }
      }
      pages.add(node);
    }
  }

  public synchronized Object resolve(PdfReference reference) {
    Object value = null;
    // Follows a reference that resolves to another reference for up to 32 hops; a longer chain
    // yields null.
    for (int hops = 0; hops < 32; hops++) {
      String key = reference.toString();
      WeakReference<Object> held = cache.get(key);
      // A cleared weak reference counts as a miss.
      value = held != null ? held.get() : null;
      if (value == null) {
        // Only the object number selects the entry; the generation matters only to the cache key.
        value = load(reference.getObjectNumber());
        // A null result is not cached, so a missing object is looked up again on every call.
        if (value != null) {
          cache.put(key, new WeakReference<Object>(value));
        }
      }
      if (!(value instanceof PdfReference)) {
        return value;
      }
      reference = (PdfReference) value;
    }
    return null;
  }

  private Object load(int number) {
    long[] entry = xref.get(number);
    if (entry == null) {
      return null;
    }
    try {
      // Type 1: parse at the offset, skip the "n g obj" header words and return the object after
      // them.
      if (entry[0] == 1) {
        Parser parser = new Parser(data, (int) entry[1], this);
        parser.nextObject(); // number
        parser.nextObject(); // generation
        parser.keyword();    // obj
        return parser.nextObject();
      }
      // Type 2: entry[1] is the number of the object stream that holds this object.
      if (entry[0] == 2) {
        return loadCompressed((int) entry[1], number);
      }
    } catch (RuntimeException e) {
      // A parse failure is logged with entry[1], which is an offset for type 1 and a stream number
      // for type 2, and becomes null.
      PdfLog.warn((int) entry[1], "Bad object " + number + ": " + e);
    }
    return null;
  }

  private Object loadCompressed(int streamNumber, int number) {
    // The object stream itself is resolved through the cache, with generation 0.
    Object stream = resolve(new PdfReference(streamNumber, 0));
    if (!(stream instanceof PdfStream)) {
      return null;
    }
    PdfStream objects = (PdfStream) stream;
    // The whole decoded stream is read again on every lookup of an object inside it.
    byte[] bytes = objects.readAll();
    int count = ((Number) objects.getDictionary().lookup("/N")).intValue();
    int first = ((Number) objects.getDictionary().lookup("/First")).intValue();
    // The header holds /N pairs of object number and offset relative to /First. With /First 10 and
    // the pairs "5 0 7 14", object 7 is parsed from byte 24.
    Parser header = new Parser(bytes, 0, this);
    for (int i = 0; i < count; i++) {
      int objectNumber = ((Number) header.nextObject()).intValue();
      int offset = ((Number) header.nextObject()).intValue();
      if (objectNumber == number) {
        return new Parser(bytes, first + offset, this).nextObject();
      }
    }
    return null;
  }

  private void readCrossReferences() {
    // The last startxref in the file points to the newest cross-reference section.
    int start = lastIndexOf("startxref");
    if (start < 0) {
      return;
    }
    Parser parser = new Parser(data, start + 9, this);
    int offset = ((Number) parser.nextObject()).intValue();
    List<Integer> seen = new ArrayList<Integer>();
    // Follows /Prev back through older sections. The seen list stops a chain that returns to an
    // offset already read, and an offset outside the file ends it.
    while (offset > 0 && offset < data.length && !seen.contains(offset)) {
      seen.add(offset);
      PdfDictionary section;
      parser = new Parser(data, offset, this);
      // A classic table when the xref keyword is there, otherwise a cross-reference stream object.
      if (parser.peekKeyword("xref")) {
        parser.keyword();
        section = readTable(parser);
      } else {
        section = readStream(parser);
      }
      if (section == null) {
        return;
      }
      // The first section read, the newest, supplies the trailer; older sections only add their
      // entries.
      if (trailer == null) {
        trailer = section;
      }
      // For hybrid files, the stream named by /XRefStm is read after the table, so entries the
      // table already set are kept unless they are free.
      Object stm = section.get("/XRefStm");
      if (stm instanceof Number) {
        readStream(new Parser(data, ((Number) stm).intValue(), this));
      }
      Object prev = section.get("/Prev");
      offset = prev instanceof Number ? ((Number) prev).intValue() : -1;
    }
  }

  private PdfDictionary readTable(Parser parser) {
    // Subsections of "first count", each followed by count entries "offset generation n|f", run
    // until the trailer keyword.
    while (!parser.peekKeyword("trailer")) {
      int first = ((Number) parser.nextObject()).intValue();
      int count = ((Number) parser.nextObject()).intValue();
      for (int i = 0; i < count; i++) {
        long offset = ((Number) parser.nextObject()).longValue();
        parser.nextObject();
        String type = parser.keyword();
        // An entry already present came from a newer section and is kept. An entry marked "f", or
        // anything other than "n", becomes a free entry.
        if (!xref.containsKey(first + i) && "n".equals(type)) {
          xref.put(first + i, new long[] {1, offset, 0});
        } else if (!xref.containsKey(first + i)) {
          xref.put(first + i, new long[] {0, 0, 0});
        }
      }
    }
    parser.keyword();
    // Skips the trailer keyword; a value after it that is not a dictionary gives null.
    Object dictionary = parser.nextObject();
    return dictionary instanceof PdfDictionary ? (PdfDictionary) dictionary : null;
  }

  private PdfDictionary readStream(Parser parser) {
    // Skips "n g obj" before the stream object.
    parser.nextObject();
    parser.nextObject();
    parser.keyword();
    Object object = parser.nextObject();
    if (!(object instanceof PdfStream)) {
      return null;
    }
    PdfStream stream = (PdfStream) object;
    PdfDictionary dictionary = stream.getDictionary();
    PdfArray widths = (PdfArray) dictionary.lookup("/W");
    int size = ((Number) dictionary.lookup("/Size")).intValue();
    Object index = dictionary.lookup("/Index");
    // Field widths in bytes come from /W, and each field is read big-endian.
    int[] w = new int[3];
    for (int i = 0; i < 3; i++) {
      w[i] = ((Number) widths.get(i)).intValue();
    }
    byte[] bytes = stream.readAll();
    int pos = 0;
    // /Index holds pairs of first object number and count; without it, one run covers 0 to /Size -
    // 1.
    int sections = index instanceof PdfArray ? ((PdfArray) index).getLength() / 2 : 1;
    for (int s = 0; s < sections; s++) {
      int first = index instanceof PdfArray ? ((Number) ((PdfArray) index).get(2 * s)).intValue() : 0;
      int count = index instanceof PdfArray ? ((Number) ((PdfArray) index).get(2 * s + 1)).intValue() : size;
      // A run stops early once a whole entry no longer fits in the decoded bytes.
      for (int i = 0; i < count && pos + w[0] + w[1] + w[2] <= bytes.length; i++) {
        long[] entry = new long[3];
        for (int f = 0; f < 3; f++) {
          long value = 0;
          for (int b = 0; b < w[f]; b++) {
            value = value << 8 | (bytes[pos++] & 0xFF);
          }
          // A zero-width type field means type 1. With /W [1 2 1] and the bytes 01 00 10 00, the
          // entry is type 1, offset 16, generation 0.
          entry[f] = (f == 0 && w[0] == 0) ? 1 : value;
        }
        long[] known = xref.get(first + i);
        // Entries from newer sections are kept, but a free entry can still be replaced by an
        // in-use one from this stream.
        if (known == null || (known[0] == 0 && entry[0] != 0)) {
          xref.put(first + i, entry);
        }
      }
    }
    return dictionary;
  }

  /** Finds every "n g obj" in the file (the last one of a number wins) and the trailer. */
  private void rebuildCrossReferences() {
    // Clears everything read so far, including objects cached from offsets that may be wrong.
    xref.clear();
    cache.clear();
    trailer = null;
    // Each " obj" match is checked by walking back over digits and spaces to find "n g" before it.
    for (int at = indexOf(" obj", 0, data.length); at >= 0; at = indexOf(" obj", at + 4, data.length)) {
      int end = at;
      int start = end;
      while (start > 0 && (Character.isDigit(data[start - 1]) || data[start - 1] == ' ')) {
        start--;
      }
      // The last two tokens are the number and the generation. For "12 0 obj" at byte 100, the
      // match is at 104, and firstDigit = 104 - 1 - 1 - 2 = 100.
      String[] numbers = new String(data, start, end - start, java.nio.charset.StandardCharsets.ISO_8859_1).trim().split(" +");
      if (numbers.length >= 2) {
        try {
          int number = Integer.parseInt(numbers[numbers.length - 2]);
          int firstDigit = end - numbers[numbers.length - 1].length() - 1 - numbers[numbers.length - 2].length();
          // put replaces an earlier header with the same number, so the last one in the file wins.
          xref.put(number, new long[] {1, firstDigit, 0});
        } catch (NumberFormatException e) {
          // not an object header
        }
      }
    }
    // The last parsable trailer dictionary that has a /Root wins; one that fails to parse is
    // skipped.
    for (int at = indexOf("trailer", 0, data.length); at >= 0; at = indexOf("trailer", at + 7, data.length)) {
      try {
        Object dictionary = new Parser(data, at + 7, this).nextObject();
        if (dictionary instanceof PdfDictionary && ((PdfDictionary) dictionary).get("/Root") != null) {
          trailer = (PdfDictionary) dictionary;
        }
      } catch (RuntimeException e) {
        // try the next one
      }
    }
    // With no trailer found, the code falls back on a cross-reference stream's dictionary, or else
    // builds a trailer whose /Root points to an object typed /Catalog. The HashMap's iteration
    // order decides between several candidates.
    if (trailer == null) {
      for (Integer number : xref.keySet()) {
        Object object = load(number);
        if (object instanceof PdfStream && "/XRef".equals(((PdfStream) object).getDictionary().get("/Type"))) {
          trailer = ((PdfStream) object).getDictionary();
        }
        if (trailer == null && object instanceof PdfDictionary && "/Catalog".equals(((PdfDictionary) object).get("/Type"))) {
          trailer = new PdfDictionary(this);
          trailer.put("/Root", new PdfReference(number, 0));
        }
      }
    }
  }

  private int indexOf(String text, int from, int to) {
    outer:
    for (int i = from; i <= to - text.length(); i++) {
      for (int j = 0; j < text.length(); j++) {
        if (data[i + j] != text.charAt(j)) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  private int lastIndexOf(String text) {
    for (int i = data.length - text.length(); i >= 0; i--) {
      // Searches backwards, testing a window exactly as long as the text at each position.
      if (indexOf(text, i, i + text.length()) == i) {
        return i;
      }
    }
    return -1;
  }

  /** Reads PDF objects from bytes: used for the file and for content streams. */
  static final class Parser {
    private final byte[] buf;
    private final PdfObjectReader document;
    /**
     * The current read position; each reading method advances it past what it consumed.
     */
    private int pos;

    Parser(byte[] buf, int pos, PdfObjectReader document) {
      this.buf = buf;
      this.pos = pos;
      this.document = document;
    }

    int getPos() {
      return pos;
    }

    byte[] buffer() {
      return buf;
    }

    void setPos(int pos) {
      this.pos = pos;
    }

    static boolean isWhite(int c) {
      return c == ' ' || c == '\n' || c == '\r' || c == '\t' || c == '\f' || c == 0;
    }

    static boolean isDelimiter(int c) {
      return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']' || c == '{' || c == '}' || c == '/' || c == '%';
    }

    /**
     * Comments, from % to the end of the line, count as whitespace.
     */
    void skipWhite() {
      while (pos < buf.length) {
        int c = buf[pos] & 0xFF;
        if (c == '%') {
          while (pos < buf.length && buf[pos] != '\n' && buf[pos] != '\r') {
            pos++;
          }
        } else if (isWhite(c)) {
          pos++;
        } else {
          return;
        }
      }
    }

    boolean atEnd() {
      skipWhite();
      return pos >= buf.length;
    }

    boolean peekKeyword(String word) {
      skipWhite();
      // The position is restored afterwards, so only the whitespace before the word stays
      // consumed.
      int save = pos;
      String k = keyword();
      pos = save;
      return word.equals(k);
    }

    /** The run of regular characters at the position. */
    String keyword() {
      skipWhite();
      int start = pos;
      while (pos < buf.length && !isWhite(buf[pos] & 0xFF) && !isDelimiter(buf[pos] & 0xFF)) {
        pos++;
      }
      // At a delimiter the run is empty, so that single character is taken instead to keep the
      // parser moving.
      if (pos == start && pos < buf.length) {
        pos++;
      }
      return new String(buf, start, pos - start, java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    /**
     * The next object. A bare word (an operator of a content stream) comes back as a Keyword;
     * "n g R" becomes a PdfReference when reading the file.
     */
    Object nextObject() {
      skipWhite();
      // Running out of bytes here is an error. An unclosed array or dictionary, by contrast, is
      // returned as read so far.
      if (pos >= buf.length) {
        throw new IllegalStateException("Unexpected end of data");
      }
      int c = buf[pos] & 0xFF;
      switch (c) {
        case '/':
          return name();
        case '(':
          return literalString();
        case '[': {
          pos++;
          PdfArray array = new PdfArray(document);
          while (true) {
            skipWhite();
            if (pos >= buf.length) {
              return array;
            }
            if (buf[pos] == ']') {
              pos++;
              return array;
            }
            array.add(nextObject());
          }
        }
        case '<':
          // "<<" opens a dictionary; a single "<" opens a hex string.
          if (pos + 1 < buf.length && buf[pos + 1] == '<') {
            return dictionaryOrStream();
          }
          return hexString();
        default:
          break;
      }
      if (c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9')) {
        Number number = number();
        // A non-negative integer may start "n g R". The next two words are tried, and the position
        // is rolled back if they don't match. This happens only with a reader attached, so the
        // endstream probe, which uses a null reader, never builds references.
        if (number instanceof Integer && (Integer) number >= 0 && document != null) {
          int save = pos;
          skipWhite();
          if (pos < buf.length && Character.isDigit(buf[pos])) {
            String generation = keyword();
            if (generation.matches("\\d+") && "R".equals(keyword())) {
              return new PdfReference((Integer) number, Integer.parseInt(generation));
            }
          }
          pos = save;
        }
        return number;
      }
      String word = keyword();
      if ("true".equals(word)) {
        return Boolean.TRUE;
      }
      if ("false".equals(word)) {
        return Boolean.FALSE;
      }
      if ("null".equals(word)) {
        // null comes back as Java null, which dictionaryOrStream then drops as a value.
        return null;
      }
      return new Keyword(word);
    }

    private Number number() {
      int start = pos;
      pos++;
      // Digits, dots and minus signs are taken greedily after the first character.
      while (pos < buf.length && (Character.isDigit(buf[pos]) || buf[pos] == '.' || buf[pos] == '-')) {
        pos++;
      }
      String text = new String(buf, start, pos - start, java.nio.charset.StandardCharsets.ISO_8859_1);
      try {
        if (text.indexOf('.') < 0) {
          long value = Long.parseLong(text.startsWith("+") ? text.substring(1) : text);
          // Integers outside the int range come back as Float.
          return value == (int) value ? (Number) Integer.valueOf((int) value) : (Number) Float.valueOf(value);
        }
        // With a dot present, a minus after the first character cuts the text there: "1.5-2" reads
        // as 1.5.
        if (text.indexOf('-', 1) > 0) {
          text = text.substring(0, text.indexOf('-', 1));
        }
        return Float.valueOf(text);
      } catch (NumberFormatException e) {
        // Unparsable text such as "-" or "--5" gives 0 instead of throwing.
        return Integer.valueOf(0);
      }
    }

    private String name() {
      pos++;
      StringBuilder name = new StringBuilder("/");
      while (pos < buf.length && !isWhite(buf[pos] & 0xFF) && !isDelimiter(buf[pos] & 0xFF)) {
        int c = buf[pos++] & 0xFF;
        // "#" followed by two hex digits stands for one byte: /A#20B is the name "/A B".
        if (c == '#' && pos + 1 < buf.length && Character.digit(buf[pos], 16) >= 0 && Character.digit(buf[pos + 1], 16) >= 0) {
          c = Character.digit(buf[pos], 16) << 4 | Character.digit(buf[pos + 1], 16);
          pos += 2;
        }
        name.append((char) c);
      }
      // The name is interned, so equal names share one String instance.
      return name.toString().intern();
    }

    private PdfString literalString() {
      pos++;
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      // Unescaped parentheses nest, and only the ")" that brings depth back to 0 ends the string.
      int depth = 1;
      while (pos < buf.length) {
        int c = buf[pos++] & 0xFF;
        if (c == '(') {
          depth++;
        } else if (c == ')' && --depth == 0) {
          break;
        } else if (c == '\\' && pos < buf.length) {
          c = buf[pos++] & 0xFF;
          switch (c) {
            case 'n': c = '\n'; break;
            case 'r': c = '\r'; break;
            case 't': c = '\t'; break;
            case 'b': c = '\b'; break;
            case 'f': c = '\f'; break;
            // A backslash before an end of line joins the lines, and the line break is dropped.
            case '\r':
              if (pos < buf.length && buf[pos] == '\n') {
                pos++;
              }
              continue;
            case '\n':
              continue;
            default:
              // Up to three octal digits are read, so \53 gives byte 43. Any other escaped
              // character, such as \(, is kept as itself.
              if (c >= '0' && c <= '7') {
                int value = c - '0';
                for (int i = 0; i < 2 && pos < buf.length && buf[pos] >= '0' && buf[pos] <= '7'; i++) {
                  value = value * 8 + (buf[pos++] - '0');
                }
                c = value & 0xFF;
              }
              break;
          }
        } else if (c == '\r') {
          if (pos < buf.length && buf[pos] == '\n') {
            pos++;
          }
          c = '\n';
        }
        out.write(c);
      }
      return new PdfString(out.toByteArray());
    }

    private PdfString hexString() {
      pos++;
      java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
      int high = -1;
      // Non-hex characters such as whitespace are skipped.
      while (pos < buf.length && buf[pos] != '>') {
        int digit = Character.digit(buf[pos++], 16);
        if (digit >= 0) {
          if (high < 0) {
            high = digit;
          } else {
            out.write(high << 4 | digit);
            high = -1;
          }
        }
      }
      pos++;
      // An odd last digit is padded with 0: <ABC> gives the bytes AB C0.
      if (high >= 0) {
        out.write(high << 4);
      }
      return new PdfString(out.toByteArray());
    }

    private Object dictionaryOrStream() {
      pos += 2;
      PdfDictionary dictionary = new PdfDictionary(document);
      while (true) {
        skipWhite();
        if (pos >= buf.length) {
          return dictionary;
        }
        if (buf[pos] == '>' && pos + 1 < buf.length && buf[pos + 1] == '>') {
          pos += 2;
          break;
        }
        Object key = nextObject();
        Object value = nextObject();
        // Keys that aren't names, and null values, are left out, so "/Key null" is the same as no
        // entry.
        if (key instanceof String && value != null) {
          dictionary.put((String) key, value);
        }
      }
      // Only a dictionary read with a reader attached can become a stream.
      if (document == null || !peekKeyword("stream")) {
        return dictionary;
      }
      keyword();
      // The end of line after "stream" may be CRLF or LF; a lone CR is skipped as well.
      if (pos < buf.length && buf[pos] == '\r') {
        pos++;
      }
      if (pos < buf.length && buf[pos] == '\n') {
        pos++;
      }
      int start = pos;
      // /Length may be direct or an indirect reference, which is resolved through the reader.
      Object length = dictionary.get("/Length") instanceof PdfReference ? null : dictionary.get("/Length");
      if (length == null && dictionary.get("/Length") instanceof PdfReference) {
        length = document.resolve((PdfReference) dictionary.get("/Length"));
      }
      int end = length instanceof Number ? start + ((Number) length).intValue() : -1;
      // The length is trusted only if "endstream" follows it. Otherwise the data runs to the next
      // "endstream", minus the line breaks before it, or to the end of the buffer.
      if (end < start || end > buf.length || !new Parser(buf, end, null).peekKeyword("endstream")) {
        end = document.indexOf("endstream", start, buf.length);
        end = end < 0 ? buf.length : end;
        while (end > start && (buf[end - 1] == '\n' || buf[end - 1] == '\r')) {
          end--;
        }
      }
      pos = end;
      if (peekKeyword("endstream")) {
        keyword();
      }
      // Wraps the bytes from start to end of this buffer, together with the dictionary.
      return new FilteredStream(new ByteArrayStream(buf, start, end - start, dictionary), dictionary);
    }
  }

  /** An operator or other bare word of a content stream. */
  static final class Keyword {
    /**
     * The bare word exactly as read, such as an operator name.
     */
    final String word;

    Keyword(String word) {
      this.word = word;
    }

    @Override
    public String toString() {
      return word;
    }
  }
}
