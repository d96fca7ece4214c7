/*
 * Address with a type code (0 work, 1 home, 2 other, 3 custom) and text.
 */
package unnamed;

public class AddressEntry {
    public byte type;
    public String value;
}
