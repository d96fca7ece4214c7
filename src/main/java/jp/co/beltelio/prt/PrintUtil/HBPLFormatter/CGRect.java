/*
 * Float rectangle made of a CGPoint origin and a CGSize size. Right and bottom are derived as
 * origin plus size. Make2 and the copy constructor copy the given point and size, so the caller's
 * objects are not shared. The public fields can still be reassigned or mutated directly.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

import android.graphics.Rect;
import android.graphics.RectF;

public class CGRect {

    public static CGRect Make(float x, float y, float width,float height) {
        return new CGRect(x,y, width,height);
    }
    public static CGRect Make2(CGPoint origin, CGSize size) {
        return new CGRect(origin,size);
    }
    private CGRect(float x, float y, float width,float height) {
        origin = CGPoint.Make(x,y);
        size = CGSize.Make(width,height);
    }
    private CGRect(CGPoint origin, CGSize size) {
        this.origin = new CGPoint(origin);
        this.size   = new CGSize(size);
    }
    public CGRect(CGRect rect) {
        this.origin = new CGPoint(rect.origin);
        this.size   = new CGSize(rect.size);
    }

    public CGPoint origin;
    public CGSize  size;

    public Rect getRect() {
        // Each edge is rounded separately, so the Rect width can differ from the rounded width; x
        // 0.4 with width 1.2 gives left 0 and right 2.
        return new Rect(Math.round(origin.x), Math.round(origin.y),
                        Math.round(origin.x+size.width), Math.round(origin.y+size.height));
    }
    public RectF getRectF() {
        return new RectF(origin.x, origin.y,
                         origin.x+size.width, origin.y+size.height);
    }

    public float getLeft() {
        return origin.x;
    }
    public float getTop() {
        return origin.y;
    }
    public float getRight() {
        return origin.x+size.width;
    }
    public float getBottom() {
        return origin.y+size.height;
    }
    public float width() {
        return size.width;
    }
    public float height() {
        return size.height;
    }

    public static CGRect Offset(CGRect rect,float dx,float dy) {
        return Make(rect.origin.x+dx, rect.origin.y+dy,
                    rect.size.width,rect.size.height);
    }
    /**
     * Centers size inside rect; rect (0,0)-[100,50] with size 60x20 gives origin (20,15), and a
     * larger size gets negative offsets so it overhangs equally.
     */
    public static CGRect MakeCenter(CGRect rect,CGSize size) {
        return Make(rect.origin.x+(rect.size.width-size.width)/2,
                    rect.origin.y+(rect.size.height-size.height)/2,
                    size.width, size.height);
    }

    @Override
    public String toString() {
        return String.format("(%f,%f)-[%f,%f])",
                origin.x,origin.y, size.width,size.height);
    }
}
