/*
 * Turns a vCard TEL property into a PhoneEntry, picks its type from the property's type
 * parameters, and adds it to the result's phone list, at the front when PREF is present.
 */
package unnamed;

/**
 * TEL, typed from its parameters; a PREF number goes first.
 */
final class PhoneHandler implements VCardPropertyHandler {
    private PhoneHandler() {
    }

    PhoneHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        // Fax takes precedence over every other type, and among the rest the first match in this
        // chain wins, so CELL and WORK together give 2.
        boolean fax = property.types.contains("FAX");
        PhoneEntry phone = new PhoneEntry();
        // Types as ContactExtractorSdk5 sets them: 0 work, 1 home, 2 mobile, 3 work fax, 4 home
        // fax, 5 pager, 6 main, 7 other, 8 custom.
        if (fax) {
            phone.type = (byte) (property.types.contains("HOME") ? 4 : 3);
        } else if (property.types.contains("CELL")) {
            phone.type = 2;
        } else if (property.types.contains("PAGER")) {
            phone.type = 5;
        } else if (property.types.contains("WORK")) {
            phone.type = 0;
        } else if (property.types.contains("HOME")) {
            phone.type = 1;
        } else if (property.types.contains("MAIN")) {
            phone.type = 6;
        } else if (hasCustomType(property)) {
            phone.type = 8;
        } else {
            phone.type = 7;
        }
        phone.number = property.value;
        // With several PREF numbers, the last one handled ends up first.
        if (property.types.contains("PREF")) {
            result.phones.add(0, phone);
        } else {
            result.phones.add(phone);
        }
    }

    static boolean hasCustomType(VCardProperty property) {
        for (String type : property.types) {
            // Any parameter with the X- prefix counts, whatever follows it.
            if (type.startsWith("X-")) {
                return true;
            }
        }
        return false;
    }
}
