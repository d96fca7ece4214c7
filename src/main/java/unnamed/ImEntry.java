/*
 * Instant-messaging handle; type codes 0 to 8 select VCardEntry's IM_* keys.
 */
package unnamed;

public final class ImEntry {
    public byte type;
    public String name;
}
