/*
 * Base for iterators over a run of text that shares one font spec and layout. split turns a
 * TextElement into a list of segments, each made by the printer's createRunIterator and set up
 * through init. Subclasses then consume the text chunk by chunk. measureChunk reports how many
 * codes a chunk used, advance clears the buffer and moves position by that count, and hasMoreText
 * tells whether codes remain.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class TextSegment {
    /**
     * Index in text of the next code. Only advance moves it, and init does not reset it.
     */
    protected int position;
    /**
     * Emptied by advance before each measureChunk call and exposed through getBuffer.
     */
    protected final StringBuffer buffer = new StringBuffer();
    protected ShortDataSource spec;
    protected StyleData font;
    protected TextStyle text;
    private Transform layout;

    public final boolean hasMoreText() {
        // False while no text is set; otherwise true while position is below the text length.
        return this.text != null && this.position < this.getText().length();
    }

    public abstract void wrap(final float width);

    protected abstract int measureChunk(final boolean singleSpacing,
        final boolean flag);

    public void advance(final boolean singleSpacing, final boolean flag) {
        this.buffer.setLength(0);
        // The buffer is emptied first, so measureChunk always starts from an empty buffer.
        this.position += this.measureChunk(singleSpacing, flag);
    }

    public final ShortDataSource getSpec() {
        return this.spec;
    }

    public final Transform getLayout() {
        return this.layout;
    }

    /**
     * Sets the attributes of the current run
     */
    public final void init(final StyleData font, final ShortDataSource spec,
        final Transform layout, final TextStyle text) {
        this.spec = spec;
        this.font = font;
        this.layout = layout;
        this.text = text;
    }

    public final StringBuffer getBuffer() {
        return this.buffer;
    }

    public final TextStyle getText() {
        return this.text;
    }

    /**
     * Splits the text of the element into segments created by the printer.
     * With a code map, a new segment starts wherever the length reported by
     * the glyph source changes.
     * 
     * @param text The element holding the text
     * 
     * @param printer The factory for the segments
     * 
     * @return List The segments of text
     */
    public static List split(final TextElement text,
        final AbstractFontPrinter printer) {

        final StyleData font = text.getStyle();

        final ShortDataSource spec = font.getDetails();
        final List list = new ArrayList();
        final Object styleData = font.getSettings();
        // The style's settings must be a FontDescriptor, or this cast throws ClassCastException.
        final FontDescriptor fontData = (FontDescriptor) styleData;
        final TextStyle fontText = text.getFont();
        // With a code map, each character is resolved through ExtendedStyleData.findGlyph, so the
        // style data must be an ExtendedStyleData in this branch.
        if (fontData.codeMap != null) {
            // Glyph codes of the current segment
            IntList data = new IntList(0);

            int fontSize;
            TextSegment slice;

            int glyph;
            ShortDataSource priorSpec = null;
            Transform priorData = null;
            FallbackGlyph identity;
            ShortDataSource currentSpec;
            Transform currentData;
            // Starting at -1 makes the first character count as a change, but nothing is flushed
            // because data is still empty.
            int currentSize = -1;

            // Cycle through all of the characters in the string
            for (int i = 0, size = fontText.length(); i < size; i++) {

                identity =
                    ((ExtendedStyleData) font).findGlyph(fontData,
                        fontText.codeAt(i));

                currentSpec = identity.getSource();
                currentData = identity.getBlock();

                glyph = identity.getCode();

                fontSize = currentSpec.getLength();

                // When the length reported by the glyph source changes, the codes gathered so far
                // become one segment with the previous spec and block. Example: lengths 2, 2, 3, 3
                // for four characters give two segments of two glyphs each.
                if (fontSize != currentSize) {
                    if (data.getSize() > 0) {
                        slice = printer.createRunIterator();
                        slice.init(font, priorSpec, priorData, new TextStyle(
                            data));
                        list.add(slice);
                        data = new IntList(0);
                    }
                }

                // The prior values are updated only after the flush check, so a flushed segment
                // gets the spec and block of its own last glyph.
                priorData = currentData;
                data.add(glyph);
                priorSpec = currentSpec;
                currentSize = fontSize;
            }
            // Flushes the last run; an empty string gives an empty list in this branch.
            if (data.getSize() > 0) {
                slice = printer.createRunIterator();
                slice.init(font, priorSpec, priorData, new TextStyle(data));
                list.add(slice);
            }
        } else {
            // Without a code map, the whole text becomes a single segment using the style's
            // details and data directly, even when the text is empty.
            final TextSegment slice = printer.createRunIterator();
            slice.init(font, spec, font.getData(), fontText);
            list.add(slice);
        }

        return list;
    }
}
