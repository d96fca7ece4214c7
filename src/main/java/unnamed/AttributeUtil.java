package unnamed;

import org.xml.sax.Attributes;

/**
 * Attribute reading for the styles part handlers.
 */
final class AttributeUtil {

    private AttributeUtil() {
    }

    /**
     * The value of the first attribute with the given local name, whatever its namespace, or null.
     */
    static String attributeValue(Attributes attributes, String localName) {
        for (int i = 0; i < attributes.getLength(); i++) {
            if (localName.compareTo(attributes.getLocalName(i)) == 0) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    /**
     * An RRGGBB colour as 0xRRGGBB; -1 for anything else ("auto" included).
     */
    static int parseColor(String value) {
        if (value == null || value.length() != 6) {
            return -1;
        }
        try {
            return Integer.parseInt(value, 16);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
