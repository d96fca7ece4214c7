package unnamed;

/**
 * A font style that can name, for each code of a text, the font that draws it: its own font where
 * that has the glyph, else the driver's fallback font (TextSegment.split groups codes by it).
 */
public interface ExtendedStyleData extends StyleData {

    FallbackGlyph findGlyph(FontDescriptor key, int code);
}
