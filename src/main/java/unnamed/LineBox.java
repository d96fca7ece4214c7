package unnamed;

import java.util.Vector;

/**
 * One run of text placed on a line: its position (x at the run's start, y at the line's
 * baseline once the line is placed), its text and width in the run's style, and the paragraph and
 * layout item it belongs to. TextLayoutEngine makes them; FlowLayout.layoutLine places the line
 * and paintFittedItems draws them.
 */
public final class LineBox {
    public PrecisePoint position;
    public PrecisePoint origin;
    public PrecisePoint endpoint;
    public String text;
    public double width;
    public double height;
    public double lineHeight;
    public double spanWidth;
    public double tabWidth;
    public double tabPosition = -1.0;
    public double widthAdjust;
    public double shift;
    public float spaceAbove;
    /** The y the line was placed at (its baseline then); x - position.y is how far it moved since. */
    public double x;
    public double endPos;
    public int baseIndent;
    public float ascent;
    public float descent;
    public float leading;
    public float top;
    public float bottom;
    public float heightValue;
    public int anchorRef = -1;
    public int segmentIndex;
    public RunStyle style;
    /** The style of the text run the box came from; its contentId is where a replay starts. */
    public RunStyle run;
    public Paragraph paragraph;
    /** The Box this line lies in (a frame or a text box), or null in the page body. */
    public Object owner;
    /** The Box of an inline object on this line. */
    public Object box;
    public Box inlineObject;
    public SectionLayout pageLayout;
    /** The line that started the run of lines this one belongs to. */
    public LineBox marker;
    public LineBox endMarker;
    public Vector values;
    public boolean upperCase;
    public boolean smallCap;
    public boolean hidden;
    public boolean noSpace;
    public boolean floating;
    public boolean dynamic;
    public boolean rotated;
    public boolean terminal;
    public boolean pageBreak;
    public boolean moveTo;
    public boolean extension;
    private FlowItem pathItem;
    private FlowItem startItem;
    private FlowItem endItem;

    /** The pending line a paragraph starts at (x, y). */
    public LineBox(double x, double y, Paragraph paragraph) {
        this.position = new PrecisePoint(x, y);
        // One point under both names: SectionLayout.shiftLines moves origin, the layout and the
        // painter use position.
        this.origin = this.position;
        this.x = y;
        this.paragraph = paragraph;
        this.text = null;
    }

    /**
     * A run of text at (x, y) of the given width, in style, belonging to paragraph and to the
     * layout item top. moveTo tells the painter to move to the start before drawing the run.
     */
    public LineBox(double x, double y, String text, double width, RunStyle style, Paragraph paragraph,
                   FlowItem startItem, FlowItem endItem, boolean moveTo, boolean extension, FlowItem top) {
        this(x, y, paragraph);
        this.text = text;
        this.width = width;
        this.spanWidth = width;
        this.style = style;
        this.run = style;
        this.moveTo = moveTo;
        this.extension = extension;
        this.pathItem = top;
        this.startItem = startItem != null ? startItem : top;
        this.endItem = endItem;
        if (style != null) {
            this.ascent = (float) style.ascender;
            this.descent = (float) style.descender;
            this.leading = (float) style.lineGap;
            this.upperCase = style.upperCase;
            this.hidden = style.hidden;
        }
        this.height = this.ascent + this.descent;
    }

    /** A copy of source at position holding other text, e.g. the part of a split run. */
    public LineBox(LineBox source, PrecisePoint position, String text, boolean upperCase) {
        this.position = position.copy();
        this.origin = this.position;
        this.text = text;
        this.upperCase = upperCase;
        this.style = source.style;
        this.run = source.run;
        this.paragraph = source.paragraph;
        this.owner = source.owner;
        this.marker = source.marker;
        this.endMarker = source.endMarker;
        this.ascent = source.ascent;
        this.descent = source.descent;
        this.leading = source.leading;
        this.height = source.height;
        this.lineHeight = source.lineHeight;
        this.hidden = source.hidden;
        this.smallCap = source.smallCap;
        this.floating = source.floating;
        this.rotated = source.rotated;
        this.x = source.x;
        this.pathItem = source.pathItem;
        this.startItem = source.startItem;
        this.endItem = source.endItem;
        this.segmentIndex = source.segmentIndex;
        this.width = this.style != null && text != null ? this.style.measureWidth(text, false) : 0.0;
        this.spanWidth = this.width;
    }

    /** The text up to and including the first space (all of it when there is none). */
    public static String firstWord(String text) {
        int space = text.indexOf(' ');
        return space < 0 ? text : text.substring(0, space + 1);
    }

    /** The run is complete: its end point and span are fixed. */
    public final void finish() {
        this.endpoint = new PrecisePoint(this.position.x + this.width, this.position.y);
        this.endPos = this.position.x + this.width;
        this.spanWidth = this.width + this.widthAdjust;
    }

    public final double getWidth() {
        return this.width;
    }

    public final double width() {
        return this.width + this.widthAdjust;
    }

    public final double getHeight() {
        return this.lineHeight > 0.0 ? this.lineHeight : this.ascent + this.descent + this.leading;
    }

    public final char getLastChar() {
        return this.text == null || this.text.length() == 0 ? '\0' : this.text.charAt(this.text.length() - 1);
    }

    public final FlowItem getPathItem() {
        return this.pathItem;
    }

    public final FlowItem getStartItem() {
        return this.startItem;
    }

    public final void setPathItem(FlowItem item) {
        this.pathItem = item;
    }

    public final void setEndItem(FlowItem item) {
        this.endItem = item;
    }

    /** The layout item the line was made in, or the layout's innermost item when it had none. */
    public final FlowItem pathNode(FlowLayout layout) {
        return this.pathItem != null ? this.pathItem : layout.getTopItem();
    }

    /** The innermost container item (table, cell or frame) the line lies in. */
    public final FlowItem findContainer(FlowLayout layout) {
        FlowItem item = this.pathItem;
        if (item == null) {
            item = layout.getCurrentContainer();
        }
        return item;
    }
}
