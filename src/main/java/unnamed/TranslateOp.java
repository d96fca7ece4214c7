/*
 * Records a translation by (dx, dy) and applies it when replayed, so later drawing on that Canvas
 * is shifted by that offset.
 */
package unnamed;

import android.graphics.Canvas;

public final class TranslateOp extends PictureOp
{
	/* members */
	private float dx;
	private float dy;

	@Override
	public final void replay(final Canvas canvas)
	{
		canvas.translate(dx, dy);
	}
	/* ctor/dtor */
	public TranslateOp(final float dx, final float dy)
	{
		super((byte)0);
		this.dx = dx;
		this.dy = dy;
	}
}
