/*
 * Wraps a native picture handle created once in the constructor, after Skia loading is attempted.
 */
package unnamed;

public abstract class NativePicture {

    private final long handle;

    public abstract void playback(long canvasHandle);

    public abstract void delete();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract long createNative(String path, boolean debug);

    public NativePicture(String path, boolean debug) {
        SkiaLoader.loadSkia(false, 0);
        // createNative runs before any subclass constructor body, so it cannot rely on subclass
        // fields.
        this.handle = this.createNative(path, debug);
    }

    public final long getHandle() {
        return this.handle;
    }
}
