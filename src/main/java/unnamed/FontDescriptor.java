package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A font request, and the description of the font that answers it. familyName and faceName name
 * it; weight (100-900), flags (1 italic, 0x20 bold, 0x40 regular, as OS/2 fsSelection),
 * codePage (Windows charset), fontClass, panose (PANOSE family kind) and emSize describe it for
 * FontCollection.lookupFont, which also fills faceIndex and fontPreferences (ranked face
 * indices). The drivers select by mode (0 slot, 2 named font, 3 blended multiple master) and
 * slotIndex; fontType 2 is an OpenType font whose file is fontData. emSize is the point size;
 * emboldening (fraction of the em) and resolution (dpi) come with setEffects.
 */
public class FontDescriptor implements FontKey, Cloneable {

    public String familyName;
    public String faceName;
    public int faceIndex;
    public int[] fontPreferences;
    public int fontType;
    public byte codePage = 1;
    public byte fontClass;
    public byte panose;
    public short flags = 64;
    public int weight = 400;
    public float emSize = 1000f;
    public int slotIndex = -1;
    public int mode;
    public Blend blend;
    public int[] fallbackIds;
    public int variant;
    public float scale = 1f;
    public int styleFlags;
    public int ascent;
    public int descent;
    public int fontFamilyType;
    public int pitch;
    public int fontWeight;
    public byte[] fontData;
    public float emboldening;
    public int resolution;
    /** With a code map, TextSegment.split looks each character up on its own (ExtendedStyleData.findGlyph). */
    public int[] codeMap;

    public FontDescriptor() {
    }

    @Override
    public void setFamilyClass(byte familyClass) {
        fontClass = familyClass;
    }

    @Override
    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    @Override
    public void setPitchAndFamily(byte pitch, byte family) {
        this.pitch = pitch;
        fontFamilyType = family;
    }

    @Override
    public void setWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public void setPointSize(float pointSize) {
        emSize = pointSize;
        scale = pointSize;
    }

    @Override
    public void setEffects(short flags, float emboldening, int resolution) {
        this.flags = flags;
        this.emboldening = emboldening;
        this.resolution = resolution;
    }

    @Override
    public void setName(String name) {
        faceName = name;
    }

    /** A named OpenType font (mode 2, font type 2) whose program is the source's bytes. */
    @Override
    public void setSource(InputStreamSource source) {
        InputStream in = source.openInput();
        if (in == null) {
            return;
        }
        try {
            fontData = in.readAllBytes();
            fontType = 2;
            mode = 2;
        } catch (IOException e) {
            ApplicationLog.logException(e);
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    @Override
    public Object clone() {
        try {
            FontDescriptor copy = (FontDescriptor) super.clone();
            copy.fontPreferences = fontPreferences == null ? null : fontPreferences.clone();
            copy.fallbackIds = fallbackIds == null ? null : fallbackIds.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether other asks for the same font as this (same key). */
    public boolean matches(FontKey other) {
        return other == this || (other instanceof FontDescriptor && getKey().equals(((FontDescriptor) other).getKey()));
    }

    /** The text that tells requests apart: names, style, mode and blend. */
    public String getKey() {
        return familyName + "|" + faceName + "|" + weight + "|" + flags + "|" + styleFlags + "|" + mode + "|" + slotIndex
            + "|" + (blend == null ? "" : blend.getCacheKey());
    }

    /**
     * A multiple-master instance: weight, offset and scale on the design axes; getCacheKey names
     * its cached font file.
     */
    public static final class Blend {
        private final String family;
        private final int weight;
        private final int offset;
        private final float scale;

        public Blend(String family, int weight, int offset, float scale) {
            this.family = family;
            this.weight = weight;
            this.offset = offset;
            this.scale = scale;
        }

        public int getWeight() {
            return weight;
        }

        public int getOffset() {
            return offset;
        }

        public float getScale() {
            return scale;
        }

        public String getCacheKey() {
            return (family == null ? "mm" : family.replaceAll("[^A-Za-z0-9]", "")) + "_" + weight + "_" + offset + "_"
                + Math.round(scale * 1000);
        }
    }
}
