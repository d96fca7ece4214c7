/*
 * Page data spread over several files. Printing goes to the owning AIO context with those files
 * and the page range, and destroy asks the context to delete the files.
 */
package unnamed;

import android.util.Log;

import java.io.File;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_AIO_Context;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_Formatter;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintContext.PageData;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintJob;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress;

public final class PageDataWithFiles extends PageData
{
	/* members */
	final HBPL_AIO_Context owner;
	private File[] _dataFiles;
	private int _rangeStart;
	private int _rangeEnd;

	public PageDataWithFiles(final HBPL_AIO_Context owner, final File[] dataFiles, int rangeStart, int rangeEnd)
	{
		// The owner is the enclosing instance required by the inner PageData class.
		owner.super();
		this.owner = owner;
		this._dataFiles = dataFiles;
		this._rangeStart = rangeStart;
		this._rangeEnd = rangeEnd;
	}

	@Override
	final public boolean put(final PrintJob job, final Progress state)
	{
		return owner.putPage(_dataFiles, _rangeStart, _rangeEnd, job, state);
	}

	@Override
	final public void destroy()
	{
		if(_dataFiles != null)
		{
// Reads the first entry, so the array must be non-empty whenever local logging is on.
if (HBPL_Formatter.HBPL_LOCAL_LOG) Log.i("PrintUtil.HBPL_AIO_Context", "_dataFiles[0]=" + _dataFiles[0]);
			owner.deleteTempFiles(_dataFiles);
			// Clearing the field makes a repeat destroy a no-op.
			_dataFiles = null;
		}
	}
}
