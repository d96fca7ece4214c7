package unnamed;

/**
 * Holds one process-wide value; getColorSpace returns null until setColorSpace runs.
 */
public final class ColorProfileHolder {
	private static RenderContext2 colorSpace;
  
	public static final void setColorSpace(RenderContext2 cspace) {
		colorSpace = cspace;
	}

	public static final RenderContext2 getColorSpace() {
		return colorSpace;
	}
}
