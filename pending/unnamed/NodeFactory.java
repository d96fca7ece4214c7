package unnamed;

/**
 * Stream state shared with InflateState and Window, plus static helpers for boolean strings, Roman
 * numerals and element creation that do not use that state.
 */
public final class NodeFactory {
    public byte[] inputBuffer;

    public int readOffset;
    public int writeOffset;
    public int available;

    public long totalIn;
    public long totalOut;
    public String message;

    Buffer2 buffer = new Buffer2();
    Window source;
    InflateState table;

    public byte[] data;
    /**
     * flushOutput writes into data at writeOffset and lowers this by each copied length, so it
     * never lets a copy exceed the space left.
     */
    public int outputRemaining;

    public long checksumValue;

    /**
     * Each call replaces any earlier InflateState. The status comes straight from its init, which
     * is given this stream and 15.
     */
    public final int initInflater() {
        table = new InflateState();
        return this.table.init(this, 15);
    }

    public final int decodeBlock(int flush) {
        // -2 is returned without touching the stream when initInflater has not been called.
        if (this.table == null) {
            return -2;
        } else {
            return InflateState.inflate(this, flush);
        }
    }

    public final int inflateStream(int flush) {
        // Returns the same -2 status when no Window is attached; otherwise the Window's result is
        // passed back unchanged.
        return this.source == null ? -2 : this.source.process(this, flush);
    }

    // Copies as many pending bytes of the source buffer as fit into the output buffer.
    final void flushOutput() {
        // The copy length is the smaller of the pending bytes and the free output space. With 10
        // bytes pending and outputRemaining 4, four bytes move and six stay pending for a later
        // call.
        int i = this.source.available;
        if (i > this.outputRemaining)
            i = this.outputRemaining;
        // With nothing pending or no output space, the method returns before touching any offset
        // or counter.
        if (i == 0)
            return;

        // Prints the array lengths, offsets and copy length when the copy would run past either
        // array. The copy still follows, and System.arraycopy then throws
        // IndexOutOfBoundsException.
        if (this.source.inputBuffer.length <= this.source.readOffset || data.length <= writeOffset || source.inputBuffer.length < source.readOffset + i || data.length < writeOffset + i) {
            System.out.println("" + source.inputBuffer.length + ", " + source.readOffset + ", " + data.length + ", " + writeOffset + ", " + i);
            System.out.println("avail_out=" + outputRemaining);
        }
        System.arraycopy(this.source.inputBuffer, this.source.readOffset, data, writeOffset, i);
        // All five counters move by the same i. The output side advances and shrinks while the
        // source side advances and shrinks, and totalOut keeps growing across calls because
        // nothing here resets it.
        writeOffset += i;
        source.readOffset += i;
        totalOut += i;
        outputRemaining -= i;
        source.available -= i;
        // Once the pending bytes are used up, readOffset goes back to 0. While bytes remain, it
        // points at the first byte not yet copied.
        if (source.available == 0) {
            source.readOffset = 0;
        }
    }

    /**
     * Appends symbol once for each whole step contained in value and returns the remainder.
     * Example: value 2024 with step 1000 appends "MM" and returns 24. A value below step appends
     * nothing and comes back unchanged. step must be positive, since with 0 the loop never ends.
     */
    private static int appendRepeated(int value, StringBuffer buffer, int step, String symbol) {
        for( ;value >= step; value -= step ) {
            buffer.append(symbol);
        }

        return value;
    }

    /**
     * Only "1" (exact), "true" and "t" (any case) count as true. Every other string, including
     * "yes" or " true" with a space, is false. A null text throws NullPointerException from the
     * equals call.
     */
    public static boolean isTrueString(String text) {
        return text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("t");
    }

    /**
     * Always returns a new non-null Boolean, never null, with the same rules as isTrueString.
     */
    public static Boolean toBooleanObject(String text) {
        return new Boolean(isTrueString(text));
    }

    /**
     * Greedy conversion from largest to smallest step. The subtractive pairs must sit between
     * their neighbours, or 900 would come out as DCCCC instead of CM. Example: 1994 gives M (994
     * left), CM (94), XC (4), IV, so "MCMXCIV". Zero and negative values append nothing. Values of
     * 4000 and up simply repeat M, so 5000 gives "MMMMM". Text is appended to the given buffer,
     * and that same buffer is returned.
     */
    public static StringBuffer appendRoman(int value, StringBuffer buffer) {
        value = appendRepeated(value, buffer, 1000, "M");
        value = appendRepeated(value, buffer, 900, "CM");
        value = appendRepeated(value, buffer, 500, "D");
        value = appendRepeated(value, buffer, 400, "CD");
        value = appendRepeated(value, buffer, 100, "C");
        value = appendRepeated(value, buffer, 90, "XC");
        value = appendRepeated(value, buffer, 50, "L");
        value = appendRepeated(value, buffer, 40, "XL");
        value = appendRepeated(value, buffer, 10, "X");
        value = appendRepeated(value, buffer, 9, "IX");
        value = appendRepeated(value, buffer, 5, "V");
        value = appendRepeated(value, buffer, 4, "IV");
        value = appendRepeated(value, buffer, 1, "I");
        return buffer;
    }

    /**
     * Starts from an empty buffer, so 0 or a negative value gives the empty string.
     */
    public static String toRomanString(int value) {
        StringBuffer buffer = appendRoman(value, new StringBuffer());
        return buffer.toString();
    }

    // Creates the handler for the element type of the context; null for types not handled here.
    private static ElementHandler createElement2(int tag, ParseContext parseContext) {
        // Declared as XmlElement2, so every class built below must be XmlElement2 or a subclass of
        // it, or this switch no longer compiles; the caller still receives it as an
        // ElementHandler.
        XmlElement2 element;
        // Dispatch depends on the context's type alone; tag is only passed on to the constructor.
        // Several types share one class (453, 759, 1034 and others all build a LongValueElement),
        // so the handler's class does not identify the type.
        switch (parseContext.getType()) {
            case 416:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 417:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 418:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 421:
                element = new DrawingContainer(tag, parseContext);
                break;
            case 422:
                element = new DocumentContainer(tag, parseContext);
                break;
            case 437:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 448:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 449:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 453:
                element = new LongValueElement(tag, parseContext);
                break;
            case 454:
                element = new Element454Handler(tag, parseContext);
                break;
            case 457:
                element = new MmsPartVisitor(tag, parseContext);
                break;
            case 460:
                element = new DoubleValue(tag, parseContext);
                break;
            case 466:
                element = new Element466Handler(tag, parseContext);
                break;
            case 467:
                element = new Element467Handler(tag, parseContext);
                break;
            case 469:
                element = new WorkbookRecord(tag, parseContext);
                break;
            case 470:
                element = new ContainerRecord(tag, parseContext);
                break;
            case 471:
                element = new HeaderRecord2(tag, parseContext);
                break;
            case 474:
                element = new XmlValueElement2(tag, parseContext);
                break;
            case 571:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 572:
                element = new ItemCollector2(tag, parseContext);
                break;
            case 573:
                element = new ValueElement9(tag, parseContext);
                break;
            case 574:
                element = new Info(tag, parseContext);
                break;
            case 575:
                element = new ValueAttributeHandler2(tag, parseContext);
                break;
            case 619:
                element = new Metadata(tag, parseContext);
                break;
            case 620:
                element = new Element620Handler(tag, parseContext);
                break;
            case 648:
                element = new RelationshipReference(tag, parseContext);
                break;
            case 651:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 653:
                element = new ScriptNode(tag, parseContext);
                break;
            case 679:
                element = new ColorScheme(tag, parseContext);
                break;
            case 759:
                element = new LongValueElement(tag, parseContext);
                break;
            case 760:
                element = new Element760Handler(tag, parseContext);
                break;
            case 761:
                element = new ShapeTypeHandler(tag, parseContext);
                break;
            case 762:
                element = new DoubleValue(tag, parseContext);
                break;
            case 784:
                element = new ElementWithChildren(tag, parseContext);
                break;
            case 785:
                element = new DoubleValue(tag, parseContext);
                break;
            case 811:
                element = new BodyElement(tag, parseContext);
                break;
            case 812:
                element = new StyleElement(tag, parseContext);
                break;
            case 813:
                element = new ShapeContainer4(tag, parseContext);
                break;
            case 815:
                element = new ShapePropertiesHandler(tag, parseContext);
                break;
            case 816:
                element = new Element816Handler(tag, parseContext);
                break;
            case 817:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 833:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 835:
                element = new Element835Handler(tag, parseContext);
                break;
            case 864:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 867:
                element = new ValAttributeElement3(tag, parseContext);
                break;
            case 883:
                element = new SpacingValueElement(tag, parseContext);
                break;
            case 885:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 886:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 887:
                element = new ExcludedTagsOneA(tag, parseContext);
                break;
            case 888:
                element = new ParagraphHandler(tag, parseContext);
                break;
            case 951:
                element = new ItemListHandler4(tag, parseContext);
                break;
            case 954:
                element = new SkipTagNode(tag, parseContext);
                break;
            case 962:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1024:
                element = new StringValueElement4(tag, parseContext);
                break;
            case 1025:
                element = new MathParagraphElement(tag, parseContext);
                break;
            case 1026:
                element = new ValAttrHandler2(tag, parseContext);
                break;
            case 1027:
                element = new ValAttributeHandler(tag, parseContext);
                break;
            case 1030:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1031:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1034:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1035:
                element = new UriHandler(tag, parseContext);
                break;
            case 1036:
                element = new ListChildHandler(tag, parseContext);
                break;
            case 1040:
                element = new ChildRelHandler(tag, parseContext);
                break;
            case 1048:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1078:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1079:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1081:
                element = new ValueNode(tag, parseContext);
                break;
            case 1089:
                element = new MmsPartVisitor(tag, parseContext);
                break;
            case 1120:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1140:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1142:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1148:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1164:
                element = new IntValueElement(tag, parseContext);
                break;
            case 1165:
                element = new IntValueElement(tag, parseContext);
                break;
            case 1197:
                element = new StyleValueElement(tag, parseContext);
                break;
            case 1211:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1213:
                element = new ValueElement2(tag, parseContext);
                break;
            case 1214:
                element = new ValueAttr(tag, parseContext);
                break;
            case 1227:
                element = new TableStyleInfoHandler(tag, parseContext);
                break;
            case 1236:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1251:
                element = new Element1251Handler(tag, parseContext);
                break;
            case 1278:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1302:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1306:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1336:
                element = new ValAttributeHandler4(tag, parseContext);
                break;
            case 1345:
                element = new Workbook(tag, parseContext);
                break;
            case 1352:
                element = new Element1352Handler(tag, parseContext);
                break;
            case 1353:
                element = new ValueElement6(tag, parseContext);
                break;
            case 1354:
                element = new ValElement5(tag, parseContext);
                break;
            case 1355:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1370:
                element = new RelationshipReference(tag, parseContext);
                break;
            case 1371:
                element = new VmlGroupElement(tag, parseContext);
                break;
            case 1372:
                element = new Element1372Handler(tag, parseContext);
                break;
            case 1373:
                element = new Element1373Handler(tag, parseContext);
                break;
            case 1386:
                element = new Element1386Handler(tag, parseContext);
                break;
            case 1387:
                element = new Element1387Handler(tag, parseContext);
                break;
            case 1416:
                element = new Element1416Handler(tag, parseContext);
                break;
            case 1427:
                element = new Element1427Handler(tag, parseContext);
                break;
            case 1450:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1451:
                element = new ValueElement7(tag, parseContext);
                break;
            case 1452:
                element = new XmlValueElement2(tag, parseContext);
                break;
            case 1453:
                element = new Element1453Handler(tag, parseContext);
                break;
            case 1454:
                element = new Element1454Handler(tag, parseContext);
                break;
            case 1464:
                element = new ComponentAttacher(tag, parseContext);
                break;
            case 1475:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1496:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1498:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1499:
                element = new ValueElement7(tag, parseContext);
                break;
            case 1500:
                element = new XmlValueElement2(tag, parseContext);
                break;
            case 1501:
                element = new Element1453Handler(tag, parseContext);
                break;
            case 1502:
                element = new Info(tag, parseContext);
                break;
            case 1525:
                element = new ItemGroup(tag, parseContext);
                break;
            case 1526:
                element = new Element1526Handler(tag, parseContext);
                break;
            case 1529:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1544:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1551:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1577:
                element = new Element1577Handler(tag, parseContext);
                break;
            case 1578:
                element = new FormatCodeHandler(tag, parseContext);
                break;
            case 1582:
                element = new Element1577Handler(tag, parseContext);
                break;
            case 1585:
                element = new Element1585Handler(tag, parseContext);
                break;
            case 1610:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1611:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1614:
                element = new Element1614Handler(tag, parseContext);
                break;
            case 1615:
                element = new Element1615Handler(tag, parseContext);
                break;
            case 1630:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1632:
                element = new ValueAttributeHandler(tag, parseContext);
                break;
            case 1644:
                element = new ByteValue(tag, parseContext);
                break;
            case 1645:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1659:
                element = new Element1659Handler(tag, parseContext);
                break;
            case 1661:
                element = new Element1661Handler(tag, parseContext);
                break;
            case 1677:
                element = new Element1677Handler(tag, parseContext);
                break;
            case 1683:
                element = new ValueElement3(tag, parseContext);
                break;
            case 1698:
                element = new Element1698Handler(tag, parseContext);
                break;
            case 1699:
                element = new Element1699Handler(tag, parseContext);
                break;
            case 1700:
                element = new DoubleValueHandler(tag, parseContext);
                break;
            case 1702:
                element = new ItemList2(tag, parseContext);
                break;
            case 1703:
                element = new Element1703Handler(tag, parseContext);
                break;
            case 1714:
                element = new Element1714Handler(tag, parseContext);
                break;
            case 1715:
                element = new RunCollector(tag, parseContext);
                break;
            case 1720:
                element = new ChildListHandler(tag, parseContext);
                break;
            case 1728:
                element = new BlockContainer2(tag, parseContext);
                break;
            case 1729:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1730:
                element = new Info(tag, parseContext);
                break;
            case 1754:
                element = new ContentMarkerElement(tag, parseContext);
                break;
            case 1764:
                element = new IgnoredChildFilter(tag, parseContext);
                break;
            case 1771:
                element = new IdxElementHandler(tag, parseContext);
                break;
            case 1772:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1793:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1807:
                element = new RangeAndParagraphListElement(tag, parseContext);
                break;
            case 1808:
                element = new ValAttrElement2(tag, parseContext);
                break;
            case 1858:
                element = new GradientRef(tag, parseContext);
                break;
            case 1869:
                element = new SimpleValueParser(tag, parseContext);
                break;
            case 1870:
                element = new PlainValElement(tag, parseContext);
                break;
            case 1876:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1924:
                element = new Element1924Handler(tag, parseContext);
                break;
            case 1925:
                element = new ContainerElement(tag, parseContext);
                break;
            case 1926:
                element = new ValAttributeParser(tag, parseContext);
                break;
            case 1944:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1945:
                element = new ValueElementHandler(tag, parseContext);
                break;
            case 1950:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1953:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1955:
                element = new DocumentNode(tag, parseContext);
                break;
            case 1956:
                element = new TagSkipFilter(tag, parseContext);
                break;
            case 1957:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1965:
                element = new ValAttributeHandler3(tag, parseContext);
                break;
            case 1989:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1990:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1991:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1993:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1994:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1995:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1996:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1997:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1998:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1999:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2001:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2002:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2003:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2008:
                element = new MmsPartVisitor(tag, parseContext);
                break;
            case 2014:
                element = new ShortValueElement(tag, parseContext);
                break;
            case 2016:
                element = new XmlValueHandler(tag, parseContext);
                break;
            case 2042:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2065:
                element = new Bounds3(tag, parseContext);
                break;
            case 2079:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2080:
                element = new Element2080Handler(tag, parseContext);
                break;
            case 2103:
                element = new Element2103Handler(tag, parseContext);
                break;
            case 2108:
                element = new RecordCollector(tag, parseContext);
                break;
            case 2109:
                element = new RecordCollector(tag, parseContext);
                break;
            case 2110:
                element = new PrinterInfoMessage(tag, parseContext);
                break;
            case 2125:
                element = new ShortValueHandler(tag, parseContext);
                break;
            case 2158:
                element = new DataRecordReader(tag, parseContext);
                break;
            case 2159:
                element = new ItemTableHandler(tag, parseContext);
                break;
            case 2166:
                element = new ValueHandler(tag, parseContext);
                break;
            case 2250:
                element = new LongValueElement(tag, parseContext);
                break;
            case 2251:
                element = new XmlValueElement(tag, parseContext);
                break;
            case 2252:
                element = new Element2252Handler(tag, parseContext);
                break;
            case 2253:
                element = new Element2252Handler(tag, parseContext);
                break;
            case 2258:
                element = new PrintNode(tag, parseContext);
                break;
            case 2285:
                element = new ObjectTagFilter(tag, parseContext);
                break;
            case 2286:
                element = new FilteringRecorder(tag, parseContext);
                break;
            case 2287:
                element = new ValueElementHandler2(tag, parseContext);
                break;
            case 2292:
                element = new ResourceEntry(tag, parseContext);
                break;
            case 2299:
                element = new GradientRef(tag, parseContext);
                break;
            case 2326:
                element = new SkipTagNode(tag, parseContext);
                break;
            case 2329:
                element = new Element2329Handler(tag, parseContext);
                break;
            case 2342:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2343:
                element = new Element2343Handler(tag, parseContext);
                break;
            case 2346:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2349:
                element = new Info(tag, parseContext);
                break;
            case 2350:
                element = new Element2350Handler(tag, parseContext);
                break;
            case 2358:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2368:
                element = new Element2368Handler(tag, parseContext);
                break;
            case 2374:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2377:
                element = new ValueElement2(tag, parseContext);
                break;
            case 2397:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2419:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2420:
                element = new ValueElement2(tag, parseContext);
                break;
            case 2421:
                element = new Metadata(tag, parseContext);
                break;
            case 2427:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2428:
                element = new ValueElement2(tag, parseContext);
                break;
            case 2429:
                element = new Info(tag, parseContext);
                break;
            // Any type without a case yields null rather than a generic element, so callers must
            // check the result before use.
            default:
                element = null;
                break;
        }
        return element;
    }
}
