/*
 * Combines per-object inflate bookkeeping with static tables that build element handlers. The
 * instance fields hold input and output arrays, offsets, byte counts and three helper objects.
 * initInflater creates the InflateState that decodeBlock passes this object to, inflateStream
 * passes it to the Window in source, and flushOutput moves the Window's pending bytes into data
 * while keeping offsets and totals in step. createHandler is the public entry to the tables: it
 * picks a builder or inline switch by kind, reads one ParseContext accessor and returns a new
 * handler or null. Small helpers parse boolean strings and write Roman numerals.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed and no table here can be overridden. The static builders take
 * all their input from their two arguments and build a fresh handler on each call. The instance
 * fields form the working state of one inflate sequence: flushOutput changes them in place, and
 * decodeBlock and inflateStream hand the whole object to InflateState.inflate and Window.process.
 */
public final class NodeFactory {
    /**
     * flushOutput takes its input from source.inputBuffer, source.readOffset and source.available,
     * not from this array or from the readOffset and available fields below. Filling this array or
     * changing those two fields therefore has no effect on what flushOutput copies into data.
     */
    public byte[] inputBuffer;

    public int readOffset;
    /**
     * Index in data where flushOutput writes its next byte. flushOutput only adds the count it
     * copied and never lowers it, so a caller that starts over at the front of data has to set it
     * back itself, together with outputRemaining.
     */
    public int writeOffset;
    public int available;

    /**
     * Kept as long so these running totals do not wrap after 2,147,483,647 bytes as an int would.
     * flushOutput adds every byte it copies to totalOut; it does not touch totalIn.
     */
    public long totalIn;
    public long totalOut;
    public String message;

    /**
     * Built when the object is created. source and table, by contrast, start as null, and
     * decodeBlock and inflateStream test those two for null and return -2 until they are set.
     */
    Buffer2 buffer = new Buffer2();
    /**
     * The Window that flushOutput drains and that inflateStream calls process on. flushOutput
     * dereferences it without a null check, so it has to be set before flushOutput runs;
     * initInflater does not set it.
     */
    Window source;
    /**
     * initInflater assigns a new one on every call. decodeBlock only tests it for null; the work
     * itself goes through the static InflateState.inflate, which receives this whole object rather
     * than this field.
     */
    InflateState table;

    /**
     * Destination array for flushOutput, written from writeOffset onward. It must hold at least
     * writeOffset plus the number of bytes copied. If it does not, System.arraycopy throws
     * IndexOutOfBoundsException before any counter changes.
     */
    public byte[] data;
    /**
     * Free room left in data. flushOutput copies no more than this and subtracts what it copied.
     * Once it reaches 0, each later flush returns at once until the caller raises it again.
     */
    public int outputRemaining;

    public long checksumValue;

    /**
     * Creates a new InflateState and stores it in table before calling init, so by the time init
     * runs, table already points at the new object. A second call discards the first state. The
     * value 15 goes to init unchanged, and the int that init returns becomes the result of this
     * method.
     */
    public final int initInflater() {
        table = new InflateState();
        return this.table.init(this, 15);
    }

    /**
     * If initInflater has not run yet, this returns -2 and does nothing else. Otherwise the static
     * InflateState.inflate receives the whole object, not table alone, together with flush, and
     * its int result is returned as is.
     */
    public final int decodeBlock(int flush) {
        if (this.table == null) {
            return -2;
        } else {
            return InflateState.inflate(this, flush);
        }
    }

    /**
     * Guarded like decodeBlock, but on source instead of table. A null Window gives -2; otherwise
     * source.process gets this object and flush, and its result is returned. Calling initInflater
     * does not satisfy this guard, because initInflater sets table only.
     */
    public final int inflateStream(int flush) {
        return this.source == null ? -2 : this.source.process(this, flush);
    }

    // Copies as many pending bytes of the source buffer as fit into the output buffer.
    final void flushOutput() {
        // The copy count is the smaller of the Window's pending bytes and the free room in data.
        // With 10 pending and 4 free, i is 4; with 3 pending and 4 free, i is 3.
        int i = this.source.available;
        if (i > this.outputRemaining)
            i = this.outputRemaining;
        // Returns before any field changes when nothing is pending or data has no room, so
        // repeated calls in that state leave every counter as it was.
        if (i == 0)
            return;

        // Prints the two array lengths, the two start offsets and the count, then the free room,
        // whenever a start offset is at or past its array's end or the copy would run past either
        // array. Printing is all this block does; control goes on to the arraycopy in every case.
        if (this.source.inputBuffer.length <= this.source.readOffset || data.length <= writeOffset || source.inputBuffer.length < source.readOffset + i || data.length < writeOffset + i) {
            System.out.println("" + source.inputBuffer.length + ", " + source.readOffset + ", " + data.length + ", " + writeOffset + ", " + i);
            System.out.println("avail_out=" + outputRemaining);
        }
        // System.arraycopy throws IndexOutOfBoundsException for an out-of-range copy. Because it
        // runs before the updates below, a failed copy leaves every offset and total unchanged.
        System.arraycopy(this.source.inputBuffer, this.source.readOffset, data, writeOffset, i);
        // The five updates keep the counters balanced. Both offsets move forward by i, totalOut
        // grows by i, and outputRemaining and the Window's available count each drop by i.
        // Continuing the example, 10 pending and 4 free end as 6 pending, 0 free, and writeOffset
        // 4 higher.
        writeOffset += i;
        source.readOffset += i;
        totalOut += i;
        outputRemaining -= i;
        source.available -= i;
        // When the Window is emptied, its read offset goes back to 0, so the next bytes it
        // receives are read from the start of its array. While bytes remain, the offset stays
        // where this copy stopped.
        if (source.available == 0) {
            source.readOffset = 0;
        }
    }

    /**
     * One greedy step of appendRoman. It appends symbol once for each whole step contained in
     * value and returns what is left: with value 2024 and step 1000 it appends "M" twice and
     * returns 24. A value below step, including 0 or a negative number, appends nothing and comes
     * back unchanged. appendRoman passes only positive constant steps.
     */
    private static int appendRepeated(int value, StringBuffer buffer, int step, String symbol) {
        for( ;value >= step; value -= step ) {
            buffer.append(symbol);
        }

        return value;
    }

    /**
     * Exactly three spellings count as true: "1" compared case-sensitively, and "true" and "t" in
     * any letter case, so "TRUE" and "T" pass. "yes", "0", " 1" with a leading space, and the
     * empty string all give false. A null argument throws NullPointerException from the first
     * equals call.
     */
    public static boolean isTrueString(String text) {
        return text.equals("1") || text.equalsIgnoreCase("true") || text.equalsIgnoreCase("t");
    }

    /**
     * Builds a new Boolean on each call rather than returning Boolean.TRUE or Boolean.FALSE. Two
     * results with the same value are therefore equal under equals but not identical under ==.
     * Null input throws, just as it does in isTrueString.
     */
    public static Boolean toBooleanObject(String text) {
        return new Boolean(isTrueString(text));
    }

    /**
     * Appends value as a Roman numeral to buffer and returns that same buffer, so earlier contents
     * stay in front: appending 9 to a buffer holding "p" leaves "pIX". Thirteen steps run from
     * 1000 down to 1, with the subtractive values 900, 400, 90, 40, 9 and 4 between them. Tracing
     * 1994: M leaves 994, CM leaves 94, XC leaves 4 and IV leaves 0, giving "MCMXCIV". There is no
     * upper limit, so 4000 gives "MMMM"; 0 and negative values append nothing.
     */
    public static StringBuffer appendRoman(int value, StringBuffer buffer) {
        // The descending order of steps is what makes the greedy walk produce standard numerals.
        // If the 900 step came after the 500 step, 900 would come out as "DCD" instead of "CM".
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
     * Starts from an empty StringBuffer, so toRomanString(9) is "IX", toRomanString(3999) is
     * "MMMCMXCIX" and toRomanString(0) is the empty string.
     */
    public static String toRomanString(int value) {
        StringBuffer buffer = appendRoman(value, new StringBuffer());
        return buffer.toString();
    }

    // Creates the handler for the element type of the context; null for types not handled here.
    private static ElementHandler createReader(int tag, ParseContext parseContext) {
        // Typed as XmlElement2, so every class constructed below must be XmlElement2 or a subclass
        // of it for the assignments to compile. The method then returns it as an ElementHandler.
        XmlElement2 element;
        switch (parseContext.getType()) {
            // BooleanAttributeElement serves 416 to 418 and also 437, 448, 449, 571, 651, 817,
            // 833, 864, 885, 886, 1142, 1306, 1544, 1551, 1645, 1729, 1793, 1876, 1950, 1989 to
            // 1991, 1993 to 1999, 2001 to 2003, 2042, 2342, 2358 and 2397. A change to how it is
            // constructed reaches every one of these ids.
            case 416:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 417:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 418:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            // Chart classes come in pairs, with the 3D class one id below the flat one: 421
            // Area3DChart and 422 AreaChart, 469 Bar3DChart and 470 BarChart, 1386 Line3DChart and
            // 1387 LineChart, and 1702 Pie3DChartElement and 1703 PieChart. Surface3DChart at 2158
            // has no such partner, since 2159 builds plain XmlElement2.
            case 421:
                element = new Area3DChart(tag, parseContext);
                break;
            case 422:
                element = new AreaChart(tag, parseContext);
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
            // LongValueElement serves 453 and also 759, 1034, 1120, 1278, 1630, 1772, 1944 and
            // 2250. Built with the same tag, these ids differ from one another only through the
            // context each element receives.
            case 453:
                element = new LongValueElement(tag, parseContext);
                break;
            case 454:
                element = new CtElement(tag, parseContext);
                break;
            case 457:
                element = new ChartSurfaceElement(tag, parseContext);
                break;
            // DoubleValue covers 460, 762, 785, 1148, 1211, 1302, 1475, 1496, 2079, 2374, 2419 and
            // 2427. Several of these sit just before a LayoutModeElement id.
            case 460:
                element = new DoubleValue(tag, parseContext);
                break;
            // 466 and 467 share the base class with many later ids in this table, such as 760,
            // 1030, 1529 and 2368. Those elements, all built with tag 1, can differ only through
            // the context they receive.
            case 466:
                element = new XmlElement2(tag, parseContext);
                break;
            case 467:
                element = new XmlElement2(tag, parseContext);
                break;
            case 469:
                element = new Bar3DChart(tag, parseContext);
                break;
            case 470:
                element = new BarChart(tag, parseContext);
                break;
            case 471:
                element = new BarDirection(tag, parseContext);
                break;
            // TimeUnitElement serves 474 here and, further down, 1452 and 1500 inside the two
            // parallel runs that begin at 1450 and 1498.
            case 474:
                element = new TimeUnitElement(tag, parseContext);
                break;
            case 571:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 572:
                element = new BubbleChartElement(tag, parseContext);
                break;
            case 573:
                element = new BubbleScaleElement(tag, parseContext);
                break;
            case 574:
                element = new Info(tag, parseContext);
                break;
            case 575:
                element = new BuiltInUnitElement(tag, parseContext);
                break;
            // AxisDataSourceElement covers 619 and 2421, and RelationshipReference, two cases
            // below, covers 648 and 1370. Each pair shares one class despite the distance between
            // the ids.
            case 619:
                element = new AxisDataSourceElement(tag, parseContext);
                break;
            case 620:
                element = new CategoryAxis(tag, parseContext);
                break;
            case 648:
                element = new RelationshipReference(tag, parseContext);
                break;
            case 651:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 653:
                element = new ChartSpaceElement(tag, parseContext);
                break;
            // 679 builds ColorMappingElement here. createPart instead gives tag code 679
            // SlideColorMapOverrideElement and builds ColorMappingElement for 678, and
            // createByType does the same for 0x2A6, which is 678. Numbers only mean something
            // within their own table.
            case 679:
                element = new ColorMappingElement(tag, parseContext);
                break;
            case 759:
                element = new LongValueElement(tag, parseContext);
                break;
            case 760:
                element = new XmlElement2(tag, parseContext);
                break;
            case 761:
                element = new CrossesElement(tag, parseContext);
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
                element = new DataLabelElement(tag, parseContext);
                break;
            case 812:
                element = new DataLabelPositionElement(tag, parseContext);
                break;
            case 813:
                element = new DataLabels(tag, parseContext);
                break;
            case 815:
                element = new ChartDataPointElement(tag, parseContext);
                break;
            case 816:
                element = new XmlElement2(tag, parseContext);
                break;
            case 817:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 833:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 835:
                element = new DateAxis(tag, parseContext);
                break;
            case 864:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 867:
                element = new DepthPercentElement(tag, parseContext);
                break;
            case 883:
                element = new DisplayBlanksAsElement(tag, parseContext);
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
                element = new DisplayUnitsLabelElement(tag, parseContext);
                break;
            case 951:
                element = new DoughnutChartElement(tag, parseContext);
                break;
            case 954:
                element = new XmlElement2(tag, parseContext);
                break;
            // PropertyHolder is built for 962, 1236, 1355, 1450, 1498 and 1957, so six separate
            // ids share one class in this table.
            case 962:
                element = new PropertyHolder(tag, parseContext);
                break;
            // 1024 to 1027 build four different classes on consecutive ids: ModifierElement,
            // ErrorBarsElement, ErrorBarDirectionElement and ValAttributeHandler.
            case 1024:
                element = new ModifierElement(tag, parseContext);
                break;
            case 1025:
                element = new ErrorBarsElement(tag, parseContext);
                break;
            case 1026:
                element = new ErrorBarDirectionElement(tag, parseContext);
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
            // 1035 and 1036 show how numbers are local to each table. Here they give UriHandler
            // and ListChildHandler. Elsewhere 1035 gives ExtentElement under kinds 2 and 7, 1036
            // gives ExtensionList under kind 36, createPart gives UriAttrHandler and
            // ModAttrHandler, and createElement2 gives ExtensionUriElement and ExtensionUriList.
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
                element = new ChartSurfaceElement(tag, parseContext);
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
            // IntValueElement appears for 1164 and 1165 and for no other id in this table.
            case 1164:
                element = new IntValueElement(tag, parseContext);
                break;
            case 1165:
                element = new IntValueElement(tag, parseContext);
                break;
            case 1197:
                element = new StyleValueElement(tag, parseContext);
                break;
            // 1211 (DoubleValue) and 1213 (LayoutModeElement) start a pattern repeated at 2374 and
            // 2377, 2419 and 2420, and 2427 and 2428: a DoubleValue id followed closely by a
            // LayoutModeElement id. Those four are the only LayoutModeElement ids in this table.
            case 1211:
                element = new DoubleValue(tag, parseContext);
                break;
            case 1213:
                element = new LayoutModeElement(tag, parseContext);
                break;
            case 1214:
                element = new ValueAttr(tag, parseContext);
                break;
            // 1227 builds ChartHeaderFooterHandler here, while createElement2 builds
            // HeaderFooterSettings for the same code and createPart uses 1235 for
            // HeaderFooterHandler.
            case 1227:
                element = new ChartHeaderFooterHandler(tag, parseContext);
                break;
            case 1236:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1251:
                element = new XmlElement2(tag, parseContext);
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
            // 1336 builds ChartLanguageElement in this table but Lang in createNode, which also
            // builds Lang for 2247.
            case 1336:
                element = new ChartLanguageElement(tag, parseContext);
                break;
            case 1345:
                element = new ChartLayoutElement(tag, parseContext);
                break;
            case 1352:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1353:
                element = new LabelAlignElement(tag, parseContext);
                break;
            case 1354:
                element = new LabelOffsetElement(tag, parseContext);
                break;
            case 1355:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1370:
                element = new RelationshipReference(tag, parseContext);
                break;
            case 1371:
                element = new LegendElement(tag, parseContext);
                break;
            case 1372:
                element = new LegendEntryElement(tag, parseContext);
                break;
            case 1373:
                element = new LegendPositionElement(tag, parseContext);
                break;
            case 1386:
                element = new Line3DChart(tag, parseContext);
                break;
            case 1387:
                element = new LineChart(tag, parseContext);
                break;
            case 1416:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1427:
                element = new ItemElement(tag, parseContext);
                break;
            // 1450 to 1453 and 1498 to 1501 build the same four classes in the same order:
            // PropertyHolder, TickMarkElement, TimeUnitElement and AxisUnitElement. The second run
            // then continues with Info at 1502. Moving a class in one run leaves the two runs out
            // of step.
            case 1450:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1451:
                element = new TickMarkElement(tag, parseContext);
                break;
            case 1452:
                element = new TimeUnitElement(tag, parseContext);
                break;
            case 1453:
                element = new AxisUnitElement(tag, parseContext);
                break;
            case 1454:
                element = new ManualLayoutElement(tag, parseContext);
                break;
            case 1464:
                element = new SeriesMarkerElement(tag, parseContext);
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
                element = new TickMarkElement(tag, parseContext);
                break;
            case 1500:
                element = new TimeUnitElement(tag, parseContext);
                break;
            case 1501:
                element = new AxisUnitElement(tag, parseContext);
                break;
            case 1502:
                element = new Info(tag, parseContext);
                break;
            case 1525:
                element = new ItemGroup(tag, parseContext);
                break;
            case 1526:
                element = new XmlElement2(tag, parseContext);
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
                element = new XmlElement2(tag, parseContext);
                break;
            case 1578:
                element = new FormatCodeHandler(tag, parseContext);
                break;
            case 1582:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1585:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1610:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1611:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1614:
                element = new OfPieChart(tag, parseContext);
                break;
            case 1615:
                element = new XmlElement2(tag, parseContext);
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
                element = new XmlElement2(tag, parseContext);
                break;
            case 1661:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1677:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1683:
                element = new PerspectiveElement(tag, parseContext);
                break;
            case 1698:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1699:
                element = new XmlElement2(tag, parseContext);
                break;
            case 1700:
                element = new DoubleValueHandler(tag, parseContext);
                break;
            case 1702:
                element = new Pie3DChartElement(tag, parseContext);
                break;
            case 1703:
                element = new PieChart(tag, parseContext);
                break;
            case 1714:
                element = new RunElement(tag, parseContext);
                break;
            case 1715:
                element = new PivotFormatsElement(tag, parseContext);
                break;
            case 1720:
                element = new ChildListHandler(tag, parseContext);
                break;
            case 1728:
                element = new PlotAreaElement(tag, parseContext);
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
                element = new ChartPointElement(tag, parseContext);
                break;
            case 1772:
                element = new LongValueElement(tag, parseContext);
                break;
            case 1793:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 1807:
                element = new RadarChart(tag, parseContext);
                break;
            case 1808:
                element = new RadarStyleElement(tag, parseContext);
                break;
            case 1858:
                element = new TextBodyElement(tag, parseContext);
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
                element = new AxisScalingElement(tag, parseContext);
                break;
            case 1925:
                element = new ScatterChart(tag, parseContext);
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
                element = new ChartSeriesElement(tag, parseContext);
                break;
            case 1956:
                element = new TagSkipFilter(tag, parseContext);
                break;
            case 1957:
                element = new PropertyHolder(tag, parseContext);
                break;
            case 1965:
                element = new BarShapeElement(tag, parseContext);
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
                element = new ChartSurfaceElement(tag, parseContext);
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
                element = new ShapePropertiesElement(tag, parseContext);
                break;
            case 2079:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2080:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2103:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2108:
                element = new RecordCollector(tag, parseContext);
                break;
            case 2109:
                element = new RecordCollector(tag, parseContext);
                break;
            case 2110:
                element = new StringReferenceElement(tag, parseContext);
                break;
            case 2125:
                element = new ShortValueHandler(tag, parseContext);
                break;
            case 2158:
                element = new Surface3DChart(tag, parseContext);
                break;
            case 2159:
                element = new XmlElement2(tag, parseContext);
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
                element = new XmlElement2(tag, parseContext);
                break;
            case 2253:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2258:
                element = new ChartTitleElement(tag, parseContext);
                break;
            case 2285:
                element = new TrendlineElement(tag, parseContext);
                break;
            case 2286:
                element = new TrendlineLabelElement(tag, parseContext);
                break;
            case 2287:
                element = new TrendlineTypeElement(tag, parseContext);
                break;
            case 2292:
                element = new SeriesTextElement(tag, parseContext);
                break;
            case 2299:
                element = new TextBodyElement(tag, parseContext);
                break;
            case 2326:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2329:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2342:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2343:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2346:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2349:
                element = new Info(tag, parseContext);
                break;
            case 2350:
                element = new ValueAxis(tag, parseContext);
                break;
            case 2358:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2368:
                element = new XmlElement2(tag, parseContext);
                break;
            case 2374:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2377:
                element = new LayoutModeElement(tag, parseContext);
                break;
            case 2397:
                element = new BooleanAttributeElement(tag, parseContext);
                break;
            case 2419:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2420:
                element = new LayoutModeElement(tag, parseContext);
                break;
            case 2421:
                element = new AxisDataSourceElement(tag, parseContext);
                break;
            case 2427:
                element = new DoubleValue(tag, parseContext);
                break;
            case 2428:
                element = new LayoutModeElement(tag, parseContext);
                break;
            case 2429:
                element = new Info(tag, parseContext);
                break;
            default:
                element = null;
                break;
        }
        return element;
    }

    /**
     * Two-level lookup: the kind code picks a table, then the element id from the context picks
     * the handler within it. Ids only mean something alongside their kind, because the same id can
     * map to different classes under different kinds. For example, 1594 gives XmlElement2 under
     * kind 2, ExcludedTagsSixB under kind 6, DrawingNonVisualPicturePropertiesElement under kind 7 and is not listed under kind
     * 36. Kinds with their own builder method pass the context through without reading the id
     * here.
     */
    public static ElementHandler createHandler(int kind, ParseContext dr) {
        switch (kind) {
            case 0: return createByType(kind, dr);
            case 1: return createReader(kind, dr);
            case 3:
                switch (dr.getElementId()) {
                    case 1369: return new XmlElement2(kind, dr);
                }
                break;
            case 4: return createChildNode(kind, dr);
            case 5:
                switch (dr.getElementId()) {
                    case 1415: return new LockedCanvasElement(kind, dr);
                }
                break;
            case 2:
                switch (dr.getElementId()) {
                    case 331: return new SkippingHandler(kind, dr);
                    case 514: return new ImageProperties(kind, dr);
                    case 583: return new ChildSkippingHandler(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 807: return new UserShape(kind, dr);
                    case 1035: return new ExtentElement(kind, dr);
                    // Ids 1154 and 2268 share a class within each table. Both give AnchorMarker
                    // here, and both give CellAnchorMarker under kind 7.
                    case 1154: return new AnchorMarker(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1177: return new XmlElement2(kind, dr);
                    case 1202: return new UserShapeGroup(kind, dr);
                    case 1204: return new GroupShapePropertiesElement(kind, dr);
                    case 1591: return new XmlElement2(kind, dr);
                    case 1592: return new XmlElement2(kind, dr);
                    case 1593: return new XmlElement2(kind, dr);
                    case 1594: return new XmlElement2(kind, dr);
                    case 1596: return new XmlElement2(kind, dr);
                    case 1694: return new UserShape(kind, dr);
                    case 1836: return new UserShapeAnchor(kind, dr);
                    case 2060: return new UserShape(kind, dr);
                    case 2065: return new ShapePropertiesElement(kind, dr);
                    case 2125: return new ShapeStyleElement(kind, dr);
                    case 2268: return new AnchorMarker(kind, dr);
                    case 2293: return new TextBodyElement(kind, dr);
                    case 2419: return new XmlElement2(kind, dr);
                    case 2423: return new ShapeTransform(kind, dr);
                    case 2427: return new XmlElement2(kind, dr);
                }
                break;
            case 6:
                switch (dr.getElementId()) {
                    case 514: return new ImageProperties(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 1594: return new ExcludedTagsSixB(kind, dr);
                    case 1694: return new GraphicDataPictureElement(kind, dr);
                    case 2065: return new ShapePropertiesElement(kind, dr);
                }
                break;
            case 7:
                switch (dr.getElementId()) {
                    case 332: return new AbsoluteAnchorElement(kind, dr);
                    case 514: return new ImageProperties(kind, dr);
                    case 583: return new ChildSkippingHandler(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 670: return new LocksPrintsHandler(kind, dr);
                    case 693: return new XmlElement2(kind, dr);
                    case 700: return new XmlElement2(kind, dr);
                    case 740: return new RelationRef(kind, dr);
                    case 807: return new DrawingConnectionShapeElement(kind, dr);
                    case 1035: return new ExtentElement(kind, dr);
                    case 1154: return new CellAnchorMarker(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1177: return new DrawingGraphicFrameElement(kind, dr);
                    case 1202: return new DrawingGroupShape(kind, dr);
                    case 1204: return new GroupShapePropertiesElement(kind, dr);
                    case 1591: return new ExcludedTagsSevenB(kind, dr);
                    case 1592: return new ExcludedTagsSevenC(kind, dr);
                    case 1593: return new ShapeStub(kind, dr);
                    case 1594: return new DrawingNonVisualPicturePropertiesElement(kind, dr);
                    case 1596: return new DrawingNonVisualShapePropertiesElement(kind, dr);
                    case 1627: return new OneCellAnchorElement(kind, dr);
                    case 1694: return new PictureShapeElement(kind, dr);
                    case 1732: return new PointElement(kind, dr);
                    case 1878: return new XmlElement2(kind, dr);
                    case 1884: return new XmlElement2(kind, dr);
                    case 2060: return new DrawingShapeElement(kind, dr);
                    case 2065: return new ShapePropertiesElement(kind, dr);
                    case 2125: return new ShapeStyleElement(kind, dr);
                    case 2268: return new CellAnchorMarker(kind, dr);
                    case 2291: return new TwoCellAnchor(kind, dr);
                    case 2293: return new TextBodyElement(kind, dr);
                    case 2418: return new WorksheetDrawingElement(kind, dr);
                    case 2423: return new ShapeTransform(kind, dr);
                }
                break;
            case 8:
                switch (dr.getElementId()) {
                    case 378: return new XmlElement2(kind, dr);
                    case 402: return new AnchorDrawing(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 942: return new NonVisualPropertiesHandler(kind, dr);
                    case 982: return new OffsetRect(kind, dr);
                    case 1038: return new ExtentElement(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1291: return new InlineDrawing(kind, dr);
                    case 1389: return new PointElement(kind, dr);
                    case 1733: return new XmlElement2(kind, dr);
                    case 1735: return new PosHorizontal(kind, dr);
                    case 1736: return new PosVertical(kind, dr);
                    case 2011: return new PointElement(kind, dr);
                    case 2100: return new PointElement(kind, dr);
                    case 2409: return new WrapNone(kind, dr);
                    case 2410: return new WrapPolygon(kind, dr);
                    case 2412: return new WrapSquare(kind, dr);
                    case 2413: return new WrapTight(kind, dr);
                    case 2414: return new WrapThrough(kind, dr);
                    case 2415: return new WrapTopAndBottom(kind, dr);
                }
                break;
            case 10: return createStandardNode(kind, dr);
            case 11: return createLegacyNode(kind, dr);
            case 12: return createExtendedNode(kind, dr);
            case 13: return createSpecialNode(kind, dr);
            case 14: return createLeafNode(kind, dr);
            case 16: return createElement(kind, dr);
            case 19: return createAltExtendedNode(kind, dr);
            case 20:
                switch (dr.getElementId()) {
                    case 115: return new ContentTypeHandler(kind, dr);
                    case 315: return new ChildrenElement(kind, dr);
                    case 44: return new DefaultContentTypeHandler(kind, dr);
                }
                break;
            case 21:
                switch (dr.getElementId()) {
                    case 622: return new XmlElement2(kind, dr);
                    case 741: return new XmlElement2(kind, dr);
                    case 757: return new XmlElement2(kind, dr);
                    case 758: return new XmlElement2(kind, dr);
                    case 869: return new XmlElement2(kind, dr);
                    case 1276: return new XmlElement2(kind, dr);
                    case 1329: return new LangContainer(kind, dr);
                    case 1337: return new XmlElement2(kind, dr);
                    case 1339: return new XmlElement2(kind, dr);
                    case 1340: return new TextNode(kind, dr);
                    case 1506: return new XmlElement2(kind, dr);
                    case 1850: return new XmlElement2(kind, dr);
                    case 2144: return new XmlElement2(kind, dr);
                    case 2258: return new XmlElement2(kind, dr);
                    case 2352: return new LangRootElement(kind, dr);
                    case 2360: return new XmlElement2(kind, dr);
                    case 750: return new XmlElement2(kind, dr);
                }
                break;
            case 22:
                switch (dr.getElementId()) {
                    case 67: return new XmlElement2(kind, dr);
                    case 218: return new XmlElement2(kind, dr);
                    case 220: return new SourceTypeHandler(kind, dr);
                    case 235: return new XmlElement2(kind, dr);
                    case 322: return new XmlElement2(kind, dr);
                    case 2352: return new XmlElement2(kind, dr);
                }
                break;
            case 23:
                switch (dr.getElementId()) {
                    case 217: return new RelationshipElement(kind, dr);
                    case 219: return new RelationshipsElement(kind, dr);
                    case 2352: return new XmlElement2(kind, dr);
                }
                break;
            case 24: return createPart(kind, dr);
            case 25: return createTypedElement(kind, dr);
            case 26: return createSpecialElement(kind, dr);
            case 27: return createExtraPart(kind, dr);
            case 28: return createElement2(kind, dr);
            case 29:
                switch (dr.getElementId()) {
                    case 26: return new ValueListElement(kind, dr);
                    case 403: return new AnchorLockElement(kind, dr);
                    case 419: return new VmlShape(kind, dr);
                    case 459: return new VmlBackgroundElement(kind, dr);
                    case 542: return new VmlBorderElement(kind, dr);
                    // Ids 542, 543, 544 and 548 build VmlBorderElement; 545 to 547 are not listed and
                    // return null.
                    case 543: return new VmlBorderElement(kind, dr);
                    case 544: return new VmlBorderElement(kind, dr);
                    case 548: return new VmlBorderElement(kind, dr);
                    case 549: return new StrokeElement(kind, dr);
                    case 609: return new CalloutElement(kind, dr);
                    case 671: return new OfficeInfoElement(kind, dr);
                    case 711: return new StrokeElement(kind, dr);
                    case 724: return new ExtensionElement(kind, dr);
                    case 767: return new XmlElement2(kind, dr);
                    case 874: return new DiagramElement(kind, dr);
                    case 1023: return new EquationXmlElement(kind, dr);
                    case 1046: return new ThreeDStyleElement(kind, dr);
                    case 1048: return new VmlFormula(kind, dr);
                    case 1066: return new VmlFill(kind, dr);
                    case 1147: return new VmlFormulaListElement(kind, dr);
                    case 1189: return new VmlGroup(kind, dr);
                    case 1211: return new XmlElement2(kind, dr);
                    case 1216: return new XmlElement2(kind, dr);
                    case 1284: return new VmlShapeElement(kind, dr);
                    case 1285: return new VmlImageElement(kind, dr);
                    case 1289: return new AnnotationElement(kind, dr);
                    case 1318: return new IsCommentElement(kind, dr);
                    case 1356: return new StrokeElement(kind, dr);
                    case 1385: return new VmlLineElement(kind, dr);
                    case 1413: return new ShapeAttributesElement(kind, dr);
                    case 1642: return new VmlShapeHandler(kind, dr);
                    case 1671: return new VmlShapeOkHandler(kind, dr);
                    case 1731: return new VmlPolylineHandler(kind, dr);
                    case 1824: return new VmlRect(kind, dr);
                    case 1860: return new StrokeElement(kind, dr);
                    case 1877: return new VmlRoundRect(kind, dr);
                    case 1964: return new VmlShadow(kind, dr);
                    case 1965: return new VmlGenericShape(kind, dr);
                    case 1970: return new VmlShapeTypeDefinition(kind, dr);
                    case 2010: return new SignatureLineElement(kind, dr);
                    case 2017: return new TransformElement(kind, dr);
                    case 2123: return new VmlStroke(kind, dr);
                    case 2240: return new VmlTextboxElement(kind, dr);
                    case 2242: return new TextDataElement(kind, dr);
                    case 2243: return new VmlTextPathElement(kind, dr);
                    case 2269: return new StrokeElement(kind, dr);
                    case 2303: return new TextBoxContent(kind, dr);
                    case 2407: return new VmlWrapElement(kind, dr);
                }
                break;
            case 30:
                switch (dr.getElementId()) {
                    case 58: return new XmlElement2(kind, dr);
                    case 89: return new XmlElement2(kind, dr);
                    case 94: return new XmlElement2(kind, dr);
                    case 114: return new OleObjectElement(kind, dr);
                    case 549: return new StrokeElement(kind, dr);
                    case 609: return new CalloutElement(kind, dr);
                    case 671: return new OfficeInfoElement(kind, dr);
                    case 704: return new ShapeColorsElement(kind, dr);
                    case 705: return new ColorsElement(kind, dr);
                    case 711: return new StrokeElement(kind, dr);
                    case 724: return new ExtensionElement(kind, dr);
                    case 874: return new DiagramElement(kind, dr);
                    case 1018: return new RegroupEntryElement(kind, dr);
                    case 1023: return new EquationXmlElement(kind, dr);
                    case 1046: return new ThreeDStyleElement(kind, dr);
                    case 1066: return new VmlExtTypeElement(kind, dr);
                    case 1277: return new VmlDataElement(kind, dr);
                    case 1289: return new AnnotationElement(kind, dr);
                    case 1356: return new StrokeElement(kind, dr);
                    case 1413: return new ShapeAttributesElement(kind, dr);
                    case 1765: return new ConnectLocElement(kind, dr);
                    case 1790: return new ConnectLocListElement(kind, dr);
                    case 1831: return new ItemListElement(kind, dr);
                    case 1833: return new DiagramRelationElement(kind, dr);
                    case 1838: return new DiagramRelationTableElement(kind, dr);
                    case 1860: return new StrokeElement(kind, dr);
                    case 1902: return new ConnectorListElement(kind, dr);
                    case 1964: return new VmlShadow(kind, dr);
                    case 1968: return new VmlShapeDefaultsElement(kind, dr);
                    case 1969: return new ShapeLayoutElement(kind, dr);
                    case 2010: return new SignatureLineElement(kind, dr);
                    case 2017: return new TransformElement(kind, dr);
                    case 2123: return new VmlStroke(kind, dr);
                    case 2240: return new VmlTextboxElement(kind, dr);
                    case 2269: return new StrokeElement(kind, dr);
                }
                break;
            case 31:
                switch (dr.getElementId()) {
                    case 1318: return new IsCommentElement(kind, dr);
                    case 2242: return new TextDataElement(kind, dr);
                }
                break;
            case 32:
                switch (dr.getElementId()) {
                    // Nearly every id under kind 32 maps to the plain XmlElement2. The table still
                    // acts as an allow-list, because ids not listed here return null instead of
                    // falling back to XmlElement2. 26 is the only id mapped to another class,
                    // ValueListElement, as it is under kind 29.
                    case 1: return new XmlElement2(kind, dr);
                    case 2: return new XmlElement2(kind, dr);
                    case 4: return new XmlElement2(kind, dr);
                    case 9: return new XmlElement2(kind, dr);
                    case 10: return new XmlElement2(kind, dr);
                    case 11: return new XmlElement2(kind, dr);
                    case 12: return new XmlElement2(kind, dr);
                    case 17: return new XmlElement2(kind, dr);
                    case 18: return new XmlElement2(kind, dr);
                    case 19: return new XmlElement2(kind, dr);
                    case 24: return new XmlElement2(kind, dr);
                    case 26: return new ValueListElement(kind, dr);
                    case 27: return new XmlElement2(kind, dr);
                    case 28: return new XmlElement2(kind, dr);
                    case 29: return new XmlElement2(kind, dr);
                    case 40: return new XmlElement2(kind, dr);
                    case 44: return new XmlElement2(kind, dr);
                    case 45: return new XmlElement2(kind, dr);
                    case 49: return new XmlElement2(kind, dr);
                    case 50: return new XmlElement2(kind, dr);
                    case 53: return new XmlElement2(kind, dr);
                    case 54: return new XmlElement2(kind, dr);
                    case 55: return new XmlElement2(kind, dr);
                    case 60: return new XmlElement2(kind, dr);
                    case 61: return new XmlElement2(kind, dr);
                    case 62: return new XmlElement2(kind, dr);
                    case 63: return new XmlElement2(kind, dr);
                    case 64: return new XmlElement2(kind, dr);
                    case 65: return new XmlElement2(kind, dr);
                    case 66: return new XmlElement2(kind, dr);
                    case 71: return new XmlElement2(kind, dr);
                    case 73: return new XmlElement2(kind, dr);
                    case 76: return new XmlElement2(kind, dr);
                    case 84: return new XmlElement2(kind, dr);
                    case 86: return new XmlElement2(kind, dr);
                    case 91: return new XmlElement2(kind, dr);
                    case 92: return new XmlElement2(kind, dr);
                    case 93: return new XmlElement2(kind, dr);
                    case 99: return new XmlElement2(kind, dr);
                    case 100: return new XmlElement2(kind, dr);
                    case 103: return new XmlElement2(kind, dr);
                    case 106: return new XmlElement2(kind, dr);
                    case 107: return new XmlElement2(kind, dr);
                    case 108: return new XmlElement2(kind, dr);
                    case 110: return new XmlElement2(kind, dr);
                    case 111: return new XmlElement2(kind, dr);
                    case 116: return new XmlElement2(kind, dr);
                    case 208: return new XmlElement2(kind, dr);
                    case 214: return new XmlElement2(kind, dr);
                    case 222: return new XmlElement2(kind, dr);
                    case 223: return new XmlElement2(kind, dr);
                    case 226: return new XmlElement2(kind, dr);
                    case 227: return new XmlElement2(kind, dr);
                    case 228: return new XmlElement2(kind, dr);
                    case 229: return new XmlElement2(kind, dr);
                    case 230: return new XmlElement2(kind, dr);
                    case 231: return new XmlElement2(kind, dr);
                    case 232: return new XmlElement2(kind, dr);
                    case 236: return new XmlElement2(kind, dr);
                    case 306: return new XmlElement2(kind, dr);
                    case 307: return new XmlElement2(kind, dr);
                    case 316: return new XmlElement2(kind, dr);
                    case 318: return new XmlElement2(kind, dr);
                    case 319: return new XmlElement2(kind, dr);
                    case 320: return new XmlElement2(kind, dr);
                    case 321: return new XmlElement2(kind, dr);
                    case 324: return new XmlElement2(kind, dr);
                    case 326: return new XmlElement2(kind, dr);
                }
                break;
            case 33:
                switch (dr.getElementId()) {
                    case 403: return new AnchorLockElement(kind, dr);
                    case 542: return new VmlBorderElement(kind, dr);
                    case 543: return new VmlBorderElement(kind, dr);
                    case 544: return new VmlBorderElement(kind, dr);
                    case 548: return new VmlBorderElement(kind, dr);
                    case 2407: return new VmlWrapElement(kind, dr);
                }
                break;
            case 35: return createNode(kind, dr);
            case 36:
                switch (dr.getElementId()) {
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 824: return new DataModelExtension(kind, dr);
                    case 955: return new DiagramDrawingElement(kind, dr);
                    case 1036: return new ExtensionList(kind, dr);
                    // Ids 1202 and 2067 both build DiagramGroupShapeElement under kind 36.
                    case 1202: return new DiagramGroupShapeElement(kind, dr);
                    case 1204: return new GroupShapePropertiesElement(kind, dr);
                    case 1593: return new ModelExtras(kind, dr);
                    case 1596: return new DrawingShapeInfo(kind, dr);
                    case 2060: return new ShapeNode(kind, dr);
                    case 2065: return new ShapePropertiesElement(kind, dr);
                    case 2067: return new DiagramGroupShapeElement(kind, dr);
                    case 2125: return new ShapeStyleElement(kind, dr);
                    case 2293: return new TextBodyElement(kind, dr);
                    case 2302: return new ShapeTransform(kind, dr);
                }
                break;
            case 37:
                switch (dr.getElementId()) {
                    case 963: return new ValueNode(kind, dr);
                    case 964: return new ValueNode(kind, dr);
                    case 965: return new ValueNode(kind, dr);
                    case 966: return new ValueNode(kind, dr);
                    case 967: return new ValueNode(kind, dr);
                    case 1307: return new XmlElement2(kind, dr);
                    case 1718: return new XmlElement2(kind, dr);
                    case 2065: return new ShapePropertiesElement(kind, dr);
                    case 2125: return new XmlElement2(kind, dr);
                }
                break;
            default: return null;
        }
        return null;
    }

    /**
     * Create an element handler based on the element type of the context.
     *
     * @param index The element index passed on to the handler
     * @param context The parse context
     * @return A handler for the element, or null if the type has none
     */
    private static ElementHandler createChildNode(int index, ParseContext context) {
        XmlElement2 handler;

        // Use the element type to determine which handler to create
        switch (context.getElementType()) {

            case 368:
                handler = new ShapeAdjustElement(index, context);
                break;

            case 369:
                handler = new AdjustValueListElement(index, context);
                break;

            case 375:
                handler = new LayoutAlgorithmElement(index, context);
                break;

            case 407:
                handler = new AnimationLevelElement(index, context);
                break;

            case 409:
                handler = new AnimateOneElement(index, context);
                break;

            case 491:
                handler = new DiagramBackgroundElement(index, context);
                break;

            case 576:
                handler = new XmlElement2(index, context);
                break;

            case 619:
                handler = new PriorityEntry(index, context);
                break;

            case 621:
                handler = new CategoryListElement(index, context);
                break;

            case 641:
                handler = new XmlElement2(index, context);
                break;

            case 643:
                handler = new XmlElement2(index, context);
                break;

            case 663:
                handler = new DiagramChooseElement(index, context);
                break;

            case 676:
                handler = new UseDefaultElement(index, context);
                break;

            case 707:
                handler = new ColorsDefinitionElement(index, context);
                break;

            case 708:
                handler = new DiagramDefinitionHeaderElement(index, context);
                break;

            case 709:
                handler = new ColorsDefinitionHeaderListElement(index, context);
                break;

            case 736:
                handler = new LayoutConstraintElement(index, context);
                break;

            case 737:
                handler = new ConstraintList(index, context);
                break;

            case 805:
                handler = new DiagramConnectionElement(index, context);
                break;

            case 806:
                handler = new ConnectionList(index, context);
                break;

            case 823:
                handler = new DataModelElement(index, context);
                break;

            case 868:
                handler = new DiagramDescriptionElement(index, context);
                break;

            case 880:
                handler = new XmlElement2(index, context);
                break;

            case 980:
                handler = new DiagramColorListElement(index, context);
                break;

            case 990:
                handler = new DiagramElseElement(index, context);
                break;

            case 1036:
                handler = new ExtensionList(index, context);
                break;

            case 1067:
                handler = new DiagramColorListElement(index, context);
                break;

            case 1084:
                handler = new ZAttrElement(index, context);
                break;

            case 1135:
                handler = new DiagramForEachElement(index, context);
                break;

            case 1245:
                handler = new XmlElement2(index, context);
                break;

            case 1259:
                handler = new ColorTransformChildHandler(index, context);
                break;

            case 1279:
                handler = new DiagramIfElement(index, context);
                break;

            case 1346:
                handler = new DiagramLayoutInfo(index, context);
                break;

            case 1347:
                handler = new DiagramDefinitionHeaderElement(index, context);
                break;

            case 1348:
                handler = new XmlElement2(index, context);
                break;

            case 1349:
                handler = new LayoutNodeElement(index, context);
                break;

            case 1384:
                handler = new DiagramColorListElement(index, context);
                break;

            case 1631:
                handler = new XmlElement2(index, context);
                break;

            case 1668:
                handler = new TypedValueElement(index, context);
                break;

            case 1738:
                handler = new PropertySetElement(index, context);
                break;

            case 1740:
                handler = new XmlElement2(index, context);
                break;

            case 1741:
                handler = new PresentationOfElement(index, context);
                break;

            case 1766:
                handler = new PresetColorElement(index, context);
                break;

            case 1771:
                handler = new PresentationPointElement(index, context);
                break;

            case 1773:
                handler = new PointListElement(index, context);
                break;

            case 1834:
                handler = new RelIdsElement(index, context);
                break;

            case 1844:
                handler = new ResizeHandlesElement(index, context);
                break;

            case 1900:
                handler = new LayoutRuleElement(index, context);
                break;

            case 1901:
                handler = new LayoutRuleListElement(index, context);
                break;

            case 1912:
                handler = new UseDefaultElement(index, context);
                break;

            case 1929:
                handler = new XmlElement2(index, context);
                break;

            case 1935:
                handler = new SchemeColor(index, context);
                break;

            case 1937:
                handler = new XmlElement2(index, context);
                break;

            case 1965:
                handler = new LayoutShape(index, context);
                break;

            case 2061:
                handler = new Shape3DPropertiesElement(index, context);
                break;

            case 2065:
                handler = new ShapePropertiesElement(index, context);
                break;

            case 2084:
                handler = new XmlElement2(index, context);
                break;

            case 2125:
                handler = new ShapeStyleElement(index, context);
                break;

            case 2126:
                handler = new UseDefaultElement(index, context);
                break;

            case 2127:
                handler = new DiagramStyleDefinitionElement(index, context);
                break;

            case 2128:
                handler = new StyleDefinitionHeader(index, context);
                break;

            case 2129:
                handler = new StyleDefinitionHeaderListElement(index, context);
                break;

            case 2130:
                handler = new ColorsStyleLabelElement(index, context);
                break;

            case 2167:
                handler = new SystemColorElement(index, context);
                break;

            case 2170:
                handler = new TextBodyElement(index, context);
                break;

            case 2258:
                handler = new DiagramTitleElement(index, context);
                break;

            case 2295:
                handler = new DiagramColorListElement(index, context);
                break;

            case 2297:
                handler = new DiagramColorListElement(index, context);
                break;

            case 2298:
                handler = new DiagramColorListElement(index, context);
                break;

            case 2299:
                handler = new DiagramTextPropertiesElement(index, context);
                break;

            case 2356:
                handler = new XmlElement2(index, context);
                break;

            case 2393:
                handler = new DiagramWholeElement(index, context);
                break;

            default:
                handler = null;
                break;
        }

        return handler;
    }

    /** Returns the handler for the context's type id at the given position, or {@code null} for an unknown type. */
    private static ElementHandler createByType(final int position, final ParseContext context) {
        final XmlElement2 created;
        switch (context.getTypeId()) {
            // Each call builds a new instance, so no handler is shared or cached between calls.
            // Every constructor gets the same two arguments and never the id on its own. When one
            // class serves several ids, as DrawingColorElement does here and further down, any per-id
            // difference has to come from the context.
            case 0x152 -> created = new DrawingColorElement(position, context);
            case 0x153 -> created = new DrawingColorElement(position, context);
            case 0x154 -> created = new DrawingColorElement(position, context);
            case 0x155 -> created = new DrawingColorElement(position, context);
            case 0x156 -> created = new DrawingColorElement(position, context);
            case 0x157 -> created = new DrawingColorElement(position, context);
            case 0x158 -> created = new ListElement(position, context);
            case 0x159 -> created = new ListElement(position, context);
            case 0x15A -> created = new ListElement(position, context);
            case 0x15B -> created = new ListElement(position, context);
            case 0x15C -> created = new ListElement(position, context);
            case 0x15D -> created = new ListElement(position, context);
            case 0x15F -> created = new ListElement(position, context);
            case 0x160 -> created = new ListElement(position, context);
            case 0x161 -> created = new ListElement(position, context);
            case 0x162 -> created = new ListElement(position, context);
            case 0x163 -> created = new ListElement(position, context);
            case 0x164 -> created = new ListElement(position, context);
            case 0x165 -> created = new ListElement(position, context);
            case 0x166 -> created = new ListElement(position, context);
            case 0x167 -> created = new ListElement(position, context);
            case 0x168 -> created = new ListElement(position, context);
            case 0x169 -> created = new ListElement(position, context);
            case 0x16A -> created = new ListElement(position, context);
            case 0x174 -> created = new ElementListElement(position, context);
            case 0x175 -> created = new PolarAdjustHandleElement(position, context);
            case 0x176 -> created = new XyAdjustHandleElement(position, context);
            case 0x182 -> created = new ColorPercentTransform(position, context);
            case 0x183 -> created = new ThresholdHandler(position, context);
            case 0x184 -> created = new PassThroughHandler(position, context);
            case 0x185 -> created = new AlphaFloorElement(position, context);
            case 0x186 -> created = new ExcludedTagsZeroB(position, context);
            case 0x187 -> created = new EmptyValueElement(position, context);
            case 0x188 -> created = new AmountAttrHandler(position, context);
            case 0x189 -> created = new ValueAttrElement(position, context);
            case 0x18A -> created = new RadAttrHandler(position, context);
            case 0x18B -> created = new AttrAHandler(position, context);
            case 0x192 -> created = new XyzElement(position, context);
            case 0x1A3 -> created = new ListElement(position, context);
            case 0x1A4 -> created = new ArcElement(position, context);
            case 0x1C3 -> created = new FormulaListElement(position, context);
            case 0x1CA -> created = new ExcludedTagsZeroG(position, context);
            case 0x1CE -> created = new TableStyleRegionHandler(position, context);
            case 0x1CF -> created = new TableStyleRegionHandler(position, context);
            case 0x1D0 -> created = new TableStyleRegionHandler(position, context);
            case 0x1D1 -> created = new TableStyleRegionHandler(position, context);
            case 0x1E1 -> created = new ListElement(position, context);
            case 0x1E2 -> created = new ListElement(position, context);
            case 0x1E3 -> created = new ListElement(position, context);
            case 0x1E4 -> created = new ListElement(position, context);
            case 0x1E5 -> created = new ListElement(position, context);
            case 0x1E6 -> created = new ListElement(position, context);
            case 0x1E8 -> created = new BevelElement(position, context);
            case 0x1E9 -> created = new BevelElement(position, context);
            case 0x1EA -> created = new BevelElement(position, context);
            // DrawingColorElement is reused for ids far from its first run, including 0x1EC, 0x233, 0x2A5 and
            // 0x58E. Changing its constructor or behaviour affects every one of these ids at once.
            case 0x1EC -> created = new DrawingColorElement(position, context);
            case 0x1EE -> created = new BackgroundFillStyleList(position, context);
            case 0x1F1 -> created = new ThresholdValue(position, context);
            case 0x1F8 -> created = new BuildChartElement(position, context);
            case 0x1F9 -> created = new BuildDiagramElement(position, context);
            case 0x1FF -> created = new BlendEffect(position, context);
            case 0x201 -> created = new BlipEffects(position, context);
            case 0x202 -> created = new ImageProperties(position, context);
            case 0x204 -> created = new ListElement(position, context);
            case 0x206 -> created = new ColorComponentTransform(position, context);
            case 0x207 -> created = new ColorComponentTransform(position, context);
            case 0x208 -> created = new ColorComponentTransform(position, context);
            case 0x209 -> created = new BlurEffectElement(position, context);
            case 0x20C -> created = new TextBodyPropertiesElement(position, context);
            case 0x21B -> created = new ListElement(position, context);
            case 0x21C -> created = new ListElement(position, context);
            case 0x21D -> created = new ListElement(position, context);
            case 0x225 -> created = new TableStyleBorderElement(position, context);
            case 0x228 -> created = new LineBreak(position, context);
            case 0x229 -> created = new ListElement(position, context);
            case 0x22A -> created = new ListElement(position, context);
            case 0x230 -> created = new NumberingHandler(position, context);
            case 0x231 -> created = new BlipFillHandler(position, context);
            case 0x232 -> created = new BulletCharElement(position, context);
            case 0x233 -> created = new DrawingColorElement(position, context);
            case 0x234 -> created = new XmlElement2(position, context);
            case 0x235 -> created = new TextFontElement(position, context);
            case 0x236 -> created = new BulletFont(position, context);
            case 0x237 -> created = new NoBulletElement(position, context);
            case 0x238 -> created = new BulletSizePercentElement(position, context);
            case 0x239 -> created = new BulletSizePointsElement(position, context);
            case 0x23A -> created = new XmlElement2(position, context);
            case 0x247 -> created = new ChildSkippingHandler(position, context);
            case 0x248 -> created = new SkipLayoutHandler(position, context);
            case 0x249 -> created = new SkipSpacingHandler(position, context);
            case 0x24A -> created = new PicNonVisualHandler(position, context);
            case 0x24B -> created = new NonVisualPropertiesHandler(position, context);
            case 0x24C -> created = new NonVisualShapeHandler(position, context);
            case 0x262 -> created = new ListElement(position, context);
            case 0x263 -> created = new ListElement(position, context);
            case 0x264 -> created = new ListElement(position, context);
            case 0x265 -> created = new Camera(position, context);
            case 0x266 -> created = new ListElement(position, context);
            case 0x270 -> created = new Cell3dElement(position, context);
            case 0x280 -> created = new ExtentElement(position, context);
            case 0x282 -> created = new PointElement(position, context);
            case 0x288 -> created = new BuildSeriesHandler(position, context);
            case 0x28C -> created = new ListElement(position, context);
            case 0x28E -> created = new ListElement(position, context);
            case 0x28F -> created = new ListElement(position, context);
            case 0x295 -> created = new ListElement(position, context);
            case 0x298 -> created = new ListElement(position, context);
            case 0x29B -> created = new ListElement(position, context);
            case 0x2A0 -> created = new GenericElement(position, context);
            case 0x2A1 -> created = new ListElement(position, context);
            case 0x2A2 -> created = new ListElement(position, context);
            case 0x2A3 -> created = new ColorChangeElement(position, context);
            case 0x2A5 -> created = new DrawingColorElement(position, context);
            case 0x2A6 -> created = new ColorMappingElement(position, context);
            case 0x2A9 -> created = new SkipContainer(position, context);
            case 0x2AA -> created = new ColorSchemeElement(position, context);
            case 0x2AC -> created = new DrawingColorElement(position, context);
            case 0x2D1 -> created = new PassThroughA(position, context);
            case 0x2E2 -> created = new EffectContainerElement(position, context);
            case 0x2E8 -> created = new DrawingColorElement(position, context);
            case 0x2EF -> created = new ListElement(position, context);
            case 0x2F0 -> created = new ListElement(position, context);
            // TextFontElement also handles 0x235, 0x3D0, 0x540 and 0x875. A change made for one of
            // these ids reaches all five.
            case 0x2FB -> created = new TextFontElement(position, context);
            case 0x2FD -> created = new ListElement(position, context);
            case 0x2FE -> created = new CubicBezierToElement(position, context);
            case 0x300 -> created = new ListElement(position, context);
            case 0x301 -> created = new ListElement(position, context);
            case 0x302 -> created = new ListElement(position, context);
            case 0x303 -> created = new ListElement(position, context);
            case 0x304 -> created = new ListElement(position, context);
            case 0x305 -> created = new ListElement(position, context);
            case 0x306 -> created = new ListElement(position, context);
            case 0x307 -> created = new ListElement(position, context);
            case 0x308 -> created = new NamedSkip(position, context);
            case 0x309 -> created = new NamedList(position, context);
            case 0x30A -> created = new CustomDashElement(position, context);
            case 0x30D -> created = new CustomGeometryElement(position, context);
            case 0x325 -> created = new ShapeConnectionSiteElement(position, context);
            case 0x326 -> created = new ShapeConnectionSiteListElement(position, context);
            case 0x327 -> created = new ConnectionShapeSkipper(position, context);
            case 0x328 -> created = new GraphicFrameLocks(position, context);
            case 0x34F -> created = new ListElement(position, context);
            case 0x353 -> created = new TextParagraphProperties(position, context);
            case 0x354 -> created = new TextRunPropertiesElement(position, context);
            case 0x367 -> created = new BuildStepIdHandler(position, context);
            case 0x368 -> created = new ListElement(position, context);
            case 0x36C -> created = new ListElement(position, context);
            case 0x383 -> created = new DrawingColorElement(position, context);
            case 0x384 -> created = new DrawingColorElement(position, context);
            case 0x3B4 -> created = new ListElement(position, context);
            case 0x3B5 -> created = new ListElement(position, context);
            case 0x3B6 -> created = new ListElement(position, context);
            case 0x3B8 -> created = new ListElement(position, context);
            case 0x3B9 -> created = new ListElement(position, context);
            case 0x3C8 -> created = new DashStopElement(position, context);
            case 0x3CA -> created = new XmlElement2(position, context);
            case 0x3D0 -> created = new TextFontElement(position, context);
            case 0x3D3 -> created = new RefHandler(position, context);
            case 0x3D5 -> created = new EffectContainerElement(position, context);
            case 0x3D7 -> created = new EffectListElement(position, context);
            case 0x3D8 -> created = new StyleMatrixReference(position, context);
            case 0x3D9 -> created = new EffectStyleSkipper(position, context);
            case 0x3DA -> created = new EffectStyleListHandler(position, context);
            case 0x3DB -> created = new ListElement(position, context);
            case 0x3DC -> created = new ListElement(position, context);
            case 0x3DD -> created = new ListElement(position, context);
            case 0x3ED -> created = new TimeTrackHandler(position, context);
            case 0x3F0 -> created = new IdAttributes(position, context);
            // TextRunPropertiesElement is shared by 0x354, 0x3F1 and 0x707. ExtentElement, PointElement and
            // IdAttributes are likewise each reached from two unrelated ids.
            case 0x3F1 -> created = new TextRunPropertiesElement(position, context);
            case 0x40B -> created = new ExtentElement(position, context);
            case 0x40C -> created = new ExtensionList(position, context);
            case 0x414 -> created = new ExtraColorSchemeElement(position, context);
            case 0x415 -> created = new ExtraColorSchemeList(position, context);
            case 0x417 -> created = new DrawingColorElement(position, context);
            case 0x41F -> created = new DrawingColorElement(position, context);
            case 0x42A -> created = new FillSkipper(position, context);
            case 0x42C -> created = new FillOverlayElement(position, context);
            case 0x42D -> created = new FillPath(position, context);
            case 0x42E -> created = new StyleMatrixReference(position, context);
            case 0x42F -> created = new FillStyleList(position, context);
            case 0x430 -> created = new FillPath(position, context);
            case 0x435 -> created = new TableStyleRegionHandler(position, context);
            case 0x438 -> created = new TableStyleRegionHandler(position, context);
            case 0x43C -> created = new ZAttrElement(position, context);
            case 0x43D -> created = new XmlElement2(position, context);
            case 0x442 -> created = new ListElement(position, context);
            case 0x443 -> created = new ListElement(position, context);
            case 0x444 -> created = new ListElement(position, context);
            case 0x445 -> created = new ListElement(position, context);
            case 0x446 -> created = new ListElement(position, context);
            case 0x447 -> created = new ListElement(position, context);
            case 0x448 -> created = new ListElement(position, context);
            case 0x449 -> created = new ListElement(position, context);
            case 0x44A -> created = new ListElement(position, context);
            case 0x44B -> created = new ListElement(position, context);
            case 0x44C -> created = new ListElement(position, context);
            case 0x44D -> created = new ListElement(position, context);
            case 0x44E -> created = new ListElement(position, context);
            case 0x44F -> created = new ListElement(position, context);
            case 0x450 -> created = new ListElement(position, context);
            case 0x451 -> created = new ListElement(position, context);
            case 0x452 -> created = new ListElement(position, context);
            case 0x453 -> created = new ListElement(position, context);
            case 0x454 -> created = new ListElement(position, context);
            case 0x455 -> created = new ListElement(position, context);
            case 0x456 -> created = new ListElement(position, context);
            case 0x457 -> created = new ListElement(position, context);
            case 0x458 -> created = new ListElement(position, context);
            case 0x459 -> created = new ListElement(position, context);
            case 0x45A -> created = new ListElement(position, context);
            case 0x45B -> created = new ListElement(position, context);
            case 0x45C -> created = new ListElement(position, context);
            case 0x45D -> created = new ListElement(position, context);
            case 0x45E -> created = new ListElement(position, context);
            case 0x461 -> created = new NamedHandler(position, context);
            case 0x462 -> created = new DrawingColorElement(position, context);
            case 0x463 -> created = new ListElement(position, context);
            case 0x464 -> created = new ScriptFont(position, context);
            case 0x465 -> created = new FontReferenceElement(position, context);
            case 0x466 -> created = new FontSchemeElement(position, context);
            case 0x47D -> created = new ListElement(position, context);
            case 0x488 -> created = new ListElement(position, context);
            case 0x48B -> created = new GammaElement(position, context);
            case 0x48E -> created = new FormulaElement(position, context);
            case 0x48F -> created = new FormulaListElement(position, context);
            case 0x490 -> created = new ListElement(position, context);
            case 0x491 -> created = new ListElement(position, context);
            case 0x493 -> created = new RadiusElement(position, context);
            case 0x494 -> created = new GradientFillElement(position, context);
            case 0x496 -> created = new Wrapper(position, context);
            case 0x497 -> created = new GraphicDataElement(position, context);
            case 0x499 -> created = new GraphicFrameSkipper(position, context);
            case 0x49A -> created = new PictureLocks(position, context);
            case 0x49B -> created = new XmlElement2(position, context);
            case 0x49C -> created = new XmlElement2(position, context);
            case 0x49D -> created = new ColorComponentTransform(position, context);
            case 0x49E -> created = new ColorComponentTransform(position, context);
            case 0x49F -> created = new ColorComponentTransform(position, context);
            case 0x4A2 -> created = new GridColumn(position, context);
            case 0x4B1 -> created = new GroupFill(position, context);
            case 0x4B2 -> created = new XmlElement2(position, context);
            case 0x4B3 -> created = new ShapeLocksHandler(position, context);
            case 0x4B4 -> created = new GroupShapePropertiesElement(position, context);
            case 0x4B5 -> created = new PositionedEntry(position, context);
            case 0x4B6 -> created = new PositionList(position, context);
            case 0x4BF -> created = new ListElement(position, context);
            case 0x4C9 -> created = new LineEndElement(position, context);
            case 0x4CA -> created = new XmlElement2(position, context);
            case 0x4CE -> created = new XmlElement2(position, context);
            case 0x4CF -> created = new ListElement(position, context);
            case 0x4D1 -> created = new ListElement(position, context);
            case 0x4D2 -> created = new ListElement(position, context);
            case 0x4DE -> created = new DrawingColorElement(position, context);
            case 0x4DF -> created = new DrawingColorElement(position, context);
            case 0x4E0 -> created = new DrawingHyperlinkElement(position, context);
            case 0x4E1 -> created = new DrawingHyperlinkElement(position, context);
            case 0x4E2 -> created = new DrawingHyperlinkElement(position, context);
            case 0x4E4 -> created = new ListElement(position, context);
            case 0x4E6 -> created = new ListElement(position, context);
            case 0x4EA -> created = new HslHandler(position, context);
            case 0x4EB -> created = new ColorTransformChildHandler(position, context);
            case 0x4ED -> created = new ValidatedIntElement(position, context);
            case 0x4EE -> created = new EmptyValueElement(position, context);
            case 0x4EF -> created = new ValAttrHandler(position, context);
            case 0x50C -> created = new InnerShadowElement(position, context);
            case 0x50F -> created = new TableStyleBorderElement(position, context);
            case 0x510 -> created = new TableStyleBorderElement(position, context);
            case 0x518 -> created = new PassThroughWrapper(position, context);
            case 0x519 -> created = new PassThroughContainer(position, context);
            case 0x51C -> created = new ListElement(position, context);
            case 0x51D -> created = new ListElement(position, context);
            case 0x53A -> created = new TableStyleRegionHandler(position, context);
            case 0x53E -> created = new TableStyleRegionHandler(position, context);
            case 0x540 -> created = new TextFontElement(position, context);
            case 0x54C -> created = new TableStyleBorderElement(position, context);
            case 0x54D -> created = new ListElement(position, context);
            case 0x54E -> created = new ListElement(position, context);
            case 0x54F -> created = new ListElement(position, context);
            case 0x550 -> created = new ListElement(position, context);
            case 0x551 -> created = new ListElement(position, context);
            case 0x552 -> created = new ListElement(position, context);
            case 0x553 -> created = new ListElement(position, context);
            case 0x554 -> created = new ListElement(position, context);
            case 0x555 -> created = new ListElement(position, context);
            case 0x556 -> created = new ListElement(position, context);
            case 0x557 -> created = new ListElement(position, context);
            case 0x55F -> created = new LightRigElement(position, context);
            case 0x560 -> created = new ListElement(position, context);
            case 0x567 -> created = new LinearGradientElement(position, context);
            case 0x569 -> created = new ListElement(position, context);
            case 0x56C -> created = new ListElement(position, context);
            case 0x577 -> created = new LineElement(position, context);
            case 0x578 -> created = new LineElement(position, context);
            case 0x579 -> created = new LineElement(position, context);
            case 0x57A -> created = new DefaultShapeDefinitionElement(position, context);
            case 0x57B -> created = new LineElement(position, context);
            case 0x57D -> created = new LineElement(position, context);
            case 0x57E -> created = new StyleMatrixReference(position, context);
            case 0x57F -> created = new TextSpacingElement(position, context);
            case 0x580 -> created = new LineListElement(position, context);
            case 0x581 -> created = new LineElement(position, context);
            case 0x582 -> created = new LineElement(position, context);
            case 0x583 -> created = new LineToElement(position, context);
            case 0x58D -> created = new TextListStyleElement(position, context);
            case 0x58E -> created = new DrawingColorElement(position, context);
            case 0x58F -> created = new DrawingColorElement(position, context);
            case 0x590 -> created = new ColorComponentTransform(position, context);
            case 0x591 -> created = new ColorComponentTransform(position, context);
            case 0x592 -> created = new ColorComponentTransform(position, context);
            // 0x594 to 0x59C form an unbroken run into TextParagraphProperties. The same class also
            // serves the separate ids 0x353 and 0x671.
            case 0x594 -> created = new TextParagraphProperties(position, context);
            case 0x595 -> created = new TextParagraphProperties(position, context);
            case 0x596 -> created = new TextParagraphProperties(position, context);
            case 0x597 -> created = new TextParagraphProperties(position, context);
            case 0x598 -> created = new TextParagraphProperties(position, context);
            case 0x599 -> created = new TextParagraphProperties(position, context);
            case 0x59A -> created = new TextParagraphProperties(position, context);
            case 0x59B -> created = new TextParagraphProperties(position, context);
            case 0x59C -> created = new TextParagraphProperties(position, context);
            case 0x5A9 -> created = new FontCollectionElement(position, context);
            case 0x5B9 -> created = new PassThroughGroupHandler(position, context);
            case 0x5BB -> created = new ListElement(position, context);
            case 0x5BC -> created = new ListElement(position, context);
            case 0x5BE -> created = new ListElement(position, context);
            case 0x5BF -> created = new ListElement(position, context);
            case 0x5C0 -> created = new ListElement(position, context);
            case 0x5C1 -> created = new ListElement(position, context);
            case 0x5D9 -> created = new FontCollectionElement(position, context);
            case 0x5E1 -> created = new LimitElement(position, context);
            case 0x5E6 -> created = new ListElement(position, context);
            case 0x5EA -> created = new MoveToElement(position, context);
            case 0x5FF -> created = new TableStyleRegionHandler(position, context);
            case 0x603 -> created = new XmlElement2(position, context);
            case 0x60B -> created = new NoFillElement(position, context);
            case 0x613 -> created = new ListElement(position, context);
            case 0x617 -> created = new ListElement(position, context);
            case 0x619 -> created = new Vector3DElement(position, context);
            case 0x61A -> created = new TextBodyFontScale(position, context);
            case 0x61D -> created = new ListElement(position, context);
            case 0x637 -> created = new NonVisualConnectionShapePropertiesSkipper(position, context);
            case 0x638 -> created = new NonVisualGraphicFramePropertiesSkipper(position, context);
            case 0x639 -> created = new NonVisualGroupShapePropertiesSkipper(position, context);
            case 0x63A -> created = new NonVisualPicturePropertiesSkipper(position, context);
            case 0x63C -> created = new NonVisualShapePropertiesSkipper(position, context);
            case 0x63D -> created = new TableStyleRegionHandler(position, context);
            case 0x643 -> created = new EmbeddedObjectHandler(position, context);
            case 0x649 -> created = new ListElement(position, context);
            case 0x650 -> created = new PointElement(position, context);
            case 0x665 -> created = new OuterShadowHandler(position, context);
            case 0x66E -> created = new ColorMappingElement(position, context);
            case 0x66F -> created = new TextParagraphElement(position, context);
            case 0x671 -> created = new TextParagraphProperties(position, context);
            case 0x683 -> created = new ListElement(position, context);
            case 0x687 -> created = new PathGradientElement(position, context);
            case 0x688 -> created = new PathSegmentListElement(position, context);
            case 0x689 -> created = new PatternFillElement(position, context);
            case 0x68C -> created = new ListElement(position, context);
            case 0x69E -> created = new PictureSkipper(position, context);
            case 0x69F -> created = new LockElement(position, context);
            case 0x6A5 -> created = new ListElement(position, context);
            case 0x6A8 -> created = new ListElement(position, context);
            case 0x6BD -> created = new ListElement(position, context);
            case 0x6BE -> created = new ListElement(position, context);
            case 0x6C2 -> created = new ListElement(position, context);
            case 0x6C4 -> created = new PointList(position, context);
            case 0x6D1 -> created = new PresetShapeDefinitionsElement(position, context);
            case 0x6E6 -> created = new PresetColorElement(position, context);
            case 0x6E7 -> created = new PresetDashElement(position, context);
            case 0x6E8 -> created = new GeometryElement(position, context);
            case 0x6E9 -> created = new ShadowElement(position, context);
            case 0x6EA -> created = new XmlElement2(position, context);
            case 0x6EB -> created = new PointList(position, context);
            case 0x6F3 -> created = new ListElement(position, context);
            case 0x6F4 -> created = new ListElement(position, context);
            case 0x6F5 -> created = new QuadraticBezierToElement(position, context);
            case 0x6FE -> created = new TextRunElement(position, context);
            case 0x707 -> created = new TextRunPropertiesElement(position, context);
            case 0x720 -> created = new TextRectangleElement(position, context);
            case 0x721 -> created = new ColorComponentTransform(position, context);
            case 0x722 -> created = new ColorComponentTransform(position, context);
            case 0x723 -> created = new ColorComponentTransform(position, context);
            case 0x726 -> created = new XmlElement2(position, context);
            case 0x72B -> created = new XmlElement2(position, context);
            case 0x740 -> created = new ListElement(position, context);
            case 0x741 -> created = new ListElement(position, context);
            case 0x744 -> created = new TableStyleBorderElement(position, context);
            case 0x745 -> created = new ListElement(position, context);
            case 0x746 -> created = new ListElement(position, context);
            case 0x747 -> created = new ListElement(position, context);
            case 0x748 -> created = new ListElement(position, context);
            case 0x74C -> created = new LatLonHandler(position, context);
            case 0x74F -> created = new PassThroughPicture(position, context);
            case 0x750 -> created = new ListElement(position, context);
            case 0x751 -> created = new ListElement(position, context);
            case 0x752 -> created = new ListElement(position, context);
            case 0x753 -> created = new ListElement(position, context);
            case 0x764 -> created = new ListElement(position, context);
            case 0x765 -> created = new RightToLeftElement(position, context);
            case 0x779 -> created = new ColorComponentTransform(position, context);
            case 0x77A -> created = new ColorComponentTransform(position, context);
            case 0x77B -> created = new ColorComponentTransform(position, context);
            case 0x789 -> created = new Scene3dElement(position, context);
            case 0x78F -> created = new SchemeColor(position, context);
            case 0x791 -> created = new ScRgbColor(position, context);
            case 0x797 -> created = new TableStyleRegionHandler(position, context);
            case 0x7AB -> created = new ColorPercentTransform(position, context);
            case 0x7F9 -> created = new ListElement(position, context);
            case 0x7FC -> created = new EmbedRelHandler(position, context);
            case 0x7FF -> created = new ListElement(position, context);
            case 0x800 -> created = new ListElement(position, context);
            case 0x801 -> created = new ListElement(position, context);
            case 0x802 -> created = new ListElement(position, context);
            case 0x803 -> created = new RadiusHandler(position, context);
            case 0x805 -> created = new ColorChoice(position, context);
            case 0x80C -> created = new LockedCanvasElement(position, context);
            case 0x80D -> created = new Shape3DPropertiesElement(position, context);
            case 0x80E -> created = new EmptyChildElement(position, context);
            case 0x80F -> created = new DefaultShapeDefinitionElement(position, context);
            case 0x810 -> created = new LockHandler(position, context);
            case 0x811 -> created = new ShapePropertiesElement(position, context);
            case 0x818 -> created = new TextSpacingElement(position, context);
            case 0x819 -> created = new TextSpacingElement(position, context);
            case 0x81A -> created = new SpacingPercent(position, context);
            case 0x81B -> created = new SpacingPointsElement(position, context);
            case 0x821 -> created = new ListElement(position, context);
            case 0x823 -> created = new FillPath(position, context);
            case 0x824 -> created = new SrgbColorElement(position, context);
            case 0x826 -> created = new TimeTrackHandler(position, context);
            case 0x828 -> created = new IdAttributes(position, context);
            case 0x82A -> created = new ListElement(position, context);
            case 0x82B -> created = new ListElement(position, context);
            case 0x82C -> created = new ListElement(position, context);
            case 0x82D -> created = new ListElement(position, context);
            case 0x82E -> created = new ListElement(position, context);
            case 0x82F -> created = new ListElement(position, context);
            case 0x830 -> created = new ListElement(position, context);
            case 0x831 -> created = new ListElement(position, context);
            case 0x832 -> created = new ListElement(position, context);
            case 0x833 -> created = new ListElement(position, context);
            case 0x840 -> created = new ListElement(position, context);
            case 0x842 -> created = new IgnoreHandler(position, context);
            case 0x849 -> created = new ListElement(position, context);
            case 0x84D -> created = new ShapeStyleElement(position, context);
            case 0x863 -> created = new ListElement(position, context);
            case 0x870 -> created = new TableStyleRegionHandler(position, context);
            case 0x872 -> created = new ListElement(position, context);
            case 0x873 -> created = new ScaleFactorElement(position, context);
            case 0x874 -> created = new ScaleFactorElement(position, context);
            case 0x875 -> created = new TextFontElement(position, context);
            case 0x877 -> created = new SystemColorElement(position, context);
            case 0x87A -> created = new XmlElement2(position, context);
            case 0x87B -> created = new TextTabStop(position, context);
            case 0x87E -> created = new TextTabStopList(position, context);
            case 0x885 -> created = new TableStyleDefinitionHandler(position, context);
            case 0x887 -> created = new XmlElement2(position, context);
            case 0x88F -> created = new LineEndElement(position, context);
            case 0x893 -> created = new DrawingTableElement(position, context);
            case 0x894 -> created = new XmlElement2(position, context);
            case 0x89A -> created = new TableColumnListHandler(position, context);
            case 0x8A1 -> created = new DrawingTableProperties(position, context);
            case 0x8A5 -> created = new TableStyleDefinitionHandler(position, context);
            case 0x8A7 -> created = new TableStyleListHandler(position, context);
            case 0x8AC -> created = new DrawingTableCellElement(position, context);
            case 0x8AD -> created = new BorderSetHandler(position, context);
            case 0x8B1 -> created = new DrawingTableCellPropertiesElement(position, context);
            case 0x8B3 -> created = new TableStyleCellHandler(position, context);
            case 0x8B4 -> created = new TableCellTextStyleElement(position, context);
            case 0x8B6 -> created = new ListElement(position, context);
            case 0x8C5 -> created = new ThemeHandler(position, context);
            case 0x8C6 -> created = new TripleChildHolder(position, context);
            case 0x8C8 -> created = new PassThroughGroupHandler(position, context);
            case 0x8C9 -> created = new SingleChildHolder(position, context);
            case 0x8CE -> created = new ImageTransform(position, context);
            case 0x8CF -> created = new FillPath(position, context);
            case 0x8D1 -> created = new ColorPercentTransform(position, context);
            case 0x8D5 -> created = new TableStyleBorderElement(position, context);
            case 0x8DD -> created = new TableStyleBorderElement(position, context);
            case 0x8E4 -> created = new TableRowHandler(position, context);
            case 0x8E5 -> created = new TableStyleBorderElement(position, context);
            case 0x8EC -> created = new ListElement(position, context);
            case 0x8F0 -> created = new ListElement(position, context);
            case 0x8F5 -> created = new TextBodyElement(position, context);
            case 0x8F6 -> created = new DefaultShapeDefinitionElement(position, context);
            case 0x8FC -> created = new TextShapeSkipper(position, context);
            case 0x903 -> created = new UnderlineFillElement(position, context);
            case 0x904 -> created = new XmlElement2(position, context);
            case 0x905 -> created = new LineElement(position, context);
            case 0x906 -> created = new XmlElement2(position, context);
            case 0x913 -> created = new Vector3DElement(position, context);
            case 0x914 -> created = new ListElement(position, context);
            case 0x915 -> created = new ListElement(position, context);
            case 0x917 -> created = new ListElement(position, context);
            case 0x918 -> created = new ListElement(position, context);
            case 0x921 -> created = new XmlElement2(position, context);
            case 0x929 -> created = new ListElement(position, context);
            case 0x93C -> created = new ListElement(position, context);
            case 0x93E -> created = new VideoFileElement(position, context);
            case 0x94B -> created = new ListElement(position, context);
            case 0x955 -> created = new ListElement(position, context);
            case 0x956 -> created = new ListElement(position, context);
            case 0x957 -> created = new ListElement(position, context);
            case 0x95A -> created = new TableStyleRegionHandler(position, context);
            case 0x977 -> created = new ShapeTransform(position, context);
            default -> created = null;
        }
        return created;
    }

    private static ElementHandler createStandardNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 0           -> new XmlElement2(recordIndex, context);
            case 3           -> new XmlElement2(recordIndex, context);
            case 7           -> new TypedNodeA(recordIndex, context);
            case 8           -> new GroupHandler(recordIndex, context);
            case 13          -> new TypedNodeA(recordIndex, context);
            case 14          -> new XmlElement2(recordIndex, context);
            case 15          -> new XmlElement2(recordIndex, context);
            case 16          -> new XmlElement2(recordIndex, context);
            case 20          -> new XmlElement2(recordIndex, context);
            case 21          -> new XmlElement2(recordIndex, context);
            case 25          -> new XmlElement2(recordIndex, context);
            case 30          -> new XmlElement2(recordIndex, context);
            case 32          -> new TypedNodeA(recordIndex, context);
            case 33          -> new TypedNodeA(recordIndex, context);
            case 34          -> new TypedNodeA(recordIndex, context);
            case 35          -> new XmlElement2(recordIndex, context);
            case 36          -> new XmlElement2(recordIndex, context);
            case 37          -> new TypedNodeA(recordIndex, context);
            case 38          -> new XmlElement2(recordIndex, context);
            case 39          -> new XmlElement2(recordIndex, context);
            case 42          -> new XmlElement2(recordIndex, context);
            case 43          -> new XmlElement2(recordIndex, context);
            case 46          -> new XmlElement2(recordIndex, context);
            case 48          -> new TypedNodeA(recordIndex, context);
            case 51          -> new XmlElement2(recordIndex, context);
            case 56          -> new XmlElement2(recordIndex, context);
            case 57          -> new TypedNodeA(recordIndex, context);
            case 59          -> new XmlElement2(recordIndex, context);
            case 68          -> new XmlElement2(recordIndex, context);
            case 77          -> new XmlElement2(recordIndex, context);
            case 78          -> new XmlElement2(recordIndex, context);
            case 79          -> new TypedNodeA(recordIndex, context);
            case 80          -> new TypedNodeA(recordIndex, context);
            case 81          -> new TypedNodeA(recordIndex, context);
            case 82          -> new XmlElement2(recordIndex, context);
            case 83          -> new XmlElement2(recordIndex, context);
            case 85          -> new XmlElement2(recordIndex, context);
            case 87          -> new XmlElement2(recordIndex, context);
            case 101         -> new XmlElement2(recordIndex, context);
            case 102         -> new XmlElement2(recordIndex, context);
            case 104         -> new XmlElement2(recordIndex, context);
            case 105         -> new XmlElement2(recordIndex, context);
            case 109         -> new EntryListHandler(recordIndex, context);
            case 113         -> new XmlElement2(recordIndex, context);
            case 117         -> new XmlElement2(recordIndex, context);
            case 119         -> new XmlElement2(recordIndex, context);
            case 120         -> new XmlElement2(recordIndex, context);
            case 121         -> new XmlElement2(recordIndex, context);
            case 122         -> new PersonNameHandler(recordIndex, context);
            case 209         -> new TypedNodeA(recordIndex, context);
            case 210         -> new XmlElement2(recordIndex, context);
            case 212         -> new XmlElement2(recordIndex, context);
            case 213         -> new XmlElement2(recordIndex, context);
            case 215         -> new XmlElement2(recordIndex, context);
            case 216         -> new XmlElement2(recordIndex, context);
            case 221         -> new XmlElement2(recordIndex, context);
            case 234         -> new XmlElement2(recordIndex, context);
            case 238         -> new ValueCollector(recordIndex, context);
            case 239         -> new XmlElement2(recordIndex, context);
            case 240         -> new SourceListHandler(recordIndex, context);
            case 241         -> new XmlElement2(recordIndex, context);
            case 242         -> new XmlElement2(recordIndex, context);
            case 243         -> new XmlElement2(recordIndex, context);
            case 304         -> new XmlElement2(recordIndex, context);
            case 308         -> new XmlElement2(recordIndex, context);
            case 309         -> new XmlElement2(recordIndex, context);
            case 310         -> new XmlElement2(recordIndex, context);
            case 313         -> new TypedNodeA(recordIndex, context);
            case 314         -> new XmlElement2(recordIndex, context);
            case 317         -> new XmlElement2(recordIndex, context);
            case 323         -> new XmlElement2(recordIndex, context);
            case 325         -> new XmlElement2(recordIndex, context);
            case 328         -> new TypedNodeA(recordIndex, context);
            case 329         -> new XmlElement2(recordIndex, context);
            case 330         -> new XmlElement2(recordIndex, context);
            default          -> null;
        };
    }

    private static ElementHandler createLeafNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 5           -> new XmlElement2(recordIndex, context);
            case 6           -> new XmlElement2(recordIndex, context);
            case 22          -> new XmlElement2(recordIndex, context);
            case 23          -> new XmlElement2(recordIndex, context);
            case 31          -> new XmlElement2(recordIndex, context);
            case 47          -> new TypedNodeU(recordIndex, context);
            case 52          -> new XmlElement2(recordIndex, context);
            case 69          -> new TypedNodeV(recordIndex, context);
            case 70          -> new TypedNodeV(recordIndex, context);
            case 72          -> new XmlElement2(recordIndex, context);
            case 74          -> new XmlElement2(recordIndex, context);
            case 75          -> new XmlElement2(recordIndex, context);
            case 88          -> new XmlElement2(recordIndex, context);
            case 90          -> new XmlElement2(recordIndex, context);
            case 95          -> new XmlElement2(recordIndex, context);
            case 96          -> new XmlElement2(recordIndex, context);
            case 112         -> new XmlElement2(recordIndex, context);
            case 117         -> new XmlElement2(recordIndex, context);
            case 118         -> new XmlElement2(recordIndex, context);
            case 207         -> new XmlElement2(recordIndex, context);
            // Type 211 maps to TypedNodeW here but to CustomPropertiesElement in createExtendedNode. The class
            // chosen for an ID therefore depends on which table the caller consults, and moving an
            // ID between tables can change the handler it gets.
            case 211         -> new TypedNodeW(recordIndex, context);
            case 224         -> new XmlElement2(recordIndex, context);
            case 233         -> new XmlElement2(recordIndex, context);
            case 237         -> new XmlElement2(recordIndex, context);
            case 305         -> new XmlElement2(recordIndex, context);
            case 311         -> new TypedNodeX(recordIndex, context);
            case 312         -> new XmlElement2(recordIndex, context);
            case 327         -> new XmlElement2(recordIndex, context);
            case 515         -> new XmlElement2(recordIndex, context);
            case 2359        -> new TypedNodeO(recordIndex, context);
            default          -> null;
        };
    }

    private static ElementHandler createExtendedNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 211         -> new CustomPropertiesElement(recordIndex, context);
            case 425         -> new ArrayHandler(recordIndex, context);
            case 515         -> new XmlElement2(recordIndex, context);
            case 534         -> new XmlElement2(recordIndex, context);
            case 559         -> new XmlElement2(recordIndex, context);
            case 686         -> new XmlElement2(recordIndex, context);
            case 809         -> new XmlElement2(recordIndex, context);
            case 832         -> new TextNode(recordIndex, context);
            case 848         -> new XmlElement2(recordIndex, context);
            case 1002        -> new XmlElement2(recordIndex, context);
            case 1028        -> new XmlElement2(recordIndex, context);
            case 1065        -> new TextNode(recordIndex, context);
            case 1268        -> new XmlElement2(recordIndex, context);
            case 1269        -> new XmlElement2(recordIndex, context);
            case 1270        -> new XmlElement2(recordIndex, context);
            case 1271        -> new XmlElement2(recordIndex, context);
            case 1298        -> new XmlElement2(recordIndex, context);
            case 1418        -> new XmlElement2(recordIndex, context);
            case 1419        -> new XmlElement2(recordIndex, context);
            case 1575        -> new XmlElement2(recordIndex, context);
            case 1607        -> new XmlElement2(recordIndex, context);
            case 1634        -> new XmlElement2(recordIndex, context);
            case 1635        -> new XmlElement2(recordIndex, context);
            case 1761        -> new PropertyHandler(recordIndex, context);
            case 1791        -> new XmlElement2(recordIndex, context);
            case 1792        -> new XmlElement2(recordIndex, context);
            case 2105        -> new XmlElement2(recordIndex, context);
            case 2113        -> new XmlElement2(recordIndex, context);
            case 2312        -> new XmlElement2(recordIndex, context);
            case 2313        -> new XmlElement2(recordIndex, context);
            case 2314        -> new XmlElement2(recordIndex, context);
            case 2315        -> new XmlElement2(recordIndex, context);
            case 2317        -> new XmlElement2(recordIndex, context);
            case 2359        -> new TypedNodeO(recordIndex, context);
            case 2373        -> new TypedNodeP(recordIndex, context);
            default          -> null;
        };
    }

    /**
     * Same mapping as createExtendedNode for every shared ID, but it returns null for 211 and
     * 1761. It adds 2352 (XmlElement2) and 2357 (ExtendedPropertyHandler).
     */
    private static ElementHandler createAltExtendedNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 425         -> new ArrayHandler(recordIndex, context);
            case 515         -> new XmlElement2(recordIndex, context);
            case 534         -> new XmlElement2(recordIndex, context);
            case 559         -> new XmlElement2(recordIndex, context);
            case 686         -> new XmlElement2(recordIndex, context);
            case 809         -> new XmlElement2(recordIndex, context);
            case 832         -> new TextNode(recordIndex, context);
            case 848         -> new XmlElement2(recordIndex, context);
            case 1002        -> new XmlElement2(recordIndex, context);
            case 1028        -> new XmlElement2(recordIndex, context);
            case 1065        -> new TextNode(recordIndex, context);
            case 1268        -> new XmlElement2(recordIndex, context);
            case 1269        -> new XmlElement2(recordIndex, context);
            case 1270        -> new XmlElement2(recordIndex, context);
            case 1271        -> new XmlElement2(recordIndex, context);
            case 1298        -> new XmlElement2(recordIndex, context);
            case 1418        -> new XmlElement2(recordIndex, context);
            case 1419        -> new XmlElement2(recordIndex, context);
            case 1575        -> new XmlElement2(recordIndex, context);
            case 1607        -> new XmlElement2(recordIndex, context);
            case 1634        -> new XmlElement2(recordIndex, context);
            case 1635        -> new XmlElement2(recordIndex, context);
            case 1791        -> new XmlElement2(recordIndex, context);
            case 1792        -> new XmlElement2(recordIndex, context);
            case 2105        -> new XmlElement2(recordIndex, context);
            case 2113        -> new XmlElement2(recordIndex, context);
            case 2312        -> new XmlElement2(recordIndex, context);
            case 2313        -> new XmlElement2(recordIndex, context);
            case 2314        -> new XmlElement2(recordIndex, context);
            case 2315        -> new XmlElement2(recordIndex, context);
            case 2317        -> new XmlElement2(recordIndex, context);
            case 2352        -> new XmlElement2(recordIndex, context);
            case 2357        -> new ExtendedPropertyHandler(recordIndex, context);
            case 2359        -> new TypedNodeO(recordIndex, context);
            case 2373        -> new TypedNodeP(recordIndex, context);
            default          -> null;
        };
    }

    private static ElementHandler createSpecialNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 831         -> new ItemIdHandler(recordIndex, context);
            case 1932        -> new SchemaRefElement(recordIndex, context);
            case 1933        -> new SchemaRefsElement(recordIndex, context);
            default          -> null;
        };
    }

    private static ElementHandler createLegacyNode(int recordIndex, ParseContext context) {
        return switch (context.getTypeId()) {
            case 366         -> new ItemContainerHandler(recordIndex, context);
            case 646         -> new CharacteristicElement(recordIndex, context);
            default          -> null;
        };
    }

    // Picks the element implementation for the context's type id; unknown ids yield null.
    private static ElementHandler createElement(int tagId, ParseContext context) {
        XmlElement2 element;
        switch (context.getTypeId()) {
            case 336:
                element = new MathAccentElement(tagId, context);
                return element;

            case 337:
                element = new MathAccentPropertiesElement(tagId, context);
                return element;

            // MathOnOffElement is the most widely shared class here. Besides 384 it handles 385,
            // 860, 877, 884, 1199, 1238, 1240, 1242, 1244, 1398, 1476, 1541, 1560, 1601, 1628,
            // 1727, 1987, 2035, 2117 through 2120, 2141, 2149, 2283, 2411 and 2432 through 2434.
            case 384:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 385:
                element = new MathOnOffElement(tagId, context);
                return element;

            // PassThroughElement also serves 743, 756, 840, 841, 1014, 1132, 1341, 1508, 1509, 1542,
            // 1686, 1953, 2052, 2171, 2430 and 2431.
            case 412:
                element = new PassThroughElement(tagId, context);
                return element;

            case 423:
                element = new ExcludeHandlerJ(tagId, context);
                return element;

            case 424:
                element = new XmlElement2(tagId, context);
                return element;

            case 468:
                element = new XmlElement2(tagId, context);
                return element;

            case 472:
                element = new BarPropertiesSkipper(tagId, context);
                return element;

            case 473:
                element = new MathLocationElement(tagId, context);
                return element;

            // XmlElement2 also serves 665, 1006 and 1952.
            case 478:
                element = new XmlElement2(tagId, context);
                return element;

            // DisplacedIdElement also serves 717, 718, 1512 and 1515.
            case 532:
                element = new DisplacedIdElement(tagId, context);
                return element;

            case 533:
                element = new NamedColumnRange(tagId, context);
                return element;

            case 537:
                element = new MathBorderBoxElement(tagId, context);
                return element;

            case 538:
                element = new BorderBoxPropertiesSkipper(tagId, context);
                return element;

            case 550:
                element = new MathBoxElement(tagId, context);
                return element;

            case 551:
                element = new BoxPropertiesSkipper(tagId, context);
                return element;

            case 552:
                element = new BreakElement(tagId, context);
                return element;

            case 555:
                element = new XmlElement2(tagId, context);
                return element;

            case 556:
                element = new MathValAttrHandler(tagId, context);
                return element;

            case 557:
                element = new XmlElement2(tagId, context);
                return element;

            // XmlElement2 also serves 591 and 1802. XmlElement2, just below, also serves
            // 1803.
            case 580:
                element = new XmlElement2(tagId, context);
                return element;

            case 581:
                element = new XmlElement2(tagId, context);
                return element;

            case 591:
                element = new XmlElement2(tagId, context);
                return element;

            case 665:
                element = new XmlElement2(tagId, context);
                return element;

            case 717:
                element = new DisplacedIdElement(tagId, context);
                return element;

            case 718:
                element = new DisplacedIdElement(tagId, context);
                return element;

            case 719:
                element = new MarkupElement(tagId, context);
                return element;

            case 740:
                element = new RelationshipIdHolder(tagId, context);
                return element;

            case 743:
                element = new PassThroughElement(tagId, context);
                return element;

            case 753:
                element = new XmlElement2(tagId, context);
                return element;

            case 756:
                element = new PassThroughElement(tagId, context);
                return element;

            case 764:
                element = new MathControlPropertiesElement(tagId, context);
                return element;

            // From 795 to 802 the ids alternate: odd ids go to MarkupElement, as 719 does, and
            // even ids go to RevisionInfoParser. Moving one of these ids to the other class breaks
            // that alternation.
            case 795:
                element = new MarkupElement(tagId, context);
                return element;

            case 796:
                element = new RevisionInfoParser(tagId, context);
                return element;

            case 797:
                element = new MarkupElement(tagId, context);
                return element;

            case 798:
                element = new RevisionInfoParser(tagId, context);
                return element;

            case 799:
                element = new MarkupElement(tagId, context);
                return element;

            case 800:
                element = new RevisionInfoParser(tagId, context);
                return element;

            case 801:
                element = new MarkupElement(tagId, context);
                return element;

            case 802:
                element = new RevisionInfoParser(tagId, context);
                return element;

            case 810:
                element = new ItemCollectingHandlerA(tagId, context);
                return element;

            case 814:
                element = new PropertySkipper(tagId, context);
                return element;

            case 840:
                element = new PassThroughElement(tagId, context);
                return element;

            case 841:
                element = new PassThroughElement(tagId, context);
                return element;

            // MathJustificationElement also serves 1324.
            case 850:
                element = new MathJustificationElement(tagId, context);
                return element;

            // MathArgument also serves 866, 975, 1050, 1377, 1576, 2138 and 2148.
            case 859:
                element = new MathArgument(tagId, context);
                return element;

            case 860:
                element = new MathOnOffElement(tagId, context);
                return element;

            // BodyContainer also serves 1294, 1511 and 1514. XmlSpaceElement, just below, also
            // serves 863 and 1297.
            case 861:
                element = new BodyContainer(tagId, context);
                return element;

            case 862:
                element = new XmlSpaceElement(tagId, context);
                return element;

            case 863:
                element = new XmlSpaceElement(tagId, context);
                return element;

            case 866:
                element = new MathArgument(tagId, context);
                return element;

            case 877:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 884:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 955:
                element = new WordDrawingElement(tagId, context);
                return element;

            case 975:
                element = new MathArgument(tagId, context);
                return element;

            case 1006:
                element = new XmlElement2(tagId, context);
                return element;

            case 1014:
                element = new PassThroughElement(tagId, context);
                return element;

            // CustomMarkHandler also serves 1133.
            case 1015:
                element = new CustomMarkHandler(tagId, context);
                return element;

            case 1020:
                element = new ItemCollectingHandlerB(tagId, context);
                return element;

            case 1021:
                element = new EquationArrayPropertiesSkipper(tagId, context);
                return element;

            case 1048:
                element = new MathFractionElement(tagId, context);
                return element;

            case 1050:
                element = new MathArgument(tagId, context);
                return element;

            case 1051:
                element = new ContentSkipper(tagId, context);
                return element;

            case 1086:
                element = new FieldChar(tagId, context);
                return element;

            case 1132:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1133:
                element = new CustomMarkHandler(tagId, context);
                return element;

            case 1156:
                element = new ElementSkipperA(tagId, context);
                return element;

            case 1157:
                element = new MathFunctionPropertiesElement(tagId, context);
                return element;

            case 1190:
                element = new ElementSkipperC(tagId, context);
                return element;

            case 1191:
                element = new ElementSkipperD(tagId, context);
                return element;

            case 1199:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1238:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1240:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1242:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1244:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1294:
                element = new BodyContainer(tagId, context);
                return element;

            case 1297:
                element = new XmlSpaceElement(tagId, context);
                return element;

            // MathAttrHandlerB also serves 1378 and 1531.
            case 1299:
                element = new MathAttrHandlerB(tagId, context);
                return element;

            // MathLengthElement also serves 1303, 1334, 1737, 1739, 1797 and 2408.
            case 1301:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1303:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1324:
                element = new MathJustificationElement(tagId, context);
                return element;

            case 1334:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1341:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1377:
                element = new MathArgument(tagId, context);
                return element;

            case 1378:
                element = new MathAttrHandlerB(tagId, context);
                return element;

            case 1379:
                element = new ExcludeHandlerA(tagId, context);
                return element;

            case 1380:
                element = new ExcludeHandlerB(tagId, context);
                return element;

            case 1381:
                element = new ExcludeHandlerC(tagId, context);
                return element;

            case 1382:
                element = new ExcludeHandlerD(tagId, context);
                return element;

            case 1398:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1442:
                element = new MathMatrixElement(tagId, context);
                return element;

            case 1443:
                element = new ExcludeHandlerG(tagId, context);
                return element;

            case 1469:
                element = new XmlElement2(tagId, context);
                return element;

            case 1474:
                element = new ExcludeHandlerH(tagId, context);
                return element;

            case 1476:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1478:
                element = new ExcludeHandlerE(tagId, context);
                return element;

            case 1479:
                element = new MatrixColumnJustificationElement(tagId, context);
                return element;

            case 1480:
                element = new ExcludeHandlerF(tagId, context);
                return element;

            case 1481:
                element = new MatrixColumnList(tagId, context);
                return element;

            case 1508:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1509:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1511:
                element = new BodyContainer(tagId, context);
                return element;

            case 1512:
                element = new DisplacedIdElement(tagId, context);
                return element;

            // RevisionInfoElement also serves 1516.
            case 1513:
                element = new RevisionInfoElement(tagId, context);
                return element;

            case 1514:
                element = new BodyContainer(tagId, context);
                return element;

            case 1515:
                element = new DisplacedIdElement(tagId, context);
                return element;

            case 1516:
                element = new RevisionInfoElement(tagId, context);
                return element;

            case 1521:
                element = new ContainerListHandler(tagId, context);
                return element;

            case 1530:
                element = new MathNaryElement(tagId, context);
                return element;

            case 1531:
                element = new MathAttrHandlerB(tagId, context);
                return element;

            case 1532:
                element = new ExcludeHandlerI(tagId, context);
                return element;

            case 1541:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1542:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1560:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1576:
                element = new MathArgument(tagId, context);
                return element;

            case 1598:
                element = new InnerElement(tagId, context);
                return element;

            case 1599:
                element = new MathParagraphElement(tagId, context);
                return element;

            case 1600:
                element = new MathParagraphPropertiesElement(tagId, context);
                return element;

            case 1601:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1602:
                element = new WordObjectElement(tagId, context);
                return element;

            case 1628:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 1678:
                element = new DisplacedElement(tagId, context);
                return element;

            case 1679:
                element = new PermStart(tagId, context);
                return element;

            case 1686:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1690:
                element = new IgnoredMathElement(tagId, context);
                return element;

            case 1691:
                element = new IgnoredMathElementSet(tagId, context);
                return element;

            case 1696:
                element = new VmlPictureElement(tagId, context);
                return element;

            case 1727:
                element = new MathOnOffElement(tagId, context);
                return element;

            // MathVerticalAlignElement also serves 2362.
            case 1732:
                element = new MathVerticalAlignElement(tagId, context);
                return element;

            case 1737:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1739:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1759:
                element = new XmlElement2(tagId, context);
                return element;

            case 1774:
                element = new TabStopElement(tagId, context);
                return element;

            case 1790:
                element = new MathRunElement(tagId, context);
                return element;

            case 1797:
                element = new MathLengthElement(tagId, context);
                return element;

            case 1799:
                element = new XmlElement2(tagId, context);
                return element;

            case 1802:
                element = new XmlElement2(tagId, context);
                return element;

            case 1803:
                element = new XmlElement2(tagId, context);
                return element;

            case 1805:
                element = new MathRadicalElement(tagId, context);
                return element;

            case 1806:
                element = new MathRadicalPropertiesElement(tagId, context);
                return element;

            case 1896:
                element = new RevisionSkipElement(tagId, context);
                return element;

            case 1904:
                element = new MathPreSubSupElement(tagId, context);
                return element;

            case 1905:
                element = new ElementSkipperB(tagId, context);
                return element;

            case 1906:
                element = new MathSubscriptElement(tagId, context);
                return element;

            case 1907:
                element = new MathSubscriptPropertiesElement(tagId, context);
                return element;

            case 1908:
                element = new MathSubSupElement(tagId, context);
                return element;

            case 1909:
                element = new MathSubSupPropertiesElement(tagId, context);
                return element;

            case 1910:
                element = new MathSuperscriptElement(tagId, context);
                return element;

            case 1911:
                element = new MathSuperscriptPropertiesElement(tagId, context);
                return element;

            case 1936:
                element = new MathScriptStyleElement(tagId, context);
                return element;

            case 1952:
                element = new XmlElement2(tagId, context);
                return element;

            case 1953:
                element = new PassThroughElement(tagId, context);
                return element;

            case 1987:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2006:
                element = new MathAlignElement(tagId, context);
                return element;

            case 2035:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2052:
                element = new PassThroughElement(tagId, context);
                return element;

            case 2117:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2118:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2119:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2120:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2124:
                element = new MathFontStyleElement(tagId, context);
                return element;

            case 2138:
                element = new MathArgument(tagId, context);
                return element;

            case 2141:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2148:
                element = new MathArgument(tagId, context);
                return element;

            case 2149:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2165:
                element = new FontSymbol(tagId, context);
                return element;

            case 2170:
                element = new MathTextElement(tagId, context);
                return element;

            case 2171:
                element = new PassThroughElement(tagId, context);
                return element;

            case 2283:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2304:
                element = new MathAttrHandlerA(tagId, context);
                return element;

            // This id gets the base XmlElement2 itself rather than a subclass. It runs with whatever
            // behaviour the base class provides, and changes to XmlElement2 reach it directly as
            // well as through every subclass above.
            case 2352:
                element = new XmlElement2(tagId, context);
                return element;

            case 2362:
                element = new MathVerticalAlignElement(tagId, context);
                return element;

            case 2408:
                element = new MathLengthElement(tagId, context);
                return element;

            case 2411:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2430:
                element = new PassThroughElement(tagId, context);
                return element;

            case 2431:
                element = new PassThroughElement(tagId, context);
                return element;

            case 2432:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2433:
                element = new MathOnOffElement(tagId, context);
                return element;

            case 2434:
                element = new MathOnOffElement(tagId, context);
                return element;

            default:
                element = null;
                return element;
        }
    }

    // Picks the handler class for the current element's tag code; null when the code has no handler here.
    private static ElementHandler createPart(final int i, final ParseContext parseContext) {
        switch (parseContext.getTagCode()) {
            case 404: {
                return new AnimationHandler(i, parseContext);
            }
            case 405: {
                return new AnimateColorElement(i, parseContext);
            }
            case 406: {
                return new AnimateEffectHandler(i, parseContext);
            }
            case 408: {
                return new AnimateMotionElement(i, parseContext);
            }
            case 410: {
                return new Movement(i, parseContext);
            }
            case 411: {
                return new UpdateAutomaticHandler(i, parseContext);
            }
            case 429: {
                return new XmlElement2(i, parseContext);
            }
            case 430: {
                return new StringCollector(i, parseContext);
            }
            case 432: {
                return new NarrationElement(i, parseContext);
            }
            case 433: {
                return new ExcludedTagsZeroF(i, parseContext);
            }
            case 434: {
                return new XmlElement2(i, parseContext);
            }
            case 491: {
                return new SlideBackgroundElement(i, parseContext);
            }
            case 495: {
                return new BackgroundPropertiesElement(i, parseContext);
            }
            case 496: {
                return new StyleMatrixReference(i, parseContext);
            }
            case 503: {
                return new EmptyElement(i, parseContext);
            }
            case 505: {
                return new BuildInfo(i, parseContext);
            }
            case 506: {
                return new BuildGraphicElement(i, parseContext);
            }
            case 507: {
                return new BuildListElement(i, parseContext);
            }
            case 508: {
                return new BuildOleChartElement(i, parseContext);
            }
            case 509: {
                return new BuildSettings(i, parseContext);
            }
            case 510: {
                return new ExcludedTagsZeroE(i, parseContext);
            }
            // OrientedTransitionHandler also handles 660, 712 and 1811.
            case 512: {
                return new OrientedTransitionHandler(i, parseContext);
            }
            case 514: {
                return new ImageProperties(i, parseContext);
            }
            // TextListStyleElement is shared with 856, 1570, 1636 and 2260. Any change to it applies to
            // all five codes.
            case 525: {
                return new TextListStyleElement(i, parseContext);
            }
            case 526: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            case 527: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            case 535: {
                return new ValHandler(i, parseContext);
            }
            case 558: {
                return new ScrollbarPropsHandler(i, parseContext);
            }
            case 577: {
                return new PassThrough(i, parseContext);
            }
            case 579: {
                return new CommonBehaviorElement(i, parseContext);
            }
            case 582: {
                return new MediaSettings(i, parseContext);
            }
            case 583: {
                return new ChildSkippingHandler(i, parseContext);
            }
            case 584: {
                return new SkipLayoutHandler(i, parseContext);
            }
            case 585: {
                return new SkipSpacingHandler(i, parseContext);
            }
            case 586: {
                return new PicNonVisualHandler(i, parseContext);
            }
            case 587: {
                return new NonVisualPropertiesHandler(i, parseContext);
            }
            case 588: {
                return new NonVisualShapeHandler(i, parseContext);
            }
            case 589: {
                return new CommonSlideDataElement(i, parseContext);
            }
            case 590: {
                return new ViewGridSettings(i, parseContext);
            }
            case 592: {
                return new CommonTimeNodeElement(i, parseContext);
            }
            case 593: {
                return new CommonViewPropertiesElement(i, parseContext);
            }
            // IndexRangeHandler is shared by 644, 1652 and 2029.
            case 644: {
                return new IndexRangeHandler(i, parseContext);
            }
            case 660: {
                return new OrientedTransitionHandler(i, parseContext);
            }
            case 662: {
                return new ElementList(i, parseContext);
            }
            case 666: {
                return new EmptyElement(i, parseContext);
            }
            case 678: {
                return new ColorMappingElement(i, parseContext);
            }
            case 679: {
                return new SlideColorMapOverrideElement(i, parseContext);
            }
            case 680: {
                return new RecentColorList(i, parseContext);
            }
            // DrawingColorElement covers 685, 1154, 1675 and 2268.
            case 685: {
                return new DrawingColorElement(i, parseContext);
            }
            case 687: {
                return new CommentInfo(i, parseContext);
            }
            case 688: {
                return new CommentAuthor(i, parseContext);
            }
            case 689: {
                return new CommentAuthorList(i, parseContext);
            }
            case 690: {
                return new CommentList(i, parseContext);
            }
            case 691: {
                return new CommandAction(i, parseContext);
            }
            case 712: {
                return new OrientedTransitionHandler(i, parseContext);
            }
            case 725: {
                return new TimeEventHandler(i, parseContext);
            }
            case 740: {
                return new RelIdAttrHandler(i, parseContext);
            }
            case 746: {
                return new PresentationControlElement(i, parseContext);
            }
            case 748: {
                return new PresentationControlListElement(i, parseContext);
            }
            // DirectionAttr is also used for 1776.
            case 754: {
                return new DirectionAttr(i, parseContext);
            }
            case 779: {
                return new RelationshipRef(i, parseContext);
            }
            case 780: {
                return new RelationshipRefList(i, parseContext);
            }
            case 782: {
                return new CustomShowElement(i, parseContext);
            }
            case 783: {
                return new CustomShowListElement(i, parseContext);
            }
            // ThruBlockHandler is also used for 1052.
            case 804: {
                return new ThruBlockHandler(i, parseContext);
            }
            case 807: {
                return new SlideConnectionShapeElement(i, parseContext);
            }
            case 856: {
                return new TextListStyleElement(i, parseContext);
            }
            case 876: {
                return new EmptyElement(i, parseContext);
            }
            case 893: {
                return new EmptyElement(i, parseContext);
            }
            case 981: {
                return new BlipEffects(i, parseContext);
            }
            case 983: {
                return new EffectListElement(i, parseContext);
            }
            case 992: {
                return new FollowColorSchemeHandler(i, parseContext);
            }
            case 999: {
                return new EmbeddedFontElement(i, parseContext);
            }
            case 1000: {
                return new EmbeddedFontList(i, parseContext);
            }
            // TimeEventsHandler is reused for 1538, 1747 and 2087.
            case 1007: {
                return new TimeEventsHandler(i, parseContext);
            }
            case 1010: {
                return new EmptyElement(i, parseContext);
            }
            case 1011: {
                return new TimeEventHandler(i, parseContext);
            }
            case 1032: {
                return new XmlElement2(i, parseContext);
            }
            case 1035: {
                return new UriAttrHandler(i, parseContext);
            }
            case 1036: {
                return new ModAttrHandler(i, parseContext);
            }
            case 1052: {
                return new ThruBlockHandler(i, parseContext);
            }
            case 1119: {
                return new XmlElement2(i, parseContext);
            }
            case 1124: {
                return new XmlElement2(i, parseContext);
            }
            case 1154: {
                return new DrawingColorElement(i, parseContext);
            }
            case 1172: {
                return new GradientFillElement(i, parseContext);
            }
            case 1174: {
                return new Wrapper(i, parseContext);
            }
            case 1176: {
                return new ExcludedTagsZeroD(i, parseContext);
            }
            case 1177: {
                return new SlideGraphicFrameElement(i, parseContext);
            }
            // XmlElement2 is also used for 1571.
            case 1187: {
                return new XmlElement2(i, parseContext);
            }
            case 1201: {
                return new XmlElement2(i, parseContext);
            }
            // ShapeTree is also used for 2067.
            case 1202: {
                return new ShapeTree(i, parseContext);
            }
            case 1204: {
                return new GroupShapePropertiesElement(i, parseContext);
            }
            case 1208: {
                return new PresentationGuideElement(i, parseContext);
            }
            case 1209: {
                return new PresentationGuideListElement(i, parseContext);
            }
            case 1217: {
                return new HandoutMasterHandler(i, parseContext);
            }
            case 1218: {
                return new XmlElement2(i, parseContext);
            }
            case 1219: {
                return new IgnoredElementHandler(i, parseContext);
            }
            case 1235: {
                return new HeaderFooterHandler(i, parseContext);
            }
            case 1258: {
                return new HslColor(i, parseContext);
            }
            case 1260: {
                return new HtmlPublishPropertiesElement(i, parseContext);
            }
            case 1290: {
                return new SpidElement(i, parseContext);
            }
            case 1300: {
                return new XmlElement2(i, parseContext);
            }
            case 1320: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            case 1323: {
                return new ReverseOption(i, parseContext);
            }
            case 1330: {
                return new InvalidCharsHandler(i, parseContext);
            }
            case 1331: {
                return new RestartHandler(i, parseContext);
            }
            case 1391: {
                return new XmlElement2(i, parseContext);
            }
            case 1507: {
                return new XmlElement2(i, parseContext);
            }
            case 1536: {
                return new EmptyElement(i, parseContext);
            }
            case 1538: {
                return new TimeEventsHandler(i, parseContext);
            }
            case 1547: {
                return new XmlElement2(i, parseContext);
            }
            case 1563: {
                return new ViewPropertiesHandler(i, parseContext);
            }
            case 1566: {
                return new MasterShowHandler(i, parseContext);
            }
            case 1567: {
                return new NotesMasterHandler(i, parseContext);
            }
            case 1568: {
                return new XmlElement2(i, parseContext);
            }
            case 1569: {
                return new XmlElement2(i, parseContext);
            }
            case 1570: {
                return new TextListStyleElement(i, parseContext);
            }
            case 1571: {
                return new XmlElement2(i, parseContext);
            }
            case 1572: {
                return new SkipPairHandler(i, parseContext);
            }
            case 1573: {
                return new SkipTagPairHandler(i, parseContext);
            }
            case 1591: {
                return new NonVisualProps(i, parseContext);
            }
            case 1592: {
                return new ElementSkipperE(i, parseContext);
            }
            case 1593: {
                return new NonVisualGroupHandler(i, parseContext);
            }
            case 1594: {
                return new NonVisualPicturePropertiesElement(i, parseContext);
            }
            case 1595: {
                return new ApplicationNonVisualPropertiesElement(i, parseContext);
            }
            case 1596: {
                return new SlideNonVisualShapePropertiesElement(i, parseContext);
            }
            case 1619: {
                return new LevelTypeElement(i, parseContext);
            }
            case 1623: {
                return new OleObjectHandler(i, parseContext);
            }
            // XmlElement2 is also used for 1732.
            case 1633: {
                return new XmlElement2(i, parseContext);
            }
            case 1636: {
                return new TextListStyleElement(i, parseContext);
            }
            case 1641: {
                return new ChildFactoryHandler(i, parseContext);
            }
            case 1652: {
                return new IndexRangeHandler(i, parseContext);
            }
            case 1666: {
                return new XmlElement2(i, parseContext);
            }
            case 1673: {
                return new PatternFillElement(i, parseContext);
            }
            case 1675: {
                return new DrawingColorElement(i, parseContext);
            }
            case 1689: {
                return new PlaceholderHandler(i, parseContext);
            }
            case 1693: {
                return new PhotoAlbumElement(i, parseContext);
            }
            case 1694: {
                return new ContainerHandler(i, parseContext);
            }
            case 1730: {
                return new EmptyElement(i, parseContext);
            }
            case 1732: {
                return new XmlElement2(i, parseContext);
            }
            case 1742: {
                return new EmptyElement(i, parseContext);
            }
            case 1743: {
                return new PresentationPropsHandler(i, parseContext);
            }
            case 1744: {
                return new PresentationPropertiesElement(i, parseContext);
            }
            case 1747: {
                return new TimeEventsHandler(i, parseContext);
            }
            case 1757: {
                return new PrintPropertiesElement(i, parseContext);
            }
            // XmlElement2 is also used for 2349.
            case 1758: {
                return new XmlElement2(i, parseContext);
            }
            case 1776: {
                return new DirectionAttr(i, parseContext);
            }
            // PresentationDirHandler is also used for 2396.
            case 1777: {
                return new PresentationDirHandler(i, parseContext);
            }
            case 1789: {
                return new XmlElement2(i, parseContext);
            }
            case 1794: {
                return new XmlElement2(i, parseContext);
            }
            case 1810: {
                return new EmptyElement(i, parseContext);
            }
            case 1811: {
                return new OrientedTransitionHandler(i, parseContext);
            }
            case 1832: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            // 1845 and the next case, 1846, both build AutoAdjustHandler. Both codes are handled
            // identically unless that class branches on the tag code itself.
            case 1845: {
                return new AutoAdjustHandler(i, parseContext);
            }
            case 1846: {
                return new AutoAdjustHandler(i, parseContext);
            }
            case 1854: {
                return new RgbColor(i, parseContext);
            }
            case 1895: {
                return new XmlElement2(i, parseContext);
            }
            case 1923: {
                return new SkipHandler(i, parseContext);
            }
            case 1954: {
                return new SequenceTimeNodeElement(i, parseContext);
            }
            case 1960: {
                return new SetBehaviorElement(i, parseContext);
            }
            case 2000: {
                return new ShowSettingsHandler(i, parseContext);
            }
            case 2018: {
                return new SlideElement(i, parseContext);
            }
            case 2019: {
                return new EmptyElement(i, parseContext);
            }
            case 2020: {
                return new SlideIdHandler(i, parseContext);
            }
            case 2021: {
                return new SlideListHandler(i, parseContext);
            }
            case 2022: {
                return new SlideLayoutHandler(i, parseContext);
            }
            case 2023: {
                return new IdItemHandler(i, parseContext);
            }
            case 2024: {
                return new ItemListHandler(i, parseContext);
            }
            case 2025: {
                return new CollapseListHandler(i, parseContext);
            }
            case 2026: {
                return new SlideMasterHandler(i, parseContext);
            }
            case 2027: {
                return new NamedItemHandler(i, parseContext);
            }
            case 2028: {
                return new IdItemListHandler(i, parseContext);
            }
            case 2029: {
                return new IndexRangeHandler(i, parseContext);
            }
            case 2030: {
                return new SlideTimestampHandler(i, parseContext);
            }
            case 2031: {
                return new ExtentHandler(i, parseContext);
            }
            case 2032: {
                return new EmptyElement(i, parseContext);
            }
            case 2033: {
                return new IgnoredChildHandler(i, parseContext);
            }
            case 2040: {
                return new XmlElement2(i, parseContext);
            }
            // XmlElement2 also serves 2046 and 2378. Neither of those codes has a class of its
            // own.
            case 2044: {
                return new XmlElement2(i, parseContext);
            }
            case 2045: {
                return new SkipElement(i, parseContext);
            }
            case 2046: {
                return new XmlElement2(i, parseContext);
            }
            case 2053: {
                return new ColorChoice(i, parseContext);
            }
            case 2057: {
                return new SlideSorterViewPropertiesElement(i, parseContext);
            }
            case 2060: {
                return new SlideShape(i, parseContext);
            }
            case 2065: {
                return new ShapePropertiesElement(i, parseContext);
            }
            case 2066: {
                return new TargetElement(i, parseContext);
            }
            case 2067: {
                return new ShapeTree(i, parseContext);
            }
            case 2077: {
                return new DirectionOrientHandler(i, parseContext);
            }
            case 2087: {
                return new TimeEventsHandler(i, parseContext);
            }
            case 2089: {
                return new StartSoundElement(i, parseContext);
            }
            case 2111: {
                return new XmlElement2(i, parseContext);
            }
            case 2122: {
                return new DirectionElement(i, parseContext);
            }
            case 2125: {
                return new ShapeStyleElement(i, parseContext);
            }
            case 2142: {
                return new SpidElement(i, parseContext);
            }
            case 2143: {
                return new ElementList(i, parseContext);
            }
            case 2188: {
                return new NameValHandler(i, parseContext);
            }
            case 2189: {
                return new XmlElement2(i, parseContext);
            }
            case 2190: {
                return new XmlElement2(i, parseContext);
            }
            case 2193: {
                return new TimeListHandler(i, parseContext);
            }
            case 2194: {
                return new TimeListsHandler(i, parseContext);
            }
            case 2233: {
                return new XmlElement2(i, parseContext);
            }
            case 2244: {
                return new AnimationTargetElement(i, parseContext);
            }
            case 2256: {
                return new PairedChildHandler(i, parseContext);
            }
            case 2260: {
                return new TextListStyleElement(i, parseContext);
            }
            case 2262: {
                return new XmlElement2(i, parseContext);
            }
            case 2263: {
                return new XmlElement2(i, parseContext);
            }
            case 2264: {
                return new LevelElement(i, parseContext);
            }
            case 2265: {
                return new LevelListElement(i, parseContext);
            }
            case 2266: {
                return new XmlElement2(i, parseContext);
            }
            case 2267: {
                return new ElementList(i, parseContext);
            }
            case 2268: {
                return new DrawingColorElement(i, parseContext);
            }
            case 2282: {
                return new TransitionAdvanceHandler(i, parseContext);
            }
            case 2293: {
                return new TextBodyElement(i, parseContext);
            }
            case 2296: {
                return new TextTargetElement(i, parseContext);
            }
            case 2301: {
                return new TextStylesElement(i, parseContext);
            }
            case 2349: {
                return new XmlElement2(i, parseContext);
            }
            case 2365: {
                return new FullScreenElement(i, parseContext);
            }
            case 2366: {
                return new VideoFileElement(i, parseContext);
            }
            case 2370: {
                return new ViewState(i, parseContext);
            }
            case 2378: {
                return new XmlElement2(i, parseContext);
            }
            case 2381: {
                return new WebPropertiesElement(i, parseContext);
            }
            case 2388: {
                return new EmptyElement(i, parseContext);
            }
            case 2392: {
                return new SpokesOptions(i, parseContext);
            }
            case 2396: {
                return new PresentationDirHandler(i, parseContext);
            }
            case 2423: {
                return new ShapeTransform(i, parseContext);
            }
            case 2435: {
                return new DirectionHandler(i, parseContext);
            }
        }
        return null;
    }
    
    private static ElementHandler createExtraPart(final int n, final ParseContext parseContext) {
        switch (parseContext.getTagCode()) {
            case 1930: {
                return new SchemaLibraryRef(n, parseContext);
            }
            case 1931: {
                return new XmlElement2(n, parseContext);
            }
        }
        return null;
    }

    private static ElementHandler createElement2(int index,
            ParseContext context) {
        XmlElement2 element2;
        switch (context.getTypeCode()) {
        case 41:
            element2 = new DataBindingConnection(index,context);
            break;
        case 97:
            element2 = new XmlElement2(index,context);
            break;
        case 98:
            element2 = new XmlElement2(index,context);
            break;
        // Codes 123 through 206 all build PresetTableStyle, with one label per code. Several other
        // classes below are shared the same way.
        case 123:
            element2 = new PresetTableStyle(index,context);
            break;
        case 124:
            element2 = new PresetTableStyle(index,context);
            break;
        case 125:
            element2 = new PresetTableStyle(index,context);
            break;
        case 126:
            element2 = new PresetTableStyle(index,context);
            break;
        case 127:
            element2 = new PresetTableStyle(index,context);
            break;
        case 128:
            element2 = new PresetTableStyle(index,context);
            break;
        case 129:
            element2 = new PresetTableStyle(index,context);
            break;
        case 130:
            element2 = new PresetTableStyle(index,context);
            break;
        case 131:
            element2 = new PresetTableStyle(index,context);
            break;
        case 132:
            element2 = new PresetTableStyle(index,context);
            break;
        case 133:
            element2 = new PresetTableStyle(index,context);
            break;
        case 134:
            element2 = new PresetTableStyle(index,context);
            break;
        case 135:
            element2 = new PresetTableStyle(index,context);
            break;
        case 136:
            element2 = new PresetTableStyle(index,context);
            break;
        case 137:
            element2 = new PresetTableStyle(index,context);
            break;
        case 138:
            element2 = new PresetTableStyle(index,context);
            break;
        case 139:
            element2 = new PresetTableStyle(index,context);
            break;
        case 140:
            element2 = new PresetTableStyle(index,context);
            break;
        case 141:
            element2 = new PresetTableStyle(index,context);
            break;
        case 142:
            element2 = new PresetTableStyle(index,context);
            break;
        case 143:
            element2 = new PresetTableStyle(index,context);
            break;
        case 144:
            element2 = new PresetTableStyle(index,context);
            break;
        case 145:
            element2 = new PresetTableStyle(index,context);
            break;
        case 146:
            element2 = new PresetTableStyle(index,context);
            break;
        case 147:
            element2 = new PresetTableStyle(index,context);
            break;
        case 148:
            element2 = new PresetTableStyle(index,context);
            break;
        case 149:
            element2 = new PresetTableStyle(index,context);
            break;
        case 150:
            element2 = new PresetTableStyle(index,context);
            break;
        case 151:
            element2 = new PresetTableStyle(index,context);
            break;
        case 152:
            element2 = new PresetTableStyle(index,context);
            break;
        case 153:
            element2 = new PresetTableStyle(index,context);
            break;
        case 154:
            element2 = new PresetTableStyle(index,context);
            break;
        case 155:
            element2 = new PresetTableStyle(index,context);
            break;
        case 156:
            element2 = new PresetTableStyle(index,context);
            break;
        case 157:
            element2 = new PresetTableStyle(index,context);
            break;
        case 158:
            element2 = new PresetTableStyle(index,context);
            break;
        case 159:
            element2 = new PresetTableStyle(index,context);
            break;
        case 160:
            element2 = new PresetTableStyle(index,context);
            break;
        case 161:
            element2 = new PresetTableStyle(index,context);
            break;
        case 162:
            element2 = new PresetTableStyle(index,context);
            break;
        case 163:
            element2 = new PresetTableStyle(index,context);
            break;
        case 164:
            element2 = new PresetTableStyle(index,context);
            break;
        case 165:
            element2 = new PresetTableStyle(index,context);
            break;
        case 166:
            element2 = new PresetTableStyle(index,context);
            break;
        case 167:
            element2 = new PresetTableStyle(index,context);
            break;
        case 168:
            element2 = new PresetTableStyle(index,context);
            break;
        case 169:
            element2 = new PresetTableStyle(index,context);
            break;
        case 170:
            element2 = new PresetTableStyle(index,context);
            break;
        case 171:
            element2 = new PresetTableStyle(index,context);
            break;
        case 172:
            element2 = new PresetTableStyle(index,context);
            break;
        case 173:
            element2 = new PresetTableStyle(index,context);
            break;
        case 174:
            element2 = new PresetTableStyle(index,context);
            break;
        case 175:
            element2 = new PresetTableStyle(index,context);
            break;
        case 176:
            element2 = new PresetTableStyle(index,context);
            break;
        case 177:
            element2 = new PresetTableStyle(index,context);
            break;
        case 178:
            element2 = new PresetTableStyle(index,context);
            break;
        case 179:
            element2 = new PresetTableStyle(index,context);
            break;
        case 180:
            element2 = new PresetTableStyle(index,context);
            break;
        case 181:
            element2 = new PresetTableStyle(index,context);
            break;
        case 182:
            element2 = new PresetTableStyle(index,context);
            break;
        case 183:
            element2 = new PresetTableStyle(index,context);
            break;
        case 184:
            element2 = new PresetTableStyle(index,context);
            break;
        case 185:
            element2 = new PresetTableStyle(index,context);
            break;
        case 186:
            element2 = new PresetTableStyle(index,context);
            break;
        case 187:
            element2 = new PresetTableStyle(index,context);
            break;
        case 188:
            element2 = new PresetTableStyle(index,context);
            break;
        case 189:
            element2 = new PresetTableStyle(index,context);
            break;
        case 190:
            element2 = new PresetTableStyle(index,context);
            break;
        case 191:
            element2 = new PresetTableStyle(index,context);
            break;
        case 192:
            element2 = new PresetTableStyle(index,context);
            break;
        case 193:
            element2 = new PresetTableStyle(index,context);
            break;
        case 194:
            element2 = new PresetTableStyle(index,context);
            break;
        case 195:
            element2 = new PresetTableStyle(index,context);
            break;
        case 196:
            element2 = new PresetTableStyle(index,context);
            break;
        case 197:
            element2 = new PresetTableStyle(index,context);
            break;
        case 198:
            element2 = new PresetTableStyle(index,context);
            break;
        case 199:
            element2 = new PresetTableStyle(index,context);
            break;
        case 200:
            element2 = new PresetTableStyle(index,context);
            break;
        case 201:
            element2 = new PresetTableStyle(index,context);
            break;
        case 202:
            element2 = new PresetTableStyle(index,context);
            break;
        case 203:
            element2 = new PresetTableStyle(index,context);
            break;
        case 204:
            element2 = new PresetTableStyle(index,context);
            break;
        case 205:
            element2 = new PresetTableStyle(index,context);
            break;
        case 206:
            element2 = new PresetTableStyle(index,context);
            break;
        // 225 sits inside the gap between the two PresetTableStyle runs and is the only labelled code
        // from 207 to 243. It builds SchemaReferences, not PresetTableStyle. Codes 207 to 224 and 226 to 243
        // reach the default and give null.
        case 225:
            element2 = new SchemaReferences(index,context);
            break;
        // Codes 244 through 303 form a second run that again builds PresetTableStyle. Any edit to how
        // PresetTableStyle is constructed applies to both runs, 123 to 206 and 244 to 303, at the same
        // time.
        case 244:
            element2 = new PresetTableStyle(index,context);
            break;
        case 245:
            element2 = new PresetTableStyle(index,context);
            break;
        case 246:
            element2 = new PresetTableStyle(index,context);
            break;
        case 247:
            element2 = new PresetTableStyle(index,context);
            break;
        case 248:
            element2 = new PresetTableStyle(index,context);
            break;
        case 249:
            element2 = new PresetTableStyle(index,context);
            break;
        case 250:
            element2 = new PresetTableStyle(index,context);
            break;
        case 251:
            element2 = new PresetTableStyle(index,context);
            break;
        case 252:
            element2 = new PresetTableStyle(index,context);
            break;
        case 253:
            element2 = new PresetTableStyle(index,context);
            break;
        case 254:
            element2 = new PresetTableStyle(index,context);
            break;
        case 255:
            element2 = new PresetTableStyle(index,context);
            break;
        case 256:
            element2 = new PresetTableStyle(index,context);
            break;
        case 257:
            element2 = new PresetTableStyle(index,context);
            break;
        case 258:
            element2 = new PresetTableStyle(index,context);
            break;
        case 259:
            element2 = new PresetTableStyle(index,context);
            break;
        case 260:
            element2 = new PresetTableStyle(index,context);
            break;
        case 261:
            element2 = new PresetTableStyle(index,context);
            break;
        case 262:
            element2 = new PresetTableStyle(index,context);
            break;
        case 263:
            element2 = new PresetTableStyle(index,context);
            break;
        case 264:
            element2 = new PresetTableStyle(index,context);
            break;
        case 265:
            element2 = new PresetTableStyle(index,context);
            break;
        case 266:
            element2 = new PresetTableStyle(index,context);
            break;
        case 267:
            element2 = new PresetTableStyle(index,context);
            break;
        case 268:
            element2 = new PresetTableStyle(index,context);
            break;
        case 269:
            element2 = new PresetTableStyle(index,context);
            break;
        case 270:
            element2 = new PresetTableStyle(index,context);
            break;
        case 271:
            element2 = new PresetTableStyle(index,context);
            break;
        case 272:
            element2 = new PresetTableStyle(index,context);
            break;
        case 273:
            element2 = new PresetTableStyle(index,context);
            break;
        case 274:
            element2 = new PresetTableStyle(index,context);
            break;
        case 275:
            element2 = new PresetTableStyle(index,context);
            break;
        case 276:
            element2 = new PresetTableStyle(index,context);
            break;
        case 277:
            element2 = new PresetTableStyle(index,context);
            break;
        case 278:
            element2 = new PresetTableStyle(index,context);
            break;
        case 279:
            element2 = new PresetTableStyle(index,context);
            break;
        case 280:
            element2 = new PresetTableStyle(index,context);
            break;
        case 281:
            element2 = new PresetTableStyle(index,context);
            break;
        case 282:
            element2 = new PresetTableStyle(index,context);
            break;
        case 283:
            element2 = new PresetTableStyle(index,context);
            break;
        case 284:
            element2 = new PresetTableStyle(index,context);
            break;
        case 285:
            element2 = new PresetTableStyle(index,context);
            break;
        case 286:
            element2 = new PresetTableStyle(index,context);
            break;
        case 287:
            element2 = new PresetTableStyle(index,context);
            break;
        case 288:
            element2 = new PresetTableStyle(index,context);
            break;
        case 289:
            element2 = new PresetTableStyle(index,context);
            break;
        case 290:
            element2 = new PresetTableStyle(index,context);
            break;
        case 291:
            element2 = new PresetTableStyle(index,context);
            break;
        case 292:
            element2 = new PresetTableStyle(index,context);
            break;
        case 293:
            element2 = new PresetTableStyle(index,context);
            break;
        case 294:
            element2 = new PresetTableStyle(index,context);
            break;
        case 295:
            element2 = new PresetTableStyle(index,context);
            break;
        case 296:
            element2 = new PresetTableStyle(index,context);
            break;
        case 297:
            element2 = new PresetTableStyle(index,context);
            break;
        case 298:
            element2 = new PresetTableStyle(index,context);
            break;
        case 299:
            element2 = new PresetTableStyle(index,context);
            break;
        case 300:
            element2 = new PresetTableStyle(index,context);
            break;
        case 301:
            element2 = new PresetTableStyle(index,context);
            break;
        case 302:
            element2 = new PresetTableStyle(index,context);
            break;
        case 303:
            element2 = new PresetTableStyle(index,context);
            break;
        case 381:
            element2 = new AlignmentHandler(index,context);
            break;
        case 402:
            element2 = new AnchorProperties(index,context);
            break;
        case 435:
            element2 = new XmlElement2(index,context);
            break;
        case 436:
            element2 = new StringList(index,context);
            break;
        case 440:
            element2 = new AutoFilter(index,context);
            break;
        case 444:
            element2 = new IgnoredElement(index,context);
            break;
        // BooleanFilterValue is shared by seven codes: 455, 726, 1037, 1267, 1638, 1964 and 2116. Giving
        // any one of them different behaviour needs its own class in that branch here, not a
        // change to BooleanFilterValue.
        case 455:
            element2 = new BooleanFilterValue(index,context);
            break;
        // ColorSpec is shared by 493, 701, 1056 and 2172.
        case 493:
            element2 = new ColorSpec(index,context);
            break;
        case 502:
            element2 = new SimpleContainer(index,context);
            break;
        case 531:
            element2 = new BookViewsElement(index,context);
            break;
        case 536:
            element2 = new BorderElement(index,context);
            break;
        case 545:
            element2 = new BorderList(index,context);
            break;
        // BorderSideElement is shared by nine codes: 549, 873, 1005, 1253, 1356, 1860, 2100, 2269 and
        // 2363.
        case 549:
            element2 = new BorderSideElement(index,context);
            break;
        case 555:
            element2 = new PageBreakElement(index,context);
            break;
        case 578:
            element2 = new XmlElement2(index,context);
            break;
        case 594:
            element2 = new XmlElement2(index,context);
            break;
        case 595:
            element2 = new XmlElement2(index,context);
            break;
        case 596:
            element2 = new XmlElement2(index,context);
            break;
        case 597:
            element2 = new XmlElement2(index,context);
            break;
        case 598:
            element2 = new XmlElement2(index,context);
            break;
        case 600:
            element2 = new XmlElement2(index,context);
            break;
        case 602:
            element2 = new XmlElement2(index,context);
            break;
        case 603:
            element2 = new XmlElement2(index,context);
            break;
        case 604:
            element2 = new XmlElement2(index,context);
            break;
        case 605:
            element2 = new XmlElement2(index,context);
            break;
        case 606:
            element2 = new XmlElement2(index,context);
            break;
        case 607:
            element2 = new XmlElement2(index,context);
            break;
        case 623:
            element2 = new CellValueElement(index,context);
            break;
        case 628:
            element2 = new ValueEntryContainer(index,context);
            break;
        case 629:
            element2 = new CellSmartTagElement(index,context);
            break;
        case 630:
            element2 = new KeyValueHandler(index,context);
            break;
        case 631:
            element2 = new CellSmartTagListElement(index,context);
            break;
        case 632:
            element2 = new CellStyleHandler(index,context);
            break;
        case 633:
            element2 = new CellStyleFormatsElement(index,context);
            break;
        case 634:
            element2 = new CellStylesHandler(index,context);
            break;
        case 635:
            element2 = new CellWatchElement(index,context);
            break;
        case 636:
            element2 = new CellWatchesElement(index,context);
            break;
        case 637:
            element2 = new CountedListHandler(index,context);
            break;
        case 638:
            element2 = new CfRuleHandler(index,context);
            break;
        case 639:
            element2 = new CfValueHandler(index,context);
            break;
        case 647:
            element2 = new IntValHandler(index,context);
            break;
        case 649:
            element2 = new SeriesFormatHandler(index,context);
            break;
        case 650:
            element2 = new SeriesFormatListHandler(index,context);
            break;
        case 656:
            element2 = new ChartsheetHandler(index,context);
            break;
        case 693:
            element2 = new ColumnHandler(index,context);
            break;
        case 694:
            element2 = new PageBreaks(index,context);
            break;
        case 696:
            element2 = new ColumnsHandler(index,context);
            break;
        case 697:
            element2 = new ColumnHierarchiesUsageElement(index,context);
            break;
        case 698:
            element2 = new HierarchyUsageElement(index,context);
            break;
        case 699:
            element2 = new ColumnItemsElement(index,context);
            break;
        // 701 builds ColorSpec, the same class as 493, 1056 and 2172.
        case 701:
            element2 = new ColorSpec(index,context);
            break;
        case 702:
            element2 = new CellColorRule(index,context);
            break;
        case 703:
            element2 = new ColorList(index,context);
            break;
        case 706:
            element2 = new StylesheetColorsElement(index,context);
            break;
        case 710:
            element2 = new ColumnGroup(index,context);
            break;
        case 714:
            element2 = new XmlElement2(index,context);
            break;
        case 715:
            element2 = new XmlElement2(index,context);
            break;
        case 716:
            element2 = new XmlElement2(index,context);
            break;
        case 720:
            element2 = new XmlElement2(index,context);
            break;
        // 726 reuses BooleanFilterValue and behaves as 455 does.
        case 726:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 727:
            element2 = new XmlElement2(index,context);
            break;
        case 728:
            element2 = new XmlElement2(index,context);
            break;
        case 729:
            element2 = new ConditionalGroup(index,context);
            break;
        case 732:
            element2 = new XmlElement2(index,context);
            break;
        case 733:
            element2 = new XmlElement2(index,context);
            break;
        case 735:
            element2 = new XmlElement2(index,context);
            break;
        case 746:
            element2 = new XmlElement2(index,context);
            break;
        case 747:
            element2 = new XmlElement2(index,context);
            break;
        case 748:
            element2 = new XmlElement2(index,context);
            break;
        case 786:
            element2 = new CustomFilter(index,context);
            break;
        case 787:
            element2 = new CustomFilters(index,context);
            break;
        case 788:
            element2 = new CustomPropertyElement(index,context);
            break;
        case 789:
            element2 = new SheetCustomPropertiesElement(index,context);
            break;
        case 790:
            element2 = new CustomSheetView(index,context);
            break;
        case 791:
            element2 = new CustomSheetViews(index,context);
            break;
        case 792:
            element2 = new WorkbookView(index,context);
            break;
        case 793:
            element2 = new WorkbookViews(index,context);
            break;
        case 810:
            element2 = new DateTimeItemElement(index,context);
            break;
        case 818:
            element2 = new DataBar(index,context);
            break;
        case 820:
            element2 = new DataConsolidateElement(index,context);
            break;
        case 821:
            element2 = new DataField(index,context);
            break;
        case 822:
            element2 = new DataFieldList(index,context);
            break;
        case 825:
            element2 = new DataReferenceElement(index,context);
            break;
        case 826:
            element2 = new DataReferencesElement(index,context);
            break;
        case 829:
            element2 = new DataValidation(index,context);
            break;
        case 830:
            element2 = new DataValidations(index,context);
            break;
        case 838:
            element2 = new DateGroupItem(index,context);
            break;
        case 842:
            element2 = new DatabasePropertiesElement(index,context);
            break;
        case 844:
            element2 = new DdeItemElement(index,context);
            break;
        case 845:
            element2 = new DdeItemListElement(index,context);
            break;
        case 846:
            element2 = new DdeLink(index,context);
            break;
        case 857:
            element2 = new WorkbookDefinedNameElement(index,context);
            break;
        case 858:
            element2 = new DefinedNameList(index,context);
            break;
        case 865:
            element2 = new XmlElement2(index,context);
            break;
        // 873 reuses BorderSideElement.
        case 873:
            element2 = new BorderSideElement(index,context);
            break;
        case 875:
            element2 = new XmlElement2(index,context);
            break;
        case 878:
            element2 = new CellRangeRef(index,context);
            break;
        case 879:
            element2 = new XmlElement2(index,context);
            break;
        case 882:
            element2 = new XmlElement2(index,context);
            break;
        case 955:
            element2 = new SheetDrawingElement(index,context);
            break;
        case 960:
            element2 = new XmlElement2(index,context);
            break;
        case 971:
            element2 = new DifferentialFormatElement(index,context);
            break;
        case 972:
            element2 = new CountedEntryList(index,context);
            break;
        case 974:
            element2 = new DynamicFilterElement(index,context);
            break;
        case 975:
            element2 = new ErrorItemElement(index,context);
            break;
        // 1005 reuses BorderSideElement.
        case 1005:
            element2 = new BorderSideElement(index,context);
            break;
        case 1017:
            element2 = new XmlElement2(index,context);
            break;
        case 1030:
            element2 = new XmlElement2(index,context);
            break;
        case 1031:
            element2 = new XmlElement2(index,context);
            break;
        case 1035:
            element2 = new ExtensionUriElement(index,context);
            break;
        case 1036:
            element2 = new ExtensionUriList(index,context);
            break;
        // 1037 reuses BooleanFilterValue.
        case 1037:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 1039:
            element2 = new ExternalBook(index,context);
            break;
        case 1041:
            element2 = new IgnoredChildElement(index,context);
            break;
        case 1042:
            element2 = new RelationshipIdElement(index,context);
            break;
        case 1043:
            element2 = new RelationshipIdList(index,context);
            break;
        case 1048:
            element2 = new XmlElement2(index,context);
            break;
        // 1053 reuses IntValHandler, so it shares the class with 647.
        case 1053:
            element2 = new IntValHandler(index,context);
            break;
        // 1056 reuses ColorSpec.
        case 1056:
            element2 = new ColorSpec(index,context);
            break;
        case 1057:
            element2 = new XCoordElement(index,context);
            break;
        case 1058:
            element2 = new FieldGroupElement(index,context);
            break;
        case 1060:
            element2 = new XIndexElement(index,context);
            break;
        case 1061:
            element2 = new CountedXIndexList(index,context);
            break;
        case 1062:
            element2 = new RecoveryOptions(index,context);
            break;
        case 1063:
            element2 = new ProtectionHashInfo(index,context);
            break;
        case 1064:
            element2 = new ApplicationVersionInfo(index,context);
            break;
        case 1066:
            element2 = new CellFillElement(index,context);
            break;
        case 1073:
            element2 = new CellFillListElement(index,context);
            break;
        case 1074:
            element2 = new ValueElement(index,context);
            break;
        case 1075:
            element2 = new FilterColumn(index,context);
            break;
        case 1076:
            element2 = new FiltersElement(index,context);
            break;
        case 1078:
            element2 = new XmlElement2(index,context);
            break;
        case 1079:
            element2 = new XmlElement2(index,context);
            break;
        case 1124:
            element2 = new ContentList(index,context);
            break;
        case 1127:
            element2 = new CountedList(index,context);
            break;
        case 1139:
            element2 = new ConditionalFormatRule(index,context);
            break;
        case 1141:
            element2 = new PivotTableFormatsElement(index,context);
            break;
        case 1144:
            element2 = new XmlElement2(index,context);
            break;
        case 1145:
            element2 = new XmlElement2(index,context);
            break;
        case 1146:
            element2 = new XmlElement2(index,context);
            break;
        case 1154:
            element2 = new CellAnchorMarker(index,context);
            break;
        case 1158:
            element2 = new FunctionGroupElement(index,context);
            break;
        case 1159:
            element2 = new FunctionGroupsElement(index,context);
            break;
        case 1161:
            element2 = new CountedNameList(index,context);
            break;
        case 1173:
            element2 = new CellGradientFillElement(index,context);
            break;
        case 1189:
            element2 = new CountedEntry(index,context);
            break;
        case 1192:
            element2 = new ChildElementList(index,context);
            break;
        case 1193:
            element2 = new UserGroupInfo(index,context);
            break;
        case 1194:
            element2 = new UserGroupList(index,context);
            break;
        case 1195:
            element2 = new GroupRefElement(index,context);
            break;
        case 1196:
            element2 = new GroupList(index,context);
            break;
        case 1198:
            element2 = new CountedAntList(index,context);
            break;
        case 1226:
            element2 = new XmlElement2(index,context);
            break;
        case 1227:
            element2 = new HeaderFooterSettings(index,context);
            break;
        case 1230:
            element2 = new StringListHandler(index,context);
            break;
        // 1253 reuses BorderSideElement.
        case 1253:
            element2 = new BorderSideElement(index,context);
            break;
        case 1264:
            element2 = new HyperlinkElement(index,context);
            break;
        case 1265:
            element2 = new HyperlinkList(index,context);
            break;
        // 1267 reuses BooleanFilterValue.
        case 1267:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 1273:
            element2 = new IconSetProperties(index,context);
            break;
        case 1274:
            element2 = new IconSetRule(index,context);
            break;
        case 1281:
            element2 = new IgnoredError(index,context);
            break;
        case 1282:
            element2 = new IgnoredErrors(index,context);
            break;
        case 1288:
            element2 = new XmlElement2(index,context);
            break;
        case 1293:
            element2 = new InputCellsElement(index,context);
            break;
        case 1310:
            element2 = new RichStringElement(index,context);
            break;
        case 1321:
            element2 = new StringIndexElement(index,context);
            break;
        case 1322:
            element2 = new XmlElement2(index,context);
            break;
        case 1325:
            element2 = new XmlElement2(index,context);
            break;
        case 1332:
            element2 = new XmlElement2(index,context);
            break;
        case 1333:
            element2 = new XmlElement2(index,context);
            break;
        // 1356 reuses BorderSideElement.
        case 1356:
            element2 = new BorderSideElement(index,context);
            break;
        case 1369:
            element2 = new LegacyDrawingHandler(index,context);
            break;
        // 1370 reuses LegacyDrawingHandler, so 1369 and 1370 share one class.
        case 1370:
            element2 = new LegacyDrawingHandler(index,context);
            break;
        case 1412:
            element2 = new XmlElement2(index,context);
            break;
        case 1442:
            element2 = new MissingItemElement(index,context);
            break;
        case 1447:
            element2 = new XmlElement2(index,context);
            break;
        case 1455:
            element2 = new XmlElement2(index,context);
            break;
        case 1457:
            element2 = new XmlElement2(index,context);
            break;
        case 1482:
            element2 = new XmlElement2(index,context);
            break;
        case 1483:
            element2 = new XmlElement2(index,context);
            break;
        case 1484:
            element2 = new EntryElement(index,context);
            break;
        case 1485:
            element2 = new MeasureGroups(index,context);
            break;
        case 1488:
            element2 = new NameAttributeElement(index,context);
            break;
        case 1489:
            element2 = new LevelList(index,context);
            break;
        case 1490:
            element2 = new RefElement(index,context);
            break;
        case 1491:
            element2 = new RefList(index,context);
            break;
        case 1492:
            element2 = new CountedNameListGroup(index,context);
            break;
        case 1493:
            element2 = new ValueIgnoringHandlerList(index,context);
            break;
        case 1494:
            element2 = new MetadataTypeElement(index,context);
            break;
        case 1495:
            element2 = new MetadataTypeListElement(index,context);
            break;
        case 1518:
            element2 = new FieldDescriptor(index,context);
            break;
        case 1519:
            element2 = new CellValueHandler(index,context);
            break;
        case 1520:
            element2 = new CountedFieldList(index,context);
            break;
        case 1522:
            element2 = new XmlElement2(index,context);
            break;
        case 1523:
            element2 = new XmlElement2(index,context);
            break;
        case 1528:
            element2 = new NumberItemElement(index,context);
            break;
        case 1529:
            element2 = new StringValue(index,context);
            break;
        case 1533:
            element2 = new XmlElement2(index,context);
            break;
        // 1534 reuses DifferentialFormatElement, as does 1613.
        case 1534:
            element2 = new DifferentialFormatElement(index,context);
            break;
        case 1578:
            element2 = new NumberFormat(index,context);
            break;
        case 1579:
            element2 = new NumberFormats(index,context);
            break;
        case 1606:
            element2 = new ObjectProperties(index,context);
            break;
        // 1608 reuses XmlElement2, so it shares the class with 1533.
        case 1608:
            element2 = new XmlElement2(index,context);
            break;
        case 1610:
            element2 = new XmlElement2(index,context);
            break;
        case 1611:
            element2 = new XmlElement2(index,context);
            break;
        // 1613 reuses DifferentialFormatElement, the same class as 971 and 1534.
        case 1613:
            element2 = new DifferentialFormatElement(index,context);
            break;
        case 1617:
            element2 = new ConnectionProperties(index,context);
            break;
        case 1618:
            element2 = new XmlElement2(index,context);
            break;
        case 1620:
            element2 = new OleItemElement(index,context);
            break;
        case 1621:
            element2 = new ObjectLinkList(index,context);
            break;
        case 1622:
            element2 = new XmlElement2(index,context);
            break;
        case 1624:
            element2 = new OleObjectProperties(index,context);
            break;
        case 1625:
            element2 = new OleObjectsElement(index,context);
            break;
        case 1626:
            element2 = new XmlElement2(index,context);
            break;
        // 1638 reuses BooleanFilterValue.
        case 1638:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 1640:
            element2 = new XmlElement2(index,context);
            break;
        case 1647:
            element2 = new XmlElement2(index,context);
            break;
        case 1654:
            element2 = new XmlElement2(index,context);
            break;
        case 1656:
            element2 = new XmlElement2(index,context);
            break;
        case 1657:
            element2 = new XmlElement2(index,context);
            break;
        case 1658:
            element2 = new XmlElement2(index,context);
            break;
        case 1659:
            element2 = new SheetPageMargins(index,context);
            break;
        case 1660:
            element2 = new PageSetUpProperties(index,context);
            break;
        case 1661:
            element2 = new PageSetup(index,context);
            break;
        case 1662:
            element2 = new XmlElement2(index,context);
            break;
        case 1663:
            element2 = new XmlElement2(index,context);
            break;
        case 1669:
            element2 = new XmlElement2(index,context);
            break;
        case 1670:
            element2 = new XmlElement2(index,context);
            break;
        case 1674:
            element2 = new CellPatternFillElement(index,context);
            break;
        case 1692:
            element2 = new XmlElement2(index,context);
            break;
        case 1697:
            element2 = new XmlElement2(index,context);
            break;
        case 1706:
            element2 = new PivotItemEntry(index,context);
            break;
        case 1707:
            element2 = new PivotItemList(index,context);
            break;
        case 1708:
            element2 = new XmlElement2(index,context);
            break;
        case 1709:
            element2 = new XmlElement2(index,context);
            break;
        case 1710:
            element2 = new XmlElement2(index,context);
            break;
        case 1711:
            element2 = new XmlElement2(index,context);
            break;
        case 1712:
            element2 = new XmlElement2(index,context);
            break;
        case 1713:
            element2 = new XmlElement2(index,context);
            break;
        case 1716:
            element2 = new XmlElement2(index,context);
            break;
        case 1717:
            element2 = new XmlElement2(index,context);
            break;
        case 1719:
            element2 = new SelectionElement(index,context);
            break;
        case 1721:
            element2 = new XmlElement2(index,context);
            break;
        case 1722:
            element2 = new XmlElement2(index,context);
            break;
        case 1746:
            element2 = new XmlElement2(index,context);
            break;
        case 1752:
            element2 = new PrintOptionsHandler(index,context);
            break;
        case 1762:
            element2 = new XmlElement2(index,context);
            break;
        case 1763:
            element2 = new XmlElement2(index,context);
            break;
        case 1764:
            element2 = new ProtectionHandler(index,context);
            break;
        case 1782:
            element2 = new XmlElement2(index,context);
            break;
        case 1783:
            element2 = new XmlElement2(index,context);
            break;
        case 1784:
            element2 = new XmlElement2(index,context);
            break;
        case 1785:
            element2 = new XmlElement2(index,context);
            break;
        case 1786:
            element2 = new XmlElement2(index,context);
            break;
        case 1787:
            element2 = new XmlElement2(index,context);
            break;
        case 1788:
            element2 = new XmlElement2(index,context);
            break;
        case 1790:
            element2 = new ElementContainer(index,context);
            break;
        // 1795 reuses StringValue, so it shares the class with 1529.
        case 1795:
            element2 = new StringValue(index,context);
            break;
        case 1798:
            element2 = new PhoneticRunElement(index,context);
            break;
        case 1799:
            element2 = new ChildList(index,context);
            break;
        case 1809:
            element2 = new CellStyleFormat(index,context);
            break;
        case 1812:
            element2 = new RangeGrouping(index,context);
            break;
        case 1813:
            element2 = new RangeIndexes(index,context);
            break;
        case 1814:
            element2 = new RangeList(index,context);
            break;
        case 1815:
            element2 = new MetadataRecordElement(index,context);
            break;
        case 1816:
            element2 = new RevisionCellChangeElement(index,context);
            break;
        case 1817:
            element2 = new XmlElement2(index,context);
            break;
        case 1818:
            element2 = new XmlElement2(index,context);
            break;
        case 1819:
            element2 = new XmlElement2(index,context);
            break;
        case 1820:
            element2 = new XmlElement2(index,context);
            break;
        case 1828:
            element2 = new PivotAreaReferenceElement(index,context);
            break;
        case 1829:
            element2 = new PivotAreaReferenceListElement(index,context);
            break;
        case 1848:
            element2 = new ReviewedElement(index,context);
            break;
        case 1849:
            element2 = new RelationshipList(index,context);
            break;
        case 1852:
            element2 = new XmlElement2(index,context);
            break;
        case 1853:
            element2 = new XmlElement2(index,context);
            break;
        case 1855:
            element2 = new XmlElement2(index,context);
            break;
        // 1860 reuses BorderSideElement.
        case 1860:
            element2 = new BorderSideElement(index,context);
            break;
        case 1866:
            element2 = new XmlElement2(index,context);
            break;
        case 1867:
            element2 = new XmlElement2(index,context);
            break;
        case 1878:
            element2 = new RowCellList(index,context);
            break;
        // 1879 reuses PageBreaks, so it shares the class with 694.
        case 1879:
            element2 = new PageBreaks(index,context);
            break;
        case 1880:
            element2 = new ColumnsHandler(index,context);
            break;
        case 1881:
            element2 = new XmlElement2(index,context);
            break;
        // 1882 reuses HierarchyUsageElement, so it shares the class with 698.
        case 1882:
            element2 = new HierarchyUsageElement(index,context);
            break;
        case 1883:
            element2 = new CountedItemList(index,context);
            break;
        case 1885:
            element2 = new XmlElement2(index,context);
            break;
        case 1886:
            element2 = new XmlElement2(index,context);
            break;
        case 1890:
            element2 = new XmlElement2(index,context);
            break;
        case 1903:
            element2 = new StringItemElement(index,context);
            break;
        case 1927:
            element2 = new ScenarioElement(index,context);
            break;
        case 1928:
            element2 = new ScenariosElement(index,context);
            break;
        case 1934:
            element2 = new XmlElement2(index,context);
            break;
        case 1948:
            element2 = new XmlElement2(index,context);
            break;
        case 1950:
            element2 = new SheetViewSelection(index,context);
            break;
        case 1958:
            element2 = new LocaleFormat(index,context);
            break;
        case 1959:
            element2 = new LocaleFormatList(index,context);
            break;
        case 1960:
            element2 = new PivotCacheSetElement(index,context);
            break;
        case 1961:
            element2 = new PivotCacheSetsElement(index,context);
            break;
        // 1964 reuses BooleanFilterValue.
        case 1964:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 1971:
            element2 = new PivotSharedItems(index,context);
            break;
        case 1973:
            element2 = new SheetElement(index,context);
            break;
        case 1974:
            element2 = new CalcProperties(index,context);
            break;
        case 1975:
            element2 = new ExternalSheetRefresh(index,context);
            break;
        case 1976:
            element2 = new ExternalSheetRefreshList(index,context);
            break;
        case 1977:
            element2 = new SheetFormatProperties(index,context);
            break;
        case 1978:
            element2 = new LongValue(index,context);
            break;
        case 1979:
            element2 = new ValueList(index,context);
            break;
        case 1980:
            element2 = new ValAttributeElement(index,context);
            break;
        case 1981:
            element2 = new ValAttributeList(index,context);
            break;
        case 1982:
            element2 = new SheetProperties(index,context);
            break;
        case 1983:
            element2 = new SheetProtection(index,context);
            break;
        case 1984:
            element2 = new SheetView(index,context);
            break;
        case 1985:
            element2 = new SheetViewsHandler(index,context);
            break;
        case 1986:
            element2 = new ItemList(index,context);
            break;
        // 2007 reuses RichStringElement, as does 2233.
        case 2007:
            element2 = new RichStringElement(index,context);
            break;
        case 2012:
            element2 = new SingleXmlCellElement(index,context);
            break;
        case 2013:
            element2 = new SingleXmlCellsHandler(index,context);
            break;
        case 2037:
            element2 = new SmartTagPropertiesElement(index,context);
            break;
        case 2038:
            element2 = new SmartTagTypeElement(index,context);
            break;
        case 2039:
            element2 = new SmartTagTypesElement(index,context);
            break;
        case 2040:
            element2 = new SheetSmartTagsElement(index,context);
            break;
        case 2054:
            element2 = new CellElement(index,context);
            break;
        case 2055:
            element2 = new SortConditionHandler(index,context);
            break;
        case 2056:
            element2 = new SortStateHandler(index,context);
            break;
        case 2085:
            element2 = new SharedStringTable(index,context);
            break;
        // 2100 reuses BorderSideElement.
        case 2100:
            element2 = new BorderSideElement(index,context);
            break;
        case 2104:
            element2 = new GradientStopElement(index,context);
            break;
        case 2107:
            element2 = new XmlElement2(index,context);
            break;
        // 2116 reuses BooleanFilterValue.
        case 2116:
            element2 = new BooleanFilterValue(index,context);
            break;
        case 2136:
            element2 = new StyleSheetHandler(index,context);
            break;
        case 2168:
            element2 = new NumericValue(index,context);
            break;
        case 2170:
            element2 = new XmlElement2(index,context);
            break;
        // 2172 reuses ColorSpec.
        case 2172:
            element2 = new ColorSpec(index,context);
            break;
        case 2175:
            element2 = new TableHandler(index,context);
            break;
        case 2176:
            element2 = new TableColumnHandler(index,context);
            break;
        case 2177:
            element2 = new TableColumnsHandler(index,context);
            break;
        case 2179:
            element2 = new RelationshipHandler(index,context);
            break;
        case 2180:
            element2 = new TablePartList(index,context);
            break;
        case 2181:
            element2 = new TableStyle(index,context);
            break;
        case 2182:
            element2 = new TableStyleElement(index,context);
            break;
        case 2184:
            element2 = new TableStyleInfo(index,context);
            break;
        case 2185:
            element2 = new TableStyles(index,context);
            break;
        case 2186:
            element2 = new MixedChildList(index,context);
            break;
        // 2233 reuses RichStringElement, the same class as 1310 and 2007.
        case 2233:
            element2 = new RichStringElement(index,context);
            break;
        case 2236:
            element2 = new TextFieldElement(index,context);
            break;
        case 2237:
            element2 = new TextFieldsElement(index,context);
            break;
        case 2239:
            element2 = new TextParsingOptions(index,context);
            break;
        // 2268 reuses CellAnchorMarker, so it shares the class with 1154.
        case 2268:
            element2 = new CellAnchorMarker(index,context);
            break;
        // 2269 reuses BorderSideElement.
        case 2269:
            element2 = new BorderSideElement(index,context);
            break;
        case 2270:
            element2 = new FilterCriteria(index,context);
            break;
        // 2272 reuses XmlElement2, so it shares the class with 603.
        case 2272:
            element2 = new XmlElement2(index,context);
            break;
        case 2273:
            element2 = new XmlElement2(index,context);
            break;
        case 2274:
            element2 = new XmlElement2(index,context);
            break;
        // 2275 reuses CellElement, so it shares the class with 2054.
        case 2275:
            element2 = new CellElement(index,context);
            break;
        case 2276:
            element2 = new XmlElement2(index,context);
            break;
        case 2290:
            element2 = new XmlElement2(index,context);
            break;
        case 2306:
            element2 = new UnderlineProp(index,context);
            break;
        case 2320:
            element2 = new XmlElement2(index,context);
            break;
        case 2341:
            element2 = new UserInfoElement(index,context);
            break;
        case 2344:
            element2 = new XmlElement2(index,context);
            break;
        case 2346:
            element2 = new XmlElement2(index,context);
            break;
        case 2349:
            element2 = new XmlElement2(index,context);
            break;
        case 2352:
            element2 = new XmlElement2(index,context);
            break;
        // 2353 reuses ValueEntryContainer, so it shares the class with 628.
        case 2353:
            element2 = new ValueEntryContainer(index,context);
            break;
        case 2354:
            element2 = new DdeTable(index,context);
            break;
        case 2361:
            element2 = new VertAlignProp(index,context);
            break;
        // 2363 reuses BorderSideElement.
        case 2363:
            element2 = new BorderSideElement(index,context);
            break;
        case 2371:
            element2 = new XmlElement2(index,context);
            break;
        case 2372:
            element2 = new XmlElement2(index,context);
            break;
        case 2381:
            element2 = new XmlElement2(index,context);
            break;
        case 2382:
            element2 = new XmlElement2(index,context);
            break;
        case 2383:
            element2 = new XmlElement2(index,context);
            break;
        case 2384:
            element2 = new XmlElement2(index,context);
            break;
        case 2385:
            element2 = new XmlElement2(index,context);
            break;
        case 2386:
            element2 = new XmlElement2(index,context);
            break;
        case 2399:
            element2 = new WorkbookRoot(index,context);
            break;
        case 2400:
            element2 = new XmlElement2(index,context);
            break;
        case 2401:
            element2 = new XmlElement2(index,context);
            break;
        case 2402:
            element2 = new WorkbookView(index,context);
            break;
        case 2403:
            element2 = new WorksheetHandler(index,context);
            break;
        case 2404:
            element2 = new XmlElement2(index,context);
            break;
        // 2419 reuses CellValueHandler, so it shares the class with 1519.
        case 2419:
            element2 = new CellValueHandler(index,context);
            break;
        case 2422:
            element2 = new CellFormatHandler(index,context);
            break;
        case 2424:
            element2 = new XmlElement2(index,context);
            break;
        case 2425:
            element2 = new XmlElement2(index,context);
            break;
        case 2426:
            element2 = new XmlElement2(index,context);
            break;
        default:
            element2 = null;
        }
        return element2;
    }

	private static ElementHandler createNode(int uri, ParseContext context) {
		switch (context.getType()) {
			case 334:
				return new AbstractNumbering(uri, context);
			case 335:
				return new NumberValue(uri, context);
			case 336:
				return new MathAccentElement(uri, context);
			// OnOffElement is the most widely shared handler. Each code that uses it gets its own
			// instance built the same way, with only the context to tell them apart.
			case 363:
				return new OnOffElement(uri,context);
			case 364:
				return new NumberValue(uri,context);
			case 365:
				return new ActiveWritingStyleElement(uri, context);
			case 367:
				return new WordStringElement(uri,context);
			case 370:
				return new OnOffElement(uri,context);
			case 371:
				return new OnOffElement(uri,context);
			case 376:
				return new WordStringElement(uri,context);
			case 377:
				return new WordStringElement(uri,context);
			case 379:
				return new OnOffElement(uri, context);
			case 380:
				return new OnOffElement(uri,context);
			case 382:
				return new OnOffElement(uri,context);
			case 383:
				return new OnOffElement(uri,context);
			case 396:
				return new AltChunkElement(uri,context);
			case 397:
				return new AltChunkPropertiesElement(uri,context);
			case 398:
				return new WordStringElement(uri,context);
			case 400:
				return new OnOffElement(uri, context);
			case 401:
				return new OnOffElement(uri,context);
			case 402:
				return new AnchorDrawing(uri,context);
			case 412:
				return new PassThroughElement(uri,context);
			case 415:
				return new OnOffElement(uri,context);
			case 426:
				return new WordStringElement(uri,context);
			case 427:
				return new RelationshipIdHolder(uri,context);
			case 428:
				return new NamedValueHandler(uri, context);
			case 438:
				return new CaptionAttributeParser(uri,context);
			case 439:
				return new XmlElement2(uri,context);
			case 441:
				return new OnOffElement(uri,context);
			case 442:
				return new OnOffElement(uri,context);
			case 443:
				return new OnOffElement(uri, context);
			case 445:
				return new OnOffElement(uri,context);
			case 446:
				return new OnOffElement(uri,context);
			case 447:
				return new OnOffElement(uri,context);
			case 450:
				return new OnOffElement(uri,context);
			case 455:
				return new OnOffElement(uri,context);
			case 456:
				return new OnOffElement(uri,context);
			case 459:
				return new BackgroundElement(uri,context);
			case 461:
				return new OnOffElement(uri,context);
			case 468:
				return new MathBarElement(uri,context);
			case 475:
				return new WordStringElement(uri,context);
			case 476:
				return new ChildrenContainer(uri,context);
			case 477:
				return new BorderProperties(uri,context);
			case 479:
				return new DocPartBehavior(uri,context);
			case 480:
				return new DocPartBehaviorsElement(uri, context);
			case 487:
				return new BorderProperties(uri,context);
			case 499:
				return new PassThroughElement(uri,context);
			case 500:
				return new OnOffElement(uri,context);
			case 501:
				return new OnOffElement(uri,context);
			case 517:
				return new OnOffElement(uri,context);
			case 522:
				return new DocumentBody(uri, context);
			case 523:
				return new OnOffElement(uri,context);
			case 528:
				return new OnOffElement(uri,context);
			case 529:
				return new NumberValue(uri,context);
			case 530:
				return new OnOffElement(uri,context);
			case 532:
				return new DisplacedIdElement(uri,context);
			case 533:
				return new NamedColumnRange(uri,context);
			case 537:
				return new MathBorderBoxElement(uri,context);
			case 546:
				return new OnOffElement(uri,context);
			case 547:
				return new OnOffElement(uri,context);
			case 549:
				return new BorderProperties(uri,context);
			case 550:
				return new MathBoxElement(uri, context);
			case 552:
				return new BreakElement(uri,context);
			case 599:
				return new OnOffElement(uri,context);
			case 601:
				return new OnOffElement(uri,context);
			case 608:
				return new CalendarTypeElement(uri,context);
			case 615:
				return new OnOffElement(uri,context);
			case 616:
				return new OnOffElement(uri,context);
			case 617:
				return new CaptionElement(uri,context);
			case 618:
				return new CaptionListElement(uri,context);
			case 622:
				return new DocPartCategoryElement(uri, context);
			case 625:
				return new RevisionInfoParser(uri,context);
			case 626:
				return new RevisionInfoParser(uri,context);
			case 627:
				return new VerticalMerge(uri,context);
			case 645:
				return new CharacterSpacingControlElement(uri,context);
			case 647:
				return new CharacterSetElement(uri,context);
			case 657:
				return new IgnoredTagElement(uri,context);
			case 658:
				return new NumberValue(uri,context);
			case 659:
				return new OnOffElement(uri,context);
			case 668:
				return new PassThroughElement(uri,context);
			case 669:
				return new WordStringElement(uri,context);
			case 683:
				return new ColorSchemeMappingElement(uri,context);
			case 692:
				return new ConditionalFormattingStyleElement(uri, context);
			case 693:
				return new ColumnDefinition(uri, context);
			case 695:
				return new NumberValue(uri,context);
			case 701:
				return new RunColorElement(uri, context);
			case 710:
				return new SectionColumnsElement(uri,context);
			case 711:
				return new NumberValue(uri,context);
			case 713:
				return new ListHolder(uri,context);
			case 714:
				return new XmlElement2(uri,context);
			case 717:
				return new DisplacedIdElement(uri,context);
			case 718:
				return new DisplacedIdElement(uri,context);
			case 719:
				return new MarkupElement(uri,context);
			case 720:
				return new XmlElement2(uri, context);
			// Here CompatibilityElement is used, while several other codes use BorderProperties. The two
			// are separate classes, and swapping one for the other changes which handler this code
			// gets.
			case 722:
				return new CompatibilityElement(uri,context);
			case 723:
				return new XmlElement2(uri,context);
			case 731:
				return new WordStringElement(uri,context);
			case 734:
				return new NumberValue(uri,context);
			case 740:
				return new RelationshipIdHolder(uri,context);
			case 742:
				return new OnOffElement(uri,context);
			case 743:
				return new PassThroughElement(uri,context);
			case 746:
				return new XmlElement2(uri,context);
			case 749:
				return new OnOffElement(uri,context);
			case 756:
				return new PassThroughElement(uri,context);
			case 763:
				return new OnOffElement(uri,context);
			case 794:
				return new BlockContainer(uri,context);
			case 795:
				return new MarkupElement(uri,context);
			case 796:
				return new RevisionInfoParser(uri,context);
			// Codes 795 to 802 alternate between MarkupElement on the odd values and
			// RevisionInfoParser on the even ones. Keeping that alternation matters if entries in
			// this range are renumbered or moved.
			case 797:
				return new MarkupElement(uri,context);
			case 798:
				return new RevisionInfoParser(uri,context);
			case 799:
				return new MarkupElement(uri,context);
			case 800:
				return new RevisionInfoParser(uri,context);
			case 801:
				return new MarkupElement(uri,context);
			case 802:
				return new RevisionInfoParser(uri,context);
			case 803:
				return new CustomXmlProperties(uri,context);
			case 810:
				return new ItemCollectingHandlerA(uri, context);
			case 819:
				return new DataBinding(uri, context);
			case 827:
				return new RelationshipIdHolder(uri,context);
			case 828:
				return new FlagNoValue(uri, context);
			case 832:
				return new FullDateElement(uri,context);
			case 837:
				return new WordStringElement(uri,context);
			case 840:
				return new PassThroughElement(uri,context);
			case 841:
				return new PassThroughElement(uri,context);
			case 843:
				return new ValueItemContainer(uri,context);
			case 849:
				return new WordStringElement(uri,context);
			case 853:
				return new OnOffElement(uri,context);
			case 854:
				return new NumericValElement(uri,context);
			case 855:
				return new WordStringElement(uri,context);
			case 861:
				return new BodyContainer(uri,context);
			case 862:
				return new XmlSpaceElement(uri, context);
			case 863:
				return new XmlSpaceElement(uri, context);
			case 869:
				return new WordStringElement(uri,context);
			case 870:
				return new MailMergeDestinationElement(uri,context);
			case 880:
				return new TagContainer(uri,context);
			case 881:
				return new OnOffElement(uri,context);
			case 889:
				return new OnOffElement(uri,context);
			case 890:
				return new OnOffElement(uri,context);
			case 891:
				return new NumberValue(uri,context);
			case 892:
				return new NumberValue(uri,context);
			case 894:
				return new DivElement(uri,context);
			case 895:
				return new IgnoredChildren(uri,context);
			case 896:
				return new NumberValue(uri,context);
			case 897:
				return new DivListElement(uri,context);
			case 898:
				return new DivListElement(uri,context);
			// Codes 901 to 930 form an unbroken run that all map to OnOffElement. A code added
			// inside this run already has a case, so changing its handler means editing that case.
			case 901:
				return new OnOffElement(uri,context);
			case 902:
				return new OnOffElement(uri,context);
			case 903:
				return new OnOffElement(uri,context);
			case 904:
				return new OnOffElement(uri,context);
			case 905:
				return new OnOffElement(uri,context);
			case 906:
				return new OnOffElement(uri,context);
			case 907:
				return new OnOffElement(uri,context);
			case 908:
				return new OnOffElement(uri,context);
			case 909:
				return new OnOffElement(uri,context);
			case 910:
				return new OnOffElement(uri,context);
			case 911:
				return new OnOffElement(uri,context);
			case 912:
				return new OnOffElement(uri,context);
			case 913:
				return new OnOffElement(uri,context);
			case 914:
				return new OnOffElement(uri,context);
			case 915:
				return new OnOffElement(uri,context);
			case 916:
				return new OnOffElement(uri,context);
			case 917:
				return new OnOffElement(uri,context);
			case 918:
				return new OnOffElement(uri,context);
			case 919:
				return new OnOffElement(uri,context);
			case 920:
				return new OnOffElement(uri,context);
			case 921:
				return new OnOffElement(uri,context);
			case 922:
				return new OnOffElement(uri,context);
			case 923:
				return new OnOffElement(uri, context);
			case 924:
				return new OnOffElement(uri, context);
			case 925:
				return new OnOffElement(uri, context);
			case 926:
				return new OnOffElement(uri, context);
			case 927:
				return new OnOffElement(uri, context);
			case 928:
				return new OnOffElement(uri,context);
			case 929:
				return new OnOffElement(uri,context);
			case 930:
				return new OnOffElement(uri,context);
			case 931:
				return new DocDefaultsElement(uri,context);
			case 932:
				return new DocGridProperties(uri,context);
			case 933:
				return new IgnoredElements(uri,context);
			case 934:
				return new DocumentBody(uri, context);
			case 935:
				return new WordStringElement(uri,context);
			case 936:
				return new WordStringElement(uri,context);
			case 937:
				return new DocPartObjectElement(uri,context);
			case 938:
				return new DocPartObjectElement(uri,context);
			case 939:
				return new ChildCollector(uri,context);
			case 940:
				return new OnOffElement(uri,context);
			case 941:
				return new RecordListHandler(uri,context);
			case 943:
				return new NameValueHandler(uri, context);
			case 944:
				return new NameValueListHandler(uri, context);
			case 945:
				return new ConformanceHandler(uri, context);
			case 946:
				return new DocumentProtectionElement(uri, context);
			case 947:
				return new ValIgnoreHandler(uri, context);
			case 955:
				return new WordDrawingElement(uri, context);
			// Codes 956 to 959 share NumericValElement (a twips val) with 854 and 1266, so each of them builds
			// the same handler class.
			case 956:
				return new NumericValElement(uri,context);
			case 957:
				return new NumericValElement(uri,context);
			case 958:
				return new NumericValElement(uri,context);
			case 959:
				return new NumericValElement(uri,context);
			case 961:
				return new LastValueListElement(uri,context);
			case 969:
				return new OnOffElement(uri,context);
			case 973:
				return new OnOffElement(uri,context);
			case 977:
				return new TextCombineHandler(uri,context);
			case 979:
				return new TypedValueElementC(uri,context);
			case 991:
				return new TypeValueElement(uri, context);
			case 993:
				return new FontEmbedHandler(uri,context);
			case 994:
				return new FontEmbedHandler(uri,context);
			case 995:
				return new FontEmbedHandler(uri,context);
			case 996:
				return new FontEmbedHandler(uri,context);
			case 997:
				return new OnOffElement(uri,context);
			case 998:
				return new OnOffElement(uri,context);
			case 1001:
				return new OnOffElement(uri,context);
			case 1003:
				return new OnOffElement(uri,context);
			case 1004:
				return new WordStringElement(uri,context);
			case 1005:
				return new BorderProperties(uri,context);
			case 1012:
				return new IdOnlyHandler(uri, context);
			case 1013:
				return new EndnotePropertiesElement(uri, context);
			case 1014:
				return new PassThroughElement(uri, context);
			case 1015:
				return new CustomMarkHandler(uri, context);
			case 1016:
				return new HandlerListContainer(uri,context);
			case 1019:
				return new FormFieldMacroElement(uri,context);
			case 1020:
				return new ItemCollectingHandlerB(uri, context);
			case 1022:
				return new PassThroughElement(uri,context);
			case 1029:
				return new OnOffElement(uri,context);
			case 1033:
				return new FormFieldMacroElement(uri,context);
			case 1048:
				return new MathFractionElement(uri, context);
			case 1049:
				return new OnOffElement(uri,context);
			case 1053:
				return new ValueReader(uri,context);
			case 1054:
				return new ElementListContainer(uri,context);
			case 1059:
				return new RunElement(uri, context);
			case 1082:
				return new IdAndValElement(uri,context);
			case 1083:
				return new OnOffElement(uri,context);
			case 1086:
				return new FieldChar(uri,context);
			case 1087:
				return new XmlSpaceElement(uri, context);
			case 1088:
				return new FieldElement(uri, context);
			case 1124:
				return new NamedElementHandler(uri,context);
			case 1127:
				return new FontTableElement(uri,context);
			case 1128:
				return new TypeAttributeHandler(uri,context);
			case 1129:
				return new NoteElement(uri,context);
			case 1130:
				return new OnOffElement(uri,context);
			case 1131:
				return new SkipFilterHandler(uri,context);
			case 1132:
				return new PassThroughElement(uri,context);
			case 1133:
				return new CustomMarkHandler(uri,context);
			case 1134:
				return new FootnotesElement(uri,context);
			case 1136:
				return new PassThroughElement(uri,context);
			case 1137:
				return new OnOffElement(uri,context);
			case 1138:
				return new OnOffElement(uri,context);
			case 1139:
				return new WordStringElement(uri,context);
			case 1143:
				return new OnOffElement(uri,context);
			case 1149:
				return new FrameElement(uri,context);
			case 1150:
				return new FrameLayoutElement(uri,context);
			case 1151:
				return new FramePr(uri,context);
			case 1152:
				return new FramesetElement(uri,context);
			case 1153:
				return new FramesetSplitbarElement(uri, context);
			case 1155:
				return new ChildrenCollectorHandler(uri,context);
			case 1156:
				return new ElementSkipperA(uri, context);
			case 1162:
				return new DisplayValueReader(uri,context);
			case 1170:
				return new SkipTypeHandler(uri, context);
			case 1184:
				return new NumberValue(uri,context);
			case 1185:
				return new NumberValue(uri,context);
			case 1186:
				return new WidthHandler(uri,context);
			case 1188:
				return new NumberValue(uri,context);
			case 1189:
				return new PassThroughElement(uri,context);
			case 1190:
				return new ElementSkipperC(uri, context);
			case 1200:
				return new OnOffElement(uri, context);
			case 1207:
				return new GuidElement(uri,context);
			case 1210:
				return new OnOffElement(uri, context);
			case 1212:
				return new ValueLookupHandler(uri, context);
			case 1223:
				return new ChildrenCollectorHandler(uri, context);
			case 1224:
				return new ShapeDefaultsElement(uri, context);
			case 1226:
				return new WordStringElement(uri, context);
			case 1228:
				return new TypeAttributeHandler(uri, context);
			case 1229:
				return new RelationshipIdHolder(uri,context);
			case 1230:
				return new HeadersElement(uri,context);
			case 1232:
				return new TypeAttributeElement(uri,context);
			case 1237:
				return new OnOffElement(uri, context);
			case 1239:
				return new OnOffElement(uri, context);
			case 1241:
				return new OnOffElement(uri, context);
			case 1243:
				return new OnOffElement(uri, context);
			case 1246:
				return new HighlightElement(uri, context);
			case 1255:
				return new TextValueElement(uri,context);
			case 1256:
				return new TextValueElement(uri,context);
			case 1257:
				return new TextValueElement(uri,context);
			case 1264:
				return new ParagraphHyperlink(uri,context);
			case 1266:
				return new NumericValElement(uri,context);
			case 1267:
				return new OnOffElement(uri, context);
			case 1272:
				return new OnOffElement(uri, context);
			case 1275:
				return new NumberValue(uri,context);
			case 1280:
				return new OnOffElement(uri,context);
			case 1283:
				return new NumberValue(uri,context);
			case 1286:
				return new OnOffElement(uri,context);
			case 1287:
				return new Indent(uri,context);
			case 1291:
				return new InlineDrawing(uri,context);
			case 1294:
				return new BodyContainer(uri,context);
			case 1295:
				return new BorderProperties(uri,context);
			case 1296:
				return new BorderProperties(uri,context);
			case 1297:
				return new XmlSpaceElement(uri, context);
			case 1312:
				return new OnOffElement(uri,context);
			case 1324:
				return new TableJustificationElement(uri,context);
			case 1326:
				return new OnOffElement(uri,context);
			case 1327:
				return new OnOffElement(uri,context);
			case 1328:
				return new TextValueElement(uri,context);
			case 1330:
				return new OnOffElement(uri,context);
			case 1335:
				return new NumberValue(uri,context);
			case 1336:
				return new Lang(uri,context);
			case 1341:
				return new PassThroughElement(uri,context);
			case 1343:
				return new LatentStyles(uri,context);
			case 1350:
				return new OnOffElement(uri,context);
			case 1351:
				return new OnOffElement(uri,context);
			case 1356:
				return new BorderProperties(uri,context);
			case 1368:
				return new LegacyNumbering(uri, context);
			case 1374:
				return new LanguageIdElement(uri,context);
			case 1379:
				return new ExcludeHandlerA(uri, context);
			case 1381:
				return new ExcludeHandlerC(uri, context);
			case 1390:
				return new OnOffElement(uri,context);
			case 1391:
				return new WordStringElement(uri,context);
			case 1392:
				return new OnOffElement(uri,context);
			case 1393:
				return new OnOffElement(uri,context);
			case 1394:
				return new OnOffElement(uri,context);
			case 1395:
				return new WordStringElement(uri,context);
			case 1396:
				return new DisplayValueElement(uri,context);
			case 1397:
				return new WordStringElement(uri,context);
			case 1404:
				return new LineNumbers(uri,context);
			case 1413:
				return new ContentControlLockElement(uri,context);
			case 1414:
				return new OnOffElement(uri,context);
			case 1417:
				return new RelationshipIdHolder(uri,context);
			case 1420:
				return new LatentStyleException(uri, context);
			case 1427:
				return new NumberingLevel(uri,context);
			case 1437:
				return new Justification(uri,context);
			case 1438:
				return new ListLevelElement(uri, context);
			case 1439:
				return new NumberValue(uri,context);
			case 1440:
				return new NumberValue(uri,context);
			case 1441:
				return new LevelTextElement(uri,context);
			case 1442:
				return new MathMatrixElement(uri, context);
			case 1444:
				return new OnOffElement(uri, context);
			case 1445:
				return new MailMergeElement(uri, context);
			case 1446:
				return new WordStringElement(uri, context);
			case 1448:
				return new MainDocumentTypeElement(uri,context);
			case 1456:
				return new WordStringElement(uri,context);
			case 1458:
				return new StringValueElement(uri,context);
			case 1459:
				return new ValStringElement(uri,context);
			case 1460:
				return new StringValueElement(uri,context);
			case 1461:
				return new StringValueElement(uri,context);
			case 1462:
				return new StringValueElement(uri,context);
			case 1463:
				return new ValStringElement(uri,context);
			case 1466:
				return new OnOffElement(uri,context);
			case 1474:
				return new ExcludeHandlerH(uri, context);
			case 1477:
				return new NumberValue(uri,context);
			case 1503:
				return new OnOffElement(uri,context);
			case 1504:
				return new OnOffElement(uri,context);
			case 1508:
				return new PassThroughElement(uri,context);
			case 1509:
				return new PassThroughElement(uri,context);
			case 1511:
				return new BodyContainer(uri,context);
			case 1512:
				return new DisplacedIdElement(uri,context);
			case 1513:
				return new RevisionInfoElement(uri,context);
			case 1514:
				return new BodyContainer(uri,context);
			case 1515:
				return new DisplacedIdElement(uri,context);
			case 1516:
				return new RevisionInfoElement(uri,context);
			case 1517:
				return new RelationshipIdHolder(uri,context);
			// This case uses ValElement, which is a different class from the OnOffElement used by
			// most neighbouring codes.
			case 1524:
				return new ValElement(uri,context);
			case 1527:
				return new OnOffElement(uri,context);
			case 1529:
				return new NameElement(uri,context);
			case 1530:
				return new MathNaryElement(uri, context);
			case 1537:
				return new WordStringElement(uri,context);
			case 1540:
				return new OnOffElement(uri,context);
			case 1542:
				return new PassThroughElement(uri,context);
			case 1543:
				return new OnOffElement(uri,context);
			case 1545:
				return new OnOffElement(uri,context);
			case 1546:
				return new OnOffElement(uri,context);
			case 1548:
				return new OnOffElement(uri,context);
			case 1549:
				return new LangVal(uri,context);
			case 1550:
				return new LangVal(uri,context);
			case 1552:
				return new OnOffElement(uri,context);
			case 1553:
				return new OnOffElement(uri, context);
			case 1554:
				return new OnOffElement(uri, context);
			case 1556:
				return new OnOffElement(uri, context);
			case 1557:
				return new OnOffElement(uri, context);
			case 1558:
				return new OnOffElement(uri, context);
			case 1564:
				return new OnOffElement(uri, context);
			case 1574:
				return new HexNumberElement(uri,context);
			case 1576:
				return new NumberingIdElement(uri,context);
			case 1578:
				return new FormatValElement(uri,context);
			case 1580:
				return new NumberValue(uri,context);
			case 1581:
				return new NumberValue(uri,context);
			case 1583:
				return new NumPicBulletElement(uri,context);
			case 1584:
				return new NumberingPropertiesElement(uri,context);
			case 1586:
				return new TypeEnumElement(uri,context);
			case 1587:
				return new NumberValue(uri, context);
			case 1588:
				return new WordStringElement(uri, context);
			case 1589:
				return new ListContainer(uri, context);
			case 1590:
				return new WrapperElement(uri,context);
			case 1598:
				return new OnOffElement(uri,context);
			case 1599:
				return new MathParagraphElement(uri,context);
			case 1602:
				return new WordObjectElement(uri,context);
			case 1604:
				return new ObjectElement(uri,context);
			case 1605:
				return new LockedObjectElement(uri,context);
			case 1612:
				return new OfficeDataSourceElement(uri,context);
			case 1629:
				return new OptimizeForBrowserElement(uri,context);
			case 1638:
				return new OnOffElement(uri,context);
			case 1639:
				return new NumberValue(uri,context);
			case 1643:
				return new OnOffElement(uri,context);
			case 1647:
				return new ParagraphElement(uri, context);
			case 1648:
				return new ParagraphBordersElement(uri, context);
			case 1649:
				return new StyleParagraphPropertiesElement(uri, context);
			case 1650:
				return new ParagraphPropertiesChangeElement(uri, context);
			case 1651:
				return new ParagraphPropertiesDefaultElement(uri, context);
			case 1653:
				return new WordStringElement(uri, context);
			case 1655:
				return new OnOffElement(uri, context);
			case 1664:
				return new StringValElement(uri,context);
			case 1665:
				return new PaperSourceElement(uri,context);
			case 1678:
				return new DisplacedElement(uri, context);
			case 1679:
				return new PermStart(uri,context);
			case 1680:
				return new OnOffElement(uri,context);
			case 1681:
				return new OnOffElement(uri,context);
			case 1682:
				return new OnOffElement(uri, context);
			case 1684:
				return new PageBordersElement(uri, context);
			case 1685:
				return new PageMarginsElement(uri, context);
			case 1686:
				return new PassThroughElement(uri, context);
			case 1687:
				return new PageNumberTypeElement(uri, context);
			case 1688:
				return new PageSizeElement(uri, context);
			case 1690:
				return new IgnoredMathElement(uri, context);
			case 1696:
				return new VmlPictureElement(uri,context);
			case 1697:
				return new PassThroughElement(uri, context);
			case 1705:
				return new FontPitchElement(uri, context);
			case 1723:
				return new NumberValue(uri, context);
			case 1724:
				return new XmlElement2(uri, context);
			case 1732:
				return new AlignmentElement(uri, context);
			case 1734:
				return new NoValueElement(uri,context);
			case 1748:
				return new OnOffElement(uri,context);
			case 1749:
				return new OnOffElement(uri,context);
			case 1750:
				return new OnOffElement(uri,context);
			case 1751:
				return new OnOffElement(uri,context);
			case 1753:
				return new OnOffElement(uri, context);
			case 1755:
				return new OnOffElement(uri, context);
			case 1756:
				return new RelationshipIdHolder(uri,context);
			case 1759:
				return new XmlElement2(uri,context);
			case 1760:
				return new ProofErrElement(uri,context);
			case 1774:
				return new TabStopElement(uri,context);
			case 1778:
				return new OnOffElement(uri,context);
			case 1782:
				return new WordStringElement(uri, context);
			case 1790:
				return new WordRunElement(uri,context);
			case 1796:
				return new FontSettings(uri,context);
			case 1799:
				return new RunProperties(uri, context);
			case 1800:
				return new RunPropertiesChange(uri, context);
			case 1801:
				return new RunPropertiesDefaultElement(uri,context);
			case 1804:
				return new WordStringElement(uri, context);
			case 1805:
				return new MathRadicalElement(uri,context);
			case 1821:
				return new ReadModeInkLockDownElement(uri,context);
			case 1822:
				return new RelationshipIdHolder(uri,context);
			case 1823:
				return new RecipientsElement(uri, context);
			case 1839:
				return new OnOffElement(uri,context);
			case 1840:
				return new OnOffElement(uri,context);
			case 1841:
				return new OnOffElement(uri, context);
			case 1847:
				return new NumberValue(uri,context);
			case 1851:
				return new TrackingFlagsParser(uri,context);
			case 1859:
				return new PassThroughElement(uri,context);
			case 1860:
				return new BorderProperties(uri,context);
			case 1887:
				return new HexNumberElement(uri,context);
			case 1888:
				return new HexNumberElement(uri,context);
			case 1889:
				return new RevisionSaveIdsElement(uri,context);
			case 1891:
				return new RunContainer(uri,context);
			case 1893:
				return new OnOffElement(uri,context);
			case 1894:
				return new OnOffElement(uri,context);
			case 1896:
				return new RevisionSkipElement(uri,context);
			case 1897:
				return new RubyAlignElement(uri,context);
			case 1898:
				return new RunContainer(uri,context);
			case 1899:
				return new SkippedElement(uri,context);
			case 1904:
				return new MathPreSubSupElement(uri,context);
			case 1906:
				return new MathSubscriptElement(uri,context);
			case 1908:
				return new MathSubSupElement(uri,context);
			case 1910:
				return new MathSuperscriptElement(uri,context);
			case 1916:
				return new OnOffElement(uri,context);
			case 1917:
				return new OnOffElement(uri,context);
			case 1918:
				return new OnOffElement(uri,context);
			case 1919:
				return new OnOffElement(uri,context);
			case 1920:
				return new OnOffElement(uri,context);
			case 1921:
				return new RelationshipRefElement(uri,context);
			case 1922:
				return new OnOffElement(uri,context);
			case 1931:
				return new SchemaLibraryElement(uri,context);
			case 1938:
				return new ScrollbarElement(uri,context);
			case 1939:
				return new SdtBlockHolder(uri, context);
			case 1940:
				return new ElementGroup(uri,context);
			case 1941:
				return new SdtEndPropertiesElement(uri,context);
			case 1942:
				return new ChildListElement(uri,context);
			case 1946:
				return new SectionPropertiesElement(uri,context);
			case 1947:
				return new RevisionWrapperElement(uri,context);
			case 1949:
				return new OnOffElement(uri,context);
			case 1951:
				return new OnOffElement(uri,context);
			case 1953:
				return new PassThroughElement(uri,context);
			case 1962:
				return new ListHolderElement(uri,context);
			case 1964:
				return new OnOffElement(uri,context);
			case 1966:
				return new ShapeDefaultsElement(uri,context);
			case 1967:
				return new OnOffElement(uri,context);
			case 1972:
				return new ShadingElement(uri,context);
			case 1988:
				return new OnOffElement(uri, context);
			case 1992:
				return new OnOffElement(uri,context);
			case 2004:
				return new OnOffElement(uri, context);
			case 2005:
				return new OnOffElement(uri,context);
			case 2009:
				return new XmlElement2(uri,context);
			case 2014:
				return new TextValueElement(uri,context);
			case 2015:
				return new OnOffElement(uri,context);
			case 2034:
				return new OnOffElement(uri,context);
			case 2036:
				return new SmartTagElement(uri, context);
			case 2037:
				return new ListChildElement(uri,context);
			case 2038:
				return new NamespaceInfo(uri, context);
			case 2043:
				return new OnOffElement(uri, context);
			case 2052:
				return new PassThroughElement(uri,context);
			case 2059:
				return new RelationshipIdHolder(uri,context);
			case 2068:
				return new OnOffElement(uri, context);
			case 2069:
				return new StringValueElement(uri,context);
			case 2070:
				return new OnOffElement(uri,context);
			case 2076:
				return new OnOffElement(uri,context);
			case 2078:
				return new OnOffElement(uri,context);
			case 2082:
				return new RelationshipIdHolder(uri,context);
			case 2100:
				return new NumberValue(uri,context);
			case 2101:
				return new NumberValue(uri,context);
			case 2102:
				return new TypeAttributeWrapperElement(uri, context);
			case 2106:
				return new StoreMappedDataAsElement(uri, context);
			case 2115:
				return new OnOffElement(uri, context);
			case 2116:
				return new OnOffElement(uri, context);
			case 2125:
				return new WordStringElement(uri,context);
			case 2131:
				return new WordStringElement(uri,context);
			case 2132:
				return new OnOffElement(uri,context);
			case 2133:
				return new OnOffElement(uri,context);
			case 2134:
				return new StyleSettings(uri,context);
			case 2135:
				return new StylePaneSortMethodElement(uri,context);
			case 2137:
				return new StyleList(uri,context);
			case 2139:
				return new RelationshipIdHolder(uri,context);
			case 2140:
				return new OnOffElement(uri,context);
			case 2145:
				return new LevelSuffixElement(uri,context);
			case 2146:
				return new ValueHolder(uri,context);
			// Codes 2150 to 2157 form an unbroken run mapped to OnOffElement.
			case 2150:
				return new OnOffElement(uri, context);
			case 2151:
				return new OnOffElement(uri,context);
			case 2152:
				return new OnOffElement(uri,context);
			case 2153:
				return new OnOffElement(uri, context);
			case 2154:
				return new OnOffElement(uri,context);
			case 2155:
				return new OnOffElement(uri,context);
			case 2156:
				return new OnOffElement(uri, context);
			case 2157:
				return new OnOffElement(uri,context);
			case 2161:
				return new OnOffElement(uri,context);
			case 2165:
				return new FontSymbol(uri,context);
			case 2168:
				return new TextValueElement(uri,context);
			case 2169:
				return new TextValueElement(uri,context);
			case 2170:
				return new XmlSpaceElement(uri, context);
			case 2171:
				return new PassThroughElement(uri,context);
			case 2173:
				return new ValOperandElement(uri,context);
			case 2175:
				return new WordStringElement(uri,context);
			case 2187:
				return new TabStopList(uri,context);
			case 2188:
				return new WordStringElement(uri,context);
			case 2192:
				return new ValueMarker(uri, context);
			case 2195:
				return new ContentBlock(uri, context);
			case 2197:
				return new BorderSet(uri,context);
			case 2198:
				return new WordStringElement(uri,context);
			case 2199:
				return new MarginSet(uri,context);
			case 2200:
				return new TableWidthHandler(uri,context);
			case 2201:
				return new WordStringElement(uri,context);
			case 2202:
				return new SkipElementParser(uri,context);
			case 2203:
				return new SubListContainerHandler(uri,context);
			case 2204:
				return new OnOffElement(uri,context);
			case 2205:
				return new TableWidthHandler(uri,context);
			case 2206:
				return new TypeHandler(uri,context);
			case 2207:
				return new TableLookHandler(uri,context);
			case 2208:
				return new TableOverlapElement(uri,context);
			case 2209:
				return new TablePropsHandler(uri, context);
			case 2210:
				return new RevisionInfoSkipHandler(uri, context);
			case 2211:
				return new TableBaseSkipHandler(uri,context);
			case 2212:
				return new RevisionInfoCreatorHandler(uri, context);
			case 2213:
				return new WordStringElement(uri, context);
			case 2214:
				return new NumberValue(uri, context);
			case 2216:
				return new TableStyleConditionElement(uri, context);
			case 2217:
				return new NumberValue(uri,context);
			case 2218:
				return new TableWidthHandler(uri,context);
			case 2219:
				return new FloatingTablePropsHandler(uri,context);
			case 2220:
				return new WordTableCellElement(uri,context);
			case 2222:
				return new TblBordersHandler(uri,context);
			case 2223:
				return new OnOffElement(uri, context);
			case 2224:
				return new ChildRefElement(uri,context);
			case 2225:
				return new CellPropertiesElement(uri,context);
			case 2226:
				return new SpecialWrapperElement(uri,context);
			case 2229:
				return new TableWidthHandler(uri,context);
			case 2232:
				return new OnOffElement(uri, context);
			case 2233:
				return new MultiLineElement(uri,context);
			case 2234:
				return new TypedValueElementA(uri,context);
			case 2235:
				return new TypedValueElementB(uri,context);
			case 2238:
				return new TextInputElement(uri,context);
			case 2241:
				return new NamespacedSettingParser(uri,context);
			case 2247:
				return new Lang(uri,context);
			case 2258:
				return new WordStringElement(uri,context);
			case 2259:
				return new OnOffElement(uri,context);
			case 2261:
				return new BorderProperties(uri,context);
			case 2264:
				return new HexNumberElement(uri,context);
			case 2269:
				return new BorderProperties(uri,context);
			case 2271:
				return new OnOffElement(uri,context);
			case 2276:
				return new WordTableRowElement(uri,context);
			case 2277:
				return new BorderProperties(uri,context);
			case 2278:
				return new TableRowHeightElement(uri, context);
			case 2279:
				return new TableRowPropertiesElement(uri,context);
			case 2280:
				return new TypedContainerParser(uri,context);
			case 2281:
				return new OnOffElement(uri, context);
			case 2289:
				return new OnOffElement(uri,context);
			case 2303:
				return new TextBoxContent(uri,context);
			case 2304:
				return new AlignmentElement(uri,context);
			case 2305:
				return new IgnoredChildrenElement(uri,context);
			case 2306:
				return new UnderlineElement(uri,context);
			case 2311:
				return new WordStringElement(uri, context);
			case 2316:
				return new NumberValue(uri,context);
			case 2318:
				return new OnOffElement(uri,context);
			case 2319:
				return new OnOffElement(uri,context);
			case 2321:
				return new OnOffElement(uri,context);
			case 2322:
				return new XmlElement2(uri,context);
			// Codes 2330 to 2336 are consecutive and all map to OnOffElement. Code 2337 has no case
			// and returns null, and 2338 to 2340 map to OnOffElement again.
			case 2330:
				return new OnOffElement(uri,context);
			case 2331:
				return new OnOffElement(uri,context);
			case 2332:
				return new OnOffElement(uri,context);
			case 2333:
				return new OnOffElement(uri,context);
			case 2334:
				return new OnOffElement(uri,context);
			case 2335:
				return new OnOffElement(uri,context);
			case 2336:
				return new OnOffElement(uri, context);
			case 2338:
				return new OnOffElement(uri, context);
			case 2339:
				return new OnOffElement(uri,context);
			case 2340:
				return new OnOffElement(uri,context);
			case 2347:
				return new ValKindElement(uri,context);
			case 2348:
				return new ValEnumElement(uri,context);
			case 2352:
				return new XmlElement2(uri,context);
			case 2355:
				return new OnOffElement(uri,context);
			case 2361:
				return new ValTypeElement(uri, context);
			case 2367:
				return new ValCodeElement(uri, context);
			case 2369:
				return new OnOffElement(uri,context);
			case 2374:
				return new NamespacedValueParser(uri,context);
			case 2375:
				return new TableWidthHandler(uri,context);
			case 2376:
				return new TableWidthHandler(uri,context);
			case 2380:
				return new OnOffElement(uri,context);
			case 2387:
				return new XmlElement2(uri, context);
			case 2395:
				return new OnOffElement(uri, context);
			case 2398:
				return new OnOffElement(uri,context);
			case 2405:
				return new OnOffElement(uri,context);
			case 2406:
				return new OnOffElement(uri,context);
			case 2416:
				return new OnOffElement(uri,context);
			case 2417:
				return new WriteProtectionElement(uri,context);
			case 2430:
				return new PassThroughElement(uri,context);
			case 2431:
				return new PassThroughElement(uri,context);
			case 2435:
				return new PercentValElement(uri,context);
			default:
				return null;
		}
	}

	/**
	 * return the appropriate element for the
	 * given context's type reference.
	 *
	 * @param debugLineNum line number passed on to the created element
	 * @param ctx ParseContext which identifies the element
	 * @return the element for the type reference, or null if it is not handled here
	 */
	private static ElementHandler createTypedElement(int debugLineNum, ParseContext ctx) {
		// Declared as XmlElement2 so both element kinds fit one variable, which means
		// XmlElement2 must stay assignable to it and XmlElement2 to ElementHandler.
		XmlElement2 element;
		int typeRef = ctx.getTypeRef();
		switch (typeRef) {
			// 413 is also listed in createSpecialElement, where it likewise yields a
			// XmlElement2.
			case 413:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 739:
				// 739 is the only type reference here that gets a plain XmlElement2 rather than a
				// XmlElement2, so it is not covered by the handling of the other cases.
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 745:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 755:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 758:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 832:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 869:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1139:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1276:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1337:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1775:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1837:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 1865:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 2058:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 2144:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 2258:
				element = new XmlElement2(debugLineNum, ctx);
				break;
			case 2304:
				element = new XmlElement2(debugLineNum, ctx);
				break;

			default:
				element = null;
				break;
		}

		return element;
	}

	/**
	 * Creates a complex element for the type references handled here.
	 *
	 * @param debugLineNum line number passed on to the created element
	 * @param ctx ParseContext which identifies the element
	 * @return the element for the type reference, or null if it is not handled here
	 */
	private static ElementHandler createSpecialElement(int debugLineNum, ParseContext ctx) {

		XmlElement2 element;
		int typeRef = ctx.getTypeRef();
		// Every listed type reference yields a fresh XmlElement2; nothing is cached or shared
		// between calls.
		switch (typeRef) {
			case 333 : element = new XmlElement2(debugLineNum,ctx); break;
			case 413 : element = new XmlElement2(debugLineNum,ctx); break;
			case 431 : element = new XmlElement2(debugLineNum,ctx); break;
			case 452 : element = new XmlElement2(debugLineNum,ctx); break;
			case 498 : element = new XmlElement2(debugLineNum,ctx); break;
			case 730 : element = new XmlElement2(debugLineNum,ctx); break;
			case 757 : element = new XmlElement2(debugLineNum,ctx); break;
			case 834 : element = new XmlElement2(debugLineNum,ctx); break;
			case 836 : element = new XmlElement2(debugLineNum,ctx); break;
			case 839 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1220 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1221 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1222 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1315 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1316 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1317 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1319 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1486 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1487 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1506 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1829 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1842 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1843 : element = new XmlElement2(debugLineNum,ctx); break;
			case 2071 : element = new XmlElement2(debugLineNum,ctx); break;
			case 2178 : element = new XmlElement2(debugLineNum,ctx); break;
			case 2231 : element = new XmlElement2(debugLineNum,ctx); break;
			case 2351 : element = new XmlElement2(debugLineNum,ctx); break;
			case 350 : element = new XmlElement2(debugLineNum,ctx); break;
			case 399 : element = new XmlElement2(debugLineNum,ctx); break;
			case 978 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1038 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1311 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1313 : element = new XmlElement2(debugLineNum,ctx); break;
			case 1314 : element = new XmlElement2(debugLineNum,ctx); break;
			default:  element = null; break;
		}

		return element;
	}
}
