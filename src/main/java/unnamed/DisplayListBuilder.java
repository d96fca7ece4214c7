package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public final class DisplayListBuilder extends PdfContentInterpreter {
    private Vector items;
    private int totalSize;
    private boolean dirty;
    private Vector pageItems;
    private PendingText pendingItem;
    private Vector pendingImages;
    private int lastFlags;
    private FontKey lastStyle;
    private int lastM0;
    private int lastM1;
    private int lastM2;
    private int lastM3;
    private int pageWidth;
    private int pageHeight;
    private int gridCellWidth;
    private int gridCellHeight;
    private DisplayListGraphicsState graphicsState;
    private int itemIndex;
    private Vector savedItems;
    private int countedItems;
    private PendingText pendingLine;
    private int lastAnchorX;
    private int lastAnchorY;
    private GroupState groupState;

    DisplayListBuilder(PageHost pageHost) {
        this.pageHost = pageHost;
    }

    public final void flushItems() {
        disposeAll(this.items);
        this.items = null;

        if (this.pageHost != null) {
            this.pageHost.onFlush(this.pageHost.getPageId());
        }
    }

    public final Vector getItems() {
        return this.items;
    }

    public final void discardItems() {
        this.items = null;
    }

    public final int getItemIndex() {
        return this.itemIndex;
    }

    public final int getTotalSize() {
        if (this.items == null) {
            this.totalSize = 0;
        } else if (this.countedItems != this.items.size()) {
            this.totalSize += sumSizes(this.countedItems, this.items.size() - 1);
            this.countedItems = this.items.size();
        }

        return this.totalSize;
    }

    private int sumSizes(int startIndex, int endIndex) {
        int total = 0;

        for (int i = startIndex; i <= endIndex; i++) {
            total += ((CachedItem) this.items.elementAt(i)).getSize();
        }

        return total;
    }

    public static void disposeAll(Vector itemsList) {
        if (itemsList != null) {
            disposeEach(itemsList);
            itemsList.clear();
        }
    }

    public final void discardSaved() {
        this.savedItems = null;
    }

    private static void disposeEach(Vector itemsList) {
        if (itemsList != null) {
            Enumeration enumeration = itemsList.elements();

            while (enumeration.hasMoreElements()) {
                CachedItem item = (CachedItem) enumeration.nextElement();
                item.dispose();
            }
        }
    }

    public final void close() {
        this.lastStyle = null;
        this.imageSource = null;
        this.pageHost = null;
    }

    final int getPageWidth() {
        return this.pageWidth;
    }

    final int getPageHeight() {
        return this.pageHeight;
    }

    @Override
    final void beginPage(int pageNumberValue, RenderState renderingState) {
        super.beginPage(pageNumberValue, renderingState);
        this.items = new Vector(250, 250);
        this.setPageItems(this.items);
        this.savedItems = new Vector();
        this.pendingLine = null;
        this.lastAnchorY = 0;
        this.lastAnchorX = 0;
        this.pageWidth = renderingState.getPageWidth();
        this.pageHeight = renderingState.getPageHeight();
        this.gridCellWidth = this.pageWidth / 100;
        this.gridCellHeight = this.pageHeight / 100;
        this.graphicsState = new DisplayListGraphicsState();
        this.graphicsState.clipRect = new Bounds(0, 0, this.pageWidth, this.pageHeight);
        this.itemIndex = 0;
        this.countedItems = 0;
        this.totalSize = 0;
        this.dirty = false;
    }

    @Override
    final void endPage() {
        this.flushPending();
    }

    final void initPattern(RenderState renderingState) {
        this.items = new Vector(5, 5);
        this.setPageItems(this.items);
        this.pendingLine = null;
        this.pageWidth = renderingState.getPageWidth();
        this.pageHeight = renderingState.getPageHeight();
        this.gridCellWidth = this.pageWidth / 100;
        this.gridCellHeight = this.pageHeight / 100;
        this.graphicsState = new DisplayListGraphicsState();
        this.graphicsState.clipRect = new Bounds(0, 0, this.pageWidth, this.pageHeight);
        this.dirty = false;
    }

    @Override
    final void beginText() {
    }

    @Override
    final void dump() {
    }

    @Override
    final boolean isPageActive() {
        return this.pageHost == null || !this.pageHost.isActive();
    }

    @Override
    final boolean supportsImages() {
        return true;
    }

    @Override
    final BitmapElement drawImage(RenderState renderState, Object unused, PdfStream imageStream, int widthPixels, int heightPixels, boolean interpolate, boolean moreConstraints, boolean topLevel) {
        int[] ctmArray = renderState.getCtm();
        DeviceTransform deviceTransform = computeDeviceRect(ctmArray);

        if (deviceTransform == null) {
            super.drawImage(renderState, unused, imageStream, widthPixels, heightPixels, interpolate, moreConstraints, topLevel);
            return null;
        } else {
            Bounds clipRect = this.clipToCurrent(deviceTransform.bounds);
            byte[] colorBytes = new byte[3];
            ColorValue fillColor = renderState.getFillColor();
            colorBytes[0] = (byte) (ColorUtil.toChannel(fillColor.red) & 255);
            colorBytes[1] = (byte) (ColorUtil.toChannel(fillColor.green) & 255);
            colorBytes[2] = (byte) (ColorUtil.toChannel(fillColor.blue) & 255);
            int[] rgbComponents = new int[]{colorBytes[0] & 255, colorBytes[1] & 255, colorBytes[2] & 255};

            if (canMergeImage(renderState) && this.pageItems != null && this.pageItems.size() > 0) {
                CachedItem lastEntry = (CachedItem) this.pageItems.lastElement();

                if (lastEntry instanceof BitmapElement) {
                    BitmapElement lastImageItem = (BitmapElement) lastEntry;
                    Dimensions lastDimensions = lastImageItem.getDimensions();

                    if (lastImageItem.imageData != null && (lastDimensions == null && lastImageItem.bounds.width == widthPixels && lastImageItem.bounds.height == heightPixels || lastDimensions != null && lastDimensions.equals(widthPixels, heightPixels)) && lastImageItem.bounds.matchesBounds(deviceTransform.bounds) && lastImageItem.imageData.matches(widthPixels, heightPixels, rgbComponents, interpolate, deviceTransform.mode) && lastImageItem.getClipPaths() == this.graphicsState.currentClipPaths()) {
                        if (clipRect != null) {
                            Bounds lastClipRect = lastImageItem.getClipRect();

                            if (lastClipRect != null) {
                                lastClipRect.intersect(clipRect);
                            }
                        }

                        lastImageItem.bounds.intersect(deviceTransform.bounds);
                        lastImageItem.flags |= 6;

                        if (lastDimensions == null) {
                            lastImageItem.updateSize(widthPixels, heightPixels);

                            if (!lastImageItem.imageData.isValid()) {
                                try {
                                    DecodedImage lastBitmap = lastImageItem.imageData.render(this.imageSource, widthPixels, heightPixels, 1, 1, 0, 0);
                                    lastImageItem.imageData.setBitmap(lastBitmap);

                                    if (lastBitmap == null) {
                                        lastImageItem.flags |= 1;
                                    }
                                } catch (Exception e) {
                                    // ignore
                                }
                            }
                        }

                        return null;
                    }
                }
            }

            PdfImage imageData = new PdfImage(imageStream, widthPixels, heightPixels, null, rgbComponents, true, interpolate, deviceTransform.mode, null, 0, 0);
            BitmapElement imageElement = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, imageData, ctmArray, clipRect, this.graphicsState.currentClipPaths(), null);

            if (this.pageHost != null && topLevel) {
                this.pageHost.addElement(imageElement, this.imageSource);
            }

            imageElement.setFillAlpha(renderState.getFillAlpha());
            imageElement.setBlendMode(renderState.getBlendMode());

            if (renderState.getFillFlag().isSet()) {
                imageElement.addFlag('\u0004');
            }

            if (topLevel) {
                this.addItem(imageElement);
            }

            return imageElement;
        }
    }

    @Override
    final BitmapElement drawImageFiltered(RenderState renderState, Object unused1, PdfStream imageStream, int widthPixels, int heightPixels, ImageFilter imageFilter, int[] colorComponents, boolean unused3, boolean topLevel) {
        BitmapElement element = null;
        int[] ctmArray = renderState.getCtm();
        DeviceTransform deviceTransform = computeDeviceRect(ctmArray);

        if (deviceTransform == null) {
            super.drawImageFiltered(renderState, unused1, imageStream, widthPixels, heightPixels, imageFilter, colorComponents, unused3, topLevel);
            element = null;
        } else {
            Bounds clipRect = this.clipToCurrent(deviceTransform.bounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PdfImage imageData = new PdfImage(imageStream, widthPixels, heightPixels, imageFilter, colorComponents, false, false, deviceTransform.mode, null, 0, 0);
                element = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, imageData, ctmArray, clipRect, this.graphicsState.currentClipPaths(), null);
                element.setFillAlpha(renderState.getFillAlpha());
                element.setBlendMode(renderState.getBlendMode());

                if (topLevel) {
                    if (element.needsRedraw()) {
                        this.dirty = true;
                    }

                    // Thin strips are queued so they can be merged into one bitmap
                    if (heightPixels <= 1 && element.bounds.height <= 10) {
                        if (this.pendingImages == null) {
                            this.pendingImages = new Vector();
                        }

                        this.pendingImages.addElement(element);

                        if (this.pendingImages.size() >= 250) {
                            this.flushImageBatch();
                            this.pendingImages = null;
                        }
                    } else {
                        if (this.pageHost != null) {
                            this.pageHost.addElement(element, this.imageSource);
                        }

                        this.addItem(element);
                    }
                }
            }
        }

        return element;
    }

    @Override
    final BitmapElement drawImageWithSource(ImageSource imageSource, RenderState renderState, Object unused1, PdfStream mainStream, int mainWidthPixels, int mainHeightPixels, ImageFilter mainFilter, PdfStream alphaStream, int alphaWidthPixels, int alphaHeightPixels, ImageFilter alphaFilter, boolean topLevel) {
        BitmapElement result = null;
        int[] ctmArray = renderState.getCtm();
        DeviceTransform deviceTransform = computeDeviceRect(ctmArray);

        if (deviceTransform == null) {
            super.drawImageFiltered(renderState, unused1, mainStream, mainWidthPixels, mainHeightPixels, mainFilter, null, false, topLevel);
            result = null;
        } else {
            Bounds clipRect = this.clipToCurrent(deviceTransform.bounds);
            PdfImage mainImageData = new PdfImage(mainStream, mainWidthPixels, mainHeightPixels, mainFilter, null, false, false, deviceTransform.mode, null, 0, 0);
            PdfImage alphaImageData = new PdfImage(alphaStream, alphaWidthPixels, alphaHeightPixels, alphaFilter, null, false, false, deviceTransform.mode, null, 0, 0);
            int imageWidth = mainImageData.getWidth();
            int imageHeight = mainImageData.getHeight();

            if (imageWidth * imageHeight < 100000 && mainImageData.getWidth() == alphaImageData.getWidth() && mainImageData.getHeight() == alphaImageData.getHeight()) {
                DecodedImage mainBitmap = mainImageData.render(imageSource, deviceTransform.bounds.width, deviceTransform.bounds.height, 1, 1, 0, 0);

                if (mainBitmap != null) {
                    DecodedImage alphaBitmap = alphaImageData.render(imageSource, deviceTransform.bounds.width, deviceTransform.bounds.height, 1, 1, 0, 0);

                    if (alphaBitmap != null) {
                        ArgbBitmap mainArgb = mainBitmap.getArgb();
                        ArgbBitmap alphaArgb = alphaBitmap.getArgb();
                        int[] mainBuffer = new int[imageWidth];
                        int[] alphaBuffer = new int[imageWidth];
                        ArgbBitmap combinedBitmap = ArgbBitmap.create(imageWidth, imageHeight);

                        for (int rowIndex = 0; rowIndex < imageHeight; rowIndex++) {
                            alphaArgb.getPixels(alphaBuffer, imageWidth, rowIndex, imageWidth, 1);
                            mainArgb.getPixels(mainBuffer, imageWidth, rowIndex, imageWidth, 1);

                            for (int colIndex = 0; colIndex < imageWidth; colIndex++) {
                                // The mask's green byte becomes the alpha unless it is fully opaque
                                int alphaValue = alphaBuffer[colIndex] & 0xff00;

                                if (alphaValue != 65280) {
                                    mainBuffer[colIndex] = alphaValue << 16 | mainBuffer[colIndex] & 16777215;
                                }
                            }

                            combinedBitmap.setPixels(mainBuffer, imageWidth, 0, rowIndex, imageWidth, 1);
                        }

                        mainImageData.setBitmap(new DecodedImage(combinedBitmap, imageWidth, imageHeight));
                        result = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, mainImageData, ctmArray, clipRect, this.graphicsState.currentClipPaths(), null);
                        alphaImageData.release();
                    }
                }
            } else {
                BitmapElement bitmapElem = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, alphaImageData, ctmArray, null, null, null);

                if (this.pageHost != null && topLevel) {
                    this.pageHost.addElement(bitmapElem, imageSource);
                }

                Vector alphaVec = new Vector();
                alphaVec.add(bitmapElem);
                result = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, mainImageData, ctmArray, clipRect, this.graphicsState.currentClipPaths(), alphaVec);

                if (this.pageHost != null && topLevel) {
                    this.pageHost.addElement(result, imageSource);
                }
            }

            if (result == null) {
                result = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, null, ctmArray, null, null, null);

                if (this.pageHost != null && topLevel) {
                    this.pageHost.addElement(result, imageSource);
                }

                super.drawImageFiltered(renderState, unused1, mainStream, mainWidthPixels, mainHeightPixels, mainFilter, null, false, topLevel);
            }

            result.setFillAlpha(renderState.getFillAlpha());
            result.setBlendMode(renderState.getBlendMode());

            if (topLevel) {
                this.dirty = true;
                this.addItem(result);
            }
        }

        return result;
    }

    @Override
    final BitmapElement drawSmaskImage(RenderState renderState, Object unused1, PdfStream mainStream, int mainWidthPixels, int mainHeightPixels, ImageFilter mainFilter, PdfStream smaskStream, int smaskWidth, int smaskHeight, boolean useInterpolation, boolean topLevel) {
        BitmapElement resultElement;
        int[] ctmArray = renderState.getCtm();
        DeviceTransform deviceTransform = computeDeviceRect(ctmArray);

        if (deviceTransform == null) {
            resultElement = null;
        } else {
            Bounds clipRect = this.clipToCurrent(deviceTransform.bounds);
            PdfImage imageData = new PdfImage(mainStream, mainWidthPixels, mainHeightPixels, mainFilter, null, false, useInterpolation, deviceTransform.mode, smaskStream, smaskWidth, smaskHeight);
            resultElement = new BitmapElement(deviceTransform.bounds, deviceTransform.originX, deviceTransform.originY, imageData, ctmArray, clipRect, this.graphicsState.currentClipPaths(), null);

            if (this.pageHost != null && topLevel) {
                this.pageHost.addElement(resultElement, this.imageSource);
            }

            resultElement.setFillAlpha(renderState.getFillAlpha());
            resultElement.setBlendMode(renderState.getBlendMode());

            if (topLevel) {
                this.addItem(resultElement);

                if (resultElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }

        return resultElement;
    }

    // Maps the image unit square through the CTM (fixed point, scale 100) to a device rectangle
    private static DeviceTransform computeDeviceRect(int[] ctmValues) {
        DeviceTransform rect;

        if (Math.abs(ctmValues[0] * ctmValues[3] - ctmValues[1] * ctmValues[2]) == 0) {
            PdfLog.log(-1, "Singular CTM in drawImage");
            rect = null;
        } else {
            boolean flipped;

            if (Math.abs(ctmValues[1]) > Math.abs(ctmValues[0])) {
                flipped = true;
            } else {
                flipped = false;
            }

            float invA;
            float invB;
            float invC;
            float invD;

            if (flipped) {
                invA = (float) (-ctmValues[1]);
                invB = (float) (-ctmValues[2] + (int) ((long) ctmValues[0] * (long) ctmValues[3] / (long) ctmValues[1]));
                invC = (float) (100 * ctmValues[3]) / invB;
                invD = (float) (-ctmValues[0] * 100 / ctmValues[1]);
            } else {
                invA = (float) ctmValues[0];
                invB = (float) (-ctmValues[3] + (int) ((long) ctmValues[1] * (long) ctmValues[2] / (long) ctmValues[0]));
                invC = (float) (-ctmValues[2] * 100) / invB;
                invD = (float) (100 * ctmValues[1] / ctmValues[0]);
            }

            float transX = (float) (ctmValues[2] + ctmValues[4]) / 100.0F;
            float transY = (float) (ctmValues[3] + ctmValues[5]) / 100.0F;
            float scaledInvA = (Math.abs(invA) + 100.0F - 1.0F) / 100.0F;
            float signA = (float) (invA < 0.0F ? -1 : 1);
            float scaledInvB = (Math.abs(invB) + 100.0F - 1.0F) / 100.0F;
            float signB = (float) (invB < 0.0F ? -1 : 1);

            float corner1X = signA * (scaledInvA - 1.0F);
            float corner2X = invD * (signA * (scaledInvA - 1.0F)) / 100.0F;
            float corner3X = invC * signB * (scaledInvB - 1.0F) / 100.0F;
            float corner4X = (scaledInvB - 1.0F) * signB + invD * (invC * signB * (scaledInvB - 1.0F) / 100.0F) / 100.0F;
            float corner5X = signA * (scaledInvA - 1.0F) + invC * signB * (scaledInvB - 1.0F) / 100.0F;
            float corner6X = (scaledInvB - 1.0F) * signB + invD * (signA * (scaledInvA - 1.0F) + invC * signB * (scaledInvB - 1.0F) / 100.0F) / 100.0F;

            float dx1;
            float dy1;
            float dx2;
            float dy2;
            float dx3;
            float dy3;
            float dx4;
            float dy4;

            if (flipped) {
                dx1 = transX + 0.0F;
                dy1 = transY - 0.0F;
                dx2 = transX + corner2X;
                dy2 = transY - corner1X;
                dx3 = transX + corner4X;
                dy3 = transY - corner3X;
                dx4 = transX + corner6X;
                dy4 = transY - corner5X;
            } else {
                dx1 = transX + 0.0F;
                dy1 = transY + 0.0F;
                dx2 = transX + corner1X;
                dy2 = transY + corner2X;
                dx3 = transX + corner3X;
                dy3 = transY + corner4X;
                dx4 = transX + corner5X;
                dy4 = transY + corner6X;
            }

            float minX = dx1 < dx2 ? (dx1 < dx3 ? (dx1 < dx4 ? dx1 : dx4) : (dx3 < dx4 ? dx3 : dx4)) : (dx2 < dx3 ? (dx2 < dx4 ? dx2 : dx4) : (dx3 < dx4 ? dx3 : dx4));
            float maxX = dx1 > dx2 ? (dx1 > dx3 ? (dx1 > dx4 ? dx1 : dx4) : (dx3 > dx4 ? dx3 : dx4)) : (dx2 > dx3 ? (dx2 > dx4 ? dx2 : dx4) : (dx3 > dx4 ? dx3 : dx4));
            float minY = dy1 < dy2 ? (dy1 < dy3 ? (dy1 < dy4 ? dy1 : dy4) : (dy3 < dy4 ? dy3 : dy4)) : (dy2 < dy3 ? (dy2 < dy4 ? dy2 : dy4) : (dy3 < dy4 ? dy3 : dy4));
            float maxY = dy1 > dy2 ? (dy1 > dy3 ? (dy1 > dy4 ? dy1 : dy4) : (dy3 > dy4 ? dy3 : dy4)) : (dy2 > dy3 ? (dy2 > dy4 ? dy2 : dy4) : (dy3 > dy4 ? dy3 : dy4));
            float finalMinX = (float) Math.ceil(minX);
            float finalMinY = (float) Math.ceil(minY);
            float finalMaxX = (float) Math.floor(maxX);
            float finalMaxY = (float) Math.floor(maxY);
            float widthValue = finalMaxX - finalMinX + 1.0F;

            if (widthValue < 1.0F) {
                widthValue = 1.0F;
            }

            float heightValue = finalMaxY - finalMinY + 1.0F;

            if (heightValue < 1.0F) {
                heightValue = 1.0F;
            }

            if (scaledInvA <= 0.0F || scaledInvB <= 0.0F) {
                rect = null;
            } else {
                int transformMode;

                if (ctmValues[0] == 0 && ctmValues[3] == 0) {
                    if (ctmValues[1] > 0 && ctmValues[2] > 0) {
                        transformMode = 1;
                    } else if (ctmValues[1] < 0 && ctmValues[2] < 0) {
                        transformMode = 2;
                    } else {
                        transformMode = 5;
                    }
                } else if (ctmValues[1] == 0 && ctmValues[2] == 0) {
                    if (ctmValues[0] > 0 && ctmValues[3] > 0) {
                        transformMode = 3;
                    } else if (ctmValues[0] < 0 && ctmValues[3] < 0) {
                        transformMode = 4;
                    } else {
                        transformMode = 5;
                    }
                } else {
                    transformMode = 5;
                }

                rect = new DeviceTransform((int) finalMinX, (int) finalMinY, (int) widthValue, (int) heightValue, dx1, dy1, transformMode);
            }
        }

        return rect;
    }

    @Override
    final void fillPath(RenderState renderState) {
        float[] pathDistances = renderState.getPathPoints();
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(pathDistances);

        if (glyphPath != null) {
            glyphPath.setFillRule((byte) 1);
            Bounds pathBounds = pathContext.getPathBounds(pathDistances, 0.0F);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PathElement pathElement = new PathElement(pathBounds, packColor(renderState.getFillColor()), 1.0F, glyphPath, 5, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), this.graphicsState.groupStateItems);
                pathElement.setFillAlpha(renderState.getFillAlpha());
                pathElement.setBlendMode(renderState.getBlendMode());
                pathElement.setSoftMask(renderState.getSoftMaskParam());

                if (renderState.getFillFlag().isSet()) {
                    pathElement.addFlag('\u0004');
                }

                this.addItem(pathElement);

                if (pathElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }
    }

    @Override
    final void fillPathWithMode(RenderState renderState, boolean evenOddFlag) {
        float[] pathDistances = renderState.getPathPoints();
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(pathDistances);

        if (glyphPath != null) {
            glyphPath.setFillRule((byte) 0);
            Bounds pathBounds = pathContext.getPathBounds(pathDistances, 0.0F);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PathElement pathElement = new PathElement(pathBounds, packColor(renderState.getFillColor()), 1.0F, glyphPath, 1, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), this.graphicsState.groupStateItems);
                pathElement.setFillAlpha(renderState.getFillAlpha());
                pathElement.setBlendMode(renderState.getBlendMode());
                pathElement.setSoftMask(renderState.getSoftMaskParam());

                if (!evenOddFlag) {
                    pathElement.markNoFill();
                }

                if (renderState.getFillFlag().isSet()) {
                    pathElement.addFlag('\u0004');
                }

                this.addItem(pathElement);

                if (pathElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }
    }

    final void drawPatternFill(RenderState renderState, PatternNode patternNode, boolean useEvenOdd) {
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(renderState.getPathPoints());

        if (glyphPath != null) {
            int mode;

            if (useEvenOdd) {
                glyphPath.setFillRule((byte) 1);
                mode = 5;
            } else {
                glyphPath.setFillRule((byte) 0);
                mode = 1;
            }

            Bounds pathBounds = pathContext.getPathBounds(renderState.getPathPoints(), 0.0F);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PathElement pathElement = new PathElement(pathBounds, packColor(renderState.getFillColor()), 1.0F, glyphPath, mode, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), this.graphicsState.groupStateItems);
                pathElement.setFillAlpha(renderState.getFillAlpha());
                pathElement.setBlendMode(renderState.getBlendMode());
                pathElement.markNoFill();

                if (renderState.getFillFlag().isSet()) {
                    pathElement.addFlag('\u0004');
                }

                pathElement.setGroup(patternNode);
                this.addItem(pathElement);

                if (pathElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }
    }

    @Override
    final void strokePath(RenderState renderState) {
        this.strokePathWithColor(renderState, renderState.getStrokeColor());
    }

    @Override
    final void strokePathWithColor(RenderState renderState, ColorValue colorValue) {
        float[] pathDistances = renderState.getPathPoints();
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(pathDistances);

        if (glyphPath != null) {
            float lineWidth = renderState.getLineWidth();
            Bounds pathBounds = pathContext.getPathBounds(pathDistances, lineWidth);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                // A zero-length line with line cap 1 is drawn as a filled dot
                if (renderState.getLineCap() == 1 && pathContext.rect.getRight() == pathContext.rect.getLeft() && pathContext.rect.getTop() == pathContext.rect.getBottom()) {
                    glyphPath.reset();
                    float halfWidth = lineWidth / 2.0F;
                    glyphPath.moveTo(pathContext.rect.getLeft() - halfWidth, pathContext.rect.getTop());
                    glyphPath.arcTo(halfWidth, halfWidth, 0.0F, true, true, pathContext.rect.getLeft() + halfWidth, pathContext.rect.getTop());
                    glyphPath.arcTo(halfWidth, halfWidth, 0.0F, true, true, pathContext.rect.getLeft() - halfWidth, pathContext.rect.getTop());
                    glyphPath.close();
                    PathElement pathElement = new PathElement(pathBounds, packColor(colorValue), 0.0F, glyphPath, 1, 1, clipRect, this.graphicsState.currentClipPaths(), null);
                    pathElement.setFillAlpha(renderState.getFillAlpha());
                    pathElement.setBlendMode(renderState.getBlendMode());
                    pathElement.setSoftMask(renderState.getSoftMaskParam());

                    if (renderState.getStrokeFlag().isSet()) {
                        pathElement.addFlag('\b');
                    }

                    this.addItem(pathElement);

                    if (pathElement.needsRedraw()) {
                        this.dirty = true;
                    }
                } else {
                    PathElement pathElement = new PathElement(pathBounds, packColor(colorValue), lineWidth, glyphPath, 2, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), null);
                    pathElement.setStrokeAlpha(renderState.getStrokeAlpha());
                    pathElement.setBlendMode(renderState.getBlendMode());
                    pathElement.setSoftMask(renderState.getSoftMaskParam());

                    if (renderState.getDashArray() != null) {
                        float[] dashPattern = renderState.getDashArray();
                        float[] scaledDash = new float[dashPattern.length];

                        for (int k = 0; k < dashPattern.length; k++) {
                            scaledDash[k] = renderState.scaleLength(dashPattern[k]);
                        }

                        pathElement.setDash(scaledDash, renderState.scaleLength(renderState.getDashPhase()));
                    }

                    if (renderState.getLineCap() != 0) {
                        pathElement.setLineCap(renderState.getLineCap());
                    }

                    if (renderState.getLineJoin() != 0) {
                        pathElement.setLineJoin(renderState.getLineJoin());
                    }

                    if (renderState.getStrokeFlag().isSet()) {
                        pathElement.addFlag('\b');
                    }

                    this.addItem(pathElement);

                    if (pathElement.needsRedraw()) {
                        this.dirty = true;
                    }
                }
            }
        }
    }

    @Override
    final void fillAndStrokePath(RenderState renderState) {
        float[] pathDistances = renderState.getPathPoints();
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(pathDistances);

        if (glyphPath != null) {
            glyphPath.setFillRule((byte) 0);
            float lineWidth = renderState.getLineWidth();
            Bounds pathBounds = pathContext.getPathBounds(pathDistances, lineWidth);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PathElement pathElement = new PathElement(pathBounds, packColor(renderState.getFillColor()), lineWidth, glyphPath, 3, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), this.graphicsState.groupStateItems);
                pathElement.setFillAlpha(renderState.getFillAlpha());
                pathElement.setStrokeAlpha(renderState.getStrokeAlpha());
                pathElement.setBlendMode(renderState.getBlendMode());
                pathElement.setSoftMask(renderState.getSoftMaskParam());

                if (renderState.getDashArray() != null) {
                    float[] dashPattern = renderState.getDashArray();
                    float[] scaledDash = new float[dashPattern.length];

                    for (int index = 0; index < dashPattern.length; index++) {
                        scaledDash[index] = renderState.scaleLength(dashPattern[index]);
                    }

                    pathElement.setDash(scaledDash, renderState.scaleLength(renderState.getDashPhase()));
                }

                if (renderState.getLineCap() != 0) {
                    pathElement.setLineCap(renderState.getLineCap());
                }

                if (renderState.getLineJoin() != 0) {
                    pathElement.setLineJoin(renderState.getLineJoin());
                }

                if (renderState.getFillFlag().isSet()) {
                    pathElement.addFlag('\u0004');
                }

                if (renderState.getStrokeFlag().isSet()) {
                    pathElement.addFlag('\b');
                }

                this.addItem(pathElement);

                if (pathElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }
    }

    @Override
    final void fillStrokeAlt(RenderState renderState) {
        float[] pathDistances = renderState.getPathPoints();
        PathContext pathContext = renderState.getPathContext();
        GlyphPath glyphPath = pathContext.createPath(pathDistances);

        if (glyphPath != null) {
            glyphPath.setFillRule((byte) 1);
            float lineWidth = renderState.getLineWidth();
            Bounds pathBounds = pathContext.getPathBounds(pathDistances, lineWidth);
            Bounds clipRect = this.clipToCurrent(pathBounds);

            if (clipRect == null || clipRect.width > 0 && clipRect.height > 0) {
                PathElement pathElement = new PathElement(pathBounds, packColor(renderState.getFillColor()), lineWidth, glyphPath, 7, pathContext.getPathFlag(), clipRect, this.graphicsState.currentClipPaths(), this.graphicsState.groupStateItems);
                pathElement.setFillAlpha(renderState.getFillAlpha());
                pathElement.setStrokeAlpha(renderState.getStrokeAlpha());
                pathElement.setBlendMode(renderState.getBlendMode());
                pathElement.setSoftMask(renderState.getSoftMaskParam());

                if (renderState.getDashArray() != null) {
                    float[] dashPattern = renderState.getDashArray();
                    float[] scaledDash = new float[dashPattern.length];

                    for (int index = 0; index < dashPattern.length; index++) {
                        scaledDash[index] = renderState.scaleLength(dashPattern[index]);
                    }

                    pathElement.setDash(scaledDash, renderState.scaleLength(renderState.getDashPhase()));
                }

                if (renderState.getLineCap() != 0) {
                    pathElement.setLineCap(renderState.getLineCap());
                }

                if (renderState.getLineJoin() != 0) {
                    pathElement.setLineJoin(renderState.getLineJoin());
                }

                this.addItem(pathElement);

                if (pathElement.needsRedraw()) {
                    this.dirty = true;
                }
            }
        }
    }

    @Override
    final void addClosedPath(RenderState renderState) {
        PathContext pathContext = renderState.getPathContext();
        pathContext.setPathArgs(renderState.getPathPoints());

        if (pathContext.isRect()) {
            Bounds rectBounds = pathContext.getPathBounds(renderState.getPathPoints(), 0.0F);
            this.graphicsState.clipRect.intersect(rectBounds);
        } else if (pathContext.isClosed()) {
            GlyphPath glyphPath = new GlyphPath(pathContext.getPathData());
            this.graphicsState.addPath(glyphPath, (short) 1);
        }
    }

    @Override
    final void addClosedPathEo(RenderState renderState) {
        PathContext pathContext = renderState.getPathContext();
        pathContext.setPathArgs(renderState.getPathPoints());

        if (pathContext.isRect()) {
            Bounds rectBounds = pathContext.getPathBounds(renderState.getPathPoints(), 0.0F);
            this.graphicsState.clipRect.intersect(rectBounds);
        } else if (pathContext.isClosed()) {
            GlyphPath glyphPath = new GlyphPath(pathContext.getPathData());
            this.graphicsState.addPath(glyphPath, (short) 5);
        }
    }

    @Override
    final void addOpenPath(RenderState renderState) {
        PathContext pathContext = renderState.getPathContext();
        pathContext.setPathArgs(renderState.getPathPoints());
        GlyphPath glyphPath = new GlyphPath(pathContext.getPathData());
        this.graphicsState.addPath(glyphPath, (short) 2);
    }

    @Override
    final void resetPendingLine() {
        this.pendingLine = null;
    }

    @Override
    final void finishPendingLine(RenderState renderState) {
        if (this.pendingLine != null) {
            float[] pathDistances = renderState.getPathPoints();
            float textScaleX = renderState.getTextScaleX();
            float textScaleY = renderState.getTextScaleY();
            int x = (int) (pathDistances[0] * textScaleX + pathDistances[2] * textScaleY + pathDistances[4]);
            int y = (int) (pathDistances[1] * textScaleX + pathDistances[3] * textScaleY + pathDistances[5]);
            this.pendingLine.moveTo(x, y);
            Bounds clipRect = this.clipToCurrent(this.pendingLine.bounds);

            if (clipRect != null) {
                if (clipRect.width != 0 && clipRect.height != 0) {
                    Bounds pendingClip = this.currentClip();
                    this.pendingLine.setClipBounds(pendingClip);
                } else {
                    this.clearPending();
                }
            }

            GlyphPath[] clipPaths = this.graphicsState.currentClipPaths();

            if (clipPaths != null) {
                this.pendingLine.setClipPaths(clipPaths);
            }

            this.pendingLine = null;
        }
    }

    @Override
    final void drawGlyph(RenderState renderState, float textWidth, float textHeight, float advanceX, float advanceY, float originX, float originY, char glyphCode, char unicodeChar) {
        int renderMode = renderState.getRenderMode();
        float dx = textWidth - originX;
        float dy = textHeight - originY;
        float[] matrix = renderState.getPathPoints();
        int absX = (int) (matrix[0] * dx + matrix[2] * dy + matrix[4]);
        int absY = (int) (matrix[1] * dx + matrix[3] * dy + matrix[5]);
        int deviceAdvanceX = (int) (matrix[0] * advanceX + matrix[2] * advanceY);
        int deviceAdvanceY = (int) (matrix[1] * advanceX + matrix[3] * advanceY);

        if (this.pendingLine == null) {
            int color = packColor(renderState.getFillColor());
            FontSource font = renderState.getFont();
            float fontSize = renderState.getFontScale();
            int unscaledFontSize = renderState.getFontSizeDivisor();

            if (unscaledFontSize <= 0) {
                unscaledFontSize = 1;
            }

            int[] fontMatrix = renderState.getFontMatrixInts();
            int scaledM0 = fontMatrix[0] * 100 / unscaledFontSize;
            int scaledM1 = fontMatrix[1] * 100 / unscaledFontSize;
            int scaledM2 = -fontMatrix[2] * 100 / unscaledFontSize;
            int scaledM3 = -fontMatrix[3] * 100 / unscaledFontSize;
            int rotation = computeRotation(scaledM0, scaledM1, scaledM2, scaledM3);
            int rotationCheck;

            if (deviceAdvanceX > 0) {
                if (deviceAdvanceY == 0) {
                    rotationCheck = 0;
                } else if (deviceAdvanceY > 0) {
                    rotationCheck = 315;
                } else {
                    rotationCheck = 45;
                }
            } else if (deviceAdvanceX == 0) {
                if (deviceAdvanceY > 0) {
                    rotationCheck = 90;
                } else if (deviceAdvanceY < 0) {
                    rotationCheck = 270;
                } else {
                    rotationCheck = 0;
                }
            } else if (deviceAdvanceY == 0) {
                rotationCheck = 180;
            } else if (deviceAdvanceY > 0) {
                rotationCheck = 225;
            } else {
                rotationCheck = 135;
            }

            PendingText candidate = this.getPendingItem();

            // Continue the previous text run when style and direction match and the glyph follows on
            if (candidate != null && font.getKey().matches(this.lastStyle) && unscaledFontSize == candidate.getFontSizeDivisor() && rotation == candidate.style.rotation && rotationCheck == candidate.angle && scaledM0 == this.lastM0 && scaledM1 == this.lastM1 && scaledM2 == this.lastM2 && scaledM3 == this.lastM3 && renderMode == this.lastFlags && color == candidate.getColor() && candidate.getClipRect() == null && candidate.getClipPaths() == null) {
                if (rotationCheck >= 90 && rotationCheck <= 270) {
                    if (rotationCheck == 90) {
                        if (absY > this.lastAnchorY && absX == this.lastAnchorX && (this.graphicsState.clipRect == null || this.graphicsState.clipRect.contains(candidate.bounds))) {
                            this.pendingLine = candidate;
                            this.lastAnchorY = absY;
                        }
                    } else if (rotationCheck == 270) {
                        if (absY < this.lastAnchorY && absX == this.lastAnchorX && (this.graphicsState.clipRect == null || this.graphicsState.clipRect.contains(candidate.bounds))) {
                            this.pendingLine = candidate;
                            this.lastAnchorY = absY;
                        }
                    } else if (absX < this.lastAnchorY && absY == this.lastAnchorX && (this.graphicsState.clipRect == null || this.graphicsState.clipRect.contains(candidate.bounds))) {
                        this.pendingLine = candidate;
                        this.lastAnchorY = absX;
                    }
                } else if (absX > this.lastAnchorY && absY == this.lastAnchorX && (this.graphicsState.clipRect == null || this.graphicsState.clipRect.contains(candidate.bounds))) {
                    this.pendingLine = candidate;
                    this.lastAnchorY = absX;
                }
            } else if (rotationCheck == 90 && candidate != null && candidate.cap == '\u0001' && unicodeChar == '\u00a0') {
                return;
            }

            if (this.pendingLine == null) {
                int topBound = (int) Math.max(font.getTopBound(), font.bbox[3]);
                int bottomBound = (int) Math.min(font.getBottomBound(), font.bbox[1]);

                if (topBound < 500 && font.fontSize < 500.0F && font.fontSize > 100.0F) {
                    topBound = (int) (topBound * 1000 / font.fontSize);
                    bottomBound = (int) (bottomBound * 1000 / font.fontSize);
                }

                float[] textMatrix = renderState.getFontMatrix();
                float topPixels = topBound * fontSize / 1000.0F;
                float topTransformedX = textMatrix[2] * topPixels;
                float topTransformedY = textMatrix[3] * topPixels;
                float bottomPixels = bottomBound * fontSize / 1000.0F;
                float bottomTransformedX = textMatrix[2] * bottomPixels;
                float bottomTransformedY = textMatrix[3] * bottomPixels;

                int topX = (int) (matrix[0] * (dx + topTransformedX) + matrix[2] * (dy + topTransformedY) + matrix[4]);
                int topY = (int) (matrix[1] * (dx + topTransformedX) + matrix[3] * (dy + topTransformedY) + matrix[5]);
                int bottomX = (int) (matrix[0] * (dx + bottomTransformedX) + matrix[2] * (dy + bottomTransformedY) + matrix[4]);
                int bottomY = (int) (matrix[1] * (dx + bottomTransformedX) + matrix[3] * (dy + bottomTransformedY) + matrix[5]);
                int minX = Math.min(topX, bottomX);
                int minY = Math.min(topY, bottomY);
                int spanX = Math.abs(topX - bottomX);
                int spanY = Math.abs(topY - bottomY);
                Bounds glyphBounds = new Bounds(minX, minY, spanX, spanY);

                if (renderMode == 0) {
                    this.pendingLine = new PendingText(glyphBounds, color, true, false, 0, 0.0F, unscaledFontSize, scaledM0, scaledM1, scaledM2, scaledM3, rotation, (char) rotationCheck, font, this.pageHost);

                    if (renderState.getFillFlag().isSet()) {
                        this.pendingLine.addFlag('\u0004');
                    }

                    if (renderState.getFillAlpha() < 1.0) {
                        this.pendingLine.setFillAlpha(renderState.getFillAlpha());
                    }
                } else {
                    int renderModeBits = renderMode & 3;
                    boolean fillFlag = renderModeBits == 0 || renderModeBits == 2;
                    boolean strokeFlag = renderModeBits == 1 || renderModeBits == 2;
                    int fillColor = color;
                    int strokeColor = packColor(renderState.getStrokeColor());

                    if ((renderMode & 4) != 0) {
                        fillFlag = true;
                        fillColor = 8355711;
                        strokeColor = 8355711;
                    }

                    this.pendingLine = new PendingText(glyphBounds, fillColor, fillFlag, strokeFlag, strokeColor, renderState.getLineWidth(), unscaledFontSize, scaledM0, scaledM1, scaledM2, scaledM3, rotation, (char) rotationCheck, font, this.pageHost);

                    if ((renderMode & 4) != 0) {
                        this.pendingLine.addFlag('\u0002');
                    }

                    if (renderState.getFillFlag().isSet()) {
                        this.pendingLine.addFlag('\u0004');
                    }

                    if (renderState.getStrokeFlag().isSet()) {
                        this.pendingLine.addFlag('\b');
                    }

                    if (fillFlag && renderState.getFillAlpha() < 1.0) {
                        this.pendingLine.setFillAlpha(renderState.getFillAlpha());
                    }

                    if (strokeFlag && renderState.getStrokeAlpha() < 1.0) {
                        this.pendingLine.setStrokeAlpha(renderState.getStrokeAlpha());
                    }
                }

                this.addItem(this.pendingLine);

                if (this.pendingLine.needsRedraw()) {
                    this.dirty = true;
                }

                this.lastStyle = font.getKey();
                this.lastM0 = scaledM0;
                this.lastM1 = scaledM1;
                this.lastM2 = scaledM2;
                this.lastM3 = scaledM3;
                this.lastFlags = renderMode;

                if (rotation != 0 && rotation != 180) {
                    this.lastAnchorX = absX;
                    this.lastAnchorY = absY;
                } else {
                    this.lastAnchorX = absY;
                    this.lastAnchorY = absX;
                }
            }
        }

        this.pendingLine.appendGlyph(unicodeChar, glyphCode, absX, absY);
    }

    @Override
    final void drawGlyphWithMatrix(RenderState renderState, float textWidth, float textHeight, float advanceX, float advanceY, char glyphCode, char unicodeChar, float[] matrix) {
        if (renderState.getRenderMode() != 3) {
            PointValue point1 = renderState.transformPoint(textWidth, textHeight);
            PointValue point2 = renderState.transformPointOffset(advanceX, advanceY);

            if (this.pendingLine == null) {
                int color;

                if ((renderState.getRenderMode() & 3) == 1) {
                    color = packColor(renderState.getStrokeColor());
                } else {
                    color = packColor(renderState.getFillColor());
                }

                FontSource font = renderState.getFont();
                float fontHeight = font.bbox[3] - font.bbox[1];
                int fontSize;
                int m0;
                int m1;
                int m2;
                int m3;

                if (Math.abs(matrix[3]) > Math.abs(matrix[2])) {
                    fontSize = Math.max((int) (Math.abs(fontHeight * matrix[3]) + 0.5D), 1);
                    m0 = (int) (100.0F * matrix[0] / Math.abs(matrix[3]));
                    m1 = (int) (100.0F * matrix[1] / Math.abs(matrix[3]));
                    m2 = (int) (100.0F * matrix[2] / matrix[3]);
                    m3 = matrix[3] < 0.0F ? 100 : -100;
                } else {
                    fontSize = Math.max((int) (Math.abs(fontHeight * matrix[2]) + 0.5D), 1);
                    m0 = (int) (100.0F * matrix[0] / Math.abs(matrix[2]));
                    m1 = (int) (100.0F * matrix[1] / Math.abs(matrix[2]));
                    m2 = matrix[2] < 0.0F ? 100 : -100;
                    m3 = (int) (100.0F * matrix[3] / matrix[2]);
                }

                int rotation = computeRotation(m0, m1, m2, m3);
                int rotationCheck;

                if (point2.x > 0) {
                    if (point2.y == 0) {
                        rotationCheck = 0;
                    } else if (point2.y > 0) {
                        rotationCheck = 315;
                    } else {
                        rotationCheck = 45;
                    }
                } else if (point2.x == 0) {
                    if (point2.y > 0) {
                        rotationCheck = 90;
                    } else if (point2.y < 0) {
                        rotationCheck = 270;
                    } else {
                        rotationCheck = 0;
                    }
                } else if (point2.y == 0) {
                    rotationCheck = 180;
                } else if (point2.y > 0) {
                    rotationCheck = 225;
                } else {
                    rotationCheck = 135;
                }

                PendingText candidate = this.getPendingItem();

                if (candidate != null && font.getKey().matches(this.lastStyle) && fontSize == candidate.getFontSizeDivisor() && rotation == candidate.style.rotation && rotationCheck == candidate.angle && m0 == this.lastM0 && m1 == this.lastM1 && m2 == this.lastM2 && m3 == this.lastM3 && color == candidate.getColor() && candidate.getClipRect() == null && candidate.getClipPaths() == null && point1.x > this.lastAnchorY && point1.y == this.lastAnchorX) {
                    this.pendingLine = candidate;
                    this.lastAnchorY = point1.x;
                }

                if (this.pendingLine == null) {
                    Bounds glyphBounds = new Bounds(point1.x - fontSize, point1.y - fontSize, fontSize * 2, fontSize * 2);
                    this.pendingLine = new PendingText(glyphBounds, color, true, false, 0, 0.0F, fontSize, m0, m1, m2, m3, rotation, (char) rotationCheck, font, this.pageHost);
                    this.pendingLine.setFillAlpha(renderState.getFillAlpha());
                    this.pendingLine.setStrokeAlpha(renderState.getStrokeAlpha());
                    this.addItem(this.pendingLine);

                    if (this.pendingLine.needsRedraw()) {
                        this.dirty = true;
                    }

                    this.lastStyle = font.getKey();
                    this.lastM0 = m0;
                    this.lastM1 = m1;
                    this.lastM2 = m2;
                    this.lastM3 = m3;
                    this.lastAnchorX = point1.y;
                    this.lastAnchorY = point1.x;
                }
            }

            this.pendingLine.appendGlyph(unicodeChar, glyphCode, point1.x, point1.y);
        }
    }

    @Override
    final void drawGlyphRun(RenderState renderState, char[] charSequence, char[] sourceCodes, float[] positions, float baseline, int arraySize) {
        PointValue anchorPoint = renderState.transformPoint(positions[0], baseline);
        int textColor;
        int fillFlag;
        int strokeFlag;

        if ((renderState.getRenderMode() & 3) == 1) {
            textColor = packColor(renderState.getStrokeColor());
            fillFlag = 0;
            strokeFlag = 1;
        } else {
            textColor = packColor(renderState.getFillColor());
            fillFlag = 1;
            strokeFlag = 0;
        }

        FontSource font = renderState.getFont();
        float scaledFontSize = renderState.getFontScale();
        int rawFontSize = renderState.getFontSizeDivisor();

        if (rawFontSize <= 0) {
            rawFontSize = 1;
        }

        int[] fontMatrix = renderState.getFontMatrixInts();
        int m0 = fontMatrix[0] * 100 / rawFontSize;
        int m1 = fontMatrix[1] * 100 / rawFontSize;
        int m2 = -fontMatrix[2] * 100 / rawFontSize;
        int m3 = -fontMatrix[3] * 100 / rawFontSize;
        int rotation = computeRotation(m0, m1, m2, m3);
        float fontTop = font.getTopBound();
        float fontBottom = font.getBottomBound();

        if (fontTop < 500.0F && font.fontSize < 500.0F && font.fontSize > 100.0F) {
            fontTop = fontTop * 1000.0F / font.fontSize;
            fontBottom = fontBottom * 1000.0F / font.fontSize;
        }

        float deviceTop = renderState.toDeviceX(fontTop * scaledFontSize / 1000.0F);
        float deviceBottom = renderState.toDeviceX(fontBottom * scaledFontSize / 1000.0F);
        PointValue topPoint;
        PointValue bottomPoint;

        if (rotation == 0) {
            topPoint = renderState.transformPoint(positions[0], baseline + deviceTop);
            bottomPoint = renderState.transformPoint(positions[arraySize], baseline + deviceBottom);
        } else {
            topPoint = renderState.transformPoint(positions[arraySize], baseline + deviceBottom);
            bottomPoint = renderState.transformPoint(positions[0], baseline + deviceTop);
        }

        if (topPoint.x >= bottomPoint.x) {
            float minX = positions[0];
            float maxX = positions[0];

            for (int i = 1; i <= arraySize; i++) {
                if (positions[i] < minX) {
                    minX = positions[i];
                }

                if (positions[i] > maxX) {
                    maxX = positions[i];
                }
            }

            topPoint.x = renderState.transformPoint(minX, baseline).x;
            bottomPoint.x = renderState.transformPoint(maxX + rawFontSize, baseline).x;
        }

        Bounds glyphBounds = new Bounds(topPoint.x, topPoint.y, bottomPoint.x - topPoint.x + 1, bottomPoint.y - topPoint.y + 1);
        this.pendingLine = new PendingText(glyphBounds, textColor, true, false, 0, 0.0F, rawFontSize, m0, m1, m2, m3, rotation, '\u0000', font, this.pageHost);

        if (fillFlag != 0) {
            this.pendingLine.setFillAlpha(renderState.getFillAlpha());
        }

        if (strokeFlag != 0) {
            this.pendingLine.setStrokeAlpha(renderState.getStrokeAlpha());
        }

        this.addItem(this.pendingLine);

        if (this.pendingLine.needsRedraw()) {
            this.dirty = true;
        }

        int[] codeBuffer = new int[arraySize * 2];
        int scaledBaseline = renderState.toIntY(baseline);
        int bufferIndex = 0;

        for (int k = 0; k < arraySize; k++) {
            codeBuffer[bufferIndex++] = renderState.toIntX(positions[k]);
            codeBuffer[bufferIndex++] = scaledBaseline;
        }

        this.pendingLine.appendGlyphRun(charSequence, sourceCodes, codeBuffer, arraySize);
        this.lastStyle = font.getKey();
        this.lastM0 = m0;
        this.lastM1 = m1;
        this.lastM2 = m2;
        this.lastM3 = m3;
        this.lastAnchorX = anchorPoint.y;
        this.lastAnchorY = bottomPoint.x;
    }

    private static int computeRotation(int m0, int m1, int m2, int m3) {
        int angle;

        if (m1 == 0 && m2 == 0) {
            if (m0 > 0 && m3 > 0) {
                angle = 0;
            } else if (m0 < 0 && m3 < 0) {
                angle = 180;
            } else {
                angle = -1;
            }
        } else if (m0 == 0 && m3 == 0) {
            if (m1 > 0 && m2 < 0) {
                angle = 90;
            } else if (m1 < 0 && m2 > 0) {
                angle = 270;
            } else {
                angle = -1;
            }
        } else {
            angle = -1;
        }

        if (angle == -1) {
            angle = 45;
        }

        return angle;
    }

    @Override
    final boolean supportsBatching() {
        return true;
    }

    private static int packColor(ColorValue colorValue) {
        return (ColorUtil.toChannel(colorValue.red) & 255) << 16 | (ColorUtil.toChannel(colorValue.green) & 255) << 8 | ColorUtil.toChannel(colorValue.blue) & 255;
    }

    private Bounds currentClip() {
        return new Bounds(this.graphicsState.clipRect);
    }

    final Bounds clipToCurrent(Bounds inputBounds) {
        Bounds result = null;

        if (this.graphicsState.clipRect != null && !this.graphicsState.clipRect.contains(inputBounds)) {
            result = new Bounds(inputBounds);
            result.intersect(this.graphicsState.clipRect);
        }

        return result;
    }

    final void setClipRect(Bounds clipRect) {
        this.graphicsState.clipRect = clipRect;
    }

    final GlyphPath[] getClipPaths() {
        return this.graphicsState.clipPaths;
    }

    final void setClipPaths(GlyphPath[] clipPaths) {
        this.graphicsState.clipPaths = clipPaths;
    }

    @Override
    final void beginGroup(boolean isolated, boolean knockout, boolean softMask) {
        this.flushPending();
        GroupState newState = new GroupState();
        newState.savedPageItems = this.getPageItems();
        newState.items = new Vector(5);
        this.setPageItems(newState.items);
        newState.parent = this.groupState;
        this.groupState = newState;
        newState.active = true;
        Bounds clipRect = this.currentClip();

        if (!softMask) {
            newState.groupItem = new GroupItem(clipRect, isolated, knockout, clipRect, this.graphicsState.currentClipPaths());
        }
    }

    @Override
    final void endGroup() {
        this.flushPending();
        this.setPageItems(this.groupState.savedPageItems);
        this.groupState.active = false;
    }

    @Override
    final void endGroupItem(RenderState renderingState) {
        GroupState currentGroup = this.groupState;

        if (currentGroup.items.size() > 0) {
            GroupItem groupItem = currentGroup.groupItem;
            groupItem.setItems(this.graphicsState.groupStateItems);
            groupItem.setFillAlpha(renderingState.getFillAlpha());
            groupItem.setStrokeAlpha(renderingState.getStrokeAlpha());
            groupItem.setBlendMode(renderingState.getBlendMode());

            if (groupItem.needsRedraw() && groupItem.getBlendFlags() != 0) {
                groupItem.setBlendMode(0);
            }

            groupItem.setChildren(currentGroup.items);
            this.addItem(groupItem);

            if (groupItem.needsRedraw()) {
                this.dirty = true;
            }
        }

        this.groupState = this.groupState.parent;
    }

    @Override
    final void restoreGroupItems() {
        if (this.groupState.items.size() > 0) {
            this.graphicsState.groupStateItems = this.groupState.items;
        }

        this.groupState = this.groupState.parent;
        this.dirty = true;
    }

    @Override
    final void clearGroupItems() {
        this.graphicsState.groupStateItems = null;
    }

    @Override
    final void saveGraphicsState() {
        DisplayListGraphicsState newState = new DisplayListGraphicsState();
        newState.clipRect = new Bounds(this.graphicsState.clipRect);
        newState.clipPaths = this.graphicsState.clipPaths;
        newState.flags = this.graphicsState.flags;
        newState.groupStateItems = this.graphicsState.groupStateItems;
        newState.parent = this.graphicsState;
        this.graphicsState = newState;
    }

    @Override
    final void restoreGraphicsState() {
        DisplayListGraphicsState oldState = this.graphicsState;
        this.graphicsState = this.graphicsState.parent;
        oldState.parent = null;
        oldState.clipRect = null;
        oldState.clipPaths = null;
        oldState.groupStateItems = null;
    }

    @Override
    final boolean isDefaultState() {
        return this.graphicsState.flags == 0;
    }

    @Override
    final void updateMatrixFlag(RenderState renderingState) {
        int[] ctm = renderingState.getCtm();

        if (ctm[1] == 0 && ctm[2] == 0 && renderingState.getCtmExtra() == 0) {
            this.graphicsState.flags &= -2;
        } else {
            this.graphicsState.flags |= 1;
        }
    }

    @Override
    final void updateFillFlag(RenderState renderingState) {
        if (renderingState.getFillFlag().isSet()) {
            this.graphicsState.flags |= 256;
        } else {
            this.graphicsState.flags &= -257;
        }
    }

    @Override
    final void updateStrokeFlag(RenderState renderingState) {
        if (renderingState.getStrokeFlag().isSet()) {
            this.graphicsState.flags |= 512;
        } else {
            this.graphicsState.flags &= -513;
        }
    }

    @Override
    final void updateFontFlag(RenderState renderingState) {
        FontSource font = renderingState.getFont();

        if (font instanceof Type3Font && font.kind != 3) {
            this.graphicsState.flags &= -3;
        } else {
            this.graphicsState.flags |= 2;
        }
    }

    @Override
    final void updateFontMatrixFlag(RenderState renderingState) {
        float[] fontMatrix = renderingState.getFontMatrix();

        if (fontMatrix[1] == 0.0F && fontMatrix[2] == 0.0F && !(fontMatrix[0] < 0.0F) && !(fontMatrix[3] < 0.0F)) {
            this.graphicsState.flags &= -9;
        } else {
            this.graphicsState.flags |= 8;
        }
    }

    @Override
    final void updateCharSpacingFlag(RenderState renderingState) {
        if (renderingState.getCharSpacing() != 0.0F) {
            this.graphicsState.flags |= 4;
        } else {
            this.graphicsState.flags &= -5;
        }
    }

    @Override
    final void updateRenderModeFlag(RenderState renderingState) {
        if (renderingState.getRenderMode() != 0) {
            this.graphicsState.flags |= 16;
        } else {
            this.graphicsState.flags &= -17;
        }
    }

    @Override
    final void updateRiseFlag(RenderState renderingState) {
        if (renderingState.getRise() != 0.0F) {
            this.graphicsState.flags |= 32;
        } else {
            this.graphicsState.flags &= -33;
        }
    }

    @Override
    final void updateWordSpacingFlag(RenderState renderingState) {
        if (renderingState.getWordSpacing() != 0.0F) {
            this.graphicsState.flags |= 64;
        } else {
            this.graphicsState.flags &= -65;
        }
    }

    @Override
    final void updateHScaleFlag(RenderState renderingState) {
        if (renderingState.getHorizontalScale() != 1.0D) {
            this.graphicsState.flags |= 128;
        } else {
            this.graphicsState.flags &= -129;
        }
    }

    static void emptyHookFirst() {
    }

    static void emptyHookSecond() {
    }

    public final Vector getPageItems() {
        return this.pageItems;
    }

    public final void setPageItems(Vector pageItemsValue) {
        this.pendingItem = null;
        this.pendingImages = null;
        this.pageItems = pageItemsValue;
    }

    public final void addItem(CachedItem displayItem) {
        Vector currentItems = this.pageItems;

        if (this.pendingItem != null) {
            currentItems.addElement(this.pendingItem);
        }

        if (this.pendingImages != null) {
            this.flushImageBatch();
        }

        // Text items are held back so following glyphs can be appended to them
        if (displayItem instanceof PendingText) {
            this.pendingItem = (PendingText) displayItem;
        } else {
            this.pendingItem = null;
            currentItems.addElement(displayItem);
        }
    }

    private PendingText getPendingItem() {
        return this.pendingItem;
    }

    private void clearPending() {
        this.pendingItem = null;
    }

    final void flushPending() {
        if (this.pendingItem != null) {
            this.pageItems.addElement(this.pendingItem);
            this.pendingItem = null;
        }

        if (this.pendingImages != null) {
            this.flushImageBatch();
        }
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    // Combines queued thin image strips into merged bitmaps; on failure they are added one by one
    private void flushImageBatch() {
        int pendingSize = this.pendingImages.size();
        int itemsBefore = this.pageItems.size();

        try {
            for (ImageBatch batch : (Iterable<ImageBatch>) new BatchIterable(this.pendingImages)) {
                if (batch == null) {
                    break;
                }

                if (batch.size() > 1) {
                    Bounds batchBounds = batch.getBounds();
                    Bounds batchClipRect = batch.copyClipRect();
                    GlyphPath[] batchClipPaths = batch.getClipPaths();
                    int rowIndex = 0;
                    batch.first().getObject();
                    float widthScale = batch.getScale();
                    int rowWidth = (int) (batch.getBounds().width * widthScale + 0.5D);
                    int batchHeight = batch.size();
                    int[] rowBuffer = new int[rowWidth];
                    ArgbBitmap batchBitmap = ArgbBitmap.create(rowWidth, batchHeight);
                    batchBitmap.clear();

                    for (OrderedEntry element : (Iterable<OrderedEntry>) batch) {
                        BitmapElement imageItem = (BitmapElement) element.getObject();
                        PdfImage imageData = imageItem.imageData;

                        if (imageData != null) {
                            if (imageData.getBitmap() == null) {
                                imageData.setBitmap(imageData.render(this.imageSource, rowWidth, batchHeight, 1, 1, 0, 0));
                            }

                            ArgbBitmap sourceBitmap = imageData.getBitmap();

                            if (sourceBitmap != null) {
                                int copyWidth = Math.min(imageData.getLimitWidth(), rowWidth);
                                sourceBitmap.getPixels(rowBuffer, rowBuffer.length, 0, copyWidth, 1);
                                int xOffset = (int) ((imageItem.bounds.x - batchBounds.x) * widthScale + 0.5D);
                                batchBitmap.setPixels(rowBuffer, rowBuffer.length, xOffset, rowIndex, copyWidth, 1);
                            }

                            imageData.release();
                            imageItem.imageData = null;
                        }

                        ++rowIndex;
                    }

                    DecodedImage mergedBitmap = new DecodedImage(batchBitmap, batchBitmap.getWidth(), batchBitmap.getHeight());
                    FilterParams filterParams = new FilterParams();
                    int[] ctm = new int[6];
                    ctm[0] = batchBounds.width;
                    ctm[3] = batchBounds.height;
                    ctm[4] = batchBounds.x;
                    ctm[5] = batchBounds.y;
                    ImageFilter imageFilter = new ImageFilter(8, null, filterParams);
                    PdfImage mergedImageData = new PdfImage(null, batchBounds.width, batchBounds.height, imageFilter, null, false, false, 0, null, 0, 0);
                    mergedImageData.setBitmap(mergedBitmap);
                    BitmapElement mergedElement = new BitmapElement(batchBounds, batchBounds.x, batchBounds.y, mergedImageData, ctm, batchClipRect, batchClipPaths, null);

                    if (this.pageHost != null) {
                        this.pageHost.addElement(mergedElement, this.imageSource);
                    }

                    this.pageItems.addElement(mergedElement);
                    releaseBatch(batch);
                } else {
                    BitmapElement singleElement = (BitmapElement) batch.pollFirst().getObject();

                    if (this.pageHost != null) {
                        this.pageHost.addElement(singleElement, this.imageSource);
                    }

                    this.pageItems.addElement(singleElement);
                }
            }
        } catch (Exception e) {
            ApplicationLog.logException(e);
            int index = 0;

            while (index < pendingSize) {
                BitmapElement pendingElement = (BitmapElement) this.pendingImages.get(index);

                if (pendingElement.imageData != null && this.pageItems.indexOf(pendingElement, itemsBefore) < 0) {
                    if (this.pageHost != null) {
                        this.pageHost.addElement(pendingElement, this.imageSource);
                    }

                    this.pageItems.addElement(pendingElement);
                }

                ++index;
            }

            this.pendingImages = null;
        }

        this.pendingImages = null;
    }

    private static void releaseBatch(ImageBatch batch) {
        for (OrderedEntry entry : (Iterable<OrderedEntry>) batch) {
            BitmapElement imageItem = (BitmapElement) entry.getObject();
            PdfImage imageData = imageItem.imageData;

            if (imageData != null) {
                imageData.release();
                imageItem.imageData = null;
            }
        }
    }
}
