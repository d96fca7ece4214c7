/*
 * Turns one vCard property into an ImEntry: the property name picks a type code, the value becomes
 * the entry's name, and the entry is appended to result.ims.
 */
package unnamed;

/**
 * The X- messaging properties, typed by property name.
 */
final class InstantMessagingHandler implements VCardPropertyHandler {
    private InstantMessagingHandler() {
    }

    /**
     * The byte is ignored; this constructor only calls the private one.
     */
    InstantMessagingHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        ImEntry im = new ImEntry();
        // 0 AIM, 1 Google Talk, 2 ICQ, 3 Jabber, 4 MSN, 5 QQ, 6 Skype, 7 Yahoo, 8 custom.
        String name = property.name;
        if (name.equals("X-AIM")) {
            im.type = 0;
        } else if (name.equals("X-GOOGLE-TALK")) {
            im.type = 1;
        } else if (name.equals("X-ICQ")) {
            im.type = 2;
        } else if (name.equals("X-JABBER")) {
            im.type = 3;
        } else if (name.equals("X-MSN")) {
            im.type = 4;
        } else if (name.equals("X-QQ")) {
            im.type = 5;
        } else if (name.startsWith("X-SKYPE")) {
            im.type = 6;
        } else if (name.equals("X-YAHOO")) {
            im.type = 7;
        } else {
            im.type = 8;
        }
        im.name = property.value;
        result.ims.add(im);
    }
}
