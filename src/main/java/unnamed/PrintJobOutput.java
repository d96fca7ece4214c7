/*
 * Turns the layout's PostScript-style drawing calls into printer-driver pages. docStart opens one
 * driver job, and pageStart creates a page and fits the document page onto it. Path calls build a
 * driver path in device units: each point goes through the current matrix and then through
 * pageScale. fill, stroke, textOut and imageEnd give that path, text element or image to the page
 * together with the current clip group. Drawing is skipped while no page is open or output is
 * suppressed. Between repeatLoopHead and repeatLoopTail, calls are also captured as Runnables and
 * replayed at the tail.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws the pages of an Office document (the GraphicsOutput calls of the layout) on a printer
 * job: one PrintPage per pageStart/pageEnd, paths and text handed to the drivers through
 * PrintDevice (GraphicsPath, TextElement). Layout coordinates are twips with y down; each page is scaled to
 * the paper's printable width and height at 600 dpi. Paths use the current transformation
 * (concat, translate, scale, rotate; saved by gsave). Clip paths go with each path, text and
 * image as the drivers' clip group.
 */
public final class PrintJobOutput implements GraphicsOutput {
    /**
     * DPI serves both as the resolution passed to createPage and as the fallback twips-to-device
     * factor DPI/1440 (1440 twips to the inch): 600/1440 ≈ 0.4167 device units per twip.
     */
    private static final float DPI = 600.0F;

    private final PrintDevice printer;
    private final JobSettings settings;
    private DriverPrintJob job;
    private PrintPage page;
    /**
     * Counts only the printer pages that pageStart really started; pages skipped while output is
     * suppressed are not counted.
     */
    private int pageCount;
    /**
     * Set by suppress(); while true, record() reports every gated drawing call as skipped and
     * pageStart opens no page.
     */
    private boolean suppressed;
    /**
     * Device units per twip, recomputed in pageStart for each page; before the first page it holds
     * 600/1440.
     */
    private double pageScale = DPI / 1440.0;
    private Transparency transparency;

    /** Graphics state: matrix (a b c d e f, twips to twips), colour (as the layout gives it, 0xBBGGRR), line. */
    private static final class State {
        /**
         * Identity to start with; devX/devY apply it as x*m[0] + y*m[2] + m[4] and x*m[1] + y*m[3]
         * + m[5] before pageScale.
         */
        double[] m = { 1, 0, 0, 1, 0, 0 };
        int color;
        /**
         * Holds the colour in force before the last setRGBColor, one level deep only.
         */
        int savedColor;
        /**
         * Kept in layout units; stroke multiplies it by pageScale alone, not by the matrix. 20
         * twips is one point.
         */
        double lineWidth = 20.0;
        int cap;
        int join;
        /**
         * Null means a solid line; copy() shares the array, which setDash and setNoDash always
         * replace rather than change.
         */
        int[] dash;
        int dashPhase;
        FontStyle2 font;
        /** The clip paths (device coordinates), null: none. Never changed once set, only replaced. */
        ShapeContainer clip;

        /**
         * The matrix is cloned so saved and live states never share one array. Font, dash and clip
         * are shared because none of them is ever changed in place (addClip duplicates the clip
         * before adding to it).
         */
        State copy() {
            State s = new State();
            s.m = this.m.clone();
            s.color = this.color;
            s.savedColor = this.savedColor;
            s.lineWidth = this.lineWidth;
            s.cap = this.cap;
            s.join = this.join;
            s.dash = this.dash;
            s.dashPhase = this.dashPhase;
            s.font = this.font;
            s.clip = this.clip;
            return s;
        }
    }

    /**
     * Replaced wholesale by pageStart, grestore and restoreGS.
     */
    private State state = new State();
    /**
     * Saved State copies for gsave/grestore; pageStart clears it, so unbalanced saves do not carry
     * over to the next page.
     */
    private final ArrayList stack = new ArrayList();
    /**
     * One map for named states and named matrices, with keys prefixed "gs:" and "m:" so the same
     * name can hold both.
     */
    private final HashMap namedStates = new HashMap();
    /**
     * Loop variables written by setVar/incVar; var() reads an unknown name as 0.
     */
    private final HashMap variables = new HashMap();
    /**
     * Cache of driver StyleData keyed by family, bold, italic and size in tenths of a point (see
     * styleFor).
     */
    private final HashMap fonts = new HashMap();
    /**
     * Null until the first path call after newPath, fill or stroke; currentPath creates it on
     * demand.
     */
    private GraphicsPath path;
    /**
     * The current point in user coordinates (before the matrix), used by relative moves, arct,
     * circle, drawWave and textOut.
     */
    private double curX;
    private double curY;
    private double startX;
    private double startY;
    /** The matrices curX, curY and startX, startY were given under. */
    private double[] curM;
    private double[] startM;
    /**
     * Not null only between repeatLoopHead and repeatLoopTail, while it collects the calls to
     * replay.
     */
    private ArrayList loopBody;
    private int loopCount;
    /**
     * True while a loop body is replayed, or while a composite call (rectFill, varTranslate,
     * varScale) runs its inner calls, so those inner calls are not recorded a second time.
     */
    private boolean replaying;
    /**
     * The image box corner in user coordinates; it is transformed with the matrix in force at
     * imageEnd.
     */
    private double imageX;
    private double imageY;
    private ImageParams image;
    private java.io.ByteArrayOutputStream imageData;

    /** The drivers' fonts the app is (re)loading are waited for: text is measured with them (glyphWidth). */
    public PrintJobOutput(PrintDevice printer, JobSettings settings) {
        this.printer = printer;
        this.settings = settings;
        // Waits only when a printer is given; without one, glyphWidth measures with the system
        // typeface instead.
        if (printer != null) {
            PrinterInit.awaitDriverTask();
        }
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    /**
     * Returns true when the caller must skip drawing because no page is open or output is
     * suppressed. Inside a loop (and not replaying) it first appends op, even when drawing is
     * skipped. For example, with loop count 3 the first pass draws and records, and the tail
     * replays the body twice.
     */
    private boolean record(Runnable op) {
        if (this.loopBody != null && !this.replaying) {
            this.loopBody.add(op);
        }
        return this.page == null || this.suppressed;
    }

    /* ===================================================================== *
     * Document
     * ===================================================================== */

    @Override
    public void docStart() {
        // The job is opened once and reused for every page; jobEnd sets it to null, so the next
        // docStart opens a new job.
        if (this.job == null) {
            this.job = this.printer.getLockable();
            this.job.setSettings(this.settings);
            this.job.start();
        }
    }

    /**
     * Starts a printer page for a document page of the given height and width (twips). A page
     * already started and not yet ended stays the current one; while output is suppressed (the
     * layout's page-counting pass, a page begun before it is drawn) no printer page starts.
     */
    @Override
    public void pageStart(PageInfo info, double height, double width) {
        // Called first so that a pageStart with no earlier docStart still has a job.
        this.docStart();
        if (this.page != null || this.suppressed) {
            return;
        }
        // Height equal to width counts as portrait, so square pages print portrait.
        boolean portrait = height >= width;
        this.page = this.job.createPage(this.settings.getPaperCode(), portrait, this.settings.getResolution(),
                new FloatDimension(DPI, DPI));
        this.page.start();
        this.pageCount++;
        // The smaller of the two factors fits the whole page and keeps its aspect. For example,
        // 12240 x 15840 twips on a printable 4800 x 6400 gives sx ≈ 0.392 and sy ≈ 0.404, so 0.392
        // is used. A zero or negative size falls back to 600/1440.
        double sx = width > 0.0 ? this.page.getWidth() / width : DPI / 1440.0;
        double sy = height > 0.0 ? this.page.getHeight() / height : DPI / 1440.0;
        this.pageScale = Math.min(sx, sy);
        // Each page starts with an identity matrix, colour 0, no clip and no path, whatever the
        // previous page left.
        this.state = new State();
        this.stack.clear();
        this.path = null;
    }

    @Override
    public void pageEnd(PageInfo info) {
        // Does nothing when no page is open, so ending a page twice has no effect.
        if (this.page != null) {
            this.page.end();
            this.page = null;
        }
    }

    @Override
    public void docEnd(PageInfo info) {
        // Only the page ends here; the driver job stays open until jobEnd.
        this.pageEnd(info);
    }

    @Override
    public void jobEnd() {
        // A page left open is ended before its job, so the driver sees every page close.
        if (this.page != null) {
            this.page.end();
            this.page = null;
        }
        if (this.job != null) {
            this.job.end();
            this.job = null;
        }
    }

    @Override
    public void comment(String text) {
        // Goes only to the debug log at level 2; nothing reaches the page.
        DebugLog.logString(2, "%s\n", text);
    }

    @Override
    public void suppress(boolean suppress) {
        // A page that is already open stays open; the flag only gates record()-checked drawing and
        // the start of new pages.
        this.suppressed = suppress;
    }

    @Override
    public boolean outputDisabled() {
        return this.suppressed;
    }

    /* ===================================================================== *
     * State
     * ===================================================================== */

    @Override
    public void gsave() {
        // gsave and grestore are recorded in loops and skipped together, so saves and restores in
        // a loop body stay paired on every replay.
        if (this.record(this::gsave)) {
            return;
        }
        this.stack.add(this.state.copy());
    }

    @Override
    public void grestore() {
        if (this.record(this::grestore)) {
            return;
        }
        // A grestore with nothing saved keeps the current state.
        if (!this.stack.isEmpty()) {
            this.state = (State) this.stack.remove(this.stack.size() - 1);
        }
    }

    @Override
    public void saveGS(String name) {
        // A copy is stored, so later changes to the live state leave the named one as it was.
        this.namedStates.put("gs:" + name, this.state.copy());
    }

    @Override
    public void restoreGS(String name) {
        State s = (State) this.namedStates.get("gs:" + name);
        if (s != null) {
            // Copied again on the way out, so the same named state can be restored any number of
            // times unchanged.
            this.state = s.copy();
        }
    }

    @Override
    public void saveMatrix(String name) {
        // Only the matrix is saved under the name; colour, clip and line settings are untouched by
        // restoreMatrix.
        this.namedStates.put("m:" + name, this.state.m.clone());
    }

    @Override
    public void restoreMatrix(String name) {
        double[] m = (double[]) this.namedStates.get("m:" + name);
        if (m != null) {
            this.state.m = m.clone();
        }
    }

    /** this.m = [a b c d e f] x this.m (PostScript order). */
    @Override
    public void concat(double a, double b, double c, double d, double e, double f) {
        // The new matrix is [a b c d e f] times the old one, so the operands act in the current
        // user space. For example, after scale(2, 2) a translate(100, 0) gives m[4] = 100*2 = 200
        // twips.
        if (this.record(() -> this.concat(a, b, c, d, e, f))) {
            return;
        }
        double[] m = this.state.m;
        // A new array rather than an in-place change, so curM, startM and saved states that point
        // at the old matrix keep it, and arct can spot a change by comparing references.
        this.state.m = new double[] {
            a * m[0] + b * m[2], a * m[1] + b * m[3],
            c * m[0] + d * m[2], c * m[1] + d * m[3],
            e * m[0] + f * m[2] + m[4], e * m[1] + f * m[3] + m[5] };
    }

    @Override
    public void translate(double x, double y) {
        this.concat(1, 0, 0, 1, x, y);
    }

    @Override
    public void scale(double x, double y) {
        this.concat(x, 0, 0, y, 0, 0);
    }

    /** Rotation in degrees. */
    @Override
    public void rotate(double degrees) {
        double r = Math.toRadians(degrees);
        // Maps (1, 0) to (cos, sin): with y down in twips, positive degrees turn x towards y,
        // which is clockwise on paper; 90 takes (1, 0) to (0, 1).
        this.concat(Math.cos(r), Math.sin(r), -Math.sin(r), Math.cos(r), 0, 0);
    }

    @Override
    public void scaleMatrixInDrawShape(boolean flag) {
    }

    @Override
    public void setRGBColor(int rgb) {
        if (this.record(() -> this.setRGBColor(rgb))) {
            return;
        }
        // The previous colour is kept for restoreRGB, and the value is masked to its low 24 bits.
        this.state.savedColor = this.state.color;
        this.state.color = rgb & 0xffffff;
    }

    @Override
    public void restoreRGB() {
        // savedColor is left as it is, so a second restoreRGB changes nothing.
        this.state.color = this.state.savedColor;
    }

    @Override
    public void setLineWidth(double width) {
        this.state.lineWidth = width;
    }

    @Override
    public void setLineCap(int cap) {
        this.state.cap = cap;
    }

    @Override
    public void setLineJoin(int join) {
        this.state.join = join;
    }

    @Override
    public void setDash(int[] dash, int count) {
        // The count is held between 0 and the array length: count 5 with a 2-entry array keeps 2,
        // and a negative count gives an empty array rather than null.
        int[] d = new int[Math.max(0, Math.min(count, dash.length))];
        System.arraycopy(dash, 0, d, 0, d.length);
        this.state.dash = d;
    }

    @Override
    public void setNoDash() {
        this.state.dash = null;
    }

    @Override
    public void setShadingPattern(int pattern, double angle) {
    }

    @Override
    public Transparency getTransp() {
        // Created on first use and returned again for every later call on this output.
        if (this.transparency == null) {
            this.transparency = new PatternTileWriter();
        }
        return this.transparency;
    }

    /* ===================================================================== *
     * Loops and variables (PostScript program constructs, run here)
     * ===================================================================== */

    /** The drawing calls up to repeatLoopTail run count times in all. */
    @Override
    public void repeatLoopHead(int count) {
        // Starts a new body and drops any unfinished one. The calls of the first pass still draw
        // normally and are captured at the same time.
        this.loopBody = new ArrayList();
        this.loopCount = count;
    }

    @Override
    public void repeatLoopTail() {
        // The body is detached before replay, so replayed calls cannot append to it.
        ArrayList body = this.loopBody;
        this.loopBody = null;
        if (body == null) {
            return;
        }
        this.replaying = true;
        // Starts at 1 because the first pass already ran live: count 3 replays the body twice, and
        // a count of 0 or 1 replays nothing.
        for (int i = 1; i < this.loopCount; i++) {
            for (int j = 0; j < body.size(); j++) {
                ((Runnable) body.get(j)).run();
            }
        }
        this.replaying = false;
    }

    private double var(String name) {
        Double v = (Double) this.variables.get(name);
        return v != null ? v.doubleValue() : 0.0;
    }

    @Override
    public void setVar(String name, double value) {
        // Recorded and applied even with no page open, so loop variables still advance during a
        // skipped or counting pass.
        if (this.loopBody != null && !this.replaying) {
            this.loopBody.add((Runnable) () -> this.setVar(name, value));
        }
        this.variables.put(name, new Double(value));
    }

    @Override
    public void incVar(String name, double step) {
        if (this.loopBody != null && !this.replaying) {
            this.loopBody.add((Runnable) () -> this.incVar(name, step));
        }
        // A missing variable starts from 0: with x unset, incVar("x", 50) stores 50, and a second
        // call stores 100.
        this.variables.put(name, new Double(this.var(name) + step));
    }

    @Override
    public void varTranslate(String xName, String yName) {
        // The call records itself, then marks replaying so the translate/concat inside is not
        // recorded as well. Replay therefore re-reads the variables each pass: if x grows by 1000
        // per pass, each pass translates by the new value.
        boolean was = this.replaying;
        if (this.loopBody != null && !was) {
            this.loopBody.add((Runnable) () -> this.varTranslate(xName, yName));
            this.replaying = true;
        }
        this.translate(this.var(xName), this.var(yName));
        // Restores the previous flag, so during a replay the flag stays true for the calls that
        // follow.
        this.replaying = was;
    }

    @Override
    public void varScale(String xName, String yName) {
        boolean was = this.replaying;
        if (this.loopBody != null && !was) {
            this.loopBody.add((Runnable) () -> this.varScale(xName, yName));
            this.replaying = true;
        }
        this.scale(this.var(xName), this.var(yName));
        this.replaying = was;
    }

    /* ===================================================================== *
     * Paths
     * ===================================================================== */

    private float devX(double x, double y) {
        // First the user point goes through the matrix into twips, then pageScale turns it into
        // device units: with an identity matrix and pageScale 600/1440, (1440, 0) maps to 600.
        double[] m = this.state.m;
        return (float) ((x * m[0] + y * m[2] + m[4]) * this.pageScale);
    }

    private float devY(double x, double y) {
        double[] m = this.state.m;
        return (float) ((x * m[1] + y * m[3] + m[5]) * this.pageScale);
    }

    private GraphicsPath currentPath() {
        // The first path call after newPath, fill or stroke creates the driver path, and later
        // calls append to it.
        if (this.path == null) {
            this.path = this.printer.createPath();
        }
        return this.path;
    }

    @Override
    public void newPath() {
        // Drops the path under construction without drawing it.
        this.path = null;
    }

    @Override
    public void moveTo(int x, int y) {
        this.moveTo(x, y, false);
    }

    @Override
    public void moveTo(int x, int y, boolean deferred) {
        // Even when drawing is skipped the current point still moves, so relative moves and text
        // placement that follow start from the right place.
        if (this.record(() -> this.moveTo(x, y, deferred))) {
            this.curX = x;
            this.curY = y;
            this.curM = this.state.m;
            return;
        }
        this.curX = x;
        this.curY = y;
        this.startX = x;
        this.startY = y;
        // Holds a reference to the matrix array, not a copy; because concat always makes a new
        // array, arct can detect any transform made after this point.
        this.curM = this.state.m;
        this.startM = this.state.m;
        this.currentPath().moveTo(this.devX(x, y), this.devY(x, y));
    }

    @Override
    public void rMoveTo(int dx, int dy) {
        // The offset is added in user space and the sum is cut to an int.
        this.moveTo((int) (this.curX + dx), (int) (this.curY + dy));
    }

    @Override
    public void lineTo(int x, int y) {
        if (this.record(() -> this.lineTo(x, y))) {
            return;
        }
        this.curX = x;
        this.curY = y;
        this.curM = this.state.m;
        this.currentPath().lineTo(this.devX(x, y), this.devY(x, y));
    }

    @Override
    public void rLineTo(int dx, int dy) {
        this.lineTo((int) (this.curX + dx), (int) (this.curY + dy));
    }

    @Override
    public void curveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        if (this.record(() -> this.curveTo(x1, y1, x2, y2, x3, y3))) {
            return;
        }
        // Only the end point becomes the current point; the two control points do not.
        this.curX = x3;
        this.curY = y3;
        this.curM = this.state.m;
        this.currentPath().addCubicCurve(this.devX(x1, y1), this.devY(x1, y1), this.devX(x2, y2), this.devY(x2, y2),
                this.devX(x3, y3), this.devY(x3, y3));
    }

    @Override
    public void rCurveTo(int x1, int y1, int x2, int y2, int x3, int y3) {
        // All three points are offset from the same start point, not chained from one another.
        int bx = (int) this.curX;
        int by = (int) this.curY;
        this.curveTo(bx + x1, by + y1, bx + x2, by + y2, bx + x3, by + y3);
    }

    @Override
    public void closePath() {
        if (this.record(this::closePath)) {
            return;
        }
        // With no path, only the current point moves back.
        if (this.path != null) {
            this.path.closePath();
        }
        // The current point returns to the last moveTo and to the matrix that was in force then.
        this.curX = this.startX;
        this.curY = this.startY;
        this.curM = this.startM;
    }

    /** Arc about (cx, cy) of radius r from angle a1 to a2 (degrees, counter-clockwise in y-up terms). */
    @Override
    public void arc(double cx, double cy, double r, double a1, double a2) {
        // An end angle below the start is raised by 360 so the sweep runs forwards: 350 to 10
        // becomes 350 to 370, a 20° arc.
        this.arcPath(cx, cy, r, a1, a2 < a1 ? a2 + 360.0 : a2);
    }

    @Override
    public void arcn(double cx, double cy, double r, double a1, double a2) {
        // The mirror of arc: 10 to 350 becomes 10 to -10, a 20° clockwise sweep.
        this.arcPath(cx, cy, r, a1, a2 > a1 ? a2 - 360.0 : a2);
    }

    private void arcPath(double cx, double cy, double r, double from, double to) {
        // One segment per 10°, at least 4: 90° gives 9 segments (10 points) and a full circle 36.
        // Points are rounded in user space before the matrix, so a non-uniform scale turns a
        // circle into an ellipse.
        int steps = Math.max(4, (int) (Math.abs(to - from) / 10.0));
        for (int i = 0; i <= steps; i++) {
            double a = Math.toRadians(from + (to - from) * i / steps);
            int x = (int) Math.round(cx + r * Math.cos(a));
            int y = (int) Math.round(cy + r * Math.sin(a));
            // A subpath starts only when no path exists; otherwise a straight line joins the
            // current point to the arc start, as PostScript arc does.
            if (i == 0 && this.path == null) {
                this.moveTo(x, y);
            } else {
                this.lineTo(x, y);
            }
        }
    }

    /** Rounded corner from the current point towards (x1, y1) then (x2, y2). */
    @Override
    public void arct(int x1, int y1, int x2, int y2, int radius) {
        // The current point in this user space: PathTracer scales the matrix after the point was
        // set, for an elliptical corner.
        double px = this.curX;
        double py = this.curY;
        double[] m = this.state.m;
        // When the matrix changed after the point was set, the point is mapped to twips through
        // its old matrix and then through the inverse of the current one. For example, (100, 0)
        // set under identity followed by scale(2, 1) gives det 2 and px 50, which is the same spot
        // on paper.
        if (this.curM != null && this.curM != m) {
            double[] c = this.curM;
            double dx = px * c[0] + py * c[2] + c[4] - m[4];
            double dy = px * c[1] + py * c[3] + c[5] - m[5];
            double det = m[0] * m[3] - m[1] * m[2];
            px = (dx * m[3] - dy * m[2]) / det;
            py = (dy * m[0] - dx * m[1]) / det;
        }
        // u points from the corner back to the current point, and v from the corner on to (x2,
        // y2).
        double ux = px - x1;
        double uy = py - y1;
        double vx = x2 - x1;
        double vy = y2 - y1;
        double lu = Math.hypot(ux, uy);
        double lv = Math.hypot(vx, vy);
        // Zero radius, coincident points or collinear legs (zero cross product) leave no corner to
        // round, so a straight line goes to the corner.
        if (radius <= 0 || lu == 0.0 || lv == 0.0 || ux * vy - uy * vx == 0.0) {
            this.lineTo(x1, y1);
            return;
        }
        ux /= lu;
        uy /= lu;
        vx /= lv;
        vy /= lv;
        // half is half the angle between the legs; the clamp keeps rounding just past ±1 out of
        // acos.
        double half = Math.acos(Math.max(-1.0, Math.min(1.0, ux * vx + uy * vy))) / 2.0;
        // d is the distance from the corner to each tangent point, and h the distance from the
        // corner to the centre along the bisector. For a right angle with radius 100: half is 45°,
        // d = 100 and h ≈ 141.4.
        double d = radius / Math.tan(half);
        double bx = ux + vx;
        double by = uy + vy;
        double lb = Math.hypot(bx, by);
        double h = radius / Math.sin(half);
        double cx = x1 + bx / lb * h;
        double cy = y1 + by / lb * h;
        double from = Math.atan2(y1 + uy * d - cy, x1 + ux * d - cx);
        // The sweep runs from the tangent point on the first leg to the one on the second, seen
        // from the centre.
        double sweep = Math.atan2(y1 + vy * d - cy, x1 + vx * d - cx) - from;
        // Normalised into [-π, π] so the arc takes the short way round the corner.
        if (sweep > Math.PI) {
            sweep -= 2.0 * Math.PI;
        } else if (sweep < -Math.PI) {
            sweep += 2.0 * Math.PI;
        }
        // At least 2 segments, one per 10° (a right angle gives 9). Because the first point is the
        // first tangent point, lineTo also draws the straight run up to it.
        int steps = Math.max(2, (int) (Math.abs(Math.toDegrees(sweep)) / 10.0));
        for (int i = 0; i <= steps; i++) {
            double a = from + sweep * i / steps;
            this.lineTo((int) Math.round(cx + radius * Math.cos(a)), (int) Math.round(cy + radius * Math.sin(a)));
        }
    }

    /** A circle of the given radius around the current point. */
    @Override
    public void circle(int radius) {
        double cx = this.curX;
        double cy = this.curY;
        // The path is dropped first, so arcPath opens a fresh subpath at angle 0, (cx + r, cy),
        // and closePath joins it back.
        this.path = null;
        this.arcPath(cx, cy, radius, 0.0, 360.0);
        this.closePath();
    }

    /** The current path becomes a clip path too (PostScript clip: the path itself stays). */
    @Override
    public void clip() {
        // The path is kept, so it can still be filled or stroked after it becomes a clip.
        if (this.record(this::clip) || this.path == null) {
            return;
        }
        // The outline comes from the path's getLastSegment, which is already in device coordinates
        // since the path was built with devX/devY.
        this.addClip(new GlyphPath(this.path.getLastSegment()));
    }

    private void addClip(GlyphPath outline) {
        // Duplicated before adding, so a state saved earlier by gsave keeps its own container;
        // grestore then removes the added clip. The first clip gets a new group from the printer.
        ShapeContainer clip = this.state.clip != null ? this.state.clip.duplicate() : this.printer.createGroup();
        clip.addLine(outline);
        this.state.clip = clip;
    }

    @Override
    public void clipSave() {
        // Saves and restores the whole graphics state, not only the clip.
        this.gsave();
    }

    @Override
    public void clipRestore() {
        this.grestore();
    }

    @Override
    public void rectClip(double x, double y, double width, double height) {
        if (this.record(() -> this.rectClip(x, y, width, height))) {
            return;
        }
        // Each corner goes through the matrix separately, so a rotated matrix gives a rotated
        // quadrilateral clip.
        GlyphPath outline = new GlyphPath();
        outline.moveTo(this.devX(x, y), this.devY(x, y));
        outline.lineTo(this.devX(x + width, y), this.devY(x + width, y));
        outline.lineTo(this.devX(x + width, y + height), this.devY(x + width, y + height));
        outline.lineTo(this.devX(x, y + height), this.devY(x, y + height));
        outline.close();
        this.addClip(outline);
    }

    /** Fills the current path with the current colour. */
    @Override
    public void fill(int rule, int type) {
        // A skipped fill still drops the path, so later paths start fresh just as after a drawn
        // one.
        if (this.record(() -> this.fill(rule, type))) {
            this.path = null;
            return;
        }
        if (this.path != null) {
            // The colour is converted from the layout's BGR to RGB, and the clip group in force
            // now is attached; later clips replace the group, so they do not change this path.
            this.path.addNode(this.printer.createColorNode(rgb(this.state.color)));
            this.path.setShapeContainer(this.state.clip);
            this.page.setPath(this.path);
        }
        this.path = null;
    }

    /** Strokes the current path with the current colour, width, caps, joins and dash. */
    @Override
    public void stroke() {
        if (this.record(this::stroke)) {
            this.path = null;
            return;
        }
        if (this.path != null) {
            int[] dash = null;
            if (this.state.dash != null) {
                dash = new int[this.state.dash.length];
                for (int i = 0; i < dash.length; i++) {
                    // Dash lengths go from twips to device units and are rounded: 100 twips at
                    // 600/1440 becomes 42.
                    dash[i] = (int) Math.round(this.state.dash[i] * this.pageScale);
                }
            }
            // The width is scaled the same way: 20 twips (one point) becomes about 8.33 device
            // units at 600 dpi.
            this.path.setStrokeStyle(this.printer.createStrokeStyle((float) (this.state.lineWidth * this.pageScale),
                    rgb(this.state.color), this.state.cap, this.state.join, dash, this.state.dashPhase));
            this.path.setShapeContainer(this.state.clip);
            this.page.setPath(this.path);
        }
        this.path = null;
    }

    @Override
    public void rectFill(double x, double y, double width, double height) {
        // Records itself with the colour captured now and restores the live colour after each
        // replay. Callers such as drawSimpleBox set state.color directly, which no recorded call
        // would reproduce.
        if (this.loopBody != null && !this.replaying) {
            int color = this.state.color;
            this.loopBody.add((Runnable) () -> {
                int saved = this.state.color;
                this.state.color = color;
                this.rectFill(x, y, width, height);
                this.state.color = saved;
            });
        }
        // With no page, or while suppressed, the call is only recorded.
        if (this.page == null || this.suppressed) {
            return;
        }
        boolean was = this.replaying;
        // The inner moveTo, lineTo, closePath and fill run as replaying, so they are not recorded
        // apart from the rectFill entry.
        this.replaying = true;
        // Any path under construction is discarded, and the rectangle is drawn as its own path
        // with coordinates cut to ints.
        this.path = null;
        this.moveTo((int) x, (int) y);
        this.lineTo((int) (x + width), (int) y);
        this.lineTo((int) (x + width), (int) (y + height));
        this.lineTo((int) x, (int) (y + height));
        this.closePath();
        this.fill(0, 0);
        this.replaying = was;
    }

    @Override
    public void drawLine(PrecisePoint from, PrecisePoint to) {
        this.drawLine(from, to, true);
    }

    @Override
    public void drawLine(PrecisePoint from, PrecisePoint to, boolean stroke) {
        // Drops any current path; the end points are rounded to the nearest unit. With stroke
        // false, the line stays as the current path for a later fill or stroke.
        this.path = null;
        this.moveTo((int) Math.round(from.x), (int) Math.round(from.y));
        this.lineTo((int) Math.round(to.x), (int) Math.round(to.y));
        if (stroke) {
            this.stroke();
        }
    }

    /** A box with a border of the given width: filled with fill (unless -1), outlined with line. */
    @Override
    public void drawSimpleBox(double x, double y, double width, double height, double border, int fill, int line) {
        // The colour is set directly and restored at the end, so the caller's colour and
        // savedColor are unchanged. The line width, however, stays at border afterwards.
        int saved = this.state.color;
        if (fill != -1) {
            this.state.color = fill & 0xffffff;
            this.rectFill(x, y, width, height);
        }
        // The outline is drawn only when a line colour is given and the border is positive.
        if (line != -1 && border > 0.0) {
            this.state.color = line & 0xffffff;
            this.setLineWidth(border);
            this.path = null;
            this.moveTo((int) x, (int) y);
            this.lineTo((int) (x + width), (int) y);
            this.lineTo((int) (x + width), (int) (y + height));
            this.lineTo((int) x, (int) (y + height));
            this.closePath();
            this.stroke();
        }
        this.state.color = saved;
    }

    /** A wavy line from the current point, width wide, amplitude high, period long. */
    @Override
    public void drawWave(int width, int amplitude, int period, double startPhase, double unused) {
        double x0 = this.curX;
        double y0 = this.curY;
        // One point per eighth of a period: width 1000 with period 400 gives 1000/50 = 20
        // segments. Periods below 8 use a divisor of 1, and Math.max(1, period) also keeps a zero
        // period from dividing by zero.
        int steps = Math.max(2, width / Math.max(1, period / 8));
        this.path = null;
        for (int i = 0; i <= steps; i++) {
            double x = x0 + (double) width * i / steps;
            // The phase is in radians, added before the position's share of the period.
            double y = y0 + amplitude * Math.sin(startPhase + 2.0 * Math.PI * (x - x0) / Math.max(1, period));
            if (i == 0) {
                this.moveTo((int) x, (int) y);
            } else {
                this.lineTo((int) x, (int) y);
            }
        }
        // The wave starts at the current point and is stroked at once; the current point ends at
        // its last vertex.
        this.stroke();
    }

    @Override
    public void drawQuadrilateral(PrecisePoint a, PrecisePoint b, PrecisePoint c, PrecisePoint d, int fill, int line, int width) {
        this.path = null;
        // Corner coordinates are cut to ints, not rounded.
        this.moveTo((int) a.x, (int) a.y);
        this.lineTo((int) b.x, (int) b.y);
        this.lineTo((int) c.x, (int) c.y);
        this.lineTo((int) d.x, (int) d.y);
        this.closePath();
        int saved = this.state.color;
        if (fill != -1) {
            this.state.color = fill & 0xffffff;
            // fill clears the path, so the outline is kept and put back for the stroke.
            GraphicsPath shape = this.path;
            this.fill(0, 0);
            this.path = shape;
        }
        if (line != -1 && this.path != null) {
            this.state.color = line & 0xffffff;
            this.setLineWidth(width);
            this.stroke();
        }
        this.path = null;
        this.state.color = saved;
    }

    /** Fills the rectangle with colour 'color' (shading of smooth fills is drawn flat). */
    @Override
    public void drawShading(double x, double y, double width, double height, int color, boolean a, boolean b, boolean c) {
        // Only the box and the colour are used; the colour is restored afterwards.
        int saved = this.state.color;
        this.state.color = color & 0xffffff;
        this.rectFill(x, y, width, height);
        this.state.color = saved;
    }

    /** Radial shading drawn as a disc of the mean of its two colours. */
    @Override
    public void shadeGeoRadial(PrecisePoint center, double r0, double r1, int color0, int color1, boolean disable) {
        int saved = this.state.color;
        // Averages the two colours channel by channel, so byte order does not matter: 0x0000FF and
        // 0xFF0000 give 0x7F007F.
        this.state.color = mix(color0, color1);
        this.path = null;
        // The disc uses the larger of the two radii.
        this.arcPath(center.x, center.y, Math.max(r0, r1), 0.0, 360.0);
        this.closePath();
        this.fill(0, 0);
        this.state.color = saved;
    }

    /** Axial shading drawn as a line of the mean of its two colours. */
    @Override
    public void shadeGeoAxial(PrecisePoint from, PrecisePoint to, int color0, int color1, boolean disable) {
        int saved = this.state.color;
        this.state.color = mix(color0, color1);
        this.drawLine(from, to);
        this.state.color = saved;
    }

    /** The layout's 0xBBGGRR colour as the drivers take it (0xRRGGBB). */
    private static int rgb(int bgr) {
        // Swaps the low and high bytes: 0x0000FF (red in the layout's order) becomes 0xFF0000.
        return ((bgr & 0xff) << 16) | (bgr & 0xff00) | ((bgr >> 16) & 0xff);
    }

    private static int mix(int a, int b) {
        int r = (((a >> 16) & 0xff) + ((b >> 16) & 0xff)) / 2;
        int g = (((a >> 8) & 0xff) + ((b >> 8) & 0xff)) / 2;
        int bl = ((a & 0xff) + (b & 0xff)) / 2;
        return (r << 16) | (g << 8) | bl;
    }

    /* ===================================================================== *
     * Text
     * ===================================================================== */

    @Override
    public void loadFontProperties(FontFace3 face, FontStyle2 style) {
        // Only the style is kept; textOut uses it when it is given no style.
        this.state.font = style;
    }

    /** The face of the font table with this family name, when its widths are loaded. */
    @Override
    public FontFace3 lookupFont(String name) {
        // A new FontTable is read on each call; the first entry whose family matches, ignoring
        // case, and whose regular face has widths is returned, otherwise null.
        FontDefinition[] table = new FontTable().fonts;
        for (int i = 0; i < table.length; i++) {
            FontDefinition def = table[i];
            if (def != null && def.familyName != null && def.familyName.equalsIgnoreCase(name)
                    && def.regularFace != null && def.regularFace.widths != null) {
                return def;
            }
        }
        return null;
    }

    @Override
    public FontFace3 matchFont(FontStyle2 style) {
        // Only the family name takes part in the match.
        return style != null ? this.lookupFont(style.getFamilyName()) : null;
    }

    private static Typeface typeface(FontStyle2 style) {
        // Monospace names are checked first, then serif names, and anything else is sans serif.
        // Since && binds tighter than ||, the "sans" exclusion applies only to the bare "serif"
        // test.
        int flags = (style.isBold() ? Typeface.BOLD : 0) | (style.isItalic() ? Typeface.ITALIC : 0);
        String family = style.getFamilyName();
        String lower = family != null ? family.toLowerCase() : "";
        Typeface base;
        if (lower.contains("courier") || lower.contains("mono") || lower.contains("consol")) {
            base = Typeface.MONOSPACE;
        } else if (lower.contains("times") || lower.contains("roman") || lower.contains("cambria")
                || lower.contains("georgia") || lower.contains("garamond") || lower.contains("serif") && !lower.contains("sans")) {
            base = Typeface.SERIF;
        } else {
            base = Typeface.SANS_SERIF;
        }
        return Typeface.create(base, flags);
    }

    /**
     * Advance of c in 1/1000 em, from the font's table; else from the driver's face for the style, the one textOut draws
     * with; without a printer, measured with the system's face.
     */
    @Override
    public short glyphWidth(FontStyle2 style, char c) {
        // A zero or negative width from the table counts as missing and falls through to the
        // driver face.
        FontMetricsTable m = style.getFontMetrics();
        if (m != null) {
            short w = m.getGlyphWidth(c);
            if (w > 0) {
                return w;
            }
        }
        if (this.printer != null) {
            try {
                // The driver face comes from styleFor's cache; a FontException is logged and
                // measuring falls back to the system typeface.
                return (short) Math.round(this.styleFor(style).getDetails().getFloatAt(c));
            } catch (FontException e) {
                ApplicationLog.error(e);
            }
        }
        // At text size 1000, measureText returns the advance directly in 1/1000 of the size.
        Paint paint = new Paint();
        paint.setTypeface(typeface(style));
        paint.setTextSize(1000.0F);
        return (short) Math.round(paint.measureText(String.valueOf(c)));
    }

    private StyleData styleFor(FontStyle2 style) throws FontException {
        // The size follows the page fit: 12 pt with pageScale 0.392 gives 12 × 0.392 / 0.4167 ≈
        // 11.29 points, cached under "Times-New-Roman/false/false/113".
        double points = style.getFontSize() * this.pageScale / (DPI / 1440.0);
        String family = style.getFamilyName() != null ? style.getFamilyName() : "Times-New-Roman";
        String key = family + "/" + style.isBold() + "/" + style.isItalic() + "/" + Math.round(points * 10);
        StyleData data = (StyleData) this.fonts.get(key);
        if (data == null) {
            FontKey font = PrintDevice.newPathFactory();
            font.setFamilyClass((byte) 0);
            // Hyphens in the family name become spaces for the driver.
            font.setFamilyName(family.replace('-', ' '));
            font.setPitchAndFamily((byte) 0, (byte) 0);
            font.setWeight(style.isBold() ? 700 : 400);
            font.setPointSize((float) points);
            font.setEffects((short) (style.isItalic() ? 2 : 0), 0.0F, (int) DPI);
            // Built once for each key and kept for the life of this output.
            data = this.printer.buildPath(font);
            this.fonts.put(key, data);
        }
        return data;
    }

    /** Draws the string with its baseline starting at the current point. */
    @Override
    public void textOut(String text, FontStyle2 style, boolean cid, double width) {
        // Only the origin goes through the matrix; the glyphs take their size from the style, not
        // from the matrix's scale or rotation.
        if (this.record(() -> this.textOut(text, style, cid, width))) {
            return;
        }
        // An explicit style wins over the one from loadFontProperties; with neither, the element
        // gets no style.
        FontStyle2 font = style != null ? style : this.state.font;
        TextElement element = this.printer.newPage(rgb(this.state.color), 1.0F);
        element.setString(text);
        try {
            if (font != null) {
                element.setStyle(this.styleFor(font));
            }
        } catch (FontException e) {
            ApplicationLog.error(e);
        }
        element.setSize(this.devX(this.curX, this.curY), this.devY(this.curX, this.curY));
        // The clip group in force when the text is drawn goes with it.
        element.setShapeContainer(this.state.clip);
        this.page.setTextElement(element);
    }

    /* ===================================================================== *
     * Images
     * ===================================================================== */

    @Override
    public int[] getSupportedImageFormats() {
        return new int[] { 0, 2 };
    }

    /**
     * An image of params' width x height pixels fills the box of boxWidth x boxHeight whose top
     * left corner is (x, y). Its rows follow in imageBytes (3 bytes a pixel, 4 with alpha).
     */
    @Override
    public void imageStart(int x, int y, ImageParams params, ImageDataProvider data) {
        this.imageX = x;
        this.imageY = y;
        this.image = params;
        // A new buffer for each image; imageBytes ignores data while no image is open.
        this.imageData = new java.io.ByteArrayOutputStream();
    }

    @Override
    public void imageBytes(byte[] bytes, int length) {
        if (this.imageData != null) {
            this.imageData.write(bytes, 0, length);
        }
    }

    /** Draws the image as the drivers' image node in a path of its box, clipped like a fill. */
    @Override
    public void imageEnd() {
        // The image state is cleared before any early return, so a skipped image leaves nothing
        // behind for the next one.
        byte[] rows = this.imageData != null ? this.imageData.toByteArray() : null;
        ImageParams params = this.image;
        this.imageData = null;
        this.image = null;
        int width = params != null ? params.getWidth() : 0;
        int height = params != null ? params.getHeight() : 0;
        if (this.page == null || this.suppressed || rows == null || width <= 0 || height <= 0) {
            return;
        }
        // The byte count per pixel decides the format: for 10 x 10 pixels, 400 bytes give 4 and
        // 300 or 350 give 3.
        int bytesPerPixel = rows.length / ((long) width * height) >= 4 ? 4 : 3;
        int[] pixels = new int[width * height];
        // The loop stops when the data runs out; pixels past that stay 0, that is transparent
        // black.
        for (int i = 0; i < pixels.length && (i + 1) * bytesPerPixel <= rows.length; i++) {
            int p = i * bytesPerPixel;
            int alpha = bytesPerPixel == 4 ? rows[p + 3] & 0xff : 0xff;
            // Bytes are read as R, G, B and optional A, and packed as ARGB; without alpha every
            // pixel is opaque.
            pixels[i] = alpha << 24 | (rows[p] & 0xff) << 16 | (rows[p + 1] & 0xff) << 8 | rows[p + 2] & 0xff;
        }
        ArgbBitmap bitmap = ArgbBitmap.create(width, height);
        bitmap.setPixels(pixels, width, 0, 0, width, height);
        double x2 = this.imageX + params.getBoxWidth();
        double y2 = this.imageY + params.getBoxHeight();
        // Two opposite corners are transformed, then min/max give a positive box even under a
        // mirrored or flipped matrix.
        float left = Math.min(this.devX(this.imageX, this.imageY), this.devX(x2, y2));
        float top = Math.min(this.devY(this.imageX, this.imageY), this.devY(x2, y2));
        float right = Math.max(this.devX(this.imageX, this.imageY), this.devX(x2, y2));
        float bottom = Math.max(this.devY(this.imageX, this.imageY), this.devY(x2, y2));
        IntRect box = new IntRect(Math.round(left), Math.round(top), Math.round(right - left), Math.round(bottom - top));
        GraphicsPath frame = this.printer.createPathFromShape(box);
        // The encoded bitmap is layered into a path of its box and carries the current clip, as a
        // fill does.
        frame.addNode(PrintDevice.newImageLayer(bitmap.encode(), box));
        frame.setShapeContainer(this.state.clip);
        this.page.setPath(frame);
    }
}
