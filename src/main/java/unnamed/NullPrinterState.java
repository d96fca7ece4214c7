/*
 * Printer state with no details. Each list setter leaves the given list untouched, and getJobError
 * and getDescription return null. The constructor passes only the name to the parent.
 */
package unnamed;

import java.util.List;

public final class NullPrinterState
extends NetworkPrinterInfo
{
	NullPrinterState( final String name )
	{
		super( name, null, null , null );
	}

	@Override
	public final void setFonts( final List sink )
	{
	}

	@Override
	public final void setColorSpaces( final List sink )
	{
	}

	@Override
	public final void setResources( final List sink )
	{
	}

	@Override
	public final void setHosts( final List sink )
	{
	}

	@Override
	public final JobError getJobError()
	{
		return null;
	}

	@Override
	public final String getDescription()
	{
		return null;
	}

	@Override
	public final void setPatterns( final List sink )
	{
	}
}
