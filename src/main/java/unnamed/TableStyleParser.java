/*
 * Loads the preset table style definitions bundled as a resource and extracts, for one style
 * chosen by name, the differential formats used for columns, rows, header and total. The
 * constructor stores the name and parses the resource. When the registered element ends, onEnd
 * maps the name to a type code and picks the matching preset style. It then finds that style's
 * format list and table style list and walks every table style element, picking out formats by
 * their dxf ids. Callers read the four public format fields after construction.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class TableStyleParser implements ElementListener {
    /**
     * Every field is set before parsing, because onEnd runs during the parse call below and reads
     * styleName.
     */
    public TableStyleParser(String str) throws IOException {
        this.cellStyleId = null;
        this.styleName = null;
        this.styleIndex = 0;
        this.styleDefs = null;
        this.tableStyleData = null;
        this.styleName = str;
        SaxContentHandler saxContentHandler = new SaxContentHandler();
        saxContentHandler.enableLenientMode();
        // Only the end of the element with code 1746 is handled, so all extraction happens at that
        // one point, after the whole preset list has been read.
        saxContentHandler.addEndHandler(this, 28, ParseContext.fromCode(1746));
        // The presets come from the bundled resource, not from the document being converted. A
        // missing resource is only logged, and every format then stays null.
        InputStream inputStreamOpenResource = ConversionConfig.openResource("xml/presetTableStyles.xml");
        if (inputStreamOpenResource != null) {
            saxContentHandler.parseStream(inputStreamOpenResource);
            inputStreamOpenResource.close();
        } else {
            DebugLog.logString(2, "ParseSheet: Could not open %s\n", "xml/presetTableStyles.xml");
        }
    }

    @Override // unnamed.ElementListener
    public final void onStart(SaxContentHandler saxContentHandler) {
        StackEntry ancestor = saxContentHandler.getAncestor();
        switch (ancestor.identifier.getTypeCode()) {
            default:
                DebugLog.log(2, "ParseSheet: Unknown Element\n");
                break;
        }
    }

    @Override // unnamed.ElementListener
    public final void onEnd(SaxContentHandler saxContentHandler) {
        PresetTableStyle tableStyle;
        StackEntry ancestor = saxContentHandler.getAncestor();
        switch (ancestor.identifier.getTypeCode()) {
            case 1746:
                PresetTableStyles styleSheetHandler = (PresetTableStyles) ancestor.handler;
                ParseContext parseContext = ParseContext.fromName(this.styleName);
                // Select the preset style whose code matches the requested style name
                tableStyle = null;
                if (parseContext != null) {
                    // The switch is reached only when fromName yields a context. Codes 244 to 303
                    // each select the group field with the same number, so a name whose code is
                    // 250 picks group250.
                    switch (parseContext.getTypeCode()) {
                        case 244:
                            tableStyle = styleSheetHandler.group244;
                            break;
                        case 245:
                            tableStyle = styleSheetHandler.group245;
                            break;
                        case 246:
                            tableStyle = styleSheetHandler.group246;
                            break;
                        case 247:
                            tableStyle = styleSheetHandler.group247;
                            break;
                        case 248:
                            tableStyle = styleSheetHandler.group248;
                            break;
                        case 249:
                            tableStyle = styleSheetHandler.group249;
                            break;
                        case 250:
                            tableStyle = styleSheetHandler.group250;
                            break;
                        case 251:
                            tableStyle = styleSheetHandler.group251;
                            break;
                        case 252:
                            tableStyle = styleSheetHandler.group252;
                            break;
                        case 253:
                            tableStyle = styleSheetHandler.group253;
                            break;
                        case 254:
                            tableStyle = styleSheetHandler.group254;
                            break;
                        case 255:
                            tableStyle = styleSheetHandler.group255;
                            break;
                        case 256:
                            tableStyle = styleSheetHandler.group256;
                            break;
                        case 257:
                            tableStyle = styleSheetHandler.group257;
                            break;
                        case 258:
                            tableStyle = styleSheetHandler.group258;
                            break;
                        case 259:
                            tableStyle = styleSheetHandler.group259;
                            break;
                        case 260:
                            tableStyle = styleSheetHandler.group260;
                            break;
                        case 261:
                            tableStyle = styleSheetHandler.group261;
                            break;
                        case 262:
                            tableStyle = styleSheetHandler.group262;
                            break;
                        case 263:
                            tableStyle = styleSheetHandler.group263;
                            break;
                        case 264:
                            tableStyle = styleSheetHandler.group264;
                            break;
                        case 265:
                            tableStyle = styleSheetHandler.group265;
                            break;
                        case 266:
                            tableStyle = styleSheetHandler.group266;
                            break;
                        case 267:
                            tableStyle = styleSheetHandler.group267;
                            break;
                        case 268:
                            tableStyle = styleSheetHandler.group268;
                            break;
                        case 269:
                            tableStyle = styleSheetHandler.group269;
                            break;
                        case 270:
                            tableStyle = styleSheetHandler.group270;
                            break;
                        case 271:
                            tableStyle = styleSheetHandler.group271;
                            break;
                        case 272:
                            tableStyle = styleSheetHandler.group272;
                            break;
                        case 273:
                            tableStyle = styleSheetHandler.group273;
                            break;
                        case 274:
                            tableStyle = styleSheetHandler.group274;
                            break;
                        case 275:
                            tableStyle = styleSheetHandler.group275;
                            break;
                        case 276:
                            tableStyle = styleSheetHandler.group276;
                            break;
                        case 277:
                            tableStyle = styleSheetHandler.group277;
                            break;
                        case 278:
                            tableStyle = styleSheetHandler.group278;
                            break;
                        case 279:
                            tableStyle = styleSheetHandler.group279;
                            break;
                        case 280:
                            tableStyle = styleSheetHandler.group280;
                            break;
                        case 281:
                            tableStyle = styleSheetHandler.group281;
                            break;
                        case 282:
                            tableStyle = styleSheetHandler.group282;
                            break;
                        case 283:
                            tableStyle = styleSheetHandler.group283;
                            break;
                        case 284:
                            tableStyle = styleSheetHandler.group284;
                            break;
                        case 285:
                            tableStyle = styleSheetHandler.group285;
                            break;
                        case 286:
                            tableStyle = styleSheetHandler.group286;
                            break;
                        case 287:
                            tableStyle = styleSheetHandler.group287;
                            break;
                        case 288:
                            tableStyle = styleSheetHandler.group288;
                            break;
                        case 289:
                            tableStyle = styleSheetHandler.group289;
                            break;
                        case 290:
                            tableStyle = styleSheetHandler.group290;
                            break;
                        case 291:
                            tableStyle = styleSheetHandler.group291;
                            break;
                        case 292:
                            tableStyle = styleSheetHandler.group292;
                            break;
                        case 293:
                            tableStyle = styleSheetHandler.group293;
                            break;
                        case 294:
                            tableStyle = styleSheetHandler.group294;
                            break;
                        case 295:
                            tableStyle = styleSheetHandler.group295;
                            break;
                        case 296:
                            tableStyle = styleSheetHandler.group296;
                            break;
                        case 297:
                            tableStyle = styleSheetHandler.group297;
                            break;
                        case 298:
                            tableStyle = styleSheetHandler.group298;
                            break;
                        case 299:
                            tableStyle = styleSheetHandler.group299;
                            break;
                        case 300:
                            tableStyle = styleSheetHandler.group300;
                            break;
                        case 301:
                            tableStyle = styleSheetHandler.group301;
                            break;
                        case 302:
                            tableStyle = styleSheetHandler.group302;
                            break;
                        case 303:
                            tableStyle = styleSheetHandler.group303;
                            break;
                        // A code outside 244 to 303 leaves tableStyle null, so no format is
                        // extracted.
                        default:
                            break;
                    }
                }
                break;
            // Any other element yields no style, so the scan below is skipped.
            default:
                DebugLog.log(0, "ParseSheet: Unknown Element\n");
                tableStyle = null;
                break;
        }
        if (tableStyle != null) {
            // Scans the style's items by type. If several items of one kind appear, the last one
            // is kept. The format list holds the entries that dxf ids refer to, and the table
            // style list holds the elements to walk.
            List list = tableStyle.items;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof CountedEntryList) {
                    this.styleDefs = (CountedEntryList) list.get(i);
                }
                if ((list.get(i) instanceof TableStyles)) {
                    this.tableStyleData = (TableStyles) list.get(i);
                }
            }
            // Without a table style list, no format is chosen and the four results keep their
            // previous values.
            if ((this.tableStyleData != null) && (this.tableStyleData.items != null)) {
                for (int i2 = 0; i2 < this.tableStyleData.items.size(); i2++) {
                    // Every element of every table style is visited in order, so a later element
                    // with a matching id replaces the format set by an earlier one.
                    List list2 = ((TableStyle) this.tableStyleData.items.get(i2)).items;
                    for (int i3 = 0; i3 < list2.size(); i3++) {
                        TableStyleElement tableStyleElement = (TableStyleElement) list2.get(i3);
                        // Each listed element type copies its dxf id into cellStyleId in the same
                        // way, so which listed type it is does not affect the outcome. A type not
                        // listed leaves the previous element's id in place, and that id is matched
                        // again below.
                        switch (tableStyleElement.elementType2) {
                            case WHOLE_TABLE:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case TOTAL_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case PAGE_FIELD_VALUES:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case BLANK_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_COLUMN:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_COLUMN_STRIPE:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_COLUMN_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_HEADER_CELL:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_ROW_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_SUBTOTAL_COLUMN:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_ROW_STRIPE:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case HEADER_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case LAST_COLUMN:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_SUBTOTAL_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case LAST_HEADER_CELL:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case FIRST_TOTAL_CELL:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case PAGE_FIELD_LABELS:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_COLUMN_STRIPE:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_COLUMN_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_ROW_STRIPE:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_ROW_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_SUBTOTAL_COLUMN:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case SECOND_SUBTOTAL_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case THIRD_COLUMN_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case THIRD_ROW_SUBHEADING:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case THIRD_SUBTOTAL_COLUMN:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case THIRD_SUBTOTAL_ROW:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            case LAST_TOTAL_CELL:
                                this.cellStyleId = tableStyleElement.dxfId;
                                break;
                            default:
                                break;
                        }
                        // The id is one-based while the entry list is zero-based, hence the -1. Id
                        // 7 reads entry 6 as the column format, id 6 reads entry 5 as the row
                        // format, id 2 reads entry 1 as the header and id 1 reads entry 0 as the
                        // total. Any other id, such as 3, sets nothing.
                        Long l = this.cellStyleId;
                        List list3 = this.styleDefs.entries;
                        if (l.longValue() == 7) {
                            this.columnFormat = ((DifferentialFormatElement) list3.get((int) (l.longValue() - 1)));
                        }
                        if (l.longValue() == 6) {
                            this.rowFormat = ((DifferentialFormatElement) list3.get((int) (l.longValue() - 1)));
                        }
                        if (l.longValue() == 2) {
                            this.headerFormat = ((DifferentialFormatElement) list3.get((int) (l.longValue() - 1)));
                        }
                        if (l.longValue() == 1) {
                            this.totalFormat = ((DifferentialFormatElement) list3.get((int) (l.longValue() - 1)));
                        }
                    }
                }
            }
        }
    }

    /**
     * Dxf id of the element being matched; it carries over between elements and between table
     * styles.
     */
    private Long cellStyleId;
    /**
     * Format for dxf id 7, read by callers after construction.
     */
    public DifferentialFormatElement columnFormat;
    /**
     * Format for dxf id 6.
     */
    public DifferentialFormatElement rowFormat;
    /**
     * Format for dxf id 2.
     */
    public DifferentialFormatElement headerFormat;
    /**
     * Format for dxf id 1.
     */
    public DifferentialFormatElement totalFormat;
    /**
     * Name that onEnd maps to a type code to choose the preset.
     */
    private String styleName;
    private int styleIndex;
    /**
     * Format entries of the chosen preset, indexed by dxf id minus one.
     */
    private CountedEntryList styleDefs;
    /**
     * Table style list of the chosen preset; null until onEnd finds one.
     */
    private TableStyles tableStyleData;
}
