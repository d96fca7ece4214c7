/*
 * Keeps one process-wide PathRasterizer in a static field, which reads null until setColorSpace is
 * called.
 */
package unnamed;

public final class ColorProfileHolder {
	private static PathRasterizer colorSpace;
  
	public static final void setColorSpace(PathRasterizer cspace) {
		colorSpace = cspace;
	}

	public static final PathRasterizer getColorSpace() {
		return colorSpace;
	}
}
