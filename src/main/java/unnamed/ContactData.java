/*
 * Holds one parsed contact: a raw list per entry kind, plus name, notes and photo; the final lists
 * are never replaced, and VCardEntry casts each element to that kind's entry class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ContactData {
    public final List phones = new ArrayList();
    public final List emails = new ArrayList();
    public final List addresses = new ArrayList();
    public final List ims = new ArrayList();
    public final List orgs = new ArrayList();
    public final List nicknames = new ArrayList();
    public final List websites = new ArrayList();
    public final List birthdays = new ArrayList();
    public String name;
    public String notes;
    public ImageData photo;

    public void reset() {
    }
}
