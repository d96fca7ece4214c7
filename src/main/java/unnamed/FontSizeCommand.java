/*
 * Mode renderer that sets the font through PostScriptGraphics on wrap and refreshes the PsFont's
 * size before each advance.
 */
package unnamed;

public final class FontSizeCommand extends AbstractModeRenderer {
    private final PostScriptGraphics graphics;

    FontSizeCommand(PostScriptGraphics graphics) {
        this.graphics = graphics;
    }
    @Override
    public final void wrap(float size) {
        PostScriptGraphics graphics = this.graphics;
        OperatorWriter renderer = getRenderer();
        byte mode = getMode();
        getText();
        graphics.setFont(renderer, size, mode);
    }
    /**
     * The size is font.getMinX() * graphics.getX() / 72, so minX 12 at 300 gives 50, and it is set
     * before super.advance runs.
     */
    @Override
    public final void advance(boolean first, boolean last) {
        // Scale the point size to the output resolution before advancing.
        ((PsFont)spec).setFontSize(font.getMinX() * graphics.getX() / 72.0F);
        super.advance(first, last);
    }
}
