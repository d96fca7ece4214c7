/*
 * Address split into parts, which VCardEntry joins into at most three lines.
 */
package unnamed;

public final class StructuredAddress extends AddressEntry {
    public String region;
    public String locality;
    public String postalCode;
    public String street;
    public String poBox;
    public String extendedAddress;
}
