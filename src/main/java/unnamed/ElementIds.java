package unnamed;

import java.util.HashMap;

/**
 * The element ids of the light part readers (WordXmlHandler and its handlers, StylesHandler,
 * ThemeFontsHandler). They are independent of the ParseContext ids: each names only the
 * elements those readers act on; any other name gives 0.
 */
final class ElementIds {

    private static final HashMap<String, Integer> ids = new HashMap<String, Integer>();

    private static void put(String name, int id) {
        ids.put(name, Integer.valueOf(id));
    }

    static {
        // document body: paragraphs and runs
        put("p", 3);
        put("r", 4);
        put("t", 5);
        put("br", 6);
        put("pPr", 8);
        put("rPr", 9);
        put("sectPr", 10);
        put("jc", 51);
        put("pgSz", 153);
        put("pgMar", 154);
        put("between", 360);
        put("drawing", 400);
        put("fldChar", 451);
        put("instrText", 452);
        // styles part
        put("docDefaults", 200);
        put("pPrDefault", 201);
        put("rPrDefault", 202);
        put("style", 203);
        put("basedOn", 204);
        // theme fonts (DrawingML)
        put("font", 250);
        put("minorFont", 259);
        put("majorFont", 260);
        put("latin", 261);
        put("ea", 262);
        put("cs", 263);
        // tables
        put("tbl", 500);
        put("tblPr", 502);
        put("tr", 503);
        put("tblBorders", 504);
        put("tblCellMar", 505);
        put("tblCellSpacing", 506);
        put("tblInd", 507);
        put("tblStyle", 508);
        put("tblW", 509);
        put("tblLayout", 510);
        put("gridCol", 511);
        put("top", 512);
        put("end", 513);
        put("insideH", 514);
        put("insideV", 515);
        put("left", 516);
        put("bottom", 517);
        put("right", 518);
        put("tblPrEx", 519);
        put("trPr", 520);
        put("trHeight", 521);
        put("wBefore", 522);
        put("wAfter", 523);
        put("gridBefore", 524);
        put("gridAfter", 525);
        put("tc", 527);
        put("tcPr", 528);
        put("gridSpan", 530);
        put("tcBorders", 532);
        put("tcMar", 533);
        put("tcW", 536);
        // the print engine's reader of the document body (PendingTableHandler, DefaultsHandler,
        // PropertySetHandler, ChannelSource)
        put("pStyle", 600);
        put("spacing", 601);
        put("ind", 602);
        put("tabs", 603);
        put("tab", 604);
        put("numPr", 605);
        put("ilvl", 606);
        put("numId", 607);
        put("rStyle", 608);
        put("b", 609);
        put("i", 610);
        put("u", 611);
        put("strike", 612);
        put("sz", 613);
        put("color", 614);
        put("rFonts", 615);
        put("vanish", 616);
        put("caps", 617);
        put("vertAlign", 618);
        put("cr", 619);
        put("sym", 620);
        put("fldSimple", 621);
        put("hyperlink", 622);
        put("del", 623);
        put("ins", 624);
        put("noBreakHyphen", 625);
        put("headerReference", 627);
        put("footerReference", 628);
        put("cols", 629);
        put("col", 630);
        put("titlePg", 631);
        put("type", 632);
        put("pgNumType", 633);
        put("txbxContent", 634);
        put("smartTag", 636);
        put("sdt", 637);
        put("sdtContent", 638);
        put("body", 639);
        put("hdr", 640);
        put("ftr", 641);
        put("evenAndOddHeaders", 642);
        put("mirrorMargins", 643);
        put("pict", 635);
        put("Fallback", 644);
        // drawings (wp:, a:, wps:)
        put("anchor", 650);
        put("inline", 651);
        put("extent", 652);
        put("positionH", 653);
        put("positionV", 654);
        put("posOffset", 655);
        put("align", 656);
        put("wrapNone", 657);
        put("wrapTopAndBottom", 661);
        put("blip", 662);
        put("srcRect", 663);
        put("spAutoFit", 665);
    }

    private ElementIds() {
    }

    /**
     * Returns the id of the element with the given local name, or 0 if the readers do not act
     * on it.
     */
    static int lookup(String localName) {
        Integer id = localName == null ? null : ids.get(localName);
        return id == null ? 0 : id.intValue();
    }

    static int elementId(String localName) {
        return lookup(localName);
    }
}
