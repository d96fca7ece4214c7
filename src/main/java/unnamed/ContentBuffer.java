/*
 * Holds a paragraph's items in one list and lays them out line by line. nextSlot measures from the
 * index next and proposes a LineSlot, commitSlot keeps it and advances next, and render draws kept
 * lines from drawnLines onward. Lines are laid out before they are drawn, so rewind can drop the
 * undrawn ones and restart after the last drawn line, and offset moves only the undrawn ones. Tab
 * and indent widths depend on where they stand, so widthAt measures them again both at layout and
 * at drawing. Drawing merges runs of equally styled glyphs and spaces into single text elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One paragraph as CellWriter builds it: glyphs with their fonts, spaces, tabs, forced line
 * breaks, pictures and text boxes standing in the text. As a TextBlock it breaks itself into
 * lines for the room LineFlow offers, after spaces, and draws the lines placed, aligned as its
 * paragraph style says.
 */
public final class ContentBuffer implements LayoutItem {
    /**
     * Item kinds. TAB and INDENT get their width from widthAt at the position where they stand;
     * the others use the width stored when they were added, which is zero for BREAK and EMPTY.
     */
    private static final byte GLYPH = 0;
    private static final byte SPACE = 1;
    private static final byte TAB = 2;
    private static final byte BREAK = 3;
    private static final byte PICTURE = 4;
    private static final byte BOX = 5;
    private static final byte INDENT = 6;
    private static final byte EMPTY = 7;

    /**
     * One entry of the paragraph. code is the code point drawn, and rise shifts it vertically
     * (positive raises it, since drawText subtracts it from the baseline). ascent and descent are
     * its extent above and below the baseline, and object holds the ParagraphStyle, PlacedObject
     * or SectionRenderer of INDENT, PICTURE and BOX items.
     */
    private static final class Item {
        byte kind;
        int code;
        FontContext font;
        int color;
        boolean underline;
        boolean strike;
        int rise;
        int width;
        int ascent;
        int descent;
        Object object;
    }

    private final int resolution;
    private final ArrayList items = new ArrayList();
    /**
     * Laid-out lines in order. The first drawnLines of them are drawn; the rest may still be
     * dropped by rewind or shifted by offset.
     */
    private final ArrayList lines = new ArrayList();
    private final ArrayList markers = new ArrayList();
    private ParagraphStyle style = new ParagraphStyle();
    /**
     * Index of the first item not yet placed on a line; it only moves forward through commitSlot
     * and back through rewind.
     */
    private int next;
    private int drawnLines;
    private boolean firstLine = true;
    /**
     * Counter raised by nextStep; nothing here reads it besides getStep.
     */
    private int step;

    public ContentBuffer(int resolution) {
        this.resolution = resolution;
    }

    public final void setStyle(ParagraphStyle style) {
        this.style = style;
    }

    /**
     * Appends a paragraph style where the text stands: the text after it starts at that style's
     * left indent (the room after a list label).
     */
    public final void append(Object item) {
        // Objects other than a ParagraphStyle are ignored and add no item.
        if (item instanceof ParagraphStyle) {
            Item indent = new Item();
            indent.kind = INDENT;
            indent.object = item;
            items.add(indent);
        }
    }

    private static int ascentOf(FontContext font) {
        return font == null ? 0 : Math.round(font.getFont().getSpacing());
    }

    private static int descentOf(FontContext font) {
        return font == null ? 0 : Math.round(font.getFont().getMaxY());
    }

    /**
     * Builds a text item with its font's metrics. A negative color becomes 0, vertical align 1
     * raises the item by half its ascent, and vertical align 2 lowers it by its descent.
     */
    private Item textItem(byte kind, int code, FontContext font, ParagraphSettings look) {
        Item item = new Item();
        item.kind = kind;
        item.code = code;
        item.font = font;
        item.ascent = ascentOf(font);
        item.descent = descentOf(font);
        if (look != null) {
            item.color = look.getColor() < 0 ? 0 : look.getColor();
            item.underline = look.isUnderline();
            item.strike = look.isStrike();
            if (look.getVerticalAlign() == 1) {
                item.rise = item.ascent / 2;
            } else if (look.getVerticalAlign() == 2) {
                item.rise = -item.descent;
            }
        }
        return item;
    }

    final void addGlyph(int codePoint, FontContext font, ParagraphSettings look) {
        Item item = textItem(GLYPH, codePoint, font, look);
        // A null font gives zero width and zero height, so the glyph takes no room on the line.
        item.width = font == null ? 0 : Math.round(font.getCharWidth(codePoint));
        items.add(item);
    }

    final void addSpace(FontContext font, ParagraphSettings look) {
        Item item = textItem(SPACE, ' ', font, look);
        item.width = font == null ? 0 : Math.round(font.getCharWidth(' '));
        items.add(item);
    }

    /**
     * Tabs and breaks keep width 0 here; a tab's width comes from widthAt where it stands.
     */
    final void addTab(FontContext font, ParagraphSettings look) {
        items.add(textItem(TAB, '\t', font, look));
    }

    final void addBreak(FontContext font, ParagraphSettings look) {
        items.add(textItem(BREAK, '\n', font, look));
    }

    /** The placeholder of an empty paragraph: no width, the height of its mark's font. */
    final void addEmpty(FontContext font, ParagraphSettings look) {
        items.add(textItem(EMPTY, 0, font, look));
    }

    /**
     * The side margins widen the picture, the top margin adds to its ascent and the bottom margin
     * lies below the baseline, so the picture stands on the baseline.
     */
    final void addPicture(PlacedObject picture) {
        Item item = new Item();
        item.kind = PICTURE;
        item.object = picture;
        PageMargins margins = picture.getMargins(resolution);
        item.width = picture.getWidth() + margins.left + margins.right;
        item.ascent = picture.getHeight() + margins.top;
        item.descent = margins.bottom;
        items.add(item);
    }

    /**
     * A box stands on the baseline with no descent.
     */
    final void addBox(int width, int height, SectionRenderer box) {
        Item item = new Item();
        item.kind = BOX;
        item.object = box;
        item.width = width;
        item.ascent = height;
        items.add(item);
    }

    public final int size() {
        return items.size();
    }

    @Override
    public final int getLength() {
        return items.size();
    }

    // TextBlock

    @Override
    public final boolean isFinished() {
        return next >= items.size();
    }

    @Override
    public final boolean isFirstLine() {
        return firstLine;
    }

    @Override
    public final void setFirstLine(boolean firstLine) {
        this.firstLine = firstLine;
    }

    @Override
    public final ParagraphStyle getStyle() {
        return style;
    }

    @Override
    public final List getMarkers() {
        return markers;
    }

    @Override
    public final int getCurrentX(int xOffset) {
        if (lines.isEmpty()) {
            return xOffset;
        }
        LineSlot last = (LineSlot) lines.get(lines.size() - 1);
        // Trailing spaces and breaks of the last line do not count toward the position.
        return xOffset + last.leading + usedWidth(last.first, last.end, last.leading);
    }

    /** Goes back to the first line not yet drawn, so it can be laid out again. */
    @Override
    public final void rewind() {
        while (lines.size() > drawnLines) {
            lines.remove(lines.size() - 1);
        }
        next = drawnLines == 0 ? 0 : ((LineSlot) lines.get(drawnLines - 1)).end;
        firstLine = drawnLines == 0;
        markers.clear();
    }

    /** The width of an item standing at x (from the left edge of the flow). */
    private int widthAt(Item item, int x) {
        switch (item.kind) {
            case TAB: {
                Marker stop = style.tabStops != null ? style.tabStops.findAfter(x) : null;
                int stopX;
                if (stop != null) {
                    stopX = stop.getPosition();
                } else {
                    // default stops every half inch
                    int interval = resolution / 2;
                    // Example: resolution 600 gives stops every 300. At x 450 the stop is 600 and
                    // the tab is 150 wide; at exactly x 300 it jumps to 600, so a tab always
                    // advances.
                    stopX = (x / interval + 1) * interval;
                }
                return stopX - x;
            }
            case INDENT: {
                int indent = Math.round(((ParagraphStyle) item.object).indents.left);
                // An indent that the position has already passed takes no room.
                return Math.max(0, indent - x);
            }
            default:
                return item.width;
        }
    }

    /** The width of the items first to end, trailing spaces and breaks left out. */
    private int usedWidth(int first, int end, int start) {
        int x = start;
        int used = start;
        for (int i = first; i < end; i++) {
            Item item = (Item) items.get(i);
            x += widthAt(item, x);
            // used follows only items that are neither spaces nor breaks, so trailing spaces and
            // breaks drop out of the width.
            if (item.kind != SPACE && item.kind != BREAK) {
                used = x;
            }
        }
        return used - start;
    }

    @Override
    public final LineSlot nextSlot(int width, int leading, int trailing, RectGroup floats) {
        if (isFinished()) {
            return null;
        }
        int start = leading;
        int end = width - trailing;
        if (floats != null) {
            // the widest room between the floats
            int bestStart = start;
            int bestEnd = start;
            int gapStart = start;
            ArrayList sorted = new ArrayList();
            for (int i = 0; i < floats.size(); i++) {
                sorted.add(floats.get(i));
            }
            // A copy is sorted so the RectGroup keeps its order; the gaps are then found from left
            // to right.
            sorted.sort((a, b) -> Integer.compare(((IntRect) a).xOffset, ((IntRect) b).xOffset));
            for (int i = 0; i < sorted.size(); i++) {
                IntRect r = (IntRect) sorted.get(i);
                int gapEnd = Math.min(end, r.xOffset);
                if (gapEnd - gapStart > bestEnd - bestStart) {
                    bestStart = gapStart;
                    bestEnd = gapEnd;
                }
                // Math.max keeps gapStart from moving left when floats overlap or nest.
                gapStart = Math.max(gapStart, r.xOffset + r.width);
            }
            if (end - gapStart > bestEnd - bestStart) {
                bestStart = gapStart;
                bestEnd = end;
            }
            start = bestStart;
            end = bestEnd;
        }
        int x = start;
        int lineEnd = next;
        int lastBreak = -1;
        boolean forced = false;
        for (int i = next; i < items.size(); i++) {
            Item item = (Item) items.get(i);
            int w = widthAt(item, x);
            // A break ends the line and belongs to it, so the next line starts after it.
            if (item.kind == BREAK) {
                lineEnd = i + 1;
                forced = true;
                break;
            }
            // Spaces never end a line by width. Without floats, the first item always goes on the
            // line even when it is wider than the room, so layout always advances.
            if (item.kind != SPACE && x + w > end && i > next) {
                break;
            }
            // Beside floats, a first item that is too wide yields an empty slot with no height,
            // and next stays where it is.
            if (item.kind != SPACE && x + w > end && floats != null) {
                // not even the first item fits beside the floats
                return new LineSlot(next, next, start, end - start, 0, 0, 0, 0);
            }
            x += w;
            lineEnd = i + 1;
            if (item.kind == SPACE) {
                lastBreak = i + 1;
            }
        }
        // Example: for items a b space c d e f where e does not fit, lineEnd is 5 and lastBreak is
        // 3; since e is no space, the line ends after the space and c onward move to the next
        // line. A word with no space before it since next is cut where it overflows.
        if (!forced && lineEnd < items.size() && lastBreak > next) {
            Item following = (Item) items.get(lineEnd);
            if (following.kind != SPACE) {
                // break after the last space rather than inside a word
                lineEnd = lastBreak;
            }
        }
        // spaces that end the line hang in the margin
        while (lineEnd < items.size() && ((Item) items.get(lineEnd)).kind == SPACE) {
            lineEnd++;
        }
        int top = 0;
        int depth = 0;
        int textTop = 0;
        int textDepth = 0;
        for (int i = next; i < lineEnd; i++) {
            Item item = (Item) items.get(i);
            // A positive rise adds to the line's top and a negative one adds to its depth.
            top = Math.max(top, item.ascent + Math.max(0, item.rise));
            depth = Math.max(depth, item.descent - Math.min(0, item.rise));
            // Only items with a font count toward the text extent, so pictures and boxes do not
            // stretch it.
            if (item.font != null) {
                textTop = Math.max(textTop, item.ascent);
                textDepth = Math.max(textDepth, item.descent);
            }
        }
        // A line without font items, such as pictures or boxes only, uses its full extent as its
        // text extent.
        if (textTop + textDepth == 0) {
            textTop = top;
            textDepth = depth;
        }
        return new LineSlot(next, lineEnd, start, end - start, top, depth, textTop, textDepth);
    }

    @Override
    public final void commitSlot(LineSlot slot) {
        if (slot != null) {
            lines.add(slot);
            // A null slot is ignored and leaves next unchanged.
            next = slot.end;
            firstLine = false;
        }
    }

    @Override
    public final void offset(int dx, int dy) {
        // Lines already drawn keep their places.
        for (int i = drawnLines; i < lines.size(); i++) {
            LineSlot line = (LineSlot) lines.get(i);
            line.setXOffset(line.getXOffset() + dx);
            line.setYOffset(line.getYOffset() + dy);
        }
    }

    @Override
    public final int getLineCount() {
        return lines.size();
    }

    /** A box that grows with its text keeps every line: none is left over. */
    @Override
    public final void mergeLines() {
        for (int i = 0; i < lines.size(); i++) {
            ((LineSlot) lines.get(i)).setOverflow(false);
        }
    }

    @Override
    public final void nextStep() {
        step++;
    }

    @Override
    public final int getStep() {
        return step;
    }

    @Override
    public final boolean draw(GraphicsFactory graphics, PrintPage page, ShapeContainer target) throws PrinterFault, DocumentException {
        return render(graphics, page, target);
    }

    /**
     * Draws the placed lines not drawn yet, up to the first that did not fit; true when lines or
     * text are left for the next page or box.
     */
    @Override
    public final boolean render(GraphicsFactory graphics, PrintPage page, ShapeContainer target) throws PrinterFault, DocumentException {
        while (drawnLines < lines.size()) {
            LineSlot line = (LineSlot) lines.get(drawnLines);
            // Drawing stops at the first overflow line and leaves it and all later lines undrawn.
            if (line.isOverflow()) {
                return true;
            }
            // last is true only for the final laid-out line once every item is placed, which turns
            // off justification for it.
            drawLine(graphics, page, line, drawnLines == lines.size() - 1 && isFinished());
            drawnLines++;
        }
        // Once every laid-out line is drawn, the result is still true while items remain to be
        // laid out.
        return !isFinished();
    }

    private void drawLine(GraphicsFactory graphics, PrintPage page, LineSlot line, boolean last) throws PrinterFault {
        int used = usedWidth(line.first, line.end, line.leading);
        // Free room is never negative, so an overlong line starts at its left edge under any
        // alignment.
        int free = Math.max(0, line.width - used);
        int shift = 0;
        int spaceExtra = 0;
        int spaces = 0;
        boolean forced = line.end > line.first && ((Item) items.get(line.end - 1)).kind == BREAK;
        switch (style.alignment) {
            case 1:
                shift = free / 2;
                break;
            case 2:
                shift = free;
                break;
            case 3:
                // The last line and lines ending in a forced break stay unjustified.
                if (!last && !forced) {
                    for (int i = line.first; i < line.end; i++) {
                        if (((Item) items.get(i)).kind == SPACE) {
                            spaces++;
                        }
                    }
                    int trailing = 0;
                    for (int i = line.end - 1; i >= line.first && ((Item) items.get(i)).kind == SPACE; i--) {
                        trailing++;
                    }
                    // Trailing spaces hang in the margin and get no extra room.
                    spaces -= trailing;
                    if (spaces > 0) {
                        // Example: 10 units free over 3 inner spaces gives 3 each, and the
                        // leftover 1 stays at the right end.
                        spaceExtra = free / spaces;
                    }
                }
                break;
            default:
                break;
        }
        // The line's y offset serves as its baseline; pictures and boxes are placed above it by
        // their height.
        int baseline = line.getYOffset();
        int x = line.leading;
        int origin = line.getXOffset() + shift;
        StringBuilder run = null;
        Item runItem = null;
        int runX = 0;
        int runEnd = 0;
        for (int i = line.first; i < line.end; i++) {
            Item item = (Item) items.get(i);
            int w = widthAt(item, x);
            // The counter runs down as spaces take the extra, so only the first spaces, which are
            // the inner ones, widen.
            if (item.kind == SPACE && spaces > 0) {
                w += spaceExtra;
                spaces--;
            }
            boolean text = item.kind == GLYPH || item.kind == SPACE;
            // A run is flushed when an item is not a glyph or space, or differs in font, color,
            // rise, underline or strike. Tabs, indents and pictures therefore make the following
            // text start at its computed position.
            if (run != null && (!text || item.font != runItem.font || item.color != runItem.color || item.rise != runItem.rise || item.underline != runItem.underline || item.strike != runItem.strike)) {
                drawText(graphics, page, run.toString(), runItem, origin + runX, origin + runEnd, baseline);
                run = null;
            }
            if (text && item.font != null) {
                if (run == null) {
                    run = new StringBuilder();
                    runItem = item;
                    runX = x;
                }
                run.appendCodePoint(item.code);
                // runEnd includes widened spaces, so underline and strike span them.
                runEnd = x + w;
            } else if (item.kind == PICTURE) {
                PlacedObject picture = (PlacedObject) item.object;
                PageMargins margins = picture.getMargins(resolution);
                // The picture's top-left corner is placed past its left margin and its height
                // above the baseline.
                picture.draw(graphics, page, origin + x + margins.left, baseline - picture.getHeight());
            } else if (item.kind == BOX) {
                SectionRenderer box = (SectionRenderer) item.object;
                box.setOffset(new IntDimension(origin + x, baseline - item.ascent));
                try {
                    box.render(graphics, page);
                } catch (DocumentException e) {
                    // A failing box is logged, and the rest of the line is still drawn.
                    ApplicationLog.error(e);
                }
            }
            x += w;
        }
        // The last run has no following item to flush it, so it is drawn here.
        if (run != null) {
            drawText(graphics, page, run.toString(), runItem, origin + runX, origin + runEnd, baseline);
        }
    }

    private void drawText(GraphicsFactory graphics, PrintPage page, String text, Item look, int x, int endX, int baseline) {
        int y = baseline - look.rise;
        TextElement element = graphics.createText();
        element.setNode(graphics.createColorNode(look.color));
        element.setString(text);
        element.setStyle(look.font.getFont());
        element.setSize(x, y);
        page.setTextElement(element);
        // Example: resolution 600 gives 6-unit lines; at resolutions below 96 the thickness stays
        // 1.
        int thickness = Math.max(1, resolution / 96);
        if (look.underline) {
            // The underline sits below the shifted baseline by half the descent, and by at least
            // one thickness.
            int lineY = y + Math.max(thickness, look.descent / 2);
            page.setPath(graphics.createPathFromValues(x, lineY, endX, lineY, thickness, look.color));
        }
        if (look.strike) {
            // The strike line sits a third of the ascent above the shifted baseline.
            int lineY = y - look.ascent / 3;
            page.setPath(graphics.createPathFromValues(x, lineY, endX, lineY, thickness, look.color));
        }
    }
}
