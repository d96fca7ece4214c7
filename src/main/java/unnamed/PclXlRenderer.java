/*
 * Turns the drawing calls of the path renderer base class into a binary page-description byte
 * stream that follows a PJL header. renderPage opens the job lazily. A page opens on its first
 * draw or in endPage, and endJob closes any open page and writes the trailer. setPath sends each
 * path to a solid-colour fill, a shading pattern, an image fill or a rendered fallback. All of
 * these end in the attribute writers (emitIntOp, sendUnsignedXY, writeIntArray) and finally in
 * writeByte and writeBytes. A PclXlGraphicsState records what was last sent, so most setters write
 * only when a value changes, and saveGState/restoreGState keep that record in step with the
 * device's own state stack.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class PclXlRenderer extends AbstractPathRenderer {

	/**
	 * Shared by all instances. loadFontsOnce fills it and resetFonts replaces it, and each
	 * instance notices the swap by comparing references in prepareFonts.
	 */
	public static FontSlot[] fontList;

	/**
	 * Source of fontList, created by the first loadFontsOnce and deleted by resetFonts; every
	 * access to it in this class holds the class lock.
	 */
	private static FontCollection fontSource;
	/**
	 * Sent as both axes of the session resolution in writeJobPreamble.
	 */
	private static int resolution;

	/**
	 * A single rasteriser shared by all instances; it turns shadings and fallback shapes into
	 * bytes or streams.
	 */
	private static final PathRasterizer imageCodec;

	static {
		resolution = 600;
		imageCodec = ColorProfileHolder.getColorSpace();
	}
	/**
	 * Together with cachedFontList, lets prepareFonts skip work until the shared list is replaced.
	 */
	private boolean fontsLoaded;
	private FontSlot[] cachedFontList;
	private BitmapProvider transparencyHelper;
	private boolean portrait;
	private boolean jobStarted;
	/**
	 * Set once the fill pass has sent the path geometry, so drawStrokePath reuses it instead of
	 * sending it again; drawPathShape resets it for every path.
	 */
	private boolean imageEmitted;
	/**
	 * True while an indexed-colour image is being sent. It selects the value of attribute 100 in
	 * writeImageData and turns off gray conversion in writeImageRaster.
	 */
	private boolean usePalette;
	/**
	 * bitsPerPixel and componentCount describe the image about to be written; readImageInfo and
	 * configureImageColor set them and writeImageData reads them.
	 */
	private int bitsPerPixel;
	private int componentCount;
	private PaperEntry paperInfo;
	/**
	 * Indexed by opacity level 0 to 255. Each slot holds the colour plus one whose halftone
	 * pattern was last sent for that level, so 0 means nothing has been sent yet.
	 */
	private int[] imageCache;
	/**
	 * Shading and mask ids already sent in the current job, oldest first.
	 */
	private List cachedImageIds;
	private boolean colorMode;
	private boolean pageStarted;
	/**
	 * Holds copies of graphicsState pushed by saveGState and popped by restoreGState.
	 */
	private final Stack graphicsStateStack;
	private final OutputStream outputStream;
	/**
	 * Reseeded with 0 at the start of each job, so halftone offsets follow the same sequence in
	 * every job.
	 */
	final Random random;
	/**
	 * Four-byte buffer reused by writeUInt16 and writeUInt32 for every number they write.
	 */
	private final byte[] scratch;
	private final String language;
	private PclXlGraphicsState graphicsState;

	/**
	 * Builds the PJL header that switches the printer to the given language.
	 */
	private static final byte[] buildPjlHeader(String lang, boolean color) {
		// Each PJL command ends with CR LF, and the render-mode line is written only when colour
		// is requested.
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			bos.write("\033%-12345X".getBytes());
			if (color) {
				bos.write("@PJL SET RENDERMODE = COLOR".getBytes());
				bos.write("\r\n".getBytes());
			}
			bos.write(String.format("@PJL ENTER LANGUAGE = %s", lang).getBytes());
			bos.write("\r\n".getBytes());
			bos.flush();
		} catch (IOException e) {
			ApplicationLog.logException(e);
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				ApplicationLog.logException(e);
			}
		}
		return bos.toByteArray();
	}

	/**
	 * Constructs the XL renderer with the given language
	 */
	public PclXlRenderer(String language) {
		// outputStream stays null, so writeByte and writeBytes always go to the inherited
		// printStream.
		graphicsStateStack = new Stack();
		outputStream = null;
		random = new Random();
		scratch = new byte[4];

		// A null argument falls back to "PCLXL", so the language field is never null after
		// construction.
		if (language == null) {
			this.language = "PCLXL";
		} else {
			this.language = language;
		}

		// Starts with unit scales; startPage replaces this with a state scaled to the render
		// resolution.
		this.graphicsState = new PclXlGraphicsState(1f, 1f);
	}

	private final boolean isJobStarted() {
		return jobStarted;
	}

	/**
	 * Writes the job preamble: PJL header, stream header and session setup.
	 */
	private void writeJobPreamble() throws IOException {
		// The order matters: PJL header, stream header, optional copy capture, session attributes
		// and ops, and only then the caches. Page drawing assumes all of this has been written.
		JobSettings ps = this.job.getSettings();
		boolean colorMode = ps.isColor();
		writeAll(language == null
			? PclXlRenderer.buildPjlHeader("PCLXL", colorMode)
			: PclXlRenderer.buildPjlHeader(language, colorMode));
		writeHeader();
		// Only collated jobs with two or more copies call beginCopies; endJob later calls
		// endCopies when copyStream is set.
		if (ps.isCollated() && ps.getCopyCount() > 1) {
			beginCopies();
		}
		sendUnsignedXY(137, resolution, resolution);
		emitIntOp(134, 0);
		// The value of attribute 143 follows the log level: 2 when debug logging is enabled, 0
		// otherwise.
		if (ApplicationLog.isDebugEnabled()) {
			emitIntOp(143, 2);
		} else {
			emitIntOp(143, 0);
		}
		emitOp(65);
		emitIntOp(136, 0);

		emitIntOp(130, 1);
		emitOp(72);

		// Both caches are per job. Patterns and shading ids from a previous job are not in this
		// stream, so they start empty and get sent again.
		imageCache = new int[256];
		cachedImageIds = new ArrayList();
		random.setSeed(0L);
		jobStarted = true;
	}

	@Override
	public final void renderPage(PrintPage page) {
		try {
			// Checked before any output; the catch below rethrows the IOException unchecked.
			if (jobAborted) {
				throw new IOException("Aborted");
			}
			// The job preamble is written on the first page only.
			if (!this.isJobStarted()) {
				this.writeJobPreamble();
			}
			// Only paper and orientation are recorded here. The page setup commands wait for
			// startPage, which reads the job settings at the first draw or at endPage.
			this.paperInfo = ((PageContext)page).getFormat();
			this.portrait = page.isPortrait();
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	private void writeMediaType(int mediaType) {
		// Only media type 2 writes a media attribute, the string "PHOTO" under attribute 39; every
		// other value writes nothing.
		switch (mediaType) {
			case 2: {
				writeByteArray(39, "PHOTO".getBytes());
				break;
			}
			default: {
				break;
			}
		}
	}

	/*
		 * Page setup
		 * Emits the per-page commands: paper size, media type, orientation.
		 */
	private void startPage() {
		int duplexMode;
		emitIntOp(37, SupportedPaperMap.mapPaperId(this.paperInfo.paperId));
		this.graphicsState.setFont(this.paperInfo);
		JobSettings ps = this.job.getSettings();
		this.colorMode = ps.isColor();
		this.writeMediaType(ps.getMediaType());
		// Duplex depends on orientation. Mode 1 gives 1 in portrait and 0 in landscape, mode 2 the
		// reverse, and any other mode leaves -1, which takes the attribute 52 branch below.
		duplexMode = -1;
		switch (ps.getDuplexMode()) {
			case 1: {
				duplexMode = this.portrait ? 1 : 0;
				break;
			}
			case 2: {
				duplexMode = this.portrait ? 0 : 1;
				break;
			}
		}
		// With no usable duplex mode, the other form is written with value 0.
		if (duplexMode != -1) {
			this.emitIntOp(53, duplexMode);
		} else {
			this.emitIntOp(52, 0);
		}
		if (this.portrait) {
			this.emitIntOp(40, 0);
		} else {
			this.emitIntOp(40, 1);
		}
		this.emitOp(67);
		// Each axis gets the ratio of the fixed 600 session resolution to the render resolution;
		// for example, a horizontalResolution of 300 gives 2.0 on x. The new state also drops all
		// cached values from the previous page, so the setters below write again.
		this.graphicsState = new PclXlGraphicsState((float)600 / this.horizontalResolution, (float)600 / this.verticalResolution);
		this.ensureUnitScale();
		this.initTransform();
		this.graphicsState.setOffset(new float[]{0f,0f});
		this.resetTransformState();
		// Colour index 252 and the colour space are sent explicitly after the state reset: space 2
		// for colour jobs and 1 otherwise.
		this.setColorIndex(252);
		this.setColorSpace(this.colorMode == true ? 2 : 1);
		// Draw calls and endPage test this flag, so startPage runs at most once per page.
		this.pageStarted = true;
	}

	private void initTransform() {
		this.emitOp(116);
	}

	/**
	 * resetScale is called only when the state is not already at unit scale.
	 */
	private void ensureUnitScale() {
		if (!this.graphicsState.isUnitScale(1f, 1f)) {
			this.graphicsState.resetScale(1f, 1f);
		}
	}

	/*
		 * Page end
		 * Starts the page if nothing was drawn, then emits the copy count and the end-of-page marker.
		 */
	@Override
	public final void endPage() {
		try {
			if (jobAborted) {
				throw new IOException("Aborted");
			}
			// A page with no drawing still gets its setup commands, so blank pages are emitted.
			if (!pageStarted) {
				startPage();
			}
			JobSettings ps = this.job.getSettings();
			// Collated jobs ask for one copy per page because their copies go through beginCopies;
			// otherwise each page carries the full copy count.
			this.emitUInt16Op(49, ps.isCollated() ? 1 : ps.getCopyCount());
			this.emitOp(68);
			this.pageStarted = false;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/*
		 * Job end
		 */
	@Override
	public final void endJob() {
		try {
			if (jobAborted) {
				throw new IOException("Aborted");
			}
			endJob(false);
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Emits job teardown: page end, copy output, and job-level PJL trailer.
	 */
	@Override
	protected final void endJob(boolean clear) throws IOException {
		// Nothing is written when no job was started, but both flags below are cleared in every
		// case.
		if (isJobStarted()) {
			// An open page is closed with the same copy attribute and end op that endPage writes.
			if (pageStarted) {
				JobSettings ps = this.job.getSettings();
				this.emitUInt16Op(49, ps.isCollated() ? 1 : ps.getCopyCount());
				this.emitOp(68);
			}
			this.emitOp(73);
			this.emitOp(66);
			// copyStream is set only for jobs that called beginCopies; endCopies runs before the
			// trailer is written.
			if (copyStream != null) {
				endCopies();
			}
			writeTrailer();
		}
		this.jobStarted = false;
		this.pageStarted = false;
	}

	@Override
	public final void close() {
		// Copy data is flushed before the base class closes the output.
		flushCopies();
		super.close();
	}

	@Override
	public final FontSlot[] getMediaSizes() {
		// Loads the shared slots on demand and returns the shared static array itself.
		this.prepareFonts();
		return PclXlRenderer.fontList;
	}

	@Override
	protected final void prepareFonts() {
		synchronized (PclXlRenderer.class) {
			// The reference comparison makes each instance rebuild a fontCache sized to the new
			// list the first time it is used after resetFonts installs a new array.
			if (!this.fontsLoaded || this.cachedFontList != fontList) {
				PclXlRenderer.loadFontsOnce();
				this.fontsLoaded = true;
				this.cachedFontList = fontList;
				this.fontCache = new ShortDataSource[fontList.length];
				this.graphicsState.allocateMask(this.fontCache.length);
			}
		}
	}

	public static final void loadFontsOnce() {
		synchronized (PclXlRenderer.class) {
			// A collection is created only when none exists, and only files with the listed
			// extensions are loaded into it.
			if (fontSource == null) {
				fontSource = FontManager.newFontCollection();
				fontSource.loadFontPaths(".ttf;.ttc;.otf;.pfr");
			}
			// Checked separately from fontSource, so the list is rebuilt from an existing source
			// after resetFonts clears it.
			if (fontList == null) {
				PclXlRenderer.fontList = fontSource.getSlots();
			}
		}
	}

	public static final void resetFonts() {
		synchronized (PclXlRenderer.class) {
			PclXlRenderer.fontList = null;
			if (fontSource != null) {
				fontSource.delete();
				fontSource = null;
			}
			// The reload runs under the same lock, so no caller sees the list while it is empty.
			PclXlRenderer.loadFontsOnce();
		}
	}

	/**
	 * Dispatches path node drawing — handles image shapes and routes to the
	 * main PCL-XL path drawing pipeline.
	 */
	@Override
	public final void setPath(GraphicsPath path) {
		// A fill node of kind 5 is first combined with the clip through applyClipPath; every other
		// path goes straight to drawPathShape.
		PathNode fillNode = ((DrawState)path).getNode();
		drawPathShape((!(fillNode == null) && !(fillNode.getKind() != 5) ? applyClipPath((DrawState)path, (ShadingPaint)fillNode) : path));
	}

	private final void drawPathShape(GraphicsPath path2) {
		DrawState path = (DrawState)path2;
		// Drawing opens the page if it is not open yet.
		if (!this.pageStarted) {
			this.startPage();
		}
		// Colour index, the value tracked as offsetX and the value tracked as offsetY are reset
		// before each path, so settings from the previous path do not carry over.
		this.setColorIndex(252);
		this.setLineWidthState(0);
		this.setFontState(0);
		// A path with no geometry only starts a new empty path.
		if (path.getLastSegment() == null) {
			this.endObject();
			return;
		}
		PathNode itemNode = path.getNode();
		StrokeStyle itemStroke = path.getStroke();
		byte kind = 0;
		this.imageEmitted = false;
		// kind is the fill node's kind, replaced by 4 when getFillNode returns an ImageShape.
		if (itemNode != null) {
			PathNode itemImageShape = path.getFillNode();
			kind = itemNode.getKind();
			if (itemImageShape != null) {
				if (itemImageShape instanceof ImageShape) {
					kind = 4;
				}
			}
		}
		boolean drawn = false;
		// Only a kind 0 fill with a kind 0 stroke node takes the combined route, where the
		// geometry is sent once and filled and stroked together. Every other mix draws the fill
		// and the stroke separately.
		if (!(itemNode == null) && kind == 0 && !(itemStroke == null) && itemStroke.getNode().getKind() == 0) {
			drawn = true;
		}
		if (drawn) {
			this.drawFillAndStroke(path2);
		} else {
			if (itemNode != null) {
				this.drawFillPath(path2);
			}
			if (itemStroke != null) {
				this.drawStrokePath(path2);
			}
		}
		// endObject starts a new path, so the next shape begins empty.
		this.endObject();
	}

	private void drawFillAndStroke(GraphicsPath path2) {
		DrawState path = (DrawState)path2;
		GlyphPath lastSegment = path.getLastSegment();
		AffineMatrix nodeMatrix = TransformUtil.composeWithLine(path2, path2.getLastSegment());
		PathNode itemNode = path.getNode();
		StrokeStyle itemStroke = path.getStroke();
		ShapeContainer shape = PclXlRenderer.getShapeOf(path2);
		// The clip is set before the geometry because setClipPath sends its own path segments and
		// ends each of them.
		this.setClipPath(shape, true);
		try {
			this.setTransform(nodeMatrix);
			this.drawPath(lastSegment);
		} catch (PathException exception) {
			ApplicationLog.logException(exception);
		}
		// The fill and the stroke attributes both apply to the single path sent above, and one op
		// 134 paints it.
		this.drawSolidFill(itemNode, path.getFlags());
		this.applyStroke(itemStroke, nodeMatrix);
		this.emitOp(134);
	}

	/**
	 * Only 1-bit images yield a region. It is built by ImageData.toRegion and moved by the shape's
	 * computeTransform; every other case returns null.
	 */
	private static RectRegion imageClipRegion(PathNode imageShape) {
		RectRegion clipRegion = null;
		if (!(imageShape == null) && imageShape instanceof ImageShape) {
			ImageShape shape = (ImageShape)imageShape;
			ImageData data = shape.getImage();
			if (data.getBitsPerComponent() == 1) {
				clipRegion = ImageData.toRegion(data);
				clipRegion.applyTransform(shape.computeTransform());
			}
		}
		return clipRegion;
	}

	/**
	 * A fill colour is taken from the node only when an ImageShape is present and the node is kind
	 * 0; kind 5 only logs. In all other cases the fill colour falls back to 0. setFontState(1)
	 * runs for every kind except 4.
	 */
	private void applyFillPaint(PathNode node, PathNode imageShape) {
		boolean ok = false;
		if (!(imageShape == null) && imageShape instanceof ImageShape) {
			byte nodeKind = node.getKind();
			if (nodeKind == 0) {
				ColorPaint cpaint = (ColorPaint)node;
				this.setFillColor(cpaint.getOpaqueColor());
				ok = true;
			} else if (nodeKind == 5) {
				PclXlRenderer.unsupportedPattern();
				ok = true;
			}
			if (nodeKind != 4) {
				this.setFontState(1);
			}
		}
		if (!ok) {
			this.setFillColor(0);
		}
	}

	/**
	 * The blend is written into the node returned by path.copy(), not into path. For a non-1-bit
	 * overlay, the copy gets the blended image and bounds matching it; a 200 by 100 blend gives
	 * bounds (0, 0, 200, 100).
	 */
	private static ImageShape copyImageShape(PathNode path, PathNode node) {
		PathNode copied = path.copy();
		if (!(node == null) && node instanceof ImageShape && !(copied == null) && copied instanceof ImageShape) {
			ImageShape copiedShape = (ImageShape)copied;
			ImageShape nodeShape = (ImageShape)node;
			if (nodeShape.getImage().getBitsPerComponent() != 1) {
				ImageData blended = ImageData.blend(copiedShape.getImage(), nodeShape.getImage());
				copiedShape.setImage(blended);
				IntDimension blendedDims = blended.getDimensions();
				copiedShape.setBoundsRect(new IntRect(0, 0, blendedDims.width, blendedDims.height));
			}
		}
		return (ImageShape)copied;
	}

	/**
	 * Takes the rotation out of the composed matrix, then returns true if shear remains in b or c
	 * or the angle is not a multiple of 90. A pure 90 rotation gives false; 45 gives true.
	 */
	private static boolean isRotated(GraphicsPath path2) {
		AffineMatrix pathMatrix = TransformUtil.composeWithNode(path2, path2.getNode());
		AffineMatrix adjustedMatrix = new AffineMatrix(pathMatrix);
		float rotate = adjustedMatrix.getRotation();
		adjustedMatrix.rotate(-rotate, true);
		return !(FloatUtil.isNearZero(adjustedMatrix.b) && FloatUtil.isNearZero(adjustedMatrix.c)) || rotate % 90f != 0f;
	}

	/**
	 * Renders the fill portion of a draw state — handles solid color and
	 * image-shape (textured/clipped) paths described by the shape's node type.
	 */
	private void drawFillPath(GraphicsPath path2) {
		DrawState path = (DrawState)path2;
		GlyphPath lastSegment = path.getLastSegment();
		AffineMatrix nodeMatrix = TransformUtil.composeWithLine(path2, path2.getLastSegment());
		ShapeContainer clipShape = PclXlRenderer.getShapeOf(path2);
		RectRegion clipRegion = null;
		PathNode imageShape = null;
		PathNode itemNode = path.getNode();
		byte kind = 0;
		if (itemNode != null) {
			imageShape = path.getFillNode();
			kind = itemNode.getKind();
			if (imageShape != null) {
				if (imageShape instanceof ImageShape) {
					kind = 4;
				}
			}
		}
		// Kind 0 is a solid colour, kinds 1 to 3 go to pathHelper inside a clip, 4 is an image
		// fill and 5 a shading pattern. Any other kind throws.
		switch (kind) {
			case 0: {
				this.setClipPath(clipShape, true);
				this.drawFillGeometry(itemNode, nodeMatrix, lastSegment, path.getFlags());
				// Records that the geometry is on the device, so a kind 0 or 5 stroke reuses it.
				this.imageEmitted = true;
				break;
			}
			case 1:
			case 2:
			case 3: {
				// The clip for kinds 1 to 3 is the duplicated path clip, or a new default
				// container, plus the transformed outline, so pathHelper's output stays inside the
				// shape.
				ShapeContainer nodeShape = clipShape != null ? clipShape.duplicate() : DefaultRunStyle.createDefault();
				AffineMatrix nodeMatrix2 = path2.getTransform();
				ShapeGroup itemShape = ShapeGroup.fromTransformed(lastSegment, nodeMatrix);
				nodeShape.appendAll(itemShape);
				this.setClipPath(nodeShape, true);
				this.pathHelper.renderShape(path2, itemNode, nodeMatrix2);
				break;
			}
			case 4: {
				ShapeContainer nodeShape = clipShape != null ? clipShape.duplicate() : DefaultRunStyle.createDefault();
				if (itemNode instanceof ImageShape) {
					clipRegion = PclXlRenderer.imageClipRegion(imageShape);
					if (clipRegion != null) {
						nodeShape.addCurve(clipRegion);
					}
				}
				ShapeGroup itemShape = ShapeGroup.fromTransformed(lastSegment, nodeMatrix);
				nodeShape.appendAll(itemShape);
				this.setClipPath(nodeShape, true);
				// The region has already been appended to nodeShape and sent by setClipPath, so it
				// is cleared afterwards.
				if (clipRegion != null) {
					clipRegion.clear();
				}
				this.applyFillPaint(itemNode, imageShape);
				ImageShape itemImage = PclXlRenderer.copyImageShape(itemNode, imageShape);
				AffineMatrix itemImageMatrix = TransformUtil.composeWithNode(path2, itemImage);
				// Rotated or sheared placements skip drawImage and go through drawClipShape, which
				// renders the whole path through imageCodec.
				if (PclXlRenderer.isRotated(path2)) {
					this.drawClipShape(path);
					break;
				}
				this.drawImage(itemImage.getImage(), itemImage.getCropRect(), itemImageMatrix, itemImage.getStyle());
				break;
			}
			case 5: {
				this.setClipPath(clipShape, true);
				this.drawImageShape(path2, itemNode, nodeMatrix, lastSegment, path.getFlags());
				this.imageEmitted = true;
				break;
			}
			default: {
				throw new UnsupportedOperationException("Not supported yet.");
			}
		}
	}

	/**
	 * Renders the stroke portion of a draw state — handles solid-color
	 * outlines and image-shape (textured) strokes.
	 */
	private void drawStrokePath(GraphicsPath path2) {
		DrawState path = (DrawState)path2;
		GlyphPath lastSegment = path.getLastSegment();
		AffineMatrix nodeMatrix = TransformUtil.composeWithLine(path2, path2.getLastSegment());
		StrokeStyle itemStroke = path.getStroke();
		PathNode strokeNode = itemStroke.getNode();
		ShapeContainer clipShape = PclXlRenderer.getShapeOf(path2);
		byte strokeKind = strokeNode.getKind();
		switch (strokeKind) {
			// Solid and shading strokes share this branch. If the fill pass did not send the
			// geometry, it is sent here first, then the stroke state is applied and op 134 paints.
			case 5:
			case 0: {
				if (!this.imageEmitted) {
					this.setClipPath(clipShape, true);
					try {
						this.setTransform(nodeMatrix);
						this.drawPath(lastSegment);
						this.imageEmitted = true;
					} catch (PathException exception) {
						ApplicationLog.logException(exception);
					}
				}
				// Resets the state tracked by isStrokeColorDefault before applyStroke sets the
				// stroke colour.
				this.emitClipPath();
				this.applyStroke(itemStroke, nodeMatrix);
				this.emitOp(134);
				break;
			}
			// An image stroke is drawn through a clip: the path clip is set, then the transformed
			// outline is added without clearing (false), and the image is painted inside it with
			// fill colour 0.
			case 4: {
				AffineMatrix nodeMatrix2 = TransformUtil.composeWithNode(path2, strokeNode);
				this.setClipPath(clipShape, true);
				ShapeGroup itemShape = ShapeGroup.fromTransformed(lastSegment, nodeMatrix);
				ShapeContainer nodeShape = DefaultRunStyle.createDefault();
				nodeShape.appendAll(itemShape);
				this.setStrokeWidthScaled(itemStroke.getCap());
				this.setClipPath(nodeShape, false);
				this.setFillColor(0);
				ImageShape strokeImage = (ImageShape)strokeNode;
				ColorMatrix2 hslShape = strokeImage.getStyle();
				this.drawImage(strokeImage.getImage(), strokeImage.getCropRect(), nodeMatrix2, hslShape);
				break;
			}
			default: {
				throw new UnsupportedOperationException("Not supported yet.");
			}
		}
	}

	/**
	 * Returns null when the path has no geometry. Otherwise it returns the path's container, and
	 * when both a container and a transform exist, the transform is appended to the result of
	 * duplicate() rather than to the container itself.
	 */
	private static ShapeContainer getShapeOf(GraphicsPath path) {
		ShapeContainer result = null;
		if (path.getLastSegment() != null) {
			AffineMatrix matrix = path.getTransform();
			result = path.getShapeContainer();
			if (!(result == null) && !(matrix == null)) {
				result = result.duplicate();
				result.appendTransform(matrix);
			}
		}
		return result;
	}

	/**
	 * Geometry, fill colour and rule, then the fill-default reset and op 134. A PathException on
	 * the geometry is logged and the fill is still applied.
	 */
	private void drawFillGeometry(PathNode node, AffineMatrix nodeMatrix, GlyphPath lastSegment, byte flags) {
		try {
			this.setTransform(nodeMatrix);
			this.drawPath(lastSegment);
		} catch (PathException exception) {
			ApplicationLog.logException(exception);
		}
		this.drawSolidFill(node, flags);
		this.emitStrokePath();
		this.emitOp(134);
	}

	/**
	 * Scaling is uniform. When either device scale exceeds 1, both axes use the larger one, so sx
	 * 2 and sy 1.5 give 2 on both; otherwise only the rotation is removed.
	 */
	private AffineMatrix computeImageMatrix(GraphicsPath clip) {
		AffineMatrix nodeMatrix = PclXlRenderer.baseImageMatrix(clip);
		double sx = this.graphicsState.getDeviceScaleX();
		double sy = this.graphicsState.getDeviceScaleY();
		if (sx > 1.0 || sy > 1.0) {
			nodeMatrix.scale(sx = Math.max(sx, sy), sx, true);
		}
		return nodeMatrix;
	}

	/**
	 * Draws a shading shape: renders it to bytes at device size, then sends it
	 * as a cached pattern, using the mask pass when the conversion reports one.
	 */
	private void drawImageShape(GraphicsPath clip, PathNode imageShape, AffineMatrix nodeMatrix, GlyphPath lastSegment, byte flags) {
		try {
			this.setTransform(nodeMatrix);
			this.drawPath(lastSegment);
		} catch (PathException exception) {
			ApplicationLog.logException(exception);
		}
		// The shape's transform is saved and a device-sized one applied for rendering. The finally
		// block puts the original back even if readBytes throws.
		AffineMatrix nodeMatrix2 = new AffineMatrix(imageShape.getTransform());
		IntDimension clipDims = this.computeImageSize(clip);
		IntDimension dims = clipDims;
		imageShape.applyTransform(this.computeImageMatrix(clip));
		byte[] imageData = null;
		try {
			imageData = imageCodec.readBytes((ShadingPaint)imageShape, dims.width, dims.height);
		} finally {
			imageShape.applyTransform(nodeMatrix2);
		}
		// Only the mask of the conversion result is used; the data that is sent comes from toGray
		// or toRgb, depending on colour mode.
		ImageConversion convResult = ColorConversions.convertImage(imageData, dims.width, dims.height);
		byte[] convertedData = null;
		if (!this.colorMode) {
			convertedData = ColorConversions.toGray(imageData, dims.width, dims.height);
		} else {
			convertedData = ColorConversions.toRgb(imageData, dims.width, dims.height);
		}
		this.setFillRule(flags);
		// With a mask there are three passes: the shading under colour index 90, the mask as a
		// pattern under 160 in gray space, then the shading again, with 252 restored at the end.
		// The second emitImageCached call finds the id already cached, so the shading data is sent
		// once.
		if (!(convResult == null) && convResult.hasMask) {
			this.setColorIndex(90);
			int srId = this.emitImageCached(clip, false, convertedData);
			this.drawCachedImage(srId);
			this.emitStrokePath();
			this.emitOp(134);
			this.setColorIndex(160);
			this.setColorSpace(1);
			int pId = this.emitImageCached(clip, true, convResult.maskData);
			this.drawPatternImage(pId);
			this.emitStrokePath();
			this.emitOp(134);
			this.setColorIndex(90);
			srId = this.emitImageCached(clip, false, convertedData);
			this.drawCachedImage(srId);
			this.emitStrokePath();
			this.emitOp(134);
			this.setColorIndex(252);
		} else {
			int srId = this.emitImageCached(clip, false, convertedData);
			this.drawCachedImage(srId);
			this.emitStrokePath();
			this.emitOp(134);
		}
	}

	/**
	 * Returns a copy of the composed node matrix with its rotation removed, so sizes derived from
	 * it are axis-aligned.
	 */
	private static final AffineMatrix baseImageMatrix(GraphicsPath clip) {
		AffineMatrix itemMatrix = TransformUtil.composeWithNode(clip, clip.getNode());
		itemMatrix = new AffineMatrix(itemMatrix);
		float rotate = itemMatrix.getRotation();
		if (rotate != 0f) {
			itemMatrix.rotate(-rotate, true);
		}
		return itemMatrix;
	}

	/**
	 * Maps the shading origin through the unrotated matrix with its translation dropped, giving
	 * the shading's extent as a width and height pair whose signs may be negative.
	 */
	private static final FloatDimension computeImageOffset(GraphicsPath clip) {
		ShadingPaint shape = (ShadingPaint)clip.getNode();
		AffineMatrix baseMatrix = PclXlRenderer.baseImageMatrix(clip);
		float[] point = new float[]{shape.getOriginX(), shape.getOriginY()};
		AffineMatrix identity = new AffineMatrix(baseMatrix.a, baseMatrix.b, baseMatrix.c, baseMatrix.d, 0.0, 0.0);
		identity.transformPoints(point);
		return new FloatDimension(point[0], point[1]);
	}

	/**
	 * Both values are multiplied by the larger device scale when either exceeds 1, then rounded as
	 * absolute values. Offset (-100.4, 50.6) gives 100 by 51 at scale 1, and 201 by 101 with
	 * scales 2 and 1.
	 */
	private final IntDimension computeImageSize(GraphicsPath clip) {
		FloatDimension offsetDim = PclXlRenderer.computeImageOffset(clip);
		double sX = this.graphicsState.getDeviceScaleX();
		double sY = this.graphicsState.getDeviceScaleY();
		if (sX > 1.0 || sY > 1.0) {
			double maxScale = Math.max(sX, sY);
			offsetDim.width = (float) (offsetDim.width * maxScale);
			offsetDim.height = (float) (maxScale * offsetDim.height);
		}
		int[] point = new int[]{Math.round(Math.abs(offsetDim.width)), Math.round(Math.abs(offsetDim.height))};
		return new IntDimension(point[0], point[1]);
	}

	/**
	 * Each axis is multiplied by its own device scale, with no threshold, then rounded; (100, 50)
	 * with scales 2 and 1 gives 200 by 50.
	 */
	private final IntDimension computeImageSizeFloor(GraphicsPath clip) {
		FloatDimension offsetDim = PclXlRenderer.computeImageOffset(clip);
		double sX = this.graphicsState.getDeviceScaleX();
		double sY = this.graphicsState.getDeviceScaleY();
		int w = (int) Math.round(sX * Math.abs(offsetDim.width));
		int h = (int) Math.round(Math.abs(offsetDim.height) * sY);
		return new IntDimension(w, h);
	}

	/**
	 * Sends the image bytes as one compressed block, defining a raster
	 * pattern under the given id.
	 */
	private final void sendImageData(int imageId, IntDimension dims, IntDimension clipDims, byte[] data, int bitsPerPixel) {
		// The header attributes end with op 179. The data then goes out as one block that starts
		// at row 0 and covers dims.height rows, carrying the compression value chosen by
		// toBufferSlice.
		this.emitIntOp(100, 0);
		this.emitIntOp(98, bitsPerPixel);
		this.emitUInt16Op(108, dims.width);
		this.emitUInt16Op(107, dims.height);
		this.sendUnsignedXY(103, clipDims.width, clipDims.height);
		this.emitUInt8Op(105, imageId);
		this.emitIntOp(104, 2);
		this.emitOp(179);
		DecoderState decoderState = new DecoderState(data.length);
		ByteChunk chunk = PclXlRenderer.toBufferSlice(decoderState, data, data.length);
		this.emitUInt16Op(109, 0);
		this.emitUInt16Op(99, dims.height);
		this.emitIntOp(101, chunk.offset);
		this.emitOp(180);
		// Tag 250 and a 32-bit byte count come before the raw bytes, the same framing that
		// writeRowsHeader uses.
		this.writeByte(250);
		this.writeUInt32(chunk.size);
		this.writeBytes(chunk.data, chunk.size);
		this.emitOp(181);
	}

	/**
	 * Compresses the data when that makes it shorter; otherwise the raw bytes
	 * are kept and the chunk is marked as uncompressed.
	 */
	private static ByteChunk toBufferSlice(DecoderState decoderState, byte[] data, int size) {
		// decode returns the encoded length. If 1000 bytes encode to 1000 or more, the raw data is
		// kept with value 0; if they encode to 400, the decoder output is used with 400 bytes and
		// value 1.
		int len = RowDecoder.decode(data, size, decoderState);
		boolean offset;
		if (len >= size) {
			offset = false;
		} else {
			data = decoderState.getOutput();
			offset = true;
			size = len;
		}
		return new ByteChunk(data, size, offset ? 1 : 0);
	}

	/**
	 * Embeds an image in the output stream on first use, and returns a
	 * stable image-id that can be referenced by subsequent raster ops.
	 * Up to 255 image ids are remembered; the oldest is dropped when the
	 * list is full.
	 */
	private final int emitImageCached(GraphicsPath clip, boolean imageEmitted, byte[] imageData) {
		ShadingPaint imageShape = (ShadingPaint)clip.getNode();
		int cacheKey;
		// Mask passes use the function index with bits value 0, and shading passes use the shading
		// index with value 2.
		int imageId = imageEmitted ? imageShape.getFunctionIndex() : imageShape.getShadingIndex();
		if (imageEmitted) {
			cacheKey = 0;
		} else {
			cacheKey = 2;
		}
		if (!this.cachedImageIds.contains(imageId)) {
			// When the list reaches 255 entries, the oldest is dropped before the new one is
			// added, so at most 255 are kept. A dropped id is sent again the next time it is used.
			if (this.cachedImageIds.size() + 1 == 256) {
				this.cachedImageIds.remove(0);
			}
			IntDimension dims = this.computeImageSizeFloor(clip);
			IntDimension clipDims = this.computeImageSize(clip);
			// Pattern ids are the index plus 1000, which keeps them apart from the 0 to 255
			// opacity-level ids that quantizeColor sends.
			this.sendImageData(imageId + 1000, clipDims, dims, imageData, cacheKey);
			this.cachedImageIds.add(Integer.valueOf(imageId));
		}
		return imageId + 1000;
	}

	private final void applyStroke(StrokeStyle stroke, AffineMatrix nodeMatrix) {
		PathNode strokeNode = stroke.getNode();
		if (strokeNode != null) {
			float itemWidth = stroke.getStrokeWidth();
			// With zero width only emitStrokePath is called; no dash, join, cap, colour or width
			// is sent.
			if (itemWidth == 0f) {
				this.emitStrokePath();
			} else {
				float matrices = 1f;
				float[] matrix = new float[]{matrices, matrices};
				int[] arrayOfInt = stroke.getDashArray();
				int dashPhase = stroke.getJoin();
				// The first element of the node matrix, or 1 when there is no matrix, scales the
				// dash lengths in setDashPattern.
				float[] shapes = nodeMatrix != null ? nodeMatrix.toArray() : matrix;
				this.setDashPattern(arrayOfInt, dashPhase, shapes);
				int nodeFlags = stroke.getFlags();
				this.setLineJoin(nodeFlags);
				dashPhase = stroke.getDashPhase();
				this.setLineCap(dashPhase);
				float length = stroke.getDashOffset();
				this.setMiterLimitState(length);
				// Only kind 0 stroke nodes set a colour; kind 5 only logs and keeps the previous
				// colour, and any other kind throws.
				switch (strokeNode.getKind()) {
					case 0: {
						this.setStrokeColor(((ColorPaint)strokeNode).getOpaqueColor());
						break;
					}
					case 5: {
						PclXlRenderer.unsupportedPattern();
						break;
					}
					default: {
						throw new UnsupportedOperationException("Not supported yet.");
					}
				}
				this.setStrokeWidthScaled(itemWidth);
			}
		}
	}

	/**
	 * The width is converted with toDeviceX, made positive and cached in the state's miter-limit
	 * slot, so an unchanged device width writes nothing. A device width of 2.6 is sent as 3 under
	 * attribute 75, followed by op 122.
	 */
	private void setStrokeWidthScaled(float width) {
		width = Math.abs(this.graphicsState.toDeviceX(width));
		if (width != this.graphicsState.getMiterLimit()) {
			this.graphicsState.setMiterLimit(width);
			this.emitIntOp(75, Math.round(width));
			this.emitOp(122);
		}
	}

	/**
	 * Only kind 0 nodes are accepted. Opacity below 1 is drawn as a halftone pattern selected with
	 * a random origin inside one tile: a tile size of 8 gives offsets 0 to 7 on each axis.
	 */
	private final void drawSolidFill(PathNode node, byte flags) {
		switch (node.getKind()) {
			case 0: {
				ColorPaint solid = (ColorPaint)node;
				float opacity = solid.getEffectiveOpacity();
				if (opacity < 1f) {
					if (this.transparencyHelper == null) {
						this.transparencyHelper = new PatternBitmapProvider();
						if (this.transparencyHelper == null) {
							throw new IllegalStateException("Cannot simulate transparency " + "should never have been called!");
						}
					}
					int halftoneSize = this.transparencyHelper.getTileSize();
					int offsetX = this.random.nextInt(halftoneSize);
					int offsetY = this.random.nextInt(halftoneSize);
					int color = solid.getOpaqueColor();
					int patId = this.quantizeColor(opacity, color);
					this.drawImageAt(patId, offsetX, offsetY);
				} else {
					int color = solid.getOpaqueColor();
					this.setFillColor(color);
				}
				// The fill rule is set after the colour on both branches.
				this.setFillRule(flags);
				break;
			}
			default: {
				throw new UnsupportedOperationException("Not supported yet.");
			}
		}
	}

	/**
	 * Sends the halftone pattern for the opacity level once per colour and
	 * returns its pattern id (the opacity level).
	 */
	private int quantizeColor(float opacity, int color) {
		// The level is opacity times 256, truncated: 0.5 gives 128 and 0.999 gives 255. Opacity is
		// below 1 on this path, so the level stays under 256.
		int id = (int)(opacity * 256f);
		this.setLineWidthState(1);
		// The tile is sent again only when this level was last used with a different colour.
		// Storing colour plus one keeps black, 0, distinct from an empty slot.
		if (this.imageCache[id] != (0xFFFFFF & color) + 1) {
			this.imageCache[id] = (0xFFFFFF & color) + 1;
			int size = this.transparencyHelper.getTileSize();
			byte[] data = this.transparencyHelper.getTileBytes(color, id);
			byte[] buffer = null;
			// Gray jobs convert the tile with toMask before sending it.
			if (this.colorMode) {
				buffer = data;
			} else {
				buffer = ColorConversions.toMask(data, size, size);
			}
			IntDimension bufferDim = new IntDimension(size, size);
			// The opacity level itself is the pattern id returned to drawImageAt.
			this.sendImageData(id, bufferDim, bufferDim, buffer, 2);
		}
		return id;
	}

	/**
	 * Writes attribute 45 and op 120 only when the value differs from the one stored as offsetX.
	 */
	private void setLineWidthState(int width) {
		if (this.graphicsState.getOffsetX() != width) {
			this.emitIntOp(45, width);
			this.emitOp(120);
			this.graphicsState.setOffsetX(width);
		}
	}

	/**
	 * Writes attribute 45 and op 124 only when the value differs from the one stored as offsetY.
	 */
	private void setFontState(int fill) {
		if (this.graphicsState.getOffsetY() != fill) {
			this.emitIntOp(45, fill);
			this.emitOp(124);
			this.graphicsState.setOffsetY(fill);
		}
	}

	/**
	 * Sets the fill mode for subsequent fills if it changed.
	 */
	private void setFillRule(byte mode) {
		if (!this.graphicsState.matchesFillMode(mode)) {
			// Only 0 and 1 are accepted. Any other value throws before the state is touched.
			switch (mode) {
				case 0: {
					this.emitIntOp(70, 0);
					break;
				}
				case 1: {
					this.emitIntOp(70, 1);
					break;
				}
				default: {
					throw new UnsupportedOperationException("Not supported yet.");
				}
			}
			this.emitOp(110);
			this.graphicsState.setFillMode(mode);
		}
	}

	/**
	 * Sets the mode used for clip paths if it changed.
	 */
	private void setStrokeRule(byte mode) {
		if (!this.graphicsState.matchesTextMode(mode)) {
			switch (mode) {
				case 0: {
					this.emitIntOp(84, 0);
					break;
				}
				case 1: {
					this.emitIntOp(84, 1);
					break;
				}
				default: {
					throw new UnsupportedOperationException("Not supported yet.");
				}
			}
			this.emitOp(127);
			this.graphicsState.setTextMode(mode);
		}
	}

	@Override
	protected final void closePath() {
		// restorePosition pairs with the keepPosition calls made by lineTo, cubicTo and
		// setClipPath.
		this.emitOp(132);
		this.graphicsState.restorePosition();
	}

	/**
	 * Writes attribute 5 with 0 and op 121 only when isFillColorDefault is false, then marks that
	 * default as in use.
	 */
	private void emitStrokePath() {
		if (!this.graphicsState.isFillColorDefault()) {
			this.emitIntOp(5, 0);
			this.emitOp(121);
			this.graphicsState.useFillColorDefault();
		}
	}

	/**
	 * Writes attribute 4 with 0 and op 99 only when isStrokeColorDefault is false, then marks that
	 * default as in use.
	 */
	private void emitClipPath() {
		if (!this.graphicsState.isStrokeColorDefault()) {
			this.emitIntOp(4, 0);
			this.emitOp(99);
			this.graphicsState.useStrokeColorDefault();
		}
	}

	private void setTransform(AffineMatrix matrixTrans) {
		// getColor holds the current transform in this state. An equal matrix skips
		// updatePageScale, and null clears it only when one is set.
		AffineMatrix nowTransform = this.graphicsState.getColor();
		if (matrixTrans == null) {
			if (nowTransform != null) {
				this.resetTransformState();
			}
		} else if (nowTransform == null || !matrixTrans.equals(nowTransform)) {
			// A NaN first element is logged but still stored.
			if (Double.isNaN(matrixTrans.a)) {
				ApplicationLog.logWarning("NANANANANANANAN");
			}
			this.graphicsState.setColor(matrixTrans);
			this.graphicsState.updatePageScale();
		}
	}

	private final void resetTransformState() {
		this.graphicsState.setColor((AffineMatrix)null);
		this.graphicsState.updatePageScale();
	}

	/**
	 * Removes the previously-set hardware clip region.
	 */
	private void clearClip() {
		this.emitOp(105);
		this.graphicsState.setClip((ShapeContainer)null);
	}

	/**
	 * An existing clip is cleared when the new clip is null, and an unchanged clip sends nothing.
	 * A new clip drops the old one first when cleared is true; otherwise its segments add to it.
	 */
	private final void setClipPath(ShapeContainer path, boolean cleared) {
		if (path == null && !this.graphicsState.matchesClip(path)) {
			this.clearClip();
		} else if (!this.graphicsState.matchesClip(path)) {
			if (cleared) {
				this.clearClip();
			}
			this.graphicsState.setClip(path);
			if (path != null) {
				// The current position is saved before the segments overwrite it and restored by
				// each closePath.
				this.graphicsState.keepPosition();
				try {
					for (java.util.Iterator segments = path.iterator(); segments.hasNext();) {
						Object segment = segments.next();
						if (segment instanceof GlyphPath) {
							GlyphPath lastSegment = (GlyphPath)segment;
							this.setTransform(lastSegment.getTransform());
							this.drawPath(lastSegment);
							// Glyph segments use their own flags as the clip rule; rectangle
							// regions and boxes always use rule 0.
							this.setStrokeRule(lastSegment.getFlags());
						} else if (segment instanceof RectRegion) {
							RectRegion region = (RectRegion)segment;
							this.setTransform(region.getTransform());
							List list = region.getRects();
							for (int i = 0; i < list.size(); ++i) {
								IntRect rect = (IntRect)list.get(i);
								this.addRect(rect);
							}
							this.setStrokeRule((byte)0);
						} else if (segment instanceof BoxF) {
							BoxF boxf = (BoxF)segment;
							this.setTransform(boxf.getTransform());
							this.addRectFloat(boxf);
							this.setStrokeRule((byte)0);
						} else {
							// Segments of any other type are skipped without endPath or endObject.
							continue;
						}
						this.endPath();
						this.endObject();
					}
				} catch (PathException exception) {
					ApplicationLog.logException(exception);
				}
			}
		}
	}

	/**
	 * Closes one clip segment with attribute 83 set to 0, then op 103.
	 */
	private void endPath() {
		this.emitIntOp(83, 0);
		this.emitOp(103);
	}

	/**
	 * Four edges, then close. A rect at 10, 20 of size 5 by 5 visits (10,20), (15,20), (15,25),
	 * (10,25).
	 */
	private void addRect(IntRect rect) {
		this.moveTo(rect.xOffset, rect.yOffset);
		this.hLineTo(rect.xOffset + rect.width);
		this.vLineTo(rect.yOffset + rect.height);
		this.hLineTo(rect.xOffset);
		this.closePath();
	}

	private void addRectFloat(BoxF box) {
		this.moveTo(box.x, box.y);
		this.hLineTo(box.x + box.width);
		this.vLineTo(box.y + box.height);
		this.hLineTo(box.x);
		this.closePath();
	}

	@Override
	protected final void cubicTo(float cx1, float cy1, float cx2, float cy2, float x, float y) {
		// The current point is set to the end point before sending, so a following quadTo, hLineTo
		// or vLineTo starts from it. Control points are only transformed, never recorded.
		this.graphicsState.keepPosition();
		this.graphicsState.setCurrentPoint(x, y);
		this.sendPoint(cx1, cy1, 81);
		this.sendPoint(cx2, cy2, 82);
		this.sendPoint(x, y, 69);
		this.emitOp(147);
	}

	private void sendPoint(float x, float y, int opcode) {
		float[] inputPoint = new float[]{x, y};
		this.graphicsState.transformPoint(inputPoint);
		int outX = Math.round(inputPoint[0]);
		int outY = Math.round(inputPoint[1]);
		// Negative device coordinates use the signed form; all others use the unsigned form.
		if (outX < 0 || outY < 0) {
			this.sendSignedXY(opcode, outX, outY);
		} else {
			this.sendUnsignedXY(opcode, outX, outY);
		}
	}

	@Override
	protected final void quadTo(float quadPX, float quadPY, float quadPX2, float quadPY2) {
		// Converts a quadratic to a cubic with c1 = (2q + p0) / 3 and c2 = (2q + p1) / 3. For p0
		// (0,0), q (3,3) and p1 (6,0) this gives (2,2) and (4,2).
		float cx1 = (2f * quadPX + this.graphicsState.getCurrentX()) / 3f;
		float cy1 = (2f * quadPY + this.graphicsState.getCurrentY()) / 3f;
		float cx2 = (2f * quadPX + quadPX2) / 3f;
		float cy2 = (2f * quadPY + quadPY2) / 3f;
		this.cubicTo(cx1, cy1, cx2, cy2, quadPX2, quadPY2);
	}

	/**
	 * Streams raster rows from the input in blocks: expands 2-bit data to
	 * 4 bits, whitens pixels outside an optional 1-bit mask, converts RGB
	 * rows to gray when needed and compresses each block before sending it.
	 */
	private void writeImageRaster(InputStream inputStream, int w, int h, int bpp, int cp, boolean imageEmitted, int imageId) {
		try {
			try {
				// subSBytes is bits per source pixel, components times bits. With 2-bit expansion,
				// srcBits doubles it to the 4-bit output width.
				int subSBytes = cp * bpp;
				int srcBits;
				if (imageEmitted) {
					srcBits = subSBytes * 2;
				} else {
					srcBits = subSBytes;
				}
				// packedBits is the input bits per pixel for the expansion read, with 16 and 48
				// halved; aSBytes is that input row in bytes.
				int packedBits = subSBytes != 16 && subSBytes != 48 ? subSBytes : subSBytes / 2;
				int okWritten = 0;
				int sBytes = (w * srcBits + 7) / 8;
				int aSBytes = (packedBits * w + 7) / 8;
				// Rows are padded to a multiple of 4, and the buffer holds as many whole rows as
				// fit in 16384 bytes, at least one. For 100 RGB pixels at 8 bits: sBytes 300,
				// stride 300, buffer 16200, so 54 rows per block.
				int stride = sBytes + 3 & ~3;
				int amountBuffer;
				if (stride > 16384) {
					amountBuffer = stride;
				} else {
					amountBuffer = 16384 / stride * stride;
				}
				int rowsPerBuffer = Math.min(h, amountBuffer / stride);
				byte[] rowDataBuffer = new byte[amountBuffer];
				byte[] aRowDataBuffer;
				if (imageEmitted) {
					aRowDataBuffer = new byte[aSBytes];
				} else {
					aRowDataBuffer = null;
				}
				byte[] extRowDataBuffer;
				InputStream aInputStream;
				if (imageId != -1) {
					// The mask is applied only to 24-bit rows; any other width logs and sends the
					// data unmasked.
					if (srcBits != 24) {
						ApplicationLog.logInfo("Mask data not 24bpp");
						extRowDataBuffer = null;
						aInputStream = null;
					} else {
						aInputStream = TempFiles.openInput(imageId);
						extRowDataBuffer = new byte[(w + 7) / 8];
					}
				} else {
					extRowDataBuffer = null;
					aInputStream = null;
				}
				int row = -1;
				DecoderState decoderState = new DecoderState(rowDataBuffer.length);
				// Each pass fills up to rowsPerBuffer rows, then compresses and sends them. The
				// loop stops at end of input or once h rows are written.
				do {
					int i;
					for (i = 0; i < rowsPerBuffer; i++) {
						if (imageEmitted && aRowDataBuffer != null) {
							row = inputStream.read(aRowDataBuffer);
							if (row > 0) {
								// Doubled to reflect the expanded size; below, only whether it is
								// positive matters.
								row *= 2;
								int index = stride * i;
								// Each input byte holds four 2-bit pixels, most significant first
								// (shifts 6, 4, 2, 0). Pairs go into one output byte, high nibble
								// first, so 0b00011011 becomes 0x01 and 0x23.
								int mask2 = 6;
								for (int k = 0; k != w; k++) {
									int nmask = aRowDataBuffer[k / 4] >>> mask2;
									mask2 -= 2;
									if (mask2 < 0) {
										mask2 = 6;
									}
									nmask &= 3;
									if ((k & 1) == 0) {
										rowDataBuffer[index] = (byte)(nmask << 4);
									} else {
										rowDataBuffer[index] = (byte)(nmask | rowDataBuffer[index]);
										index++;
									}
								}
							}
						} else {
							row = inputStream.read(rowDataBuffer, stride * i, sBytes);
							// The mask has one bit per pixel, most significant bit first. A clear
							// bit sets all three bytes of that pixel to 0xFF, so a mask byte 0x80
							// keeps pixel 0 and whitens pixels 1 to 7.
							if (aInputStream != null && extRowDataBuffer != null) {
								aInputStream.read(extRowDataBuffer);
								int index = stride * i;
								int nmask = 128;
								int extPos = 0;
								for (int k = 0; k != w; k++) {
									if ((extRowDataBuffer[extPos] & nmask) != nmask) {
										rowDataBuffer[index] = -1;
										rowDataBuffer[index + 1] = -1;
										rowDataBuffer[index + 2] = -1;
									}
									index += 3;
									nmask >>= 1;
									if (nmask == 0) {
										nmask = 128;
										extPos++;
									}
								}
							}
						}
						// A read of 0 or less ends the block early; the rows already read in it
						// are still sent.
						if (row <= 0) {
							break;
						}
					}
					// Gray jobs convert unpaletted RGB rows in place before compression; otherwise
					// the full stride of every row is sent.
					int length = !this.colorMode && !this.usePalette && cp == 3 ? PclXlRenderer.convertRowsToGray(rowDataBuffer, stride, i) : stride * i;
					decoderState.reset();
					ByteChunk chunk = PclXlRenderer.toBufferSlice(decoderState, rowDataBuffer, length);
					// The header carries the compression value, the first row index okWritten, the
					// row count i and the byte count.
					this.writeRowsHeader(chunk.offset, okWritten, i, chunk.size);
					this.writeBytes(chunk.data, chunk.size);
					okWritten += i;
				} while (row > 0 && h != okWritten);
			} finally {
				// The mask file is reset with setReadOnly even when writing fails.
				if (imageId != -1) {
					TempFiles.setReadOnly(imageId, false);
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Draws a shape that cannot be sent as a plain image: its mask is sent
	 * first, then its rendered colour or gray data.
	 */
	private final void drawClipShape(DrawState path) {
		int imageId = -1;
		InputStream inputStream = null;
		try {
			// The image is sized to the path bounds from imageCodec, truncated to whole units. The
			// mask goes through a temp file, and the colour or gray data follows inside a saved
			// graphics state.
			ClipBounds bounds = imageCodec.getPathBounds(path);
			IntDimension dims = new IntDimension((int) bounds.getWidth(), (int) bounds.getHeight());
			IntRect rect = new IntRect((int) bounds.getLeft(), (int) bounds.getTop(), dims.width, dims.height);
			this.saveGState();
			// Maps the unit square onto the bounds. Left 10, top 20 and size 100 by 50 give (100,
			// 0, 0, 50, 10, 20), so (0,0) goes to (10,20) and (1,1) to (110,70).
			this.setTransform(new AffineMatrix(rect.width, 0.0, 0.0, rect.height, rect.xOffset, rect.yOffset));
			this.clipBoundsFromMatrix();
			inputStream = imageCodec.openPathStream(path, this);
			imageId = PclXlRenderer.emitStreamImage(dims, inputStream);
			this.emitMaskImage(imageId, dims);
			if (this.colorMode) {
				inputStream = imageCodec.openOutlineStream(path, this);
				this.configureImageColor();
				this.writeImageData(dims, 2, inputStream, false, imageId);
			} else {
				inputStream = imageCodec.openFillStream(path, this);
				this.configureImageColor();
				this.writeImageData(dims, 1, inputStream, false, imageId);
			}
			this.restoreGState();
		} finally {
			IoUtil.closeQuietly(inputStream);
			// deleteImage ignores -1, so cleanup is harmless when the temp file was never created.
			PclXlRenderer.deleteImage(imageId);
		}
	}

	/**
	 * Draws an image placed into the given rectangle, optionally through a
	 * colour transform; JPEG data is passed through when printing in colour.
	 */
	private final void drawImage(ImageData image, IntRect clip, AffineMatrix nodeMatrix, ColorMatrix2 fillStyle) {
		try {
			InputStream loadedInputStream = null;
			int imageId = -1;
			boolean saved = false;
			byte imageType = image.getImageType();
			// A colour transform counts only when it is present and not the identity.
			boolean applyColorShift = fillStyle != null && !fillStyle.isIdentity();
			switch (imageType) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 100: {
					int compress;
					boolean rasterized;
					// Colour JPEGs with no colour transform pass through as a single block
					// (compress 2). rasterized marks a finished JpegImageReader, which
					// writeImageData buffers without the extra wrapper. Everything else is sent
					// row by row (compress 1).
					if (this.colorMode && PclXlRenderer.canPassThrough(image) && !applyColorShift) {
						if (image instanceof JpegImageReader && ((JpegImageReader)image).isDone()) {
							rasterized = true;
							compress = 2;
						} else {
							rasterized = false;
							compress = 2;
						}
					} else {
						rasterized = false;
						compress = 1;
					}
					try {
						IntDimension dims = image.getDimensions();
						// Without a crop rect nothing is drawn, but the image is still closed
						// below.
						if (!(clip == null)) {
							this.saveGState();
							saved = true;
							// Maps the unit square onto the crop rect, then multiplies by
							// nodeMatrix.
							AffineMatrix matrix = new AffineMatrix(clip.width, 0.0, 0.0, clip.height, clip.xOffset, clip.yOffset);
							matrix.multiply(nodeMatrix);
							this.setTransform(matrix);
							float[] bounds = new float[2];
							float[] scale = new float[2];
							float[] angle = new float[1];
							this.graphicsState.getColor().decompose(scale, bounds, angle);
							// A nonzero angle from decompose writes attribute 41 with the negated
							// angle truncated to an integer, followed by op 118.
							if (angle[0] != 0f) {
								this.emitUInt8Op(41, (int) (-angle[0]));
								this.emitOp(118);
							}
							// Flip bits: 1 when bounds[0] is negative and 2 when bounds[1] is
							// negative, so both negative gives 3. They are passed to the image's
							// filter through setLevel.
							int flip = 0;
							if (bounds[0] < 0f) {
								flip = 1;
							}
							if (bounds[1] < 0f) {
								flip |= 2;
							}
							StreamFilter distilled = image.getFilter();
							if (distilled != null) {
								distilled.setLevel(flip);
							}
							matrix = new AffineMatrix(this.graphicsState.getColor());
							// The rotation is removed before the corner is computed, so
							// clipBoundsFrom moves to the corner of the unrotated placement.
							matrix.rotate(-angle[0], true);
							this.clipBoundsFrom(matrix);
							imageId = PclXlRenderer.emitRawImage(dims, image);
							this.emitMaskImage(imageId, dims);
							this.readImageInfo(image, applyColorShift);
							loadedInputStream = image.openStream(compress);
							if (applyColorShift) {
								int compType = 3;
								int outComps = 3;
								// Gray colour types 1 and 2 feed one component in, and give one
								// component out in gray jobs or three in colour jobs.
								switch (image.getColorTypeCode()) {
									case 1:
									case 2: {
										compType = 1;
										if (!this.colorMode) {
											outComps = 1;
										}
										break;
									}
									default: {
										break;
									}
								}
								loadedInputStream = new ColorMatrixStream(loadedInputStream, fillStyle, compType, outComps);
							}
							this.writeImageData(dims, compress, loadedInputStream, rasterized, imageId);
							this.restoreGState();
							saved = false;
						}
					} catch (RenderException exception) {
						ApplicationLog.logException(exception);
					} catch (FontException exception) {
						ApplicationLog.logException(exception);
					} finally {
						// saved is still true only when an exception skipped the restore above, so
						// the graphics state is popped exactly once.
						if (saved) {
							this.restoreGState();
						}
						IoUtil.closeQuietly(loadedInputStream);
						PclXlRenderer.deleteImage(imageId);
					}
					image.close();
					break;
				}
				default: {
					throw new UnsupportedOperationException();
				}
			}
			return;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	private void clipBoundsFromMatrix() {
		AffineMatrix nodeMatrix = this.graphicsState.getColor();
		this.clipBoundsFrom(nodeMatrix);
	}

	/**
	 * Maps the unit square's corners (0,0) and (1,1) and moves to their smaller x and y. With x
	 * scale -100 and offset 110, the corners land at 110 and 10, so x is 10.
	 */
	private void clipBoundsFrom(AffineMatrix nodeMatrix) {
		float[] bounds = new float[]{0f, 0f, 1f, 1f};
		nodeMatrix.transformPoints(bounds);
		this.moveToTransformed(Math.min(bounds[0], bounds[2]), Math.min(bounds[1], bounds[3]));
	}

	/**
	 * Writes the image data: mode 2 sends the stream as a single block,
	 * any other mode sends it row by row through writeImageRaster.
	 * Closes the input stream.
	 */
	private void writeImageData(IntDimension dims, int imageType, InputStream inputStream, boolean imageEmitted, int imageId) {
		try {
			try {
				int mode = 0;
				// Attribute 100 is 1 for paletted images and 0 otherwise.
				this.emitIntOp(100, this.usePalette ? 1 : 0);
				boolean altData;
				// Bits map to the mode value: 1 gives 0, 2 gives 1 with 2-bit expansion, 4 gives
				// 1, and any other value gives 2. A 24-bit image has already been reduced to 8 by
				// setupPalette, so it gets 2.
				switch (this.bitsPerPixel) {
					case 1: {
						altData = false;
						mode = 0;
						break;
					}
					case 2: {
						altData = true;
						mode = 1;
						break;
					}
					case 4: {
						altData = false;
						mode = 1;
						break;
					}
					default: {
						altData = false;
						mode = 2;
					}
				}
				this.setImageParams(dims, mode);
				// Mode 2 buffers the whole stream and sends it as one block with compression value
				// 2 covering every row; any other mode goes row by row.
				if (imageType != 2) {
					writeImageRaster(inputStream, dims.width, dims.height, bitsPerPixel, componentCount, altData, imageId);
				}
				else {
					TempBufferStream bis;
					if (imageEmitted) {
						bis = new TempBufferStream(inputStream);
					}
					else {
						bis = new TempBufferStream(new BufferedInputWrapper(inputStream));
					}
					inputStream = bis;
					int length = (int) bis.length();
					this.writeRowsHeader(2, 0, dims.height, length);
					this.pipeStream(bis, new byte[16384]);
				}
				// Op 178 ends the image on both routes.
				this.emitOp(178);
			} finally {
				// Closes the stream that is current at this point, which may be the
				// TempBufferStream wrapper.
				IoUtil.closeQuietly(inputStream);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Copies the image's raw stream, limited by RowLimitStream to the image width, into a new temp
	 * file and returns its id, or -1 when there is no raw stream. The file outlives this call;
	 * callers delete it.
	 */
	private static int emitRawImage(IntDimension size, ImageData image) {
		try {
			InputStream rawStream = null;
			InputStream rawStreamFinite = null;
			int cacheId = -1;
			rawStream = image.getRawStream();
			if (!(rawStream == null)) {
				try {
					rawStreamFinite = new RowLimitStream(rawStream, size.width);
					cacheId = TempFiles.createTemp();
					OutputStream os = TempFiles.openOutput(cacheId);
					StreamUtils.copyStream(rawStreamFinite, os);
				} finally {
					if (rawStreamFinite != null) {
						rawStreamFinite.close();
					}
					if (cacheId != -1) {
						TempFiles.setReadOnly(cacheId, false);
					}
					rawStream.close();
				}
			}
			int i = cacheId;
			return i;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Same as emitRawImage, but for a stream supplied by the caller, which stays open here.
	 */
	private static int emitStreamImage(IntDimension size, InputStream inputStream) {
		try {
			InputStream rawStream = null;
			InputStream rawStreamFinite = null;
			int cacheId = -1;
			rawStream = inputStream;
			if (!(rawStream == null)) {
				try {
					rawStreamFinite = new RowLimitStream(rawStream, size.width);
					cacheId = TempFiles.createTemp();
					OutputStream os = TempFiles.openOutput(cacheId);
					StreamUtils.copyStream(rawStreamFinite, os);
				} finally {
					if (rawStreamFinite != null) {
						rawStreamFinite.close();
					}
					if (cacheId != -1) {
						TempFiles.setReadOnly(cacheId, false);
					}
				}
			}
			int i = cacheId;
			return i;
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	private static final void deleteImage(int id) {
		if (id != -1) {
			TempFiles.delete(id);
		}
	}

	/**
	 * Sends the 1-bit mask in gray space under colour index 238, then switches to 136 for the
	 * image that follows. Nothing is sent when the id is -1.
	 */
	private void emitMaskImage(int imageId, IntDimension dims) {
		if (imageId != -1) {
			InputStream inputStream = TempFiles.openInput(imageId);
			try {
				this.setColorIndex(238);
				this.setColorSpace(1);
				this.emitIntOp(100, 0);
				this.setImageParams(dims, 0);
				this.writeImageRaster(inputStream, dims.width, dims.height, 1, 1, false, -1);
				this.emitOp(178);
				this.setColorIndex(136);
			} finally {
				TempFiles.setReadOnly(imageId, false);
			}
		}
	}

	/**
	 * Source size is the image size. Destination size comes from toDeviceX(1f) and toDeviceY(),
	 * made positive.
	 */
	private void setImageParams(IntDimension dims, int bitsPerPixel) {
		this.emitIntOp(98, bitsPerPixel);
		this.emitUInt16Op(108, dims.width);
		this.emitUInt16Op(107, dims.height);
		int maxedWide = Math.abs(this.graphicsState.toDeviceX(1f));
		int maxedHigh = Math.abs(this.graphicsState.toDeviceY());
		this.sendUnsignedXY(103, maxedWide, maxedHigh);
		this.emitOp(176);
	}

	/**
	 * Converts RGB rows in place to gray rows padded to 4 bytes and returns
	 * the new data length.
	 */
	private static int convertRowsToGray(byte[] input, int srcWidth, int rows) {
		// The stride divided by 3 gives the gray width, padded to 4 bytes. A stride of 300 with 2
		// rows gives 100-byte gray rows and returns 200. Writing in place works because each write
		// index stays at or below the read index.
		int dstWidth = srcWidth / 3;
		int sBytes = dstWidth + 3 & -4;
		int dstOffset = 0;
		int srcOffset = 0;
		while (rows > 0) {
			int i = srcOffset;
			for (int j = 0; j != dstWidth; ++j) {
				byte red = input[i];
				byte green = input[i + 1];
				byte blue = input[i + 2];
				input[j + dstOffset] = (byte)ColorConversions.luma(red, green, blue);
				i += 3;
			}
			srcOffset += srcWidth;
			--rows;
			dstOffset += sBytes;
		}
		return dstOffset;
	}

	/**
	 * Pipes an InputStream through an intermediate buffer to the output stream
	 */
	private void pipeStream(InputStream inputStream, byte[] buffer) {
		try {
			if (buffer == null) {
				buffer = new byte[1024];
			}
			// Reads until read returns -1; a read of 0 loops again without writing.
			int in = 0;
			while (in >= 0) {
				int toRead = inputStream.read(buffer);
				if (toRead > 0) {
					this.writeBytes(buffer, toRead);
				}
				in = toRead;
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * bs goes out under 101, i as the first row under 109, j as the row count under 99, and rows
	 * as the 32-bit byte count after tag 250.
	 */
	private void writeRowsHeader(int bs, int i, int j, int rows) {
		this.emitUInt16Op(109, i);
		this.emitUInt16Op(99, j);
		this.emitIntOp(101, bs);
		this.emitOp(177);
		this.writeByte(250);
		this.writeUInt32(rows);
	}

	private void setColorIndex(int index) {
		// Writes attribute 44 and op 123 only when the index differs from the one stored in the
		// state.
		if (!this.graphicsState.matchesColorIndex(index)) {
			this.emitIntOp(44, index);
			this.emitOp(123);
			this.graphicsState.setColorIndex(index);
		}
	}

	/*
	 * Basic drawing ------------------------------------------------ Point->Line,
	 * curve, etc.
	 */
	/**
	 * Moves the pen to a point and records it as the new "current position"
	 * in the user coordinate space (pre-transform).
	 */
	@Override
	protected final void moveTo(float quadPX, float quadPY) {
		float[] inputPoint;
		int outX;
		// The untransformed point is recorded as current, and the transformed point is sent under
		// attribute 76, followed by op 107.
		this.graphicsState.setCurrentPoint(quadPX, quadPY);
		inputPoint = new float[]{quadPX, quadPY};
		this.graphicsState.transformPoint(inputPoint);
		outX = Math.round(inputPoint[0]);
		int outY = Math.round(inputPoint[1]);
		if (outX < 0 || outY < 0) {
			this.sendSignedXY(76, outX, outY);
		} else {
			this.sendUnsignedXY(76, outX, outY);
		}
		this.emitOp(107);
	}

	private void moveToTransformed(float quadPX, float quadPY) {
		float[] inputPoint = new float[]{quadPX, quadPY};
		// Uses applyTransform instead of transformPoint and leaves the recorded current point
		// unchanged.
		this.graphicsState.applyTransform(inputPoint);
		int outX = Math.round(inputPoint[0]);
		int outY = Math.round(inputPoint[1]);
		if (outX < 0 || outY < 0) {
			this.sendSignedXY(76, outX, outY);
		} else {
			this.sendUnsignedXY(76, outX, outY);
		}
		this.emitOp(107);
	}

	private static boolean fitsInt16(int value) {
		return value >= -32768 && value <= 32767;
	}

	private static boolean fitsInt16Pair(int txp, int typ) {
		return PclXlRenderer.fitsInt16(txp) && PclXlRenderer.fitsInt16(typ);
	}

	private static int clampInt16(int value) {
		if (value < -32768) {
			value = -32768;
		} else if (value > 32767) {
			value = 32767;
		}
		return value;
	}

	@Override
	protected final void lineTo(float newPX, float newPY) {
        boolean useNop = false;
        // The old user-space position is kept for the relative fallback below.
        float[] oldPos = new float[]{this.graphicsState.getCurrentX(), this.graphicsState.getCurrentY()};
        this.graphicsState.keepPosition();
        this.graphicsState.setCurrentPoint(newPX, newPY);
        float[] inputPoint = new float[]{newPX, newPY};
        this.graphicsState.transformPoint(inputPoint);
        float txp = inputPoint[0];
        float typ = inputPoint[1];
        // The absolute point comes first: unsigned when both values are non-negative, signed when
        // both fit in 16 bits. Both end with op 155.
        if (!(txp < 0.0f) && !(typ < 0.0f)) {
            this.sendUnsignedXY(69, Math.round(txp), Math.round(typ));
        } else if (PclXlRenderer.fitsInt16Pair(Math.round(txp), Math.round(typ))) {
            this.sendSignedXY(69, Math.round(txp), Math.round(typ));
        } else {
            // Otherwise the user-space delta is transformed and sent as a relative point ending
            // with op 157. If even that does not fit in 16 bits, it is split into two halves, each
            // sent relative, so (-50000, 0) becomes (-25000, 0) twice.
            inputPoint = new float[]{newPX - oldPos[0], newPY - oldPos[1]};
            this.graphicsState.transformPoint(inputPoint);
            txp = inputPoint[0];
            typ = inputPoint[1];
            if (!(txp < 0.0f) && !(typ < 0.0f)) {
                this.sendUnsignedXY(69, Math.round(txp), Math.round(typ));
                useNop = true;
            } else if (PclXlRenderer.fitsInt16Pair(Math.round(txp), Math.round(typ))) {
                this.sendSignedXY(69, Math.round(txp), Math.round(typ));
                useNop = true;
            } else {
                this.sendSignedXY(69, Math.round(txp / 2.0f), Math.round(typ / 2.0f));
                this.emitOp(157);
                this.sendSignedXY(69, Math.round(txp - txp / 2.0f), Math.round(typ - typ / 2.0f));
                useNop = true;
            }
        }
        if (useNop) {
            this.emitOp(157);
        } else {
            this.emitOp(155);
        }
    }

	@Override
	protected final void hLineTo(float x) {
		this.lineTo(x, this.graphicsState.getCurrentY());
	}

	@Override
	protected final void vLineTo(float y) {
		this.lineTo(this.graphicsState.getCurrentX(), y);
	}

	@Override
	protected final PathPoint currentPoint() {
		return new PathPoint(this.graphicsState.getCurrentX(), this.graphicsState.getCurrentY());
	}

	private void configureImageColor() {
		// setupPalette uses the current bitsPerPixel; the rendered streams are then always
		// described as 8 bits with 3 components.
		if (colorMode) {
			this.setupPalette(2, bitsPerPixel);
		} else {
			this.setupPalette(1, bitsPerPixel);
		}
		this.bitsPerPixel = 8;
		this.componentCount = 3;
	}

	private void readImageInfo(ImageData imageData, boolean imageEmitted) throws FontException {
		try {
			int paletteDataOffset = 0;
			// Only the first colour space name and the first bit size are used, and each is
			// written back to the image.
			String cs = imageData.getColorSpaceNames()[0];
			imageData.setColorSpaceName(cs);
			int bs = imageData.getBitSizes()[0];
			imageData.setBitSize(bs);
			// size is 2^bs minus 1. Palettes add one back, so bs 4 gives 16 entries and 48 bytes.
			int size = (1 << bs) - 1;
			this.usePalette = false;
			this.bitsPerPixel = imageData.getBitsPerComponent();
			// Zero bits per component is treated as 8-bit, three-component data.
			if (this.bitsPerPixel == 0) {
				this.bitsPerPixel = 8;
				this.componentCount = 3;
			}
			if (cs.compareToIgnoreCase("GRAY") == 0) {
				// Gray data is expanded through a colour palette only in colour jobs with a colour
				// transform; otherwise inverted gray throws.
				if (this.colorMode && imageEmitted) {
					this.bitsPerPixel = this.setupPalette(2, this.bitsPerPixel);
					this.componentCount = 3;
				} else {
					if (imageData.isInverted()) {
						throw new FontException("Inverted Image Data - not yet supported");
					}
					this.bitsPerPixel = this.setupPalette(1, this.bitsPerPixel);
					this.componentCount = 1;
				}
			} else if (cs.compareToIgnoreCase("RGB PAL") == 0) {
				this.usePalette = true;
				this.componentCount = 1;
				InputStream paletteStream = imageData.getPalette();
				if (paletteStream == null) {
					throw new FontException("Missing palette data");
				}
				byte[] paletteData = new byte[(size += 1) * 3];
				int actualRead;
				// Reads until a call returns 0 or less, filling the buffer from where the last
				// read stopped.
				do {
					actualRead = paletteStream.read(paletteData, paletteDataOffset, paletteData.length - paletteDataOffset);
					paletteDataOffset += actualRead;
				} while (actualRead > 0);
				this.loadPalette(paletteData, bs);
			} else {
				this.componentCount = 3;
				if (this.colorMode) {
					this.bitsPerPixel = this.setupPalette(2, this.bitsPerPixel);
				} else {
					this.bitsPerPixel = this.setupPalette(1, this.bitsPerPixel);
				}
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	/**
	 * Writes the Pop Graphics State command
	 */
	private void restoreGState() {
		// The pop op is written even when the stack is empty; in that case the current state stays
		// as it is.
		if (!this.graphicsStateStack.empty()) {
			this.graphicsState = (PclXlGraphicsState)this.graphicsStateStack.pop();
		}
		this.emitOp(96);
	}

	/**
	 * Writes the Push Graphics State command
	 */
	private void saveGState() {
		// A copy is pushed while the current object goes on changing, so a later pop brings back
		// the values from this point.
		this.emitOp(97);
		PclXlGraphicsState newState = new PclXlGraphicsState(this.graphicsState);
		this.graphicsStateStack.push(newState);
	}

	private static void unsupportedPattern() {
		ApplicationLog.logDebug("XLDriver: setPatternColor");
	}

	/*
		 * General drawing ------------------------------------------------
		 * SetColorSpace [gray, rgb]
		 */
	/**
	 * Sets the colour space (1 gray, 2 RGB) if it changed.
	 */
	private void setColorSpace(int mode) {
		// Compares against the value stored by setClipId. clearColorFlags makes later colour
		// setters write again in the new space.
		if (!this.graphicsState.matchesClip(mode)) {
			this.emitIntOp(3, mode);
			this.emitOp(106);
			this.graphicsState.setClipId(mode);
			this.graphicsState.clearColorFlags();
		}
	}

	private void loadPalette(byte[] paletteData, int size) {
		byte[] tmp = null;
		// A bit size of 2 means four entries; they are padded to 48 bytes, or 16 entries.
		switch (size) {
			case 2: {
				tmp = new byte[48];
				System.arraycopy(paletteData, 0, tmp, 0, paletteData.length);
				paletteData = tmp;
				break;
			}
		}
		// Gray jobs convert the palette with toPalette. The state's clip and colour flags are then
		// cleared, so the next setColorSpace and colour calls write again.
		this.emitIntOp(3, this.colorMode ? 2 : 1);
		this.emitIntOp(2, 2);
		if (this.colorMode) {
			this.writeByteArray(6, paletteData);
		} else {
			this.writeByteArray(6, ColorConversions.toPalette(paletteData));
		}
		this.emitOp(106);
		this.graphicsState.clearClip();
		this.graphicsState.clearColorFlags();
	}

	/**
	 * Returns the bits that writeImageData will use: 0, 1, 4 and 8 stay as they are, 2 becomes 4
	 * through a palette, and 16, 24 and 32 become 8. Any other value throws.
	 */
	private int setupPalette(int palette, int bpp) {
		byte[] paletteData = null;
		switch (bpp) {
			case 0:
			case 1:
			case 4:
			case 8: {
				this.setColorSpace(palette);
				break;
			}
			// Gray 2-bit data is mapped through a 16-entry palette. Entries 1 to 3 are 85, 170 and
			// 255, and entry 0 stays 0. The image is then sent as 4 bits per pixel.
			case 2: {
				if (palette != 1) {
					throw new UnsupportedOperationException("bpp2, RGB not supported");
				}
				paletteData = new byte[48];
				int i = 1;
				while (i <= 3) {
					paletteData[i * 3] = (byte)(85 * i);
					paletteData[i * 3 + 1] = (byte)(85 * i);
					paletteData[i * 3 + 2] = (byte)(85 * i);
					++i;
				}
				this.loadPalette(paletteData, 4);
				bpp = 4;
				break;
			}
			// Deep pixels are described as 8 bits per component.
			case 16:
			case 24:
			case 32: {
				this.setColorSpace(palette);
				bpp = 8;
				break;
			}
			default: {
				throw new UnsupportedOperationException("palette size not supported");
			}
		}
		return bpp;
	}

	/**
	 * Sets current fill color.
	 */
	private void setFillColor(int color) {
		if (!this.graphicsState.matchesFillColor(color)) {
			this.emitColor(color);
			this.emitOp(99);
			this.graphicsState.setFillColor(color);
		}
	}

	/**
	 * Sets the colour space, selects the pattern id under attribute 8, adds an origin under 12
	 * only when it is nonzero, and finishes with op 99. Colour flags are cleared because the
	 * pattern replaces the fill colour.
	 */
	private void drawImageAt(int imageId, int xTrans, int yTrans) {
		int g1 = 1;
		int g2 = 2;
		this.setColorSpace(this.colorMode ? g2 : g1);
		this.emitUInt8Op(8, imageId);
		if (xTrans != 0 || yTrans != 0) {
			this.sendSignedXY(12, xTrans, yTrans);
		}
		this.emitOp(99);
		this.graphicsState.clearColorFlags();
	}

	private void drawCachedImage(int imageId) {
		this.drawImageAt(imageId, 0, 0);
	}

	/**
	 * Same as drawImageAt without setting the colour space or an origin.
	 */
	private void placeImage(int imageId) {
		this.emitUInt8Op(8, imageId);
		this.emitOp(99);
		this.graphicsState.clearColorFlags();
	}

	private void drawPatternImage(int imageId) {
		this.placeImage(imageId);
	}

	private void setStrokeColor(int color) {
		if (!this.graphicsState.matchesStrokeColor(color)) {
			this.emitColor(color);
			this.emitOp(121);
			this.graphicsState.setStrokeColor(color);
		}
	}

	/**
	 * Float components are multiplied by 255 and truncated, so 0.5 gives 127. Colour jobs send the
	 * three values under 11, which writeIntArray packs as bytes; gray jobs send packRgb's value
	 * under 9.
	 */
	private void emitColor(int color) {
		short g1 = 1;
		short g2 = 2;
		this.setColorSpace(this.colorMode ? g2 : g1);
		float[] hslStyle = ColorConverter.toRgbFloats(color);
		int[] rgb8_16 = new int[3];
		int i = 0;
		while (i < hslStyle.length) {
			rgb8_16[i] = (int)(hslStyle[i] * 255f);
			++i;
		}
		if (this.colorMode) {
			this.writeIntArray(11, rgb8_16);
		} else {
			int gray = ColorConversions.packRgb(rgb8_16);
			this.emitIntOp(9, gray);
		}
	}

	@Override
	public final boolean isColor() {
		return true;
	}

	@Override
	public final AbstractModeRenderer createRunIterator() {
		return new NoDeviceFont();
	}

	@Override
	protected final void drawPlainRun(TextElement text) {
		throw new IllegalStateException("This method is for device font and XL driver does not use any devie font");
	}

	/**
	 * Sets the dash pattern if it changed.
	 */
	private void setDashPattern(int[] dashArray, int dashPhase, float[] shapes) {
		// A null array writes attribute 78 with 0. Otherwise the phase goes under 67 and each
		// length is scaled by scaleLength and shapes[0], then rounded: 5 scaled to 10 with
		// shapes[0] 2 gives 20. The state stores the unscaled values.
		if (!this.graphicsState.matchesDash(dashArray, dashPhase)) {
			if (dashArray == null) {
				this.emitIntOp(78, 0);
			} else {
				this.emitIntOp(67, dashPhase);
				int[] newDashPattern = new int[dashArray.length];
				int i = 0;
				while (i != dashArray.length) {
					newDashPattern[i] = Math.round(this.graphicsState.scaleLength(dashArray[i]) * shapes[0]);
					++i;
				}
				this.writeIntArray(74, newDashPattern);
			}
			this.emitOp(112);
			this.graphicsState.setDash(dashArray, dashPhase);
		}
	}

	/**
	 * Values other than 1 and 2 are sent as 0, but the raw value is what gets cached for the
	 * comparison.
	 */
	private void setLineCap(int cap) {
		if (this.graphicsState.getLineCap() != cap) {
			int lineCap = 0;
			switch (cap) {
				case 1: {
					lineCap = 1;
					break;
				}
				case 2: {
					lineCap = 2;
					break;
				}
				default: {
					lineCap = 0;
				}
			}
			this.emitIntOp(71, lineCap);
			this.emitOp(113);
			this.graphicsState.setLineCap(cap);
		}
	}

	/**
	 * The limit is truncated to an integer, so 4.9 is sent as 4.
	 */
	private void setMiterLimitState(float miterLimit) {
		if (this.graphicsState.getMiterLimit2() != miterLimit) {
			this.emitUInt16Op(73, (int)miterLimit);
			this.emitOp(115);
			this.graphicsState.setMiterLimit2(miterLimit);
		}
	}

	/**
	 * Values other than 1 and 2 are sent as 0, while the raw value is cached.
	 */
	private void setLineJoin(int joinMode) {
		if (this.graphicsState.getLineJoin() != joinMode) {
			int lineJoin = 0;
			switch (joinMode) {
				case 1: {
					lineJoin = 1;
					break;
				}
				case 2: {
					lineJoin = 2;
					break;
				}
				default: {
					lineJoin = 0;
				}
			}
			this.emitIntOp(72, lineJoin);
			this.emitOp(114);
			this.graphicsState.setLineJoin(joinMode);
		}
	}

	@Override
	public final void emit(Collection segs, float width) {
		// Each styled item is filled as a solid colour of the given width, using its path's own
		// transform and fill rule 1.
		Iterator lastSegment = segs.iterator();
		while (lastSegment.hasNext()) {
			StyledItem node = (StyledItem)lastSegment.next();
			GlyphPath segment = node.getPath();
			ColorPaint paint = new ColorPaint(node.getStyle());
			paint.setWidth(width);
			this.drawFillGeometry(paint, segment.getTransform(), segment, (byte)1);
		}
	}

	@Override
	protected final PaperSizeCatalog getPapers() {
		return new SupportedPaperMap();
	}

	/*
			 * Path operations ------------------------------------------------
			 * NewPath
			 */
	/**
	 * Starts a new path.
	 */
	@Override
	public final void startPath() {
		this.emitOp(133);
	}

	/**
	 * Ending an object simply starts a new path.
	 */
	private void endObject() {
		this.startPath();
	}

	/**
	 * Sends an unsigned 16-bit point attribute, capping values above 65535.
	 */
	private void sendUnsignedXY(int subOpcode, int v1, int v2) {
		// Values above 65535 are capped, so 70000 becomes 65535. Negative values are not handled
		// here; callers send those through sendSignedXY.
		if (v1 > 65535 || v2 > 65535) {
			int v1capped = Math.min(v1, 65535);
			int v2capped = Math.min(v2, 65535);
			if (ApplicationLog.isDebugEnabled()) {
				ApplicationLog.logWarning(String.format("sendXYUInt: (%d, %d) is out of range, capped to (%d, %d)", v1, v2, v1capped, v2capped));
			}
			v1 = v1capped;
			v2 = v2capped;
		}
		this.emitOp(209);
		this.writeUInt16(v1);
		this.writeUInt16(v2);
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Sends a signed 16-bit point attribute, clamping values to the 16-bit range.
	 */
	private void sendSignedXY(int subOpcode, int v1, int v2) {
		// Values outside the 16-bit range are clamped, so -40000 becomes -32768. They are written
		// through writeUInt16 like the unsigned form; only the tag, 211, differs.
		if (!PclXlRenderer.fitsInt16Pair(v1, v2)) {
			int v1capped = PclXlRenderer.clampInt16(v1);
			int v2capped = PclXlRenderer.clampInt16(v2);
			if (ApplicationLog.isDebugEnabled()) {
				ApplicationLog.logWarning(String.format("sendXYSInt: (%d, %d) is out"
											  + " of range, capped to (%d, %d)", v1, v2, v1capped, v2capped));
			}
			v1 = v1capped;
			v2 = v2capped;
		}
		this.emitOp(211);
		this.writeUInt16(v1);
		this.writeUInt16(v2);
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Picks the smallest type that holds every value: [10, 200] goes as bytes, [10, 300] as
	 * unsigned 16-bit (201), [-5, 10] as signed 16-bit (203). Wider values use 202 or 204.
	 */
	private void writeIntArray(int subOpcode, int[] items) {
		int maxItem = Integer.MIN_VALUE;
		int minItem = Integer.MAX_VALUE;
		for (int i = 0; i != items.length; ++i) {
			int value = items[i];
			maxItem = Math.max(maxItem, value);
			minItem = Math.min(minItem, value);
		}
		if (minItem >= 0) {
			if (maxItem <= 255) {
				byte[] buf = new byte[items.length];
				for (int i = 0; i < items.length; ++i) {
					buf[i] = (byte)(items[i] & 255);
				}
				this.writeByteArray(subOpcode, buf);
			} else if (maxItem <= 65535) {
				this.writeInt16Array(subOpcode, items, 201);
			} else {
				this.writeInt32Array(subOpcode, items, 202);
			}
		} else if (minItem >= -32768 && maxItem <= 32767) {
			this.writeInt16Array(subOpcode, items, 203);
		} else {
			this.writeInt32Array(subOpcode, items, 204);
		}
	}

	/**
	 * Tag 200, a 16-bit count under 193, the bytes, then 248 and the attribute id.
	 */
	private void writeByteArray(int subOpcode, byte[] items) {
		this.emitOp(200);
		this.emitOp(193);
		this.writeUInt16(items.length);
		this.writeAll(items);
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * The given type tag, a 16-bit count, two bytes per item, then 248 and the attribute id.
	 */
	private void writeInt16Array(int subOpcode, int[] items, int opcode) {
		this.emitOp(opcode);
		this.emitOp(193);
		this.writeUInt16(items.length);
		int i = 0;
		while (i != items.length) {
			this.writeUInt16(items[i]);
			++i;
		}
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Same layout as writeInt16Array, with four bytes per item.
	 */
	private void writeInt32Array(int subOpcode, int[] items, int opcode) {
		this.emitOp(opcode);
		this.emitOp(193);
		this.writeUInt16(items.length);
		int i = 0;
		while (i != items.length) {
			this.writeUInt32(items[i]);
			++i;
		}
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Emits an integer attribute, choosing the data type by value size:
	 *  [192] [byte]    — values &le; 0xFF
	 *  [193] [int16]   — values &le; 0xFFFF
	 *  [194] [int32]   — larger values
	 * followed by [248] and the attribute id.
	 */
	private void emitIntOp(int subOpcode, int value) {
		// 300 is written as tag 193 plus two bytes; 70000 as tag 194 plus four bytes.
		if (value <= 255) {
			this.emitOp(192);
			this.writeByte(value);
		} else if (value <= 65535) {
			this.emitOp(193);
			this.writeUInt16(value);
		} else {
			this.emitOp(194);
			this.writeUInt32(value);
		}
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Emits an unsigned int16 op with the standard PCL-XL opcode wrapper.
	 */
	private void emitUInt16Op(int subOpcode, int value) {
		// Always writes two bytes, whatever the value.
		this.emitOp(193);
		this.writeUInt16(value);
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	/**
	 * Emits a 16-bit value with data type tag 195.
	 */
	private void emitUInt8Op(int subOpcode, int value) {
		this.emitOp(195);
		this.writeUInt16(value);
		this.emitOp(248);
		this.writeByte(subOpcode);
	}

	private void emitOp(int subOpcode) {
		this.writeByte(subOpcode);
	}

	private void writeByte(int b) {
		try {
			// The abort flag is checked on every byte, so an aborted job fails at the next write.
			// Only the low 8 bits are written.
			if (jobAborted) {
				throw new IOException("Aborted");
			}
			if (outputStream != null) {
				byte[] ab = new byte[]{(byte)(b & 255)};
				outputStream.write(ab);
			} else {
				this.printStream.write(new byte[]{(byte)(b & 255)});
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	private void writeUInt16(int value) {
		// Writes the first two of the bytes that LittleEndianCodec puts into scratch; writeUInt32
		// writes all four.
		LittleEndianCodec.writeInt(value, this.scratch);
		this.writeBytes(this.scratch, 2);
	}

	private void writeUInt32(int value) {
		LittleEndianCodec.writeInt(value, this.scratch);
		this.writeBytes(this.scratch, 4);
	}

	private void writeAll(byte[] bytes) {
		this.writeBytes(bytes, bytes.length);
	}

	private void writeBytes(byte[] bytes, int len) {
		try {
			// Writes the first len bytes of the array; an abort is checked before each call.
			if (jobAborted) {
				throw new IOException("Aborted");
			}
			if (outputStream != null) {
				outputStream.write(bytes, 0, len);
			} else {
				this.printStream.writeBytes(bytes, len);
			}
		} catch (Throwable thrown) {
			throw rethrowUnchecked(thrown);
		}
	}

	private void writeHeader() {
		// The stream header is one text line ending in CR LF.
		this.writeAll(") HP-PCL XL;".getBytes());
		this.writeAll("2;0".getBytes());
		this.writeAll(";Comment Copyright(c) 2011 SAMPLE VENDOR".getBytes());
		this.writeAll("\r\n".getBytes());
	}

	private void writeTrailer() {
		// The same escape sequence that opens the PJL header ends the job.
		this.writeAll("\033%-12345X".getBytes());
	}

	@Override
	public final String getModelName() {
		return null;
	}

	private static final boolean canPassThrough(ImageData image) {
		// Only sequential JPEGs whose colour type is not 4 may be passed through unchanged.
		return isSequentialJpeg(image) && image.getColorTypeCode() != 4;
	}

	@Override
	public final boolean isDuplexCapable() {
		return true;
	}

	@Override
	public final FontCollection getFontSelector() {
		return fontSource;
	}

	@Override
	public final boolean isFontEmbedded(int fontIndex) {
		return false;
	}

	@Override
	protected final ShortDataSource createEmbeddedFont(int index) {
		throw new IllegalStateException("This method is for device font and XL driver does not use any devie font");
	}

	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so a checked exception passes
		// through without being declared. The return type lets callers write throw, which ends the
		// method for the compiler.
		throw (T) thrown;
	}
}
