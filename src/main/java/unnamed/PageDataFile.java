/*
 * Page data kept in one file. Printing is delegated to the owning SFP context with the file, page
 * range and page number, and destroy deletes the file.
 */
package unnamed;

import java.io.File;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.HBPL_SFP_Context;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintContext.PageData;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintJob;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.Progress;

public final class PageDataFile extends PageData
{
	/* members */
	final HBPL_SFP_Context owner;
	protected File dataFile;
	public int rangeStart;
	public int rangeEnd;
	public int pageNumber;

	/* methods */
	public PageDataFile(final HBPL_SFP_Context owner, final File dataFile, int rangeStart, int rangeEnd, int pageNumber)
	{
		// PageData is an inner class of PrintContext, so the owner supplies the enclosing
		// instance.
		owner.super();
		this.owner = owner;
		this.dataFile = dataFile;
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
		this.pageNumber = pageNumber;
	}

	@Override
	final public boolean put(final PrintJob job, final Progress state)
	{
		return owner.putPage(dataFile, rangeStart, rangeEnd, pageNumber, job, state);
	}

	/**
	 * Deletes the data file.
	 */
	@Override
	final public void destroy()
	{
		if(dataFile != null)
			/* ignore return value */dataFile.delete();
		// The delete result is ignored; clearing the field makes a second destroy do nothing.
		dataFile = null;
	}
}
