package unnamed;

/**
 * One font of a driver's or a collection's font list: the face's properties, its position in the
 * list (set before ranking, read by FontLookupResult), and the other names it answers to, for its
 * family and for its face.
 */
public class FontSlot {
    private FontProperties properties;
    private int index;
    private String[] familyAliases;
    private String[] faceAliases;

    public FontSlot() {
    }

    public FontProperties getProperties() {
        return properties;
    }

    public void setProperties(FontProperties properties) {
        this.properties = properties;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String[] getFamilyAliases() {
        return familyAliases;
    }

    public void setFamilyAliases(String[] familyAliases) {
        this.familyAliases = familyAliases;
    }

    public String[] getFaceAliases() {
        return faceAliases;
    }

    public void setFaceAliases(String[] faceAliases) {
        this.faceAliases = faceAliases;
    }

    /**
     * The family aliases followed by the face aliases; null when the slot has neither.
     */
    public String[] getAliases() {
        if (familyAliases == null && faceAliases == null) {
            return null;
        }
        int families = familyAliases == null ? 0 : familyAliases.length;
        int faces = faceAliases == null ? 0 : faceAliases.length;
        String[] all = new String[families + faces];
        if (families > 0) {
            System.arraycopy(familyAliases, 0, all, 0, families);
        }
        if (faces > 0) {
            System.arraycopy(faceAliases, 0, all, families, faces);
        }
        return all;
    }
}
