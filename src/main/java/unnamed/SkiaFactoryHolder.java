/*
 * Keeps the one PictureWriterFactory given to setFactory; until one is set, getFactory throws the
 * checked Exception without declaring it.
 */
package unnamed;

public final class SkiaFactoryHolder {

    private static PictureWriterFactory factory;

    public static void setFactory(
        PictureWriterFactory writerFactory) {
        factory = writerFactory;
    }

    public static final PictureWriterFactory getFactory() {
        if(factory == null) {
            throw sneakyThrow(new Exception("Skia to raster object factory is not set"));
        } else {
            return factory;
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site; the method never returns, and its
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
