/*
 * Stores one printer's job settings as plain fields behind the JobSettings getters and setters,
 * makes field-by-field copies, and writes or reads them in a fixed binary layout. visitImage
 * writes a tag and version header, then each field in a set order, and visitText checks the header
 * and reads the fields back in exactly that order. The two methods must stay in step, or every
 * later field is read shifted.
 */
package unnamed;

import java.io.IOException;

/**
 * The job settings the app creates for a printer: paper, copies, colour, duplex, orientation,
 * page range (the setting value) and the job's names. As the callers use them, copies are set
 * with setCopyCount and read with getCopyCount or getQuality.
 * Persisted (visitImage / visitText) with every field except the clip path.
 */
public class DefaultJobSettings implements JobSettings {

    /**
     * Written ahead of each record by visitImage and checked, together with VERSION, by visitText;
     * a record with another tag or version is rejected with an IOException.
     */
    private static final int TAG = 1246975827;
    private static final int VERSION = 1;

    private short paperCode;
    private int duplexMode;
    /**
     * The copies, collated and colour defaults here are the same values reset restores.
     */
    private int copies = 1;
    private boolean collated = true;
    private int resolution;
    private int colorMode;
    private boolean color = true;
    /**
     * Any object can be held, but only a TreeNode value is persisted; any other non-null value is
     * written as absent and reads back as null.
     */
    private Object settingValue;
    /**
     * Changed through setFitToPage and read through isAutoRotate.
     */
    private boolean autoRotate = true;
    /**
     * Nothing in this class assigns it except copy, so it stays null on a new instance.
     */
    private ClipBounds clipPath;
    private int mediaType;
    private boolean enabled;
    private boolean mirrored;
    private String displayName;
    private String fileName;
    private int orientation;

    public DefaultJobSettings() {
    }

    @Override
    public short getPaperCode() {
        return paperCode;
    }

    @Override
    public void setPaperCode(Short paperCode) {
        // A null argument stores 0, so getPaperCode cannot tell null apart from code 0.
        this.paperCode = paperCode == null ? 0 : paperCode.shortValue();
    }

    @Override
    public int getDuplexMode() {
        return duplexMode;
    }

    @Override
    public void setDuplexMode(int duplexMode) {
        this.duplexMode = duplexMode;
    }

    @Override
    public int getCopyCount() {
        return copies;
    }

    @Override
    public boolean isCollated() {
        return collated;
    }

    @Override
    public void setCollated(boolean collated) {
        this.collated = collated;
    }

    /**
     * Back to the defaults: one copy, collated, colour, simplex, portrait, all
     * pages.
     */
    @Override
    public void reset() {
        // Paper, resolution, colour mode, media type, mirroring, auto-rotate, the enabled flag and
        // the names keep their values across reset.
        duplexMode = 0;
        copies = 1;
        collated = true;
        color = true;
        orientation = 0;
        settingValue = null;
    }

    @Override
    public int getResolution() {
        return resolution;
    }

    @Override
    public boolean isDuplex() {
        // Any non-zero duplex mode counts as duplex, e.g. 2 gives true.
        return duplexMode != 0;
    }

    @Override
    public int getColorMode() {
        return colorMode;
    }

    @Override
    public void setColorMode(int colorMode) {
        this.colorMode = colorMode;
    }

    @Override
    public boolean isColor() {
        return color;
    }

    @Override
    public void setColor(boolean color) {
        this.color = color;
    }

    @Override
    public Object getSettingValue() {
        return settingValue;
    }

    @Override
    public void setSettingValue(Object value) {
        this.settingValue = value;
    }

    @Override
    public boolean isAutoRotate() {
        return autoRotate;
    }

    @Override
    public void setFitToPage(boolean fitToPage) {
        this.autoRotate = fitToPage;
    }

    @Override
    public int getQuality() {
        return copies;
    }

    @Override
    public void setCopyCount(int copyCount) {
        this.copies = copyCount;
    }

    @Override
    public ClipBounds getClipPath() {
        return clipPath;
    }

    @Override
    public int getMediaType() {
        return mediaType;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setAutoSettings(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isMirrored() {
        return mirrored;
    }

    @Override
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public JobSettings copy() {
        // The new instance starts from the field defaults, so each field must be copied
        // explicitly; clipPath ends up shared by reference between original and copy.
        DefaultJobSettings copy = new DefaultJobSettings();
        copy.paperCode = paperCode;
        copy.duplexMode = duplexMode;
        copy.copies = copies;
        copy.collated = collated;
        copy.resolution = resolution;
        copy.colorMode = colorMode;
        copy.color = color;
        copy.settingValue = settingValue instanceof TreeNode
                ? ((TreeNode) settingValue).getParentNode() : settingValue;
        copy.autoRotate = autoRotate;
        copy.clipPath = clipPath;
        copy.mediaType = mediaType;
        copy.enabled = enabled;
        copy.mirrored = mirrored;
        copy.displayName = displayName;
        copy.fileName = fileName;
        copy.orientation = orientation;
        return copy;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void visitImage(DataWriter out) throws IOException {
        // The header comes first so visitText can reject a record of another tag or version before
        // any field is read.
        PersistenceHelper.writeTagVersion(TAG, VERSION, out);
        out.writeShort(paperCode);
        out.writeInt(duplexMode);
        out.writeInt(copies);
        out.writeBoolean(collated);
        out.writeInt(resolution);
        out.writeInt(colorMode);
        out.writeBoolean(color);
        out.writeBoolean(autoRotate);
        out.writeInt(mediaType);
        out.writeBoolean(enabled);
        out.writeBoolean(mirrored);
        // Each name is written as a presence flag followed by the string, so a null name survives
        // the round trip.
        writeName(out, displayName);
        writeName(out, fileName);
        out.writeInt(orientation);
        // The page range goes last, behind a flag, and only when settingValue is a TreeNode.
        boolean hasRange = settingValue instanceof TreeNode;
        out.writeBoolean(hasRange);
        if (hasRange) {
            ((TreeNode) settingValue).writeTo(out);
        }
    }

    @Override
    public void visitText(DataReader in) throws IOException {
        TagVersion version = PersistenceHelper.readTagVersion(in);
        // A missing header counts as a mismatch too.
        if (version == null || version.tag != TAG || version.version != VERSION) {
            throw new IOException("Version tag mismatch");
        }
        // Fields are read in the same order and with the same widths that visitImage writes them.
        paperCode = in.readShort();
        duplexMode = in.readInt();
        copies = in.readInt();
        collated = in.readBoolean();
        resolution = in.readInt();
        colorMode = in.readInt();
        color = in.readBoolean();
        autoRotate = in.readBoolean();
        mediaType = in.readInt();
        enabled = in.readBoolean();
        mirrored = in.readBoolean();
        displayName = readName(in);
        fileName = readName(in);
        orientation = in.readInt();
        // When the flag is false any earlier setting value is cleared, so a read replaces every
        // persisted field.
        if (in.readBoolean()) {
            TreeNode range = PageRangeSet.createDefault();
            range.writeTo(in);
            settingValue = range;
        } else {
            settingValue = null;
        }
    }

    /**
     * Writes false for null, or true followed by the string; readName mirrors this.
     */
    private static void writeName(DataWriter out, String name) throws IOException {
        out.writeBoolean(name != null);
        if (name != null) {
            out.writeString(name);
        }
    }

    private static String readName(DataReader in) throws IOException {
        return in.readBoolean() ? in.readString() : null;
    }
}
