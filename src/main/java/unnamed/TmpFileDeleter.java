package unnamed;

import java.io.File;

import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.FileManager.Deleter;
import jp.co.beltelio.prt.PrintUtil.HBPLFormatter.PrintImagePicture;

/**
 * A Deleter that passes each directory it is given to the picture's deleteTmpFiles.
 */
public final class TmpFileDeleter extends Deleter
{
	final PrintImagePicture picture;
	public TmpFileDeleter(final PrintImagePicture picture)
	{
		super();
		this.picture = picture;
	}
	@Override
	public final void delete(final File dir)
	{
		picture.deleteTmpFiles(dir);
	}
}
