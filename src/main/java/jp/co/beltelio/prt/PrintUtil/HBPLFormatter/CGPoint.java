/*
 * Mutable float x,y pair with a factory, a copy constructor and a shared Zero instance whose
 * public fields any caller can change.
 */
package jp.co.beltelio.prt.PrintUtil.HBPLFormatter;

public class CGPoint {

    public static CGPoint Make(float x, float y) {
        return new CGPoint(x,y);
    }
    private CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
    public CGPoint(CGPoint p) {
        this.x = p.x;
        this.y = p.y;
    }

    public static final CGPoint Zero = new CGPoint(0,0);

    public float x;
    public float y;

    @Override
    public String toString() {
        return String.format("(%f,%f)", x,y);
    }
}
