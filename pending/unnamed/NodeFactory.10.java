package unnamed;

/**
 * Picks the element handler for a kind code and the element id read from the parse context.
 * Unknown combinations yield {@code null}.
 */
public final class NodeFactory {

    /**
     * Two-level lookup: the kind code picks a table, then the element id from the context picks
     * the handler within it. Ids only mean something alongside their kind, because the same id can
     * map to different classes under different kinds. For example, 1594 gives EffectHandler under
     * kind 2, ExcludedTagsSixB under kind 6, ChartStub under kind 7 and is not listed under kind
     * 36. Kinds with their own builder method pass the context through without reading the id
     * here.
     */
    public static ElementHandler createHandler(int kind, ParseContext dr) {
        switch (kind) {
            // Each inline entry constructs a new handler on every call with the same kind and
            // context it was given. The factory itself keeps no state between calls.
            case 0: return createByType(kind, dr);
            case 1: return createReader(kind, dr);
            case 3:
                // The id is read once per inline switch. Each inner switch must list an id at most
                // once, since a repeated case label does not compile.
                switch (dr.getElementId()) {
                    case 1369: return new ChartReference(kind, dr);
                }
                // This break and the ones after the other inline tables are required. Without it
                // an unmatched id would fall through into the next case label, so kind 3 would
                // return whatever createChildNode builds for kind 4.
                break;
            case 4: return createChildNode(kind, dr);
            case 5:
                switch (dr.getElementId()) {
                    case 1415: return new ChildListHandler2(kind, dr);
                }
                break;
            // Case labels can appear in any order, but fall-through follows the order in the text.
            // An unmatched id here would run into the kind 6 table below, not kind 3, if the break
            // at the end of this block were removed.
            case 2:
                switch (dr.getElementId()) {
                    case 331: return new SkippingHandler(kind, dr);
                    case 514: return new ImageProperties(kind, dr);
                    case 583: return new SkipChildrenHandler(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 807: return new ShapeRefHandler(kind, dr);
                    case 1035: return new ExtentElement(kind, dr);
                    // Ids 1154 and 2268 share a class within each table. Both give ColorHandler
                    // here, and both give ShapeInfo2 under kind 7.
                    case 1154: return new ColorHandler(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1177: return new ConnectionHandler(kind, dr);
                    case 1202: return new ShapeTextHandler(kind, dr);
                    case 1204: return new PictureSettingsHandler(kind, dr);
                    case 1591: return new BlipHandler(kind, dr);
                    case 1592: return new PaintHandler(kind, dr);
                    case 1593: return new ClipHandler(kind, dr);
                    case 1594: return new EffectHandler(kind, dr);
                    case 1596: return new OutlineHandler(kind, dr);
                    case 1694: return new AlphaHandler(kind, dr);
                    case 1836: return new TintHandler(kind, dr);
                    case 2060: return new ShadeHandler(kind, dr);
                    case 2065: return new Bounds3(kind, dr);
                    case 2125: return new PictureElement(kind, dr);
                    case 2268: return new ColorHandler(kind, dr);
                    case 2293: return new GradientRef(kind, dr);
                    case 2419: return new XmlElement(kind, dr);
                    case 2423: return new ShapeTransform(kind, dr);
                    case 2427: return new XmlElement(kind, dr);
                }
                break;
            case 6:
                switch (dr.getElementId()) {
                    // Kind 6 shares 514, 586, 587 and 2065 with kind 2 and binds them to the same
                    // classes. It binds 1594 and 1694 to different ones.
                    case 514: return new ImageProperties(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 1594: return new ExcludedTagsSixB(kind, dr);
                    case 1694: return new PyChildHolder(kind, dr);
                    case 2065: return new Bounds3(kind, dr);
                }
                break;
            case 7:
                switch (dr.getElementId()) {
                    // Kind 7 lists many of the same ids as kind 2 but often binds them to other
                    // classes: 807, 1154, 1177, 1202, 1591 to 1594, 1596, 1694, 2060 and 2268 all
                    // differ. Check the class per kind before copying an entry from one table to
                    // another.
                    case 332: return new DrawingElementHandler(kind, dr);
                    case 514: return new ImageProperties(kind, dr);
                    case 583: return new SkipChildrenHandler(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 586: return new PicNonVisualHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 670: return new LocksPrintsHandler(kind, dr);
                    case 693: return new XmlElement(kind, dr);
                    case 700: return new XmlElement(kind, dr);
                    case 740: return new RelationRef(kind, dr);
                    case 807: return new PublishedMacroHandler(kind, dr);
                    case 1035: return new ExtentElement(kind, dr);
                    case 1154: return new ShapeInfo2(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1177: return new PublishedChildHandler(kind, dr);
                    case 1202: return new ShapeGroup2(kind, dr);
                    case 1204: return new PictureSettingsHandler(kind, dr);
                    case 1591: return new ExcludedTagsSevenB(kind, dr);
                    case 1592: return new ExcludedTagsSevenC(kind, dr);
                    case 1593: return new ShapeStub(kind, dr);
                    case 1594: return new ChartStub(kind, dr);
                    case 1596: return new BlipFill(kind, dr);
                    case 1627: return new Drawing(kind, dr);
                    case 1694: return new TextShape2(kind, dr);
                    case 1732: return new PointElement(kind, dr);
                    case 1878: return new XmlElement(kind, dr);
                    case 1884: return new XmlElement(kind, dr);
                    case 2060: return new Picture3(kind, dr);
                    case 2065: return new Bounds3(kind, dr);
                    case 2125: return new PictureElement(kind, dr);
                    case 2268: return new ShapeInfo2(kind, dr);
                    case 2291: return new Anchor2(kind, dr);
                    case 2293: return new GradientRef(kind, dr);
                    case 2418: return new SevenChildCollector(kind, dr);
                    case 2423: return new ShapeTransform(kind, dr);
                }
                break;
            case 8:
                switch (dr.getElementId()) {
                    // Kind 8 uses its own ids for classes that other kinds reach by different
                    // numbers. NonVisualPropertiesHandler is 942 here but 587 under kinds 2, 6, 7
                    // and 36. ExtentElement is 1038 here but 1035 under kinds 2 and 7.
                    case 378: return new XmlElement(kind, dr);
                    case 402: return new AnchorDrawing(kind, dr);
                    case 584: return new SkipLayoutHandler(kind, dr);
                    case 942: return new NonVisualPropertiesHandler(kind, dr);
                    case 982: return new OffsetRect(kind, dr);
                    case 1038: return new ExtentElement(kind, dr);
                    case 1174: return new Wrapper(kind, dr);
                    case 1291: return new InlineDrawing(kind, dr);
                    case 1389: return new PointElement(kind, dr);
                    case 1733: return new XmlElement(kind, dr);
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
                    // Listing order inside a switch has no effect on which entry matches. 44 sits
                    // after 315 here, and 750 sits last under kind 21.
                    case 115: return new ContentTypeHandler(kind, dr);
                    case 315: return new ChildrenElement(kind, dr);
                    case 44: return new DefaultContentTypeHandler(kind, dr);
                }
                break;
            case 21:
                switch (dr.getElementId()) {
                    case 622: return new XmlElement(kind, dr);
                    case 741: return new XmlElement(kind, dr);
                    case 757: return new ComplexElement(kind, dr);
                    case 758: return new ComplexElement(kind, dr);
                    case 869: return new ComplexElement(kind, dr);
                    case 1276: return new ComplexElement(kind, dr);
                    case 1329: return new LangContainer(kind, dr);
                    case 1337: return new ComplexElement(kind, dr);
                    case 1339: return new XmlElement(kind, dr);
                    case 1340: return new TextNode(kind, dr);
                    case 1506: return new ComplexElement(kind, dr);
                    case 1850: return new XmlElement(kind, dr);
                    case 2144: return new ComplexElement(kind, dr);
                    case 2258: return new ComplexElement(kind, dr);
                    case 2352: return new LangRootElement(kind, dr);
                    case 2360: return new XmlElement(kind, dr);
                    case 750: return new ImageListHandler(kind, dr);
                }
                break;
            case 22:
                switch (dr.getElementId()) {
                    case 67: return new XmlElement(kind, dr);
                    case 218: return new DataHandler(kind, dr);
                    case 220: return new SourceTypeHandler(kind, dr);
                    case 235: return new FormatHandler(kind, dr);
                    case 322: return new XmlElement(kind, dr);
                    case 2352: return new XmlElement(kind, dr);
                }
                break;
            case 23:
                switch (dr.getElementId()) {
                    case 217: return new RelationshipElement(kind, dr);
                    case 219: return new ItemList3(kind, dr);
                    case 2352: return new XmlElement(kind, dr);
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
                    case 403: return new PassThroughElement2(kind, dr);
                    case 419: return new VmlShape(kind, dr);
                    case 459: return new VmlShapeBase(kind, dr);
                    case 542: return new SpacerElement(kind, dr);
                    // Ids 542, 543, 544 and 548 build SpacerElement; 545 to 547 are not listed and
                    // return null.
                    case 543: return new SpacerElement(kind, dr);
                    case 544: return new SpacerElement(kind, dr);
                    case 548: return new SpacerElement(kind, dr);
                    // StrokeElement is reached from six ids under kinds 29 and 30: 549, 711, 1356,
                    // 1860, 2269 and, under kind 30 only, no others. Each of them must stay in
                    // both tables to keep the two kinds matching.
                    case 549: return new StrokeElement(kind, dr);
                    case 609: return new CalloutElement(kind, dr);
                    case 671: return new OfficeInfoElement(kind, dr);
                    case 711: return new StrokeElement(kind, dr);
                    case 724: return new ExtensionElement(kind, dr);
                    case 767: return new VmlShape2(kind, dr);
                    case 874: return new DiagramElement(kind, dr);
                    case 1023: return new ContentTypeElement(kind, dr);
                    case 1046: return new ThreeDStyleElement(kind, dr);
                    case 1048: return new VmlFormula(kind, dr);
                    case 1066: return new VmlFill(kind, dr);
                    case 1147: return new VmlFormulas(kind, dr);
                    case 1189: return new VmlShapeType(kind, dr);
                    case 1211: return new VmlPath(kind, dr);
                    case 1216: return new VmlPaths(kind, dr);
                    case 1284: return new VmlShapeElement(kind, dr);
                    case 1285: return new VmlImageElement(kind, dr);
                    case 1289: return new AnnotationElement(kind, dr);
                    case 1318: return new EmptyElement2(kind, dr);
                    case 1356: return new StrokeElement(kind, dr);
                    case 1385: return new VmlLineElement(kind, dr);
                    case 1413: return new ShapeAttributesElement(kind, dr);
                    case 1642: return new VmlShapeHandler(kind, dr);
                    case 1671: return new VmlShapeOkHandler(kind, dr);
                    case 1731: return new VmlPolylineHandler(kind, dr);
                    case 1824: return new VmlShape3(kind, dr);
                    case 1860: return new StrokeElement(kind, dr);
                    case 1877: return new VmlRoundRect(kind, dr);
                    case 1964: return new VmlFill2(kind, dr);
                    case 1965: return new VmlShape4(kind, dr);
                    case 1970: return new VmlShapeType2(kind, dr);
                    case 2010: return new SignatureLineElement(kind, dr);
                    case 2017: return new TransformElement(kind, dr);
                    case 2123: return new VmlStroke(kind, dr);
                    case 2240: return new BookmarkEvent(kind, dr);
                    case 2242: return new IdElement3(kind, dr);
                    case 2243: return new BookmarkHandler(kind, dr);
                    case 2269: return new StrokeElement(kind, dr);
                    case 2303: return new ChildListElement3(kind, dr);
                    case 2407: return new AnchorElement(kind, dr);
                }
                break;
            case 30:
                switch (dr.getElementId()) {
                    case 58: return new XmlElement(kind, dr);
                    case 89: return new XmlElement(kind, dr);
                    case 94: return new XmlElement(kind, dr);
                    case 114: return new OleObjectElement(kind, dr);
                    case 549: return new StrokeElement(kind, dr);
                    case 609: return new CalloutElement(kind, dr);
                    case 671: return new OfficeInfoElement(kind, dr);
                    case 704: return new ShapeColorsElement(kind, dr);
                    case 705: return new ColorsElement(kind, dr);
                    case 711: return new StrokeElement(kind, dr);
                    case 724: return new ExtensionElement(kind, dr);
                    case 874: return new DiagramElement(kind, dr);
                    case 1018: return new PropertyChangeElement(kind, dr);
                    case 1023: return new ContentTypeElement(kind, dr);
                    case 1046: return new ThreeDStyleElement(kind, dr);
                    // Id 1066 differs between the two tables: VmlFill under kind 29,
                    // VmlExtTypeElement under kind 30.
                    case 1066: return new VmlExtTypeElement(kind, dr);
                    case 1277: return new VmlDataElement(kind, dr);
                    case 1289: return new AnnotationElement(kind, dr);
                    case 1356: return new StrokeElement(kind, dr);
                    case 1413: return new ShapeAttributesElement(kind, dr);
                    case 1765: return new ConnectLocElement(kind, dr);
                    case 1790: return new ConnectLocListElement(kind, dr);
                    case 1831: return new ItemListElement(kind, dr);
                    case 1833: return new IdMapElement(kind, dr);
                    case 1838: return new IdMapListElement(kind, dr);
                    case 1860: return new StrokeElement(kind, dr);
                    case 1902: return new ConnectorListElement(kind, dr);
                    case 1964: return new VmlFill2(kind, dr);
                    case 1968: return new ShapeElement(kind, dr);
                    case 1969: return new ExtensionElement2(kind, dr);
                    case 2010: return new SignatureLineElement(kind, dr);
                    case 2017: return new TransformElement(kind, dr);
                    case 2123: return new VmlStroke(kind, dr);
                    case 2240: return new BookmarkEvent(kind, dr);
                    case 2269: return new StrokeElement(kind, dr);
                }
                break;
            case 31:
                switch (dr.getElementId()) {
                    // Both entries match kind 29's bindings for 1318 and 2242.
                    case 1318: return new EmptyElement2(kind, dr);
                    case 2242: return new IdElement3(kind, dr);
                }
                break;
            case 32:
                switch (dr.getElementId()) {
                    // Nearly every id under kind 32 maps to the plain XmlElement. The table still
                    // acts as an allow-list, because ids not listed here return null instead of
                    // falling back to XmlElement. 26 is the only id mapped to another class,
                    // ValueListElement, as it is under kind 29.
                    case 1: return new XmlElement(kind, dr);
                    case 2: return new XmlElement(kind, dr);
                    case 4: return new XmlElement(kind, dr);
                    case 9: return new XmlElement(kind, dr);
                    case 10: return new XmlElement(kind, dr);
                    case 11: return new XmlElement(kind, dr);
                    case 12: return new XmlElement(kind, dr);
                    case 17: return new XmlElement(kind, dr);
                    case 18: return new XmlElement(kind, dr);
                    case 19: return new XmlElement(kind, dr);
                    case 24: return new XmlElement(kind, dr);
                    case 26: return new ValueListElement(kind, dr);
                    case 27: return new XmlElement(kind, dr);
                    case 28: return new XmlElement(kind, dr);
                    case 29: return new XmlElement(kind, dr);
                    case 40: return new XmlElement(kind, dr);
                    case 44: return new XmlElement(kind, dr);
                    case 45: return new XmlElement(kind, dr);
                    case 49: return new XmlElement(kind, dr);
                    case 50: return new XmlElement(kind, dr);
                    case 53: return new XmlElement(kind, dr);
                    case 54: return new XmlElement(kind, dr);
                    case 55: return new XmlElement(kind, dr);
                    case 60: return new XmlElement(kind, dr);
                    case 61: return new XmlElement(kind, dr);
                    case 62: return new XmlElement(kind, dr);
                    case 63: return new XmlElement(kind, dr);
                    case 64: return new XmlElement(kind, dr);
                    case 65: return new XmlElement(kind, dr);
                    case 66: return new XmlElement(kind, dr);
                    case 71: return new XmlElement(kind, dr);
                    case 73: return new XmlElement(kind, dr);
                    case 76: return new XmlElement(kind, dr);
                    case 84: return new XmlElement(kind, dr);
                    case 86: return new XmlElement(kind, dr);
                    case 91: return new XmlElement(kind, dr);
                    case 92: return new XmlElement(kind, dr);
                    case 93: return new XmlElement(kind, dr);
                    case 99: return new XmlElement(kind, dr);
                    case 100: return new XmlElement(kind, dr);
                    case 103: return new XmlElement(kind, dr);
                    case 106: return new XmlElement(kind, dr);
                    case 107: return new XmlElement(kind, dr);
                    case 108: return new XmlElement(kind, dr);
                    case 110: return new XmlElement(kind, dr);
                    case 111: return new XmlElement(kind, dr);
                    case 116: return new XmlElement(kind, dr);
                    case 208: return new XmlElement(kind, dr);
                    case 214: return new XmlElement(kind, dr);
                    case 222: return new XmlElement(kind, dr);
                    case 223: return new XmlElement(kind, dr);
                    case 226: return new XmlElement(kind, dr);
                    case 227: return new XmlElement(kind, dr);
                    case 228: return new XmlElement(kind, dr);
                    case 229: return new XmlElement(kind, dr);
                    case 230: return new XmlElement(kind, dr);
                    case 231: return new XmlElement(kind, dr);
                    case 232: return new XmlElement(kind, dr);
                    case 236: return new XmlElement(kind, dr);
                    case 306: return new XmlElement(kind, dr);
                    case 307: return new XmlElement(kind, dr);
                    case 316: return new XmlElement(kind, dr);
                    case 318: return new XmlElement(kind, dr);
                    case 319: return new XmlElement(kind, dr);
                    case 320: return new XmlElement(kind, dr);
                    case 321: return new XmlElement(kind, dr);
                    case 324: return new XmlElement(kind, dr);
                    case 326: return new XmlElement(kind, dr);
                }
                break;
            case 33:
                switch (dr.getElementId()) {
                    // Every entry under kind 33 also appears under kind 29 with the same class:
                    // 403, 542 to 548 and 2407.
                    case 403: return new PassThroughElement2(kind, dr);
                    case 542: return new SpacerElement(kind, dr);
                    case 543: return new SpacerElement(kind, dr);
                    case 544: return new SpacerElement(kind, dr);
                    case 548: return new SpacerElement(kind, dr);
                    case 2407: return new AnchorElement(kind, dr);
                }
                break;
            case 35: return createNode(kind, dr);
            case 36:
                switch (dr.getElementId()) {
                    case 585: return new SkipSpacingHandler(kind, dr);
                    case 587: return new NonVisualPropertiesHandler(kind, dr);
                    case 588: return new NonVisualShapeHandler(kind, dr);
                    case 824: return new ExtraNode1(kind, dr);
                    case 955: return new ExtraNode2(kind, dr);
                    case 1036: return new ExtensionListHandler3(kind, dr);
                    // Ids 1202 and 2067 both build ChartDataHandler under kind 36.
                    case 1202: return new ChartDataHandler(kind, dr);
                    case 1204: return new PictureSettingsHandler(kind, dr);
                    case 1593: return new ChartSeriesHandler(kind, dr);
                    case 1596: return new ChartTitleHandler(kind, dr);
                    case 2060: return new ChartLegendHandler(kind, dr);
                    case 2065: return new Bounds3(kind, dr);
                    case 2067: return new ChartDataHandler(kind, dr);
                    case 2125: return new PictureElement(kind, dr);
                    case 2293: return new GradientRef(kind, dr);
                    // Under kind 36, ShapeTransform is reached through 2302. Kinds 2 and 7 reach
                    // it through 2423, which is not listed here.
                    case 2302: return new ShapeTransform(kind, dr);
                }
                break;
            case 37:
                switch (dr.getElementId()) {
                    // The five consecutive ids 963 to 967 all build ValueNode.
                    case 963: return new ValueNode(kind, dr);
                    case 964: return new ValueNode(kind, dr);
                    case 965: return new ValueNode(kind, dr);
                    case 966: return new ValueNode(kind, dr);
                    case 967: return new ValueNode(kind, dr);
                    case 1307: return new DataNode2(kind, dr);
                    case 1718: return new DataNode3(kind, dr);
                    case 2065: return new Bounds3(kind, dr);
                    case 2125: return new DataNode4(kind, dr);
                }
                break;
            // Kinds with no case at all, such as 9, 15, 17, 18, 34, anything above 37 or any
            // negative value, return null before any element id is read.
            default: return null;
        }
        // Reached only through a break, that is, when the kind has an inline table but the id is
        // not in it. An unlisted id is never handed to a generic handler; the caller gets null.
        return null;
    }
}
