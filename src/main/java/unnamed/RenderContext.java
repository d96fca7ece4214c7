/*
 * Holds the Android drawing objects and view parameters that the shape-drawing code reads for each
 * element: canvas, paint, a reusable matrix and path, the zoom fraction, the offset, the clip
 * bounds, the hints and the fonts. drawShape reads scaledBounds and style, and these are set only
 * by configure, so configure has to run before any drawing with a new context.
 */
package unnamed;

import android.graphics.Canvas;

public final class RenderContext
{
  public android.graphics.Canvas 	canvas;
  public android.graphics.Paint 	paint; 
  public android.graphics.Bitmap   bitmap;
  public android.graphics.Matrix 	matrix;
  public android.graphics.Path     path;
  
  public int zoomNumerator;
  public int zoomDenominator;
  public int offsetX;
  public int offsetY;
  
  public Bounds clipBounds;
  public Bounds scaledBounds;
  
  public RenderHints style;
  
  public final FontCollection options;
  
  public RenderContext (final Canvas canvas, final android.graphics.Paint paint , android.graphics.Bitmap bitmap, final FontCollection fonts)
  {
    this.canvas = canvas;
    this.paint = paint;
    this.bitmap = bitmap;
    // The matrix and path are scratch objects: drawShape calls reset and rewind on them before
    // each use instead of allocating new ones.
    matrix = new android.graphics.Matrix();
    path = new android.graphics.Path();
    options = fonts;
  }
  
  public final void configure(final int zoomNumerator, final int zoomDenominator, final int offsetX, final int offsetY, final Bounds bounds, final RenderHints hints)
  {
    this.zoomNumerator   = zoomNumerator;
    this.zoomDenominator = zoomDenominator;
    this.offsetX         = offsetX;
    this.offsetY         = offsetY;
  
    // clipBounds keeps device coordinates, while scaledBounds maps them back into unzoomed content
    // space with integer arithmetic, as (x - offset) * denominator / numerator; with zoom 2/1,
    // offset 10 and x 30, this gives (30-10)*1/2 = 10.
    this.clipBounds      = new Bounds(bounds.x, bounds.y,     bounds.width,   bounds.height);
    this.scaledBounds    = new Bounds((bounds.x - offsetX) * this.zoomDenominator / this.zoomNumerator,     
                     (bounds.y - offsetY) * this.zoomDenominator / this.zoomNumerator, 
                     bounds.width * this.zoomDenominator / this.zoomNumerator,
                     bounds.height * this.zoomDenominator / this.zoomNumerator);

    this.style = hints;
  }
}
