/*
 * Contact lookup result; contactId stays 0 when no contact matched.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

public final class ContactInfo {
    public long contactId;
    public String name;
    public BitmapDrawable photo;
}
