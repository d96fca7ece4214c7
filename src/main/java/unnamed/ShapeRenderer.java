/*
 * Draws one path element onto the context's canvas. drawShape skips elements outside scaledBounds,
 * sets the shared paint from the element's flags, and maps the geometry by zoom and offset. It
 * then applies the rectangle and path clips and can add a tiled pattern shader before it fills or
 * strokes. An element with children goes through renderToLayer instead, which draws the children
 * offscreen and masks them with the path. renderPattern and renderToLayer each build a fresh
 * RenderContext over a new bitmap and send items to DrawTarget.
 */
package unnamed;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.Vector;

public final class ShapeRenderer extends BaseRenderer
{
  public static void drawShape(final PathElement p, final RenderContext ctx)
  {
    // skip shapes outside the visible area
    if (! Bounds.intersects(p.bounds , ctx.scaledBounds)) { return; }
    
    // configure paint
    final android.graphics.Paint paint = ctx.paint;
    paint.setXfermode(null);
    paint.setPathEffect(null);
    paint.setAlpha(255);
    paint.setAntiAlias(true);
    // Forces full alpha on an RGB color, so 0x336699 becomes 0xff336699.
    paint.setColor(p.color | 0xff000000);
    paint.setStrokeCap(Paint.Cap.BUTT);
    paint.setStrokeMiter(p.miterLimit);
    
    // Bit 0 requests a fill and bit 1 a stroke, and bit 3 selects round joins and caps.
    final boolean fill	  = ((p.flags & 0x01) != 0);
    final boolean stroke  = ((p.flags & 0x02) != 0);
    
    if ((p.flags & (1 << 3)) != 0) 
    {
      paint.setStrokeJoin(Paint.Join.ROUND);
      paint.setStrokeCap(Paint.Cap.ROUND);
    } 
    else 
    {
      paint.setStrokeJoin(Paint.Join.MITER);
      paint.setStrokeCap(Paint.Cap.BUTT);
    }

    if (p.opacity != null) 
    {
      // This early return comes before canvas.save, so no save is left without its restore.
      applyPaint(p, paint, ctx);
      
      // nothing left to draw once the effect handled fill and stroke
      if ((! fill   || p.hasFlag((char) 4)) &&
     (! stroke || p.hasFlag((char) 8))) 
      {
    return;
      }
    }
    
    // configure transform
    final Canvas canvas = ctx.canvas;
    // Paired with restore at the end, so the clipRect and clipPath calls below affect only this
    // element.
    canvas.save();
    final float scale = (float) ctx.zoomNumerator / ctx.zoomDenominator;
    final android.graphics.Path path = ctx.path;
    path.rewind();

    android.graphics.Matrix matrix = ctx.matrix;
    matrix.reset();
    // The scale is applied first and the translation after it, so a point maps to p*scale +
    // offset. With x 10, zoom 3/2 and offset 5, this gives 20, the same arithmetic the clip
    // rectangle uses below.
    matrix.setScale(scale, scale);
    matrix.postTranslate(ctx.offsetX , ctx.offsetY);
    
    // transform path geometry       
    GraphicsUtils.toPath(p.path).transform(matrix, path);
    
    // configure clip
    RectF clipRect = null;
    final Bounds clip = p.clipRect;
    if (clip != null) 
    {
      // This device-space rectangle is also passed to renderToLayer to narrow the layer further.
      clipRect = toRectF(clip);
      clipRect.left 	 = clipRect.left 	 * scale + ctx.offsetX;
      clipRect.top   	 = clipRect.top 	 * scale + ctx.offsetY;
      clipRect.right 	 = clipRect.right 	 * scale + ctx.offsetX;
      clipRect.bottom  = clipRect.bottom   * scale + ctx.offsetY;
      canvas.clipRect(clipRect);
    }

    android.graphics.Path[] pp = GraphicsUtils.toPaths(p.clipPaths);
    if (pp != null) 
    {
      // Each clip path is intersected with the current clip in turn, and tmp can be reused because
      // transform overwrites it.
      android.graphics.Path tmp = new android.graphics.Path();
      for (int i1 = 0; i1 < pp.length; i1++) 
      {
        pp[i1].transform(matrix, tmp);
        canvas.clipPath(tmp);
      }
    }

    // Declared outside the try so the finally block can recycle it.
    android.graphics.Bitmap patternBitmap = null;
    try 
    {
      // configure pattern
      final Vector children = p.getChildren();
      final GroupNode pattern = p.getPattern();
      
      if (pattern != null) 
      {
        // render the pattern to a bitmap
        AffineMatrix patternMatrix = new AffineMatrix(); 
        patternBitmap = renderPattern(pattern, ctx , patternMatrix);
        final BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        
        // transform bitmap to match geometry
        shader.setLocalMatrix(GraphicsUtils.toMatrix(patternMatrix)); 
        
        paint.setShader(shader);
      }
      if (children != null) 
      {
        renderToLayer(p, ctx, path, clipRect, fill, stroke, children);
      } 
      else 
      {
        // A hint color of -1 means no override, and only elements colored exactly 0xffffff take
        // the hint color.
        if (ctx.style.color != -1 && p.color == 0xffffff) 
        {
          paint.setColor(ctx.style.color);
        }
    
        boolean hasAlpha = p.hasOpacity(); 
        if (fill) 
        {
          if (hasAlpha) 
          {
            paint.setAlpha(p.opacity.fillAlpha);
          }
          paint.setStyle(Paint.Style.FILL);
          canvas.drawPath(path, paint);
        }
        if (stroke) 
        {
          float w = p.lineWidth * scale;
          // Widths under one pixel are raised to 1, so lineWidth 0.5 at scale 1 draws 1 pixel
          // wide.
          paint.setStrokeWidth(w < 1 ? 1 : w);
          if (hasAlpha) 
          {
            paint.setAlpha(p.opacity.strokeAlpha);
          }
          paint.setStyle(Paint.Style.STROKE);
          canvas.drawPath(path, paint);
        }
      }
    } 
    catch (final Error ex) 
    {
      System.err.println("Error rendering path");
    } 
    catch (final Exception ex) 
    {
      System.err.println("Exception rendering path");
      ApplicationLog.log(ex);
    } 
    finally 
    {
      // Clears the pattern from the shared paint so later elements do not inherit it.
      paint.setShader(null);
      if (patternBitmap != null) 
      { 
        patternBitmap.recycle(); 
      }
    }
    canvas.restore();
  }

  private static android.graphics.Bitmap renderPattern(final GroupNode p, final RenderContext ctx, AffineMatrix m)
  {
    final Offset offset = new Offset(p.getBounds());
    // The bitmap size is rounded up, so a 10.2 by 5 pattern gets an 11 by 5 bitmap and sx =
    // 10.2/11.
    final android.graphics.Bitmap pb = android.graphics.Bitmap.createBitmap((int) Math.ceil(offset.width), (int) Math.ceil(offset.height), android.graphics.Bitmap.Config.ARGB_8888);
    
    pb.eraseColor(0 /* transparent */);
    
    // adjust negative offsets
    final int x = -Math.round(offset.x);
    final int y = -Math.round(offset.y);
    
    final float sx = offset.width / pb.getWidth();
    final float sy = offset.height / pb.getHeight();
    
    if (m != null) 
    {
      // Combines the pattern transform, the sx/sy scale, the pattern origin and the view offset.
      // drawShape turns the result into the shader's local matrix.
      m.concat(p.getTransform());
      m.scale(sx , sy , false);
      m.translate(offset.x, offset.y, false);
      m.translate(ctx.offsetX, ctx.offsetY, true);
    }
    
    // Zeroed so the child context's clip bounds start at the bitmap origin.
    offset.x = offset.y = 0;
    
    final android.graphics.Canvas canvas = new Canvas(pb);
    // Undoes the rounding up, so the pattern's full width spans the bitmap's pixel width.
    canvas.scale(1 / sx, 1 / sy);
    
    final android.graphics.Paint paint = new android.graphics.Paint();
    final RenderContext ctx2 = new RenderContext(canvas , paint , pb , ctx.options);
    ctx2.configure(1, 1, x, y, offset.toBounds(), ctx.style); 
    
    // render subtree to the off-screen canvas
    final Vector nodes = p.getItems();
    final DrawTarget target = new DrawTarget(ctx2);
    for (int i = 0; i < nodes.size(); i++) 
    {
      ((CachedItem) nodes.elementAt(i)).accept(target);
    }
    // The caller owns the bitmap and recycles it after drawing.
    return pb;
  }

  private static void renderToLayer (final PathElement p, final RenderContext ctx, final android.graphics.Path path, RectF clipRect, final boolean fill, final boolean stroke, final Vector nodes) 
  {
    final RectF r = deviceRect(p.bounds, ctx);
    RectF r2 = new RectF(r);
    // The element's device rectangle is narrowed by the view clip and any element clip, then
    // rounded outward to whole pixels. If nothing is left, for example an element off screen,
    // nothing is drawn.
    r2.intersect(toRectF(ctx.clipBounds));
    
    if (clipRect != null) 
    {
      r2.intersect(clipRect);
    }
    Rect bounds = new Rect(); 
    r2.roundOut(bounds);
    
    if (bounds.right > bounds.left && bounds.bottom > bounds.top) 
    {
      final int w 	= bounds.right - bounds.left;
      final int h 	= bounds.bottom - bounds.top;  
      final android.graphics.Bitmap bitmap1 	= android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
      final Canvas canvas 		= new Canvas(bitmap1);
      final android.graphics.Paint paint  		= new android.graphics.Paint();
      final RenderContext ctx2 	= new RenderContext(canvas, paint, bitmap1, ctx.options);
      ctx2.configure( ctx.zoomNumerator, ctx.zoomDenominator,  ctx.offsetX, ctx.offsetY, ctx.clipBounds, ctx.style);
      
      // Shifts drawing so device x bounds.left falls on bitmap column 0; with bounds.left 100,
      // device x 100 draws at column 0.
      canvas.translate(-bounds.left, -bounds.top);  
      
      // render layer contents
      final int length = nodes.size();
      final DrawTarget target = new DrawTarget(ctx2);
      for (int n = 0; n < length; n++) 
      {
        CachedItem item = (CachedItem) nodes.elementAt(n);
        
        if (item instanceof BitmapElement) 
        {
          BitmapElement bmpNode = (BitmapElement) item;
          PdfImage bitmap		 = bmpNode.imageData;
          if (bitmap == null || ! bitmap.isValid()) continue;
          
          // The destination comes from the outer context. FILL stretches the whole image into it
          // without keeping the aspect ratio, and the layer canvas translation still applies.
          RectF dst = deviceRect(bmpNode.bounds, ctx); 
          
          final RectF src = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
          final Matrix matrix = new Matrix();
          matrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);

          canvas.drawBitmap(toBitmap(bitmap), matrix, paint);
        } 
        else if (item instanceof PathElement) 
        {
          ((PathElement) item).accept(target);
        } 
      }

      // rasterize the path into a mask
      final android.graphics.Bitmap mask 		= android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
      final Canvas maskCanvas 				= new Canvas(mask);
      final android.graphics.Paint maskPaint		= new android.graphics.Paint();
      maskCanvas.translate(-bounds.left, -bounds.top);  
      maskPaint.setColor(p.color | 0xff000000);
      // Fill only gives FILL and stroke only gives STROKE, while both give FILL_AND_STROKE.
      // Neither flag falls back to FILL, and stroke widths are scaled and kept at least 1.
      if (! stroke) 
      {
        maskPaint.setStyle(Paint.Style.FILL);
      } 
      else 
      {
        final float strokeWidth = ((float) ctx.zoomNumerator / ctx.zoomDenominator) * p.lineWidth; 
        maskPaint.setStrokeWidth(strokeWidth < 1 ? 1 : strokeWidth);

        if (! fill) 
        {
          maskPaint.setStyle(Paint.Style.STROKE);
        } 
        else 
        {
          maskPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        }
      }

      maskCanvas.drawPath(path, maskPaint);

      // take the mask's alpha from the layer's green channel
      int[] line  = new int[w];
      int[] line2  = new int[w];
      for (int i = 0; i < h; i++) 
      {
        bitmap1.getPixels(line, 0, w, 0, i, w, 1);
        mask.getPixels(line2, 0, w, 0, i, w, 1);

        for (int j = 0; j < w; j++) 
        {
          // Inside the painted mask, where the layer's green byte is below 0xff, that byte becomes
          // the mask alpha and the mask's RGB is kept. A layer green of 0x80 yields alpha 0x80,
          // while pixels with full green keep the mask's own alpha.
          if ((line[j] & 0xff00) != 0xff00 && (line2[j] & 0xff000000) != 0) 
          {
            line2[j] = (line[j] & 0xff00) << 16 | 0xffffff & line2[j];
          }
        }
        mask.setPixels(line2, 0, w, 0, i, w, 1);
      }
      // Draws the masked result into bounds on the outer canvas, after which both offscreen
      // bitmaps are freed.
      ctx.canvas.drawBitmap(mask, null, bounds, ctx.paint);
      bitmap1.recycle(); 
      mask.recycle();
    }
  }
}
