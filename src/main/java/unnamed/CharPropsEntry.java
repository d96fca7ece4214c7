/*
 * Pairs a character count with the run style used for that many characters.
 */
package unnamed;

public final class CharPropsEntry {
    int length;
    RunStyle charProps;

    public CharPropsEntry() {
        length = 0;
        // Reads the static presentation field, which the TextRunWriter constructor sets.
        charProps = new RunStyle(TextRunWriter.presentation);
    }

    public CharPropsEntry(CharPropsEntry original) {
        length = original.length;
        charProps = original.charProps.duplicate();
    }
}
