package unnamed;

import java.io.File;
import java.io.FilenameFilter;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImagePicture;

/**
 * Accepts names starting with the prefix CachedImageOp passes to createTempFile. The dir argument
 * is ignored.
 */
public final class TmpFileFilter implements FilenameFilter
{
	final PrintImagePicture picture;
	public TmpFileFilter(final PrintImagePicture picture)
	{
		super();
		this.picture = picture;
	}
	@Override
	public final boolean accept(File dir, String name)
	{
		return name.startsWith("PrintImagePicture");
	}
}
