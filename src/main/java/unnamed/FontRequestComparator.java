package unnamed;

import java.util.Comparator;

/**
 * Orders font requests (FontDescriptor) by the attributes a font lookup ranks slots on: family
 * and face name, font type, code page, class, panose, flags, weight and em size. Requests equal
 * in all of them share one cached lookup result.
 */
public final class FontRequestComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        final FontDescriptor a = (FontDescriptor) first;
        final FontDescriptor b = (FontDescriptor) second;
        int c = compareNames(a.familyName, b.familyName);
        if (c == 0)
            c = compareNames(a.faceName, b.faceName);
        if (c == 0)
            c = Integer.compare(a.fontType, b.fontType);
        if (c == 0)
            c = Byte.compare(a.codePage, b.codePage);
        if (c == 0)
            c = Byte.compare(a.fontClass, b.fontClass);
        if (c == 0)
            c = Byte.compare(a.panose, b.panose);
        if (c == 0)
            c = Short.compare(a.flags, b.flags);
        if (c == 0)
            c = Integer.compare(a.weight, b.weight);
        if (c == 0)
            c = Float.compare(a.emSize, b.emSize);
        return c;
    }

    /**
     * Null sorts before any name.
     */
    private static int compareNames(String a, String b) {
        if (a == null)
            return b == null ? 0 : -1;
        if (b == null)
            return 1;
        return a.compareTo(b);
    }
}
