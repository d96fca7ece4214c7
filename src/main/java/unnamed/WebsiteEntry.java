/*
 * Website entry; VCardEntry reads only the url, in list order.
 */
package unnamed;

public final class WebsiteEntry {
    public String url;
    public byte type;
}
