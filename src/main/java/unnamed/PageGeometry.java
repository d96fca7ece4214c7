/*
 * Page description in floats: page size, print-area origin and size, and device size, taken from a
 * PrintPage and checked on construction. Getters round to int, and the right and bottom margins
 * are what the page leaves after the origin plus the print size. getResolution compares page size
 * with device size, createScaleTransform maps device size onto a target, and applyTransform
 * rewrites every stored size in place through a matrix. toLegacyPage turns the state into a
 * BandState for LegacyPrintEngine.
 */
package unnamed;

public final class PageGeometry
{

    private final int mediaType;
    private final FloatDimension printOrigin;
    private final FloatDimension pageSize;
    private final FloatDimension printSize;
    private final FloatDimension deviceSize;

    private PageGeometry(int mediaType, FloatDimension _pageSize, BoxF printArea, IntDimension _deviceSize)
    {
        // Rejects a null page size or one with negative area, though zero area passes. The print
        // area must fit within the page, and the device size must have positive area.
        if(_pageSize == null || Float.compare(0.0F, _pageSize.getArea()) > 0)
            throw new IllegalArgumentException("Invalid page size");
        if(printArea == null || !printArea.fitsWithin(_pageSize))
            throw new IllegalArgumentException("Invalid print area");
        if(_deviceSize == null || _deviceSize.getArea() <= 0)
            throw new IllegalArgumentException("Invalid page size");
        this.mediaType = mediaType;
        // The fields are final references, but their contents change later through applyTransform
        // and setPrintSize.
        pageSize = new FloatDimension(_pageSize);
        // The origin is kept in a FloatDimension, with width holding x and height holding y.
        printOrigin = new FloatDimension(printArea.x, printArea.y);
        printSize = new FloatDimension(printArea.width, printArea.height);
        deviceSize = new FloatDimension(_deviceSize.width, _deviceSize.height);
    }

    public PageGeometry(int mediaType, PrintPage page)
    {
        this(mediaType, pageSizeOf(page), printAreaOf(page), deviceSizeOf(page));
    }

    public final int getMediaType()
    {
        return mediaType;
    }

    public final Margins getMargins()
    {
        return new Margins(getOriginX(), getOriginY(), getRightMargin(), getBottomMargin());
    }

    public final int getPrintWidth()
    {
        return Math.round(printSize.width);
    }

    public final int getPrintHeight()
    {
        return Math.round(printSize.height);
    }

    public final int getPageWidth() {
        return Math.round(pageSize.width);
    }

    public final int getPageHeight() {
        return Math.round(pageSize.height);
    }

    public final int getOriginX() {
        return Math.round(printOrigin.width);
    }

    public final int getOriginY() {
        return Math.round(printOrigin.height);
    }

    /**
     * Page width minus print width minus the left origin; a page 2480 wide with print width 2400
     * at origin 40 gives 40.
     */
    public final int getRightMargin() {
        return Math.round(pageSize.width - printSize.width - printOrigin.width);
    }

    public final int getBottomMargin() {
        return Math.round(pageSize.height - printSize.height - printOrigin.height);
    }

    private FloatDimension copyPageSize() {
        return new FloatDimension(pageSize);
    }

    private IntDimension getDeviceSize() {
        return new IntDimension(Math.round(deviceSize.width), Math.round(deviceSize.height));
    }

    public final int getDeviceWidth() {
        return Math.round(deviceSize.width);
    }

    public final int getDeviceHeight() {
        return Math.round(deviceSize.height);
    }

    public final IntDimension getResolution()
    {
        FloatDimension pageSizeCopy = copyPageSize();
        IntDimension deviceCopy = getDeviceSize();
        // Each axis goes through toDpi, which rounds 25400 * size / pixels; a size of 4960 over
        // 210000 gives 599.92, rounded to 600.
        return new IntDimension(toDpi(pageSizeCopy.width, deviceCopy.width), toDpi(pageSizeCopy.height, deviceCopy.height));
    }

    public final AffineMatrix createScaleTransform(double x, double y)
    {
        IntDimension deviceCopy = getDeviceSize();
        // Scales by target over device size, so x of 1000 on a device 2000 wide gives 0.5
        // horizontally, with no translation.
        return new AffineMatrix(x / (double)deviceCopy.width, 0.0D, 0.0D, y / (double)deviceCopy.height, 0.0D, 0.0D);
    }

    public final void applyTransform(AffineMatrix matrix)
    {
        BoxF pageOut = new BoxF();
        BoxF printOut = new BoxF();
        BoxF deviceOut = new BoxF();
        // The page and device boxes start at 0,0 and keep only their transformed width and height.
        // The print box also keeps its transformed x and y as the new origin.
        BoxF pageIn = new BoxF(0.0F, 0.0F, pageSize.width, pageSize.height);
        BoxF printIn = new BoxF(printOrigin.width, printOrigin.height, printSize.width, printSize.height);
        BoxF deviceIn = new BoxF(0.0F, 0.0F, deviceSize.width, deviceSize.height);

        matrix.transform(pageOut, pageIn);
        matrix.transform(printOut, printIn);
        matrix.transform(deviceOut, deviceIn);

        pageSize.width = pageOut.width;
        pageSize.height = pageOut.height;
        printSize.width = printOut.width;
        printSize.height = printOut.height;
        printOrigin.width = printOut.x;
        printOrigin.height = printOut.y;
        deviceSize.width = deviceOut.width;
        deviceSize.height = deviceOut.height;
    }

    private static final int toDpi(float size, int pixels)
    {
        return Math.round((25400F * size) / (float)pixels);
    }

    private static final FloatDimension pageSizeOf(PrintPage page)
    {
        // The delegating constructor evaluates this first, so a null page fails here with
        // IllegalArgumentException before the other extractors dereference it.
        if(page == null)
            throw new IllegalArgumentException("Invalid page object");
        else
            return new FloatDimension(page.getWidth(), page.getHeight());
    }

    private static final BoxF printAreaOf(PrintPage page) {
        // The constructor then requires this box to fit within the page size.
        return new BoxF(page.getScaleY(), page.getRotation(), page.getDpi(), page.getScaleX());
    }

    private static final IntDimension deviceSizeOf(PrintPage page) {
        return new IntDimension(Math.round(page.getX()), Math.round(page.getY()));
    }

    @Deprecated
    public final BandState toLegacyPage() {
        // The integer bounds start at the ceiling of the origin and end at the truncated far edge,
        // so they lie inside the float print area. Origin 10.4 with width 100.9 gives xOffset 11
        // and width 111 - 11 = 100.
        BandState band = new BandState();

        band.index = mediaType;

        band.deviceMatrix = new FloatDimension(pageSize.width, pageSize.height);
        band.size = new IntDimension(Math.round(deviceSize.width), Math.round(deviceSize.height));

        band.bounds = new IntRect();
        band.bounds.xOffset = (int) Math.ceil(printOrigin.width);
        band.bounds.yOffset = (int) Math.ceil(printOrigin.height);
        band.bounds.width = (int) (printOrigin.width + printSize.width) - band.bounds.xOffset;
        band.bounds.height = (int) (printOrigin.height + printSize.height) - band.bounds.yOffset;

        return band;
    }

    @Deprecated
    public final void setPrintSize(FloatDimension size) {
        printSize.width = size.width;
        printSize.height = size.height;
    }
}
