/*
 * Holds mutable shader settings in public fields; shaderType starts at -1, alpha at 1 and tileMode
 * at 1, and the setters only assign fields.
 */
package unnamed;

public final class ShaderState {

    public float alpha = 1.0F;
    public int extra;
    public int flags = 0;
    public int colorOp = 0;
    public float scale;
    public int shaderX;
    public int shaderType = -1;
    public int shaderY;
    public int tileMode = 1;

    public final void setBitmapShader(int shaderType, int shaderX, int shaderY) {
        this.shaderType = shaderType;
        this.shaderX = shaderX;
        this.shaderY = shaderY;
    }

    public final void setExtra(int extra) {
        this.extra = extra;
    }
}
