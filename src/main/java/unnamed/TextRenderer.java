package unnamed;

import java.util.Enumeration;

public final class TextRenderer extends RendererBase {

    public static void drawText(PendingShape shape, PrintRenderContext ctx) {
        if (!Bounds.intersects(shape.bounds, ctx.scaledClipBounds)) return;

        int[] bufX = new int[6];
        bufX[3] = ScaleUtils.toScaledValue(10000 * ctx.scaleNum / ctx.scaleDen);
        bufX[0] = bufX[3];
        GlyphStyle style = shape.style;
        int mode = style.source.getMode();

        // Text containing kana or later code points is drawn with system glyphs
        if (style.source.cjk) {
            int i = 0;
            while (true) {
                if (i >= shape.textLength) break;

                if ((int) shape.text[i] >= 12352) {
                    mode = 4;
                    break;
                }
                i++;
            }
        }

        boolean fill;
        if ((style.flags & 0x10) != 0) {
            fill = true;
        } else {
            fill = false;
        }

        boolean stroke;
        if ((style.flags & 0x20) != 0) {
            stroke = true;
        } else {
            stroke = false;
        }

        if (shape.pattern != null && (shape.hasFlag('\u0002') || (!fill || shape.hasFlag('\u0004')) && (!stroke || shape.hasFlag('\b'))))
            return;

        int fillColor;
        int strokeColor;
        if (ctx.renderHints.colorMode == -1) {
            if (mode != 3) {
                fillColor = shape.color;
                strokeColor = style.fallbackColor;
            } else {
                strokeColor = style.color;
                fillColor = strokeColor;
            }
        } else {
            fillColor = ctx.renderHints.colorValue & 0xFFFFFF;
            strokeColor = fillColor;
        }

        float baseScale = (float) ctx.scaleNum / (float) ctx.scaleDen;
        float strokeWidth = style.fontSize * baseScale;
        if (!fill && strokeWidth < 1.0f) {
            strokeWidth = 1.0f;
        }

        ElementRecorder printPage = ctx.output;
        ctx.gsave();
        try {
            AffineMatrix glyphMatrix = new AffineMatrix(baseScale, 0.0, 0.0, baseScale, ctx.offsetX, ctx.offsetY);
            addClipRect(shape, glyphMatrix, printPage);
            addPaths(shape, glyphMatrix, printPage);
            if (mode == 4 || style.plain) {
                drawSystemGlyphs(shape, printPage, ctx, bufX, stroke, fill, fillColor, strokeColor, strokeWidth);
            } else if (mode == 1 || mode == 2) {
                drawEmbeddedGlyphs(shape, printPage, ctx, bufX, stroke, fill, fillColor, strokeColor, strokeWidth);
            } else if (mode == 3) {
                drawType3Glyphs(shape, printPage, ctx, bufX, fillColor);
            }
        } catch (PageException pageException) {
            throw pageException;
        } catch (Exception exception) {
            ApplicationLog.warn("Failed to draw text");
        } finally {
            ctx.grestore();
        }
    }

    private static AffineMatrix buildGlyphMatrix(PendingShape shape, int pointSize) {
        return buildScaledMatrix(shape, pointSize, shape.style.source.unitsPerEm, true);
    }

    private static AffineMatrix buildScaledMatrix(PendingShape shape, int pointSize, float basePx, boolean flipY) {
        GlyphStyle style = shape.style;
        int[] matrix = style.matrix;

        float scale = (float) pointSize / basePx;
        float a = ((float) matrix[0] * scale) / 100.0f;
        float b = ((float) matrix[1] * scale) / 100.0f;
        float c = ((float) matrix[2] * (flipY ? -scale : scale)) / 100.0f;
        float d = ((float) matrix[3] * (flipY ? -scale : scale)) / 100.0f;
        return new AffineMatrix(a, b, c, d, 0.0, 0.0);
    }

    // Shears the matrix around the origin while keeping its translation
    private static void applyObliqueSkew(AffineMatrix matrix, ObliqueSpec oblique) {
        if (oblique != null && oblique.getMode() != 0) {
            double savedTx = matrix.tx;
            double savedTy = matrix.ty;
            AffineMatrix skew = new AffineMatrix(1.0, 0.0, -oblique.getSkew(), 1.0, 0.0, 0.0);
            matrix.ty = 0.0;
            matrix.tx = 0.0;
            matrix.multiply(skew);
            matrix.tx = savedTx;
            matrix.ty = savedTy;
        }
    }

    private static void drawEmbeddedGlyphs(PendingShape shape, ElementRecorder printPage, PrintRenderContext ctx, int[] matrix, boolean stroke, boolean fill, int fillColor, int strokeColor, float strokeWidth) {
        int pointSize;
        if (matrix[3] != 0) {
            pointSize = (shape.style.pointSize * matrix[3] + 5000) / 10000;
        } else {
            pointSize = (shape.style.pointSize * matrix[1] + 5000) / 10000;
        }
        if (pointSize <= 0) {
            if (pointSize < 0) {
                pointSize = -pointSize;
            } else {
                pointSize = 1;
            }
        }

        int clipLeft = ctx.clipBounds.x;
        int clipRight = clipLeft + ctx.clipBounds.width;
        int pad = pointSize * 3;
        int posIdx = 0;
        FontSource source = shape.style.source;
        GlyphPath[] glyphPaths = source.glyphPaths;
        int[] charToGlyph = source.charToGlyph;

        for (int i = 0; i < shape.glyphCount; i++) {
            int visX = ctx.offsetX + shape.positions[2 * i] * ctx.scaleNum / ctx.scaleDen;
            if (visX + pad > clipLeft && visX - pointSize < clipRight && shape.glyphs[i] >= charToGlyph.length) {
                source.markFailed(4);
                drawSystemGlyphs(shape, printPage, ctx, matrix, stroke, fill, fillColor, strokeColor, strokeWidth);
                return;
            }
        }

        for (int i = 0; i < shape.glyphCount; i++) {
            char glyphCode = shape.glyphs[i];
            int rawX = shape.positions[posIdx++];
            int rawY = shape.positions[posIdx++];
            int x = ctx.offsetX + rawX * ctx.scaleNum / ctx.scaleDen;
            int y = ctx.offsetY + rawY * ctx.scaleNum / ctx.scaleDen;

            if (x + pad > clipLeft && x - pointSize < clipRight) {
                // Glyph outside the embedded font: fall back to system glyphs for the whole run
                if (glyphCode >= charToGlyph.length) {
                    source.markFailed(4);
                    drawSystemGlyphs(shape, printPage, ctx, matrix, stroke, fill, fillColor, strokeColor, strokeWidth);
                    return;
                }
                int glyphIdx = charToGlyph[glyphCode];
                synchronized (source.loaded) {
                    if (!source.loaded[glyphIdx]) {
                        source.loadGlyph(glyphIdx);
                    }
                }

                GlyphPath glyphPath = glyphPaths[glyphIdx];
                if (glyphPath != null) {
                    try {
                        AffineMatrix matrix2d = buildGlyphMatrix(shape, pointSize);
                        GlyphPath transformedPath = (GlyphPath) glyphPath.clone();
                        transformedPath.transform(matrix2d);
                        transformedPath.offset(x, y);
                        PathNode fillNode = null;
                        if (fill) {
                            fillNode = ctx.factory.createColorNode(fillColor);
                        }

                        printPage.setPaint(fillNode);
                        StrokeStyle strokeStyle = null;
                        if (stroke) {
                            strokeStyle = PrintDevice.createSolidStroke(strokeWidth, strokeColor);
                            applyStrokeStyle(shape, strokeStyle, ctx);
                        }

                        printPage.setStroke(strokeStyle);
                        printPage.emitPath(transformedPath);
                    } catch (PageException pageException) {
                        throw pageException;
                    } catch (Exception exception) {
                        ApplicationLog.warn("Failed to draw embedded glyph");
                    }
                }
            }
        }
    }

    private static void drawSystemGlyphs(PendingShape shape, ElementRecorder printPage, PrintRenderContext ctx, int[] matrix, boolean stroke, boolean fill, int fillColor, int strokeColor, float strokeWidth) {
        GlyphStyle style = shape.style;

        int pointSize;
        if (matrix[3] != 0) {
            pointSize = (style.pointSize * matrix[3] + 5000) / 10000;
        } else {
            pointSize = (style.pointSize * matrix[1] + 5000) / 10000;
        }
        if (pointSize <= 0) {
            if (pointSize < 0) {
                pointSize = -pointSize;
            } else {
                pointSize = 1;
            }
        }

        int clipLeft = ctx.clipBounds.x;
        int clipRight = clipLeft + ctx.clipBounds.width;
        int pad = pointSize * 3;

        char maxChar = '\uFFFF';
        int len = shape.textLength;
        char[] text = shape.text;
        for (int i = 0; i < len; i++) {
            if (text[i] < maxChar && (int) text[i] > 32) {
                maxChar = text[i];
            }
        }

        float[] widths = null;
        if ((int) maxChar <= 255) {
            widths = new float[len];
            style.source.computeAdvances(shape.glyphs, len, pointSize, widths);
        }

        int posIdx = 0;
        float scaledBase = (float) ctx.scaleNum;
        FontDescriptor fontDescriptor = FontInfoFactory.toFontInfo(style);
        FontFace primaryFace = ctx.options.findFace(fontDescriptor);

        for (int i = 0; i < shape.textLength; i++) {
            int charCode = shape.text[i] & 0xFFFF;
            int rawX = shape.positions[posIdx++];
            int rawY = shape.positions[posIdx++];
            float x = ctx.offsetX + (float) rawX * scaledBase / (float) ctx.scaleDen;
            float y = ctx.offsetY + (float) rawY * scaledBase / (float) ctx.scaleDen;

            if (x + (float) pad > (float) clipLeft && x - (float) pointSize < (float) clipRight) {
                FontFace activeFace;
                GlyphPath glyphPath;
                ObliqueSpec oblique;

                if (primaryFace.hasGlyph(charCode)) {
                    activeFace = primaryFace;
                    glyphPath = primaryFace.getGlyph(charCode, scaledBase);
                    oblique = primaryFace.getOblique();
                } else {
                    FontFallback fallback = primaryFace.getFallback(charCode);
                    activeFace = fallback.getFont();
                    charCode = fallback.getCharCode();
                    glyphPath = activeFace.getGlyph(charCode, scaledBase);
                    oblique = fallback.getOblique();
                }

                if (glyphPath != null) {
                    try {
                        AffineMatrix matrix2d = buildScaledMatrix(shape, pointSize, scaledBase, false);
                        GlyphPath transformedPath = (GlyphPath) glyphPath.clone();
                        matrix2d.translate(x, y, true);
                        // Fit the glyph into the advance width given by the document font
                        if (widths != null && charCode <= 255) {
                            float normalizedPointSize = ((float) pointSize) * 72.0f / scaledBase;
                            float glyphAdvance = activeFace.getAdvance(charCode, normalizedPointSize, scaledBase);
                            if (glyphAdvance > widths[i]) {
                                float scaleX = widths[i] / glyphAdvance;
                                matrix2d.scale(scaleX, 1.0, false);
                            } else if (widths[i] > glyphAdvance) {
                                matrix2d.translate((widths[i] - glyphAdvance) / 2.0f, 0.0, true);
                            }
                        }

                        applyObliqueSkew(matrix2d, oblique);
                        transformedPath.transform(matrix2d);
                        PathNode fillNode = null;
                        if (fill) {
                            fillNode = ctx.factory.createColorNode(fillColor);
                        }

                        printPage.setPaint(fillNode);
                        StrokeStyle strokeStyle = null;
                        if (stroke) {
                            strokeStyle = PrintDevice.createSolidStroke(strokeWidth, strokeColor);
                            applyStrokeStyle(shape, strokeStyle, ctx);
                        } else if (oblique != null) {
                            float obliqueStroke = oblique.getStrokeScale() * (float) pointSize;
                            if (obliqueStroke > 0.0f) {
                                strokeStyle = PrintDevice.createSolidStroke(obliqueStroke, fillColor);
                            }
                        }

                        printPage.setStroke(strokeStyle);
                        printPage.emitPath(transformedPath);
                    } catch (PageException pageException) {
                        throw pageException;
                    } catch (Exception exception) {
                        ApplicationLog.warn("Failed to draw system glyph");
                    }
                }
            }
        }
    }

    private static void drawType3Glyphs(PendingShape shape, ElementRecorder printPage, PrintRenderContext ctx, int[] matrix, int fillColor) {
        Type3Font fontStyle = (Type3Font) shape.style.source;
        synchronized (fontStyle.glyphTable) {
            GlyphStyle style = shape.style;
            int pointSize;
            if (matrix[3] != 0) {
                pointSize = (style.pointSize * matrix[3] + 5000) / 10000;
            } else {
                pointSize = (style.pointSize * matrix[1] + 5000) / 10000;
            }

            if (pointSize <= 0) {
                if (pointSize < 0) {
                    pointSize = -pointSize;
                } else {
                    pointSize = 1;
                }
            }

            fontStyle.prepare(shape.glyphs, shape.glyphCount, fillColor);
            int[] textMatrix = style.matrix;
            float scale = (float) pointSize / style.source.unitsPerEm;
            float a = ((float) textMatrix[0] * scale) / 100.0f;
            float b = ((float) textMatrix[1] * scale) / 100.0f;
            float c = ((float) textMatrix[2] * -scale) / 100.0f;
            float d = ((float) textMatrix[3] * -scale) / 100.0f;
            AffineMatrix fontMatrix = new AffineMatrix(a, c, b, d, 0.0, 0.0);
            AffineMatrix localMatrix = new AffineMatrix();
            int posIdx = 0;

            for (int i = 0; i < shape.glyphCount; i++) {
                char glyphCode = shape.glyphs[i];
                int rawX = shape.positions[posIdx++];
                int rawY = shape.positions[posIdx++];
                int x = ctx.offsetX + rawX * ctx.scaleNum / ctx.scaleDen;
                int y = ctx.offsetY + rawY * ctx.scaleNum / ctx.scaleDen;

                if (glyphCode < 256 && fontStyle.glyphTypes[glyphCode] == 2) {
                    Enumeration<CachedItem> drawables = fontStyle.glyphTable[glyphCode].drawables.elements();
                    while (drawables.hasMoreElements()) {
                        CachedItem cachedItem = drawables.nextElement();
                        if (cachedItem instanceof BitmapElement) {
                            BitmapElement bitmapElement = (BitmapElement) cachedItem;
                            ArgbBitmap bitmap = bitmapElement.imageData.getBitmap();
                            printPage.setStroke(null);
                            printPage.setPaint(ctx.factory.createColorNode(bitmapElement.color));
                            localMatrix.set(fontMatrix);
                            float sx = bitmapElement.scale[0] / bitmap.getWidth();
                            float sy = bitmapElement.scale[3] / bitmap.getHeight();
                            localMatrix.scale(sx / 100.0f, sy / 100.0f, false);
                            float tx = (float) x + ((float) bitmapElement.offsetX * scale * (float) textMatrix[0]) / 100.0f;
                            float ty = (float) y - ((float) bitmapElement.offsetY * scale * (float) textMatrix[3]) / 100.0f;
                            localMatrix.translate(tx, ty, true);
                            ImageData imageData = null;

                            try {
                                imageData = bitmap.encode();
                                ImageRenderer.drawImage(ctx, imageData, localMatrix, null);
                            } catch (PageException pageException) {
                                throw pageException;
                            } catch (Exception exception) {
                                ApplicationLog.warn("Failed to draw Type 3 bitmap glyph");
                            } finally {
                                if (imageData != null) {
                                    imageData.close();
                                }
                            }
                        } else if (cachedItem instanceof PathElement) {
                            PathElement pathElement = (PathElement) cachedItem;
                            if (pathElement.path != null) {
                                boolean fill;
                                if ((pathElement.flags & 1) != 0) {
                                    fill = true;
                                } else {
                                    fill = false;
                                }

                                boolean stroke;
                                if ((pathElement.flags & 2) != 0) {
                                    stroke = true;
                                } else {
                                    stroke = false;
                                }

                                PathNode paint;
                                StrokeStyle strokeStyle;
                                if (!stroke) {
                                    paint = ctx.factory.createColorNode(pathElement.color);
                                    strokeStyle = null;
                                } else {
                                    float strokeWidth = pathElement.lineWidth * scale;
                                    if (strokeWidth < 1.0f) {
                                        strokeWidth = 1.0f;
                                    }
                                    strokeStyle = PrintDevice.createSolidStroke(strokeWidth, pathElement.color);
                                    paint = fill ? ctx.factory.createColorNode(pathElement.color) : null;
                                }

                                printPage.setStroke(strokeStyle);
                                printPage.setPaint(paint);
                                localMatrix.set(fontMatrix);
                                GlyphPath transformedPath = (GlyphPath) pathElement.path.clone();
                                transformedPath.transform(localMatrix);
                                transformedPath.offset(x, y);
                                printPage.emitPath(transformedPath);
                            }
                        }
                    }
                }
            }
        }
    }
}
