/*
 * Nickname entry; VCardEntry reads only the name, never the type.
 */
package unnamed;

public final class NicknameEntry {
    public byte type;
    public String name;
}
