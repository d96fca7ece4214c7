/*
 * Routes child handlers during parsing: when the first argument is 1, children with tag ids 815,
 * 1025 and 2285 are cast to their element types and appended to separate lists, a fixed set of
 * other tag ids is silently dropped, and every other case falls through to the superclass
 * attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollectingHandler extends XmlElement2
{

  /**
   * Each list stays null until its first matching child arrives, so a handler without such
   * children allocates nothing.
   */
  private List trendlineList;
  private List errorBarsList;
  private List shapeList;

  public CollectingHandler(int inTextOrMath, ParseContext context)
  {
    super(inTextOrMath, context);
  }

  @Override
  public final void attachChild(int inTextOrMath,
                                ParseContext context,
                                ElementHandler child)
  {
    // Any other first-argument value skips the switch and goes straight to the superclass.
    if(inTextOrMath == 1)
    {
      switch(context.getTagId())
      {
        // these tags are not attached here
        case 571:
        case 574:
        case 813:
        case 1036:
        case 1278:
        case 1306:
        case 1630:
        case 2065:
        case 2292:
        case 2421:
        case 2429:
          return;

        case 815:
        {
          // The cast assumes tag 815 always carries a ChartDataPointElement; any other handler
          // type throws ClassCastException here.
          ChartDataPointElement shape = (ChartDataPointElement)child;

          if(shapeList == null)
          {
            shapeList = new ArrayList();
          }
          shapeList.add(shape);

          return;
        }

        case 1025:
        {
          ErrorBarsElement errorBars = (ErrorBarsElement)child;

          if(this.errorBarsList == null)
          {
            this.errorBarsList = new ArrayList();
          }
          errorBarsList.add(errorBars);
          return;
        }

        case 2285:
        {
          TrendlineElement trendline = (TrendlineElement)child;

          if(this.trendlineList == null)
          {
            this.trendlineList = new ArrayList();
          }
          trendlineList.add(trendline);
          return;
        }

        default:
          break;
      }
    }
    super.attachChild(inTextOrMath, context, child);
  }
}
