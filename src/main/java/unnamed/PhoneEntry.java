/*
 * Phone number; types 0 to 8 map to TELEPHONE_* keys, 3 and 4 are faxes.
 */
package unnamed;

public final class PhoneEntry {
    public byte type;
    public String number;
}
