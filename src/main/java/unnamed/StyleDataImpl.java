package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A font at a size, as a driver hands it out from findFont: the font (getDetails), the request it
 * answers (getSettings) and the synthetic styles (getData); the slot it was found in (null for
 * blended fonts) adds nothing the font does not hold. The font gives its metrics in thousandths of
 * the em, as the drivers' width tables hold them. The size is in points (setScale); widths and heights are in the driver's
 * device units, size * resolution / 72 per em.
 */
public final class StyleDataImpl implements ExtendedStyleData {
    private final AbstractFontPrinter printer;
    private final ShortDataSource font;
    private final FontDescriptor settings;
    private Transform data;
    private byte mode;
    private float scale;
    /** Advances in thousandths of the em, by code, as the font gives them. */
    private final Map advances = new HashMap();

    public StyleDataImpl(AbstractFontPrinter printer, ShortDataSource font, FontDescriptor settings, FontSlot slot,
                         FontData data) {
        this.printer = printer;
        this.font = font;
        this.settings = settings;
        this.data = data;
        this.scale = settings.scale;
    }

    /**
     * Whether font has a glyph for code.
     */
    public boolean accepts(ShortDataSource font, int code) {
        return font != null && font.isFlagSet(code);
    }

    /**
     * The font of this style where it has the glyph, else the first fallback font of key that has
     * it; with none, this style's font (which draws its missing-glyph shape).
     */
    @Override
    public FallbackGlyph findGlyph(FontDescriptor key, int code) {
        FallbackGlyph glyph = null;
        if (!accepts(font, code)) {
            glyph = printer.lookupGlyph(key, code);
        }
        if (glyph == null) {
            glyph = new FallbackGlyph(font, (FontData) data, code);
        }
        return glyph;
    }

    /** A thousandth of the em in device units. */
    private float getUnit() {
        return scale * printer.getX() / 72000.0f;
    }

    @Override
    public void accept(MimeVisitor mv) {
        // A font style is no MIME part: there is nothing in it to visit.
    }

    @Override
    public void setMode(byte itemLayoutId) {
        mode = itemLayoutId;
    }

    @Override
    public byte getMode() {
        return mode;
    }

    @Override
    public short getShortOr(int index, short fallback) {
        short[] shorts = font.getShorts();
        return shorts != null && index >= 0 && index < shorts.length ? shorts[index] : fallback;
    }

    @Override
    public void setData(Transform data) {
        this.data = data;
    }

    @Override
    public Transform getData() {
        return data;
    }

    /**
     * The advance of code in device units.
     */
    @Override
    public float getFloatAt(int index) {
        Integer key = Integer.valueOf(index);
        Float advance = (Float) advances.get(key);
        if (advance == null) {
            advance = Float.valueOf(font.getFloatAt(index));
            advances.put(key, advance);
        }
        return advance.floatValue() * getUnit();
    }

    @Override
    public float getFloatOr(int index, float defaultValue) {
        return font.isFlagSet(index) ? getFloatAt(index) : defaultValue;
    }

    @Override
    public void setScale(float newScale) {
        scale = newScale;
    }

    @Override
    public short[] getShorts() {
        return font.getShorts();
    }

    @Override
    public String getFaceName() {
        if (font instanceof FontInstance) {
            return ((FontInstance) font).getFaceName();
        }
        return settings.faceName != null ? settings.faceName : settings.familyName;
    }

    @Override
    public FontKey getSettings() {
        return settings;
    }

    @Override
    public int getCount() {
        short[] shorts = font.getShorts();
        return shorts != null ? shorts.length : 0;
    }

    /**
     * The slot of the font.
     */
    @Override
    public int getIndex() {
        return font.getLength();
    }

    /**
     * The size in points.
     */
    @Override
    public float getMinX() {
        return scale;
    }

    @Override
    public float getMinY() {
        return scale;
    }

    @Override
    public void clearCache() {
        advances.clear();
    }

    /**
     * The shift from the baseline to the glyph origin: 0, as outlines are placed on the baseline.
     */
    @Override
    public float getMaxX() {
        return 0.0f;
    }

    /**
     * The descent below the baseline in device units.
     */
    @Override
    public float getMaxY() {
        return -font.getMinimum() * getUnit();
    }

    /**
     * The ascent above the baseline in device units.
     */
    @Override
    public float getSpacing() {
        return font.getMaximum() * getUnit();
    }

    @Override
    public ShortDataSource getDetails() {
        return font;
    }
}
