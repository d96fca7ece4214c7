/*
 * Accepts only readable regular files whose normalized absolute path, lowercased, ends with the
 * suffix given at construction; the suffix itself is compared as given.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

public final class ExtensionFileFilter implements FileFilter
{


	private final String extension;


	ExtensionFileFilter(String s)
	{
		extension = s;
	}


	public final boolean accept(File file)
	{
		boolean bool = false;

		if ( file.isFile() && file.canRead())
		{
			bool = PathNormalizer.normalizeAbsolutePath(file.getAbsolutePath()).toLowerCase().endsWith(extension);
		}

		return bool;
	}
}
