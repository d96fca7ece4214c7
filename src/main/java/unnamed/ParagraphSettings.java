package unnamed;

import java.util.Iterator;

/**
 * The character formatting of a run, resolved in layers like ParagraphProperties: the sheet-wide
 * run deltas, the table style, the paragraph style chain, the character style chain and the
 * run's own entries, each later layer overwriting the earlier ones.
 * <p>
 * Run property entries (PropertyEntry type, value): 1 bold, 2 italic, 3 underline, 4 strike
 * (0 off, 1 on); 5 size in half points; 6 colour 0xRRGGBB (-1 automatic); 7 hidden; 8 all caps;
 * 9 vertical alignment (0 baseline, 1 superscript, 2 subscript). The typeface is an IndexedName
 * with index FONT_ENTRY; the list's name is the character style.
 */
public final class ParagraphSettings extends StyleResolver {
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int UNDERLINE = 3;
    public static final int STRIKE = 4;
    public static final int SIZE = 5;
    public static final int COLOR = 6;
    public static final int HIDDEN = 7;
    public static final int CAPS = 8;
    public static final int VERTICAL_ALIGN = 9;
    public static final int FONT_ENTRY = 0;

    private boolean bold;
    private boolean italic;
    private boolean underline;
    private boolean strike;
    private int size = 20;
    private int color = -1;
    private boolean hidden;
    private boolean caps;
    private int verticalAlign;
    private String fontName;

    public ParagraphSettings(Section paragraph, MarkedPropertyList run, PropertySet table, StyleSheet styleSheet) {
        super(styleSheet);
        applyDeltas(styleSheet.getRunDeltas());
        if (table != null) {
            StyleDefinition style = findStyle(table.name);
            if (style != null) {
                applyDeltas(style.runDelta);
            }
        }
        applyStyleByName(paragraph != null ? paragraph.name : null, (byte) 1);
        if (run != null) {
            applyStyleByName(run.name, (byte) 2);
            applyDeltas(run);
        }
    }

    @Override
    protected final void applyStyle(StyleDefinition style) {
        applyDeltas(style.runDelta);
    }

    private void applyDeltas(PropertyList deltas) {
        if (deltas == null) {
            return;
        }
        for (Iterator iterator = deltas.iterator(); iterator.hasNext();) {
            Object item = iterator.next();
            if (item instanceof PropertyEntry) {
                PropertyEntry entry = (PropertyEntry) item;
                switch (entry.type) {
                    case BOLD:
                        bold = entry.value != 0;
                        break;
                    case ITALIC:
                        italic = entry.value != 0;
                        break;
                    case UNDERLINE:
                        underline = entry.value != 0;
                        break;
                    case STRIKE:
                        strike = entry.value != 0;
                        break;
                    case SIZE:
                        size = entry.value;
                        break;
                    case COLOR:
                        color = entry.value;
                        break;
                    case HIDDEN:
                        hidden = entry.value != 0;
                        break;
                    case CAPS:
                        caps = entry.value != 0;
                        break;
                    case VERTICAL_ALIGN:
                        verticalAlign = entry.value;
                        break;
                    default:
                        break;
                }
            } else if (item instanceof IndexedName && ((IndexedName) item).index == FONT_ENTRY) {
                fontName = ((IndexedName) item).name;
            }
        }
    }

    /**
     * True when the run is hidden text: the handlers then skip its content up to the run's end
     * (the integer 10 of the element stream).
     */
    public final boolean isPageBreakBefore() {
        return hidden;
    }

    public final boolean isBold() {
        return bold;
    }

    public final boolean isItalic() {
        return italic;
    }

    public final boolean isUnderline() {
        return underline;
    }

    public final boolean isStrike() {
        return strike;
    }

    /** The size in half points. */
    public final int getSize() {
        return size;
    }

    /** 0xRRGGBB, or -1 for automatic (black). */
    public final int getColor() {
        return color;
    }

    public final boolean isCaps() {
        return caps;
    }

    public final int getVerticalAlign() {
        return verticalAlign;
    }

    /** The typeface, or null for the document's default. */
    public final String getFontName() {
        return fontName;
    }
}
