package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.IdentityHashMap;
import java.util.Vector;

/**
 * Hosts an open PDF document for rendering: reads it (PdfObjectReader), and turns its pages into
 * display lists (DisplayListBuilder) on its render thread, keeping them in a PageCache. Pages are
 * numbered from 1; a page is drawn at the size in pixels asked for. Progress goes to the
 * ImageSource given to open as events: 5 failed, 7 page done, 9 tile done, 14 out of memory,
 * 15 current page done while its images are not all decoded at full quality (complete false; a
 * tile pass makes them so).
 */
public final class PageHost {

    final RenderParams renderParams = new RenderParams(this, (byte) 0);
    final ViewRequest viewRequest = new ViewRequest(this, (byte) 0);
    final RenderRequest renderRequest = new RenderRequest(this, (byte) 0);
    /** The host of the document (this host). */
    final PageHost documentHost = this;
    /** The host of the pages' sizes (this host). */
    final PageHost pageSource = this;
    PageCache pageCache;
    int pageCount;
    volatile int currentPage;
    volatile int renderingPage;
    volatile int tilePage;
    volatile int prefetchPage;
    int offsetX;
    int offsetY;
    int memoryLimit;
    int maxPages = 1;
    volatile boolean complete;
    volatile boolean tileComplete;
    volatile boolean prefetchComplete;

    private final WorkerFactory renderer;
    private final RenderHints hints;
    private PdfObjectReader document;
    private ImageSource imageSource;
    private boolean[] rasterOnly;
    private final IdentityHashMap<PdfDictionary, FontSource> fonts = new IdentityHashMap<PdfDictionary, FontSource>();
    private Thread[] workers;
    private volatile boolean stopping;

    public PageHost(WorkerFactory renderer, RenderHints hints) {
        this.renderer = renderer;
        this.hints = hints;
    }

    /** Opens the PDF file at path and starts the render threads; status events go to source. */
    public void open(String path, ImageSource source) throws IOException, PdfParseException, DamagedPdfException {
        try {
            document = new PdfObjectReader(path);
        } catch (PdfParseException | DamagedPdfException e) {
            throw e;
        } catch (PdfException e) {
            throw new PdfParseException(e.getMessage());
        }
        imageSource = source;
        pageCount = document.getPages().size();
        rasterOnly = new boolean[pageCount + 1];
        pageCache = new PageCache(this);
        workers = new Thread[] {new PageRenderThread(this), new TileRenderThread(this), new PrefetchThread(this)};
        for (Thread worker : workers) {
            worker.setDaemon(true);
            worker.start();
        }
    }

    PdfObjectReader getDocument() {
        return document;
    }

    public int getPageCount() {
        return pageCount;
    }

    public RenderHints getHints() {
        return hints;
    }

    /** The platform renderer the host was made with. */
    WorkerFactory getRenderer() {
        return renderer;
    }

    private PdfDictionary page(int page) {
        if (document == null || page < 1 || page > pageCount) {
            throw new PageLoadException("No page " + page);
        }
        return document.getPages().get(page - 1);
    }

    /** The page's visible box (CropBox within MediaBox) as x0, y0, x1, y1. */
    private static float[] box(PdfDictionary page) {
        float[] media = rect(page.lookup("/MediaBox"), new float[] {0f, 0f, 612f, 792f});
        float[] crop = rect(page.lookup("/CropBox"), media);
        return new float[] {Math.max(media[0], crop[0]), Math.max(media[1], crop[1]), Math.min(media[2], crop[2]),
            Math.min(media[3], crop[3])};
    }

    private static float[] rect(Object array, float[] fallback) {
        float[] r = array instanceof PdfArray ? ((PdfArray) array).toFloats() : null;
        if (r == null || r.length != 4) {
            return fallback;
        }
        return new float[] {Math.min(r[0], r[2]), Math.min(r[1], r[3]), Math.max(r[0], r[2]), Math.max(r[1], r[3])};
    }

    private static int rotation(PdfDictionary page) {
        Object rotate = page.lookup("/Rotate");
        int degrees = rotate instanceof Number ? ((Number) rotate).intValue() : 0;
        return ((degrees % 360) + 360) % 360 / 90 * 90;
    }

    /** The page's size in pixels at dpiX x dpiY, turned by its /Rotate. */
    public Dimensions getPageSize(int page, int dpiX, int dpiY) {
        PdfDictionary dictionary = page(page);
        float[] b = box(dictionary);
        float w = b[2] - b[0];
        float h = b[3] - b[1];
        if (rotation(dictionary) % 180 != 0) {
            float t = w;
            w = h;
            h = t;
        }
        return new Dimensions(Math.max(1, Math.round(w * dpiX / 72f)), Math.max(1, Math.round(h * dpiY / 72f)));
    }

    /**
     * Asks the render thread for page at width x height pixels (dpiX is kept as the quality);
     * offsetX/offsetY are the zoom the images are decoded for.
     */
    public void startRender(int page, int dpiX, int dpiY, int offX, int offY, int width, int height) {
        currentPage = page;
        synchronized (renderParams) {
            renderParams.command = 2;
            renderParams.pageIndex = page;
            renderParams.widthHint = width;
            renderParams.heightHint = height;
            renderParams.quality = dpiX;
            renderParams.offsetX = offX;
            renderParams.offsetY = offY;
            renderParams.ready = true;
            renderParams.notifyAll();
        }
    }

    /** The display list of a rendered page. */
    public PageInfo getPageInfo(final int page) {
        if (pageCache == null || page < 1 || page > pageCount || pageCache.isFailed(page) || pageCache.getImages(page) == null) {
            throw new ImageLoadException("Page " + page + " was not rendered");
        }
        final Vector items = pageCache.getImages(page);
        final boolean raster = rasterOnly[page];
        return new PageInfo() {
            @Override
            public Vector getItems() {
                return items;
            }

            @Override
            public boolean isRasterOnly() {
                return raster;
            }
        };
    }

    /** Hands a status event to the source. */
    void postEvent(int event, int page) {
        ImageSource source = imageSource;
        if (source != null) {
            source.onStatus(event, page);
        }
    }

    /** Renders page into the cache at width x height pixels (run by the render thread). */
    void renderPage(int page, int width, int height) {
        PdfDictionary dictionary = page(page);
        float[] b = box(dictionary);
        double[] matrix = pageMatrix(b, rotation(dictionary), width, height);
        DisplayListBuilder builder = new DisplayListBuilder(this);
        try {
            builder.imageSource = imageSource;
            renderingPage = page;
            builder.renderPage(dictionary, page, matrix, width, height);
            Vector items = builder.getItems() != null ? builder.getItems() : new Vector();
            rasterOnly[page] = builder.isDirty();
            pageCache.putPage(items, builder.getTotalSize(), width, height, page, true);
        } finally {
            builder.close();
        }
    }

    /** User space of the page's box (x0 y0 x1 y1) to a device area of w x h pixels, y down. */
    static double[] pageMatrix(float[] b, int rotate, int w, int h) {
        double bw = b[2] - b[0];
        double bh = b[3] - b[1];
        switch (rotate) {
            case 90: {
                double sx = w / bh;
                double sy = h / bw;
                return new double[] {0, sy, sx, 0, -b[1] * sx, -b[0] * sy};
            }
            case 180: {
                double sx = w / bw;
                double sy = h / bh;
                return new double[] {-sx, 0, 0, sy, b[2] * sx, -b[1] * sy};
            }
            case 270: {
                double sx = w / bh;
                double sy = h / bw;
                return new double[] {0, -sy, -sx, 0, b[3] * sx, b[2] * sy};
            }
            default: {
                double sx = w / bw;
                double sy = h / bh;
                return new double[] {sx, 0, 0, -sy, -b[0] * sx, b[3] * sy};
            }
        }
    }

    /** Decodes the page's images again at full quality; true when any changed. */
    boolean renderTile(int page, int widthHint, int quality, int offX, int offY) {
        boolean changed = false;
        Vector tasks = pageCache.getTasks(page);
        synchronized (this) {
            for (Object task : tasks.toArray()) {
                BitmapElement element = (BitmapElement) task;
                changed |= pageCache.tryReduce(element, imageSource, element.bounds.width, element.bounds.width, widthHint,
                    widthHint, offX, offY);
            }
        }
        tileComplete = true;
        if (page == currentPage) {
            complete = true;
        }
        return changed;
    }

    void resetRender() {
        complete = false;
        tileComplete = false;
        prefetchComplete = false;
        renderingPage = 0;
    }

    /** The current page and the page being rendered stay in the cache. */
    boolean isPinned(int page) {
        return page == currentPage || page == renderingPage;
    }

    /** Waits for an image being decoded to finish. */
    synchronized void flushPending() {
    }

    /** Decodes an image of the page being rendered, at the reduction the zoom allows. */
    synchronized void addElement(BitmapElement element, ImageSource source) {
        if (renderingPage > 0) {
            pageCache.queueImage(element, renderingPage, source);
        }
    }

    /** The display list of pageId was dropped. */
    void onFlush(int pageId) {
        if (pageId > 0 && pageId <= pageCount) {
            pageCache.putPage(null, 0, 0, 0, pageId, false);
        }
    }

    int getPageId() {
        return renderingPage;
    }

    /** Whether a stop (close) is in force: the render in progress gives up. */
    boolean isActive() {
        return stopping;
    }

    /** Width in pixels of the page asked for last. */
    int getPageWidth() {
        return renderParams.widthHint;
    }

    /** The FontSource of a font dictionary, made once per document. */
    FontSource getFont(PdfDictionary font) {
        synchronized (fonts) {
            FontSource source = fonts.get(font);
            if (source == null) {
                source = FontSource.load(font);
                fonts.put(font, source);
                document.getCacheEntries().put("FontSource " + System.identityHashCode(source), new WeakReference<Object>(source));
            }
            return source;
        }
    }

    /** Stops the render threads and frees the document's pages and fonts. */
    public void close() {
        stopping = true;
        stop(renderParams);
        stop(viewRequest);
        stop(renderRequest);
        if (workers != null) {
            for (Thread worker : workers) {
                try {
                    worker.join(2000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        if (pageCache != null) {
            pageCache.clearPages();
        }
        synchronized (fonts) {
            for (FontSource source : fonts.values()) {
                source.close();
            }
            fonts.clear();
        }
    }

    private static void stop(Object request) {
        synchronized (request) {
            if (request instanceof RenderParams) {
                ((RenderParams) request).command = 1;
                ((RenderParams) request).ready = true;
            } else if (request instanceof ViewRequest) {
                ((ViewRequest) request).command = 1;
                ((ViewRequest) request).ready = true;
            } else {
                ((RenderRequest) request).command = 1;
                ((RenderRequest) request).ready = true;
            }
            request.notifyAll();
        }
    }
}
