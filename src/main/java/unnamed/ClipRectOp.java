/*
 * Replays a recorded clip rectangle, using its own RectF copy made at construction.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class ClipRectOp extends PictureOp
{
	/* members */
	private RectF rect;

	@Override
	public final void replay(final Canvas canvas)
	{
		canvas.clipRect(rect);
	}
	/* ctor/dtor */
	public ClipRectOp(final RectF rect)
	{
		super((byte)0);
		/* copy ctor */
		this.rect = new RectF(rect);
	}
}
