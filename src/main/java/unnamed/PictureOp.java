package unnamed;

import android.graphics.Canvas;

/**
 * A recorded drawing operation that can be replayed on a canvas.
 */
public abstract class PictureOp
{
	public abstract void replay(final Canvas canvas);
	/**
	 * Does nothing by default. Ops that own resources override it to free them.
	 */
	public void destroy(){ }
	/* ctor/dtor */
	private PictureOp(){ }
	/* package private */ PictureOp(final byte packageOnly) { this(); }
}
