/*
 * Holds three integer sizes for a page (outer size, printable inner size and margins) and persists
 * them as a tagged, versioned record. visitImage writes the tag and version 1, followed by the
 * three dimensions in order. visitText checks the tag, accepts only version 1, and reads the
 * dimensions back in the same order into new objects. All three fields must be set before
 * visitImage is called.
 */
package unnamed;

import java.io.IOException;

public final class PageRectangles implements Persistable
{
  public IntDimension outerRect;
  public IntDimension innerRect;
  public IntDimension margins;

  public PageRectangles()
  {
  }

  public PageRectangles( IntDimension outerDimension,
      IntDimension innerDimension, IntDimension margins )
  {
    this.outerRect = outerDimension;
    this.innerRect = innerDimension;
    this.margins = margins;
  }

  @Override
  public final void visitImage( DataWriter writer ) throws IOException
  {
    PersistenceHelper.writeTagVersion( 1346850136, 1, writer );
    outerRect.visitImage( writer );
    innerRect.visitImage( writer );
    margins.visitImage( writer );
  }

  @Override
  public final void visitText( DataReader reader ) throws IOException
  {
    // A different tag or any version other than 1 is logged and raised as an IOException, so a
    // record of another type is never read as this one.
    TagVersion version = PersistenceHelper.readTagVersion( reader );

    if ( version.tag != 1346850136 )
    {
      ApplicationLog.error( "Version tag missmatch" );
      throw new IOException();
    }
    switch( version.version )
    {
      case 1:
        readBody( reader );
        break;
      default:
        ApplicationLog.error( "Cannot restore version: "
            + Integer.toString( 1346850136 ) + "_"
            + Integer.toString( version.version ) );
        throw new IOException();
    }
  }

  private final void readBody( DataReader reader ) throws IOException
  {
    // New objects are created on each read, so IntDimension instances held elsewhere are not
    // overwritten.
    outerRect = new IntDimension();
    innerRect = new IntDimension();
    margins = new IntDimension();

    if ( outerRect != null && innerRect != null && margins != null )
    {
      outerRect.visitText( reader );
      innerRect.visitText( reader );
      margins.visitText( reader );
    }
  }

  @Override
  public final String getName()
  {
    return "41265349-22CF-4354-A999-737CF797123E";
  }
}
