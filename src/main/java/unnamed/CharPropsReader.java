/*
 * Decodes per-run character formatting from a document's binary streams and turns its text runs
 * into exporter calls. The constructor builds charPropEntries from 512-byte pages in the main
 * stream, found through a table in the table stream. resolveCharProps stacks defaults, table and
 * paragraph styles, list formatting and a run's own modifier block (decoded by
 * applyCharModifiers). processTextRun walks a TextCursor through one run, handles field, picture,
 * note and drawing-box marker characters, and hands buffered text to flushTextRun and emitText.
 * Field state and the CJK flag live on the instance and carry across calls, so runs must be fed in
 * document order.
 */
package unnamed;

import java.util.Locale;

final class CharPropsReader {

    /**
     * Labels used to create the shared counters; those counters are then incremented by index in
     * convertPicture, processTextRun and applyCharModifiers.
     */
    private static final String[] objectTypeNames = {"UF-XX4 Obsolete/pre-2003 image format", "Ole or embedded object",
            "Bitmap image", "TIFF image", "Equation", "UF-10 Track Changes"};

    /**
     * Static, so the first reader constructed creates it and every later reader adds to the same
     * tallies.
     */
    private static int[] counters = null;

    private DocumentModel document;
    /**
     * Receives every non-empty flushed plain text and each field begin, separator and end, in
     * document order.
     */
    private FieldParser fieldParser;
    /**
     * Main stream: holds the 512-byte pages of run entries, the modifier blocks they point to, and
     * the header offsets read by the constructor and searchPlcfIndex.
     */
    private OleStream charPropStream;
    /**
     * Data stream; convertPicture reads a picture header and its shape data from the offset a run
     * stores in paraOverride.index.
     */
    private OleStream pictureStream;
    /**
     * Holds the page-number table and the field-code tables that the main stream's header points
     * to.
     */
    private OleStream tableStream;

    /**
     * One entry per run across all pages in page order, then one end entry. type is the run's
     * start position; baseStyle is the byte offset of its modifier block in the main stream, or 0
     * when the run has none.
     */
    IndexPair[] charPropEntries;

    private int fontCode = 0;
    /**
     * Plain text gathered since the last field begin or PAGEREF marker while inField is set;
     * searched for Equation.DSMT4, a quoted date pattern, SHAPE and a parenthesised argument.
     */
    private String fieldDescription;
    /**
     * Target taken from a PAGEREF _Toc instruction; attached to the next text emitted while
     * fieldType is 37, then cleared.
     */
    private String pageRefTarget;
    /**
     * While true, flushTextRun appends text to fieldDescription instead of sending it to the
     * exporter.
     */
    private boolean inField = false;
    /**
     * Field type from the lookup tables or the field parser; -1 after a field end. Compared
     * against fixed codes such as 26, 31, 33, 37, 49, 58, 71 and 255.
     */
    private int fieldType;
    /**
     * Set at a separator of a type 58 field whose instructions name Equation.DSMT4; makes
     * convertPicture render pictures inline; cleared at field end.
     */
    private boolean inEquation;
    /**
     * Set when a date pattern can't be formatted; until the field ends, every text emitted outside
     * a field is forced to white (16777215).
     */
    private boolean colorOverride = false;
    /**
     * 1 when the last buffered character was in a CJK or full-width range, else 0; kept across
     * runs and read by emitText to choose the font.
     */
    private int lastWasCjk = 0;
    /**
     * Count of real run entries; after construction charPropEntries[entryCount] is the end entry.
     */
    int entryCount = 0;

    /**
     * Builds the run table in two passes over the same pages: the first only sums per-page run
     * counts so the array can be sized, the second fills it.
     */
    CharPropsReader(DocumentModel document) {
        this.document = document;
        fieldParser = new FieldParser(document);

        charPropStream = document.mainStream;
        pictureStream = document.dataStream;
        tableStream = document.tableStream;

        // Only the first reader creates the counters; later readers reuse them.
        if (counters == null) {
            counters = ArrayUtils.newCounters(objectTypeNames);
        }

        // i is the start of a table in tableStream and the int at 254 its byte length. The table
        // holds j+1 four-byte positions then j four-byte page numbers, so 8j+4 bytes gives j; 20
        // bytes gives (20-4)/8 = 2 pages.
        int i = charPropStream.readInt(250);
        int j = (charPropStream.readInt(254) - 4) / 8;

        int k = 0;
        // Page number p starts at p*512 in the main stream, and the page's last byte holds its run
        // count; these counts are summed.
        for (int i2 = j; i2-- > 0; ) {
            k += charPropStream.byteAt(tableStream.readInt((j + 1 + i2) * 4 + i) * 512 + 511);
        }

        // One slot more than there are runs, for the end entry.
        this.charPropEntries = new IndexPair[k + 1];

        int m = 0;
        for (int i2 = 0; i2 < j; i2++) {
            // n is this page's byte offset in the main stream.
            int n = tableStream.readInt((j + 1 + i2) * 4 + i) * 512;
            // The page begins with i6+1 four-byte positions, followed by one offset byte per run.
            int i6 = charPropStream.byteAt(n + 511);
            for (int i3 = 0; i3 < i6; i3++) {
                int i7 = charPropStream.readInt((i3 << 2) + n);
                // m is this run's end; after the loops it holds the end of the last run on the
                // last page, or 0 when there are no pages.
                m = charPropStream.readInt((i3 + 1 << 2) + n);
                int i8 = charPropStream.byteAt((i6 + 1) * 4 + n + i3);
                // The offset byte counts two-byte words from the page start: byte 5 on a page at
                // 1024 gives 1034. A byte of 0 means the run has no modifier block.
                int i9 = i8 > 0 ? i8 * 2 + n : 0;

                IndexPair entry = new IndexPair();

                entry.type = i7;
                entry.baseStyle = i9;

                this.charPropEntries[(this.entryCount++)] = entry;
            }
        }

        // End entry holding only the end position of the last run.
        IndexPair lastEntry = new IndexPair();
        lastEntry.type = m;
        this.charPropEntries[this.entryCount] = lastEntry;

        charPropStream.readInt(24);
        charPropStream.readInt(28);
    }

    /**
     * Properties with no styles applied, starting at font size 20, the same first value
     * applyStyleProps sets.
     */
    final CharacterProperties newCharProps() {
        CharacterProperties props = new CharacterProperties(this, (byte) 0);
        props.shading.fontSize = 20;

        return props;
    }

    /**
     * Builds a run's properties in layers: base styles from applyStyleProps, then the run's
     * modifier block, and, if the modifiers named a character style in props.color, a full rebuild
     * with that style under the modifiers. A negative chpxIndex gives style-only properties.
     */
    final CharacterProperties resolveCharProps(ParagraphContext paragraph, int chpxIndex, int tableLevel, boolean applyConditional) {
        CharacterProperties props = new CharacterProperties(this, (byte) 0);

        applyStyleProps(props, paragraph, tableLevel, applyConditional);

        if (chpxIndex >= 0) {
            int j = this.charPropEntries[chpxIndex].baseStyle;
            if (j != 0) {
                // The first byte at the block offset is the block length; modifiers follow it, so
                // the range is [offset+1, offset+1+length).
                int k = charPropStream.byteAt(j);
                j++;

                DebugLog.logInt(0, "**Getting explicit char properties (1) chpx_p=%d\n", j);
                applyCharModifiers(charPropStream, j, j + k, props);
            }
            // The rebuild is skipped only when the paragraph style is special and the named style
            // is a table style; otherwise any positive props.color triggers it.
            if ((!this.document.styleSheetReader.isSpecialStyle(paragraph.styleId)) || (!this.document.styleSheetReader.isTableStyle(props.color)))
                if (props.color > 0) {
                    int styleIndex = props.color;

                    DebugLog.logInt(0, "**Starting over with istd=%d\n", props.color);
                    // Starting over puts the named character style beneath the explicit modifiers;
                    // applying it onto the already-modified props would let the style overwrite
                    // them.
                    props = new CharacterProperties(this, (byte) 0);

                    applyStyleProps(props, paragraph, tableLevel, applyConditional);

                    DebugLog.setIndent(2, 4);
                    this.document.styleSheetReader.applyCharacterStyle(props, styleIndex, tableLevel);
                    DebugLog.setIndent(2, 0);

                    DebugLog.logInt(0, "**Getting explicit char properties (2) chpx_p=%d\n", j);
                    // The block is applied a second time so the run's own modifiers win over the
                    // character style.
                    int m = this.charPropEntries[chpxIndex].baseStyle;
                    if (m != 0) {
                        int n = charPropStream.byteAt(m);
                        m++;

                        applyCharModifiers(charPropStream, m, n + m, props);
                    }
                }
        }
        // A colorCode of -1 is replaced by colorValue, so callers get a concrete value.
        if (props.shading.colorCode == -1) {
            props.shading.colorCode = props.shading.colorValue;
        }
        return props;
    }

    /**
     * Lays the non-run layers onto props in order, each overriding the last: size 20, document
     * defaults, the table style held in paragraph.alignment when positive, then the paragraph
     * style.
     */
    private void applyStyleProps(CharacterProperties props, ParagraphContext paragraph, int tableLevel, boolean applyConditional) {
        props.shading.fontSize = (20);
        this.document.styleSheetReader.applyDefaults(props);

        // The indent level is saved and restored around each style, so logging from inside a style
        // is one step deeper.
        int i = DebugLog.indentLevels[2];

        int j = paragraph.alignment;
        if (j > 0) {
            DebugLog.logInt(0, "**Getting char properties from given table style %d\n", j);
            DebugLog.setIndent(2, i + 4);
            this.document.styleSheetReader.applyCharacterStyle(props, j, tableLevel);
            DebugLog.setIndent(2, i);
        }
        j = paragraph.styleId;
        DebugLog.logInt(0, "**Getting char properties from given para style %d\n", j);
        DebugLog.setIndent(2, i + 4);
        // The paragraph style is applied with table level -1, while the table style above gets the
        // caller's level.
        this.document.styleSheetReader.applyCharacterStyle(props, j, -1);
        DebugLog.setIndent(2, i);

        // applyCharModifiers sets these flags for particular codes; clearing them here means that
        // afterwards they show only what list formatting or the run's own block set, not what the
        // styles set.
        props.colorOverride = (false);
        props.tableFlag = (false);
        props.smallCaps = (false);
        props.dirty = (false);
        props.strike = (false);
        props.hidden = (false);

        // List formatting is added only on request and only for paragraphs with a positive
        // listIndex; props.special then copies whether it set colorOverride.
        if ((applyConditional) && (paragraph.listIndex > 0)) {
            this.document.listTableReader.applyCharProps(props, paragraph);

            props.special = (props.colorOverride);
        }
    }

    /**
     * Adds one run's modifiers onto props already built by the caller; an index outside the table
     * or a null entry leaves props unchanged.
     */
    final void addExplicitCharProps(CharacterProperties props, int i) {
        if ((i < 0) || (i >= this.charPropEntries.length) || (this.charPropEntries[i] == null)) {
            return;
        }
        int j = this.charPropEntries[i].baseStyle;
        if (j != 0) {
            int k = charPropStream.byteAt(j);
            j++;

            DebugLog.logInt(0, "**Adding explicit char properties chpx_p=%d\n", j);
            applyCharModifiers(charPropStream, j, j + k, props);
        }
    }

    /**
     * Decodes the modifiers packed in [charIndex, endIndex) into chpxProp. Each is a two-byte code
     * followed by an operand; the loop reads the code, works out the operand length, reads the
     * value, applies it and steps past the operand. A step that passes endIndex ends the loop.
     */
    static void applyCharModifiers(OleStream charPropStream, int charIndex, int endIndex, CharacterProperties chpxProp) {
        while (charIndex < endIndex) {
            int i = charPropStream.readUnsignedShort(charIndex);
            charIndex += 2;

            // operand size is encoded in the top three bits of the sprm
            int j = 0;
            // Values 0 or 1 give 1 byte; 2, 4 or 5 give 2; 3 gives 4; 7 gives 3; 6 reads a length
            // byte first. For 19011 (0x4A43), 19011 >> 13 = 2, so its operand is two bytes.
            switch (i >> 13 & 0x7) {
                case 0:
                case 1:
                    j = 1;
                    break;
                case 2:
                case 4:
                case 5:
                    j = 2;
                    break;
                case 3:
                    j = 4;
                    break;
                case 6:
                    // The length byte is consumed here, so charIndex points at the operand and j
                    // excludes the length byte.
                    j = charPropStream.byteAt(charIndex);
                    charIndex++;
                    break;
                case 7:
                    j = 3;
            }
            // k stays -1 for three-byte and variable-length operands; the cases that use those
            // read their bytes from charIndex themselves.
            int k = -1;
            switch (j) {
                case 1:
                    k = charPropStream.byteAt(charIndex);
                    break;
                case 2:
                    k = charPropStream.readUnsignedShort(charIndex);
                    break;
                case 4:
                    k = charPropStream.readInt(charIndex);
            }
            // Cases write to chpxProp or its shading; several also raise marker flags (strike,
            // hidden, tableFlag, smallCaps, dirty, colorOverride, highlight) that later code
            // tests.
            switch (i) {
                case 1:
                    chpxProp.charValue = ((char) k);
                    break;
                case 2048:
                    chpxProp.shading.hidden = toggleFlag(chpxProp.shading.hidden, k);

                    // Counter slot 5 is incremented each time this code appears.
                    counters[5] += 1;
                    break;
                case 2054:
                    chpxProp.fontIndex = k;
                    break;
                case 2058:
                    chpxProp.italic = (k != 0);
                    break;
                case 2101:
                    // The marker is set even when the toggle turns bold off.
                    chpxProp.strike = true;
                    chpxProp.shading.bold = toggleFlag(chpxProp.shading.bold, k);
                    break;
                case 2102:
                    chpxProp.shading.italic = toggleFlag(chpxProp.shading.italic, k);

                    chpxProp.hidden = (true);
                    break;
                case 2103:
                    chpxProp.shading.strike = toggleFlag(chpxProp.shading.strike, k);
                    break;
                case 2104:
                    chpxProp.shading.outline = toggleFlag(chpxProp.shading.outline, k);
                    break;
                case 2105:
                    chpxProp.shading.shadow = toggleFlag(chpxProp.shading.shadow, k);
                    break;
                case 2106:
                    chpxProp.shading.smallCaps = toggleFlag(chpxProp.shading.smallCaps, k);
                    break;
                case 2107:
                    chpxProp.shading.caps = toggleFlag(chpxProp.shading.caps, k);
                    break;
                case 2108:
                    // No break: control falls into the shared break below, which also serves the
                    // codes listed there.
                    chpxProp.shading.hidden = toggleFlag(chpxProp.shading.hidden, k);
                // These codes are accepted and ignored, so they don't reach the default logging.
                case 2050:
                case 2065:
                case 2140:
                case 2141:
                case 2152:
                case 2165:
                case 10351:
                case 18527:
                case 18541:
                case 18542:
                case 18547:
                case 18548:
                case 19025:
                case 19038:
                case 19040:
                case 19041:
                case 26645:
                case 26646:
                    break;
                case 2132:
                    chpxProp.shading.embossed = (k != 0);
                    break;
                case 2133:
                    chpxProp.highlight = k;
                    break;
                case 2134:
                    chpxProp.bold = (k != 0);
                    break;
                case 2136:
                    chpxProp.shading.boldComplex = (k != 0);
                    break;
                case 10764:
                    chpxProp.shading.fontAscii = (k);
                    break;
                case 10804:
                    chpxProp.shading.tableStyle = (k);
                    break;
                case 10814:
                    chpxProp.shading.underlineStyle = (k);
                    break;
                case 10818:
                    // The operand is a palette index turned into a colour; colorOverride marks
                    // that the run set its colour.
                    chpxProp.shading.colorValue = MetricMath.paletteColor(k, 1);

                    chpxProp.colorOverride = true;
                    break;
                case 10824:
                    chpxProp.shading.fontCharset = (k);
                    break;
                case 10835:
                    chpxProp.shading.strikeout = toggleFlag(chpxProp.shading.strikeout, k);
                    break;
                case 18501:
                    chpxProp.shading.scriptPosition = (short) k;
                    break;
                case 18507:
                    chpxProp.shading.kerning = (k);
                    break;
                case 18510:
                    chpxProp.shading.extraSpacing = (k);
                    break;
                case 18514:
                    chpxProp.shading.scaling = (k);
                    break;
                case 18534:
                    // k packs three fields: bits 0-4 foreground index, bits 5-9 background index,
                    // bits 10-15 pattern. 0x0421 gives 1, 1 and 1.
                    chpxProp.shading.shadingFore = MetricMath.paletteColor(k & 0x1F, 0);

                    chpxProp.shading.shadingBack = MetricMath.paletteColor((k & 0x3E0) >> 5, 0);

                    chpxProp.shading.shadingPattern = ((k & 0xFC00) >> 10);
                    break;
                case 18568:
                    if (k != 0) {
                        DebugLog.log(1, "Picture bullet not implemented\n");
                    }
                    break;
                case 18992:
                    chpxProp.color = (k);
                    break;
                case 19011:
                    chpxProp.shading.fontSize = (k);
                    // tableFlag only marks that this code was seen.
                    chpxProp.tableFlag = (true);
                    break;
                case 19023:
                    chpxProp.paraStyle = (k);
                    chpxProp.smallCaps = (true);
                    break;
                case 19024:
                    chpxProp.charStyle = (k);
                    chpxProp.dirty = (true);
                    break;
                case 26736:
                    chpxProp.shading.colorValue = (k);
                    chpxProp.colorOverride = true;
                    break;
                case 26725:
                    // Four packed bytes: width, type, palette colour, then spacing in bits 24-28
                    // (times 20) and shadow in bit 29. 0x01060C04 gives width 4, type 12, colour
                    // index 6 and spacing 20.
                    chpxProp.shading.border.width = (k & 0xFF);
                    chpxProp.shading.border.type = k >> 8 & 0xFF;
                    chpxProp.shading.border.color = MetricMath.paletteColor(k >> 16 & 0xFF, 1);

                    chpxProp.shading.borderSpace = (((0x1F000000 & k) >> 24) * 20);
                    chpxProp.shading.border.shadowed = ((k & 0x20000000) != 0);
                    break;
                case 26743:
                    chpxProp.shading.colorCode = (k);
                    break;
                // The operand is an offset into the data stream that convertPicture and the
                // embedded-object path read; highlight 1 sends the run through processTextRun's
                // special-character branch.
                case 27139:
                    chpxProp.paraOverride.index = (k);
                    chpxProp.highlight = 1;
                    break;
                case 27145:
                    // The high 16 bits are the character and the low 16 a font index; a set
                    // charValue makes processTextRun output that single character.
                    chpxProp.highlight = 1;
                    chpxProp.charValue = ((char) (k >>> 16));
                    chpxProp.symbolFont = (k & 0xFFFF);
                    break;
                case 34880:
                    chpxProp.shading.spaceAfter = ((short) k);
                    break;
                case 51825:
                    // Ten-byte operand: two four-byte colours and a two-byte pattern. A colour
                    // whose top byte is 255 becomes white 0xFFFFFF; otherwise only its low 24 bits
                    // are kept.
                    chpxProp.shading.shadingFore = charPropStream.readInt(charIndex);

                    if (chpxProp.shading.shadingFore >>> 24 == 255) {
                        chpxProp.shading.shadingFore = 16777215;
                    } else {
                        chpxProp.shading.shadingFore &= 16777215;
                    }

                    chpxProp.shading.shadingBack = charPropStream.readInt(charIndex + 4);

                    if (chpxProp.shading.shadingBack >>> 24 == 255) {
                        chpxProp.shading.shadingBack = 16777215;
                    } else {
                        chpxProp.shading.shadingBack &= 16777215;
                    }

                    chpxProp.shading.shadingPattern = (charPropStream.readUnsignedShort(charIndex + 8));
                    break;
                case 51826: {
                    // Eight-byte operand: a colour, then packed width, type, spacing in bits 16-20
                    // (times 20) and shadow in bit 21.
                    chpxProp.shading.border.color = (charPropStream.readInt(charIndex) & 0xFFFFFF);

                    int borderBits = charPropStream.readInt(charIndex + 4);
                    chpxProp.shading.border.width = (borderBits & 0xFF);
                    chpxProp.shading.border.type = borderBits >> 8 & 0xFF;
                    chpxProp.shading.borderSpace = (((0x1F0000 & borderBits) >> 16) * 20);

                    DebugLog.logIntIntIntInt(2, "Text Brc right w=%d, type=%d margin=%d color=0x%x", borderBits & 0xFF, borderBits >> 8 & 0xFF, chpxProp.shading.borderSpace, chpxProp.shading.border.color);

                    if ((0x200000 & borderBits) != 0) {
                        chpxProp.shading.border.shadowed = true;
                    } else {
                        chpxProp.shading.border.shadowed = false;
                        DebugLog.log(2, " not");
                    }
                    DebugLog.log(2, " shadowed\n");
                    break;
                }
                case 51845: {
                    // The first two operand bytes choose the slot; the remaining j-2 bytes from
                    // charIndex+2 are recorded by offset and length, not decoded here.
                    int condBits = charPropStream.readUnsignedShort(charIndex);

                    if (condBits < 0) {
                        condBits = 0;
                    }
                    // slot is the position of the highest set bit
                    int slot = 0;
                    // For 0x0004 the loop runs three times, giving slot 3; an operand of 0 gives
                    // slot 0.
                    while (condBits != 0) {
                        condBits >>= 1;
                        slot++;
                    }
                    // A slot past the end of either array is dropped.
                    if (slot < chpxProp.conditionalCharOffsets.length && slot < chpxProp.conditionalCharLengths.length) {
                        chpxProp.conditionalCharOffsets[slot] = (charIndex + 2);
                        chpxProp.conditionalCharLengths[slot] = (j - 2);
                    }
                    break;
                }
                default:
                    DebugLog.logIntInt(2, "!!! Unimplemented CHPX property %04x(" + sprmName(i) + "): %x\n", i, k);
            }

            // Advances by the operand length even for ignored and unknown codes, so the next code
            // is read from the right place.
            charIndex += j;
        }
    }

    /**
     * Resolves a toggle operand: 0 off, 1 on, 128 keeps the current value, 129 inverts it, and any
     * other value turns it off.
     */
    private static boolean toggleFlag(boolean flag, int value) {
        switch (value) {
            case 0:
                flag = false;
                break;
            case 1:
                flag = true;
                break;
            case 128:
                break;
            case 129:
                if (flag == true) {
                    flag = false;
                } else {
                    flag = true;
                }
                break;
            default:
                flag = false;
        }

        return flag;
    }

    /**
     * Label used only in the default-case log message; codes not listed give UNKNOWN.
     */
    private static String sprmName(int sprm) {
        String str = "UNKNOWN";
        switch (sprm) {
            case 2048:
                str = "fRMarkDel";
                break;
            case 2058:
                str = "fOle2";
                break;
            case 2101:
                str = "fBold";
                break;
            case 2102:
                str = "fItalic";
                break;
            case 2106:
                str = "fSmallCaps";
                break;
            case 2107:
                str = "fCaps";
                break;
            case 2108:
                str = "fVanish";
                break;
            case 2133:
                str = "fSpecial";
                break;
            case 2134:
                str = "fObj";
                break;
            case 2140:
                str = "fBoldBi";
                break;
            case 2141:
                str = "fItalicBi";
                break;
            case 2152:
                str = "gUsePgsuSettings";
                break;
            case 2165:
                str = "fNoProof";
                break;
            case 10351:
                str = "idctHint";
                break;
            case 10814:
                str = "Underline code";
                break;
            case 10818:
                str = "Color ICO";
                break;
            case 18501:
                str = "Position";
                break;
            case 18507:
                str = "Kerning";
                break;
            case 18514:
                str = "Scaling";
                break;
            case 18527:
                str = "RGLID";
                break;
            case 18531:
                str = "CIbstRMarkDel";
                break;
            case 18541:
                str = "RGLID";
                break;
            case 18542:
                str = "RGLID";
                break;
            case 18547:
                str = "RGLID";
                break;
            case 18548:
                str = "RGLID";
                break;
            case 18568:
                str = "CPbiGrf";
                break;
            case 18992:
                str = "istd";
                break;
            case 19011:
                str = "Half points";
                break;
            case 19023:
                str = "Font code";
                break;
            case 19025:
                str = "Font code non-Asian";
                break;
            case 19038:
                str = "ftcBi";
                break;
            case 19040:
                str = "IcoBi";
                break;
            case 19041:
                str = "Half points BI";
                break;
            case 26645:
                str = "RSID";
                break;
            case 26646:
                str = "RSID";
                break;
            case 26647:
                str = "CRsidRMDel";
                break;
            case 26724:
                str = "CDttmRMarkDel";
                break;
            case 26725:
                str = "Char Brc80";
                break;
            case 26736:
                str = "RGB";
                break;
            case 26759:
                str = "CPbiIBullet";
                break;
            case 27139:
                str = "CPicLocation";
                break;
            case 27145:
                str = "CSymbol";
                break;
            case 34880:
                str = "Space After";
                break;
            case 51826:
                str = "Char Brc";
                break;
            case 51845:
                str = "Cond. char format";
                break;
            default:
                break;
        }
        return str;
    }

    /**
     * Outputs one run: each character from the cursor until the run's block offset changes or the
     * text ends. Ordinary characters are buffered twice, in text with control characters escaped
     * and in plainText with only what should be output, and are flushed at paragraph breaks,
     * script changes and some control characters. In runs with highlight 1 each character is a
     * marker handled on its own.
     */
    final void processTextRun(TextCursor cursor, ParagraphContext paragraph, ListNumberResult listNumber, int tableLevel) {
        // Block offsets are compared rather than indices, so consecutive entries sharing one block
        // are treated as a single run.
        int startStyle = this.document.charProps.charPropEntries[cursor.charPropIndex].baseStyle;

        // Resolved once with list formatting off; a list number arrives separately through
        // listNumber.
        CharacterProperties runProps = this.document.charProps.resolveCharProps(paragraph, cursor.charPropIndex, tableLevel, false);

        // keepLines can only be cleared here: it stays set only when this run's shading.hidden is
        // set.
        if (paragraph.paraProps.keepLines) {
            paragraph.paraProps.keepLines = (runProps.shading.hidden);
        }
        // Bookmark for the run's first position; looked up again per character below until one is
        // found.
        runProps.shading.bookmarkName = this.document.bookmarkReader.findBookmark(cursor.cp);

        String text = "";
        String plainText = "";
        boolean paragraphBreak = false;

        while (cursor.hasMore() && this.document.charProps.charPropEntries[cursor.charPropIndex].baseStyle == startStyle) {
            // paragraphBreak comes from the previous character, so the split happens at the
            // character after a CR or 0x07; while a field is capturing no split is made.
            if ((paragraphBreak) && (!this.inField)) {
                // A run that goes on into the next paragraph ends here: that paragraph reads its own properties.
                if (cursor.isStartsParagraph()) {
                    break;
                }
                // Otherwise the rest of this run continues in a new exporter paragraph with the
                // same paragraph properties.
                DebugLog.log(1, "Breaking up string with CR\n");
                flushTextRun(text, plainText, paragraph, runProps, paragraphBreak);

                text = "";
                plainText = "";
                paragraphBreak = false;

                this.document.exporter.appendEndParagraph();
                this.document.exporter.appendParagraph(paragraph.paraProps);
            }
            char c = cursor.ch;

            // A note reference at this position moves the tracker on before the character is
            // handled.
            if (this.document.paraTracker.hasRef(cursor.cp)) {
                this.document.paraTracker.advance();
                this.document.paraTracker.recordNote(cursor.cp);
            }
            // highlight is 1 when code 2133 had operand 1, or after code 27139 or 27145.
            if (runProps.highlight == 1) {
                // A pending list number is output before the first character, once, since valid is
                // then cleared.
                if ((listNumber != null) && (listNumber.valid)) {
                    flushTextRun(listNumber.text, listNumber.text, paragraph, listNumber.charProps, false);

                    listNumber.valid = false;
                }
                // A character set by code 1 or 27145 replaces the text character and is drawn in
                // the font named by symbolFont.
                if (runProps.charValue != '\0') {
                    char[] arrayOfChar = {runProps.charValue};

                    String str = new String(arrayOfChar);
                    DebugLog.logString(2, "special: %s", "[" + str + "]\n");

                    runProps.shading.setFontName(this.document.fontTable.getFontName(runProps.symbolFont));

                    this.document.exporter.appendText(str, runProps.shading);

                    paragraph.pending = false;
                } else {
                    // A separate copy, so font names and field types set while handling the marker
                    // don't touch runProps.
                    CharacterProperties specialProps = this.document.charProps.resolveCharProps(paragraph, cursor.charPropIndex, tableLevel, false);

                    char c2 = cursor.ch;
                    int k = DebugLog.indentLevels[2];

                    switch (c2) {
                        case '\000':
                            break;
                        case '\001':
                            // fontIndex comes from code 2054; in a type 71 field the marker
                            // becomes an o in Wingdings, otherwise it is skipped.
                            if (specialProps.fontIndex != 0) {
                                if (this.fieldType == 71) {
                                    specialProps.shading.setFontName("Wingdings");
                                    this.document.exporter.appendText("o", specialProps.shading);
                                    break;
                                }
                                DebugLog.log(1, "Skipping character with binary data\n");
                                break;
                            }

                            // italic and bold here hold codes 2058 and 2134; with neither set the
                            // marker is handled as a picture at paraOverride.index.
                            if ((!specialProps.italic) && (!specialProps.bold)) {
                                convertPicture(specialProps);

                                int pictureOffset = specialProps.paraOverride.index;
                                break;
                            }
                            // Otherwise an object is constructed for its offset, a placeholder
                            // text is written in the paraStyle font, and counter 1 is incremented.
                            new OleEmbeddedObject(this.document.storage, specialProps.paraOverride.index);

                            DebugLog.logInt(2, "Skipping Ole/Embedded object tag=0x%x\n", specialProps.paraOverride.index);

                            specialProps.shading.setFontName(this.document.fontTable.getFontName(specialProps.paraStyle));

                            this.document.exporter.appendText("[Embedded (Ole2) object]", specialProps.shading);

                            counters[1] += 1;
                            break;
                        case '\002':
                            // A note-number marker is output only at a note reference or inside a
                            // note; the tracker then moves to the next number.
                            if ((!this.document.paraTracker.hasRef(cursor.cp)) && (!this.document.paraTracker.inNote)) {
                                break;
                            }
                            emitText(this.document.paraTracker.formatNumber(), specialProps);

                            this.document.paraTracker.increment();
                            break;
                        case '\003':
                            DebugLog.log(2, "Footnote separator\n");
                            break;
                        case '\004':
                            DebugLog.log(2, "Footnote continuation\n");
                            break;
                        case '\b': {
                            // The box is found by text position; its contents are converted
                            // between the exporter's box begin and end, logged one indent deeper.
                            FsaResult box = this.document.drawingBoxes.lookupFsa(cursor.cp);
                            if (box == null) {
                                DebugLog.log(2, "!!! Couldn't find box; ignoring\n");
                                break;
                            }
                            DebugLog.logIntIntIntInt(2, ">Drawing Box x=%d/%d y=%d/%d ", box.header.getLeft(0), box.header.getRight(0), box.header.getTop(0), box.header.getBottom(0));

                            DebugLog.logIntIntInt(2, "rel=%d/%x blwtxt=%d\n", box.header.horizontalRelative, box.header.verticalRelative, box.header.behindText ? 1 : 0);

                            DebugLog.setIndent(2, k + 4);
                            this.document.exporter.appendBox(box.header);
                            this.document.clxReader.convertDrawingBox(this.tableStream, box, this.document.exporter);

                            this.document.exporter.appendEndBox();
                            DebugLog.setIndent(2, k);
                            break;
                        }
                        case '\023':
                            DebugLog.log(2, "Field begin\n");
                            this.fieldDescription = "";
                            // The second byte of the looked-up value is the field type: 0x2513
                            // gives 0x25 = 37, and -1 from a failed lookup gives 255.
                            this.fieldType = (lookupFieldCode(cursor.cp) >> 8 & 0xFF);

                            this.fieldParser.startField(this.fieldType);
                            this.inField = this.fieldParser.hasVolatileField();
                            break;
                        case '\024':
                            DebugLog.logString(2, "Field separator desc=%s\n", this.fieldDescription);
                            this.fieldParser.markSeparator();
                            this.fieldType = this.fieldParser.getFieldType();

                            // The equation flag lets convertPicture treat this field's picture as
                            // an inline equation.
                            if ((this.fieldType == 58) && (this.fieldDescription.contains("Equation.DSMT4"))) {
                                this.inEquation = true;
                            }
                            if (this.fieldType == 31) {
                                // The date pattern is the first double-quoted part of the
                                // instructions, MM/dd/yy when there is none; instructions X "d
                                // MMM" give d MMM.
                                String[] parts = this.fieldDescription.split("\"");
                                CurrentDateFormatter dateFormatter = new CurrentDateFormatter(Locale.US);

                                String pattern = "MM/dd/yy";
                                if ((parts.length > 1) && (parts[1] != null)) {
                                    pattern = parts[1];
                                }
                                String date = dateFormatter.formatWithPattern(pattern);
                                // When formatting fails the field drops to type 0 and
                                // colorOverride makes the following output text white.
                                if (date == null) {
                                    this.colorOverride = true;
                                    this.fieldType = 0;
                                    this.fieldParser.resetFieldType();
                                    this.inField = this.fieldParser.hasVolatileField();
                                } else {
                                    emitText(date, specialProps);
                                }
                            } else if ((this.fieldType == 33) && (this.fieldParser.getDepth() == 0)) {
                                // Type 33 at the outermost level outputs a literal 1, marked with
                                // field type 1.
                                specialProps.shading.fieldType = 1;

                                emitText("1", specialProps);
                            }

                            this.inField = this.fieldParser.hasVolatileField();
                            break;
                        case '\025': {
                            DebugLog.log(2, "**Field end\n");
                            // The parser's result, if any, is output at the field's end; then all
                            // per-field state is reset.
                            String result = this.fieldParser.getFieldResult();
                            if (result != null) {
                                emitText(result, specialProps);
                            }
                            this.fieldParser.endField();
                            this.fieldType = -1;

                            this.inField = this.fieldParser.hasVolatileField();
                            this.colorOverride = false;

                            this.pageRefTarget = null;
                            this.inEquation = false;
                            break;
                        }
                        case '\035':
                            DebugLog.log(2, "Field FileName\n");
                            // Starts capturing field text without a parser call.
                            this.fieldType = (lookupFieldCode(cursor.cp) >> 8 & 0xFF);

                            this.inField = true;
                            break;
                        case '%':
                            DebugLog.log(2, "Field PAGEREF\n");

                            // Also clears the collected instructions, so a PAGEREF target can be
                            // parsed from what follows.
                            this.inField = true;
                            this.fieldDescription = "";
                            this.fieldType = (lookupFieldCode(cursor.cp) >> 8 & 0xFF);

                            break;
                        default:
                            DebugLog.logInt(2, "Unknown special character %d\n", c2);
                    }

                }

            } else if ((c == '\013') || (c == '\f') || (c == '\016')) {
                // Characters 0x0B, 0x0C and 0x0E end any buffered text and are flushed alone, as a
                // backslash, 0 and their hex digit (0x0C gives backslash 0c), with the raw
                // character as plain text.
                if (plainText.length() > 0) {
                    flushTextRun(text, plainText, paragraph, runProps, paragraphBreak);

                    paragraphBreak = false;
                }

                flushTextRun("\\0" + Integer.toHexString(c), "" + c, paragraph, runProps, paragraphBreak);

                text = "";
                plainText = "";
                paragraphBreak = false;
            } else {
                if ((listNumber != null) && (listNumber.valid)) {
                    flushTextRun(listNumber.text, listNumber.text, paragraph, listNumber.charProps, false);

                    listNumber.valid = false;
                }

                // CJK and full-width ranges are rendered with the character style font
                int cjk;
                if (c >= '\u3000' && c <= '\u33ff' || c >= '\u4e00' && c <= '\ud7a3'
                        || c >= '\uf900' && c <= '\ufaff' || c >= '\ufe20' && c <= '\ufe6f'
                        || c >= '\uff00' && c <= '\uffef') {
                    cjk = 1;
                } else {
                    cjk = 0;
                }

                // The buffer is flushed when the script class changes, before lastWasCjk is
                // updated, so emitText chooses the font matching the flushed characters.
                if ((text.length() > 0) && (cjk != this.lastWasCjk)) {
                    flushTextRun(text, plainText, paragraph, runProps, paragraphBreak);

                    text = "";
                    plainText = "";
                }
                this.lastWasCjk = cjk;

                if (c >= ' ') {
                    text = text + c;
                } else {
                    // Below 0x10 the escape is backslash, 0 and one hex digit, otherwise backslash
                    // and two digits: a tab gives backslash 09, 0x1F gives backslash 1f.
                    String prefix = "\\";
                    if (c < '\020') {
                        prefix = "\\" + '0';
                    }

                    String escaped = prefix + Integer.toHexString(c);
                    text = text + escaped;

                    // 0x1F is the only control character below space that this step copies into
                    // plainText.
                    if (cursor.ch == '\037') {
                        plainText = plainText + c;
                    }
                }
                // CR and 0x07 go only into text, escaped, and set paragraphBreak; plainText takes
                // printable characters, tab and 0x1E.
                if ((c != '\r') && (c != '\007')) {
                    if ((c >= ' ') || (c == '\t') || (c == '\036')) {
                        plainText = plainText + c;
                    }
                } else {
                    paragraphBreak = true;
                }
            }

            if (runProps.shading.bookmarkName == null) {
                runProps.shading.bookmarkName = this.document.bookmarkReader.findBookmark(cursor.cp);
            }

            cursor.advance();

            // Stops as soon as the text is exhausted, before the loop condition reads
            // charPropIndex again.
            if (!cursor.hasMore()) {
                break;
            }
        }

        // The cursor now rests on the first character not output; if that is CR or 0x07, or the
        // text has ended, the run is marked as ending its paragraph.
        if ((cursor.ch == '\r') || (cursor.ch == '\007') || (!cursor.hasMore())) {
            runProps.shading.paragraphEnd = true;
        }

        // Final flush; empty text makes it do nothing.
        flushTextRun(text, plainText, paragraph, runProps, paragraphBreak);
    }

    /**
     * Moves the cursor past one run without output, using the same block-offset test as
     * processTextRun.
     */
    final void skipRun(TextCursor cursor) {
        int i = this.document.charProps.charPropEntries[cursor.charPropIndex].baseStyle;

        while ((cursor.hasMore()) && (this.document.charProps.charPropEntries[cursor.charPropIndex].baseStyle == i)) {
            cursor.advance();

            if (!cursor.hasMore()) {
                break;
            }
        }
    }

    /**
     * Sends buffered text into the field instructions while inField is set, or to the exporter
     * otherwise. Nothing happens when text is null or empty, whatever plainText holds.
     */
    private void flushTextRun(String text, String plainText, ParagraphContext paragraph, CharacterProperties props, boolean paragraphBreak) {
        String target = null;

        if ((text != null) && (text.length() > 0)) {
            // The field parser receives the plain text of every non-empty flush, inside or outside
            // a capturing field.
            this.fieldParser.appendText(plainText);

            if (this.inField) {
                this.fieldDescription += plainText.toString();

                // Types 49 and 255 output the text between the first ( and the next comma:
                // X(abc,def) gives abc. A ( at index 0 or no comma outputs nothing.
                if ((this.fieldType == 49) || (this.fieldType == 255)) {
                    int i = this.fieldDescription.indexOf(40);
                    int j = this.fieldDescription.indexOf(44, i);

                    if ((i > 0) && (j > 0)) {
                        emitText(this.fieldDescription.substring(i + 1, j), props);
                    }
                } else if ((this.fieldType == 37) && (plainText.contains("PAGEREF _Toc"))) {
                    if ((plainText != null) && (plainText.contains("PAGEREF _Toc"))) {
                        // The target is the second whitespace-separated token: PAGEREF _Toc12 \h
                        // gives _Toc12.
                        String[] tokens = plainText.trim().split("\\s");
                        if (tokens.length > 0) {
                            target = tokens[1];
                        }
                    }
                    this.pageRefTarget = target;
                    if (this.pageRefTarget != null) {
                        KeyedCounter.register(this.pageRefTarget);
                    }
                }
            } else {
                if (this.colorOverride) {
                    props.shading.colorValue = 16777215;
                }
                // The log shows at most 64 characters.
                if (text.length() > 64) {
                    DebugLog.logString(2, "%s", "[" + text.substring(0, 64) + " TRUNCATED]\n");
                } else {
                    DebugLog.logString(2, "%s", "[" + text + "]\n");
                }

                // An empty string is still output when paragraph.pending and paragraphBreak are
                // both set, as for a run holding only a CR; & evaluates both sides.
                if ((plainText.length() > 0) || (paragraph.pending & paragraphBreak)) {
                    if (this.fieldType == 26) {
                        props.shading.fieldType = 2;
                    } else if (this.fieldType == 37) {
                        props.shading.fieldType = 3;
                        // The PAGEREF target is used by the first text emitted for it and then
                        // cleared.
                        props.shading.fieldName = this.pageRefTarget;
                        this.pageRefTarget = null;
                    }

                    emitText(plainText, props);
                }
            }
        }
    }

    /**
     * Uses the charStyle font (code 19024) when the last buffered character was CJK, otherwise the
     * paraStyle font (code 19023), mapping the index to a name through the font table.
     */
    private void emitText(String text, CharacterProperties props) {
        if (lastWasCjk == 1) {
            props.shading.setFontName(this.document.fontTable.getFontName(props.charStyle));
        } else {
            props.shading.setFontName(this.document.fontTable.getFontName(props.paraStyle));
        }
        this.document.exporter.appendText(text.toString(), props.shading);
    }

    /**
     * Searches three position tables in turn, first for the main text, then with
     * headerFooterOffset and then headerTextBoxOffset added, and returns the first match's 16-bit
     * value, or -1 when none holds cp.
     */
    private int lookupFieldCode(int cp) {
        DocumentModel doc = this.document;
        int i = searchPlcfIndex(cp, 282, 0);

        if (i < 0) {
            i = searchPlcfIndex(cp, 290, this.document.headerFooterOffset);

            if (i < 0) {
                i = searchPlcfIndex(cp, 610, this.document.headerTextBoxOffset);

                if (i < 0) {
                    i = -1;
                }
            }
        }
        return i;
    }

    /**
     * Finds a table in tableStream through the offset and length stored at plcfOffset in the main
     * stream. It holds j+1 four-byte positions then j two-byte values, so 6j+4 bytes gives j by
     * integer division (34/6 = 5). Returns the value paired with the first position that equals cp
     * after adding cpBase, else -1.
     */
    private int searchPlcfIndex(int cp, int plcfOffset, int cpBase) {
        int i = charPropStream.readInt(plcfOffset);
        int j = charPropStream.readInt(plcfOffset + 4) / 6;
        // k skips the j+1 positions to the first two-byte value.
        int k = j * 4 + i + 4;
        int i1 = -1;

        for (int m = 0; m < j; m++) {
            int n = tableStream.readInt(m * 4 + i);
            int i2 = tableStream.readUnsignedShort(m * 2 + k);

            if (n + cpBase == cp) {
                i1 = i2;
                break;
            }
        }

        return i1;
    }

    /**
     * Reads a picture header at paraOverride.index in the data stream and counts its kind; unless
     * the run is hidden, it scans the shape data after the header and writes it inside a box sized
     * from the header.
     */
    private void convertPicture(CharacterProperties props) {
        int i = props.paraOverride.index;

        boolean inlineShape = false;

        DebugLog.logInt(2, "Picture fcPic=%d\n", i);
        int j = DebugLog.indentLevels[2];

        // k is the picture's total size, so m marks the end of its data; n is the header size, so
        // shape data starts at i6 = i + n.
        int k = this.pictureStream.readInt(i);
        int m = i + k;
        int n = this.pictureStream.readUnsignedShort(i + 4);

        int i1 = this.pictureStream.readUnsignedShort(i + 6);
        DebugLog.logIntInt(2, "Data %x/%x ", k, this.pictureStream.readUnsignedShort(i + 4));

        DebugLog.logIntIntIntInt(2, "mm=%d x/y=%d/%d hMF=%d\n", i1, this.pictureStream.readUnsignedShort(i + 8), this.pictureStream.readUnsignedShort(i + 10), this.pictureStream.readUnsignedShort(i + 12));

        int i2 = this.pictureStream.readUnsignedShort(i + 28);
        int i3 = this.pictureStream.readUnsignedShort(i + 30);

        int i4 = this.pictureStream.readUnsignedShort(i + 32);
        int i5 = this.pictureStream.readUnsignedShort(i + 34);

        DebugLog.logIntIntIntInt(2, "Goal=%d/%d Scale=%d/%d\n", i2, i3, i4, i5);

        DebugLog.logIntIntIntInt(2, "Crop=%d/%d/%d/%d\n", this.pictureStream.readUnsignedShort(i + 36), this.pictureStream.readUnsignedShort(i + 38), this.pictureStream.readUnsignedShort(i + 40), this.pictureStream.readUnsignedShort(i + 42));

        DebugLog.logInt(2, "Misc=%x\n", this.pictureStream.readUnsignedShort(i + 44));

        int i6 = i + n;

        // Codes 98 and 99 and equation pictures each have a counter; any other code except 100
        // counts as unsupported but is still converted.
        if (i1 == 98) {
            counters[2] += 1;
        } else if (i1 == 99) {
            counters[3] += 1;
        } else if ((this.fieldType == 58) && (this.inEquation)) {
            counters[4] += 1;
            inlineShape = true;
        } else if (i1 != 100) {
            DebugLog.logInt(1, "Unsupported image format mm=%d\n", i1);

            counters[0] += 1;
        }

        // Hidden pictures are counted but not output.
        if (props.shading.hidden) {
            return;
        }
        ShapeRecord run = new ShapeRecord();
        int i7;
        try {
            // i7 is where scanning stopped; bytes left before m mean there is blip data to
            // convert.
            i7 = this.document.clxReader.scanShape(this.pictureStream, i6, -1, run);
        } catch (LayoutException e) {
            DebugLog.log(1, "Skipping over unrecognized picture format\n");
            return;
        }
        Box box = new Box();
        box.hasBlip = (true);

        box.setLeft(0);
        // Each side is the header size scaled per mille: 1440 at scale 500 gives 720.
        box.setWidth(i2 * i4 / 1000);
        box.setTop(0);
        box.setHeight(i3 * i5 / 1000);

        this.document.exporter.appendBox(box);
        DebugLog.log(2, ">Box for blip [convertPicture()]\n");
        DebugLog.setIndent(2, j + 4);

        // The shape is placed at the box's origin and stretched to the box's size.
        run.transform.setLeft(0);

        run.transform.setTop(0);

        run.transform.setRight(box.getRight(0));
        run.transform.setBottom(box.getBottom(0));

        if (run.transform.isWordArt()) {
            OfficeShape.drawWordArt(run.transform, this.document.exporter);
        } else if (i7 < m) {
            run.transform.setOffsetX(0);
            run.transform.setOffsetY(0);
            this.document.clxReader.convertBlip(this.pictureStream, i7, run, this.document.exporter, true, inlineShape);
        } else if (run.transform.shapeType == 75 && !(fieldDescription != null && fieldDescription.contains("SHAPE"))) {
            run.transform.lineStyle.hidden = true;
            if (ModeFlag.isModeZero()) {
                run.transform.forceBg = true;
            }
            this.document.exporter.appendDrawingItem(new DrawingShape(run.transform));

            this.document.exporter.appendEndDrawingItem();
        }
        // The box is closed and the indent restored on every path that opened the box.
        this.document.exporter.appendEndBox();
        DebugLog.setIndent(2, j);
    }
}
