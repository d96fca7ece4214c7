/*
 * Stores a pair of scale factors at construction and applies them to the canvas on each replay.
 */
package unnamed;

import android.graphics.Canvas;

public final class ScaleOp extends PictureOp
{
	/* members */
	private float sx;
	private float sy;

	@Override
	public final void replay(final Canvas canvas)
	{
		canvas.scale(sx, sy);
	}
	/* ctor/dtor */
	public ScaleOp(final float sx, final float sy)
	{
		super((byte)0);
		this.sx = sx;
		this.sy = sy;
	}
}
