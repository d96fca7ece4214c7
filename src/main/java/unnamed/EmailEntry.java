/*
 * Email entry; type 0 work, 1 home, 2 other, 3 custom.
 */
package unnamed;

public final class EmailEntry {
    public byte type;
    public String value;
}
