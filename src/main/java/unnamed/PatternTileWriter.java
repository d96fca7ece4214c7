/*
 * Writes PostScript that fills the current path with the current colour through a tiled image-mask
 * pattern, sized 32 units and chosen by alpha level. Tile definitions, the tile size and the
 * pattern procedures are each written at most once per writer. Tile selection, the pattern
 * dictionary and the fill are written on every call.
 */
package unnamed;

import java.io.PrintStream;

public final class PatternTileWriter extends Transparency
{
    private boolean useDeviceRgb = true;
    private boolean writeTileSize = true;
    private boolean writePatternDefs = true;

    public final void writeTile (PrintStream inOut, int currentAlpha)
    {
        int alpha;

        // Expects 0..65535; anything else uses tile 255. Otherwise it takes the high byte less
        // one, never below 0: 32768 gives 128, then 127; 256 gives 1, then 0.
        if (currentAlpha >= 65536 || currentAlpha < 0) {
            alpha = 255;
        } else {
            alpha = (currentAlpha >> 8) & 255;
            if (alpha > 0)
                --alpha;
        }

        // Emit the tile definition once.
        if (pendingTiles[alpha]) {
            // Inherited from Transparency; clearing the flag stops a second definition of this
            // alpha's tile.
            inOut.printf (tileDefinitions[alpha]);
            pendingTiles[alpha] = false;
        }

        // Create the variable for tile size
        if (writeTileSize) {
            inOut.printf ("/tilesize %d def\n", new Object[] { new Integer(32) });
            writeTileSize = false;
        }
        inOut.printf ("/devtilesizeX tilesize def /devtilesizeY tilesize def\n");

        // Select the tile image data for this alpha
        inOut.printf ("/CurrentIMData imagemasktile%d def\n", alpha);

        // Make the mask imager definition.
        if (writePatternDefs) {
            inOut.printf ("/ImgMask {\n" +
                "devtilesizeX devtilesizeY scale\n" +
                "tilesize tilesize true\n" +
                "[tilesize 0 0 tilesize neg 0 tilesize] CurrentIMData imagemask\n" +
            "} def\n");
        }
        inOut.printf ("/IMPatDict <<\n" +
            "/PatternType 1\n" +
            "/PaintType   2\n" +
            "/TilingType  2\n" +
            "/BBox [ 0 0 devtilesizeX devtilesizeY ]\n" +
            "/XStep devtilesizeX /YStep devtilesizeY\n" +
            "/PaintProc {pop ImgMask}\n" +
        ">> def\n");

        // The colour space is fixed when these procedures are first written, so setDeviceRgb
        // changes the output only if called before the first writeTile.
        if (writePatternDefs) {
            inOut.printf ("/mask_pat {IMPatDict\n" +
                "matrix currentmatrix matrix invertmatrix\n" +
                "makepattern\n" +
            "} def\n");
            inOut.printf ("/fill_transparent_rgb {gsave\n" +
                    "[/Pattern [/");
            inOut.printf (colorSpaceName());
            inOut.printf ("]] setcolorspace\n" +
                    "mask_pat setcolor fill\n" +
            "grestore} def\n");
            inOut.printf ("/trans_rgb_rect {gsave\n" +
                    "[/Pattern [/");
            inOut.printf (colorSpaceName());
            inOut.printf ("]] setcolorspace\n" +
                    "mask_pat setcolor rectfill\n" +
                    "grestore} def\n");
            writePatternDefs = false;
        }

        // Finally, fill!
        inOut.printf ("currentcolor" + " fill_transparent_rgb\n");
    }

    public final void setDeviceRgb (boolean useRgb)
    {
        useDeviceRgb = useRgb;
    }
    
    /** Gets the colorspace name to be used for the pattern, based on whether
     * we targeted an RGB or gray device.
     */
    private String colorSpaceName()
    {
        return useDeviceRgb ? "DeviceRGB" : "DeviceGray";
    }
}
