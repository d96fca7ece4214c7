/*
 * Reads a Type 1 font program, plain or PFB, and turns its glyph charstrings into outline paths.
 * The first getName or getEncoding call scans the cleartext header for the font name, FontMatrix
 * scale and encoding, then decrypts the eexec section for parsePrivate, which collects subroutines
 * and charstrings. loadGlyph then runs buildPath, an interpreter that pushes operands through
 * readOperand and emits moves, lines and curves into a GlyphPath. Its operand stack, current
 * point, subpath start and call depth live in instance fields, so nested subroutine and accent
 * calls share them and builds on one instance must not overlap.
 */
package unnamed;

public final class Type1Font extends FontProgram {
    /**
     * True once a moveTo has opened the current subpath; line and curve operators open one at the
     * current point if not, and moves, closepath and endchar close it.
     */
    private boolean pathOpen;
    /**
     * Decrypted subroutine charstrings indexed by their number in /Subrs; slots with no entry stay
     * null and are skipped by callsubr.
     */
    private byte[][] subrs;
    /**
     * Cursor and exclusive end for nextToken; callers set both to one header line before
     * tokenizing it.
     */
    private int tokenPos;
    private int tokenEnd;
    /**
     * Number of live entries in stack; the top operand is stack[stackSize - 1].
     */
    private int stackSize;
    private int currentX;
    private int currentY;
    /**
     * Start of the current subpath, which closepath, endchar and a following move draw a line back
     * to when the current point differs.
     */
    private int startX;
    private int startY;
    /**
     * Set by a callothersubr that does not end a flex and cleared when othersubr 0 ends it; while
     * set, moves only shift the current point without closing the subpath or resetting its start.
     */
    private boolean flexActive;
    /** Type 1 charstrings nest subroutine calls at most 10 levels deep. */
    private static final int MAX_CALL_DEPTH = 10;
    /**
     * Nesting level of callsubr and seac calls, shared by all recursive buildPath calls and reset
     * only when a new glyph starts; calls stop nesting at MAX_CALL_DEPTH.
     */
    private int callDepth;
    /** Type 1 allows 24 operands, plus one slot for the operator. */
    private final CharStringToken[] stack = new CharStringToken[25];
    private String name = null;
    private String[] encoding = null;
    /**
     * Decrypted glyph charstrings in the order of the /CharStrings dictionary, parallel to
     * glyphNames; null until parsePrivate reads that dictionary.
     */
    private byte[][] charStrings = null;
    /**
     * Set at the end of parseHeader so the header is scanned once; it stays false if the very
     * first byte cannot be read.
     */
    private boolean parsed = false;

    private Type1Font(byte[] data, int length) {
        super(data, length);
    }

    public static Type1Font create(byte[] data, int length) {
        return new Type1Font(data, length);
    }

    /**
     * Returns null when FontProgram.readBytes yields no data; otherwise wraps the whole array.
     */
    public static Type1Font load(String source) {
        byte[] data = FontProgram.readBytes(source);
        return data == null ? null : new Type1Font(data, data.length);
    }

    /**
     * Fills glyphPaths[index] from its charstring. charStrings is only set through parseHeader,
     * reached from getName or getEncoding, so without one of those first no path is built. An
     * exception from a malformed charstring is swallowed before glyphLoaded is set, so that glyph
     * stays unloaded; a charstring that decrypted to null is still marked loaded with no path.
     */
    @Override
    public final void loadGlyph(int index) {
        try {
            if (index < this.glyphCount) {
                if (this.charStrings != null && this.charStrings[index] != null) {
                    // newGlyph resets the interpreter state; buildPath returns null for a glyph
                    // that draws nothing, and that null is stored as is.
                    GlyphPath path = buildPath(this.charStrings[index], this.charStrings[index].length, this.subrs, true, false, null, 0, 0);
                    this.glyphPaths[index] = path;
                }
                this.glyphLoaded[index] = true;
            }
        } catch (Exception e) {
            // a malformed charstring leaves the glyph without a path
        }
    }

    /**
     * Triggers the one-time header parse; name stays null when no /FontName line is found within
     * the scanned lines.
     */
    public final String getName() {
        if (!this.parsed) {
            parseHeader();
        }
        return this.name;
    }

    public final String[] getEncoding() {
        if (!this.parsed) {
            parseHeader();
        }
        return this.encoding;
    }

    /**
     * Scans up to 100 header lines, acting on each only for the first key it matches, and stops
     * early once name, scale, encoding and charstrings are all known. The eexec branch decrypts
     * the rest of the file, so charstrings only come from there.
     */
    private void parseHeader() {
        // Zero marks the scale as not yet found, both for the loop condition and for the 1000
        // fallback after the loop.
        this.unitsPerEm = 0.0f;
        boolean pfbHeader;
        int lineCount;
        int pos;
        try {
            // PFB files start with a 6-byte segment header
            if (getChar(0) == '\u0080') {
                pos = 6;
                pfbHeader = true;
            } else {
                pfbHeader = false;
                pos = 0;
            }
            lineCount = 1;
        } catch (EndOfDataException e) {
            // An unreadable first byte returns before parsed is set, so the next getter call tries
            // again.
            return;
        }
        int next;
        // lineCount bounds the scan; a multi-line encoding array counts as a single step because
        // its inner loop advances next itself.
        for (; lineCount <= 100 && pos < this.dataLength
                && (this.name == null || this.unitsPerEm == 0.0f || this.encoding == null || this.charStrings == null);
                lineCount++, pos = next) {
            // For "/FontName /MyFont def", start skips to the second '/', and the name runs to the
            // next space, tab or line end, giving MyFont.
            if (this.name == null && matchesAt(pos, "/FontName")) {
                int start = pos + 9;
                try {
                    for (; getChar(start) != '/'; start++) {
                    }
                    int nameStart = start + 1;
                    int nameEnd = nameStart;
                    while (true) {
                        char c = getChar(nameEnd);
                        if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
                            break;
                        }
                        nameEnd++;
                    }
                    this.name = getString(nameStart, nameEnd - nameStart);
                } catch (EndOfDataException e) {
                    // A name that runs into the end of data without whitespace after it is
                    // dropped.
                    this.name = null;
                }
                next = nextLine(pos);
            } else if (this.unitsPerEm == 0.0f && matchesAt(pos, "/FontMatrix")) {
                next = nextLine(pos);
                // Skips the 11 characters of /FontMatrix; nextToken drops '[', so "/FontMatrix
                // [0.001 0 0 0.001 0 0]" yields 0.001 and unitsPerEm becomes 1000.
                pos += 11;
                try {
                    this.tokenPos = pos;
                    this.tokenEnd = next;
                    double scale = Double.parseDouble(nextToken());
                    // Zero, negative or unparsable scales leave unitsPerEm at 0, so later lines
                    // are still searched and the default applies if none works.
                    if (scale > 0.0d) {
                        this.unitsPerEm = (float) (1.0d / scale);
                    }
                } catch (Exception e) {
                    // an unreadable matrix falls back to the default below
                }
            } else if (this.encoding == null && matchesAt(pos, "/Encoding StandardEncoding def")) {
                this.encoding = FontEncodings.STANDARD;
                // next stays at pos, so the same line is visited again; with encoding now set it
                // falls to the default branch that moves to the next line, costing one extra
                // lineCount.
                next = pos;
            } else {
                if (this.encoding == null && matchesAt(pos, "/Encoding 256 array")) {
                    // Codes without a dup entry keep a null name.
                    this.encoding = new String[256];
                    for (int code = 0; code < 256; code++) {
                        this.encoding[code] = null;
                    }
                    next = nextLine(pos);
                    int lineEnd;
                    // Reads one entry per line, at most 300 lines, until a line whose second token
                    // is def, a line that reaches the end of data, which is not read, or the end
                    // of data.
                    for (int entry = 0; entry < 300 && next < this.dataLength; entry++, next = lineEnd) {
                        lineEnd = nextLine(next);
                        if (lineEnd >= this.dataLength) {
                            break;
                        }
                        try {
                            this.tokenPos = next;
                            this.tokenEnd = lineEnd;
                            String token = nextToken();
                            // "dup 65 /A put" stores "A" at code 65; tokens after the glyph name
                            // are ignored.
                            if (token != null && token.equals("dup")) {
                                String codeToken = nextToken();
                                int code;
                                // Octal codes carry an 8# prefix, so "8#101" parses in base 8 to
                                // 65; codes of 256 or more are skipped below.
                                if (codeToken.length() > 2 && codeToken.charAt(0) == '8' && codeToken.charAt(1) == '#') {
                                    code = Integer.parseInt(codeToken.substring(2), 8);
                                } else {
                                    code = Integer.parseInt(codeToken);
                                }
                                if (code < 256) {
                                    String glyphName = nextToken();
                                    if (glyphName != null && glyphName.startsWith("/")) {
                                        this.encoding[code] = glyphName.substring(1);
                                    }
                                }
                            } else {
                                // A non-dup line such as "readonly def" ends the array when its
                                // second token is def; other lines are skipped.
                                String second = nextToken();
                                if (second != null && second.equals("def")) {
                                    break;
                                }
                            }
                        } catch (NumberFormatException e) {
                            // skip malformed entries
                        }
                    }
                    // continue runs the loop update, so pos moves to where the entry loop stopped.
                    continue;
                }
                if (matchesAt(pos, "currentfile eexec")) {
                    int skip;
                    // 18 covers the 17 characters of "currentfile eexec" plus one following byte;
                    // the PFB form skips 6 more bytes.
                    if (pfbHeader) {
                        skip = 24;
                    } else {
                        skip = 18;
                    }
                    // Everything after the marker up to the end of the data is treated as
                    // ciphertext.
                    int size = this.dataLength - (pos + skip);
                    byte[] decrypted = new byte[size];
                    // eexec decryption
                    int key = 55665;
                    int read = 0;
                    next = pos + skip;
                    int count = 0;
                    while (read < size) {
                        try {
                            char c = getChar(next);
                            next++;
                            // Each plaintext byte is the high byte of the running key XORed with
                            // the cipher byte, and the key then advances from the cipher byte, not
                            // the plaintext.
                            decrypted[count] = (byte) (key >> 8 ^ c);
                            read++;
                            key = (c + key) * 52845 + 22719;
                            count++;
                            continue;
                        } catch (EndOfDataException e) {
                            // Running out of data resets count, so a partially read section is
                            // never handed to parsePrivate.
                            count = 0;
                        }
                        break;
                    }
                    if (count > 0) {
                        parsePrivate(decrypted, count);
                    }
                    // After a full read next equals dataLength, so the loop ends here.
                    continue;
                }
                next = nextLine(pos);
            }
        }
        // Fallback when no usable /FontMatrix was found.
        if (this.unitsPerEm == 0.0f) {
            this.unitsPerEm = 1000.0f;
        }
        // Glyph tables are sized only when a /CharStrings dictionary was decoded; otherwise
        // glyphCount is not set here.
        if (this.charStrings != null) {
            initGlyphTables();
        }
        this.parsed = true;
    }

    /**
     * Returns the start of the next line, accepting LF, CR or CR LF endings; for "ab\r\ncd" from 0
     * it returns 4, and at the end of data it returns dataLength.
     */
    private int nextLine(int pos) {
        for (; pos < this.dataLength && this.buffer[pos] != 10 && this.buffer[pos] != 13; pos++) {
        }
        if (pos < this.dataLength && this.buffer[pos] == 13) {
            pos++;
        }
        return pos < this.dataLength && this.buffer[pos] == 10 ? pos + 1 : pos;
    }

    /**
     * Returns the next whitespace-separated token between tokenPos and tokenEnd, or null when none
     * is left or the data ends. '[' and ']' are dropped, and a '/' after the first character ends
     * the token without being consumed, so "/a/b" yields "/a" and the next call starts at "/b".
     */
    private String nextToken() {
        StringBuffer token = new StringBuffer();
        try {
            while (this.tokenPos < this.tokenEnd && (getChar(this.tokenPos) == ' ' || getChar(this.tokenPos) == '\t')) {
                this.tokenPos++;
            }
            if (this.tokenPos >= this.tokenEnd) {
                return null;
            }
            int start = this.tokenPos;
            while (this.tokenPos < this.tokenEnd && getChar(this.tokenPos) != ' ' && getChar(this.tokenPos) != '\t'
                    && getChar(this.tokenPos) != '\r' && getChar(this.tokenPos) != '\n') {
                char c = getChar(this.tokenPos);
                if (c != '[' && c != ']' && (c != '/' || this.tokenPos == start)) {
                    token.append(c);
                } else if (c == '/') {
                    break;
                }
                this.tokenPos++;
            }
        } catch (EndOfDataException e) {
            return null;
        }
        return token.toString();
    }

    /**
     * Compares text against the data from pos; running past the end counts as no match.
     */
    private boolean matchesAt(int pos, String text) {
        try {
            for (int n = 0; n < text.length(); n++) {
                if (getChar(pos + n) != text.charAt(n)) {
                    return false;
                }
            }
            return true;
        } catch (EndOfDataException e) {
        }
        return false;
    }

    /** Reads /lenIV, /Subrs and /CharStrings from the decrypted private section. */
    private void parsePrivate(byte[] data, int length) {
        // lenIV defaults to 4 leading bytes per charstring until a /lenIV entry changes it, and a
        // change applies only to entries read after it.
        int lenIV = 4;
        // Scanning starts at offset 4, past the first four decrypted bytes.
        int pos = 4;
        boolean done = false;
        // Each pass handles one line and skipLine at the bottom advances; done ends the scan after
        // the CharStrings dictionary, an end line after it, a bad /lenIV, /Subrs or /CharStrings
        // value, or the end of data.
        while (!done) {
            // break line leaves this block and falls through to the skipLine below.
            line: {
                // lines starting with '%' are comments
                if (data[pos] != 37) {
                    // "end" after the charstrings closes the section
                    if (this.charStrings == null || data[pos] != 101 || data[pos + 1] != 110 || data[pos + 2] != 100) {
                        // handled becomes true after the first '/' key on a line, so one key per
                        // line is acted on; tokens not starting with '/' are stepped over on the
                        // same line.
                        boolean handled = false;
                        while (true) {
                            int tokenLen = tokenLength(data, pos, length);
                            // A zero token length means the line has ended, since tokenLength
                            // stops at CR or LF.
                            if (tokenLen <= 0 || handled || done) {
                                break line;
                            }
                            if (data[pos] == 47) {
                                // "/lenIV"
                                if (data[pos + 1] == 108 && data[pos + 2] == 101 && data[pos + 3] == 110 && data[pos + 4] == 73
                                        && data[pos + 5] == 86) {
                                    // Skips the key and one separator byte, then any further
                                    // spaces, to reach the value.
                                    pos = skipSpaces(data, tokenLen + 1 + pos, length);
                                    tokenLen = tokenLength(data, pos, length);
                                    if (tokenLen > 0) {
                                        int value = parseNumber(data, pos, tokenLen);
                                        // Only 0 to 4 are accepted; "-1" parses as -32001 because
                                        // '-' is not a digit, and that stops the whole scan.
                                        if (value != -32001 && value >= 0 && value <= 4) {
                                            lenIV = value;
                                        } else {
                                            done = true;
                                        }
                                    }
                                    handled = true;
                                // "/Subrs"
                                } else if (data[pos + 1] == 83 && data[pos + 2] == 117 && data[pos + 3] == 98
                                        && data[pos + 4] == 114 && data[pos + 5] == 115) {
                                    pos = skipSpaces(data, tokenLen + 1 + pos, length);
                                    tokenLen = tokenLength(data, pos, length);
                                    if (tokenLen > 0) {
                                        int count = parseNumber(data, pos, tokenLen);
                                        if (count != -32001 && count >= 0) {
                                            this.subrs = new byte[count][];
                                            // Moves past the rest of the /Subrs declaration line
                                            // to the first dup entry.
                                            pos = skipLine(data, pos, length);
                                            boolean more = true;
                                            for (int n = 0; n < count && more; n++) {
                                                tokenLen = tokenLength(data, pos, length);
                                                // "dup <index> <size> RD <binary>"
                                                if (tokenLen == 3 && data[pos] == 100 && data[pos + 1] == 117 && data[pos + 2] == 112) {
                                                    // For "dup 3 15 RD " followed by 15 bytes, index is
                                                    // 3 and size is 15.
                                                    int indexStart = skipSpaces(data, pos + 3, length);
                                                    int indexLen = tokenLength(data, indexStart, length);
                                                    int index = parseNumber(data, indexStart, indexLen);
                                                    pos = skipSpaces(data, indexStart + indexLen, length);
                                                    tokenLen = tokenLength(data, pos, length);
                                                    int size = parseNumber(data, pos, tokenLen);
                                                    if (size != -32001 && size >= 0) {
                                                        int readStart = skipSpaces(data, pos + tokenLen, length);
                                                        // Skips the RD token and the single byte after it;
                                                        // the binary starts right there, so exactly one
                                                        // separator is assumed.
                                                        int dataStart = readStart + tokenLength(data, readStart, length) + 1;
                                                        // Entries numbered at or beyond the declared count
                                                        // are stepped over but not stored.
                                                        if (index < count) {
                                                            this.subrs[index] = decryptCharString(data, dataStart, size, lenIV);
                                                        }
                                                        // Resumes at the line after the binary and its
                                                        // trailing tokens; reaching the end of data ends the
                                                        // whole scan.
                                                        pos = skipLine(data, dataStart + size, length);
                                                        if (pos == length) {
                                                            more = false;
                                                            done = true;
                                                        }
                                                    } else {
                                                        done = true;
                                                    }
                                                } else {
                                                    // The first line not starting with dup ends the
                                                    // list; the outer skipLine then skips that line.
                                                    more = false;
                                                }
                                            }
                                        } else {
                                            done = true;
                                        }
                                    }
                                    handled = true;
                                // "/CharStrings"
                                } else if (data[pos + 1] == 67 && data[pos + 2] == 104 && data[pos + 3] == 97
                                        && data[pos + 4] == 114 && data[pos + 5] == 83 && data[pos + 6] == 116
                                        && data[pos + 7] == 114 && data[pos + 8] == 105 && data[pos + 9] == 110
                                        && data[pos + 10] == 103 && data[pos + 11] == 115) {
                                    // Counts one separator byte so the next skip lands past
                                    // "/CharStrings ".
                                    tokenLen++;
                                    pos = skipSpaces(data, pos + tokenLen, length);
                                    tokenLen = tokenLength(data, pos, length);
                                    int count = parseNumber(data, pos, tokenLen);
                                    // Glyph counts above 1000 are rejected, leaving charStrings
                                    // null.
                                    if (count != -32001 && count >= 0 && count <= 1000) {
                                        this.charStrings = new byte[count][];
                                        this.glyphNames = new String[count];
                                        // Skips the rest of the declaration line to the first
                                        // glyph entry.
                                        pos = skipLine(data, pos, length);
                                        if (pos == length) {
                                            done = true;
                                        }
                                        // Entries are stored in file order, so glyph index n is
                                        // the n-th entry; a line not starting with '/', a bad size
                                        // or the end of data stops the loop and leaves later slots
                                        // null.
                                        for (int n = 0; n < count && !done; n++) {
                                            // "/<name> <size> RD <binary>"
                                            if (data[pos] == 47) {
                                                int nameStart = pos + 1;
                                                int nameLen = tokenLength(data, nameStart, length);
                                                this.glyphNames[n] = bytesToString(data, nameStart, nameLen);
                                                pos = skipSpaces(data, nameStart + nameLen, length);
                                                tokenLen = tokenLength(data, pos, length);
                                                int size = parseNumber(data, pos, tokenLen);
                                                if (size == -32001 || size < 0) {
                                                    done = true;
                                                    continue;
                                                }
                                                int readStart = skipSpaces(data, pos + tokenLen, length);
                                                int dataStart = readStart + tokenLength(data, readStart, length) + 1;
                                                this.charStrings[n] = decryptCharString(data, dataStart, size, lenIV);
                                                pos = skipLine(data, size + dataStart, length);
                                                if (pos != length) {
                                                    continue;
                                                }
                                            }
                                            done = true;
                                        }
                                    }
                                    // Nothing after the CharStrings dictionary is read, so /lenIV
                                    // and /Subrs only take effect if they come before it.
                                    done = true;
                                } else {
                                    // Any other '/' key ends work on this line.
                                    handled = true;
                                }
                            }
                            // Moves to the following token on the same line when the current one
                            // was not a key.
                            if (!handled) {
                                pos = skipSpaces(data, pos + tokenLen, length);
                            }
                        }
                    }
                    // Reached only for an end line once charstrings exist, which closes the
                    // section.
                    done = true;
                }
            }
            pos = skipLine(data, pos, length);
            if (pos == length) {
                done = true;
            }
        }
    }

    /**
     * Moves past the rest of the line and then every CR or LF byte, so blank lines are skipped as
     * well; returns length at the end of data.
     */
    private static int skipLine(byte[] data, int pos, int length) {
        for (; pos < length && data[pos] != 13 && data[pos] != 10; pos++) {
        }
        for (; pos < length && (data[pos] == 13 || data[pos] == 10); pos++) {
        }
        return pos;
    }

    private static int skipSpaces(byte[] data, int pos, int length) {
        for (; pos < length && (data[pos] == 32 || data[pos] == 9); pos++) {
        }
        return pos;
    }

    /**
     * Counts bytes up to the next space, tab, CR or LF; returns 0 when pos already sits on one of
     * them or at length.
     */
    private static int tokenLength(byte[] data, int pos, int length) {
        int end;
        for (end = pos; end < length && data[end] != 32 && data[end] != 9 && data[end] != 13 && data[end] != 10; end++) {
        }
        return end - pos;
    }

    /** Parses a decimal number; returns -32001 if a non-digit is found. */
    private static int parseNumber(byte[] data, int pos, int length) {
        // Only plain decimal digits are accepted: signs or decimal points give -32001, while an
        // empty span gives 0.
        int value = 0;
        int end = pos + length;
        for (; pos < end; pos++) {
            if (data[pos] < 48 || data[pos] > 57) {
                value = -32001;
                break;
            }
            value = value * 10 + (data[pos] - 48);
        }
        return value;
    }

    /** Decrypts a charstring and drops its first lenIV bytes. */
    private static byte[] decryptCharString(byte[] data, int pos, int size, int lenIV) {
        // Decrypts all size bytes with the charstring key, writing from index -lenIV so the
        // leading lenIV plaintext bytes are discarded: size 10 with lenIV 4 gives a 6-byte result.
        // A size not above lenIV yields null, which callers treat as an absent charstring.
        byte[] result;
        if (size > lenIV) {
            result = new byte[size - lenIV];
            int key = 4330;
            int out = -lenIV;
            for (int n = 0; n < size; n++) {
                int cipher = data[pos + n] & 0xff;
                if (out >= 0) {
                    result[out] = (byte) (key >> 8 ^ cipher);
                }
                out++;
                // The key advances from the cipher byte on every byte, including the discarded
                // ones, so they cannot be skipped without decrypting them.
                key = (key + cipher) * 52845 + 22719;
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Decodes one operand or operator starting at pos, pushes it, and returns the position of the
     * next one.
     */
    private int readOperand(byte[] data, int pos) {
        int next = pos + 1;
        int b0 = data[pos] & 0xff;
        CharStringToken token = new CharStringToken((byte) 0);
        token.isNumber = true;
        // One byte: 32 to 246 map to -107 to 107, so 139 gives 0.
        if (b0 >= 32 && b0 <= 246) {
            b0 -= 139;
            token.value = b0;
        } else if (b0 >= 247 && b0 <= 250) {
            b0 -= 247;
            token.value = (data[next] & 0xff) + (b0 << 8) + 108;
            next++;
        } else if (b0 >= 251 && b0 <= 254) {
            // Negative mirror of the previous range: bytes 251 0 give -108.
            b0 -= 251;
            token.value = -(b0 << 8) - (data[next] & 0xff) - 108;
            next++;
        } else if (b0 == 255) {
            // A 255 prefix is followed by a big-endian 32-bit signed integer.
            token.value = (data[next] & 0xff) << 24 | (data[next + 1] & 0xff) << 16 | (data[next + 2] & 0xff) << 8
                    | data[next + 3] & 0xff;
            next += 4;
        } else if (b0 == 12) {
            // Escape byte 12 combines with the next byte into 3072 plus that byte, so 12 6 becomes
            // 3078, the seac case in buildPath.
            token.isNumber = false;
            token.operator = (data[next] & 0xff) + 3072;
            next++;
        } else {
            token.isNumber = false;
            token.operator = b0;
        }
        // Past 25 entries further tokens are dropped instead of overflowing the array.
        if (this.stackSize < this.stack.length) {
            this.stack[this.stackSize++] = token;
        }
        return next;
    }

    /**
     * Maps each byte to the char with the same value, so the result never depends on a platform
     * charset.
     */
    private static String bytesToString(byte[] data, int pos, int length) {
        StringBuffer text = new StringBuffer(length);
        for (int n = 0; n < length; n++) {
            text.append((char) (data[pos + n] & 0xff));
        }
        return text.toString();
    }

    /**
     * Sizes the glyph tables to the charstring count and maps codes 0 to glyphCount - 1 to the
     * glyph of the same index; codeToGlyph has at least 256 slots, and any slots past glyphCount
     * stay 0.
     */
    private void initGlyphTables() {
        this.glyphCount = this.charStrings.length;
        this.codeToGlyph = new int[Math.max(256, this.glyphCount)];
        this.glyphPaths = new GlyphPath[this.glyphCount];
        this.glyphLoaded = new boolean[this.glyphCount];
        for (int n = 0; n < this.glyphCount; n++) {
            this.codeToGlyph[n] = n;
        }
    }

    /** Interprets a Type 1 charstring into a path. */
    private GlyphPath buildPath(byte[] code, int codeLength, byte[][] subroutines, boolean newGlyph, boolean inSubroutine,
            GlyphPath target, int originX, int originY) {
        // Three modes share this method: newGlyph starts a fresh path and resets all state,
        // including callDepth; inSubroutine continues the caller's path with its stack and current
        // point untouched, so operands pushed before callsubr reach the subroutine; otherwise, as
        // for seac components, the stack and flex state are cleared and the current point set to
        // the given origin, while callDepth and path are kept.
        GlyphPath path;
        if (newGlyph) {
            path = new GlyphPath();
            this.callDepth = 0;
            this.stackSize = 0;
            this.pathOpen = false;
            this.currentX = 0;
            this.currentY = 0;
            this.startX = this.currentX;
            this.startY = this.currentY;
            this.flexActive = false;
        } else {
            if (!inSubroutine) {
                this.stackSize = 0;
                this.pathOpen = false;
                this.currentX = originX;
                this.currentY = originY;
                this.startX = this.currentX;
                this.startY = this.currentY;
                this.flexActive = false;
            }
            path = target;
        }
        int pos = 0;
        while (pos < codeLength) {
            pos = readOperand(code, pos);
            // Numbers only accumulate; an operator token is popped and executed against the
            // operands below it.
            if (!this.stack[this.stackSize - 1].isNumber) {
                this.stackSize--;
                // Cases ending in break fall to the stack clear after the switch; cases using
                // continue manage the stack themselves, which lets div, pop and callothersubr
                // leave values for later operators.
                switch (this.stack[this.stackSize].operator) {
                    case 1: // hstem
                        // Stem hints add nothing to the outline, so their operands are just
                        // discarded.
                        this.stackSize = 0;
                        continue;
                    case 3: // vstem
                        this.stackSize = 0;
                        continue;
                    case 4: // vmoveto
                        // A move first closes any open subpath back to its start, except inside a
                        // flex.
                        if (this.pathOpen && !this.flexActive) {
                            if (this.currentX != this.startX || this.currentY != this.startY) {
                                path.lineTo(this.startX, this.startY);
                            }
                            this.pathOpen = false;
                        }
                        this.currentY += this.stack[0].value;
                        if (!this.flexActive) {
                            this.startX = this.currentX;
                            this.startY = this.currentY;
                        }
                        this.stackSize = 0;
                        continue;
                    case 5: // rlineto
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        this.currentX += this.stack[0].value;
                        this.currentY += this.stack[1].value;
                        path.lineTo(this.currentX, this.currentY);
                        break;
                    case 6: // hlineto
                    {
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        int dx = this.stack[0].value;
                        // Zero-length lines are not emitted, though a subpath is still opened.
                        if (dx != 0) {
                            this.currentX = dx + this.currentX;
                            path.lineTo(this.currentX, this.currentY);
                        }
                        this.stackSize = 0;
                        continue;
                    }
                    case 7: // vlineto
                    {
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        int dy = this.stack[0].value;
                        if (dy != 0) {
                            this.currentY = dy + this.currentY;
                            path.lineTo(this.currentX, this.currentY);
                        }
                        this.stackSize = 0;
                        continue;
                    }
                    case 8: // rrcurveto
                    {
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        // Each pair is relative to the previous point: from (0,0), operands 10 0
                        // 10 10 0 10 give control points (10,0) and (20,10) and end point (20,20).
                        this.currentX += this.stack[0].value;
                        this.currentY += this.stack[1].value;
                        int x1 = this.currentX;
                        int y1 = this.currentY;
                        this.currentX += this.stack[2].value;
                        this.currentY += this.stack[3].value;
                        int x2 = this.currentX;
                        int y2 = this.currentY;
                        this.currentX += this.stack[4].value;
                        this.currentY += this.stack[5].value;
                        path.curveTo(x1, y1, x2, y2, this.currentX, this.currentY);
                        break;
                    }
                    case 9: // closepath
                        if (this.pathOpen) {
                            if (this.currentX != this.startX || this.currentY != this.startY) {
                                path.lineTo(this.startX, this.startY);
                            }
                            this.pathOpen = false;
                        }
                        this.stackSize = 0;
                        continue;
                    case 10: // callsubr
                        // Pops the subroutine number; the operands below it stay on the shared
                        // stack for the subroutine.
                        if (this.stackSize > 0) {
                            int subr = this.stack[this.stackSize - 1].value;
                            this.stackSize--;
                            // A missing, out-of-range or too deeply nested subroutine is skipped
                            // silently.
                            if (subroutines != null && subr >= 0 && subr < subroutines.length && subroutines[subr] != null
                                    && this.callDepth < MAX_CALL_DEPTH) {
                                this.callDepth++;
                                try {
                                    buildPath(subroutines[subr], subroutines[subr].length, subroutines, false, true, path, 0, 0);
                                } finally {
                                    this.callDepth--;
                                }
                            }
                        }
                        continue;
                    case 11: // return
                        // No-op; a nested call ends when pos reaches the end of the subroutine
                        // bytes.
                        continue;
                    case 13: // hsbw
                        // The side bearing shifts the starting x; the width is ignored, and the
                        // stack clear after the switch drops both operands.
                        this.currentX += this.stack[0].value;
                        break;
                    case 14: // endchar
                        // Closes the open subpath like closepath; decoding still continues to the
                        // end of the bytes.
                        if (this.pathOpen) {
                            if (this.currentX != this.startX || this.currentY != this.startY) {
                                path.lineTo(this.startX, this.startY);
                            }
                            this.pathOpen = false;
                        }
                        this.stackSize = 0;
                        continue;
                    case 21: // rmoveto
                        if (this.pathOpen && !this.flexActive) {
                            if (this.currentX != this.startX || this.currentY != this.startY) {
                                path.lineTo(this.startX, this.startY);
                            }
                            this.pathOpen = false;
                        }
                        this.currentX += this.stack[0].value;
                        this.currentY += this.stack[1].value;
                        if (!this.flexActive) {
                            this.startX = this.currentX;
                            this.startY = this.currentY;
                        }
                        this.stackSize = 0;
                        continue;
                    case 22: // hmoveto
                        if (this.pathOpen && !this.flexActive) {
                            if (this.currentX != this.startX || this.currentY != this.startY) {
                                path.lineTo(this.startX, this.startY);
                            }
                            this.pathOpen = false;
                        }
                        this.currentX += this.stack[0].value;
                        if (!this.flexActive) {
                            this.startX = this.currentX;
                            this.startY = this.currentY;
                        }
                        this.stackSize = 0;
                        continue;
                    case 30: // vhcurveto
                    {
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        this.currentY += this.stack[0].value;
                        int x1 = this.currentX;
                        int y1 = this.currentY;
                        this.currentX += this.stack[1].value;
                        this.currentY += this.stack[2].value;
                        int x2 = this.currentX;
                        int y2 = this.currentY;
                        this.currentX += this.stack[3].value;
                        path.curveTo(x1, y1, x2, y2, this.currentX, this.currentY);
                        break;
                    }
                    case 31: // hvcurveto
                    {
                        if (!this.pathOpen) {
                            path.moveTo(this.currentX, this.currentY);
                            this.pathOpen = true;
                        }
                        this.currentX += this.stack[0].value;
                        int x1 = this.currentX;
                        int y1 = this.currentY;
                        this.currentX += this.stack[1].value;
                        this.currentY += this.stack[2].value;
                        int x2 = this.currentX;
                        int y2 = this.currentY;
                        this.currentY += this.stack[3].value;
                        path.curveTo(x1, y1, x2, y2, this.currentX, this.currentY);
                        break;
                    }
                    case 3072: // dotsection
                        this.stackSize = 0;
                        continue;
                    case 3073: // vstem3
                    case 3074: // hstem3
                        this.stackSize = 0;
                        continue;
                    case 3078: // seac
                    {
                        // All five operands are read into locals first, because the nested
                        // buildPath calls reset stackSize to 0. baseX is the current x, including
                        // any hsbw side bearing.
                        int baseX = this.currentX;
                        int asb = this.stack[this.stackSize - 5].value;
                        int adx = this.stack[this.stackSize - 4].value;
                        int ady = this.stack[this.stackSize - 3].value;
                        int baseCode = this.stack[this.stackSize - 2].value;
                        int accentCode = this.stack[this.stackSize - 1].value;
                        // The depth guard also stops a seac component that itself uses seac from
                        // recursing without bound.
                        if (this.callDepth < MAX_CALL_DEPTH) {
                            this.callDepth++;
                            try {
                                int baseGlyph = findGlyphIndex(baseCode);
                                if (baseGlyph >= 0 && this.charStrings[baseGlyph] != null) {
                                    // The base glyph is drawn into the same path from origin
                                    // (0,0), with its own hsbw applied.
                                    buildPath(this.charStrings[baseGlyph], this.charStrings[baseGlyph].length, subroutines, false, false, path, 0, 0);
                                }
                                int accentGlyph = findGlyphIndex(accentCode);
                                if (accentGlyph >= 0 && this.charStrings[accentGlyph] != null) {
                                    // With side bearing 20 from hsbw, asb 30 and adx 200, the
                                    // accent origin is x = 20 + 200 - 30 = 190 and y = ady; the
                                    // accent's own hsbw then adds to that.
                                    buildPath(this.charStrings[accentGlyph], this.charStrings[accentGlyph].length, subroutines, false, false, path,
                                            baseX + adx - asb, ady);
                                }
                            } finally {
                                this.callDepth--;
                            }
                        }
                        this.stackSize = 0;
                        continue;
                    }
                    case 3079: // sbw
                        this.currentX += this.stack[0].value;
                        this.currentY += this.stack[1].value;
                        break;
                    case 3084: // div
                    {
                        // Integer division truncating toward zero, so 7 3 gives 2 and -7 2 gives
                        // -3; a zero divisor yields 0. The quotient replaces the dividend and
                        // stays on the stack for the next operator.
                        int dividend = this.stack[this.stackSize - 2].value;
                        int divisor = this.stack[this.stackSize - 1].value;
                        if (divisor != 0) {
                            this.stack[this.stackSize - 2].value = dividend / divisor;
                        } else {
                            this.stack[this.stackSize - 2].value = 0;
                        }
                        this.stackSize--;
                        continue;
                    }
                    case 3088: // callothersubr
                        // othersubr 0 ends a flex sequence
                        if (this.stackSize >= 5 && this.stack[this.stackSize - 1].value == 0) {
                            this.stackSize--;
                            this.stack[this.stackSize - 4].value = this.currentX;
                            this.stack[this.stackSize - 3].value = this.currentY;
                            path.lineTo(this.currentX, this.currentY);
                            this.flexActive = false;
                            continue;
                        }
                        // Indices below 3 other than a flex-ending 0 drop the top two entries and
                        // mark a flex as running.
                        if (this.stackSize >= 2 && this.stack[this.stackSize - 1].value < 3) {
                            this.stackSize -= 2;
                            this.flexActive = true;
                            continue;
                        }
                        // Any other othersubr only drops its top two entries, leaving the values
                        // below them on the stack.
                        this.stackSize -= 2;
                        continue;
                    case 3089: // pop
                        // Leaves the slot below on top, so values left by callothersubr can be
                        // taken back.
                        this.stackSize--;
                        continue;
                    case 3105: // setcurrentpoint
                        // Absolute, unlike every other move here, which is relative.
                        this.currentX = this.stack[0].value;
                        this.currentY = this.stack[1].value;
                        break;
                    default:
                        break;
                }
                // Cases that break clear all operands here.
                this.stackSize = 0;
            }
        }
        // Only a top-level call turns an empty path into null; nested calls hand back the shared
        // target.
        return newGlyph && path.isEmpty() ? null : path;
    }

    /** Maps a standard-encoding code to the index of the charstring with that glyph name, or -1. */
    private int findGlyphIndex(int code) {
        // Codes outside the standard encoding table give -1.
        if (code < 0 || code >= FontEncodings.STANDARD.length) {
            return -1;
        }
        String glyphName = FontEncodings.STANDARD[code];
        if (glyphName != null) {
            // Linear search by name; the first charstring with that name wins.
            for (int n = 0; n < this.glyphNames.length; n++) {
                if (glyphName.compareTo(this.glyphNames[n]) == 0) {
                    return n;
                }
            }
        }
        return -1;
    }
}
