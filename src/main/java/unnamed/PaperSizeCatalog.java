/*
 * Builds PaperEntry objects for the paper ids that a subclass supports and a caller also requests.
 * selectPapers intersects the requested ids with getSupportedPaperIds, then makes one entry per
 * surviving id through createPaperEntry. createPaperEntry reads the size from MediaRegistry and
 * builds portrait and landscape boxes at 1200 units per registry unit, with 220-unit margins.
 * paperSizes is replaced on each successful call.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public abstract class PaperSizeCatalog
{
  public PaperEntry[] paperSizes;

  public final void selectPapers( short[] supported )
  {
    final short[] variations = filterSupported( supported );
    // An empty or null intersection throws UnsupportedOperationException and leaves paperSizes
    // unchanged.
    if ( variations == null || variations.length == 0 )
    {
      throw new UnsupportedOperationException();
    }
    paperSizes = new PaperEntry[variations.length];
    for ( int i = 0; i < variations.length; ++i )
    {
      // createPaperEntry returns null for ids the registry does not know, so an element here may
      // be null.
      paperSizes[i] = createPaperEntry( variations[i] );
    }
  }

  public final short[] filterSupported( short[] requested )
  {
    return intersectIds( getSupportedPaperIds(), requested );
  }

  public PaperEntry createPaperEntry( short id )
  {
    PaperEntry entry = null;
    final MediaDimensions dimensions = MediaRegistry.lookup( id );
    if ( dimensions != null )
    {
      final double width = dimensions.getWidth( 0 );
      final double height = dimensions.getHeight( 0 );
      // paperName receives the size in whole points. It returns null here, so entries get no name
      // unless a subclass overrides it.
      final String name = paperName( (int)Math.round( width * 72.0D ),
          (int)Math.round( height * 72.0D ) );
      final int widthUnits = (int)Math.round( width * 1200.0D );
      final int heightUnits = (int)Math.round( height * 1200.0D );
      // The landscape box passes height and width swapped, so its outer width equals the portrait
      // outer height.
      entry = new PaperEntry( id, name, 1200,
          createSizeBox( widthUnits, heightUnits, 220, 220 ),
          createSizeBox( heightUnits, widthUnits, 220, 220 ) );
    }
    return entry;
  }

  public String paperName( int width, int height )
  {
    return null;
  }

  protected abstract short[] getSupportedPaperIds();

  /**
   * Returns supported itself when requested is null. Otherwise the requested ids become Hashtable
   * keys mapped to 0, so duplicate requests collapse to one key. Each supported id that is present
   * is remapped to its own value, and keys with a nonzero value are collected in the Hashtable's
   * enumeration order, not in either input's order. Returns null when nothing matches.
   */
  private static short[] intersectIds( final short[] supported,
      final short[] requested )
  {
    short[] result = null;

    if ( requested != null )
    {
      final Hashtable set = new Hashtable();
      final Short empty = new Short( (short)0 );
      for ( int i = 0; i < requested.length; ++i )
      {
        final Short key = new Short( requested[i] );
        set.put( key, empty );
      }
      int counter = 0;

      for ( int i = 0; i < supported.length; ++i )
      {
        final Short key = new Short( supported[i] );
        {
          if ( set.containsKey( key ) )
          {
            ++counter;
            set.put( key, new Short( supported[i] ) );
          }
        }
      }
      if ( counter > 0 )
      {
        result = new short[counter];
        int index = 0;
        final Enumeration keys = set.keys();
        while ( keys.hasMoreElements() )
        {
          final Short key = (Short)keys.nextElement();
          final Short value = (Short)set.get( key );
          if ( value.shortValue() != 0 )
          {
            result[index] = value.shortValue();
            ++index;
          }
          if ( index == result.length ) break;
        }
      }
    }
    else
    {
      result = supported;
    }

    return result;
  }

  /**
   * Margins are the same on opposite sides, so the inner size loses the margin twice per axis. An
   * outer width of 10200 with 220 margins gives an inner width of 9760.
   */
  protected final static PageRectangles createSizeBox(
      final int outerWidth, final int outerHeight,
      final int marginWidth, final int marginHeight )
  {
    return new PageRectangles(
        new IntDimension( outerWidth, outerHeight ),
        new IntDimension(
            ( outerWidth - marginWidth * 2 ),
            ( outerHeight - marginHeight * 2 ) ),
        new IntDimension( marginWidth, marginHeight ) );
  }

  /**
   * For uneven margins, the inner size subtracts left + right and top + bottom, while the stored
   * margins keep only left and top.
   */
  protected final static PageRectangles createBoxWithMargins( final int outerWidth,
      final int outerHeight, final int marginLeft, final int marginTop,
      final int marginRight, final int marginBottom )
  {
    return new PageRectangles(
        new IntDimension( outerWidth, outerHeight ),
        new IntDimension( outerWidth - ( marginLeft + marginRight ),
            outerHeight - ( marginTop + marginBottom ) ),
        new IntDimension( marginLeft, marginTop ) );
  }
}
