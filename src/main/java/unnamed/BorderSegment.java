/*
 * Renders one table cell: it fills the background, then draws up to four border sides as strokes
 * on a GraphicsOutput, each side styled by a numeric type code. drawCell is the entry point. For
 * each visible side it resets that segment's flags, offset and end points, then hands it to
 * drawJoined (top, bottom) or drawJoinedReverse (left, right), which stretch or trim the ends
 * against the neighbouring sides and then call drawBorder. drawBorder picks pen width, dash
 * pattern and number of parallel strokes from the type, delegating some multi-stroke styles to
 * drawStyledLeft, drawStyledRight and drawDoubleLine, which all move start and end in place
 * between strokes. getSize and getUnit turn type and width into the band thickness that every
 * offset is computed from, and a static count array tallies shadowed segments, extra lines and
 * styles drawn in a substitute colour.
 */
package unnamed;

/**
 * Holds one border side's style (color, width, type) together with scratch drawing state; drawing
 * mutates the instance, so a segment keeps the positions of its last draw until drawCell resets
 * them.
 */
public class BorderSegment {
    /**
     * 24-bit RGB value handed to setRGBColor; -1 means no colour, and drawCell and the join logic
     * skip or ignore any side whose color is -1.
     */
    public int color;
    /**
     * Stroke scale: getUnit multiplies it by 2.5, and a product of 0 falls back to 10; -1 marks it
     * unset.
     */
    public double width;
    public boolean shadowed;
    /**
     * Style code read by drawBorder and getSize; 0 draws nothing, -1 is unset, and a code not
     * listed in drawBorder's switch is drawn as one solid stroke of getUnit width.
     */
    public int type;
    public boolean visible;
    /**
     * End points of the line being drawn; drawCell replaces both before each draw, and the drawing
     * methods move them in place between parallel strokes.
     */
    private PrecisePoint start;
    private PrecisePoint end;
    // low nibble: side (0 top, 1 bottom, 2 left, 3 right); 0x10 / 0x20: joined with the neighbour at start / end
    private int flags;
    /**
     * Shift given to the start when joining a neighbour (minus half the left side's size for
     * horizontal sides, the top side's size for vertical ones); the dashed styles derive their
     * dash phase from it.
     */
    private double offset;
    /**
     * Centre-to-centre distance between successive parallel strokes, recomputed by each
     * multi-stroke style before it is used.
     */
    private double stepSize;
    // tallies of segments whose style is only approximated, indexed like typeName
    private static int[] count;
    /**
     * Labels for the slots of count; its length sets how many slots count gets.
     */
    private static final String[] typeName = { "Diagonal Border Segment", "Shadowed Border Segment", "Wave type Border Segment", "Double Wave type Border Segment", "Dash Dot Stroked type Border Segment", "Emboss 3D type Border Segment", "Engrave 3D type Border Segment", "Type 26 Border Segment", "Type 27 Border Segment" };
    
    /**
     * Decides whether two adjacent sides may be joined: 11/12, 14/15, 17/18 and 24/25 each count
     * as one style, and every other code must match exactly. For example typesMatch(11, 12) is
     * true and typesMatch(11, 13) is false.
     */
    private static boolean typesMatch(final int a, final int b) {
        boolean result = false;
        switch (a) {
            case 17:
            case 18: {
                if (b == 17 || b == 18) {
                    result = true;
                    break;
                }
                break;
            }
            case 11:
            case 12: {
                if (b == 11 || b == 12) {
                    result = true;
                    break;
                }
                break;
            }
            case 14:
            case 15: {
                if (b == 14 || b == 15) {
                    result = true;
                    break;
                }
                break;
            }
            case 24:
            case 25: {
                if (b == 24 || b == 25) {
                    result = true;
                    break;
                }
                break;
            }
            default: {
                if (b == a) {
                    result = true;
                    break;
                }
                break;
            }
        }
        return result;
    }
    
    /**
     * Base stroke width: 2.5 times width, or 10 when the type is 255 or -1 or the product is 0.
     * For example width 4 gives 10, width 2 gives 5, and width 0 gives 10.
     */
    private double getUnit() {
        final double unit = ((this.type == 255 || this.type == -1) ? 0.0 : (2.5 * this.width));
        return (unit == 0.0) ? 10.0 : unit;
    }
    
    /**
     * Places a horizontal side and draws it. The line moves by half its own thickness in y so one
     * edge of the band lies on the given y. Each end is extended by half of a coloured neighbour's
     * thickness so the corner is covered, and is marked joined where the neighbour's style and
     * width match. Drawing happens only when both left and right are non-null; otherwise the
     * points are adjusted but nothing is drawn.
     */
    private void drawJoined(final double stepSize, final BorderSegment left, final BorderSegment right, final GraphicsOutput gg) {
        this.start.y += this.getSize() / 2.0;
        this.end.y = this.start.y;
        // With a left side of size 10 the start moves 5 to the left and offset keeps that -5 for
        // the dash phase; a left side with colour -1 neither extends nor joins.
        if (left != null && left.color != -1) {
            this.offset = -(left.getSize() / 2.0);
            this.start.x += this.offset;
            // Join bits are added rather than or-ed, so this relies on drawCell having cleared
            // them to the bare side code first.
            if (typesMatch(left.type, this.type) && left.width == this.width) {
                this.flags += 16;
            }
        }
        if (right != null && left != null) {
            if (right.color != -1) {
                this.end.x += right.getSize() / 2.0;
                if (typesMatch(right.type, this.type) && right.width == this.width) {
                    this.flags += 32;
                }
            }
            // Both ends shift along x by stepSize, which drawCell passes as fonA for the top and
            // as 0 for the bottom.
            this.start.x += stepSize;
            this.end.x += stepSize;
            this.drawBorder(left, right, gg);
        }
    }
    
    /**
     * Places a vertical side and draws it. Unlike drawJoined it does not centre the band on the
     * line in x. A coloured top of matching style only sets the start join bit; one that does not
     * match pushes the start down past the top band. A matching bottom sets the end bit and
     * extends the end downward by the bottom's size. Nothing is drawn unless both top and bottom
     * are non-null.
     */
    private void drawJoinedReverse(final double stepSize, final BorderSegment top, final BorderSegment bottom, final GraphicsOutput gg) {
        if (top != null && top.color != -1) {
            if (typesMatch(top.type, this.type) && top.width == this.width) {
                this.flags += 16;
            }
            else {
                // Example: a top of size 30 moves the start down 30 so the side begins below the
                // top band, and offset becomes 30 for the dash phase.
                this.start.y += (this.offset = top.getSize());
            }
        }
        if (bottom != null && top != null) {
            // Colour and style are tested together here, so a bottom that does not match leaves
            // the end at the cell's lower edge instead of extending it.
            if (bottom.color != -1 && typesMatch(bottom.type, this.type) && bottom.width == this.width) {
                this.flags += 32;
                this.end.y += bottom.getSize();
            }
            this.start.x += stepSize;
            this.end.x += stepSize;
            this.drawBorder(top, bottom, gg);
        }
    }
    
    /**
     * Tallies into count[0]; drawCell calls it once for each extra top or bottom line it receives,
     * and those lines are counted but never drawn.
     */
    private static void incrementCounter() {
        ++BorderSegment.count[0];
    }
    
    /**
     * Draws two parallel strokes inside a band of thickness getSize(): a first stroke of width
     * size at one edge and a second of width getSize()-size-separation at the other, with
     * separation between them. Example for type 11 with width 2: unit 5, band 35, size and
     * separation 15. The first stroke sits 10 off centre (spanning 2.5 to 17.5); the second sits
     * 25 back at -15 with width 5 (spanning -17.5 to -12.5), which leaves a gap of 15.
     */
    private void drawStyledLeft(final double size, final double separation, final BorderSegment a, final BorderSegment b, final GraphicsOutput out) {
        out.setNoDash();
        out.setLineWidth(size);
        // Centre distance between the strokes is size/2 + separation +
        // (getSize()-size-separation)/2, which reduces to this expression.
        this.stepSize = (this.getSize() + separation) / 2.0;
        // The low nibble picks the side. a and b are read only when their join bit is set, which
        // the join methods do only for a non-null neighbour. At joined ends each stroke is
        // shortened, by an amount that depends on whether the neighbour has exactly this type or
        // its paired mirror code (such as 12 beside 11).
        switch (this.flags & 0xF) {
            case 0: {
                // Top side: the first stroke goes toward +y with its trims; the trims are then
                // reversed so the second stroke runs the full joined length.
                this.start.y += (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x += this.getSize() - size;
                    }
                    else {
                        this.start.x += size + separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x -= size + separation;
                    }
                    else {
                        this.end.x -= this.getSize() - size;
                    }
                }
                out.drawLine(this.start, this.end);
                this.start.y -= this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x -= this.getSize() - size;
                    }
                    else {
                        this.start.x -= size + separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x += size + separation;
                    }
                    else {
                        this.end.x += this.getSize() - size;
                    }
                }
                // For type 11 with width 2 this width is 35-15-15 = 5.
                out.setLineWidth(this.getSize() - size - separation);
                out.drawLine(this.start, this.end);
                break;
            }
            // Bottom side: the first stroke is drawn at full length and only the second is
            // trimmed, the opposite of the top case.
            case 1: {
                this.start.y += (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                out.drawLine(this.start, this.end);
                this.start.y -= this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x += this.getSize() - size;
                    }
                    else {
                        this.start.x += size + separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x -= size + separation;
                    }
                    else {
                        this.end.x -= this.getSize() - size;
                    }
                }
                out.setLineWidth(this.getSize() - size - separation);
                out.drawLine(this.start, this.end);
                break;
            }
            // Left side: a joined end first shortens the first stroke by the whole band thickness.
            // The second stroke, stepSize toward -x, then has part of that shortening given back.
            case 2: {
                this.start.x += (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += this.getSize();
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= this.getSize();
                }
                out.drawLine(this.start, this.end);
                this.start.x -= this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y -= size + separation;
                    }
                    else {
                        this.start.y -= this.getSize() - size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y += this.getSize() - size;
                    }
                    else {
                        this.end.y += size + separation;
                    }
                }
                out.setLineWidth(this.getSize() - size - separation);
                out.drawLine(this.start, this.end);
                break;
            }
            // Right side: both strokes are trimmed, and the second stroke's trims add to the
            // first's rather than replacing them.
            case 3: {
                this.start.x += (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y += this.getSize() - size - separation;
                    }
                    else {
                        this.start.y += size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y -= size;
                    }
                    else {
                        this.end.y -= this.getSize() - size - separation;
                    }
                }
                out.drawLine(this.start, this.end);
                this.start.x -= this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y += size + separation;
                    }
                    else {
                        this.start.y += this.getSize() - size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y -= this.getSize() - size;
                    }
                    else {
                        this.end.y -= size + separation;
                    }
                }
                out.setLineWidth(this.getSize() - size - separation);
                out.drawLine(this.start, this.end);
                break;
            }
        }
    }
    
    /**
     * Mirror of drawStyledLeft, with the same stroke widths and the same stepSize of
     * (getSize()+separation)/2. The first stroke sits at the opposite edge of the band, and the
     * two trim amounts are swapped for each neighbour.
     */
    private void drawStyledRight(final double size, final double separation, final BorderSegment a, final BorderSegment b, final GraphicsOutput gg) {
        gg.setNoDash();
        gg.setLineWidth(size);
        this.stepSize = (this.getSize() + separation) / 2.0;
        // Each side here uses the trimming pattern drawStyledLeft uses for the opposite side. Top
        // trims only the second stroke, and bottom trims and then restores. Left trims both
        // cumulatively, and right first removes the full thickness and then gives part back.
        switch (this.flags & 0xF) {
            case 0: {
                this.start.y -= (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                gg.drawLine(this.start, this.end);
                this.start.y += this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x += size + separation;
                    }
                    else {
                        this.start.x += this.getSize() - size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x -= this.getSize() - size;
                    }
                    else {
                        this.end.x -= size + separation;
                    }
                }
                gg.setLineWidth(this.getSize() - size - separation);
                gg.drawLine(this.start, this.end);
                break;
            }
            case 1: {
                this.start.y -= (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x += size + separation;
                    }
                    else {
                        this.start.x += this.getSize() - size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x -= this.getSize() - size;
                    }
                    else {
                        this.end.x -= size + separation;
                    }
                }
                gg.drawLine(this.start, this.end);
                this.start.y += this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.x -= size + separation;
                    }
                    else {
                        this.start.x -= this.getSize() - size;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.x += this.getSize() - size;
                    }
                    else {
                        this.end.x += size + separation;
                    }
                }
                gg.setLineWidth(this.getSize() - size - separation);
                gg.drawLine(this.start, this.end);
                break;
            }
            case 2: {
                this.start.x -= (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y += size;
                    }
                    else {
                        this.start.y += this.getSize() - size - separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y -= this.getSize() - size - separation;
                    }
                    else {
                        this.end.y -= size;
                    }
                }
                gg.drawLine(this.start, this.end);
                this.start.x += this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y += this.getSize() - size;
                    }
                    else {
                        this.start.y += size + separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y -= size + separation;
                    }
                    else {
                        this.end.y -= this.getSize() - size;
                    }
                }
                gg.setLineWidth(this.getSize() - size - separation);
                gg.drawLine(this.start, this.end);
                break;
            }
            case 3: {
                this.start.x -= (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += this.getSize();
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= this.getSize();
                }
                gg.drawLine(this.start, this.end);
                this.start.x += this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    if (this.type == a.type) {
                        this.start.y -= this.getSize() - size;
                    }
                    else {
                        this.start.y -= size + separation;
                    }
                }
                if ((this.flags & 0x20) > 0) {
                    if (this.type == b.type) {
                        this.end.y += size + separation;
                    }
                    else {
                        this.end.y += this.getSize() - size;
                    }
                }
                gg.setLineWidth(this.getSize() - size - separation);
                gg.drawLine(this.start, this.end);
                break;
            }
        }
    }
    
    /**
     * Draws three parallel strokes: two outer ones of width size and a middle one of width
     * getSize()-2*size-2*space, separated by space. Example for type 13 with width 2: unit 5, band
     * 65, size and space 15, stepSize 25. The strokes sit at -25, 0 and +25 from the centre with
     * widths 15, 5 and 15, leaving gaps of 15.
     */
    private void drawDoubleLine(final double size, final double space, final GraphicsOutput go) {
        go.setNoDash();
        go.setLineWidth(size);
        // Distance from the middle stroke's centre to each outer stroke's centre: half the band
        // minus half an outer stroke.
        this.stepSize = (this.getSize() - size) / 2.0;
        // Later strokes inherit earlier trims, so at a joined end the cumulative shortening is 0,
        // size+space and getSize()-size for horizontal sides, and size, getSize()-size-space and
        // getSize() for vertical ones.
        switch (this.flags & 0xF) {
            case 0: {
                this.start.y -= (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                go.drawLine(this.start, this.end);
                this.start.y += this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    this.start.x += size + space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.x -= size + space;
                }
                go.setLineWidth(this.getSize() - 2.0 * size - 2.0 * space);
                go.drawLine(this.start, this.end);
                this.start.y += this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    this.start.x += this.getSize() - 2.0 * size - space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.x -= this.getSize() - 2.0 * size - space;
                }
                go.setLineWidth(size);
                go.drawLine(this.start, this.end);
                break;
            }
            case 1: {
                this.start.y += (this.getSize() - size) / 2.0;
                this.end.y = this.start.y;
                go.drawLine(this.start, this.end);
                this.start.y -= this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    this.start.x += size + space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.x -= size + space;
                }
                go.setLineWidth(this.getSize() - 2.0 * size - 2.0 * space);
                go.drawLine(this.start, this.end);
                this.start.y -= this.stepSize;
                this.end.y = this.start.y;
                if ((this.flags & 0x10) > 0) {
                    this.start.x += this.getSize() - 2.0 * size - space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.x -= this.getSize() - 2.0 * size - space;
                }
                go.setLineWidth(size);
                go.drawLine(this.start, this.end);
                break;
            }
            case 2: {
                this.start.x -= (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += size;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= size;
                }
                go.drawLine(this.start, this.end);
                this.start.x += this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += this.getSize() - 2.0 * size - space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= this.getSize() - 2.0 * size - space;
                }
                go.setLineWidth(this.getSize() - 2.0 * size - 2.0 * space);
                go.drawLine(this.start, this.end);
                this.start.x += this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += size + space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= size + space;
                }
                go.setLineWidth(size);
                go.drawLine(this.start, this.end);
                break;
            }
            case 3: {
                this.start.x += (this.getSize() - size) / 2.0;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += size;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= size;
                }
                go.drawLine(this.start, this.end);
                this.start.x -= this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += this.getSize() - 2.0 * size - space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= this.getSize() - 2.0 * size - space;
                }
                go.setLineWidth(this.getSize() - 2.0 * size - 2.0 * space);
                go.drawLine(this.start, this.end);
                this.start.x -= this.stepSize;
                this.end.x = this.start.x;
                if ((this.flags & 0x10) > 0) {
                    this.start.y += size + space;
                }
                if ((this.flags & 0x20) > 0) {
                    this.end.y -= size + space;
                }
                go.setLineWidth(size);
                go.drawLine(this.start, this.end);
                break;
            }
        }
    }
    
    /**
     * Draws this segment between start and end, choosing stroke count, width and dash pattern from
     * type. Several styles read flags, offset and the current points, so these must have been set
     * through drawCell and the join methods before this runs.
     */
    private void drawBorder(final BorderSegment left, final BorderSegment right, final GraphicsOutput go) {
        go.setRGBColor(this.color);
        // The shadow is only counted, not drawn.
        if (this.shadowed) {
            ++BorderSegment.count[1];
        }
        switch (this.type) {
            case 0: {
                break;
            }
            // Type 3: two strokes of width unit, 2*unit apart centre to centre, in a band of
            // 3*unit. With width 4 (unit 10, band 30) the strokes sit at -10 and +10 from the band
            // centre, and at a joined end the second one drawn is shortened by 20.
            case 3: {
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                this.stepSize = 2.0 * this.getUnit();
                switch (this.flags & 0xF) {
                    case 0: {
                        this.start.y -= (this.getSize() - this.getUnit()) / 2.0;
                        this.end.y = this.start.y;
                        go.drawLine(this.start, this.end);
                        this.start.y += this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 1: {
                        this.start.y -= (this.getSize() - this.getUnit()) / 2.0;
                        // The bottom side draws the +unit stroke first and trims the -unit one.
                        // Given where drawJoined puts each band, the trimmed stroke is in both
                        // cases the one nearer the cell's middle.
                        this.start.y += this.stepSize;
                        this.end.y = this.start.y;
                        go.drawLine(this.start, this.end);
                        this.start.y -= this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 2: {
                        // Vertical sides are not centred by drawJoinedReverse, so the strokes go
                        // to x-unit and x+unit directly. The left side trims the +unit stroke and
                        // the right side trims the -unit one.
                        this.start.x -= this.stepSize / 2.0;
                        this.end.x = this.start.x;
                        go.drawLine(this.start, this.end);
                        this.start.x += this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 3: {
                        this.start.x += this.stepSize / 2.0;
                        this.end.x = this.start.x;
                        go.drawLine(this.start, this.end);
                        this.start.x -= this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                }
                break;
            }
            // Type 5: one stroke of line width 0, matching its fixed size of 1 in getSize.
            case 5: {
                go.setNoDash();
                go.setLineWidth(0.0);
                go.drawLine(this.start, this.end);
                break;
            }
            case 6: {
                // Type 6: a one-entry dash array of round(19*unit/20); with unit 20 the entry is
                // 19. The phase comes from offset and is lifted by 2*entry until non-negative,
                // with no further reduction.
                final int[] dash = { MetricMath.roundHalfUp(19.0 * this.getUnit() / 20.0) };
                int phase = MetricMath.roundHalfUp(this.offset);
                int period;
                for (period = 2 * dash[0]; phase < 0; phase += period) {}
                go.setDash(dash, phase);
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 7: two equal entries of round(19*unit/5), and the phase is moved one entry on
            // from offset. With unit 10 the entries are 38 and the period is 76; an offset of -5
            // gives a phase of 33, which the modulo leaves unchanged.
            case 7: {
                final int[] dash = new int[2];
                dash[0] = (dash[1] = MetricMath.roundHalfUp(19.0 * this.getUnit() / 5.0));
                // The loop makes the phase non-negative before the %, because Java's % keeps the
                // sign of a negative dividend. The % then caps the phase below 2*d.
                int phase = MetricMath.roundHalfUp(this.offset + dash[0]);
                final int period = 2 * dash[0];
                while (phase < 0) {
                    phase += period;
                }
                phase %= period;
                go.setDash(dash, phase);
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 8: one entry of round(55*unit/8) followed by three of round(57*unit/20), and
            // the period is their sum. With unit 40 that is 275, then 114, 114, 114, with period
            // (int)(342+275) = 617; the phase starts one short entry on from offset.
            case 8: {
                final int[] dash = new int[4];
                dash[0] = MetricMath.roundHalfUp(55.0 * this.getUnit() / 8.0);
                final int dash2 = MetricMath.roundHalfUp(57.0 * this.getUnit() / 20.0);
                dash[3] = (dash[2] = (dash[1] = dash2));
                int phase = MetricMath.roundHalfUp(this.offset + dash[1]);
                final int period = (int)(3.0 * dash[1] + 55.0 * this.getUnit() / 8.0);
                while (phase < 0) {
                    phase += period;
                }
                phase %= period;
                go.setDash(dash, phase);
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 9: one entry of round(57*unit)/10 using integer division, then five of
            // round(19*unit/10). With unit 10 that is 570/10 = 57 and five 19s, with period
            // (int)(95+57) = 152; the phase starts 7*unit = 70 on from offset and is then brought
            // into 0..151.
            case 9: {
                final int[] dash = new int[6];
                dash[0] = MetricMath.roundHalfUp(57.0 * this.getUnit()) / 10;
                dash[1] = (dash[2] = (dash[3] = (dash[4] = (dash[5] = MetricMath.roundHalfUp(19.0 * this.getUnit() / 10.0)))));
                final int period = (int)(5.0 * dash[5] + 57.0 * this.getUnit() / 10.0);
                int phase = MetricMath.roundHalfUp(this.offset + 7.0 * this.getUnit());
                while (phase < 0) {
                    phase += period;
                }
                phase %= period;
                go.setDash(dash, phase);
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 20 is counted in count[2] and drawn in the fixed colour 10526880, replacing the
            // colour set at the top of this method.
            case 20: {
                ++BorderSegment.count[2];
                go.setRGBColor(10526880);
                // falls through to a plain line
            }
            // Types 1 and 2: one solid stroke of width unit along the line.
            case 1:
            case 2: {
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 10: three strokes of width unit, 2*unit apart, in a band of 5*unit. With width
            // 4 (unit 10) horizontal strokes sit at -20, 0 and +20 from the band centre, and at a
            // joined end they are shortened by 0, 20 and 40 in drawing order.
            case 10: {
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                this.stepSize = 2.0 * this.getUnit();
                switch (this.flags & 0xF) {
                    case 0: {
                        this.start.y -= (this.getSize() - this.getUnit()) / 2.0;
                        this.end.y = this.start.y;
                        go.drawLine(this.start, this.end);
                        this.start.y += this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        this.start.y += this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 1: {
                        this.start.y -= (this.getSize() - this.getUnit()) / 2.0;
                        // The bottom side starts from the +2*unit stroke and steps back, so the
                        // most-shortened stroke is the one nearest the cell's middle, as for the
                        // top.
                        this.start.y += 2.0 * this.stepSize;
                        this.end.y = this.start.y;
                        go.drawLine(this.start, this.end);
                        this.start.y -= this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        this.start.y -= this.stepSize;
                        this.end.y = this.start.y;
                        if ((this.flags & 0x10) > 0) {
                            this.start.x += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.x -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 2: {
                        // Vertical sides start at x-2*unit (left) or x+2*unit (right) and step
                        // toward the other edge, shortening each later stroke.
                        this.start.x -= this.stepSize;
                        this.end.x = this.start.x;
                        go.drawLine(this.start, this.end);
                        this.start.x += this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        this.start.x += this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                    case 3: {
                        this.start.x += this.stepSize;
                        this.end.x = this.start.x;
                        go.drawLine(this.start, this.end);
                        this.start.x -= this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        this.start.x -= this.stepSize;
                        this.end.x = this.start.x;
                        if ((this.flags & 0x10) > 0) {
                            this.start.y += this.stepSize;
                        }
                        if ((this.flags & 0x20) > 0) {
                            this.end.y -= this.stepSize;
                        }
                        go.drawLine(this.start, this.end);
                        break;
                    }
                }
                break;
            }
            // Types 11 and 12 are mirror images with a fixed 15-wide first stroke and a gap of 15,
            // placed on opposite edges of the band.
            case 11: {
                this.drawStyledLeft(15.0, 15.0, left, right, go);
                break;
            }
            case 12: {
                this.drawStyledRight(15.0, 15.0, left, right, go);
                break;
            }
            case 13: {
                // Type 13: three strokes with outer widths and gaps fixed at 15.
                this.drawDoubleLine(15.0, 15.0, go);
                break;
            }
            case 14: {
                // Types 14 and 15 scale with the band: size and gap are each a quarter of
                // getSize() (2*unit), which leaves unit for the second stroke. With unit 10 that
                // gives strokes of 5 and 10 and a gap of 5.
                this.drawStyledLeft(this.getSize() / 4.0, this.getSize() / 4.0, left, right, go);
                break;
            }
            case 15: {
                this.drawStyledRight(this.getSize() / 4.0, this.getSize() / 4.0, left, right, go);
                break;
            }
            case 16: {
                // Type 16: outer strokes and gaps are each a sixth of the 3*unit band, so each is
                // unit/2 and the middle stroke is 3*unit-2*unit = unit.
                this.drawDoubleLine(this.getSize() / 6.0, this.getSize() / 6.0, go);
                break;
            }
            case 17: {
                // Types 17 and 18: a fixed 15 first stroke and a gap of unit in a band of unit+45,
                // so the second stroke is always 30 wide.
                this.drawStyledLeft(15.0, this.getUnit(), left, right, go);
                break;
            }
            case 18: {
                this.drawStyledRight(15.0, this.getUnit(), left, right, go);
                break;
            }
            case 19: {
                // Type 19: band 60+2*unit with outer strokes 15 and gaps of unit, so the middle
                // stroke is 60+2*unit-30-2*unit = 30.
                this.drawDoubleLine(15.0, this.getUnit(), go);
                break;
            }
            // Types 21 and 23 to 26 each add to their own count slot and draw one solid unit-wide
            // stroke in the fixed colour 10526880.
            case 21: {
                ++BorderSegment.count[3];
                go.setRGBColor(10526880);
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            // Type 22: entries of 4 parts and 1 part, where a part is round(19*unit/20); with unit
            // 20 that gives 76 and 19 and a period of 95. The phase is only lifted to
            // non-negative, not reduced modulo.
            case 22: {
                final int[] dash = new int[2];
                dash[1] = MetricMath.roundHalfUp(19.0 * this.getUnit() / 20.0);
                dash[0] = 4 * dash[1];
                final int period = 5 * dash[1];
                int phase = MetricMath.roundHalfUp(this.offset);
                while (phase < 0) {
                    phase += period;
                }
                go.setDash(dash, phase);
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            case 23: {
                ++BorderSegment.count[4];
                go.setRGBColor(10526880);
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            case 24: {
                ++BorderSegment.count[5];
                go.setRGBColor(10526880);
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            case 25: {
                ++BorderSegment.count[6];
                go.setRGBColor(10526880);
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            case 26: {
                ++BorderSegment.count[7];
                go.setRGBColor(10526880);
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
            case 27: {
                ++BorderSegment.count[8];
                go.setRGBColor(10526880);
                // falls through to a plain line
            }
            // Any other code, for example 4, draws one solid unit-wide stroke in the colour
            // currently set.
            default: {
                go.setNoDash();
                go.setLineWidth(this.getUnit());
                go.drawLine(this.start, this.end);
                break;
            }
        }
    }
    
    /**
     * A new segment is fully unset (color, type and width all -1), which isSet reports as false.
     * The first construction builds the static count array from typeName through
     * ArrayUtils.zerosLike; later ones keep the existing tallies.
     */
    public BorderSegment() {
        this.color = -1;
        this.width = -1.0;
        this.shadowed = false;
        this.type = -1;
        this.visible = false;
        if (BorderSegment.count == null) {
            BorderSegment.count = ArrayUtils.zerosLike(BorderSegment.typeName);
        }
    }
    
    /**
     * Backs copy(): takes over style and drawing state, and gets start and end through
     * PrecisePoint.copy instead of sharing the references, with null staying null.
     */
    private BorderSegment(final BorderSegment other) {
        this.color = -1;
        this.width = -1.0;
        this.shadowed = false;
        this.type = -1;
        this.visible = false;
        if (other != null) {
            this.color = other.color;
            this.width = other.width;
            if (other.start == null) {
                this.start = null;
            }
            else {
                this.start = other.start.copy();
            }
            if (other.end == null) {
                this.end = null;
            }
            else {
                this.end = other.end.copy();
            }
            this.shadowed = other.shadowed;
            this.type = other.type;
            this.flags = other.flags;
            this.offset = other.offset;
            this.stepSize = other.stepSize;
        }
    }
    
    /**
     * Returns a new segment made by the copy constructor.
     */
    final BorderSegment copy() {
        return new BorderSegment(this);
    }
    
    /**
     * Draws one cell at (x, y): first the background through FillRenderer.fill, then, between
     * gsave and grestore, the top, left, bottom and right sides in that order. A side is drawn
     * only when it is non-null, its type is above 0 and its colour is not -1. Neighbouring sides
     * are passed along so ends can join, and fonA serves as the x shift for top, left and right
     * and as the fill's last argument.
     */
    static void drawCell(final double x, final double y, final double width, final double height, final BorderSegment top, final BorderSegment left, final BorderSegment bottom, final BorderSegment right, final BorderSegment topLine, final BorderSegment bottomLine, int color, int bgColor, final int cellShadeHint, final GraphicsOutput go, final double fonA) {
        final PrecisePoint top_left = new PrecisePoint(x, y);
        new FillRenderer();
        if (color != -1) {
            // Colours are cut to their low 24 bits while -1 stays the no-colour marker; the fill
            // runs when either colour is present.
            color &= 0xFFFFFF;
        }
        if (bgColor != -1) {
            bgColor &= 0xFFFFFF;
        }
        if (color != -1 || bgColor != -1) {
            double rectx = top_left.x;
            double recty = top_left.y;
            double rectWidth = width;
            double rectHeight = height;
            // The fill rectangle shrinks by half the left and right thickness and by the whole top
            // thickness, but not at the bottom. Example: x 0, width 1000, left size 10 and right
            // size 20 give rectx 5 and rectWidth 985.
            if (left != null && left.type > 0 && left.color != -1) {
                rectx += left.getSize() / 2.0;
                rectWidth -= left.getSize() / 2.0;
            }
            if (right != null && right.type > 0 && right.color != -1) {
                rectWidth -= right.getSize() / 2.0;
            }
            if (top != null && top.type > 0 && top.color != -1) {
                recty += top.getSize();
                rectHeight -= top.getSize();
            }
            FillRenderer.fill(go, rectx, recty, rectWidth, rectHeight, bgColor, color, cellShadeHint, fonA);
        }
        // Border drawing changes colour, line width and dash, and it is bracketed by gsave and
        // grestore.
        go.gsave();
        if (top != null && top.type > 0 && top.color != -1) {
            // A side's flags, offset and points are overwritten before each draw because the
            // drawing methods move them in place; flags gets the bare side code with both join
            // bits cleared.
            top.flags = 0;
            top.offset = 0.0;
            top.start = new PrecisePoint(x, y);
            top.end = new PrecisePoint(x + width, y);
            top.drawJoined(fonA, left, right, go);
        }
        if (left != null && left.type > 0 && left.color != -1) {
            left.flags = 2;
            left.offset = 0.0;
            left.start = new PrecisePoint(x, y);
            left.end = new PrecisePoint(x, y + height);
            left.drawJoinedReverse(fonA, top, bottom, go);
        }
        if (bottom != null && bottom.type > 0 && bottom.color != -1) {
            bottom.flags = 1;
            bottom.offset = 0.0;
            bottom.start = new PrecisePoint(x, y + height);
            bottom.end = new PrecisePoint(x + width, y + height);
            // The bottom passes 0 instead of fonA, so it is the only side not shifted along x.
            bottom.drawJoined(0.0, left, right, go);
        }
        if (right != null && right.type > 0 && right.color != -1) {
            right.flags = 3;
            right.offset = 0.0;
            right.start = new PrecisePoint(x + width, y);
            right.end = new PrecisePoint(x + width, y + height);
            right.drawJoinedReverse(fonA, top, bottom, go);
        }
        // Extra top and bottom lines are never drawn; each visible one only adds to count[0]
        // through incrementCounter.
        if (topLine != null && topLine.type > 0 && topLine.color != -1) {
            incrementCounter();
        }
        if (bottomLine != null && bottomLine.type > 0 && bottomLine.color != -1) {
            incrementCounter();
        }
        go.grestore();
    }
    
    /**
     * Exact comparison of colour, type and width, so unlike typesMatch, paired codes such as 11
     * and 12 count as different; both arguments must be non-null.
     */
    static boolean sameStyle(final BorderSegment a, final BorderSegment b) {
        return a.color == b.color && a.type == b.type && a.width == b.width;
    }
    
    /**
     * True when any of colour, type or width differs from the -1 unset marker set by the public
     * constructor.
     */
    static boolean isSet(final BorderSegment border) {
        return border.color != -1 || border.type != -1 || border.width != -1.0;
    }
    
    /**
     * Total thickness of the band a style occupies, which drawCell, the join methods and every
     * multi-stroke layout take their offsets from. Examples with width 2 (unit 5): type 3 gives
     * 15, type 11 gives 35, type 13 gives 65 and type 19 gives 70, while type 0 gives 0 and type 5
     * always gives 1.
     */
    final double getSize() {
        double size = 0.0;
        switch (this.type) {
            case 0: {
                size = 0.0;
                break;
            }
            case 3: {
                size = 3.0 * this.getUnit();
                break;
            }
            case 5: {
                size = 1.0;
                break;
            }
            case 10: {
                size = 5.0 * this.getUnit();
                break;
            }
            case 11:
            case 12: {
                size = this.getUnit() + 30.0;
                break;
            }
            case 13: {
                size = this.getUnit() + 60.0;
                break;
            }
            case 14:
            case 15: {
                size = 2.0 * this.getUnit();
                break;
            }
            case 16: {
                size = 3.0 * this.getUnit();
                break;
            }
            case 17:
            case 18: {
                size = this.getUnit() + 45.0;
                break;
            }
            case 19: {
                size = 60.0 + 2.0 * this.getUnit();
                break;
            }
            default: {
                size = this.getUnit();
                break;
            }
        }
        return size;
    }
}
