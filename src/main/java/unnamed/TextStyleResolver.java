package unnamed;

/**
 * Turns a DrawingML line (a:ln) of a chart part or a table cell border into a line style: its
 * width, its explicit colour, its dash pattern, and whether it is drawn at all. Theme colours are
 * left to the caller, which knows the theme.
 */
public final class TextStyleResolver {

    public TextStyleResolver() {
    }

    public final LineFormat resolveLine(LineElement line) {
        LineFormat style = new LineFormat();
        if (line == null) {
            return style;
        }
        if (line.widthEmu != null) {
            style.width = line.widthEmu.intValue();
        }
        // noFill
        if (line.noFill != null) {
            style.hidden = true;
        }
        // solidFill with an explicit srgbClr
        if (line.solidFill != null && line.solidFill.srgbColor != null && line.solidFill.srgbColor.rgbColor != null) {
            style.color = line.solidFill.srgbColor.rgbColor.toRgb();
        }
        // prstDash
        if (line.prstDash != null && line.prstDash.dashStyle != null) {
            style.dashStyle = dashStyle(line.prstDash.dashStyle);
        }
        return style;
    }

    /**
     * A line style's dash code (dashStyle) as the table border type the layout draws (single 1,
     * dotted 6, dashed 7, dot dash 8, dot dot dash 9, dashSmallGap 22), for a table cell border.
     */
    static byte normalizeDash(byte dash) {
        switch (dash) {
            case 1:
                return 22;
            case 2:
            case 5:
                return 6;
            case 6:
            case 7:
                return 7;
            case 3:
            case 8:
            case 9:
                return 8;
            case 4:
            case 10:
                return 9;
            default:
                return 1;
        }
    }

    /** The line style's dash code (0 solid ... 10 long dash dot dot) for a preset dash. */
    static byte dashStyle(PresetDash dash) {
        switch (dash) {
            case SYS_DASH:
                return 1;
            case SYS_DOT:
                return 2;
            case SYS_DASH_DOT:
                return 3;
            case SYS_DASH_DOT_DOT:
                return 4;
            case DOT:
                return 5;
            case DASH:
                return 6;
            case LG_DASH:
                return 7;
            case DASH_DOT:
                return 8;
            case LG_DASH_DOT:
                return 9;
            case LG_DASH_DOT_DOT:
                return 10;
            default:
                return 0;
        }
    }
}
