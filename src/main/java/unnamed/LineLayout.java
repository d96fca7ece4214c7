/*
 * Lays out a list of text blocks inside one rectangle with its own LineFlow. Calls go startLine,
 * then addItem per block, layoutItems and render; offset shifts the area and every block together,
 * and finishItems rewinds the blocks. The broken flag rises when a block does not fit during
 * layout or reports a break while rendering.
 */
package unnamed;

public final class LineLayout {
    private final LineFlow state = new LineFlow((byte) 0);
    private boolean broken;
    private BlockList items;
    private boolean noSplit;
    private int height;
    private int xOffset;
    private int yOffset;

    /**
     * extra2 is not read; the flow starts each area at line index 0 and the broken flag is
     * cleared.
     */
    public final void startLine(int xOffset, int yOffset, int width, int height, boolean noSplit, boolean extra2) {
        this.height = height;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.noSplit = noSplit;
        this.state.init(xOffset, yOffset, width, height, 0);
        this.broken = false;
    }

    public final void addItem(TextBlock block) {
        if (this.items == null) {
            this.items = new BlockList();
        }
        this.items.add(block);
    }

    /**
     * Stops at the first block that does not fit, leaving later blocks unplaced; the last block's
     * space after goes into the cursor only once every block is placed.
     */
    public final void layoutItems() throws DocumentException {
        boolean broke;

        if (this.items != null) {
            TextBlock block = this.items.first();
            while (block != null) {
                broke = this.state.layoutAll(block);
                if (broke) {
                    this.broken = true;
                    return;
                }
                block = this.items.next();
                if (block == null) {
                    this.state.applySpacing();
                }
            }
        }
    }

    public final void offset(int dx, int dy) {
        this.xOffset += dx;
        this.yOffset += dy;
        TextBlock item = null;
        if (this.items != null) {
            item = this.items.first();
        }

        while (item != null) {
            item.offset(dx, dy);
            item = this.items.next();
        }
    }

    public final void render(GraphicsFactory graphics, PrintPage page, ShapeContainer target) throws PrinterFault, DocumentException {
        TextBlock item = null;
        if (this.items != null) {
            item = this.items.first();
        }

        while (item != null) {
            // Unless noSplit is set, a block spread over several lines is merged before drawing.
            if (!this.noSplit && item.getLineCount() > 1) {
                item.mergeLines();
            }

            boolean broken = item.render(graphics, page, target);
            if (broken) {
                this.broken = true;
                break;
            }
            item = this.items.nextPending();
        }
    }

    public final boolean isBroken() {
        return this.broken;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getUsedHeight() {
        return this.state.getUsedHeight();
    }

    public final int getXOffset() {
        return this.xOffset;
    }

    public final int getYOffset() {
        return this.yOffset;
    }

    public final void finishItems() {
        // items is created by addItem, so at least one block must be added before this is called.
        TextBlock items = this.items.first();

        for (; items != null; items = this.items.next()) {
            items.rewind();
        }
    }
}
