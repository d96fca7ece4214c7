/*
 * Turns one vCard ADR property into a StructuredAddress and adds it to the result's address list.
 * Type parameters set the address kind and whether it counts as preferred. The value components
 * fill the address fields by position. The handler keeps no state, so one instance can serve any
 * number of properties.
 */
package unnamed;

import java.util.Iterator;

final class AddressHandler implements VCardPropertyHandler {
    private AddressHandler() {
    }

    AddressHandler(byte b) {
        this();
    }

    @Override
    public final void handle(VCardResult result, VCardProperty property) {
        StructuredAddress addr = new StructuredAddress();
        // Type 2 stays only when no WORK, HOME or X- parameter is present.
        addr.type = 2;
        boolean preferred = false;
        // Parameters are read in order and a later kind overrides an earlier one, so HOME then
        // X-FOO ends as type 3. PREF sets only the preferred flag and never changes the type.
        Iterator it = property.types.iterator();
        while (it.hasNext()) {
            String param = (String) it.next();
            if (param.equals("WORK")) {
                addr.type = 0;
            } else if (param.equals("HOME")) {
                addr.type = 1;
            } else if (param.equals("PREF")) {
                preferred = true;
            } else if (param.startsWith("X-")) {
                addr.type = 3;
            }
        }
        for (int i = 0; i < property.values.size(); i++) {
            String value = property.values.get(i);
            // Only the first component loses a leading colon, so ":Box 5" stores "Box 5" as poBox.
            if (i == 0 && value.length() > 0 && value.charAt(0) == ':') {
                value = value.substring(1);
            }
            // Empty components are skipped and leave their field unset rather than empty.
            if (value.length() > 0) {
                switch (i) {
                    case 0:
                        addr.poBox = value;
                        break;
                    case 1:
                        addr.value = value;
                        break;
                    case 2:
                        addr.extendedAddress = value;
                        break;
                    case 3:
                        addr.street = value;
                        break;
                    case 4:
                        addr.locality = value;
                        break;
                    case 5:
                        addr.postalCode = value;
                        break;
                    case 6:
                        addr.region = value;
                        break;
                    // Components past index 6 are ignored.
                    default:
                        break;
                }
            }
        }
        // A preferred address goes to the front, so when several are preferred the last one read
        // ends up first.
        if (preferred) {
            result.addresses.add(0, addr);
        } else {
            result.addresses.add(addr);
        }
    }
}
