package unnamed;

/**
 * The glyph sets of the printer fonts (CodePageTable): for a font's flags and a character, the
 * index of the character's glyph, which is its index in the font's width table.
 */
public class PrinterBase {

    private final CharacterSet[] sets;

    protected PrinterBase(CharacterSet[] sets) {
        this.sets = sets;
    }

    /** The set that fonts with these flags hold, or null. */
    public final CharacterSet getSet(long flags) {
        for (int i = 0; i < sets.length; i++) {
            if (sets[i].getFlags() == flags) {
                return sets[i];
            }
        }
        return null;
    }

    /** The glyph index of c in the set of flags; -1 when there is no such set or it lacks c. */
    public final int indexOf(long flags, char c) {
        CharacterSet set = getSet(flags);
        return set == null ? -1 : set.indexOf(c);
    }

    public final int getSetCount() {
        return sets.length;
    }

    public final CharacterSet getSetAt(int index) {
        return sets[index];
    }
}
