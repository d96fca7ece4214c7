/*
 * Supplies the catalog's supported paper ids by probing ids 1 through 126 once at class load and
 * keeping, in ascending order, those the media registry knows. getSupportedPaperIds returns that
 * shared array itself, so callers must not modify it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class DefaultPaperCatalog extends PaperSizeCatalog
{
  private final static short[] supportedIds;

  @Override
  protected final short[] getSupportedPaperIds()
  {
    return supportedIds;
  }

  static
  {
    final short startId = 1;
    final short endId = 126;
    List list = new ArrayList();

    short i = startId;

    while ( i <= endId )
    {
      MediaDimensions dimensions = MediaRegistry.lookup( i );
      if ( dimensions != null )
      {
        list.add( Short.valueOf( i ) );
      }
      i++;
    }
    supportedIds = new short[list.size()];
    for ( i = 0; i < supportedIds.length; ++i )
    {
      supportedIds[i] = ( (Short)list.get( i ) ).shortValue();
    }
    list.clear();
  }
}
