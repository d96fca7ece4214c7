/*
 * Describes one paper size: an id, an optional name, a resolution in dots per inch, and portrait
 * and landscape PageRectangles measured in units of that resolution. It persists through the same
 * tagged-record scheme. visitImage writes the id, a presence flag and the name, the dpi, then both
 * boxes. visitText verifies the tag and version 1 and reads the fields back in the same order.
 * Both boxes must be non-null before writing.
 */
package unnamed;

import java.io.IOException;

public final class PaperEntry implements Persistable
{
  public short paperId;
  public String paperName;
  public int dpi;
  public PageRectangles portraitBox;
  public PageRectangles landscapeBox;

  public PaperEntry( short paperId, String paperName, int dpi,
      PageRectangles portraitDims, PageRectangles landscapeDims )
  {
    this.paperId = paperId;
    this.paperName = paperName;
    this.dpi = dpi;
    this.portraitBox = portraitDims;
    this.landscapeBox = landscapeDims;
  }

  public PaperEntry()
  {
  }

  @Override
  public final void visitImage( DataWriter out ) throws IOException
  {
    PersistenceHelper.writeTagVersion( 1146245185, 1, out );
    out.writeShort( paperId );

    // A boolean comes before the optional name so that a null name round-trips as null. The reader
    // reads the string only when the flag is true.
    if ( paperName != null )
    {
      out.writeBoolean( true );
      out.writeString( paperName );
    }
    else
    {
      out.writeBoolean( false );
    }
    out.writeInt( dpi );
    portraitBox.visitImage( out );
    landscapeBox.visitImage( out );
  }

  @Override
  public final void visitText( DataReader in ) throws IOException
  {
    TagVersion version = PersistenceHelper.readTagVersion( in );

    if ( version.tag != 1146245185 )
    {
      ApplicationLog.error( "Version tag missmatch" );
      throw new IOException();
    }
    switch( version.version )
    {
      case 1:
        readBody( in );
        break;
      default:
        ApplicationLog.error( "Cannot restore version: "
            + Integer.toString( 1146245185 ) + "_"
            + Integer.toString( version.version ) );
        throw new IOException();
    }
  }

  private final void readBody( DataReader in ) throws IOException
  {
    paperId = in.readShort();
    if ( in.readBoolean() )
    {
      paperName = in.readString();
    }
    dpi = in.readInt();
    portraitBox = new PageRectangles();
    landscapeBox = new PageRectangles();

    if ( portraitBox != null && landscapeBox != null )
    {
      portraitBox.visitText( in );
      landscapeBox.visitText( in );
    }
  }

  @Override
  public final String getName()
  {
    return "97110331-F135-4a37-8035-8B5B4C870D6A";
  }

  /**
   * Converts a length in this entry's units to another resolution, adding 0.5 before truncating.
   * With this.dpi 1200, 2550 units at 300 dpi give 637.5 + 0.5, which becomes 638.
   */
  public final int toPixels( float paperUnits, float dpi )
  {
    return (int)( paperUnits * dpi / (float)this.dpi + 0.5 );
  }
}
