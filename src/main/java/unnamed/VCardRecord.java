package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One vCard (BEGIN:VCARD to END:VCARD) with its properties in file order.
 */
final class VCardRecord {
    final List<VCardProperty> properties = new ArrayList<VCardProperty>();
}
