/*
 * Accepts file names that begin with a fixed prefix, compared case-sensitively; the directory
 * argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilter
 implements FilenameFilter
{
	private final String prefix;

	public
	PrefixFilter( final String a_prefix )
	{
		prefix = a_prefix;
	}

	@Override public final boolean
	accept( final File dir, final String name )
	{
		return name.startsWith( prefix );
	}
}
