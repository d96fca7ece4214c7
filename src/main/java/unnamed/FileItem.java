package unnamed;

/**
 * A printable file as a list row shows it.
 */
public final class FileItem {
    private final long id;
    public final String path;
    public final String mimeType;

    public FileItem(long id, String path, String mimeType) {
        this.id = id;
        this.path = path;
        this.mimeType = mimeType;
    }

    public final long getItemId() {
        return this.id;
    }
}
