/*
 * Writes PostScript font selection for a subclass-named font. writeValue builds a size-scaled font
 * matrix, shears it when the current transform has a nonzero skew, and emits a
 * findfont/makefont/setfont line. The size it records in fontSize, or one set through setFontSize,
 * is later combined with the transform's scale by showCommand to pick the show operator for a text
 * run. setTransform swaps the transform only when it differs, so callers learn whether the font
 * state changed.
 */
package unnamed;

import java.io.OutputStream;

public abstract class AbstractPsFont implements PsFont {
    protected float fontSize;
    protected Transform transform = new Transform();
    protected final int fontIndex;
    protected abstract String encodingName(byte code);

    AbstractPsFont(int fontIndex) {
        this.fontIndex = fontIndex;
    }
    @Override
    public final int getLength() {
        // Returns the font index passed to the constructor.
        return fontIndex;
    }
    @Override
    public final void writeValue(OutputStream stream, byte code, float size) {
        String name = encodingName(code);
        // With no skew, size 10 gives (10,0,0,10,0,0), which is written as "[ 10.0 0.0 0.0 -10.0 0
        // 0 ]". A nonzero skew multiplies in the shear matrix (1,0,skew,1).
        AffineMatrix matrix = new AffineMatrix(size, 0.0, 0.0, size, 0.0, 0.0);
        double skew = transform.getSkew();
        if (skew != 0.0)
            matrix.multiply(new AffineMatrix(1.0, 0.0, skew, 1.0, 0.0, 0.0));
        try {
            // Only a, b, c and d come from the matrix, and the translation is always written as "0
            // 0". d is written negated, which flips the font's vertical axis.
            stream.write(
                (new StringBuffer())
                 .append("/").append(name)
                 .append(" findfont [ ")
                 .append((float)matrix.a).append(" ")
                 .append((float)matrix.b).append(" ")
                 .append((float)matrix.c).append(" ")
                 .append((float)-matrix.d)
                 .append(" 0 0 ] makefont setfont\r\n")
                 .toString().getBytes());
            // fontSize is updated only after the bytes were written, so a failed write keeps the
            // previous size.
            fontSize = size;
        } catch (Throwable e) {
            // Lets the IOException from the stream escape unchecked, because writeValue declares
            // none.
            throw rethrow(e);
        }
    }
    /**
     * Picks the show operator from the run's position. first and last gives sfshow, first alone
     * gives sshow, and neither turns the glyphs into a clip path. last alone gives bshow with
     * scale times fontSize, for example scale 0.5 and size 12 give " 6.0 bshow", or plain show
     * when the scale is 0.
     */
    protected final String showCommand(boolean first, boolean last) {
        String s;
        if (first && last) {
            s = " sfshow\n";
        } else if (first) {
            s = " sshow\n";
        } else if (!first && !last) {
            s = " false charpath\nclip newpath\n";
        } else {
            float scale = transform.getScale();
            if (scale != 0.0F) {
                s = " " + Float.toString(scale * fontSize) + " bshow\n";
            } else {
                s = " show\n";
            }
        }
        return s;
    }
    @Override
    public final void setFontSize(float size) {
        this.fontSize = size;
    }
    @Override
    public short[] getShorts() {
        return null;
    }
    @Override
    public final boolean setTransform(Transform transform) {
        boolean changed = false;
        // A null argument stands for a default Transform, so null counts as a change only when the
        // current transform differs from the default.
        if (transform == null)
            transform = new Transform();
        if (!transform.equals(this.transform)) {
            this.transform = transform;
            changed = true;
        }
        return changed;
    }
    @Override
    public boolean matchesName(int i, String name) {
        return false;
    }
    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
