package unnamed;

/**
 * Affine transform in double precision. A point (x, y) maps to
 * (a * x + c * y + tx, b * x + d * y + ty). Combining methods with an append flag apply the new
 * step after this transform (in the target space) when it is true, and before it (in the source
 * space) when it is false; multiply, concat and concatenate apply the other matrix after this one.
 */
public class AffineMatrix {
    public double a;
    public double b;
    public double c;
    public double d;
    public double tx;
    public double ty;

    public AffineMatrix() {
        reset();
    }

    public AffineMatrix(AffineMatrix m) {
        set(m);
    }

    public AffineMatrix(double a, double b, double c, double d, double tx, double ty) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.tx = tx;
        this.ty = ty;
    }

    /** A null matrix stands for the identity, as the callers' transforms do. */
    public final void set(AffineMatrix m) {
        if (m == null) {
            reset();
            return;
        }
        a = m.a;
        b = m.b;
        c = m.c;
        d = m.d;
        tx = m.tx;
        ty = m.ty;
    }

    public final void reset() {
        a = 1.0;
        b = 0.0;
        c = 0.0;
        d = 1.0;
        tx = 0.0;
        ty = 0.0;
    }

    public final boolean isIdentity() {
        return a == 1.0 && b == 0.0 && c == 0.0 && d == 1.0 && tx == 0.0 && ty == 0.0;
    }

    public final double getDeterminant() {
        return a * d - b * c;
    }

    /** The rotation in degrees of the x axis under this transform. */
    public final float getRotation() {
        return (float) Math.toDegrees(Math.atan2(b, a));
    }

    /** This transform, then m. */
    public final void multiply(AffineMatrix m) {
        concat(this, m);
    }

    public final void concatenate(AffineMatrix m) {
        concat(this, m);
    }

    public final void concat(AffineMatrix m) {
        concat(this, m);
    }

    /** Sets this to first, then second; a null second is the identity. */
    private void concat(AffineMatrix first, AffineMatrix second) {
        if (second == null) {
            return;
        }
        double na = first.a * second.a + first.b * second.c;
        double nb = first.a * second.b + first.b * second.d;
        double nc = first.c * second.a + first.d * second.c;
        double nd = first.c * second.b + first.d * second.d;
        double ntx = first.tx * second.a + first.ty * second.c + second.tx;
        double nty = first.tx * second.b + first.ty * second.d + second.ty;
        a = na;
        b = nb;
        c = nc;
        d = nd;
        tx = ntx;
        ty = nty;
    }

    private void combine(AffineMatrix m, boolean append) {
        if (append) {
            concat(this, m);
        } else {
            concat(m, this);
        }
    }

    public final void translate(double x, double y, boolean append) {
        combine(new AffineMatrix(1.0, 0.0, 0.0, 1.0, x, y), append);
    }

    public final void scale(double sx, double sy, boolean append) {
        combine(new AffineMatrix(sx, 0.0, 0.0, sy, 0.0, 0.0), append);
    }

    /** Rotates by degrees, counterclockwise when y points up. */
    public final void rotate(double degrees, boolean append) {
        double r = Math.toRadians(degrees);
        double cos = Math.cos(r);
        double sin = Math.sin(r);
        combine(new AffineMatrix(cos, sin, -sin, cos, 0.0, 0.0), append);
    }

    /** Inverts in place; a singular transform is left as it is. */
    public final void invert() {
        double det = getDeterminant();
        if (det == 0.0) {
            return;
        }
        double na = d / det;
        double nb = -b / det;
        double nc = -c / det;
        double nd = a / det;
        double ntx = (c * ty - d * tx) / det;
        double nty = (b * tx - a * ty) / det;
        a = na;
        b = nb;
        c = nc;
        d = nd;
        tx = ntx;
        ty = nty;
    }

    /** Maps the (x, y) pairs of pts in place. */
    public final void transform(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            double x = pts[i];
            double y = pts[i + 1];
            pts[i] = (float) (a * x + c * y + tx);
            pts[i + 1] = (float) (b * x + d * y + ty);
        }
    }

    public final void transformPoints(float[] pts) {
        transform(pts);
    }

    public final void transformPoint(float[] pt) {
        transform(pt);
    }

    /** The n coordinates of pts from off on, as (x, y) pairs, mapped into a new array. */
    public final float[] transformCoords(float[] pts, int off, int n) {
        float[] r = new float[n];
        System.arraycopy(pts, off, r, 0, n);
        transform(r);
        return r;
    }

    public final float[] transformPoints(float[] pts, int off, int n) {
        return transformCoords(pts, off, n);
    }

    public final void translateBy(float[] pt) {
        transform(pt);
    }

    /** Sets dst to the bounding box of src mapped by this transform. */
    public final void transform(BoxF dst, BoxF src) {
        float[] p = {src.getLeft(), src.getTop(), src.getRight(), src.getTop(),
                src.getRight(), src.getBottom(), src.getLeft(), src.getBottom()};
        transform(p);
        float l = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6]));
        float t = Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7]));
        float r = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
        float bt = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
        dst.x = l;
        dst.y = t;
        dst.width = r - l;
        dst.height = bt - t;
    }

    public final void transformBox(BoxF dst, BoxF src) {
        transform(dst, src);
    }

    /** The scale of each axis: the lengths of the mapped unit vectors. */
    public final float[] toArray() {
        return new float[] {(float) Math.hypot(a, b), (float) Math.hypot(c, d)};
    }

    /** Splits into the scale of each axis, the translation and the rotation in degrees. */
    public final void decompose(float[] scale, float[] translation, float[] rotation) {
        float[] s = toArray();
        scale[0] = s[0];
        scale[1] = s[1];
        translation[0] = (float) tx;
        translation[1] = (float) ty;
        rotation[0] = getRotation();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AffineMatrix)) {
            return false;
        }
        AffineMatrix m = (AffineMatrix) o;
        return a == m.a && b == m.b && c == m.c && d == m.d && tx == m.tx && ty == m.ty;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(a) ^ Double.hashCode(b) * 3 ^ Double.hashCode(c) * 7
                ^ Double.hashCode(d) * 11 ^ Double.hashCode(tx) * 13 ^ Double.hashCode(ty) * 17;
    }
}
