/*
 * Birthday entry; VCardEntry only reads type 3, dated yyyy-MM-dd.
 */
package unnamed;

public final class BirthdayEntry {
    public byte type;
    public String date;
}
