/*
 * Maps the four lock strings, e.g. "sdtContentLocked", to constants by scanning values() in order;
 * unmatched input or null throws IllegalArgumentException.
 */
package unnamed;

public enum LockType {
    SDT_LOCKED("sdtLocked"),
    CONTENT_LOCKED("contentLocked"),
    UNLOCKED("unlocked"),
    SDT_CONTENT_LOCKED("sdtContentLocked");

    private final String xmlValue;
    LockType(String v) { this.xmlValue = v; }

    public static LockType fromXmlValue(String s) {
        for (LockType e : LockType.values()) {
            if (e.xmlValue.equals(s)) return e;
        }
        throw new IllegalArgumentException(s);
    }
}
