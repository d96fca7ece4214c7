package unnamed;

import java.util.Stack;

public final class PrintRenderContext {
	/**
	 * Stack with saved graphics states
	 */
	private final Stack stateStack = new Stack();

	/**
	 * Scale ratio
	 */
	public int scaleNum;
	public int scaleDen;

	/**
	 * Offsets for x and y
	 */
	public int offsetX;
	public int offsetY;
	/**
	 * Current viewport, as given and converted to page units
	 */
	public Bounds clipBounds;
	public Bounds scaledClipBounds;
	/**
	 * Current matrix
	 */
	public AffineMatrix matrix;
	public GlyphPath clip;
	public RenderHints renderHints;

	public PrintDevice factory;
	public final ElementRecorder output;
	public final FontCollection options;

	public PrintRenderContext(PrintDevice context, PrintPage surface, FontCollection options) {
		this.factory = context;
		this.matrix = new AffineMatrix();
		this.clip = new GlyphPath();
		this.output = new ElementRecorder(context, surface);
		this.options = options;
	}

	/**
	 * Sets the scale, offsets, viewport and render hints. The viewport is also
	 * stored converted to page units.
	 */
	public final void setViewport(int scaleNum, int scaleDen, int offsetX, int offsetY, Bounds clipBounds,
			RenderHints hints) {
		this.scaleNum = scaleNum;
		this.scaleDen = scaleDen;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.clipBounds = new Bounds(clipBounds.x, clipBounds.y, clipBounds.width, clipBounds.height);
		// Maps the device-space viewport back to page units by undoing offset and scale with
		// integer division, e.g. x=100, offsetX=20, scale 2/1 gives 40. A zero scaleNum throws
		// ArithmeticException.
		this.scaledClipBounds = new Bounds((clipBounds.x - offsetX) * this.scaleDen / this.scaleNum,
				(clipBounds.y - offsetY) * this.scaleDen / this.scaleNum, clipBounds.width * this.scaleDen
						/ this.scaleNum, clipBounds.height * this.scaleDen / this.scaleNum);

		this.renderHints = hints;
	}

	public final void gsave() {
		// push the items on the stack
		stateStack.push(new ElementRecorder(output));
	}

	/**
	 * Copies the latest gsave snapshot back into the existing output, which is final. A call
	 * without a matching gsave throws EmptyStackException.
	 */
	public final void grestore() {
		// set all graphics state to whatever was saved earlier.
		output.copyFrom((ElementRecorder) stateStack.pop());
	}
}
