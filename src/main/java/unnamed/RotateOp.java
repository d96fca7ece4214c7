package unnamed;

import android.graphics.Canvas;

/**
 * Stores a rotation angle in degrees and applies it to the canvas on replay.
 */
public final class RotateOp extends PictureOp
{
	/* members */
	private float degree;

	@Override
	public final void replay(final Canvas canvas)
	{
		canvas.rotate(degree);
	}
	/* ctor/dtor */
	public RotateOp(final float degrees)
	{
		super((byte)0);
		this.degree = degrees;
	}
}
