/*
 * Mutable integer width and height that persist through the Persistable methods. visitImage writes
 * a tag and version header followed by width and height, and visitText reads them back in the same
 * order. Reading accepts only this class's TAG and VERSION.
 */
package unnamed;

import java.io.IOException;

public class IntDimension implements Persistable
{
	public int width;
	public int height;
	
	public IntDimension () 
	{
		
	}
	
	public IntDimension (int width, int height)
	{
		this.width = width;
		this.height = height;
	}
	
	public IntDimension (IntDimension dim)
	{
		if (dim == null)
		{
			width = 0;
			height = 0;
		}
		else
		{
			width = dim.width;
			height = dim.height;
		}
	}
	
	public final int getArea ()
	{
		// The int product wraps for large sides: 65536 by 65536 gives 0.
		return width * height;
	}
	
	@Override
	public final void visitImage (DataWriter w) throws IOException
	{
		PersistenceHelper.writeTagVersion (IntDimension.TAG, IntDimension.VERSION, w);
		w.writeInt (width);
		w.writeInt (height);
	}
	
	@Override
	public final void visitText (DataReader r) throws IOException
	{
		TagVersion tv = PersistenceHelper.readTagVersion (r);
		if (tv.tag != IntDimension.TAG)
		{
			ApplicationLog.error ("Version tag missmatch");
			throw new IOException ();
		}
		
		// Any other version is logged as TAG_version and fails with IOException, and the fields
		// are left unchanged.
		switch (tv.version)
		{
			case VERSION:
				readBody (r);
				break;
			default:
				String errorMessage;
				errorMessage = "Cannot restore version: " + Integer.toString (IntDimension.TAG) + "_" + Integer.toString (tv.version);
				ApplicationLog.error (errorMessage);
				throw new IOException ();
		}
	}
	
	private final void readBody (DataReader r) throws IOException
	{
		width = r.readInt ();
		height = r.readInt ();
	}
	
	public static final int TAG = 1397316165;
	public static final int VERSION = 1;
	
	@Override
	public final String getName ()
	{
		return "C98F40FA-2C8B-4601-B464-239C8C506E30";
	}
}
