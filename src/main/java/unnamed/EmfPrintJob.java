package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lombok.SneakyThrows;

/**
 * <p>The EMF print job.
 */
public class EmfPrintJob extends AbstractPathRenderer {

    /**
     * Shared by every instance. initFonts fills it once, and resetFonts clears it. prepareFonts
     * sizes each instance's fontCache from its length.
     */
    public static FontSlot[] fontFamilies;

    /**
     * Per instance, so each job keeps its own. It is set from the job's colour setting on every
     * renderPage and passed to writePage as the page flag.
     */
    private boolean compressed;

    private static FontCollection fontCollection;

    /**
     * Per instance, but only read and written under the class lock in prepareFonts.
     */
    private boolean initialized;

    private EmfPageWriter emfWriter;

    /**
     * Replaced on every renderPage, so it is null until the first page starts.
     */
    EmfWriter recorder;

    private DevMode pageSettings;

    /**
     * Replaced and bound to the new recorder on every renderPage, so no path state carries over
     * from one page to the next.
     */
    public PathState pathState = new PathState();

    /**
     * Disposes the output of the page being recorded.
     */
    private void flushPage() {
        // Runs only after writePage has copied the output. The recorder is not used again until
        // renderPage replaces it.
        recorder.getOutput().dispose();
    }

    /**
     * @inheritDoc
     */
    @Override
    public final void startJob(DriverPrintJob spec) {
        super.startJob(spec);

        // The page writer wraps printStream, which is read only after the base class has started
        // the job.
        emfWriter = new EmfPageWriter(printStream, spec.getName());
    }

    /**
     * This routine is called for begining the construction (recording) of the
     * page.
     *
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    public final void renderPage(PrintPage page) {
        // The IOException is thrown undeclared through @SneakyThrows. Every page and drawing entry
        // point aborts this way once jobAborted is set.
        if (jobAborted) {
            throw (new IOException("Aborted"));
        } else {
            // Creates a new page in the recorder, it sets the basic structures
            recorder = new EmfWriter();
            // Recorder and path state are created together. pathState must be bound before the
            // page box and clip below are applied through it.
            pathState = new PathState();
            pathState.bind(recorder);
            compressed = job.getSettings().isColor();

            //
            // Define the page box according to the paper and the page
            // orientation.
            PaperEntry paper = ((PageContext) page).getFormat();
            // Rounding of the page box is enabled only when the job sets a non-zero resolution.
            boolean round = job.getSettings().getResolution() != 0;
            if (page.isPortrait()) {
                pathState.configurePageBox(paper.portraitBox, round, paper.dpi,
                        horizontalResolution, verticalResolution);
            } else {
                pathState.configurePageBox(paper.landscapeBox, round, paper.dpi,
                        horizontalResolution, verticalResolution);
            }

            // Prepare this page for recording
            recorder.beginPage();
            // A null clip either leaves the state unchanged or resets the clip to the full page.
            // It never draws a clip path.
            applyClip(null, true); // Starts with null clip

            // Creates the page settings for the new page, if not created
            DevMode tempPageSettings = createPageSettings(job, page);
            // An equal DevMode keeps the earlier instance, so only a change in settings replaces
            // it.
            if (!tempPageSettings.equals(pageSettings)) {
                pageSettings = tempPageSettings;
            }
        }
    }

    /**
     * The final caller for the generation of the print job.
     */
    @Override
    @SneakyThrows
    public final void endPage() {
        if (jobAborted) {
            throw (new IOException("Aborted"));
        } else {
            // Now commit all the recorded operations into the page
            emfWriter.writePage(recorder, pageSettings, compressed);
            flushPage();
        }
    }

    /**
     * Finishes the print job.
     */
    @Override
    @SneakyThrows
    public final void endJob() {
        // Nothing is flushed here; each page is already written in endPage.
        if (jobAborted) {
            throw (new IOException("Aborted"));
        }
    }

    /**
     * Returns the font slots of the font collection, loading the fonts first.
     */
    @Override
    public final FontSlot[] getMediaSizes() {
        // Loads the fonts on first use, so fontCollection is non-null when its slots are read.
        prepareFonts();

        return fontCollection.getSlots();
    }

    /**
     * Returns <b>true</b> if the page generator requires color support.
     *
     * @inheritDoc
     */
    @Override
    public final boolean isColor() {
        return false;
    }

    /**
     * Draws simple text runs.
     *
     * @inheritDoc
     */
    @Override
    @SneakyThrows
    protected final void drawPlainRun(TextElement element) {
        if (jobAborted) {
            throw (new IOException("Aborted"));
        }
    }

    /**
     * Returns a shape container duplicated and transformed, if the reference
     * shape has some content.
     *
     * @param ref	A Shape holder containing some vector shape.
     * @param ctm	The transformation to apply to the shape container.
     *
     * @return	The trasformed shape, or null if no data is available.
     */
    private static ShapeContainer duplicateWithTransform(ShapeHolder ref, AffineMatrix ctm) {
        // Returns null when the holder has no container. When ctm is null the holder's own
        // container is returned without a copy, so callers that modify the result must duplicate
        // it first.
        ShapeContainer data = ref.getShapeContainer();

        // Duplicates the data and applies the transform if any
        if ((data != null) && (ctm != null)) {
            data = data.duplicate();
            data.prependTransform(ctm);
        }

        return (data);
    }

    /**
     * Draws a shape given to a path object support.
     *
     * @inheritDoc
     */
    @Override
    public final void setPath(GraphicsPath path) {
        // path must be a DrawState, or the cast fails. A node of kind 5 is cast to ShadingPaint,
        // and the path from applyClipPath is recorded in place of the original.
        DrawState local = (DrawState) path;

        // First of all, check if the node is a shading pattern. In this case,
        // we need to change the path to render
        PathNode node = local.getNode();

        // Records the path, or its shading form for a shading paint
        emitRecord((node != null) && (node.getKind() == 5) ? applyClipPath(local, (ShadingPaint) node) : path);
    }

    /**
     * Records an object into the EMF recorder.
     *
     * @param path the path to draw.
     */
    @SneakyThrows
    private void emitRecord(GraphicsPath path) {
        // Before each record, the background mode is set to 2 and the transform is cleared. A path
        // with no last segment records nothing.
        if (jobAborted) {
            throw (new IOException("Aborted"));
        } else {
            PathNode fillNode = null;

            // Resets the drawing state before the path is recorded.
            pathState.setBkMode(2);
            pathState.setTransform(null); // For the bounds computation

            // Renders the path content.
            if (path.getLastSegment() != null) {
                // Detects also image fill styles
                PathNode node = path.getNode();
                StrokeStyle stroke = path.getStroke();

                if (node != null) {
                    fillNode = path.getFillNode();
                }

                // fillNode is only fetched when the path has a node. A non-null fillNode must be
                // an ImageShape and takes the image fill branch.
                if (!(fillNode != null)) {
                    // Tries to enable the primitive rendering
                    if (!tryEmitFillAndStroke(path, node, stroke)) {
                        // Sets the path attributes and applies the clipping path
                        emitFill(path, node);

                        // Simply traverse both run style and lineto numbers.
                        emitStroke(path, stroke);
                    }
                } else {
                    emitImageFill(path, (ImageShape) fillNode,
                            duplicateWithTransform(path, path.getTransform()));

                    // Sets the path attributes and applies the clipping path
                    emitStroke(path, stroke);
                }
            }
        }
    }

    /**
     * Fills and strokes the path in a single step when both the fill and the
     * stroke use a plain color paint.
     *
     * @param path the path to draw.
     * @param node the fill node.
     * @param stroke the stroke style.
     * @return true if the path was emitted.
     */
    private boolean tryEmitFillAndStroke(GraphicsPath path, PathNode node, StrokeStyle stroke) throws IOException {
        // Fast path only when both the fill and the stroke node are kind 0. The path is then
        // written once and closed with a single stroke-and-fill record instead of two passes.
        // stroke.getNode() must be non-null here.
        if ((node != null) && (node.getKind() == 0)
                && (stroke != null) && (stroke.getNode().getKind() == 0)) {
            // Sets the path attributes and applies the clipping path
            applyClip(duplicateWithTransform(path, path.getTransform()), true);

            // Simply traverse only the vertices (not the wedge numbers)
            emitRunWithTransform(path.getLastSegment(), TransformUtil.composeWithLine(path, path.getLastSegment()));

            // Finally strokes the current picture
            pathState.setNode(node, path.getFlags());
            // Fill node and stroke style must both be set before flushPen, because the combined
            // record uses both.
            pathState.setStrokeStyle(stroke);
            flushPen(); // Stroke and fill the path

            return true;
        } else {
            return false;
        }
    }

    /**
     * Emits the node and path attributes to generate the fill phase.
     *
     * @param local The path (considered with the flags).
     * @param node	The node of the object.
     * @throws IOException If an I/O error occurs.
     */
    private void emitFill(GraphicsPath local, PathNode node) throws IOException {
        // A null node means no fill phase. Kinds 0 and 5 fill the path directly, kinds 1 to 3 go
        // through pathHelper, kind 4 draws an image, and any other kind throws.
        if (node != null) {
            switch (node.getKind()) {
                case 0:
                case 5: {
                    pathState.setNode(node, local.getFlags());

                    applyClip(duplicateWithTransform(local, local.getTransform()), true);

                    // Simply traverse only the vertices (not the wedge numbers)
                    emitRunWithTransform(local.getLastSegment(), TransformUtil.composeWithLine(local, local.getLastSegment()));

                    // And finally fills the picture
                    recorder.strokePath();

                    break;
                }

                case 1:
                case 2:
                case 3: {
                    // Builds the composite tranform between the node and the line
                    ShapeContainer rdata = duplicateWithTransform(local, local.getTransform());
                    // Duplicated again because duplicateWithTransform may return the holder's own
                    // container, which appendAll below would otherwise change.
                    ShapeContainer clip = rdata != null ? rdata.duplicate() : DefaultRunStyle.createDefault();
                    AffineMatrix ctm = local.getTransform();
                    AffineMatrix ltm = TransformUtil.composeWithLine(local, local.getLastSegment());

                    clip.appendAll(ShapeGroup.fromTransformed(local.getLastSegment(), ltm));

                    applyClip(clip, true);

                    // Should be emitted not as line run, but as a path with a fill style.
                    pathHelper.renderShape(local, node, ctm);

                    break;
                }

                case 4: {
                    emitImage(local, (ImageShape) node,
                            duplicateWithTransform(local, local.getTransform()));

                    break;
                }

                default: {
                    throw (new UnsupportedOperationException("Not supported yet."));
                }
            }
        }
    }

    /**
     * Emits the stroke style attributes to generate the stroke phase.
     *
     * @param local The path (considered with the flags).
     * @param stroke The stroke style, may be null.
     * @throws IOException If an I/O error occurs.
     */
    private void emitStroke(GraphicsPath local, StrokeStyle stroke) throws IOException {
        // A null stroke draws nothing. The stroke's node must be non-null, and only kinds 0, 5 and
        // 4 are accepted.
        if (stroke != null) {
            PathNode node = stroke.getNode();
            switch (node.getKind()) {
                case 0:
                case 5: {
                    pathState.setStrokeStyle(stroke);

                    applyClip(duplicateWithTransform(local, local.getTransform()), true);

                    emitRunWithTransform(local.getLastSegment(), TransformUtil.composeWithLine(local, local.getLastSegment()));

                    recorder.strokeAndFillPath();

                    break;
                }

                case 4: {
                    applyClip(duplicateWithTransform(local, local.getTransform()), true);

                    // Clips to the transformed line before painting the image
                    ShapeContainer clip = DefaultRunStyle.createDefault();
                    clip.appendAll(transformedCopy(local.getLastSegment(), TransformUtil.composeWithLine(local, local.getLastSegment())));
                    // false keeps the clip just applied instead of first resetting the clip
                    // rectangle.
                    applyClip(clip, false);

                    emitImageAt((ImageShape) node, TransformUtil.composeWithNode(local, node));

                    break;
                }

                default: {
                    throw (new UnsupportedOperationException("Not supported yet."));
                }
            }
        }
    }

    /**
     * Converts a shape path into a ShpeGroup object.
     *
     * @param src	The path to convert.
     * @return	The ShapeGroup containing the shape traversal.
     */
    private static ShapeGroup transformedCopy(GlyphPath src, AffineMatrix tm) {
        // A path with a box adds the transformed box as an arc. Otherwise a copy of the path is
        // transformed, so src's own segments stay unchanged.
        BoxF r2d = src.getBox();

        ShapeGroup grp = new ShapeGroup();

        if (r2d != null) {
            r2d.applyTransform(tm);
            grp.addArc(r2d);
        } else {
            GlyphPath copy = new GlyphPath(src);
            copy.applyTransform(tm);
            grp.addLine(copy);
        }

        return (grp);
    }

    /**
     * Emits the node and path attributes to generate the fill phase.
     *
     * @param local The path (considered with the flags).
     * @param sslfd The image to emit.
     * @throws IOException If an I/O error occurs.
     */
    private void emitImageFill(GraphicsPath local, ImageShape sslfd, ShapeContainer clip) throws IOException {
        // The path's node is non-null here, since emitRecord only reaches this with a node set. In
        // both image branches sslfd ends up as the path's node before it is painted.
        PathNode node = local.getNode();
        AffineMatrix vtm;

        if (clip != null) {
            // Copied so that adding the path below does not change the caller's container.
            clip = clip.duplicate();
        } else {
            clip = DefaultRunStyle.createDefault();
        }

        // Gets the composite transformation matrix
        if (node instanceof ImageShape) {
            // Computes the transformed image
            vtm = TransformUtil.composeWithNode(local, node);

            ImageShape lfd = (ImageShape) node;

            // Gets the image data
            ImageData image = sslfd.getImage();
            if (image.getType() == 1) {
                buildImageRegion(clip, sslfd, image);

                // Swap the left image to the right
                sslfd = lfd;
            } else {
                mergeImage((ImageShape) node, sslfd);

                // Swap the left image to the right
                sslfd = lfd;
            }

        } else {
            // No image data as source, composes an empty image data
            pathState.setNode(node, local.getFlags());

            // Merges into a DrawState ambient
            DrawState state = new DrawState();
            // A temporary state holding the path transform and sslfd, so that composeWithNode
            // yields sslfd's transform under the path transform.
            state.applyTransform(local.getTransform());
            state.addNode(sslfd);

            vtm = TransformUtil.composeWithNode(state, state.getNode());
        }

        // Sets the path attributes and applies the clipping path
        emitShape(local, clip);

        // Now paints the image with the current node
        emitImageAt(sslfd, vtm);
    }

    /**
     * Emits the current image using the transform, the clip and the crop rect.
     *
     * @param local the path.
     * @param local1 the node with the image
     * @param clip the clip to use.
     * @throws IOException If an I/O error occurs.
     */
    private void emitImage(GraphicsPath local, ImageShape local1, ShapeContainer clip) throws IOException {
        emitShape(local, buildImageClip(clip, local1));

        // Now paints the image
        emitImageAt(local1, TransformUtil.composeWithNode(local, local1));
    }

    /**
     * Builds the image clipping path.
     *
     * @param clip The clipping path (cloned to avoid side-effect);
     * @param local1 the node containing the image.
     * @return the clip to use for the imiage.
     */
    private static ShapeContainer buildImageClip(ShapeContainer clip, ImageShape local1) {
        // The image shape must have image data. Its region, if any, is transformed by the shape's
        // transform and added to a copy of the clip.
        ShapeContainer clip1;

        // Gets the current clip (cloned if non NULL)
        if (clip != null) {
            clip1 = clip.duplicate();
        } else {
            clip1 = DefaultRunStyle.createDefault();
        }

        // Merges the clip with the one defined with the image data
        RectRegion outline = local1.getImage().getRegion();
        if (outline != null) {
            outline.applyTransform(local1.computeTransform());
            clip1.addCurve(outline);
        }

        return (clip1);
    }

    /**
     * Adds the transformed path to the clip and applies it.
     *
     * @param local the path.
     * @param clip the clip, may be null.
     */
    private void emitShape(GraphicsPath local, ShapeContainer clip) {
        // Gets the current clip (cloned if non NULL)
        if (clip != null) {
            // Works on a copy so the caller's clip is not changed when the transformed path is
            // appended.
            clip = clip.duplicate();
        } else {
            clip = DefaultRunStyle.createDefault();
        }

        clip.appendAll(transformedCopy(local.getLastSegment(), TransformUtil.composeWithLine(local, local.getLastSegment())));

        // Sets the path attributes and applies the clipping path
        applyClip(clip, true);
    }

    /**
     * Merges the image of the source into the destination and sets the
     * bounds of the destination to the merged image size.
     *
     * @param dest the image shape receiving the merged image.
     * @param src the image shape to merge.
     */
    private static void mergeImage(ImageShape dest, ImageShape src) {
        // The destination's bounds start at the origin with the merged size. For example, a merged
        // 200x100 image gives IntRect(0, 0, 200, 100).
        ImageData image = ImageData.mergeData(dest.getImage(), src.getImage());

        // Sets the image data and the bounds of the destination
        dest.setImage(image);

        IntDimension dim = image.getDimension();
        dest.setBoundsRect(new IntRect(0, 0, dim.width, dim.height));
    }

    /**
     * Adds the image region, transformed by the shape's transform, directly to clip. The caller's
     * container is modified.
     */
    private static RectRegion buildImageRegion(ShapeContainer clip, ImageShape sslfd, ImageData image) {

        // Builds the region making the transformation
        RectRegion rgn = ImageData.regionOf(image);
        rgn.applyTransform(sslfd.computeTransform());

        clip.addCurve(rgn);

        return rgn;
    }

    /**
     * Sets the flags and the transform of the run and records it as a path.
     *
     * @param run the run to record.
     * @param ctm the transform to apply.
     */
    private void emitRunWithTransform(GlyphPath run, AffineMatrix ctm) {
        // A PathException is logged and swallowed, so the caller still issues its fill or stroke
        // for whatever part was recorded.
        try {
            pathState.setFlags(run.getFlags());
            pathState.setTransform(ctm);
            drawPath(run);
            endPath();
        } catch (PathException e) {
            ApplicationLog.log(e);
        }
    }

    /**
     * Strokes and fills the recorded path (EMR_STROKEANDFILLPATH, which EmfWriter writes as
     * fillPath).
     */
    private void flushPen() {
        recorder.fillPath();
    }

    /**
     * Emits the image at the given location, without taking into account a
     * shape as a clip path.
     *
     * @param lfd the image specification.
     * @param ctm the current transform matrix.
     * @throws IOException in case of I/O errors.
     */
    private void emitImageAt(ImageShape lfd, AffineMatrix ctm) throws IOException {
        // The image is drawn only when a crop rectangle is set. In every case the image is closed
        // and the recorder transform is reset to identity, including on error.
        ImageData image = lfd.getImage();
        IntRect crop = lfd.getCropRect();

        // Now paints the image
        pathState.setTransform(null);

        // Apply the crop bounding box if any
        if (crop != null) {
            try {
                float[] points = new float[2];
                float[] scale = new float[2];
                float[] rotation = new float[1];

                // Aplies the basic transform
                AffineMatrix mtx = new AffineMatrix(crop.width, 0.0, 0.0, crop.height,
                        crop.xOffset, crop.yOffset);
                // mtx maps the unit square onto the crop rectangle and then through ctm. With an
                // identity ctm, a crop of 100x50 at (10, 20) sends (0,0) to (10,20) and (1,1) to
                // (110,70).
                mtx.concatenate(ctm);
                mtx.decompose(scale, points, rotation);

                // Sets the rotation, it used to translate relative to the image rotation
                if (rotation[0] != 0) {
                    // The rotation goes to the recorder, and mtx is rotated back so the rectangle
                    // computed below is axis-aligned in the rotated space.
                    AffineMatrix r2d = new AffineMatrix();
                    r2d.rotate(rotation[0], true);
                    recorder.setTransform(r2d);
                    mtx.rotate(-rotation[0], true);
                }

                // Transforms the unit square
                points = new float[]{0, 0, 1, 1};
                // The two points are the opposite corners of the image. They are truncated to int,
                // so the example above gives EmfRect(10, 20, 110, 70).
                mtx.transformPoints(points);

                // Sets the bounds of the image transformed
                pathState.setBounds(points);
                EmfRect rect = new EmfRect((int) points[0], (int) points[1], (int) points[2], (int) points[3]);

                recorder.drawImage(image, rect);
            } catch (Throwable e) {
                // Closes the image and restores the identity transform before rethrowing, so a
                // failed draw leaves no transform behind for the next record.
                if (image != null) {
                    image.close();
                }

                // Cleans the image even on fatal error
                recorder.setTransform(new AffineMatrix());
                throw e;
            }
        }

        if (image != null) {
            image.close();
        }
        recorder.setTransform(new AffineMatrix());
    }

    /**
     * Applies the clip definition into the current page.
     *
     * @param clip The clip definition.
     * @param erasePrevious Erase the previous clip.
     */
    private void applyClip(ShapeContainer clip, boolean erasePrevious) {
        // A non-null clip that differs from the current shape resets the clip rectangle if asked,
        // then records the clip. A clip equal to the current one does nothing. A null clip that
        // differs resets the clip rectangle and ignores erasePrevious.
        if ((!(clip == null)) || (pathState.sameShape(clip))) {
            if (!(pathState.sameShape(clip))) {
                if (erasePrevious) {
                    recorder.setClipRect();
                }

                pathState.setContainer(clip);

                if (clip != null) {
                    pathState.beginPath();
                    pathState.setFlags((byte) 1);

                    try { // Paints all the segments of the clip into the path
                        // Only GlyphPath, RectRegion and BoxF elements are drawn; any other element
                        // is skipped. A PathException stops the loop, but the new container stays
                        // set in pathState.
                        for (Iterator z = clip.iterator(); z.hasNext();) {
                            Object o = z.next();

                            if (o instanceof GlyphPath) {
                                GlyphPath curve = (GlyphPath) o;
                                pathState.setTransform(curve.getTransform());
                                drawPath(curve);
                                endPath();
                                flushShapes();
                            } else if (o instanceof RectRegion) {
                                RectRegion rgn = (RectRegion) o;
                                pathState.setTransform(rgn.getTransform());

                                List rcts = rgn.getRects();
                                ArrayList rcts2 = new ArrayList();

                                for (int i = 0; i < rcts.size(); i++) {
                                    IntRect rct = (IntRect) rcts.get(i);
                                    float[] bnds = new float[4];
                                    bnds[0] = rct.xOffset;
                                    bnds[1] = rct.yOffset;
                                    bnds[2] = rct.xOffset + rct.width;
                                    // Each rectangle becomes left, top, right, bottom. Offset (5,
                                    // 10) with size 20x30 gives 5, 10, 25, 40.
                                    bnds[3] = rct.height + rct.yOffset;

                                    pathState.setBounds(bnds);
                                    rcts2.add(new EmfRect((int) bnds[0], (int) bnds[1], (int) bnds[2], (int) bnds[3]));
                                }

                                recorder.setClipRegion(1, rcts2);
                            } else if (o instanceof BoxF) {
                                BoxF box = (BoxF) o;

                                pathState.setTransform(box.getTransform());

                                startPath();
                                drawRectangle(box);
                                endPath();
                                flushShapes();
                            }
                        }
                    } catch (PathException db) {
                        ApplicationLog.log(db);
                    }
                }
            }
        } else {
            recorder.setClipRect();
            pathState.setContainer(null);
        }
    }

    /**
     * Passes the drawn clip shape on to the recorder.
     */
    private void flushShapes() {
        recorder.setMapModeText();
    }

    /**
     * It builds a rectangle path construction.
     *
     * @param box BoxF.
     */
    private void drawRectangle(BoxF box) {
        // The last side is drawn with lineTo back to the start. The path is not closed here;
        // callers call endPath.
        moveTo(box.x, box.y);
        hLineTo(box.x + box.width);
        vLineTo(box.y + box.height);
        hLineTo(box.x);
        lineTo(box.x, box.y);
    }

    /**
     * Returns the paper catalog of the EMF driver.
     *
     * @return the paper catalog to use.
     */
    @Override
    protected final PaperSizeCatalog getPapers() {
        return (new DefaultPaperCatalog());
    }

    /**
     * The font initialization
     */
    @Override
    protected final void prepareFonts() {
        // Takes the class lock because initFonts touches static fields. Each instance sizes its
        // fontCache once, from the font count at that time.
        synchronized (EmfPrintJob.class) {
            if (!initialized) {
                initFonts();
                initialized = true;

                fontCache = new ShortDataSource[fontFamilies.length];
                pathState.setFontCount(fontCache.length);
            }
        }
    }

    /**
     * Initialized the font loader for the EMF driver.
     */
    public static final void initFonts() {
        synchronized (EmfPrintJob.class) {
            // Each static is filled only when null, so repeated calls reuse the loaded collection.
            if (fontCollection == null) {
                fontCollection = FontManager.newFontCollection();
                fontCollection.loadFontPaths(".ttf;.ttc;.otf;.pfr");
            }

            if (fontFamilies == null) {
                fontFamilies = fontCollection.getSlots();
            }
        }
    }

    /**
     * Reinitializes the font collections.
     */
    public static final void resetFonts() {
        synchronized (EmfPrintJob.class) {
            // Instances that have already prepared their fonts keep a fontCache sized to the old
            // count.
            fontFamilies = null;

            if (fontCollection != null) {
                fontCollection.delete();
                fontCollection = null;
            }

            // Now initializes the font again
            initFonts();
        }
    }

    /**
     * Sets up the page environment.
     *
     * @param spec the job specification.
     *
     * @param page the page to create.
     *
     * @param devMode the device mode structure to setup.
     */
    private static final void configurePage(DriverPrintJob spec, PrintPage page, DevMode devMode) {
        // Collation.
        JobSettings settings = spec.getSettings();

        devMode.setCollate(settings.isCollated());

        // Duplex. 
        switch (settings.getDuplexMode()) {
            // Sheet count 1 maps to duplex 2 and 2 maps to 3. Any other count maps to 1.
            case 1:
                devMode.setDuplex((short) 2);
                break;
            case 2:
                devMode.setDuplex((short) 3);
                break;
            default:
                devMode.setDuplex((short) 1);
                break;
        }

        // Copy count. 
        devMode.setCopies(settings.getCopyCount());

        // Orientation. 
        boolean orientaion = page.isPortrait();

        devMode.setOrientation(orientaion);

        // The page size. 
        int code;
        int size;

        // Portrait passes media code then page number; landscape passes them in swapped order.
        if (orientaion) {
            code = page.getMediaCode();
            size = page.getPageNumber();
        } else {
            code = page.getPageNumber();
            size = page.getMediaCode();
        }

        devMode.setPaperSize(code, size);

        // Color. 
        devMode.setColor(settings.isColor());

        // Print quality.
        devMode.setPrintQualityHigh();

        // Media type. 
        switch (settings.getMediaType()) {
            // Media type 2 maps to 3; every other type maps to 1.
            case 2:
                devMode.setMediaType((short) 3);
                break;
            default:
                devMode.setMediaType((short) 1);
                break;
        }

        // Selects the paper source automatically.
        devMode.setDefaultSourceAuto();
    }

    /**
     * Creates device-dependent page settings.
     *
     * @param spec the job specification.
     *
     * @param page the page to create.
     *
     * @return the devize mode structure.
     */
    private final static DevMode createPageSettings(DriverPrintJob spec, PrintPage page) {
        DevMode devMode = new DevMode();

        configurePage(spec, page, devMode);

        return (devMode);
    }

    /**
     * Draws a horizontal line from the current point.
     *
     * @param x1
     */
    @Override
    protected final void hLineTo(float x1) {
        // Keeps the y of the current point, so a current point must already be set by moveTo.
        lineTo(x1, pathState.currentPoint().y);
    }

    /**
     * Draws a vertical line from the current point.
     *
     * @param y1
     */
    @Override
    protected final void vLineTo(float y1) {
        lineTo(pathState.currentPoint().x, y1);
    }

    /**
     * Ends the recorded path.
     */
    @Override
    protected final void closePath() {
        // Both closePath and endPath reset pathState after the recorder call, so the path state
        // always ends with the recorded path.
        recorder.endPath();

        pathState.endPath();
    }

    /**
     * Moves the current point.
     *
     * @param x the x coordinate.
     * @param y the y coordinate.
     */
    @Override
    protected final void moveTo(float x, float y) {
        pathState.moveTo(x, y);
    }

    /**
     * Draws a line to the given point.
     *
     * @param x the x coordinate.
     *
     * @param y the y coordinate.
     */
    @Override
    protected final void lineTo(float x, float y) {
        pathState.lineTo(x, y);
    }

    /**
     * Draws a cubic curve to the given point.
     *
     * @param x0
     * @param y0
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    @Override
    protected final void cubicTo(float x0, float y0, float x1, float y1, float x2, float y2) {
        pathState.cubicTo(x0, y0, x1, y1, x2, y2);
    }

    /**
     * Returns current point.
     *
     * @return The current pen position.
     */
    @Override
    protected final PathPoint currentPoint() {
        return (pathState.currentPoint());
    }

    /**
     * Draws the EMF start path.
     */
    @Override
    protected final void startPath() {
        recorder.beginPath();
    }

    /**
     * Creates the run iterator of the EMF driver.
     */
    @Override
    public final AbstractModeRenderer createRunIterator() {
        // Each call returns a new builder. Its wrap method always throws, since no device fonts
        // are used.
        AbstractModeRenderer hiddenInstance = new EmfPathBuilder();

        return hiddenInstance;
    }

    /**
     * Closes the recorded path.
     */
    private void endPath() {
        recorder.closePath();
        pathState.endPath();
    }

    /**
     * @inheritDoc
     */
    @Override
    protected final void endJob(boolean closeStream) {
    }

    /**
     * @inheritDoc
     */
    @Override
    public final String getModelName() {
        return ("NT EMF 1.008");
    }

    /**
     * EMF supports duplex.
     *
     * @return always true.
     */
    @Override
    public final boolean isDuplexCapable() {
        return (true);
    }

    /**
     * Draws the collection of object shapes into the EMF page.
     *
     * @param items The list of shapes to draw.
     * @param wdx The wedge size to use.
     */
    @Override
    public final void emit(Collection items, float wdx) {
        // Every element must be a StyledItem. Each one is stroked with its own color and the shared
        // width wdx, and its paint is set before the path is recorded.
        Iterator i = items.iterator();

        while (i.hasNext()) {
            StyledItem item = (StyledItem) i.next();
            GlyphPath path = item.getPath();

            ColorPaint style = new ColorPaint(item.getStyle());
            style.setWidth(wdx);
            pathState.setPaint(style, (byte) 1);
            emitRunWithTransform(path, path.getTransform());

            // Draws the path
            recorder.strokePath();
        }
    }

    /**
     * Returns the font collection.
     *
     * @return Retrieves the font selector.
     */
    @Override
    public final FontCollection getFontSelector() {
        return (fontCollection);
    }

    /**
     * @inheritDoc
     */
    @Override
    public final boolean isFontEmbedded(int fontIndex) {
        // No font is ever embedded, so createEmbeddedFont is not expected to be reached and throws
        // if it is.
        return (false);
    }

    /**
     * Returns the embedded font data.
     */
    @Override
    protected final ShortDataSource createEmbeddedFont(int fontIndex) {
        // This method is for device font and EMF driver does not use any device font
        throw new IllegalStateException("This method is for device font and EMF driver does not use any device font");
    }
}
