package unnamed;

import android.graphics.RectF;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImagePicture;

/**
 * Canvas that records every save, restore, clip and transform into the picture as it applies them.
 */
public final class RecordingCanvas extends android.graphics.Canvas
{
	final PrintImagePicture picture;
	private RecordingCanvas(final PrintImagePicture picture)
	{
		super();
		this.picture = picture;
	}
	/**
	 * The byte argument is ignored.
	 */
	public RecordingCanvas(final PrintImagePicture picture, final byte packageOnly)
	{
		this(picture);
	}
	/**
	 * Records a save operation and starts a new clip rectangle.
	 */
	@Override
	public final int save()
	{
		/* Save current values */
		picture._clipRectMStack.push(picture._clipRectM);

		// The previous clip, which may be null, is now on the stack. Null means no clip since this
		// save, so the next clipRect starts a fresh one.
		picture._clipRectM = null;
		picture.add(new SaveOp((byte)0));
		return super.save();
	}
	/**
	 * Records a restore operation and restores the clip rectangle.
	 */
	@Override
	public final void restore()
	{
		/* Restore */
		picture._clipRectM = (RectF)picture._clipRectMStack.pop();

		// Each restore must pair with an earlier save, so the stack has an entry to pop.
		picture.add(new RestoreOp((byte)0));
		super.restore();
	}
	/**
	 * Tracks the clip rectangle in device coordinates and records the clip.
	 */
	@Override
	public final boolean clipRect(final RectF rect)
	{
		/* _clipRectM */
		final RectF lr = new RectF();
		// Uses the matrix of picture._canvas, not this canvas, to get device coordinates.
		picture._canvas.getMatrix().mapRect(lr, rect);
		if(picture._clipRectM != null)
			picture._clipRectM.intersect(lr);
		else
			picture._clipRectM = lr;
		picture.add(new ClipRectOp(rect));
		return super.clipRect(rect);
	}

	@Override
	public final void translate(float dx, float dy)
	{
		picture.add(new TranslateOp(dx, dy));
		super.translate(dx, dy);
	}

	@Override
	public final void rotate(float degrees)
	{
		picture.add(new RotateOp(degrees));
		super.rotate(degrees);
	}

	@Override
	public final void scale(float sx, float sy)
	{
		picture.add(new ScaleOp(sx, sy));
		super.scale(sx, sy);
	}
}
