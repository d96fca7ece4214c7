package unnamed;

import java.util.HashMap;

/**
 * Maps a DrawingML preset geometry name (prstGeom prst, a SmartArt shape type) to the shape type
 * number an OfficeShape draws. Presets that have a binary drawing shape type keep that number; presets
 * that only exist in DrawingML follow from 203 in schema order. Unknown names give 0 (no preset).
 */
public final class GeometryMapper {
    /** The first number given to a DrawingML-only preset. */
    public static final int FIRST_EXTENDED = 203;

    private static final String[] NAMES = {
        "line", "triangle", "rtTriangle", "rect", "diamond", "parallelogram", "trapezoid",
        "pentagon", "hexagon", "octagon", "star4", "star5", "star8", "star16", "star24", "star32",
        "roundRect", "plaque", "ellipse", "homePlate", "chevron", "blockArc", "donut", "noSmoking",
        "rightArrow", "leftArrow", "upArrow", "downArrow", "stripedRightArrow",
        "notchedRightArrow", "bentUpArrow", "leftRightArrow", "upDownArrow", "leftUpArrow",
        "leftRightUpArrow", "quadArrow", "leftArrowCallout", "rightArrowCallout", "upArrowCallout",
        "downArrowCallout", "leftRightArrowCallout", "upDownArrowCallout", "quadArrowCallout",
        "bentArrow", "uturnArrow", "circularArrow", "curvedRightArrow", "curvedLeftArrow",
        "curvedUpArrow", "curvedDownArrow", "cube", "can", "lightningBolt", "heart", "sun", "moon",
        "smileyFace", "irregularSeal1", "irregularSeal2", "foldedCorner", "bevel", "frame", "arc",
        "leftBracket", "rightBracket", "leftBrace", "rightBrace", "bracketPair", "bracePair",
        "straightConnector1", "bentConnector2", "bentConnector3", "bentConnector4",
        "bentConnector5", "curvedConnector2", "curvedConnector3", "curvedConnector4",
        "curvedConnector5", "callout1", "callout2", "callout3", "accentCallout1", "accentCallout2",
        "accentCallout3", "borderCallout1", "borderCallout2", "borderCallout3",
        "accentBorderCallout1", "accentBorderCallout2", "accentBorderCallout3", "wedgeRectCallout",
        "wedgeRoundRectCallout", "wedgeEllipseCallout", "cloudCallout", "ribbon", "ribbon2",
        "ellipseRibbon", "ellipseRibbon2", "verticalScroll", "horizontalScroll", "wave",
        "doubleWave", "plus", "flowChartProcess", "flowChartDecision", "flowChartInputOutput",
        "flowChartPredefinedProcess", "flowChartInternalStorage", "flowChartDocument",
        "flowChartMultidocument", "flowChartTerminator", "flowChartPreparation",
        "flowChartManualInput", "flowChartManualOperation", "flowChartConnector",
        "flowChartPunchedCard", "flowChartPunchedTape", "flowChartSummingJunction", "flowChartOr",
        "flowChartCollate", "flowChartSort", "flowChartExtract", "flowChartMerge",
        "flowChartOfflineStorage", "flowChartOnlineStorage", "flowChartMagneticTape",
        "flowChartMagneticDisk", "flowChartMagneticDrum", "flowChartDisplay", "flowChartDelay",
        "flowChartAlternateProcess", "flowChartOffpageConnector", "actionButtonBlank",
        "actionButtonHome", "actionButtonHelp", "actionButtonInformation",
        "actionButtonForwardNext", "actionButtonBackPrevious", "actionButtonEnd",
        "actionButtonBeginning", "actionButtonReturn", "actionButtonDocument", "actionButtonSound",
        "actionButtonMovie", "lineInv", "nonIsoscelesTrapezoid", "heptagon", "decagon",
        "dodecagon", "star6", "star7", "star10", "star12", "round1Rect", "round2SameRect",
        "round2DiagRect", "snipRoundRect", "snip1Rect", "snip2SameRect", "snip2DiagRect",
        "teardrop", "pieWedge", "pie", "leftCircularArrow", "leftRightCircularArrow",
        "swooshArrow", "halfFrame", "corner", "diagStripe", "chord", "cloud", "leftRightRibbon",
        "gear6", "gear9", "funnel", "mathPlus", "mathMinus", "mathMultiply", "mathDivide",
        "mathEqual", "mathNotEqual", "cornerTabs", "squareTabs", "plaqueTabs", "chartX",
        "chartStar", "chartPlus"
    };

    /**
     * The binary shape type of each of the first NAMES entries; the rest are numbered from FIRST_EXTENDED.
     * "frame" has no binary type (75 is the picture frame a picture is drawn in): it takes the number after the rest.
     */
    private static final int[] TYPES = {
        20, 5, 6, 1, 4, 7, 8, 56, 9, 10, 187, 12, 58, 59, 92, 60, 2, 21, 3, 15, 55, 95, 23, 57, 13,
        66, 68, 67, 93, 94, 90, 69, 70, 89, 182, 76, 77, 78, 79, 80, 81, 82, 83, 91, 101, 99, 102,
        103, 104, 105, 16, 22, 73, 74, 183, 184, 96, 71, 72, 65, 84, 246, 19, 85, 86, 87, 88, 185,
        186, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
        61, 62, 63, 106, 53, 54, 107, 108, 97, 98, 64, 188, 11, 109, 110, 111, 112, 113, 114, 115,
        116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126, 127, 128, 129, 130, 131, 132, 133,
        134, 135, 176, 177, 189, 190, 191, 192, 193, 194, 195, 196, 197, 198, 199, 200
    };

    private static HashMap types;

    private GeometryMapper() {
    }

    private static synchronized HashMap getTypes() {
        if (types == null) {
            HashMap map = new HashMap();
            for (int i = 0; i < NAMES.length; i++) {
                int type = i < TYPES.length ? TYPES[i] : FIRST_EXTENDED + i - TYPES.length;
                map.put(NAMES[i], Integer.valueOf(type));
            }
            types = map;
        }
        return types;
    }

    /**
     * Returns the shape type for a preset name, or 0 for null, "none" or an unknown name.
     */
    public static int toGeometry(String name) {
        if (name == null) {
            return 0;
        }
        Integer type = (Integer) getTypes().get(name.trim());
        return type == null ? 0 : type.intValue();
    }
}
