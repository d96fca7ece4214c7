/*
 * Holds date and time pattern strings for a locale in a 20-slot array. The constructor fills slots
 * 0 to 12 and leaves the rest null for subclasses.
 */
package unnamed;

import java.util.Locale;

public abstract class LocalizedDateFormats {
	public String[] dateFormats = new String[20];

	Locale locale = Locale.US;

	public LocalizedDateFormats(Locale loc) {
		this.locale = loc;
		this.dateFormats[0] = "M/d/yyyy";
		this.dateFormats[1] = "EEEE, MMMM dd, yyyy";
		this.dateFormats[2] = "d MMMM yyyy";
		this.dateFormats[3] = "MMMM d, yyyy";
		this.dateFormats[4] = "d-MMM-yy";
		this.dateFormats[5] = "MMMM yy";
		this.dateFormats[6] = "MMM-yy";
		this.dateFormats[7] = "M/d/yyyy hh:mm aa";
		this.dateFormats[8] = "M/d/yyyy hh:mm:ss aa";
		this.dateFormats[9] = "HH:mm";
		this.dateFormats[10] = "HH:mm:ss";
		this.dateFormats[11] = "h:mm aa";
		this.dateFormats[12] = "h:mm:ss aa";
	}
}
