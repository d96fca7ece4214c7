/*
 * Splits a tall content area into pages while trying not to cut through stored rectangular
 * regions. Regions are kept in a TreeSet ordered by their bottom edge, with this object as the
 * comparator, so two regions with equal bottoms count as one and only the first is kept.
 * layoutPages fills pageBreaks with page start offsets, beginning at 0 and ending at totalHeight.
 * getPageOffset and getPageCount read that list and fall back to fixed-height pages before any
 * layout. Regions must be added before layoutPages is called to affect the breaks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeSet;

public final class PageLayout implements Comparator
{
  TreeSet regions;
  ArrayList pageBreaks;
  float pageHeight;

  @Override
  public final int compare( Object a, Object b )
  {
    return compareByBottom( (ClipBounds)a, (ClipBounds)b );
  }

  public PageLayout()
  {
    this.init();
  }

  /**
   * The clones are shallow: the copy shares ClipBounds and Float objects with the source but can
   * add or remove entries on its own. A cloned TreeSet keeps its comparator, which is the source
   * layout.
   */
  public PageLayout( PageLayout other )
  {
    if ( other == null )
    {
      this.init();
    }
    else
    {
      if ( other.regions != null )
      {
        this.regions = (TreeSet)other.regions.clone();
      }
      else
      {
        this.regions = new TreeSet( this );
      }

      if ( other.pageBreaks != null )
      {
        this.pageBreaks = (ArrayList)other.pageBreaks.clone();
      }
      else
      {
        this.pageBreaks = new ArrayList();
      }

      this.pageHeight = other.pageHeight;
    }
  }

  private void init()
  {
    this.regions = new TreeSet( this );
    this.pageBreaks = new ArrayList();
    this.pageHeight = 0.0F;
  }

  public final void addRegion( float x1, float y1, float x2, float y2 )
  {
    final ClipBounds box = new ClipBounds();
    // Swaps the y values when they arrive in descending order, so each box is stored with y1 <=
    // y2.
    if ( y1 > y2 )
    {
      box.setBounds( x1, y2, x2, y1 );
    }
    else
    {
      box.setBounds( x1, y1, x2, y2 );
    }
    this.regions.add( box );
  }

  public final void paginate( float height, float totalHeight )
  {
    this.layoutPages( height, totalHeight, 1.0F );
  }

  public final void layoutPages( float height, float totalHeight, float scale )
  {
    this.pageHeight = height;
    this.pageBreaks.clear();
    // A region whose top falls in the last quarter of the page moves the break up to that top.
    // With height 800, that window covers tops from 600 up to but not including 800.
    float threshold = height / 4.0F;
    this.pageBreaks.add( Float.valueOf( 0.0F ) );
    if ( this.regions.isEmpty() )
    {
      // With no regions, breaks fall every pageHeight and the last is clamped to totalHeight.
      // Height 300 and total 700 give breaks 0, 300, 600, 700.
      for ( float offset = 0.0F; offset < totalHeight; )
      {
        offset += this.pageHeight;
        if ( offset > totalHeight )
        {
          offset = totalHeight;
        }

        this.pageBreaks.add( Float.valueOf( offset ) );
      }
    }
    else
    {
      float consumed = 0.0F;
      Iterator iterator = this.regions.iterator();

      while ( iterator.hasNext() )
      {
        ClipBounds region = (ClipBounds)iterator.next();
        // Regions are visited in ascending bottom order. consumed is the offset where the current
        // page starts, so scaled top and bottom are measured from it.
        float bottom = region.getBottom() * scale - consumed;

        // Break before a region that starts close to the end of the page
        for ( float top = region.getTop() * scale
            - consumed; bottom > this.pageHeight && bottom <= totalHeight; bottom = region.getBottom()
            * scale - consumed )
        {
          // The loop runs while the region extends past the current page but still ends within
          // totalHeight. Each pass adds one break, rounded up by Math.ceil. Example: height 800,
          // consumed 0, top 700, bottom 900: 700 is in [600, 800), so the break goes at 700, and
          // the new bottom 200 ends the loop.
          if ( top >= this.pageHeight - threshold && top < this.pageHeight )
          {
            consumed = (float)Math.ceil( consumed + top );
          }
          else
          {
            consumed = (float)Math.ceil( consumed + this.pageHeight );
          }

          this.pageBreaks.add( Float.valueOf( consumed ) );
        }
      }

      // After the last region, the rest is filled with full pages, and the list always closes with
      // totalHeight. From consumed 700, with height 800 and total 2000, this adds 1500 and then
      // 2000, so the last page can be shorter.
      if ( consumed < totalHeight )
      {
        while ( this.pageHeight + consumed < totalHeight )
        {
          consumed += this.pageHeight;
          this.pageBreaks.add( Float.valueOf( consumed ) );
        }
      }

      this.pageBreaks.add( Float.valueOf( totalHeight ) );
    }

  }

  public final float getPageOffset( int index )
  {
    // Before any layout, or for an index past the list, the offset is extrapolated as index times
    // pageHeight.
    return !this.pageBreaks.isEmpty() && index < this.pageBreaks.size() ? ( (Float)this.pageBreaks
        .get( index ) ).floatValue()
        : this.pageHeight * (float)index;
  }

  public final int getPageCount()
  {
    // The list holds each page start plus the final end, so the page count is its size minus one.
    // An empty list, which exists only before layout, counts as one page.
    return !this.pageBreaks.isEmpty() ? this.pageBreaks.size() - 1 : 1;
  }

  public final void clearRegions()
  {
    this.regions.clear();
  }

  /**
   * Orders by bottom edge only. Equal bottoms compare as 0, which makes TreeSet treat those
   * regions as the same element.
   */
  private static int compareByBottom( ClipBounds a, ClipBounds b )
  {
    return a.getBottom() > b.getBottom() ? 1
        : a.getBottom() < b.getBottom() ? -1 : 0;
  }

  /**
   * Returns the live set, so changes through it affect the next layout.
   */
  public final TreeSet getRegions()
  {
    return this.regions;
  }

  /**
   * Returns the live list, which the next layoutPages call clears and refills.
   */
  public final ArrayList getPageBreaks()
  {
    return this.pageBreaks;
  }
}
