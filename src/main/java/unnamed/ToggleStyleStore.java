package unnamed;

import java.util.HashMap;

/**
 * The header and footer references of a section (w:headerReference, w:footerReference): the
 * relationship id of the part that holds each kind. A reference is stored under the header type
 * the page renderer asks for: 6 even header, 7 default header, 8 even footer, 9 default footer,
 * 10 first page header, 11 first page footer.
 */
public final class ToggleStyleStore {

    /** Kinds of reference (w:type): even pages, the default (odd pages), the first page. */
    public static final byte EVEN = 0;
    public static final byte DEFAULT = 1;
    public static final byte FIRST = 2;

    private final HashMap references = new HashMap();

    /**
     * Stores the reference: header true for a header, false for a footer; type EVEN, DEFAULT or
     * FIRST; id the relationship id of its part.
     */
    public final void setToggle(boolean header, byte type, String id) {
        int headerType;
        if (type == FIRST) {
            headerType = header ? 10 : 11;
        } else {
            headerType = 6 + (type == DEFAULT ? 1 : 0) + (header ? 0 : 2);
        }
        references.put(Integer.valueOf(headerType), id);
    }

    public final boolean hasHeaderType(int headerType) {
        return references.containsKey(Integer.valueOf(headerType));
    }

    /** The relationship id of the part for the header type, or null. */
    public final String getReference(int headerType) {
        return (String) references.get(Integer.valueOf(headerType));
    }
}
