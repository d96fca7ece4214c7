/*
 * Scores how well a PaperEntry fits a requested paper id, paper size, printable size and margins.
 * Each requested size or margin of zero or less is skipped. The other values add penalties after
 * the entry's dpi units are converted to points with integer division.
 */
package unnamed;

public final class PaperMatchScorer
{
  // Lower result means a closer match; sizes are compared in points (1/72 inch).
  public final static int computePenalty( final short paperId,
      final boolean portrait, final int width, final int height,
      final int inWidth, final int inHeight, final int marginWidth,
      final int marginHeight, final int wTolerance, final int hTolerance,
      final PaperEntry pe )
  {
    int result = 0;

    // A different id adds a flat 250000 on top of any size penalties.
    if ( paperId != pe.paperId )
    {
      result = 250000;
    }
    if ( width > 0 )
    {
      // For outer size, a difference inside the tolerance costs nothing. The excess costs 20 per
      // point, or 100 per point when the request is larger than the paper. Example: 10200 units at
      // 1200 dpi is 612 points; a request of 624 with tolerance 2 costs (12 - 2) * 100 = 1000.
      final int paperWidth = ( portrait ? pe.portraitBox.outerRect.width
          : pe.landscapeBox.outerRect.width ) * 72 / pe.dpi;
      final int diff = Math.abs( width - paperWidth );
      if ( wTolerance < diff )
      {
        if ( width > paperWidth )
        {
          result += ( diff - wTolerance ) * 20 * 5;
        }
        else
        {
          result += ( diff - wTolerance ) * 20;
        }
      }
    }
    if ( height > 0 )
    {
      final int paperHeight = ( portrait ? pe.portraitBox.outerRect.height
          : pe.landscapeBox.outerRect.height ) * 72 / pe.dpi;
      final int diff = Math.abs( height - paperHeight );
      if ( hTolerance < diff )
      {
        if ( height > paperHeight )
        {
          result += ( diff - hTolerance ) * 20 * 5;
        }
        else
        {
          result += ( diff - hTolerance ) * 20;
        }
      }
    }
    if ( inWidth > 0 )
    {
      // For printable size, only a request larger than the printable area is penalized, at 10 per
      // point.
      final int printableWidth = ( portrait ? pe.portraitBox.innerRect.width
          : pe.landscapeBox.innerRect.width ) * 72 / pe.dpi;
      if ( inWidth > printableWidth )
      {
        result += Math.abs( inWidth - printableWidth ) * 10;
      }
    }
    if ( inHeight > 0 )
    {
      final int printableHeight = ( portrait ? pe.portraitBox.innerRect.height
          : pe.landscapeBox.innerRect.height ) * 72 / pe.dpi;
      if ( inHeight > printableHeight )
      {
        result += Math.abs( inHeight - printableHeight ) * 10;
      }
    }
    if ( marginWidth > 0 )
    {
      // For margins, only paper margins larger than the requested ones are penalized, at 5 per
      // point.
      final int paperMarginWidth = ( portrait ? pe.portraitBox.margins.width
          : pe.landscapeBox.margins.width ) * 72 / pe.dpi;
      if ( marginWidth < paperMarginWidth )
      {
        result += Math.abs( paperMarginWidth - marginWidth ) * 5;
      }
    }

    if ( marginHeight > 0 )
    {
      final int paperMarginHeight = ( portrait ? pe.portraitBox.margins.height
          : pe.landscapeBox.margins.height ) * 72 / pe.dpi;
      if ( marginHeight < paperMarginHeight )
      {
        result += Math.abs( paperMarginHeight - marginHeight ) * 5;
      }
    }

    return result;
  }
}
