/*
 * Turns a page's content bytes into calls on the renderer callbacks. renderPage starts the page,
 * runs its contents and then the printable annotations, and ends the page. run tokenizes the
 * bytes, collects operands until it meets an operator keyword, and hands them to operator. That
 * method updates the current RenderState, builds paths and sends them through paint. Text
 * operators move the text matrix and emit drawGlyph calls. Do sends forms back through run and
 * images to the image callbacks. Every state.save is paired with saveGraphicsState, so the
 * renderer's stack mirrors RenderState's. pendingClip and formDepth carry state across operators
 * and nested forms.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Interprets PDF content streams (PDF 1.7, 8) and hands what they draw to the callbacks a
 * renderer overrides: paths to fill, stroke and clip by, glyphs, images, transparency groups,
 * and the graphics state changes the renderer keeps track of. The defaults draw nothing.
 * Shadings (sh), pattern fills and JPX, CCITT and JBIG2 images are not drawn.
 */
abstract class PdfContentInterpreter {

    /**
     * Used by fontFor so that fonts are shared per page; when it is null, each font dictionary is
     * loaded again through FontSource.load.
     */
    PageHost pageHost;
    ImageSource imageSource;
    /**
     * The number of form XObjects currently being run. xObject refuses a form once this reaches
     * 16, so forms that draw themselves cannot recurse without end.
     */
    private int formDepth;

    // ---- callbacks ----

    void beginPage(int page, RenderState state) {
    }

    void endPage() {
    }

    void beginText() {
    }

    void dump() {
    }

    /** False once the render is to stop. */
    boolean isPageActive() {
        // Checked before each annotation and once every 256 content operators, so a stop request
        // takes effect within 256 operators rather than at once.
        return true;
    }

    boolean supportsImages() {
        // While this is false, image() returns before reading any image dictionary entry, so
        // nothing of an image is decoded.
        return false;
    }

    /** Whether a stencil image drawn now may be merged into the image drawn before it (no transparency). */
    boolean canMergeImage(RenderState state) {
        // True only for full fill opacity, blend mode index 0 and no soft mask parameter.
        return state.getFillAlpha() >= 1f && state.getBlendMode() == 0 && state.getSoftMaskParam() == null;
    }

    /** A stencil mask painted in the fill colour. */
    BitmapElement drawImage(RenderState state, Object unused, PdfStream image, int width, int height, boolean interpolate,
            boolean constrained, boolean topLevel) {
        // Called by image() for an /ImageMask image with interpolate from /Interpolate,
        // constrained false and topLevel true; no filter is passed.
        return null;
    }

    BitmapElement drawImageFiltered(RenderState state, Object unused, PdfStream image, int width, int height,
            ImageFilter filter, int[] components, boolean unused2, boolean topLevel) {
        // Called by image() for an image with neither /ImageMask true nor a stream /SMask, with
        // null components and topLevel true.
        return null;
    }

    BitmapElement drawImageWithSource(ImageSource source, RenderState state, Object unused, PdfStream image, int width,
            int height, ImageFilter filter, PdfStream alpha, int alphaWidth, int alphaHeight, ImageFilter alphaFilter,
            boolean topLevel) {
        return null;
    }

    BitmapElement drawSmaskImage(RenderState state, Object unused, PdfStream image, int width, int height,
            ImageFilter filter, PdfStream smask, int smaskWidth, int smaskHeight, boolean interpolate, boolean topLevel) {
        // Called by image() when /SMask is a stream; the mask's width and height come from its own
        // dictionary and are 0 when absent.
        return null;
    }

    /** Fill, even-odd rule. */
    void fillPath(RenderState state) {
    }

    /** Fill, non-zero winding rule. */
    void fillPathWithMode(RenderState state, boolean fill) {
    }

    /**
     * Called by paint for S and s, and for B-type operators whose fill was dropped because a
     * pattern was set.
     */
    void strokePath(RenderState state) {
    }

    void strokePathWithColor(RenderState state, ColorValue color) {
    }

    /** Fill (non-zero) and stroke. */
    void fillAndStrokePath(RenderState state) {
    }

    /** Fill (even-odd) and stroke. */
    void fillStrokeAlt(RenderState state) {
    }

    /** Clip by the path, non-zero winding rule. */
    void addClosedPath(RenderState state) {
    }

    /** Clip by the path, even-odd rule. */
    void addClosedPathEo(RenderState state) {
    }

    /**
     * Called by paint when a clip is pending but the path is neither closed nor a rectangle; the
     * clip rule is not passed here.
     */
    void addOpenPath(RenderState state) {
    }

    /**
     * Called on ET.
     */
    void resetPendingLine() {
    }

    /** The text string shown ends at the current text point. */
    void finishPendingLine(RenderState state) {
    }

    /**
     * A glyph at user-space point (x - originX, y - originY), advancing by (advanceX, advanceY)
     * in user space.
     */
    void drawGlyph(RenderState state, float x, float y, float advanceX, float advanceY, float originX, float originY,
            char glyph, char unicode) {
    }

    void drawGlyphWithMatrix(RenderState state, float x, float y, float advanceX, float advanceY, char glyph, char unicode,
            float[] matrix) {
    }

    void drawGlyphRun(RenderState state, char[] unicode, char[] glyphs, float[] positions, float baseline, int count) {
    }

    boolean supportsBatching() {
        return false;
    }

    /**
     * Called by form for a /Transparency group, with softMask always false from this code;
     * endGroup and then endGroupItem follow after the group's content has run.
     */
    void beginGroup(boolean isolated, boolean knockout, boolean softMask) {
    }

    void endGroup() {
    }

    void endGroupItem(RenderState state) {
    }

    void restoreGroupItems() {
    }

    void clearGroupItems() {
    }

    /**
     * Always called right after state.save (q, forms, annotations), so an override can keep its
     * own stack in step with RenderState.
     */
    void saveGraphicsState() {
    }

    /**
     * For Q, called only when state.restore returns true; elsewhere it is called unconditionally
     * after state.restore.
     */
    void restoreGraphicsState() {
    }

    boolean isDefaultState() {
        return true;
    }

    /**
     * Called after every change of the transformation matrix: cm, Q, and on entry to and exit from
     * forms and annotations.
     */
    void updateMatrixFlag(RenderState state) {
    }

    /**
     * Called after Q and after gs; the colour operators set the fill colour without calling it.
     */
    void updateFillFlag(RenderState state) {
    }

    /**
     * Called after Q and after gs, in the same places as updateFillFlag.
     */
    void updateStrokeFlag(RenderState state) {
    }

    /**
     * Called from setFont, which serves both Tf and a /Font entry in gs.
     */
    void updateFontFlag(RenderState state) {
    }

    /**
     * Called after BT, Tm, Td, TD, T*, ', " and Tf, but not after the per-glyph advances in
     * showString or the TJ adjustments.
     */
    void updateFontMatrixFlag(RenderState state) {
    }

    /**
     * Called after Tc and after ".
     */
    void updateCharSpacingFlag(RenderState state) {
    }

    /**
     * Called after Tr.
     */
    void updateRenderModeFlag(RenderState state) {
    }

    /**
     * Called after Ts.
     */
    void updateRiseFlag(RenderState state) {
    }

    /**
     * Called after Tw and after ".
     */
    void updateWordSpacingFlag(RenderState state) {
    }

    /**
     * Called after Tz.
     */
    void updateHScaleFlag(RenderState state) {
    }

    // ---- interpreter ----

    /**
     * Draws a page: pageMatrix maps its user space to the device area width x height.
     */
    final void renderPage(PdfDictionary page, int pageNumber, double[] pageMatrix, int width, int height) {
        // A new RenderState is built for each page, so no graphics state carries over from one
        // page to the next.
        RenderState state = new RenderState(pageMatrix, width, height);
        beginPage(pageNumber, state);
        // Without a /Resources dictionary, resources is null and resource() returns null for every
        // name, so Tf, Do, gs and named colour spaces then find nothing.
        Object resources = page.lookup("/Resources");
        run(contents(page.lookup("/Contents")), resources instanceof PdfDictionary ? (PdfDictionary) resources : null, state);
        // Annotations run after the page content on the same state, so their appearances are drawn
        // above it.
        annotations(page, state);
        endPage();
    }

    /**
     * Draws the normal appearance of each annotation that is to be printed (Print flag set,
     * Hidden not), its form mapped onto the annotation's /Rect (PDF 1.7, 12.5.5).
     */
    private void annotations(PdfDictionary page, RenderState state) {
        Object annots = page.lookup("/Annots");
        if (!(annots instanceof PdfArray)) {
            return;
        }
        PdfArray list = (PdfArray) annots;
        // Items are looked up with get, so indirect references to annotation dictionaries are
        // resolved before the type test.
        for (int i = 0; i < list.getLength() && isPageActive(); i++) {
            if (!(list.get(i) instanceof PdfDictionary)) {
                continue;
            }
            PdfDictionary annot = (PdfDictionary) list.get(i);
            // A missing /F gives 0, which has no Print bit, so such an annotation is skipped.
            int flags = PdfImage.intValue(annot.lookup("/F"), 0);
            Object ap = annot.lookup("/AP");
            Object normal = ap instanceof PdfDictionary ? ((PdfDictionary) ap).lookup("/N") : null;
            // When /N is a dictionary of appearance states, /AS picks the sub-entry; if the picked
            // entry is not a stream, the check below skips the annotation.
            if (normal instanceof PdfDictionary && annot.lookup("/AS") instanceof String) {
                normal = ((PdfDictionary) normal).lookup((String) annot.lookup("/AS"));
            }
            float[] rect = annot.lookup("/Rect") instanceof PdfArray ? ((PdfArray) annot.lookup("/Rect")).toFloats() : null;
            // Bit value 4 is Print and 2 is Hidden. For example, /F 4 is drawn, while /F 6 and /F
            // 0 are skipped; a /Rect that is not four numbers also skips it.
            if ((flags & 4) == 0 || (flags & 2) != 0 || !(normal instanceof PdfStream) || rect == null || rect.length != 4) {
                continue;
            }
            PdfDictionary form = ((PdfStream) normal).getDictionary();
            float[] box = form.lookup("/BBox") instanceof PdfArray ? ((PdfArray) form.lookup("/BBox")).toFloats() : null;
            if (box == null || box.length != 4) {
                continue;
            }
            // A missing or malformed /Matrix falls back to the identity.
            float[] m = form.lookup("/Matrix") instanceof PdfArray ? ((PdfArray) form.lookup("/Matrix")).toFloats() : null;
            if (m == null || m.length != 6) {
                m = new float[] {1f, 0f, 0f, 1f, 0f, 0f};
            }
            // Starts from extreme values so that the first transformed corner always replaces
            // them.
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            float maxX = -Float.MAX_VALUE;
            float maxY = -Float.MAX_VALUE;
            // c runs 0..3: bit 0 picks x from box[0] or box[2], and bit 1 picks y from box[1] or
            // box[3]. This gives all four corners of /BBox, each mapped by the form matrix, and
            // their bounding box.
            for (int c = 0; c < 4; c++) {
                float x = box[(c & 1) == 0 ? 0 : 2];
                float y = box[(c & 2) == 0 ? 1 : 3];
                float tx = m[0] * x + m[2] * y + m[4];
                float ty = m[1] * x + m[3] * y + m[5];
                minX = Math.min(minX, tx);
                maxX = Math.max(maxX, tx);
                minY = Math.min(minY, ty);
                maxY = Math.max(maxY, ty);
            }
            float rx0 = Math.min(rect[0], rect[2]);
            float ry0 = Math.min(rect[1], rect[3]);
            // Scales the transformed box onto /Rect; a zero-width or zero-height box uses scale 1.
            // Example: BBox 0 0 100 50, identity matrix, Rect 200 300 400 400 gives sx = 200/100 =
            // 2, sy = 100/50 = 2 and translation (200, 300).
            double sx = maxX > minX ? (Math.abs(rect[2] - rect[0])) / (maxX - minX) : 1.0;
            double sy = maxY > minY ? (Math.abs(rect[3] - rect[1])) / (maxY - minY) : 1.0;
            // Saved so that the annotation mapping, and the form's own matrix and clip, do not
            // leak into later annotations.
            state.save();
            saveGraphicsState();
            // Mapping the min corner onto (rx0, ry0) lines up the lower-left corners; with the
            // example above, 200 - 0 * 2 = 200 and 300 - 0 * 2 = 300.
            state.concat(new double[] {sx, 0, 0, sy, rx0 - minX * sx, ry0 - minY * sy});
            updateMatrixFlag(state);
            // form() is called directly, so the depth limit in xObject is not applied to the
            // appearance itself. Null parent resources mean that a form without /Resources has
            // none.
            form((PdfStream) normal, form, null, state);
            state.restore();
            restoreGraphicsState();
            updateMatrixFlag(state);
        }
    }

    /** The bytes of /Contents: one stream, or an array of streams joined by line ends. */
    static byte[] contents(Object contents) {
        // A single stream is read whole and not copied into the joiner.
        if (contents instanceof PdfStream) {
            return ((PdfStream) contents).readAll();
        }
        // Any other value, such as null or a non-stream, yields an empty array, so the page draws
        // nothing.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (contents instanceof PdfArray) {
            PdfArray parts = (PdfArray) contents;
            for (int i = 0; i < parts.getLength(); i++) {
                // Array entries that are not streams are skipped.
                if (parts.get(i) instanceof PdfStream) {
                    byte[] part = ((PdfStream) parts.get(i)).readAll();
                    out.write(part, 0, part.length);
                    // The newline keeps the last token of one stream from running into the first
                    // token of the next.
                    out.write('\n');
                }
            }
        }
        return out.toByteArray();
    }

    /** Runs a content stream with its resources on state. */
    final void run(byte[] content, PdfDictionary resources, RenderState state) {
        PdfObjectReader.Parser parser = new PdfObjectReader.Parser(content, 0, null);
        // Operands pile up until an operator keyword arrives, then are cleared after it is
        // handled, whether or not it succeeded.
        List<Object> operands = new ArrayList<Object>();
        int count = 0;
        // Recorded so that q operators this stream leaves unmatched can be undone at the end.
        int startDepth = state.depth();
        while (!parser.atEnd()) {
            Object token;
            try {
                token = parser.nextObject();
            } catch (RuntimeException e) {
                // A token that cannot be parsed ends the whole stream; what was drawn so far
                // stays.
                PdfLog.warn(parser.getPos(), "Bad content stream");
                break;
            }
            if (!(token instanceof PdfObjectReader.Keyword)) {
                operands.add(token);
                continue;
            }
            String op = token.toString();
            // count is incremented for every operator, and the check runs when its low 8 bits are
            // zero, at operators 256, 512 and so on.
            if ((++count & 255) == 0 && !isPageActive()) {
                break;
            }
            try {
                // BI is handled apart because inline image data is raw bytes that the token loop
                // cannot read; inlineImage moves the parser past EI itself.
                if (op.equals("BI")) {
                    inlineImage(parser, resources, state);
                } else {
                    operator(op, operands, resources, state);
                }
            } catch (RuntimeException e) {
                // A failing operator, for example one short of operands, which throws
                // IndexOutOfBoundsException in num, is logged and skipped, and the stream goes on.
                PdfLog.warn(parser.getPos(), "Content operator " + op + " failed: " + e);
            }
            operands.clear();
        }
        // Unwinds both stacks. For example, two unmatched q leave the depth at start + 2, and this
        // loop restores twice, so a nested form cannot change its caller's state.
        while (state.depth() > startDepth) {
            state.restore();
            restoreGraphicsState();
        }
    }

    /**
     * A non-number operand reads as 0; a missing index throws, and run catches it.
     */
    private static float num(List<Object> operands, int i) {
        Object value = operands.get(i);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    /**
     * Converts every operand, so for g with a name operand the grey becomes 0.
     */
    private static float[] nums(List<Object> operands) {
        float[] values = new float[operands.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = num(operands, i);
        }
        return values;
    }

    /**
     * Names are Strings with a leading slash here, as the "/Font" style keys show. Null resources,
     * a non-name operand or a missing category all give null.
     */
    private static Object resource(PdfDictionary resources, String category, Object name) {
        if (resources == null || !(name instanceof String)) {
            return null;
        }
        Object group = resources.lookup(category);
        return group instanceof PdfDictionary ? ((PdfDictionary) group).lookup((String) name) : null;
    }

    /**
     * Set by W and W* and consumed by the next paint, which always clears it, so the clip applies
     * after that path is painted.
     */
    private int pendingClip; // 0 none, 1 non-zero, 2 even-odd

    private void operator(String op, List<Object> o, PdfDictionary resources, RenderState state) {
        // Fetched once before the switch; q and Q change the current state, but their cases never
        // use s, so this stays correct.
        RenderState.State s = state.current();
        PathContext path = state.getPathContext();
        switch (op) {
            case "q":
                state.save();
                saveGraphicsState();
                break;
            case "Q":
                if (state.restore()) {
                    restoreGraphicsState();
                    // After Q only the matrix, fill and stroke flags are refreshed; the text flags
                    // are not.
                    updateMatrixFlag(state);
                    updateFillFlag(state);
                    updateStrokeFlag(state);
                }
                break;
            case "cm":
                // cm concatenates onto the current matrix; missing operands throw and are caught
                // in run.
                state.concat(new double[] {num(o, 0), num(o, 1), num(o, 2), num(o, 3), num(o, 4), num(o, 5)});
                updateMatrixFlag(state);
                break;
            case "w":
                s.lineWidth = num(o, 0);
                break;
            case "J":
                // Truncated to int, so J 1.7 becomes cap 1.
                s.lineCap = (int) num(o, 0);
                break;
            case "j":
                s.lineJoin = (int) num(o, 0);
                break;
            case "M":
                s.miterLimit = num(o, 0);
                break;
            case "d":
                // o.get(0) is the dash array and operand 1 the phase.
                setDash(s, o.get(0), num(o, 1));
                break;
            case "gs":
                extGState(resource(resources, "/ExtGState", o.get(0)), state);
                break;
            case "m":
                path.moveTo(num(o, 0), num(o, 1));
                break;
            case "l":
                path.lineTo(num(o, 0), num(o, 1));
                break;
            case "c":
                path.curveTo(num(o, 0), num(o, 1), num(o, 2), num(o, 3), num(o, 4), num(o, 5));
                break;
            case "v":
                // v takes the current point as the first control point.
                path.curveTo(path.getCurrentX(), path.getCurrentY(), num(o, 0), num(o, 1), num(o, 2), num(o, 3));
                break;
            case "y":
                // y takes the end point as the second control point.
                path.curveTo(num(o, 0), num(o, 1), num(o, 2), num(o, 3), num(o, 2), num(o, 3));
                break;
            case "h":
                path.closePath();
                break;
            case "re":
                path.rectangle(num(o, 0), num(o, 1), num(o, 2), num(o, 3));
                break;
            case "S":
                paint(state, false, true, false);
                break;
            // s closes the subpath and then strokes it.
            case "s":
                path.closePath();
                paint(state, false, true, false);
                break;
            case "f":
            // F is the obsolete spelling of f and paints the same way.
            case "F":
                paint(state, true, false, false);
                break;
            case "f*":
                paint(state, true, false, true);
                break;
            case "B":
                paint(state, true, true, false);
                break;
            case "B*":
                paint(state, true, true, true);
                break;
            case "b":
                path.closePath();
                paint(state, true, true, false);
                break;
            case "b*":
                path.closePath();
                paint(state, true, true, true);
                break;
            case "n":
                // n paints nothing but still goes through paint, which applies a pending W or W*
                // clip and discards the path.
                paint(state, false, false, false);
                break;
            case "W":
                pendingClip = 1;
                break;
            case "W*":
                pendingClip = 2;
                break;
            case "g":
            case "G":
            case "rg":
            case "RG":
            case "k":
            case "K":
                // nums converts all operands; setDeviceColor picks as many as the operator needs.
                setDeviceColor(op, nums(o), state);
                break;
            case "cs":
            case "CS":
                // Lower-case cs sets the fill space and CS the stroke space.
                setColorSpace(op.equals("cs"), o.get(0), resources, state);
                break;
            case "sc":
            case "scn":
            case "SC":
            case "SCN":
                // sc and scn start with lower-case s and set the fill; SC and SCN set the stroke.
                setColor(op.startsWith("s"), o, resources, state);
                break;
            case "BT":
                // BT resets both the text matrix and the line matrix to the identity; the line
                // matrix is a separate copy, so moving text does not alias it.
                state.textMatrix = new double[] {1, 0, 0, 1, 0, 0};
                state.lineMatrix = state.textMatrix.clone();
                beginText();
                updateFontMatrixFlag(state);
                break;
            case "ET":
                // ET calls only resetPendingLine; the text matrices are left as they are.
                resetPendingLine();
                break;
            case "Tc":
                s.charSpacing = num(o, 0);
                updateCharSpacingFlag(state);
                break;
            case "Tw":
                s.wordSpacing = num(o, 0);
                updateWordSpacingFlag(state);
                break;
            case "Tz":
                // Tz gives a percentage: Tz 50 stores 0.5, which scales both glyph advances and TJ
                // adjustments.
                s.horizontalScale = num(o, 0) / 100f;
                updateHScaleFlag(state);
                break;
            case "TL":
                s.leading = num(o, 0);
                break;
            case "Tf":
                setFont(resource(resources, "/Font", o.get(0)), num(o, 1), state);
                break;
            case "Tr":
                s.renderMode = (int) num(o, 0);
                updateRenderModeFlag(state);
                break;
            case "Ts":
                s.rise = num(o, 0);
                updateRiseFlag(state);
                break;
            case "Td":
                moveText(state, num(o, 0), num(o, 1));
                break;
            case "TD":
                // TD also sets the leading to minus ty; TD 0 -14 makes the leading 14, so a later
                // T* moves down by 14.
                s.leading = -num(o, 1);
                moveText(state, num(o, 0), num(o, 1));
                break;
            case "Tm":
                // Tm replaces both matrices outright instead of concatenating onto them.
                state.textMatrix = new double[] {num(o, 0), num(o, 1), num(o, 2), num(o, 3), num(o, 4), num(o, 5)};
                state.lineMatrix = state.textMatrix.clone();
                updateFontMatrixFlag(state);
                break;
            case "T*":
                moveText(state, 0, -s.leading);
                break;
            case "Tj":
                show(o.get(0), state);
                break;
            case "'":
                moveText(state, 0, -s.leading);
                show(o.get(0), state);
                break;
            // The " operands are word spacing, character spacing and then the string, and the
            // spacings are set before the line move and the show.
            case "\"":
                s.wordSpacing = num(o, 0);
                s.charSpacing = num(o, 1);
                updateWordSpacingFlag(state);
                updateCharSpacingFlag(state);
                moveText(state, 0, -s.leading);
                show(o.get(2), state);
                break;
            case "TJ":
                // TJ uses the same show method, which tells an array from a single string.
                show(o.get(0), state);
                break;
            case "Do":
                xObject(resource(resources, "/XObject", o.get(0)), resources, state);
                break;
            case "sh":
                // The sh operator is only logged; nothing is painted for it.
                PdfLog.log(-1, "Shadings are not drawn");
                break;
            // Unknown operators, such as marked-content ones, are ignored; run still clears their
            // operands.
            default:
                break;
        }
    }

    /**
     * toFloats gives null when any element is not a number. A null, an empty array or any negative
     * entry means a solid line: [3 2] 0 stores {3, 2}, and [] 0 stores null.
     */
    private static void setDash(RenderState.State s, Object array, float phase) {
        float[] dashes = array instanceof PdfArray ? ((PdfArray) array).toFloats() : null;
        boolean solid = dashes == null || dashes.length == 0;
        for (int i = 0; !solid && i < dashes.length; i++) {
            solid = dashes[i] < 0f;
        }
        s.dashArray = solid ? null : dashes;
        s.dashPhase = phase;
    }

    /** Paints the current path (fill, stroke, even-odd), then clips by it if W or W* came before. */
    private void paint(RenderState state, boolean fill, boolean stroke, boolean evenOdd) {
        PathContext path = state.getPathContext();
        // An empty path paints nothing and adds no clip, but pendingClip and the path are still
        // reset below.
        if (!path.isEmpty()) {
            RenderState.State s = state.current();
            // With a pattern fill, a PatternNode is drawn by drawPatternFill, and any other
            // pattern object is not filled; in both cases the stroke part still runs.
            boolean patternFill = fill && s.fillPattern != null;
            if (patternFill && s.fillPattern instanceof PatternNode) {
                drawPatternFill(state, (PatternNode) s.fillPattern, evenOdd);
                fill = false;
            } else if (patternFill) {
                fill = false;
            }
            // Callback names do not match their rules: fillPath is the even-odd fill and
            // fillPathWithMode the non-zero one, as their docs state.
            if (fill && stroke) {
                if (evenOdd) {
                    fillStrokeAlt(state);
                } else {
                    fillAndStrokePath(state);
                }
            } else if (fill) {
                if (evenOdd) {
                    fillPath(state);
                } else {
                    fillPathWithMode(state, true);
                }
            } else if (stroke) {
                strokePath(state);
            }
            if (pendingClip != 0) {
                PathContext context = state.getPathContext();
                // The clip callbacks read the path points that were just painted, so this must
                // come before path.reset.
                context.setPathArgs(state.getPathPoints());
                // Closed paths and rectangles clip with the rule W or W* chose; any other path
                // goes to addOpenPath.
                if (context.isClosed() || context.isRect()) {
                    if (pendingClip == 2) {
                        addClosedPathEo(state);
                    } else {
                        addClosedPath(state);
                    }
                } else {
                    addOpenPath(state);
                }
            }
        }
        pendingClip = 0;
        path.reset();
    }

    /** Fills the path with a tiling pattern's cell (a renderer that builds cells overrides it). */
    void drawPatternFill(RenderState state, PatternNode pattern, boolean evenOdd) {
    }

    /**
     * Each entry is applied only when present with the expected type, so an ExtGState dictionary
     * changes only what it names.
     */
    private void extGState(Object gs, RenderState state) {
        if (!(gs instanceof PdfDictionary)) {
            return;
        }
        PdfDictionary d = (PdfDictionary) gs;
        RenderState.State s = state.current();
        if (d.lookup("/LW") instanceof Number) {
            s.lineWidth = ((Number) d.lookup("/LW")).floatValue();
        }
        if (d.lookup("/LC") instanceof Number) {
            s.lineCap = ((Number) d.lookup("/LC")).intValue();
        }
        if (d.lookup("/LJ") instanceof Number) {
            s.lineJoin = ((Number) d.lookup("/LJ")).intValue();
        }
        if (d.lookup("/ML") instanceof Number) {
            s.miterLimit = ((Number) d.lookup("/ML")).floatValue();
        }
        // /D must be a two-element array of dash array and phase; a non-number phase reads as 0.
        if (d.lookup("/D") instanceof PdfArray && ((PdfArray) d.lookup("/D")).getLength() == 2) {
            PdfArray dash = (PdfArray) d.lookup("/D");
            setDash(s, dash.get(0), dash.get(1) instanceof Number ? ((Number) dash.get(1)).floatValue() : 0f);
        }
        if (d.lookup("/CA") instanceof Number) {
            s.strokeAlpha = ((Number) d.lookup("/CA")).floatValue();
        }
        if (d.lookup("/ca") instanceof Number) {
            s.fillAlpha = ((Number) d.lookup("/ca")).floatValue();
        }
        Object blend = d.lookup("/BM");
        // An array of blend modes uses only its first entry.
        if (blend instanceof PdfArray) {
            blend = ((PdfArray) blend).get(0);
        }
        if (blend instanceof String) {
            // Stores the name's position in RenderState.BLEND_MODES; an unknown name gives -1,
            // which Math.max turns into 0, and /Compatible is forced to 0.
            s.blendMode = Math.max(0, java.util.Arrays.asList(RenderState.BLEND_MODES).indexOf(blend));
            if ("/Compatible".equals(blend)) {
                s.blendMode = 0;
            }
        }
        Object softMask = d.lookup("/SMask");
        // A present /SMask that is not a dictionary, such as a name, clears the soft mask; only an
        // absent key leaves it unchanged.
        if (softMask != null) {
            s.softMask = softMask instanceof PdfDictionary ? softMask : null;
        }
        Object strokeOverprint = d.lookup("/OP");
        Object fillOverprint = d.lookup("/op");
        // /OP also sets fill overprint when /op is absent; a present /op then decides fill
        // overprint alone. Both use /OPM, with 0 when it is missing.
        if (strokeOverprint instanceof Boolean) {
            s.strokeOverprint = flag((Boolean) strokeOverprint, d.lookup("/OPM"));
            if (!(fillOverprint instanceof Boolean)) {
                s.fillOverprint = flag((Boolean) strokeOverprint, d.lookup("/OPM"));
            }
        }
        if (fillOverprint instanceof Boolean) {
            s.fillOverprint = flag((Boolean) fillOverprint, d.lookup("/OPM"));
        }
        Object font = d.lookup("/Font");
        // /Font must be [font size]; a non-number size throws ClassCastException, which run
        // catches as a failed gs.
        if (font instanceof PdfArray && ((PdfArray) font).get(0) instanceof PdfDictionary) {
            setFont(((PdfArray) font).get(0), ((Number) ((PdfArray) font).get(1)).floatValue(), state);
        }
        // Both flags are refreshed after any gs, whatever keys the dictionary held.
        updateFillFlag(state);
        updateStrokeFlag(state);
    }

    private static Flag flag(boolean on, Object mode) {
        Flag flag = new Flag((byte) 0);
        flag.active = on;
        flag.value = mode instanceof Number ? ((Number) mode).intValue() : 0;
        return flag;
    }

    // ---- colour ----

    private static ColorValue rgb(float r, float g, float b) {
        // Each channel is clamped to 0..1, so out-of-range operands cannot give invalid colours.
        return new ColorValue(clamp(r), clamp(g), clamp(b));
    }

    private static float clamp(float v) {
        return v < 0f ? 0f : (v > 1f ? 1f : v);
    }

    private static ColorValue cmyk(float c, float m, float y, float k) {
        // Converts CMYK to RGB without a colour profile: C 0, M 1, Y 1, K 0 gives (1, 0, 0), and K
        // 1 gives black whatever the other inks are.
        return rgb((1 - c) * (1 - k), (1 - m) * (1 - k), (1 - y) * (1 - k));
    }

    private void setDeviceColor(String op, float[] v, RenderState state) {
        RenderState.State s = state.current();
        ColorValue color;
        String space;
        // equalsIgnoreCase lets one test serve g and G, and rg and RG; everything else here is k
        // or K.
        if (op.equalsIgnoreCase("g")) {
            color = rgb(v[0], v[0], v[0]);
            space = "/DeviceGray";
        } else if (op.equalsIgnoreCase("rg")) {
            // Too few operands throw ArrayIndexOutOfBoundsException, which run catches, leaving
            // the colour unchanged.
            color = rgb(v[0], v[1], v[2]);
            space = "/DeviceRGB";
        } else {
            color = cmyk(v[0], v[1], v[2], v[3]);
            space = "/DeviceCMYK";
        }
        // The operator's case picks the side; only a fill colour clears a pending fill pattern.
        if (Character.isLowerCase(op.charAt(0))) {
            s.fill = color;
            s.fillSpace = space;
            s.fillPattern = null;
        } else {
            s.stroke = color;
            s.strokeSpace = space;
        }
    }

    private void setColorSpace(boolean fill, Object name, PdfDictionary resources, RenderState state) {
        Object space = name;
        // A name listed in the resources' /ColorSpace wins; otherwise device names such as
        // /DeviceRGB are used as they stand.
        Object named = resource(resources, "/ColorSpace", name);
        if (named != null) {
            space = named;
        }
        RenderState.State s = state.current();
        int n = components(space);
        // The initial colour follows the space's default: all zeros (black for gray and RGB),
        // index 0 for Indexed, and 0 0 0 1 (black) for CMYK-like spaces.
        float[] initial = new float[n];
        if (space instanceof PdfArray && "/Indexed".equals(((PdfArray) space).get(0))) {
            initial = new float[] {0f};
        } else if (isCmyk(space)) {
            initial = new float[] {0f, 0f, 0f, 1f};
        }
        // A /Pattern space gets a black placeholder, because pattern colours are never converted.
        ColorValue color = "/Pattern".equals(space) ? new ColorValue(0f, 0f, 0f) : toRgb(space, initial);
        if (fill) {
            s.fillSpace = space;
            s.fill = color;
            s.fillPattern = null;
        } else {
            s.strokeSpace = space;
            s.stroke = color;
        }
    }

    private void setColor(boolean fill, List<Object> o, PdfDictionary resources, RenderState state) {
        RenderState.State s = state.current();
        Object space = fill ? s.fillSpace : s.strokeSpace;
        // A trailing name operand marks a pattern colour. The fill becomes mid-grey so the area
        // still shows, while the stroke keeps its previous colour.
        if (!o.isEmpty() && o.get(o.size() - 1) instanceof String) {
            // a pattern: not drawn
            PdfLog.log(-1, "Pattern colours are not drawn");
            if (fill) {
                s.fillPattern = null;
                s.fill = new ColorValue(0.5f, 0.5f, 0.5f);
            }
            return;
        }
        // The components are read in the space set by the last cs or CS on this side.
        ColorValue color = toRgb(space, nums(o));
        if (fill) {
            s.fill = color;
        } else {
            s.stroke = color;
        }
    }

    private static boolean isCmyk(Object space) {
        // ICC-based spaces count as CMYK only when their /N is 4.
        return "/DeviceCMYK".equals(space) || (space instanceof PdfArray && "/ICCBased".equals(((PdfArray) space).get(0))
            && components(space) == 4);
    }

    private static int components(Object space) {
        // Array spaces are identified by the family name in element 0.
        if (space instanceof PdfArray && ((PdfArray) space).getLength() > 0) {
            PdfArray a = (PdfArray) space;
            Object family = a.get(0);
            if ("/ICCBased".equals(family) && a.get(1) instanceof PdfStream) {
                // /N of the ICC stream gives the component count, and 3 when it is missing or not
                // an integer.
                return PdfImage.intValue(((PdfStream) a.get(1)).getDictionary().lookup("/N"), 3);
            }
            if ("/DeviceN".equals(family) && a.get(1) instanceof PdfArray) {
                // DeviceN has one component per colourant name in element 1.
                return ((PdfArray) a.get(1)).getLength();
            }
            if ("/Indexed".equals(family) || "/Separation".equals(family) || "/CalGray".equals(family)) {
                return 1;
            }
            if ("/CalRGB".equals(family) || "/Lab".equals(family)) {
                return 3;
            }
            return 1;
        }
        if ("/DeviceRGB".equals(space)) {
            return 3;
        }
        if ("/DeviceCMYK".equals(space)) {
            return 4;
        }
        // Plain names other than DeviceRGB and DeviceCMYK, such as DeviceGray, Pattern or unknown
        // ones, count as one component.
        return 1;
    }

    /** A colour of a colour space in device RGB (Separation and DeviceN by their tint, as grey). */
    private static ColorValue toRgb(Object space, float[] v) {
        int n = components(space);
        // Missing components are padded with zeros, so sc 0.5 in an RGB space gives (0.5, 0, 0).
        if (v.length < n) {
            v = java.util.Arrays.copyOf(v, n);
        }
        if (space instanceof PdfArray && "/Indexed".equals(((PdfArray) space).get(0))) {
            PdfImage.SampleSpace indexed = new PdfImage.SampleSpace(space);
            int argb = indexed.toArgb(new float[] {v[0]});
            // The index is looked up through the palette, and the packed ARGB int is split into
            // its red, green and blue bytes.
            return rgb((argb >> 16 & 255) / 255f, (argb >> 8 & 255) / 255f, (argb & 255) / 255f);
        }
        if (space instanceof PdfArray && ("/Separation".equals(((PdfArray) space).get(0))
                || "/DeviceN".equals(((PdfArray) space).get(0)))) {
            // The largest tint becomes grey: tint 0.25 gives 0.75 on each channel, so full tint is
            // black.
            float tint = 0f;
            for (float t : v) {
                tint = Math.max(tint, t);
            }
            return rgb(1 - tint, 1 - tint, 1 - tint);
        }
        if (space instanceof PdfArray && "/Lab".equals(((PdfArray) space).get(0))) {
            // Lab uses only L, scaled from 0..100: L 50 gives grey 0.5.
            return rgb(v[0] / 100f, v[0] / 100f, v[0] / 100f);
        }
        // Four components are treated as CMYK and three as RGB; the rest take the first value as
        // grey.
        if (n == 4) {
            return cmyk(v[0], v[1], v[2], v[3]);
        }
        if (n == 3) {
            return rgb(v[0], v[1], v[2]);
        }
        return rgb(v[0], v[0], v[0]);
    }

    // ---- text ----

    private void setFont(Object fontDict, float size, RenderState state) {
        RenderState.State s = state.current();
        // The size is always set; the font is replaced only when a dictionary was found. A Tf
        // naming a missing font keeps the previous font but takes the new size.
        s.fontSize = size;
        if (fontDict instanceof PdfDictionary) {
            s.font = fontFor((PdfDictionary) fontDict);
        }
        if (s.font == null) {
            s.font = new FontSource();
        }
        updateFontFlag(state);
        updateFontMatrixFlag(state);
    }

    /** The FontSource of a font dictionary, shared through the page host. */
    FontSource fontFor(PdfDictionary font) {
        // Fonts are shared through the page host when one is set, so repeated Tf on the same
        // dictionary need not load it again.
        return pageHost != null ? pageHost.getFont(font) : FontSource.load(font);
    }

    private void moveText(RenderState state, float tx, float ty) {
        // The translation is placed before the line matrix in multiply, and the text matrix is
        // reset to the new line start, as Td, T* and ' require.
        state.lineMatrix = RenderState.multiply(new double[] {1, 0, 0, 1, tx, ty}, state.lineMatrix);
        state.textMatrix = state.lineMatrix.clone();
        updateFontMatrixFlag(state);
    }

    /** Tj, ', " and TJ: a string, or an array of strings and adjustments. */
    private void show(Object text, RenderState state) {
        RenderState.State s = state.current();
        // Showing text before any Tf uses a default FontSource instead of failing.
        if (s.font == null) {
            s.font = new FontSource();
        }
        if (text instanceof PdfArray) {
            PdfArray items = (PdfArray) text;
            for (int i = 0; i < items.getLength(); i++) {
                Object item = items.get(i);
                if (item instanceof Number) {
                    // A TJ number is thousandths of text space, subtracted from x. With 500, size
                    // 12 and scale 1, tx = -6, so the next glyph moves 6 units back; only the text
                    // matrix moves, not the line matrix.
                    double tx = -((Number) item).floatValue() / 1000.0 * s.fontSize * s.horizontalScale;
                    state.textMatrix = RenderState.multiply(new double[] {1, 0, 0, 1, tx, 0}, state.textMatrix);
                } else if (item instanceof PdfString) {
                    showString(((PdfString) item).getBytes(), state);
                }
            }
        } else if (text instanceof PdfString) {
            showString(((PdfString) text).getBytes(), state);
        }
        // Called once after the whole string or array, not after each piece.
        finishPendingLine(state);
    }

    private void showString(byte[] bytes, RenderState state) {
        RenderState.State s = state.current();
        FontSource font = s.font;
        // Two-byte fonts read big-endian pairs; the loop bound drops an odd trailing byte.
        int step = font.isTwoByte() ? 2 : 1;
        for (int i = 0; i + step - 1 < bytes.length; i += step) {
            int code = step == 2 ? ((bytes[i] & 0xFF) << 8 | (bytes[i + 1] & 0xFF)) : bytes[i] & 0xFF;
            // Widths are in thousandths of text space, so a width of 500 gives w0 = 0.5.
            float w0 = font.getWidth(code) / 1000f;
            double[] t = state.textMatrix;
            // Word spacing applies only to the single-byte code 32. Example: w0 0.5, size 10, Tc
            // 1, Tw 0 and scale 1 give tx = (5 + 1) * 1 = 6.
            double tx = (w0 * s.fontSize + s.charSpacing + (step == 1 && code == 32 ? s.wordSpacing : 0f)) * s.horizontalScale;
            // Modes 3 (invisible) and 7 (clip only) draw no glyph, but the advance below still
            // moves the text matrix.
            if (s.renderMode != 3 && s.renderMode != 7) {
                // The rise moves the point along the text matrix's y axis, taken from entries 2
                // and 3.
                float x = (float) (t[4] + s.rise * t[2]);
                float y = (float) (t[5] + s.rise * t[3]);
                // The advance passed to the renderer leaves out the character and word spacing,
                // which affect only the text matrix step.
                float advance = w0 * s.fontSize * s.horizontalScale;
                // The origin offsets are always 0 here, and the code is cast to char for the glyph
                // id.
                drawGlyph(state, x, y, (float) (advance * t[0]), (float) (advance * t[1]), 0f, 0f, (char) code,
                    font.toUnicode(code));
            }
            state.textMatrix = RenderState.multiply(new double[] {1, 0, 0, 1, tx, 0}, t);
        }
    }

    // ---- XObjects and images ----

    private void xObject(Object xobject, PdfDictionary resources, RenderState state) {
        // Names that are missing from the resources, or that resolve to something other than a
        // stream, are ignored.
        if (!(xobject instanceof PdfStream)) {
            return;
        }
        PdfStream stream = (PdfStream) xobject;
        PdfDictionary d = stream.getDictionary();
        Object subtype = d.lookup("/Subtype");
        if ("/Image".equals(subtype)) {
            image(stream, d, state);
        } else if ("/Form".equals(subtype) && formDepth < 16) {
            form(stream, d, resources, state);
        }
    }

    private void form(PdfStream stream, PdfDictionary d, PdfDictionary parentResources, RenderState state) {
        Object own = d.lookup("/Resources");
        // A form without its own /Resources inherits the caller's.
        PdfDictionary resources = own instanceof PdfDictionary ? (PdfDictionary) own : parentResources;
        // Saved so that the form's matrix and its BBox clip end when the form does.
        state.save();
        saveGraphicsState();
        Object matrix = d.lookup("/Matrix");
        float[] m = matrix instanceof PdfArray ? ((PdfArray) matrix).toFloats() : null;
        if (m != null && m.length == 6) {
            state.concat(new double[] {m[0], m[1], m[2], m[3], m[4], m[5]});
            updateMatrixFlag(state);
        }
        Object bbox = d.lookup("/BBox");
        float[] box = bbox instanceof PdfArray ? ((PdfArray) bbox).toFloats() : null;
        if (box != null && box.length == 4) {
            PathContext path = state.getPathContext();
            // Reset first so that a path the caller left unpainted does not join the BBox
            // rectangle.
            path.reset();
            path.rectangle(box[0], box[1], box[2] - box[0], box[3] - box[1]);
            // This reuses paint with no fill and no stroke to install a non-zero clip; it also
            // consumes any W or W* the caller left pending.
            pendingClip = 1;
            paint(state, false, false, false);
        }
        Object group = d.lookup("/Group");
        boolean transparency = group instanceof PdfDictionary && "/Transparency".equals(((PdfDictionary) group).lookup("/S"));
        // Incremented before the content runs, so nested Do operators see the new depth.
        formDepth++;
        try {
            if (transparency) {
                PdfDictionary g = (PdfDictionary) group;
                // /I and /K count only when they are the literal true.
                beginGroup(Boolean.TRUE.equals(g.lookup("/I")), Boolean.TRUE.equals(g.lookup("/K")), false);
                run(stream.readAll(), resources, state);
                endGroup();
                endGroupItem(state);
            } else {
                run(stream.readAll(), resources, state);
            }
        } finally {
            formDepth--;
            state.restore();
            restoreGraphicsState();
            updateMatrixFlag(state);
        }
    }

    private void image(PdfStream stream, PdfDictionary d, RenderState state) {
        if (!supportsImages()) {
            return;
        }
        // Missing or non-positive dimensions skip the image.
        int width = PdfImage.intValue(d.lookup("/Width"), 0);
        int height = PdfImage.intValue(d.lookup("/Height"), 0);
        if (width <= 0 || height <= 0) {
            return;
        }
        boolean interpolate = Boolean.TRUE.equals(d.lookup("/Interpolate"));
        ImageFilter filter = ImageFilter.of(stream);
        // For stencil masks, drawImage paints in the fill colour, and /SMask is not consulted.
        if (Boolean.TRUE.equals(d.lookup("/ImageMask"))) {
            drawImage(state, null, stream, width, height, interpolate, false, true);
            return;
        }
        Object smask = d.lookup("/SMask");
        // The soft mask is used only when /SMask is a stream; any other value falls through to the
        // plain image.
        if (smask instanceof PdfStream) {
            PdfDictionary sd = ((PdfStream) smask).getDictionary();
            drawSmaskImage(state, null, stream, width, height, filter, (PdfStream) smask, PdfImage.intValue(sd.lookup("/Width"), 0),
                PdfImage.intValue(sd.lookup("/Height"), 0), interpolate, true);
            return;
        }
        drawImageFiltered(state, null, stream, width, height, filter, null, false, true);
    }

    /** Abbreviations of inline image dictionaries (PDF 1.7, table 93 and 94). */
    private static final String[][] INLINE_NAMES = {
        {"/W", "/Width"}, {"/H", "/Height"}, {"/BPC", "/BitsPerComponent"}, {"/CS", "/ColorSpace"},
        {"/D", "/Decode"}, {"/DP", "/DecodeParms"}, {"/F", "/Filter"}, {"/IM", "/ImageMask"}, {"/I", "/Interpolate"},
        {"/G", "/DeviceGray"}, {"/RGB", "/DeviceRGB"}, {"/CMYK", "/DeviceCMYK"}, {"/AHx", "/ASCIIHexDecode"},
        {"/A85", "/ASCII85Decode"}, {"/LZW", "/LZWDecode"}, {"/Fl", "/FlateDecode"}, {"/RL", "/RunLengthDecode"},
        {"/CCF", "/CCITTFaxDecode"}, {"/DCT", "/DCTDecode"}};

    /**
     * Abbreviated names map to full names from INLINE_NAMES, and the result is interned. Other
     * strings and non-name values come back unchanged.
     */
    private static Object expand(Object value) {
        if (value instanceof String) {
            for (String[] pair : INLINE_NAMES) {
                if (pair[0].equals(value)) {
                    return pair[1].intern();
                }
            }
        } else if (value instanceof PdfArray) {
            PdfArray in = (PdfArray) value;
            // Arrays are rebuilt item by item; a leading /I means Indexed here, not Interpolate.
            // For example, [/I /RGB 1 <...>] becomes [/Indexed /DeviceRGB 1 <...>].
            PdfArray out = new PdfArray(null);
            for (int i = 0; i < in.getLength(); i++) {
                out.add(i == 0 && "/I".equals(in.get(i)) ? "/Indexed" : expand(in.get(i)));
            }
            return out;
        }
        return value;
    }

    private void inlineImage(PdfObjectReader.Parser parser, PdfDictionary resources, RenderState state) {
        PdfDictionary d = new PdfDictionary(null);
        // Key/value pairs are read until a keyword, normally ID, ends the dictionary.
        while (!parser.atEnd()) {
            Object key = parser.nextObject();
            if (key instanceof PdfObjectReader.Keyword) {
                break; // ID
            }
            Object value = parser.nextObject();
            // Keys are expanded always, but values only for /ColorSpace and /Filter, so that /I
            // true stays a boolean while /CS /RGB becomes /DeviceRGB.
            String name = (String) expand(key);
            Object full = name.equals("/ColorSpace") || name.equals("/Filter") ? expand(value) : value;
            // A colour space name that is not an abbreviation can still name an entry in the
            // page's /ColorSpace resources.
            Object named = name.equals("/ColorSpace") ? resource(resources, "/ColorSpace", full) : null;
            d.put(name, named != null ? named : full);
        }
        byte[] content = parser.buffer();
        // Data starts one byte past the parser position, skipping the single whitespace byte after
        // ID.
        int start = parser.getPos() + 1;
        int end = start;
        // Scans for whitespace, then E and I, then whitespace, a delimiter or the end of the
        // buffer, so an "EI" inside the image data without those bounds is not taken as the end.
        while (end + 2 < content.length && !(PdfObjectReader.Parser.isWhite(content[end] & 0xFF) && content[end + 1] == 'E'
                && content[end + 2] == 'I' && (end + 3 >= content.length || PdfObjectReader.Parser.isWhite(content[end + 3] & 0xFF)
                || PdfObjectReader.Parser.isDelimiter(content[end + 3] & 0xFF)))) {
            end++;
        }
        // The parser resumes just after EI, so run reads the next operator and not image bytes.
        parser.setPos(Math.min(content.length, end + 3));
        // The data ends before the whitespace that precedes EI; Math.min keeps the range valid
        // when EI follows directly.
        byte[] data = java.util.Arrays.copyOfRange(content, Math.min(start, end), end);
        // The inline image goes through the same image() path as XObjects, including the
        // supportsImages gate.
        image(new InlineStream(data, d), d, state);
    }
}
