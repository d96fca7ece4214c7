/*
 * Page geometry for Skia rendering, computed once in the constructor at a fixed 300 dpi from the
 * job settings, the paper entry and the loaded picture. Subclasses read the sizes and scale and
 * hand them to the driver job through createRenderParams.
 */
package unnamed;

abstract class SkiaRenderParams {
    protected final PrintPicture graphicsPage;
    protected final int dpi;
    private final short colorType;
    private final boolean landscape;
    private final int scaleMode;
    protected boolean hasParseStage;
    protected FloatDimension viewport;
    protected final int boundaryWidth;
    protected final int boundaryHeight;
    protected final int contentWidth;
    protected final int contentHeight;
    protected float scale;

    public SkiaRenderParams(PrintPicture page, String filePath, JobSettings jobSettings, boolean measureSize, PaperEntry pageSettings, boolean pageCount) {
        this.graphicsPage = page;
        // The picture is set before its width and height are read below, since those give the
        // scale.
        this.graphicsPage.setPicture(filePath, false);
        this.dpi = 300;
        this.colorType = jobSettings.getPaperCode();
        // Orientation 1 clears landscape; every other value sets it.
        switch (jobSettings.getOrientation()) {
            case 1:
                this.landscape = false;
                break;
            default:
                this.landscape = true;
        }

        this.scaleMode = jobSettings.getResolution();
        this.hasParseStage = true;
        this.viewport = new FloatDimension();
        PageRectangles pageBox;
        IntDimension margins;
        // When landscape is set the portrait box is used, otherwise the landscape box; the margins
        // come from the chosen box.
        if (this.landscape) {
            pageBox = pageSettings.portraitBox;
            margins = pageSettings.portraitBox.margins;
        } else {
            pageBox = pageSettings.landscapeBox;
            margins = pageSettings.landscapeBox.margins;
        }

        this.viewport.width = pageSettings.toPixels(margins.width, this.dpi);
        this.viewport.height = pageSettings.toPixels(margins.height, this.dpi);
        this.boundaryWidth = pageSettings.toPixels(pageBox.outerRect.width, this.dpi);
        this.boundaryHeight = pageSettings.toPixels(pageBox.outerRect.height, this.dpi);
        this.contentWidth = pageSettings.toPixels(pageBox.innerRect.width, this.dpi);
        this.contentHeight = pageSettings.toPixels(pageBox.innerRect.height, this.dpi);
        float picW = this.graphicsPage.getWidth();
        float picH = this.graphicsPage.getHeight();
        // Zero size is rejected here because the scale below divides by the width.
        if (picW == 0.0F || picH == 0.0F) {
            throw new RuntimeException("Picture width and/or height is 0");
        }

        // Fits the picture width to the content width, e.g. 2400 px of content and a picture 600
        // wide give 4.0; height plays no part.
        this.scale = this.contentWidth / picW;
    }

    protected final PrintPage createRenderParams(DriverPrintJob printJob) {
        FloatDimension boundarySize = new FloatDimension(this.boundaryWidth, this.boundaryHeight);
        FloatDimension contentsSize = new FloatDimension(this.contentWidth, this.contentHeight);
        // The raster map size is the dpi on both axes, 300 by 300.
        FloatDimension rasterMapSize = new FloatDimension(this.dpi, this.dpi);
        FloatDimension viewport = this.viewport;
        return printJob.createScaledPage(this.colorType, this.landscape, this.scaleMode, rasterMapSize, boundarySize, contentsSize, viewport, 0);
    }
}
