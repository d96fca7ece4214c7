package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws display list items on the Canvas of a RenderContext (the raster bands): paths through
 * ShapeRenderer; images with their sample-to-device mapping; text from the glyph outlines of the
 * embedded font, the Type 3 glyph lists, or the system font the FontCollection finds; groups with
 * their opacity. Coordinates are scaled by the context's zoom and moved by its offset.
 */
final class DrawTarget implements DisplayListVisitor {

    private final RenderContext ctx;

    DrawTarget(RenderContext ctx) {
        this.ctx = ctx;
    }

    private float zoom() {
        return (float) ctx.zoomNumerator / ctx.zoomDenominator;
    }

    /** Clips the canvas to the item's clip rectangle and paths (device space of the page). */
    private void clip(CachedItem item) {
        float scale = zoom();
        Canvas canvas = ctx.canvas;
        if (item.clipRect != null) {
            canvas.clipRect(item.clipRect.x * scale + ctx.offsetX, item.clipRect.y * scale + ctx.offsetY,
                (item.clipRect.x + item.clipRect.width) * scale + ctx.offsetX,
                (item.clipRect.y + item.clipRect.height) * scale + ctx.offsetY);
        }
        Path[] paths = GraphicsUtils.toPaths(item.clipPaths);
        if (paths != null) {
            Matrix m = pageMatrix();
            for (Path path : paths) {
                Path moved = new Path();
                path.transform(m, moved);
                canvas.clipPath(moved);
            }
        }
    }

    private Matrix pageMatrix() {
        Matrix m = new Matrix();
        m.setScale(zoom(), zoom());
        m.postTranslate(ctx.offsetX, ctx.offsetY);
        return m;
    }

    @Override
    public void visit(PathElement path) {
        ShapeRenderer.drawShape(path, ctx);
    }

    @Override
    public void visit(BitmapElement image) {
        if (!Bounds.intersects(image.bounds, ctx.scaledBounds) || image.imageData == null || !image.imageData.isValid()) {
            return;
        }
        Bitmap bitmap = GraphicsUtils.toBitmap(image.imageData.getBitmap());
        if (bitmap == null) {
            return;
        }
        Canvas canvas = ctx.canvas;
        canvas.save();
        try {
            clip(image);
            float w = bitmap.getWidth();
            float h = bitmap.getHeight();
            Matrix m = new Matrix();
            if (image.getDimensions() != null) {
                m.setScale(image.bounds.width / w, image.bounds.height / h);
                m.postTranslate(image.bounds.x, image.bounds.y);
            } else {
                m.setValues(new float[] {image.crop[0] / 100f / w, image.crop[2] / 100f / h, image.posX,
                    image.crop[1] / 100f / w, image.crop[3] / 100f / h, image.posY, 0f, 0f, 1f});
            }
            m.postConcat(pageMatrix());
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            if (image.opacity != null) {
                paint.setAlpha(image.opacity.fillAlpha);
            }
            canvas.drawBitmap(bitmap, m, paint);
        } finally {
            canvas.restore();
            bitmap.recycle();
        }
    }

    @Override
    public void visit(PendingShape text) {
        if (!Bounds.intersects(text.bounds, ctx.scaledBounds) || text.hasFlag('\u0002')) {
            return;
        }
        GlyphStyle style = text.style;
        FontSource source = style.source;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        boolean fill = (style.flags & 0x10) != 0;
        boolean stroke = (style.flags & 0x20) != 0;
        paint.setStyle(fill && stroke ? Paint.Style.FILL_AND_STROKE : (stroke ? Paint.Style.STROKE : Paint.Style.FILL));
        paint.setStrokeWidth(Math.max(1f, style.fontSize * zoom()));
        paint.setColor((fill ? text.color : style.fallbackColor) | 0xFF000000);
        if (text.opacity != null) {
            paint.setAlpha(fill ? text.opacity.fillAlpha : text.opacity.strokeAlpha);
        }
        Canvas canvas = ctx.canvas;
        canvas.save();
        try {
            clip(text);
            int mode = source.getMode();
            FontFace face = null;
            if (mode == 4 && ctx.options != null) {
                try {
                    face = ctx.options.findFace(FontInfoFactory.toFontInfo(style));
                } catch (RuntimeException e) {
                    ApplicationLog.warn("No system font for " + source.getName());
                }
            }
            if (mode == 3) {
                ((Type3Font) source).prepare(text.glyphs, text.glyphCount, text.color);
            }
            for (int i = 0; i < text.glyphCount; i++) {
                Matrix m = glyphMatrix(style, mode == 4 ? style.pointSize : source.unitsPerEm, mode != 4);
                m.postTranslate(text.positions[2 * i], text.positions[2 * i + 1]);
                m.postConcat(pageMatrix());
                if (mode == 3) {
                    drawType3Glyph((Type3Font) source, text.glyphs[i], m);
                    continue;
                }
                GlyphPath glyph = null;
                if (mode == 4) {
                    glyph = face != null ? face.getGlyph(text.text[i], style.pointSize) : null;
                } else {
                    int code = text.glyphs[i];
                    if (code < source.charToGlyph.length) {
                        int index = source.charToGlyph[code];
                        if (index >= 0 && index < source.loaded.length) {
                            synchronized (source.loaded) {
                                if (!source.loaded[index]) {
                                    source.loadGlyph(index);
                                }
                            }
                            glyph = source.glyphPaths[index];
                        }
                    }
                }
                if (glyph != null) {
                    Path path = new Path();
                    GraphicsUtils.toPath(glyph).transform(m, path);
                    canvas.drawPath(path, paint);
                }
            }
        } finally {
            canvas.restore();
        }
    }

    /** Glyph units (unitsPerEm per em; y up when flip) to device pixels at the style's size and matrix. */
    private static Matrix glyphMatrix(GlyphStyle style, float unitsPerEm, boolean flip) {
        float scale = style.pointSize / unitsPerEm;
        float a = style.matrix[0] * scale / 100f;
        float b = style.matrix[1] * scale / 100f;
        float c = style.matrix[2] * (flip ? -scale : scale) / 100f;
        float d = style.matrix[3] * (flip ? -scale : scale) / 100f;
        Matrix m = new Matrix();
        m.setValues(new float[] {a, c, 0f, b, d, 0f, 0f, 0f, 1f});
        return m;
    }

    private void drawType3Glyph(Type3Font font, char code, Matrix m) {
        if (code >= 256 || font.glyphTypes[code] != 2) {
            return;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        for (Object item : font.glyphTable[code].drawables) {
            if (item instanceof PathElement && ((PathElement) item).path != null) {
                PathElement element = (PathElement) item;
                Path path = new Path();
                GraphicsUtils.toPath(element.path).transform(m, path);
                paint.setColor(element.color | 0xFF000000);
                paint.setStyle((element.flags & 2) != 0 && (element.flags & 1) == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
                ctx.canvas.drawPath(path, paint);
            }
        }
    }

    @Override
    public void visit(GroupItem group) {
        if (!Bounds.intersects(group.bounds, ctx.scaledBounds) || group.items == null) {
            return;
        }
        Canvas canvas = ctx.canvas;
        int saved = group.opacity != null ? canvas.saveLayerAlpha(null, group.opacity.fillAlpha) : canvas.save();
        try {
            clip(group);
            for (Object item : group.items) {
                ((CachedItem) item).accept(this);
            }
        } finally {
            canvas.restoreToCount(saved);
        }
    }
}
