/*
 * Turns one vCard EMAIL property into an EmailEntry with a type code and the raw value, and adds
 * it to the result's email list.
 */
package unnamed;

/**
 * EMAIL, typed from its parameters; a PREF address goes first.
 */
final class EmailHandler implements VCardPropertyHandler {
    private EmailHandler() {
    }

    /**
     * The byte argument is ignored.
     */
    EmailHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        EmailEntry email = new EmailEntry();
        // 0 work, 1 home, 2 other, 3 custom.
        if (property.types.contains("WORK")) {
            email.type = 0;
        } else if (property.types.contains("HOME")) {
            email.type = 1;
        } else if (PhoneHandler.hasCustomType(property)) {
            email.type = 3;
        } else {
            email.type = 2;
        }
        email.value = property.value;
        // Each PREF entry is inserted at index 0, so among several PREF addresses the last one
        // read ends up first.
        if (property.types.contains("PREF")) {
            result.emails.add(0, email);
        } else {
            result.emails.add(email);
        }
    }
}
