package unnamed;

/**
 * FN gives the contact name; N is used when there is no FN.
 */
final class NameHandler implements VCardPropertyHandler {
    private NameHandler() {
    }

    NameHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        if (property.name.equals("FN")) {
            result.name = property.value;
        } else if (result.name == null || result.name.length() == 0) {
            // N is family;given;additional;prefix;suffix. It names the contact only without FN.
            StringBuilder name = new StringBuilder();
            int[] order = { 3, 1, 2, 0, 4 };
            for (int i : order) {
                if (i < property.values.size() && property.values.get(i).length() > 0) {
                    if (name.length() > 0) {
                        name.append(' ');
                    }
                    name.append(property.values.get(i));
                }
            }
            result.name = name.toString();
        }
    }
}
