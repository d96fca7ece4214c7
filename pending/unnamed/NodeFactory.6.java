package unnamed;

/**
 * Maps an element's integer tag code to the ElementHandler that processes it. Both lookups are
 * static and hold no state, so the result depends only on the tag code and the int passed in.
 */
public final class NodeFactory
{
    // Picks the handler class for the current element's tag code; null when the code has no handler here.
    private static ElementHandler createPart(final int i, final ParseContext parseContext) {
        // The tag code is read once per call. Each matching case builds a new handler, and nothing
        // is cached, so two calls for the same code return distinct objects. The int argument
        // reaches the constructor unchanged. Java rejects duplicate case labels, so within this
        // switch a code maps to exactly one class.
        switch (parseContext.getTagCode()) {
            case 404: {
                return new AnimationHandler(i, parseContext);
            }
            case 405: {
                return new ColorSpaceHandler(i, parseContext);
            }
            case 406: {
                return new ElementSkipHandler(i, parseContext);
            }
            case 408: {
                return new PathHandler(i, parseContext);
            }
            case 410: {
                return new Tag410Handler(i, parseContext);
            }
            case 411: {
                return new UpdateAutomaticHandler(i, parseContext);
            }
            // XmlElement2 is also used for 2233.
            case 429: {
                return new XmlElement2(i, parseContext);
            }
            case 430: {
                return new StringCollector(i, parseContext);
            }
            case 432: {
                return new Tag432Handler(i, parseContext);
            }
            case 433: {
                return new ExcludedTagsZeroF(i, parseContext);
            }
            case 434: {
                return new Tag434Handler(i, parseContext);
            }
            case 491: {
                return new ColorModeHandler(i, parseContext);
            }
            case 495: {
                return new Tag495Handler(i, parseContext);
            }
            case 496: {
                return new Tag496Handler(i, parseContext);
            }
            // EmptyElement serves many codes: 503, 666, 876, 893, 1010, 1536, 1730, 1742, 1810,
            // 2019, 2032 and 2388. Changing that class changes the handling of all of them.
            case 503: {
                return new EmptyElement(i, parseContext);
            }
            case 505: {
                return new BuildInfo(i, parseContext);
            }
            case 506: {
                return new ShapeInfo(i, parseContext);
            }
            case 507: {
                return new AnimationTargetList(i, parseContext);
            }
            case 508: {
                return new AnimBuildElement(i, parseContext);
            }
            case 509: {
                return new BuildSettings(i, parseContext);
            }
            case 510: {
                return new ExcludedTagsZeroE(i, parseContext);
            }
            // Tag512Handler also handles 660, 712 and 1811. Despite its name, it is not tied to
            // 512 alone.
            case 512: {
                return new Tag512Handler(i, parseContext);
            }
            case 514: {
                return new ImageProperties(i, parseContext);
            }
            // Tag525Handler is shared with 856, 1570, 1636 and 2260. Any change to it applies to
            // all five codes.
            case 525: {
                return new Tag525Handler(i, parseContext);
            }
            // Codes 526, 527, 1320 and 1832 all get IgnoredStyleHandler.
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
                return new Tag558Handler(i, parseContext);
            }
            case 577: {
                return new Tag577Handler(i, parseContext);
            }
            case 579: {
                return new AnimationTransform(i, parseContext);
            }
            case 582: {
                return new MediaSettings(i, parseContext);
            }
            case 583: {
                return new SkipChildrenHandler(i, parseContext);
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
                return new PlaceholderRef(i, parseContext);
            }
            case 590: {
                return new ViewGridSettings(i, parseContext);
            }
            case 592: {
                return new AnimationBehavior(i, parseContext);
            }
            case 593: {
                return new ScaleVariable(i, parseContext);
            }
            // TimeRangeHandler is shared by 644, 1652 and 2029.
            case 644: {
                return new TimeRangeHandler(i, parseContext);
            }
            case 660: {
                return new Tag512Handler(i, parseContext);
            }
            // ElementList covers 662, 2143 and 2267.
            case 662: {
                return new ElementList(i, parseContext);
            }
            case 666: {
                return new EmptyElement(i, parseContext);
            }
            case 678: {
                return new ColorScheme(i, parseContext);
            }
            case 679: {
                return new Tag679Handler(i, parseContext);
            }
            case 680: {
                return new Tag680Handler(i, parseContext);
            }
            // Shape3d covers 685, 1154, 1675 and 2268.
            case 685: {
                return new Shape3d(i, parseContext);
            }
            case 687: {
                return new Tag687Handler(i, parseContext);
            }
            case 688: {
                return new Tag688Handler(i, parseContext);
            }
            case 689: {
                return new CommentAuthorList(i, parseContext);
            }
            case 690: {
                return new CommentList(i, parseContext);
            }
            case 691: {
                return new Tag691Handler(i, parseContext);
            }
            case 712: {
                return new Tag512Handler(i, parseContext);
            }
            // TimeEventHandler is shared by 725 and 1011.
            case 725: {
                return new TimeEventHandler(i, parseContext);
            }
            case 740: {
                return new RelIdAttrHandler(i, parseContext);
            }
            case 746: {
                return new Tag746Handler(i, parseContext);
            }
            case 748: {
                return new Tag748Handler(i, parseContext);
            }
            // Tag754Handler is also used for 1776.
            case 754: {
                return new Tag754Handler(i, parseContext);
            }
            case 779: {
                return new RelationshipRef(i, parseContext);
            }
            case 780: {
                return new Tag780Handler(i, parseContext);
            }
            case 782: {
                return new Tag782Handler(i, parseContext);
            }
            case 783: {
                return new SlideRefList(i, parseContext);
            }
            // Tag804Handler is also used for 1052.
            case 804: {
                return new Tag804Handler(i, parseContext);
            }
            case 807: {
                return new Tag807Handler(i, parseContext);
            }
            case 856: {
                return new Tag525Handler(i, parseContext);
            }
            case 876: {
                return new EmptyElement(i, parseContext);
            }
            case 893: {
                return new EmptyElement(i, parseContext);
            }
            case 981: {
                return new Tag981Handler(i, parseContext);
            }
            case 983: {
                return new Tag983Handler(i, parseContext);
            }
            case 992: {
                return new Tag992Handler(i, parseContext);
            }
            case 999: {
                return new Tag999Handler(i, parseContext);
            }
            case 1000: {
                return new Tag1000Handler(i, parseContext);
            }
            // Tag1007Handler is reused for 1538, 1747 and 2087.
            case 1007: {
                return new Tag1007Handler(i, parseContext);
            }
            case 1010: {
                return new EmptyElement(i, parseContext);
            }
            case 1011: {
                return new TimeEventHandler(i, parseContext);
            }
            case 1032: {
                return new Tag1032Handler(i, parseContext);
            }
            case 1035: {
                return new Tag1035Handler(i, parseContext);
            }
            case 1036: {
                return new Tag1036Handler(i, parseContext);
            }
            case 1052: {
                return new Tag804Handler(i, parseContext);
            }
            case 1119: {
                return new Tag1119Handler(i, parseContext);
            }
            case 1124: {
                return new Tag1124Handler(i, parseContext);
            }
            case 1154: {
                return new Shape3d(i, parseContext);
            }
            case 1172: {
                return new Tag1172Handler(i, parseContext);
            }
            case 1174: {
                return new Tag1174Handler(i, parseContext);
            }
            case 1176: {
                return new ExcludedTagsZeroD(i, parseContext);
            }
            case 1177: {
                return new Tag1177Handler(i, parseContext);
            }
            // Tag1187Handler is also used for 1571.
            case 1187: {
                return new Tag1187Handler(i, parseContext);
            }
            case 1201: {
                return new Tag1201Handler(i, parseContext);
            }
            // Tag1202Handler is also used for 2067.
            case 1202: {
                return new Tag1202Handler(i, parseContext);
            }
            case 1204: {
                return new Tag1204Handler(i, parseContext);
            }
            case 1208: {
                return new OrientationHandler(i, parseContext);
            }
            case 1209: {
                return new OrientationListHandler(i, parseContext);
            }
            case 1217: {
                return new Tag1217Handler(i, parseContext);
            }
            case 1218: {
                return new Tag1218Handler(i, parseContext);
            }
            case 1219: {
                return new Tag1219Handler(i, parseContext);
            }
            case 1235: {
                return new Tag1235Handler(i, parseContext);
            }
            case 1258: {
                return new Tag1258Handler(i, parseContext);
            }
            case 1260: {
                return new Tag1260Handler(i, parseContext);
            }
            // SpidElement is also used for 2142.
            case 1290: {
                return new SpidElement(i, parseContext);
            }
            case 1300: {
                return new Tag1300Handler(i, parseContext);
            }
            case 1320: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            case 1323: {
                return new Tag1323Handler(i, parseContext);
            }
            case 1330: {
                return new Tag1330Handler(i, parseContext);
            }
            case 1331: {
                return new Tag1331Handler(i, parseContext);
            }
            case 1391: {
                return new Tag1391Handler(i, parseContext);
            }
            case 1507: {
                return new Tag1507Handler(i, parseContext);
            }
            case 1536: {
                return new EmptyElement(i, parseContext);
            }
            case 1538: {
                return new Tag1007Handler(i, parseContext);
            }
            case 1547: {
                return new Tag1547Handler(i, parseContext);
            }
            case 1563: {
                return new Tag1563Handler(i, parseContext);
            }
            case 1566: {
                return new Tag1566Handler(i, parseContext);
            }
            case 1567: {
                return new Tag1567Handler(i, parseContext);
            }
            case 1568: {
                return new Tag1568Handler(i, parseContext);
            }
            case 1569: {
                return new Tag1569Handler(i, parseContext);
            }
            case 1570: {
                return new Tag525Handler(i, parseContext);
            }
            case 1571: {
                return new Tag1187Handler(i, parseContext);
            }
            case 1572: {
                return new Tag1572Handler(i, parseContext);
            }
            case 1573: {
                return new SkipTagPairHandler(i, parseContext);
            }
            case 1591: {
                return new NonVisualProps(i, parseContext);
            }
            case 1592: {
                return new Tag1592Handler(i, parseContext);
            }
            case 1593: {
                return new Tag1593Handler(i, parseContext);
            }
            case 1594: {
                return new Tag1594Handler(i, parseContext);
            }
            case 1595: {
                return new Tag1595Handler(i, parseContext);
            }
            case 1596: {
                return new Tag1596Handler(i, parseContext);
            }
            case 1619: {
                return new Tag1619Handler(i, parseContext);
            }
            case 1623: {
                return new Tag1623Handler(i, parseContext);
            }
            // Tag1633Handler is also used for 1732.
            case 1633: {
                return new Tag1633Handler(i, parseContext);
            }
            case 1636: {
                return new Tag525Handler(i, parseContext);
            }
            case 1641: {
                return new Tag1641Handler(i, parseContext);
            }
            case 1652: {
                return new TimeRangeHandler(i, parseContext);
            }
            case 1666: {
                return new Tag1666Handler(i, parseContext);
            }
            case 1673: {
                return new Tag1673Handler(i, parseContext);
            }
            case 1675: {
                return new Shape3d(i, parseContext);
            }
            case 1689: {
                return new Tag1689Handler(i, parseContext);
            }
            case 1693: {
                return new Tag1693Handler(i, parseContext);
            }
            case 1694: {
                return new Tag1694Handler(i, parseContext);
            }
            case 1730: {
                return new EmptyElement(i, parseContext);
            }
            case 1732: {
                return new Tag1633Handler(i, parseContext);
            }
            case 1742: {
                return new EmptyElement(i, parseContext);
            }
            case 1743: {
                return new Tag1743Handler(i, parseContext);
            }
            case 1744: {
                return new Tag1744Handler(i, parseContext);
            }
            case 1747: {
                return new Tag1007Handler(i, parseContext);
            }
            case 1757: {
                return new Tag1757Handler(i, parseContext);
            }
            // Tag1758Handler is also used for 2349.
            case 1758: {
                return new Tag1758Handler(i, parseContext);
            }
            case 1776: {
                return new Tag754Handler(i, parseContext);
            }
            // Tag1777Handler is also used for 2396.
            case 1777: {
                return new Tag1777Handler(i, parseContext);
            }
            case 1789: {
                return new Tag1789Handler(i, parseContext);
            }
            case 1794: {
                return new Tag1794Handler(i, parseContext);
            }
            case 1810: {
                return new EmptyElement(i, parseContext);
            }
            case 1811: {
                return new Tag512Handler(i, parseContext);
            }
            case 1832: {
                return new IgnoredStyleHandler(i, parseContext);
            }
            // 1845 and the next case, 1846, both build Tag1845Handler. Both codes are handled
            // identically unless that class branches on the tag code itself.
            case 1845: {
                return new Tag1845Handler(i, parseContext);
            }
            case 1846: {
                return new Tag1845Handler(i, parseContext);
            }
            case 1854: {
                return new Tag1854Handler(i, parseContext);
            }
            case 1895: {
                return new Tag1895Handler(i, parseContext);
            }
            case 1923: {
                return new Tag1923Handler(i, parseContext);
            }
            case 1954: {
                return new Tag1954Handler(i, parseContext);
            }
            case 1960: {
                return new Tag1960Handler(i, parseContext);
            }
            case 2000: {
                return new Tag2000Handler(i, parseContext);
            }
            case 2018: {
                return new Tag2018Handler(i, parseContext);
            }
            case 2019: {
                return new EmptyElement(i, parseContext);
            }
            case 2020: {
                return new Tag2020Handler(i, parseContext);
            }
            case 2021: {
                return new Tag2021Handler(i, parseContext);
            }
            case 2022: {
                return new Tag2022Handler(i, parseContext);
            }
            case 2023: {
                return new Tag2023Handler(i, parseContext);
            }
            case 2024: {
                return new Tag2024Handler(i, parseContext);
            }
            case 2025: {
                return new Tag2025Handler(i, parseContext);
            }
            case 2026: {
                return new Tag2026Handler(i, parseContext);
            }
            case 2027: {
                return new Tag2027Handler(i, parseContext);
            }
            case 2028: {
                return new Tag2028Handler(i, parseContext);
            }
            case 2029: {
                return new TimeRangeHandler(i, parseContext);
            }
            case 2030: {
                return new Tag2030Handler(i, parseContext);
            }
            case 2031: {
                return new Tag2031Handler(i, parseContext);
            }
            case 2032: {
                return new EmptyElement(i, parseContext);
            }
            case 2033: {
                return new Tag2033Handler(i, parseContext);
            }
            case 2040: {
                return new Tag2040Handler(i, parseContext);
            }
            // Tag2044Handler also serves 2046 and 2378. Neither of those codes has a class of its
            // own.
            case 2044: {
                return new Tag2044Handler(i, parseContext);
            }
            case 2045: {
                return new Tag2045Handler(i, parseContext);
            }
            case 2046: {
                return new Tag2044Handler(i, parseContext);
            }
            case 2053: {
                return new Tag2053Handler(i, parseContext);
            }
            case 2057: {
                return new Tag2057Handler(i, parseContext);
            }
            case 2060: {
                return new Tag2060Handler(i, parseContext);
            }
            case 2065: {
                return new Tag2065Handler(i, parseContext);
            }
            case 2066: {
                return new Tag2066Handler(i, parseContext);
            }
            case 2067: {
                return new Tag1202Handler(i, parseContext);
            }
            case 2077: {
                return new Tag2077Handler(i, parseContext);
            }
            case 2087: {
                return new Tag1007Handler(i, parseContext);
            }
            case 2089: {
                return new Tag2089Handler(i, parseContext);
            }
            case 2111: {
                return new Tag2111Handler(i, parseContext);
            }
            case 2122: {
                return new Tag2122Handler(i, parseContext);
            }
            case 2125: {
                return new Tag2125Handler(i, parseContext);
            }
            case 2142: {
                return new SpidElement(i, parseContext);
            }
            case 2143: {
                return new ElementList(i, parseContext);
            }
            case 2188: {
                return new Tag2188Handler(i, parseContext);
            }
            case 2189: {
                return new Tag2189Handler(i, parseContext);
            }
            case 2190: {
                return new Tag2190Handler(i, parseContext);
            }
            case 2193: {
                return new Tag2193Handler(i, parseContext);
            }
            case 2194: {
                return new Tag2194Handler(i, parseContext);
            }
            case 2233: {
                return new XmlElement2(i, parseContext);
            }
            case 2244: {
                return new Tag2244Handler(i, parseContext);
            }
            case 2256: {
                return new Tag2256Handler(i, parseContext);
            }
            case 2260: {
                return new Tag525Handler(i, parseContext);
            }
            case 2262: {
                return new Tag2262Handler(i, parseContext);
            }
            case 2263: {
                return new Tag2263Handler(i, parseContext);
            }
            case 2264: {
                return new Tag2264Handler(i, parseContext);
            }
            case 2265: {
                return new Tag2265Handler(i, parseContext);
            }
            case 2266: {
                return new Tag2266Handler(i, parseContext);
            }
            case 2267: {
                return new ElementList(i, parseContext);
            }
            case 2268: {
                return new Shape3d(i, parseContext);
            }
            case 2282: {
                return new Tag2282Handler(i, parseContext);
            }
            case 2293: {
                return new Tag2293Handler(i, parseContext);
            }
            case 2296: {
                return new Tag2296Handler(i, parseContext);
            }
            case 2301: {
                return new Tag2301Handler(i, parseContext);
            }
            case 2349: {
                return new Tag1758Handler(i, parseContext);
            }
            case 2365: {
                return new Tag2365Handler(i, parseContext);
            }
            case 2366: {
                return new Tag2366Handler(i, parseContext);
            }
            case 2370: {
                return new Tag2370Handler(i, parseContext);
            }
            case 2378: {
                return new Tag2044Handler(i, parseContext);
            }
            case 2381: {
                return new Tag2381Handler(i, parseContext);
            }
            case 2388: {
                return new EmptyElement(i, parseContext);
            }
            case 2392: {
                return new Tag2392Handler(i, parseContext);
            }
            case 2396: {
                return new Tag1777Handler(i, parseContext);
            }
            case 2423: {
                return new Tag2423Handler(i, parseContext);
            }
            case 2435: {
                return new Tag2435Handler(i, parseContext);
            }
        }
        // Any code without a case ends here. That includes 1930 and 1931, which only
        // createExtraPart covers. A caller has to test for null before using the result.
        return null;
    }
    
    /**
     * A second lookup for two codes that createPart does not list. It has the same contract: a new
     * handler on every call, the int passed through as given, and null for any other code. The two
     * switches share no code today. A code placed in both would get a different handler depending
     * on which method is asked.
     */
    private static ElementHandler createExtraPart(final int n, final ParseContext parseContext) {
        switch (parseContext.getTagCode()) {
            case 1930: {
                return new Tag1930Handler(n, parseContext);
            }
            case 1931: {
                return new Tag1931Handler(n, parseContext);
            }
        }
        return null;
    }
}
