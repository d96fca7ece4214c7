/*
 * Sorts the direct children of a parsed element by type. Children of types 453 and 1955 are kept
 * in lists, seven other types are dropped, and everything else goes to the superclass. createChild
 * makes the CollectingHandler that attachChild later casts for type 1955.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BubbleChartElement extends XmlElement2
{
  /**
   * Both lists are created on first use, so each stays null until a child of its type arrives.
   */
  private List collectors;
  private List longValues;
  
  public BubbleChartElement(int level, ParseContext context)
  {
    super(level, context);
  }

  @Override
  public final void attachChild(int level, ParseContext context, ElementHandler child)
  {
    if (level == 1)
    {
      switch (context.getType())
      {
        case 453:
        {
          LongValueElement longValue = (LongValueElement)child;
          if (longValues == null)
            longValues = new ArrayList();
          longValues.add(longValue);
          return;
        }

        // These types are accepted and discarded without calling the superclass, so they are
        // neither stored nor passed on.
        case 571:
        case 573:
        case 813:
        case 1036:
        case 1997:
        case 2016:
        case 2358:
          return;

        case 1955:
        {
          CollectingHandler collector = (CollectingHandler)child;
          if (collectors == null)
            collectors = new ArrayList();
          collectors.add(collector);
          return;
        }

        default:
          break;
      }
    }
    super.attachChild(level, context, child);
  }

  @Override
  public final ElementHandler createChild(int level, ParseContext context)
  {
    if (level == 1 && 1955 == context.getType())
      return new CollectingHandler(level, context);
    else
      return super.createChild(level, context);
  }
}
