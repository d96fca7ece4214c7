package unnamed;

/**
 * Marks where a frame box (Box) starts in FlowLayout.boxes, so a replay can find the box again by
 * its id.
 */
public final class BoxMarker {
    public Box box;

    public BoxMarker(Box box) {
        this.box = box;
    }
}
