/*
 * Sizes the raster for a tiling pattern. Each stop's image nodes map the tile rectangle into image
 * pixels, the results are unioned, and a 16-pixel fallback keeps the tile's aspect ratio when no
 * image contributes.
 */
package unnamed;

import java.util.List;

public final class BoundsCalculator {
    /**
     * Unions the main and fill image nodes of every stop, mapped into image pixels. Stops that are
     * not GraphicsPath are skipped.
     */
    public static final ImageSize computeImageSize(final ShadingPaint tile)
    {
        final List tiles = tile.getStops();
        final BoxF tileRect = new BoxF (0, 0, tile.getOriginX(), tile.getOriginY());
        final ClipBounds result = new ClipBounds();
        // iterate tiles
        for ( final Object tileObj : tiles )
        {
            if ( !(tileObj instanceof GraphicsPath) ) continue;
            PathNode node = ((GraphicsPath) tileObj).getNode ();
            if ( null != node && 4 == node.getKind () )
            {
                final ClipBounds bounds = transformBounds ((ImageShape) node, tileRect);
                if ( null != bounds )
                    result.union (bounds);
            }
            node = ((GraphicsPath) tileObj).getFillNode ();
            if ( null != node && 4 == node.getKind () )
            {
                final ClipBounds bounds = transformBounds ((ImageShape) node, tileRect);
                if ( null != bounds )
                    result.union (bounds);
            }
        }
        if (result.isEmpty() ) {
            // fallback size keeping the tile's aspect ratio
            if ( tileRect.width > tileRect.height)
                return new ImageSize ((int) (tileRect.width * 16 / tileRect.height), 16);
            else
                return new ImageSize (16, (int) (tileRect.height * 16 / tileRect.width));
        }

        return new ImageSize ((int) result.getWidth(), (int) result.getHeight());
    }
        
    /**
     * Builds the image's pixel-to-crop-box matrix, combines it with the image transform and
     * inverts the result. It then maps two opposite corners of the tile rectangle and returns
     * their min/max box in pixels. Example: a 100-pixel raster in a 50-unit crop box at origin 0,
     * with an identity transform, maps the span 0 to 25 to 0 to 50.
     */
    private static ClipBounds transformBounds(final ImageShape img, final BoxF onPage)
    {
        final ImageSize dim = img.getImage().getRaster();
        final BoxF view = img.getCropBox();

        final AffineMatrix imgInvUTM = new AffineMatrix((double) view.width / dim.width, 0, 0, (double) view.height / dim.height, view.x, view.y);
        imgInvUTM.multiply (img.getTransform ());
        imgInvUTM.invert();
        final float[] bounds = new float[] { onPage.getLeft(), onPage.getTop(), onPage.getRight(), onPage.getBottom()};
        imgInvUTM.transform(bounds);

        return new ClipBounds(Math.min(bounds[0], bounds[2]), Math.min(bounds[1], bounds[3]), Math.max(bounds[0], bounds[2]), Math.max(bounds[1], bounds[3]));
    }
}
