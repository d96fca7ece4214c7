/*
 * Turns pages and drawing calls into a PostScript document, writing lines straight to the print
 * output. startJob only marks a job as pending. The first renderPage writes the prolog, and
 * because writeProlog clears job, endPage then writes showpage and endJob writes the trailer.
 * setPath, drawPlainRun and emit turn paths, clips, colours, patterns, images and text into
 * operators, most of them built in one shared StringBuffer and flushed step by step. gstate
 * remembers the matrix, colour, clip, line width, fonts and patterns already sent so repeats are
 * skipped. Font files and slots are static, loaded once under the class lock and shared by every
 * instance.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Converts page descriptions to PostScript output streams.
 */
public class PostScriptGraphics extends AbstractPathRenderer {

    /**
     * Embedded font readers, where the array index is the font index that isFontEmbedded and
     * createEmbeddedFont accept. ensureFontsLoaded sets this to an empty array, not null, when
     * loading fails.
     */
    private static FontFileReader[] fontFiles;
    /**
     * PostScript procedures that draw text by showing it and/or stroking its charpath outline,
     * then restoring the current point; bshow also takes a line width from the stack and restores
     * the previous one afterwards. setFont or prepareStroke writes them once per instance, guarded
     * by showProcsWritten, before any text uses them.
     */
    private final static String showProcs =
            new String(
                    "/bshow {currentpoint 3 index show currentpoint 4 2 roll moveto currentlinewidth 5 -1 roll false charpath 4 -1 roll setlinewidth stroke setlinewidth moveto} def\n" +
                    "/sfshow {currentpoint 2 index show currentpoint 4 2 roll moveto 3 -1 roll false charpath stroke moveto} def\n" +
                    "/sshow {currentpoint 2 index false charpath stroke moveto stringwidth rmoveto} def\n");
    /**
     * Font slots read from fontManager after the embedded fonts are inserted; prepareFonts sizes
     * fontCache by their count and getMediaSizes returns them.
     */
    public static FontSlot[] fontEntries;
    /**
     * Shared collection of system font paths plus the embedded fonts, built once by
     * ensureFontsLoaded and deleted by resetFontCache.
     */
    private static FontCollection fontManager;
    /**
     * Scratch text where operators are assembled; flushLine and flushBuffer write it and empty it.
     * setDash, setLineCap, setLineJoin and setMiterLimit only append, so their text goes out with
     * the next flush.
     */
    private final StringBuffer buffer;
    /**
     * Copies of gstate pushed by saveGState and popped by restoreGState, so the cache follows
     * PostScript gsave and grestore.
     */
    private final Stack graphicsStateStack;
    /**
     * Language level, written into the %!PS-Adobe- header line.
     */
    private final int psLevel;
    private final boolean usePjl;
    /**
     * Record of what has already been sent to the printer. Some of its slots are reused: the
     * colour is stored through setDash and matchesDash, the current matrix through setColor and
     * getColor, the line width through setMiterLimit, and the font id, encoding and size through
     * setLineJoin2, setLineCap2 and setStrokeWidth.
     */
    private FontStateCache gstate;
    /**
     * Page ordinal. writeProlog resets it, each renderPage increments it, and endJob writes it as
     * %%Pages.
     */
    private int pageCount;
    private boolean showProcsWritten;
    /**
     * Created on the first fill with opacity below 1 and kept for the rest of the job; close
     * detaches its stream.
     */
    private PrinterOutputBridge transparencySimulator;
    /**
     * Copied from the job settings in writeProlog. It chooses setrgbcolor or setgray, DeviceRGB or
     * DeviceGray, how image data is converted, and how many planes bytesPerRow counts.
     */
    private boolean useColor;
    /**
     * Guards prepareFonts so the per-instance font cache is allocated only once.
     */
    private boolean initialized;
    /**
     * Device-pixel to point transform for the current page, built in renderPage.
     */
    private AffineMatrix pageMatrix;
    /**
     * True from renderPage until endPage. endJob(true) uses it to pop the matrix that renderPage
     * left on the operand stack.
     */
    private boolean pageOpen;

    /**
     * Only stores the settings; fonts load in prepareFonts and output starts with the first
     * renderPage.
     */
    public PostScriptGraphics(int pslevel, boolean usepjl) {
        super();
        this.buffer = new StringBuffer();
        this.graphicsStateStack = new Stack();
        this.initialized = false;
        this.psLevel = pslevel;
        this.usePjl = usepjl;
        this.gstate = new FontStateCache();
    }

    /**
     * Builds the shared font state lazily, and only the parts that are still null, so repeat calls
     * are cheap. The order matters: fontManager must exist before embedded fonts are inserted, and
     * the slots are read only after the insertion so they include those fonts. The class lock
     * keeps two renderers from building the state at the same time.
     */
    public final static void ensureFontsLoaded() {
        synchronized (PostScriptGraphics.class) {
            if (fontManager == null) {
                fontManager = FontManager.newFontCollection();
                fontManager.loadFontPaths(".ttf;.ttc;.otf");
            }
            if (fontFiles == null) {
                FontFileReader[] readers = loadFontFiles();
                if (readers != null) {
                    fontFiles = readers;
                } else {
                    fontFiles = new FontFileReader[0];
                }
                // Each embedded font is registered under its array index, the same index that
                // isFontEmbedded and createEmbeddedFont check later.
                for (int i = 0; i < fontFiles.length; i++) {
                    fontManager.insertFont(fontFiles[i].getFontInfo().getProperties(), i);
                }
            }
            if (fontEntries == null) {
                fontEntries = fontManager.getSlots();
            }
        }
    }

    /**
     * Throws away all shared font state and rebuilds it at once. It holds the same class lock, so
     * ensureFontsLoaded never sees a half-cleared state.
     */
    public final static void resetFontCache() {
        synchronized (PostScriptGraphics.class) {
            fontFiles = null;
            fontEntries = null;
            if (fontManager != null) {
                fontManager.delete();
                fontManager = null;
            }
            ensureFontsLoaded();
        }
    }

    /**
     * Reads every resource listed by FontResourceList into a FontFileReader and closes each stream
     * once its reader is built. A missing resource or any IOException is logged and makes the
     * method return null, discarding the readers already made; ensureFontsLoaded then uses an
     * empty array.
     */
    private final static FontFileReader[] loadFontFiles() {
        FontFileReader[] readers;
        try {
            FontResourceList resources =
                    new FontResourceList("/com/syveza/ntm/",
                    "pslevel1.dat");
            readers = new FontFileReader[resources.size()];
            for (int i = 0; i < readers.length; i++) {
                InputStream stream = resources.openResource(i);
                // A null stream is turned into an IOException so that it takes the same logging
                // path as a read failure.
                if (stream == null) {
                    throw new IOException("Missing resource"
                            + resources.getResourceName(i));
                }
                readers[i] = new FontFileReader(stream);
                stream.close();
            }
        } catch (IOException e) {
            ApplicationLog.log(e);
            readers = null;
        }
        return readers;
    }

    @Override
    protected final void prepareFonts() {
        synchronized (PostScriptGraphics.class) {
            if (!this.initialized) {
                ensureFontsLoaded();
                this.fontCache =
                        new ShortDataSource[fontEntries.length];
                this.gstate.allocateMask(this.fontCache.length);
                this.initialized = true;
            }
        }
    }

    /**
     * job doubles as the "prolog still pending" flag: startJob leaves it set and writeProlog
     * clears it, so true here means the document header is already out.
     */
    private final boolean isNoJob() {
        return this.job == null;
    }

    @Override
    public final void startJob(DriverPrintJob printJob) {
        super.startJob(printJob);
        this.pageOpen = false;
    }

    /**
     * Writes the DSC header, a PostScript_procs dictionary with the short path operators used by
     * moveTo, lineTo, cubicTo and closePath, snpx for saveMatrix, an optional error handler
     * resource, and then the setup section. The page count is declared as (atend) because it is
     * only known when endJob writes the trailer.
     */
    private final void writeProlog() throws IOException {
        if (this.job != null) {
            JobSettings settings = this.job.getSettings();

            writePjlHeader(true);

            writeLine("%!PS-Adobe-" + this.psLevel + ".0");
            writeLine("%%Creator: " + DriverCatalog.vendorName);
            writeLine("%%Pages: (atend)");
            writeLine("%%EndComments");
            writeLine("%%BeginProlog");
            writeLine("%%BeginResource: PostScript_procs");
            writeLine("/PostScript_procs 100 dict def PostScript_procs begin");
            // snpx maps the origin to device space, moves it to the nearest position of the form
            // whole pixel minus a quarter, maps it back and translates there, then makes that
            // origin the current point.
            writeLine("/snpx{0 0 transform .25 add round .25 sub exch .25 add round .25 sub exch itransform translate 0 0 moveto } bind def");
            // l, h and v are relative (rlineto), which is why lineTo, hLineTo and vLineTo write
            // differences from the current point kept in gstate; m and c are absolute.
            writeLine("/m /moveto load def\n/l /rlineto load def\n/h {0 rlineto} def\n/v {0 exch rlineto} def\n/c /curveto load def\n/cp /closepath load def\n");
            // The resource is copied verbatim if it exists; if it does not, nothing is written and
            // the prolog continues.
            loadResourceProc("/com/syveza/psdriver/errhndlr.ps");
            writeLine("\nend");
            writeLine("%%EndResource");

            // Both dictionaries stay open for the whole document; the "end end" in the trailer
            // closes them.
            writeLine("PostScript_procs begin");
            writeLine("userdict begin");
            // ErrHandler is called only if some dictionary on the stack defines it, so the prolog
            // works whether or not the resource was found.
            writeLine("\n/ErrHandler where {pop ErrHandler} if");
            writeLine("%%EndProlog");
            writeLine("%%BeginSetup");

            this.pageCount = 0;

            // With collation the printer is told to make one copy and the copies are handled
            // through beginCopies; otherwise the printer repeats each page itself. For example, 3
            // collated copies write /#copies 1, and 3 uncollated copies write /#copies 3.
            writeLine("userdict begin /#copies "
                    + (settings.isCollated() ? 1 : settings.getCopyCount())
                    + " def end");

            StringBuffer stringbuffer = new StringBuffer();

            // Duplex mode 1 writes Tumble false and mode 2 writes Tumble true; every other value
            // turns duplex off.
            switch (settings.getDuplexMode()) {
                case 1:
                    stringbuffer.append("{<</Duplex true /Tumble false ");
                    break;
                case 2:
                    stringbuffer.append("{<</Duplex true /Tumble true ");
                    break;
                default:
                    stringbuffer.append("{<</Duplex false ");
            }
            // Only media type 2 selects Gloss; every other value falls back to Plain.
            switch (settings.getMediaType()) {
                case 2:
                    stringbuffer.append(" /MediaType(Gloss) ");
                    break;
                default:
                    stringbuffer.append(" /MediaType(Plain) ");
            }
            this.useColor = settings.isColor();

            // setpagedevice is run inside stopped so that a device that rejects a key keeps going
            // instead of failing the job.
            writeLine(stringbuffer.append(">> setpagedevice} stopped pop").toString());

            writeLine("%%EndSetup");

            // beginCopies runs after the setup, only for collated jobs with more than one copy, so
            // that the copy range begins before the first page.
            if ((settings.isCollated()) && (settings.getCopyCount() > 1)) {
                beginCopies();
            }
        }
        // Clearing job marks the prolog as written. From here on isNoJob() is true, which is what
        // endPage and endJob check before writing showpage or the trailer. It also stops
        // renderPage from writing a second prolog.
        this.job = null;
    }

    /**
     * Opens one page. It writes the prolog while it is still pending, then a %%Page comment with
     * the ordinal, sends the paper only when it differs from the previous page, and builds
     * pageMatrix from device pixels to points. Installing that matrix with reset leaves a saved
     * matrix on the operand stack for the rest of the page, which endPage pops again.
     */
    @Override
    public final void renderPage(PrintPage page) {
        try {
            // An abort is reported as an IOException, which rethrow passes on unchanged to the
            // caller.
            if (this.jobAborted) {
                throw new IOException("Aborted");
            }
            if (!isNoJob()) {
                writeProlog();
            }
            this.pageOpen = true;
            ++this.pageCount;
            flushLine(new StringBuffer("%%Page: ")
                    .append(this.pageCount)
                    .append(" ")
                    .append(this.pageCount));
            writeLine("%%BeginPageSetup");

            PaperEntry paper =
                    ((PageContext) page).getFormat();
            // The paper is cached in gstate, so consecutive pages on the same paper do not repeat
            // the selection. Its paperName is run as a procedure inside stopped so that an unknown
            // paper does not stop the job.
            if (!this.gstate.matchesFont(paper)) {
                writeLine("{" + paper.paperName + "} stopped pop");
                this.gstate.setFont(paper);
            }
            this.pageMatrix = new AffineMatrix();
            // Portrait flips the y axis because device rows run downwards. Landscape rotates by 90
            // degrees and mirrors x.
            if (page.isPortrait()) {
                this.pageMatrix.scale(1.0D, -1.0D, false);
            } else {
                this.pageMatrix.rotate(90.0D, false);
                this.pageMatrix.scale(-1.0D, 1.0D, false);
            }
            // Converts device pixels to points; at 300 dpi, for example, one pixel becomes 72/300
            // = 0.24 pt.
            this.pageMatrix.scale(72.0F / this.horizontalResolution,
                    72.0F / this.verticalResolution, false);
            float offsetY;
            float offsetX;
            // The page height in paper.dpi units is converted to device pixels. For example, a
            // height of 3300 at dpi 300 with verticalResolution 600 gives 6600. Translating by
            // minus this after the flip brings the page content back onto the sheet.
            if (page.isPortrait()) {
                offsetY = paper.portraitBox.outerRect.height
                        * this.verticalResolution
                        / paper.dpi;
                offsetX = 0.0F;
            } else {
                // In landscape the width is converted the same way and applied as a negative x
                // offset, which makes up for the mirrored and rotated x axis.
                float width = paper.landscapeBox.outerRect.width
                        * this.horizontalResolution
                        / paper.dpi;
                offsetY = paper.landscapeBox.outerRect.height
                        * this.verticalResolution
                        / paper.dpi;
                offsetX = -width;
            }
            this.pageMatrix.translate(offsetX, -offsetY, false);

            // reset writes initmatrix before the concat, so each page starts from the device
            // default rather than from the last page's state.
            applyTransform(this.pageMatrix, true);
            // Each page starts without any clip.
            resetClip();

            writeLine("%%EndPageSetup");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void endPage() {
        try {
            if (this.jobAborted) {
                throw new IOException("Aborted");
            }
            if (isNoJob()) {
                applyTransform((AffineMatrix) null, false);
                writeLine("pop");
                this.gstate.setDash((byte) 0, 0);
                writeLine("showpage");
                this.pageOpen = false;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void endJob() {
        try {
            if (this.jobAborted) {
                throw new IOException("Aborted");
            }
            endJob(false);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    protected final void endJob(boolean aborting) throws IOException {
        if (!this.jobAborted) {
            if (this.copyStream != null) {
                endCopies();
            }
            if (isNoJob()) {
                if ((aborting) && (this.pageOpen)) {
                    writeLine("pop");
                }
                writeLine("%%Trailer");
                writeLine("end end");
                flushLine(new StringBuffer("%%Pages: ").append(this.pageCount));
                writeLine("%%EOF");
                writePjlHeader(false);
            }
        }
    }

    /**
     * On entry it writes the PJL Universal Exit Language sequence followed by the switch to
     * PostScript; on exit it writes the same sequence again so the printer goes back to PJL.
     * Nothing is written unless PJL was requested in the constructor.
     */
    private void writePjlHeader(boolean entering) {
        if (isPjlEnabled()) {
            if (entering) {
                write("\033%-12345X");
                writeLine("@PJL ENTER LANGUAGE = POSTSCRIPT");
            } else {
                writeLine("\033%-12345X");
            }
        }
    }

    private boolean isPjlEnabled() {
        return this.usePjl;
    }

    @Override
    public final void setPrintStream(PrintOutput printStream) throws IOException {
        if (printStream == null) {
            throw new IOException("Invalid print stream.");
        }
        this.printStream = printStream;
    }

    @Override
    public final TextSegment createRunIterator() {
        return new FontSizeCommand(this);
    }

    @Override
    protected final void drawPlainRun(TextElement text) {
        PathNode fill = text.getNode();
        StrokeStyle stroke = text.getStroke();
        PathNode strokeNode;
        if (stroke != null) {
            strokeNode = stroke.getNode();
        } else {
            strokeNode = null;
        }
        ShapeContainer clip = text.getShapeContainer();
        AffineMatrix transform = text.getTransform();
        AffineMatrix textMatrix = extractMatrix(text);
        // The clip container is duplicated before the transform is added, so the text element's
        // own container is left unchanged.
        if ((clip != null) && (transform != null)) {
            clip = clip.duplicate();
            clip.appendTransform(transform);
        }
        if (this.gstate.isInGroup()) {
            saveGState();
        }
        applyClip(clip, true, false);
        StyleData style = text.getStyle();
        // The start point takes x from getLineHeight and y from getBaseline plus style.getMaxX.
        float x = text.getLineHeight();
        float y = text.getBaseline() + style.getMaxX();

        TextSegment segment = createRunIterator();
        segment.init(style, style.getDetails(), style.getData(), text.getFont());

        if (fill != null) {
            switch (fill.getKind()) {
                case 0:
                case 5: {
                    // When the stroke uses exactly the same plain colour as the fill, one pass
                    // draws both: prepareStroke sets the width, stroke is cleared so the second
                    // pass is skipped, and advance is told the stroke is merged.
                    boolean strokeMerged = false;
                    if (fill instanceof ColorPaint) {
                        int color = ((ColorPaint) fill).getRawColor();
                        if ((strokeNode != null) && (strokeNode.getKind() == 0)
                                && (((ColorPaint) strokeNode).getRawColor() == color)) {
                            // Same colour for fill and stroke: draw both in one pass
                            strokeMerged = true;
                            prepareStroke(stroke);
                            stroke = null;
                            strokeNode = null;
                        } else {
                            strokeMerged = false;
                        }
                        setRGBColor(color);
                    } else if (fill instanceof ShadingPaint) {
                        AffineMatrix savedTransform = fill.getTransform();
                        AffineMatrix patternTransform = new AffineMatrix(fill.getTransform());
                        patternTransform.concatenate(transform);
                        fill.applyTransform(patternTransform);
                        applyTransform(patternTransform, false);
                        definePattern((ShadingPaint) fill);
                        fill.applyTransform(savedTransform);
                    }
                    applyTransform(textMatrix, false);
                    moveTo(x, y);

                    while (segment.hasMoreText()) {
                        // When setTransform reports a layout change, the cached font id is set to
                        // -1 so the next setFont call selects the font again.
                        if (((PsFont) segment.getSpec()).setTransform(segment.getLayout())) {
                            this.gstate.setLineJoin2(-1);
                        }
                        segment.advance(strokeMerged, true);
                        segment.wrap(style.getMinX());
                        flushBuffer(segment.getBuffer());
                    }
                    break;
                }
                // Gradient kinds: the text segments are written first, then a gradient is painted
                // over the box around the text outline, and the clip is reset when done.
                case 1:
                case 2:
                case 3: {
                    applyTransform(textMatrix, false);
                    moveTo(x, y);

                    while (segment.hasMoreText()) {
                        if (((PsFont) segment.getSpec()).setTransform(segment.getLayout())) {
                            this.gstate.setLineJoin2(-1);
                        }
                        segment.advance(false, false);
                        segment.wrap(style.getMinX());
                        flushBuffer(segment.getBuffer());
                    }
                    // A box with zero width or height would paint nothing, so the gradient call is
                    // skipped then.
                    ClipBounds outline = text.transformOutline(null);
                    if ((outline.getWidth() > 0.0F)
                            && (outline.getHeight() > 0.0F)) {
                        AffineMatrix gradientMatrix = TransformUtil.composeWithNode(text, fill);
                        switch (fill.getKind()) {
                            case 1:
                                this.pathHelper.renderAxial((LinearGradient) fill, outline, gradientMatrix);
                                break;
                            case 2:
                                this.pathHelper.renderRadial((RadialGradientPaint) fill, outline, gradientMatrix);
                                break;
                            case 3:
                                this.pathHelper.renderFunction((SweepGradient) fill, outline, gradientMatrix);
                                break;
                            default:
                                break;
                        }
                    }
                    resetClip();
                    break;
                }
                // Image fill: after each text segment is written, the image is drawn with a matrix
                // built from the text element and its node.
                case 4: {
                    applyTransform(textMatrix, false);
                    AffineMatrix imageMatrix = TransformUtil.composeWithNode(text, text.getNode());
                    moveTo(x, y);

                    while (segment.hasMoreText()) {
                        if (((PsFont) segment.getSpec()).setTransform(segment.getLayout())) {
                            this.gstate.setLineJoin2(-1);
                        }
                        segment.advance(false, false);
                        segment.wrap(style.getMinX());
                        flushBuffer(segment.getBuffer());
                        drawImage((ImageShape) fill, imageMatrix);
                    }
                    resetClip();
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Not supported yet.");
            }
        }

        // Stroke pass for strokes that were not merged into the fill; only plain colour and
        // pattern paints are supported.
        if ((stroke != null) && (strokeNode != null)) {
            switch (strokeNode.getKind()) {
                case 0:
                case 5:
                    if (strokeNode instanceof ColorPaint) {
                        setRGBColor(((ColorPaint) strokeNode).getOpaqueColor());
                    } else if (strokeNode instanceof ShadingPaint) {
                        definePattern((ShadingPaint) strokeNode);
                    }
                    // prepareStroke runs after the paint is set and makes sure the show procedures
                    // and the line width are in place before the text is stroked.
                    prepareStroke(stroke);
                    applyTransform(textMatrix, false);
                    moveTo(x, y);

                    while (segment.hasMoreText()) {
                        segment.advance(true, false);
                        segment.wrap(style.getMinX());
                        flushBuffer(segment.getBuffer());
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("Not supported yet.");
            }
        }

        // Matches the gsave written at the start of the run, so the group's cached state is
        // restored as well.
        if (this.gstate.isInGroup()) {
            restoreGState();
        }
    }

    @Override
    public final void emit(Collection collection,
            float width) {
        for (StyledItem segment : (Collection<StyledItem>) collection) {
            GlyphPath path = segment.getPath();
            applyTransform(path.getTransform(), false);
            try {
                drawPath(path);
            } catch (PathException e) {
                ApplicationLog.log(e);
            }
            ColorPaint paint = new ColorPaint(segment.getStyle());
            paint.setWidth(width);
            setPaint(paint, (byte) 1, false);
        }
    }

    @Override
    public final void setPath(GraphicsPath path) {
        DrawState state = (DrawState) path;

        AffineMatrix transform = path.getTransform();
        // The line matrix places the outline segment, while the path transform is added to clips
        // and pattern transforms.
        AffineMatrix lineMatrix =
                TransformUtil.composeWithLine(path, path.getLastSegment());
        GlyphPath outline = state.getLastSegment();
        if (outline == null) {
            return;
        }
        ShapeContainer clip = path.getShapeContainer();
        // The clip container is duplicated before the transform is added, so the path's own
        // container is not changed.
        if ((clip != null) && (transform != null)) {
            clip = clip.duplicate();
            clip.appendTransform(transform);
        }
        PathNode fill = state.getNode();
        StrokeStyle stroke = state.getStroke();
        boolean pathDrawn = false;
        // Inside a group, everything drawn for this path is bracketed by gsave and grestore.
        if (this.gstate.isInGroup()) {
            saveGState();
        }
        ShapeGroup shapes;
        if (fill != null) {
            PathNode fillMask = state.getFillNode();
            byte kind = fill.getKind();
            // A mask that is an image sends every fill kind through the image branch, where the
            // mask either becomes a clip, is merged into the image, or is drawn itself in the
            // current colour.
            switch ((fillMask != null) && (fillMask instanceof ImageShape) ? (byte) 4 : kind) {
                case 0:
                case 5: {
                    // Plain colour or pattern: the path is drawn and then filled. pathDrawn
                    // records whether the stroke pass can reuse the path.
                    applyClip(clip, true, false);
                    try {
                        applyTransform(lineMatrix, false);
                        drawPath(outline);
                        pathDrawn = true;
                    } catch (PathException e) {
                        ApplicationLog.log(e);
                        pathDrawn = false;
                    }
                    // Kind 5 patterns get the path transform added only while setPaint defines
                    // them, and their saved transform is put back afterwards.
                    AffineMatrix savedTransform = fill.getTransform();
                    if (fill.getKind() == 5) {
                        AffineMatrix patternTransform = new AffineMatrix(fill.getTransform());
                        patternTransform.concatenate(transform);
                        fill.applyTransform(patternTransform);
                        applyTransform(patternTransform, false);
                    }
                    // When a stroke follows, setPaint brackets the fill with gsave and grestore.
                    // That brings back the current path, which fill would otherwise consume, so
                    // the stroke can reuse it.
                    setPaint(fill, state.getFlags(),
                            stroke != null);
                    fill.applyTransform(savedTransform);
                    shapes = null;
                    break;
                }
                // Gradients: the outline is added to a copy of the clip, or to a new default
                // container, the clip is applied, and pathHelper paints the gradient inside it.
                // shapes is kept so that an image stroke can reuse it.
                case 1:
                case 2:
                case 3: {
                    ShapeContainer fillClip;
                    if (clip != null) {
                        fillClip = clip.duplicate();
                    } else {
                        fillClip = DefaultRunStyle.createDefault();
                    }
                    AffineMatrix pathTransform = path.getTransform();
                    shapes =
                            ShapeGroup.fromTransformed(outline, lineMatrix);
                    fillClip.appendAll(shapes);
                    applyClip(fillClip, true, false);

                    this.pathHelper.renderShape(path, fill, pathTransform);

                    break;
                }
                // Image fill: the clip is built from the existing clip, any mask or image region,
                // and the outline; the image is drawn inside it and the clip reset afterwards.
                case 4: {
                    AffineMatrix imageMatrix = TransformUtil.composeWithNode(path, path.getNode());
                    ShapeContainer imageClip;
                    if (clip != null) {
                        imageClip = clip.duplicate();
                    } else {
                        imageClip = DefaultRunStyle.createDefault();
                    }
                    RectRegion region = null;
                    // Without a mask, the image's own region, when it has rectangles, is moved
                    // into page space and added to the clip.
                    if ((fillMask == null)
                            && (fill instanceof ImageShape)) {
                        region = ((ImageShape) fill).getImage().toRegion();
                        if ((region != null) && (!region.getRects().isEmpty())) {
                            AffineMatrix regionTransform = new AffineMatrix(((ImageShape) fill).computeTransform());
                            regionTransform.concatenate(transform);
                            region.applyTransform(regionTransform);
                            imageClip.addCurve(region);
                        }
                    }
                    if ((fillMask != null)
                            && (fillMask instanceof ImageShape)) {
                        if (fill instanceof ImageShape) {
                            ImageShape image = (ImageShape) fill;
                            ImageShape mask = (ImageShape) fillMask;
                            ImageData maskData = mask.getImage();
                            // A 1-bit mask becomes a rectangle clip region. A deeper mask is
                            // merged into the image data as a soft mask, and the bounds are reset
                            // to the merged size, e.g. 0,0,400,300 for a 400x300 result.
                            if (maskData.getPixelBits() == 1) {
                                region = ImageData.toClipRegion(maskData);
                                AffineMatrix maskTransform = new AffineMatrix(mask.computeTransform());
                                maskTransform.concatenate(transform);
                                region.applyTransform(maskTransform);
                                imageClip.addCurve(region);
                            } else {
                                ImageData maskedData =
                                        ImageData.createSoftMask(image.getImage(), mask.getImage());
                                image.setImage(maskedData);
                                IntDimension size = maskedData.getSize();
                                image.setBoundsRect(new IntRect(0, 0, size.width, size.height));
                            }
                        } else {
                            // The fill is not an image: the colour or pattern is set, and the mask
                            // image is then drawn in its place under a matrix built from a fresh
                            // DrawState that holds the path transform and the mask.
                            if (kind == 0) {
                                setRGBColor(((ColorPaint) fill).getOpaqueColor());
                            } else if (kind == 5) {
                                definePattern((ShadingPaint) fill);
                            }
                            DrawState maskState = new DrawState();
                            maskState.applyTransform(state.getTransform());
                            maskState.addNode(fillMask);
                            imageMatrix = TransformUtil.composeWithNode(maskState, maskState.getNode());
                            fill = fillMask;
                        }
                    }
                    // The outline is always added to the clip, so the image is painted only inside
                    // the path.
                    shapes =
                            ShapeGroup.fromTransformed(outline, lineMatrix);
                    imageClip.appendAll(shapes);

                    applyClip(imageClip, true, false);

                    drawImage((ImageShape) fill, imageMatrix);

                    resetClip();

                    // The temporary region is cleared once the image has been drawn.
                    if (region != null) {
                        region.clear();
                    }

                    break;
                }
                default:
                    throw new UnsupportedOperationException("Not supported yet.");
            }
        } else {
            shapes = null;
        }
        // The stroke style is sent on every stroked path: the dash array with getJoin as its
        // phase, then the values of getFlags, getDashPhase and getDashOffset as join, cap and
        // miter limit. These appends go out with the next flush.
        if (stroke != null) {
            setDash(stroke.getDashArray(), stroke.getJoin());
            setLineJoin(stroke.getFlags());
            setLineCap(stroke.getDashPhase());
            setMiterLimit(stroke.getDashOffset());

            PathNode strokeNode = stroke.getNode();
            // A stroke without a paint node takes the colour branch, and strokeShape then discards
            // the path with newpath.
            switch (strokeNode == null ? (byte) 0 : strokeNode.getKind()) {
                case 0:
                case 5:
                    // The path is drawn again only if the fill did not leave it in place, for
                    // example when there was no fill or drawing failed.
                    if (!pathDrawn) {
                        applyClip(clip, true, false);
                        try {
                            applyTransform(lineMatrix, false);
                            drawPath(outline);
                        } catch (PathException e) {
                            ApplicationLog.log(e);
                        }
                    }
                    strokeShape(stroke);
                    break;
                // Image stroke: the outline is turned into its stroke area with strokepath, that
                // area is used as a clip, and the image is drawn through it. The line width is set
                // first because strokepath depends on it.
                case 4: {
                    AffineMatrix imageMatrix = TransformUtil.composeWithNode(path, strokeNode);
                    applyClip(clip, true, false);
                    ShapeGroup strokeShapes = shapes == null
                            ? ShapeGroup.fromTransformed(outline, lineMatrix)
                            : shapes;
                    ShapeContainer strokeClip = DefaultRunStyle.createDefault();
                    strokeClip.appendAll(strokeShapes);
                    setLineWidth(stroke.getStrokeWidth());
                    applyClip(strokeClip, false, true);
                    drawImage((ImageShape) strokeNode, imageMatrix);
                    resetClip();
                    break;
                }
                default:
                    throw new UnsupportedOperationException("Not supported yet.");
            }
        }
        if (this.gstate.isInGroup()) {
            restoreGState();
        }
    }

    @Override
    public final boolean isFontEmbedded(int index) {
        return (index >= 0) && (index < fontFiles.length);
    }

    @Override
    public final FontCollection getFontSelector() {
        return fontManager;
    }

    @Override
    protected final ShortDataSource createEmbeddedFont(int index) {
        return index < fontFiles.length
                ? new TrueTypePsFont(index, fontFiles[index])
                : null;
    }

    @Override
    public final void close() {
        flushCopies();
        if (this.transparencySimulator != null) {
            this.transparencySimulator.setStream(null);
        }
        super.close();
    }

    @Override
    protected final PaperSizeCatalog getPapers() {
        return new DefaultPaperCatalog();
    }

    /**
     * Makes a string safe to use as a PostScript name by working on its bytes in the platform
     * default charset. Printable bytes 33 to 126 are kept, except %, (, ), \, / , period and
     * comma, which become '*'. Every other byte becomes a lowercase letter chosen by its value mod
     * 26: space (32) becomes 'g', and byte 233 becomes 'z'.
     */
    public static String encodeName(String name) {
        byte[] bytes = name.getBytes();
        for (int i = 0; i != bytes.length; i++) {
            int value = bytes[i] & 0xFF;
            if ((value > 32) && (value <= 126)) {
                if ((bytes[i] == 32)
                        || (bytes[i] == 37)
                        || (bytes[i] == 40)
                        || (bytes[i] == 41)
                        || (bytes[i] == 92)
                        || (bytes[i] == 47)
                        || (bytes[i] == 46)
                        || (bytes[i] == 44)) {
                    bytes[i] = 42;
                }
            } else {
                while (value >= 26) {
                    value -= 26;
                }
                value += 97;
                bytes[i] = (byte) value;
            }
        }
        return new String(bytes);
    }

    /**
     * Copies a classpath resource into the output without changes. It returns false if the
     * resource is missing, and a failure to close the stream is logged rather than thrown.
     */
    private final boolean loadResourceProc(String resourceName) throws IOException {
        InputStream stream = null;
        boolean loaded = false;
        try {
            stream = getClass().getResourceAsStream(resourceName);
            if (stream != null) {
                copyToOutput(stream);
                loaded = true;
            }
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ApplicationLog.log(e);
                }
            }
        }
        return loaded;
    }

    /**
     * Inside a group nothing is written and the cached clip is left as it is; otherwise initclip
     * removes every clip and the cache records that none is active.
     */
    private final void resetClip() {
        if (!this.gstate.isInGroup()) {
            writeLine("initclip");
            this.gstate.setClip((ShapeContainer) null);
        }
    }

    /**
     * Skips the work when gstate already holds an equal clip. PostScript clip operators narrow the
     * current clip, so reset writes initclip first to replace it instead. Each element is clipped
     * in turn: a path with clip or eoclip chosen by its flags, a rectangle region with one
     * rectclip over all its rectangles, and a box with a single rectclip.
     */
    private final void applyClip(ShapeContainer clip, boolean reset, boolean strokeClip) {
        if (this.gstate.matchesClip(clip)) {
            return;
        }
        if (clip == null) {
            resetClip();
        } else {
            if (reset) {
                resetClip();
            }
            this.gstate.setClip(clip);
            try {
                Iterator iterator = clip.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (element instanceof GlyphPath) {
                        GlyphPath path = (GlyphPath) element;
                        applyTransform(path.getTransform(), false);

                        drawPath(path);
                        // For stroke clips, strokepath replaces the path with the area its stroke
                        // would cover, using the current line width.
                        if (strokeClip) {
                            this.buffer.append("strokepath");
                            flushLine(this.buffer);
                        }
                        // The path's flags choose the rule: 0 gives clip and 1 gives eoclip. A
                        // strokepath area always uses clip.
                        appendClipOp(strokeClip ? 0 : (int) path.getFlags());
                    } else if (element instanceof RectRegion) {
                        RectRegion region = (RectRegion) element;
                        applyTransform(region.getTransform(), false);

                        List rects = region.getRects();
                        writeLine("[");
                        for (int i = 0; i < rects.size(); i++) {
                            IntRect rect = (IntRect) rects.get(i);
                            writeLine(Integer.toString(rect.xOffset)
                                    + " "
                                    + Integer.toString(rect.yOffset)
                                    + " "
                                    + Integer.toString(rect.width)
                                    + " "
                                    + Integer.toString(rect.height));
                        }
                        writeLine("] rectclip");
                    } else if (element instanceof BoxF) {
                        BoxF box = (BoxF) element;
                        applyTransform(box.getTransform(), false);

                        writeLine(Float.toString(box.x)
                                + " "
                                + Float.toString(box.y)
                                + " "
                                + Float.toString(box.width)
                                + " "
                                + Float.toString(box.height) + " rectclip");
                    }
                    flushLine(this.buffer);
                }
                // The cache now holds the source container, not the stroke area that was actually
                // clipped, so it is invalidated to make the next applyClip send its clip again.
                if (strokeClip) {
                    this.gstate.invalidateClip();
                }
            } catch (PathException e) {
                ApplicationLog.log(e);
            }
        }
    }

    /**
     * Copies the stream in chunks of up to 8096 bytes until a read returns 0 or -1. An abort is
     * checked once, before the copy starts.
     */
    private final void copyToOutput(InputStream stream)
            throws IOException {
        if (this.jobAborted) {
            throw new IOException("Aborted");
        }
        byte[] bytes = new byte[8096];
        for (int read = stream.read(bytes); read > 0; read = stream.read(bytes)) {
            this.printStream.writeBytes(bytes, read);
        }
    }

    /**
     * Writes the text without a line end, for text that already ends in one, and then empties the
     * buffer.
     */
    private final void flushBuffer(StringBuffer text) {
        write(text.toString());
        text.setLength(0);
    }

    /**
     * getBytes uses the platform default charset. An abort or any write error is passed on
     * unchecked through rethrow.
     */
    private final void write(String text) {
        try {
            if (this.jobAborted) {
                throw new IOException("Aborted");
            }
            this.printStream.write(text.getBytes());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Like flushBuffer, but adds CRLF through writeLine.
     */
    private final void flushLine(StringBuffer text) {
        writeLine(text.toString());
        text.setLength(0);
    }

    private final void writeLine(String text) {
        try {
            if (this.jobAborted) {
                throw new IOException("Aborted");
            }
            this.printStream.write(text.getBytes());
            this.printStream.write("\r\n".getBytes());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Defines the encoding array once per instance and records it as a bit in gstate's flags. It
     * returns true when it wrote something, so setFont knows to select the font again.
     */
    private boolean defineFontEncoding(byte encoding) {
        boolean defined = false;
        long mask = GlyphTables.bitMasks()[encoding];
        if (!this.gstate.hasFlag(mask)) {
            this.buffer.append("/");
            this.buffer.append(GlyphTables.encodingNames()[encoding]);
            this.buffer.append(" [ ");
            this.buffer.append(GlyphTables.getEncodingDefinition(encoding));
            this.buffer.append(" ] def");
            flushLine(this.buffer);
            this.gstate.setFlag(mask);
            defined = true;
        }
        return defined;
    }

    /**
     * Writes a font's definition for one encoding only once per font id, tracked as a bit for each
     * pair of id and encoding.
     */
    private boolean emitFontOnce(OperatorWriter font, int index,
            int fontId, byte encoding, BufferedJobStream out) {
        boolean emitted = false;
        long mask = GlyphTables.bitMasks()[encoding];
        if (!this.gstate.hasBit(fontId, mask)) {
            this.gstate.setBit(fontId, mask);
            font.writeFlag(out, encoding);
            emitted = true;
        }
        return emitted;
    }

    /**
     * Prepares and selects a font for text output. The show procedures, the reencode procedure and
     * the encoding array are each sent once, and the font definition once per font and encoding.
     * The size is converted to device units, and the font is selected only when the encoding, size
     * or font id differs from the cached one, or when something was just defined. Returns whether
     * any output was written.
     */
    final boolean setFont(OperatorWriter font, float size, byte encoding) {
        PsFont psFont = (PsFont) font;
        BufferedJobStream out = new BufferedJobStream(this.printStream);
        boolean changed = false;
        if (!this.showProcsWritten) {
            this.buffer.append(showProcs);
            flushLine(this.buffer);
            this.showProcsWritten = true;
        }
        int fontId = psFont.getLength();
        if (psFont.needsReencoding()) {
            if (!this.gstate.isLoaded()) {
                // reencode copies a base font's dictionary except its FID, builds a 256-entry
                // Encoding from StandardEncoding overwritten from index 0 by an array on the
                // stack, and defines the copy under a new name.
                writeLine("/reencode{ /basefontdict exch findfont def /newname exch def /newfont basefontdict maxlength dict def newfont begin basefontdict { exch dup /FID ne { exch def } { pop pop } ifelse } forall /Encoding 256 array def StandardEncoding Encoding copy pop 0 exch { Encoding 2 index 2 index put pop 1 add } forall pop end newname newfont definefont pop } def");
                this.gstate.markLoaded();
                changed = true;
            }
            if (defineFontEncoding(encoding)) {
                changed = true;
            }
        }
        if (emitFontOnce(psFont, 0, fontId, encoding, out)) {
            changed = true;
        }
        // Points to device units, e.g. 12 pt at 300 dpi gives 300 * 12 / 72 = 50.
        float scaledSize = this.horizontalResolution * size / 72.0F;
        if ((!this.gstate.isLineCap(encoding))
                || (!this.gstate.hasStrokeWidth(scaledSize))
                || (!this.gstate.isLineJoin(fontId))) {
            this.gstate.setLineCap2(encoding);
            this.gstate.setLineJoin2(fontId);
            this.gstate.setStrokeWidth(scaledSize);
            changed = true;
        }
        if (changed) {
            psFont.writeValue(out, encoding, scaledSize);
        }
        return changed;
    }

    @Override
    protected final void moveTo(float x, float y) {
        appendNumber(x);
        append(" ");
        appendNumber(y);
        append(" m\n");

        this.gstate.setCurrentPoint(x, y);

        flushBuffer(this.buffer);
    }

    /**
     * h is "0 rlineto", so only the x distance is written, e.g. from x 100 to x 130 it writes "30
     * h".
     */
    @Override
    protected final void hLineTo(float x) {
        appendNumber(x - this.gstate.getCurrentX());
        append(" h\n");

        updateCurrentPoint(x, this.gstate.getCurrentY());
    }

    @Override
    protected final void vLineTo(float y) {
        appendNumber(y - this.gstate.getCurrentY());
        append(" v\n");

        updateCurrentPoint(this.gstate.getCurrentX(), y);
    }

    /**
     * Zero-length segments are dropped. Segments along an axis use the shorter h or v form, e.g.
     * (10,10) to (10,25) writes "15 v", and any other segment writes relative "dx dy l".
     */
    @Override
    protected final void lineTo(float x, float y) {
        float dx = x - this.gstate.getCurrentX();
        float dy = y - this.gstate.getCurrentY();
        if ((dx == 0.0F) && (dy == 0.0F)) {
            return;
        }
        if (dx == 0.0F) {
            vLineTo(y);
        } else if (dy == 0.0F) {
            hLineTo(x);
        } else {
            appendNumber(x - this.gstate.getCurrentX());
            append(" ");
            appendNumber(y - this.gstate.getCurrentY());
            append(" l\n");

            updateCurrentPoint(x, y);
        }
    }

    /**
     * Cuts the value to four decimals through toFixed and fromFixed, and prints whole values
     * without a fraction, e.g. 2.0 writes "2" and 1.23456 writes about 1.2345.
     */
    private void appendNumber(float value) {
        float rounded = roundCoord(value);
        if ((int) rounded == rounded) {
            this.buffer.append((int) rounded);
        } else {
            this.buffer.append(rounded);
        }
    }

    private void append(String text) {
        this.buffer.append(text);
    }

    /**
     * c is curveto, so unlike the line operators all three points are absolute.
     */
    @Override
    protected final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        appendNumber(x1);
        append(" ");
        appendNumber(y1);
        append(" ");
        appendNumber(x2);
        append(" ");
        appendNumber(y2);
        append(" ");
        appendNumber(x3);
        append(" ");
        appendNumber(y3);
        append(" c\n");

        updateCurrentPoint(x3, y3);
    }

    /**
     * The cubic control points are (P0 + 2·P1)/3 and (P2 + 2·P1)/3. For example, current point
     * (0,0), control (3,3) and end (6,0) give controls (2,2) and (4,2).
     */
    @Override
    protected final void quadTo(float x1, float y1, float x2, float y2) {
        // Quadratic curve emitted as an equivalent cubic
        appendNumber((x1 * 2.0F + this.gstate.getCurrentX()) / 3.0F);
        append(" ");
        appendNumber((y1 * 2.0F + this.gstate.getCurrentY()) / 3.0F);
        append(" ");
        appendNumber((x1 * 2.0F + x2) / 3.0F);
        append(" ");
        appendNumber((y1 * 2.0F + y2) / 3.0F);
        append(" ");
        appendNumber(x2);
        append(" ");
        appendNumber(y2);
        append(" c\n");

        updateCurrentPoint(x2, y2);
    }

    @Override
    protected final void drawShape(ArcCommand arc) {
        float[] center = new float[2];
        if (arc.computeCenter(center) > 0) {
            AffineMatrix arcMatrix = new AffineMatrix();
            arcMatrix.scale(arc.coords[2], arc.coords[3], true);
            arcMatrix.rotate(arc.coords[4], true);
            arcMatrix.translate(center[0], center[1], true);

            AffineMatrix inverse = new AffineMatrix(arcMatrix);
            inverse.invert();
            float[] start = inverse.transformCoords(arc.coords, 0, 2);
            float[] end = inverse.transformCoords(arc.coords, 7, 2);

            float startAngle = (float) (Math.atan2(start[1], start[0]) * 180.0D / 3.141592653589793D);
            float endAngle = (float) (Math.atan2(end[1], end[0]) * 180.0D / 3.141592653589793D);

            append("/SavedMatrix matrix currentmatrix def ");
            appendMatrix(arcMatrix);
            append(" ");
            append("0 0 1 ");
            appendNumber(startAngle);
            append(" ");
            appendNumber(endAngle);
            // arc runs counter-clockwise and arcn clockwise.
            if (arc.isCounterClockwise()) {
                append(" arc");
            } else {
                append(" arcn");
            }
            append(" SavedMatrix setmatrix\r\n");

            updateCurrentPoint(arc.coords[7], arc.coords[8]);
        } else {
            lineTo(arc.coords[7], arc.coords[8]);
        }
    }

    /**
     * Records the previous position, stores the new point and flushes, so each path segment is
     * written as soon as it is built.
     */
    private void updateCurrentPoint(float x, float y) {
        this.gstate.keepPosition();
        this.gstate.setCurrentPoint(x, y);

        flushBuffer(this.buffer);
    }

    /**
     * restorePosition lets gstate's cached point follow closepath, which the later relative h, v
     * and l offsets depend on.
     */
    @Override
    protected final void closePath() {
        this.buffer.append("cp\n");
        this.gstate.restorePosition();

        flushBuffer(this.buffer);
    }

    /**
     * After page setup it snaps the origin with snpx and pushes a copy of the page matrix onto the
     * operand stack. That copy stays there for the whole page: restoreMatrix uses it again with
     * dup setmatrix, and endPage pops it. Clearing the cached matrix means no extra transform is
     * active.
     */
    private final void saveMatrix() {
        writeLine("snpx");

        this.buffer.append("matrix currentmatrix");
        flushLine(this.buffer);

        this.gstate.clearColor();
    }

    /**
     * Records the matrix most recently added on top of the page matrix, which applyTransform
     * compares against next time.
     */
    private final void setMatrixState(AffineMatrix matrix) {
        this.gstate.setColor(matrix);
    }

    /**
     * dup keeps the saved page matrix on the stack so it can be restored again; the cached matrix
     * is cleared because the page matrix is current again.
     */
    private final void restoreMatrix() {
        this.buffer.append("dup setmatrix");
        flushLine(this.buffer);

        this.gstate.clearColor();
    }

    /**
     * Fixed point with four decimals; the cast truncates toward zero, e.g. 1.23456 becomes 12345.
     */
    private final static long toFixed(float value) {
        return (long) (10000.0F * value);
    }

    private final static float fromFixed(long value) {
        return value / 10000.0F;
    }

    private final static float roundCoord(float value) {
        return fromFixed(toFixed(value));
    }

    /**
     * Every transform is applied relative to the page matrix. With reset, it writes initmatrix
     * plus the matrix and saves the result as the new page base. Otherwise null returns to the
     * page base, an equal matrix writes nothing, and a matrix with the same linear part writes
     * only a translate. Any other matrix first returns to the page base and then adds the new one
     * with concat, so transforms never pile up.
     */
    private final void applyTransform(AffineMatrix matrix, boolean reset) {
        float[] delta = new float[2];
        boolean translateOnly;

        if (reset) {
            this.buffer.append("initmatrix ");
            translateOnly = false;
        } else {
            AffineMatrix current = this.gstate.getColor();
            if (matrix == null) {
                if (current != null) {
                    restoreMatrix();
                }
                return;
            }
            if (current != null) {
                if (current.equals(matrix)) {
                    return;
                }
                // The two parts are compared with a tolerance (FloatUtil.isClose), so tiny float
                // differences still take the cheaper translate path.
                if ((FloatUtil.isClose(current.a, matrix.a))
                        && (FloatUtil.isClose(current.b, matrix.b))
                        && (FloatUtil.isClose(current.c, matrix.c))
                        && (FloatUtil.isClose(current.d, matrix.d))) {
                    // Only the offset changed: emit a translate instead of a full matrix
                    delta[0] = (float) (matrix.tx - current.tx);
                    delta[1] = (float) (matrix.ty - current.ty);

                    // translate works in the current user space, so the offset is handed to
                    // translateBy together with the inverse of the current linear part. For
                    // example, the device offset when tx moves from 10 to 30 is 20.
                    AffineMatrix inverse = new AffineMatrix(current);
                    inverse.ty = 0.0D;
                    inverse.tx = 0.0D;
                    inverse.invert();
                    inverse.translateBy(delta);
                    translateOnly = true;
                } else {
                    restoreMatrix();
                    translateOnly = false;
                }
            } else {
                translateOnly = false;
            }
        }
        // A NaN matrix is only logged; it is still written.
        if (Double.isNaN(matrix.a)) {
            ApplicationLog.warn("NANANANANANANAN");
        }
        if (translateOnly) {
            // A shift smaller than 0.0001 on both axes is not written.
            if ((toFixed(delta[0]) != 0L)
                    || (toFixed(delta[1]) != 0L)) {
                appendTranslate(delta[0], delta[1]);
            }
        } else {
            appendMatrix(matrix);
        }
        // Only writes when something was appended; an empty line would add no operator.
        if (this.buffer.length() > 0) {
            flushLine(this.buffer);
        }
        if (reset) {
            saveMatrix();
        } else {
            setMatrixState(matrix);
        }
    }

    private final void appendMatrix(AffineMatrix matrix) {
        append("[");
        appendNumber((float) matrix.a);
        append(" ");
        appendNumber((float) matrix.b);
        append(" ");
        appendNumber((float) matrix.c);
        append(" ");
        appendNumber((float) matrix.d);
        append(" ");
        appendNumber((float) matrix.tx);
        append(" ");
        appendNumber((float) matrix.ty);
        append("] concat");
    }

    private final void appendTranslate(float x, float y) {
        appendNumber(x);
        append(" ");
        appendNumber(y);
        append(" translate");
    }

    @Override
    protected final PathPoint currentPoint() {
        return new PathPoint(this.gstate.getCurrentX(), this.gstate.getCurrentY());
    }

    /**
     * Nothing is written when gstate reports that output is not visible, or when this colour is
     * already current. Otherwise setrgbcolor is used in colour mode and setgray in gray mode.
     */
    private final void setRGBColor(int color) {
        if (this.gstate.isVisible() && !this.gstate.matchesDash((byte) 0, color)) {
            appendColorComponents(color);
            if (this.useColor) {
                this.buffer.append(" setrgbcolor\r\n");
            } else {
                this.buffer.append(" setgray\r\n");
            }
            this.gstate.setDash((byte) 0, color);
            flushBuffer(this.buffer);
        }
    }

    /**
     * Splits 0xRRGGBB into fractions, e.g. 0xFF8000 gives 1.0, about 0.502 and 0.0. In gray mode
     * only the gray level from ColorUtil is written, divided by 255.
     */
    private void appendColorComponents(int color) {
        float red = ((color & 0xFF0000) >> 16) / 255.0F;
        float green = ((color & 0xFF00) >> 8) / 255.0F;
        float blue = ((color & 0xFF) >> 0) / 255.0F;
        if (this.useColor) {
            this.buffer.append(red);
            this.buffer.append(" ");
            this.buffer.append(green);
            this.buffer.append(" ");
            this.buffer.append(blue);
        } else {
            float gray = ColorUtil.grayLevel((int) (red * 255.0F),
                    (int) (green * 255.0F),
                    (int) (blue * 255.0F));

            this.buffer.append(gray / 255.0D);
        }
    }

    /**
     * Defines /ProcN by running setPath for each path in group mode, so the output goes into the
     * procedure body. The body ends with pop to remove the matrix that PaintProc pushes before
     * calling it; that matrix is what the dup setmatrix written by restoreMatrix finds inside the
     * procedure.
     */
    private final void defineProc(int index, List paths) {
        writeLine("/Proc" + Integer.toString(index) + " {");
        if (paths != null) {
            beginProcCapture();
            for (GraphicsPath path : (List<GraphicsPath>) paths) {
                setPath(path);
            }
            endProcCapture();
        }
        writeLine("pop\n} def");
    }

    /**
     * Defines the tiling pattern for a shading index once, as a coloured tile of originX by
     * originY that is also its step, painted by ProcN. It then selects the pattern with setpattern
     * unless it is already the current paint, which is cached in the same slot as colours under
     * kind 5.
     */
    private final void definePattern(ShadingPaint paint) {
        int index = paint.getShadingIndex();
        if (!this.gstate.isCached(index)) {
            defineProc(index, paint.getStops());
            String width = Float.toString(paint.getOriginX());
            String height = Float.toString(paint.getOriginY());

            this.buffer.append("<<");
            this.buffer.append("  /PaintType 1\n");
            this.buffer.append("  /PatternType 1\n");
            this.buffer.append("  /TilingType 1\n");
            this.buffer.append("  /BBox [0 0 " + width + " " + height + "]\n");
            this.buffer.append("  /XStep " + width + " /YStep " + height + "\n");
            this.buffer.append("  /PaintProc {\n");
            this.buffer.append("    matrix currentmatrix\n");
            this.buffer.append("    Proc" + Integer.toString(index) + "\n");
            // This pop removes the pattern dictionary that PostScript passes to PaintProc; ProcN
            // has already removed the matrix.
            this.buffer.append("    pop\n");
            this.buffer.append("  }\n");
            this.buffer.append(">> matrix makepattern /Pat" + Integer.toString(index) + " exch def\n");

            this.gstate.markCached(index);

            flushBuffer(this.buffer);
        }
        if (!this.gstate.matchesDash((byte) 5, index)) {
            this.buffer.append("Pat" + Integer.toString(index) + " setpattern\n");
            this.gstate.setDash((byte) 5, index);

            flushBuffer(this.buffer);
        }
    }

    /**
     * Fills the current path with a colour or a pattern. Gradient kinds write nothing here because
     * their callers paint them. When stroked is true, gsave and grestore bracket the fill so the
     * path survives for the stroke. Errors are passed on unchecked.
     */
    private final void setPaint(PathNode node, byte rule, boolean stroked) {
        try {
            byte kind = node.getKind();
            if (stroked) {
                saveGState();
            }
            try {
                switch (kind) {
                    case 0:
                        ColorPaint color = (ColorPaint) node;
                        setRGBColor(color.getOpaqueColor());
                        fillOrTransparent(rule, color.getEffectiveOpacity());
                        break;
                    case 1:
                    case 2:
                    case 3:
                        break;
                    case 5:
                        definePattern((ShadingPaint) node);
                        fillOrTransparent(rule, 1.0F);
                        break;
                    default:
                        throw new UnsupportedOperationException("Not supported yet.");
                }
            } finally {
                if (stroked) {
                    restoreGState();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rule 0 writes clip and rule 1 writes eoclip. newpath follows because clip does not use up
     * the current path.
     */
    private void appendClipOp(int rule) {
        switch (rule) {
            case 0:
                this.buffer.append("clip");
                break;
            case 1:
                this.buffer.append("eoclip");
                break;
            default:
                throw new UnsupportedOperationException("Not supported yet.");
        }

        this.buffer.append(" newpath");
    }

    private String getColorSpaceName() {
        return "/Device" + (this.useColor ? "RGB" : "Gray");
    }

    /**
     * Fully opaque paints fill with fill (rule 0) or eofill (rule 1). Opacity below 1 goes to the
     * transparency helper, which is created on first use and writes through a BufferedJobStream
     * around the print stream.
     */
    private void fillOrTransparent(int rule, float opacity) {
        if (opacity < 1.0F) {
            if (this.transparencySimulator == null) {
                this.transparencySimulator = new PrinterOutputBridge();
                if (this.transparencySimulator == null) {
                    throw new IllegalStateException("Cannot simulate transparency should never have been called!");
                }

                this.transparencySimulator.setStream(new PrintStream(new BufferedJobStream(this.printStream)));
                this.transparencySimulator.setDeviceRgb(this.useColor);
            }
            this.transparencySimulator.write(rule, opacity);
        } else {
            switch (rule) {
                case 0:
                    this.buffer.append("fill\r\n");
                    break;
                case 1:
                    this.buffer.append("eofill\r\n");
                    break;
                default:
                    throw new UnsupportedOperationException("Not supported yet.");
            }

            flushBuffer(this.buffer);
        }
    }

    /**
     * The last width is kept in gstate's miter-limit slot; a width equal to it is not sent again.
     */
    private final void setLineWidth(float width) {
        if (width != this.gstate.getMiterLimit()) {
            appendNumber(width);
            append(" setlinewidth");

            flushLine(this.buffer);

            this.gstate.setMiterLimit(width);
        }
    }

    /**
     * A stroke without paint or with a width of 0 or less discards the path with newpath, so the
     * path does not carry into the next fill. Otherwise the colour or pattern and the width are
     * set and the path is stroked.
     */
    private final void strokeShape(StrokeStyle stroke) {
        PathNode paint = stroke.getNode();
        float width = stroke.getStrokeWidth();
        if ((paint == null) || (width <= 0.0F)) {
            this.buffer.append("newpath\r\n");
            flushBuffer(this.buffer);
            return;
        }
        switch (paint.getKind()) {
            case 0:
                setRGBColor(((ColorPaint) paint).getOpaqueColor());
                break;
            case 5:
                definePattern((ShadingPaint) paint);
                break;
            default:
                throw new UnsupportedOperationException("Not supported yet.");
        }
        setLineWidth(width);

        this.buffer.append("stroke\r\n");
        flushBuffer(this.buffer);
    }

    /**
     * Text strokes use the show procedures, so they are defined here once if setFont has not done
     * so already.
     */
    private final void prepareStroke(StrokeStyle stroke) {
        if (!this.showProcsWritten) {
            append(showProcs);
            flushLine(this.buffer);
            this.showProcsWritten = true;
        }
        setLineWidth(stroke.getStrokeWidth());
    }

    /**
     * Pushes a copy of the cache, so that after grestore the cache again matches the printer
     * state.
     */
    private final void saveGState() {
        this.buffer.append("gsave\r\n");

        flushLine(this.buffer);

        this.graphicsStateStack.push(new FontStateCache(this.gstate));
    }

    /**
     * With an empty stack the current cache is kept.
     */
    private final void restoreGState() {
        this.buffer.append("grestore\r\n");

        flushLine(this.buffer);

        if (!this.graphicsStateStack.empty()) {
            this.gstate = ((FontStateCache) this.graphicsStateStack.pop());
        }
    }

    /**
     * Draws an image under the given matrix. Nothing is drawn when the image or its crop rectangle
     * is missing, and colour types other than those listed throw. Outside a group, one image is
     * written with ASCII85 data following in the file. Inside a group the data is written as hex
     * strings.
     */
    private final void drawImage(ImageShape shape, AffineMatrix matrix) {
        ImageData image = shape.getImage();
        IntRect cropRect = shape.getCropRect();
        if ((image == null) || (cropRect == null)) {
            return;
        }
        // Encoding 1 sends the decoded samples. Encoding 2 passes the JPEG data through for
        // DCTDecode, which is chosen only for a sequential JPEG drawn outside a group, in colour
        // mode and without a colour matrix.
        int encoding = 1;

        byte colorType = image.getColorType();

        ColorMatrix2 colorMatrix = shape.getStyle();
        // An identity colour matrix counts as none, so no colour conversion stream is added.
        boolean transformColors = (colorMatrix != null) && (!colorMatrix.isIdentity());
        boolean direct = !this.gstate.isInGroup();

        switch (colorType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 100: {
                if ((needsTransparency(image))
                        && (direct)
                        && (this.useColor)
                        && (!transformColors)) {
                    encoding = 2;
                }
                IntDimension size = image.getSize();
                // The first colour space name and bit size are applied to the image before its
                // stream is opened, and the rest of the method relies on them.
                String colorSpace = image.getColorSpaceNames()[0];
                image.setColorSpace(colorSpace);
                image.setBitSize(image.getBitSizes()[0]);

                InputStream stream = image.openStream(encoding);
                // The colour matrix stream converts between channel counts. For example, a gray
                // source on a colour device reads 1 channel and writes 3, and the colour space is
                // then treated as RGB.
                if (transformColors) {
                    int outChannels;
                    int inChannels;
                    if ((colorSpace.compareToIgnoreCase("RGB") == 0)
                            && (this.useColor)) {
                        outChannels = 3;
                        inChannels = 3;
                    } else if (colorSpace.compareToIgnoreCase("RGB") == 0) {
                        inChannels = 3;
                        outChannels = 1;
                    } else if (this.useColor) {
                        inChannels = 1;
                        outChannels = 3;
                        colorSpace = "RGB";
                    } else {
                        outChannels = 1;
                        inChannels = 1;
                    }
                    stream = new ColorMatrixStream(stream, colorMatrix, inChannels, outChannels);
                } else if ((colorSpace.compareToIgnoreCase("RGB") == 0)
                        && (!this.useColor)) {
                    // In gray mode, RGB samples are reduced to one gray channel.
                    stream = new RgbToGrayStream(stream);
                }
                // Wraps a JPEG stream that isDone reports as not finished when its data is passed
                // through.
                if ((encoding == 2) && (image instanceof JpegImageReader)
                        && (!((JpegImageReader) image).isDone())) {
                    stream = new JpegFilterStream(stream);
                }
                if (stream != null) {
                    try {
                        // gsave and grestore bracket the image so its matrix and colour space end
                        // with it.
                        saveGState();
                        if (direct) {
                            applyImageMatrix(matrix, cropRect);
                            writeImageData(shape, encoding, size,
                                    colorSpace, stream);
                        } else {
                            // Inside a group the data is inlined as hex, split into strips of at most 64 KB
                            int totalBytes = imageDataSize(image, size);
                            int remaining = size.height;
                            IntDimension stripSize = new IntDimension(size);
                            IntRect stripRect = new IntRect(cropRect.xOffset, cropRect.yOffset, cropRect.width, cropRect.height);
                            // Example: a colour image 1000 pixels wide with 8 pixel bits and 3
                            // planes uses 3000 bytes per row, so 21 rows fit. For 100 rows, 4
                            // strips of 21 rows are written and a last strip of 16.
                            int rowsPerStrip = 65536 / bytesPerRow(image, size);
                            int strip = 0;
                            IntRect bounds = shape.getBoundsRect();
                            if (totalBytes > 65536) {
                                bounds =
                                        new IntRect(bounds.xOffset, bounds.yOffset, bounds.width, rowsPerStrip);

                                for (strip = 0; strip < size.height / rowsPerStrip; strip++) {
                                    stripSize.height = rowsPerStrip;

                                    // Strip offsets and heights are scaled from image rows to crop
                                    // units by imageStripHeight.
                                    stripRect.yOffset = imageStripHeight(rowsPerStrip, shape) * strip;
                                    stripRect.height = imageStripHeight(rowsPerStrip, shape);

                                    applyImageMatrix(matrix, stripRect);
                                    writeImageStrip(shape, stripSize, colorSpace, stream, bounds);

                                    remaining -= stripSize.height;
                                }
                            }
                            // Covers the rows left after the full strips, and the whole image when
                            // it fits in one strip.
                            if (remaining > 0) {
                                stripRect.yOffset = strip * imageStripHeight(rowsPerStrip, shape);

                                stripRect.height = imageStripHeight(remaining, shape);

                                applyImageMatrix(matrix, stripRect);

                                bounds.height = remaining;
                                stripSize.height = remaining;
                                writeImageStrip(shape, stripSize, colorSpace, stream, bounds);
                            }
                        }
                        restoreGState();
                    } finally {
                        IoUtil.closeQuietly(stream);
                    }
                }
                image.close();

                break;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Converts image rows to crop-rectangle units, e.g. crop height 200, bounds height 100 and 21
     * rows give 42.
     */
    private static int imageStripHeight(int rows,
            ImageShape shape) {
        return shape.getCropRect().height * rows / shape.getBoundsRect().height;
    }

    /**
     * PostScript draws images on a unit square, so the rectangle is written as a matrix scaled to
     * its size and shifted to its offset, e.g. (10,20,300,150) becomes [300 0 0 150 10 20]. The
     * given matrix is then added and the result applied through applyTransform.
     */
    private void applyImageMatrix(AffineMatrix matrix,
            IntRect rect) {
        AffineMatrix imageMatrix = new AffineMatrix(rect.width,
                0.0D,
                0.0D,
                rect.height,
                rect.xOffset,
                rect.yOffset);

        imageMatrix.concatenate(matrix);

        applyTransform(imageMatrix, false);
    }

    /**
     * Writes one image with a dictionary. A single-plane, 1-bit, non-palette image uses imagemask
     * and paints in the current colour; every other image first sets a colour space. The data is
     * read from the file itself through ASCII85Decode, with DCTDecode on top for encoding 2, and
     * writeAscii85 writes it straight after the operator.
     */
    private void writeImageData(ImageShape shape, int encoding, IntDimension size,
            String colorSpace, InputStream stream) {
        try {
            int isMask = 1;
            ImageData image = shape.getImage();
            IntRect bounds = shape.getBoundsRect();
            int bits = image.getBitSizes()[0];
            int maxValue = (1 << bits) - 1;
            boolean paletted;
            if (colorSpace.compareToIgnoreCase("RGB PAL") == 0) {
                paletted = true;
            } else {
                paletted = false;
            }
            if (image.getPlaneCount() != 1 || image.getPixelBits() != 1 || paletted) {
                isMask = 0;
            }
            if (isMask == 0) {
                writeColorSpace(image, colorSpace, maxValue, paletted);
            }
            this.buffer.append("<<\n"
                    + " /ImageType 1\n"
                    + " /Width "
                    + Integer.toString(size.width)
                    + "\n"
                    + " /Height "
                    + Integer.toString(size.height)
                    + "\n"
                    + " /ImageMatrix ["
                    + Integer.toString(bounds.width)
                    + " 0 0 "
                    + Integer.toString(bounds.height)
                    + " "
                    + Integer.toString(bounds.xOffset)
                    + " "
                    + Integer.toString(bounds.yOffset)
                    + "]\n");

            this.buffer.append("/RawData currentfile /ASCII85Decode filter def\n");
            if (encoding == 2) {
                this.buffer.append("/DataSource RawData << >> /DCTDecode filter\n");
            } else {
                this.buffer.append("/DataSource RawData\n");
            }
            // The Decode ranges: inverted gray gives [1 0], a palette gives [0 max] (e.g. 8 bits
            // gives [0 255]), colour gives three [0 1] pairs and gray gives one.
            this.buffer.append("/BitsPerComponent " + Integer.toString(bits) + "\n/Decode ");
            if (colorSpace.compareToIgnoreCase("GRAY") == 0) {
                if (image.isInvertedDecode()) {
                    this.buffer.append("[1 0]");
                } else {
                    this.buffer.append("[0 1]");
                }
            } else if (colorSpace.compareToIgnoreCase("RGB PAL") == 0) {
                this.buffer.append("[0 " + Integer.toString(maxValue) + "]");
            } else if (this.useColor) {
                this.buffer.append("[0 1 0 1 0 1]");
            } else {
                this.buffer.append("[0 1]");
            }
            this.buffer.append("\n>> image");
            if (isMask != 0) {
                this.buffer.append("mask");
            }
            this.buffer.append("\n");
            flushBuffer(this.buffer);

            writeAscii85(stream);
        } catch (ImageStreamException e) {
            ApplicationLog.log(e);
        } catch (FontException e) {
            ApplicationLog.log(e);
        }
    }

    /**
     * Same dictionary as writeImageData, but DataSource is an inline hex string holding this
     * strip's bytes, read from the shared stream, so consecutive strips continue where the last
     * one stopped.
     */
    private void writeImageStrip(ImageShape shape, IntDimension size,
            String colorSpace, InputStream stream, IntRect bounds) {
        try {
            int isMask = 1;
            ImageData image = shape.getImage();
            int bits = image.getBitSizes()[0];
            int maxValue = (1 << bits) - 1;
            boolean paletted;
            if (colorSpace.compareToIgnoreCase("RGB PAL") == 0) {
                paletted = true;
            } else {
                paletted = false;
            }
            if (image.getPlaneCount() != 1 || image.getPixelBits() != 1 || paletted) {
                isMask = 0;
            }
            if (isMask == 0) {
                writeColorSpace(image, colorSpace, maxValue, paletted);
            }
            this.buffer.append("<<\n"
                    + " /ImageType 1\n"
                    + " /Width "
                    + Integer.toString(size.width)
                    + "\n"
                    + " /Height "
                    + Integer.toString(size.height)
                    + "\n"
                    + " /ImageMatrix ["
                    + Integer.toString(bounds.width)
                    + " 0 0 "
                    + Integer.toString(bounds.height)
                    + " "
                    + Integer.toString(bounds.xOffset)
                    + " "
                    + Integer.toString(bounds.yOffset)
                    + "]\n");

            writeRawData(image, size, stream);

            this.buffer.append("/BitsPerComponent " + Integer.toString(bits) + "\n/Decode ");
            if (colorSpace.compareToIgnoreCase("GRAY") == 0) {
                if (image.isInvertedDecode()) {
                    this.buffer.append("[1 0]");
                } else {
                    this.buffer.append("[0 1]");
                }
            } else if (colorSpace.compareToIgnoreCase("RGB PAL") == 0) {
                this.buffer.append("[0 " + Integer.toString(maxValue) + "]");
            } else if (this.useColor) {
                this.buffer.append("[0 1 0 1 0 1]");
            } else {
                this.buffer.append("[0 1]");
            }
            this.buffer.append("\n>> image");
            if (isMask != 0) {
                this.buffer.append("mask");
            }
            this.buffer.append("\n");
            flushBuffer(this.buffer);
        } catch (ImageStreamException e) {
            ApplicationLog.log(e);
        } catch (FontException e) {
            ApplicationLog.log(e);
        }
    }

    /**
     * Each encode call fills the byte array, which is written and reset before the next one. The
     * loop stops when encode returns 0 or less, and then the text produced by finish is written as
     * well.
     */
    private void writeAscii85(InputStream stream) {
        ByteArrayOutputStream output =
                new ByteArrayOutputStream(8192);

        Ascii85Encoder encoder =
                new Ascii85Encoder(stream, output);
        int encoded;
        do {
            encoded = encoder.encode();
            write(output.toString());
            output.reset();
        } while (encoded > 0);
        encoder.finish();

        write(output.toString());
        this.buffer.append("\n");
        flushBuffer(this.buffer);
    }

    /**
     * Reads exactly imageDataSize bytes and writes each one as two hex digits inside < >.
     */
    private void writeRawData(ImageData image, IntDimension size, InputStream stream) {
        try {
            this.buffer.append("/DataSource\n");
            this.buffer.append("<");

            int length = imageDataSize(image, size);
            for (int i = 0; i < length; i++) {
                int read = stream.read();
                this.buffer.append(PaddingUtil.toHexByte(read));
            }
            this.buffer.append(">\n");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private int imageDataSize(ImageData image, IntDimension size) {
        return bytesPerRow(image, size) * size.height;
    }

    /**
     * Rounds the bits of a row up to whole bytes, e.g. width 10 at 1 bit gives 2 bytes. Planes are
     * counted only in colour mode, because gray mode keeps one channel.
     */
    private int bytesPerRow(ImageData image, IntDimension size) {
        int rowBytes = (size.width * image.getPixelBits() + 7) / 8;

        return this.useColor ? rowBytes * image.getPlaneCount() : rowBytes;
    }

    /**
     * Appends the colour space without flushing. Gray images use DeviceGray. Palette images use
     * Indexed over the device space, with hival paletteSize − 1 and a hex lookup table read three
     * bytes per entry, which stops early at the end of the palette data. A missing palette throws
     * FontException, which the image writers log.
     */
    private void writeColorSpace(ImageData image,
            String colorSpace, int maxValue, boolean paletted) throws FontException {
        try {
            if (colorSpace.compareToIgnoreCase("GRAY") == 0) {
                this.buffer.append("/DeviceGray");
            } else if (paletted) {
                int paletteSize = image.getPaletteSize();
                this.buffer.append("[/Indexed "
                        + getColorSpaceName()
                        + " "
                        + Integer.toString(paletteSize - 1)
                        + " <\n");
                InputStream palette = image.getPalette();
                if (palette == null) {
                    throw new FontException("Missing palette data");
                }
                int[] components = new int[3];
                int read = -1;
                for (int entry = 0; entry <= maxValue; entry++) {
                    int component = 0;
                    int value = 0;
                    while (component < 3) {
                        read = palette.read();
                        if (read == -1) {
                            break;
                        }
                        read &= 0xFF;
                        components[component] = read;
                        component++;
                        // The three bytes are packed as RGB, e.g. 12 34 56 gives 0x123456, written
                        // as 6 hex digits in colour mode or as one gray byte in 2 digits.
                        value = (value << 8) + read;
                    }
                    if (read == -1) {
                        break;
                    }
                    if (!this.useColor) {
                        value = ColorUtil.grayLevelOf(components);
                    }
                    this.buffer.append(HexFormatter.format(value, this.useColor ? 6 : 2) + " ");
                    if ((entry & 0x7) == 7) {
                        this.buffer.append("\n");
                    }
                }
                this.buffer.append("\n> ]");
            } else {
                this.buffer.append(getColorSpaceName());
            }
            this.buffer.append(" setcolorspace\n");
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void beginProcCapture() {
        // While the group is open, clip resets and direct image output are suppressed, and the
        // output goes into the pattern procedure being defined.
        this.gstate.beginGroup(true);
    }

    private void endProcCapture() {
        this.gstate.endGroup();
    }

    @Override
    public final boolean isDuplexCapable() {
        return true;
    }

    @Override
    public final FontSlot[] getMediaSizes() {
        prepareFonts();
        return fontEntries;
    }

    /**
     * A null array writes a solid line, "[ ] 0 setdash". Otherwise, dashes {3, 2} with phase 1
     * write "[ 3 2 ] 1 setdash".
     */
    private void setDash(int[] dashes, int phase) {
        StringBuffer dashBuffer = new StringBuffer("[");
        if (dashes == null) {
            dashBuffer.append(" ] 0");
        } else {
            for (int i = 0; i < dashes.length; i++) {
                dashBuffer.append(" ");
                dashBuffer.append(dashes[i]);
            }
            dashBuffer.append(" ] ");
            dashBuffer.append(phase);
        }
        dashBuffer.append(" setdash\n");
        this.buffer.append(dashBuffer.toString());
    }

    private void setLineCap(int cap) {
        this.buffer.append(cap);
        this.buffer.append(" setlinecap\n");
    }

    private void setLineJoin(int join) {
        this.buffer.append(join);
        this.buffer.append(" setlinejoin\n");
    }

    private void setMiterLimit(float limit) {
        this.buffer.append(limit);
        this.buffer.append(" setmiterlimit\n");
    }

    @Override
    public final String getModelName() {
        // Always returns null.
        return null;
    }

    @Override
    protected final void startPath() {
    }

    /**
     * True for a sequential JPEG whose colour space kind is not 4; drawImage uses it to decide
     * when to pass the JPEG data through.
     */
    private static final boolean needsTransparency(ImageData image) {
        return (isSequentialJpeg(image))
                && (image.getColorSpaceKind() != 4);
    }

    @Override
    public final boolean isColor() {
        return true;
    }

    /**
     * The unchecked cast lets a checked exception leave a method that does not declare it. The
     * RuntimeException return type lets callers write "throw rethrow(e)", which ends their flow at
     * that point.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T {
        throw (T) thrown;
    }
}
