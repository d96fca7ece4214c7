package unnamed;

import android.graphics.Canvas;

public final class SaveOp extends PictureOp
{
	@Override
	public final void replay(final Canvas canvas)
	{
		// Pairs with a later RestoreOp, as RecordingCanvas.save recorded it.
		canvas.save();
	}
	/* ctor/dtor */
	private SaveOp()
	{
		super((byte)0);
	}
	/* package private */ SaveOp(final byte packageOnly)
	{
		this();
	}
}
