package unnamed;

import android.graphics.Canvas;

/**
 * Replays a canvas restore; it can only be created through the package-private byte constructor.
 */
public final class RestoreOp extends PictureOp
{
	@Override
	public final void replay(final Canvas canvas)
	{
		canvas.restore();
	}
	/* ctor/dtor */
	private RestoreOp()
	{
		super((byte)0);
	}
	/* package private */ RestoreOp(final byte packageOnly)
	{
		this();
	}
}
