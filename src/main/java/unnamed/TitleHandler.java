package unnamed;

/**
 * TITLE: the job title of the contact's organisation entry.
 */
final class TitleHandler implements VCardPropertyHandler {
    private TitleHandler() {
    }

    TitleHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        result.getOrCreatePhone().title = property.value;
    }
}
