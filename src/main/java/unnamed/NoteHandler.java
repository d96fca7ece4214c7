/*
 * Accumulates each handled property value into result.notes: the first is stored as is, each later
 * one appended after a newline.
 */
package unnamed;

/**
 * NOTE; several notes are joined by newlines.
 */
final class NoteHandler implements VCardPropertyHandler {
    private NoteHandler() {
    }

    /**
     * The byte argument is ignored; this only runs the private no-argument constructor.
     */
    NoteHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        if (result.notes == null) {
            result.notes = property.value;
        } else {
            result.notes = result.notes + "\n" + property.value;
        }
    }
}
