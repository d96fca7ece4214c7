package unnamed;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_Formatter;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress;

/**
 * Reads formatter.progress on every call, so the target can change or be null. Null means not
 * cancelled, and progress updates are dropped.
 */
public final class ProgressAdapter implements Progress
{
	/* members */
	final HBPL_Formatter formatter;

	/* methods */
	public ProgressAdapter(final HBPL_Formatter formatter)
	{
		super();
		this.formatter = formatter;
	}
	/* implements-interface */
	@Override public final boolean isCancelled()
	{
		return formatter.progress == null ? false : formatter.progress.isCancelled();
	}
	@Override public final void setProgress(float progress)
	{
		if(formatter.progress != null)
			formatter.progress.setProgress(progress);
	}
}
