/*
 * Builds a scaled print page sized to a rendered page in pixels. The page, clip and size values
 * are all the given dimensions, the offset is zero, the scale is dpi on both axes, and portrait is
 * true only when the width is strictly less than the height, so a square page counts as not
 * portrait.
 */
package unnamed;

final class RasterJobBuilder {
    
    private final short rotation;
    private final FloatDimension pageSize, clipSize, offset;
    private final boolean portrait;
    private final int resolution;
    private final FloatDimension scale;
    
    public RasterJobBuilder(final Dimensions size, final int resolution, final int dpi){

        rotation = 0;
        pageSize = new FloatDimension(size.width, size.height);
        clipSize = new FloatDimension(size.width, size.height);
        offset = new FloatDimension(0,0);
        portrait = Float.compare(pageSize.width, pageSize.height) < 0;
        this.resolution = resolution;
        this.scale = new FloatDimension(dpi, dpi);
    }

    public final PrintPage createRasterJob(final DriverPrintJob job) {

        return job.createScaledPage(rotation, portrait, resolution,scale,pageSize,clipSize,offset, 0);

    }
}
