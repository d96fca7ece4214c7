/*
 * Organization entry; type 0 work, 1 other, 2 custom, with company and title.
 */
package unnamed;

public final class OrgEntry {
    public byte type;
    public String company;
    public String title;
}
