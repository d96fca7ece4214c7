package unnamed;

/**
 * The fill of a binary chart frame (GELFRAME records): the OfficeArt data of its picture fill,
 * gathered in picture, the size in bytes of the records read, and whether a PICF record followed.
 */
public final class GelFrame {
    public DrawingBuffer picture = new DrawingBuffer();
    public int size;
    public boolean hasPicF;

    public GelFrame() {
    }

    /** A copy sharing the picture data with the original. */
    public GelFrame(GelFrame other) {
        this.picture = other.picture;
        this.size = other.size;
        this.hasPicF = other.hasPicF;
    }
}
