package unnamed;

/**
 * The platform's renderers: getRenderer gives the factory of the raster workers (Android Canvas
 * bands), createRasterizer a worker from it, or null when the platform has none ready.
 */
final class PlatformRegistry {

    private static final WorkerFactory RENDERER = new DefaultRendererFactory();

    private PlatformRegistry() {
    }

    static WorkerFactory getRenderer() {
        return RENDERER;
    }

    static PrintJobRunner createRasterizer() {
        return RENDERER.isReady() ? RENDERER.getWorker() : null;
    }
}
