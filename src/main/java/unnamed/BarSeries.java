/*
 * Stores the child element handlers of a bar series as they are attached during parsing, keyed on
 * each child's element id. Single-valued ids go into their own fields. Two ids gather repeated
 * children into lazily created lists. A fixed set of ids is swallowed, and anything else is handed
 * to the parent class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BarSeries extends XmlElement2
{
    /**
     * Holds each ChartDataPointElement attached under id 815, in arrival order; it stays null
     * until the first one arrives, so readers must check for null.
     */
    public List children;
    public AxisDataSourceElement transform;
    public DataLabels geometry;
    public ShapePropertiesElement fill;
    public SeriesTextElement textBody;
    /**
     * Holds each TrendlineElement attached under id 2285, created on first use and null when none
     * were attached.
     */
    private List effects;
    public Info extras;
    
    public BarSeries(int id, ParseContext blipFill)
    {
        super(id, blipFill);
    }

    /**
     * Routes an attached handler by its element id; the handler is cast to the type expected for
     * that id, so a handler of another type under a known id throws ClassCastException.
     */
    @Override
    public final void attachChild(int i, ParseContext identifier, ElementHandler handler)
    {
        // Only calls with i equal to 1 are routed here; any other value of i goes straight to the
        // parent class.
        if(i == 1)
        {
            switch(identifier.getId())
            {
                // Single-valued ids simply overwrite their field, so if the same id arrives twice
                // the later handler replaces the earlier one.
                case 619:
                    transform = (AxisDataSourceElement)handler;
                return;
                case 815:
                    ChartDataPointElement shapePropertiesHandler = (ChartDataPointElement)handler;
                    if(children == null)
                        children = new ArrayList();
                    children.add(shapePropertiesHandler);
                return;
                case 813:
                    geometry = (DataLabels)handler;
                return;
                case 2065:
                    fill = (ShapePropertiesElement)handler;
                return;
                case 2285:
                    TrendlineElement effectListHandler = (TrendlineElement)handler;
                    if(effects == null)
                        effects = new ArrayList();
                    effects.add(effectListHandler);
                return;
                case 2292:
                    textBody = (SeriesTextElement)handler;
                return;
                case 2349:
                    extras = (Info)handler;
                return;
                // These ids return without storing anything, so the parent class never sees them.
                case 1025:
                case 1036:
                case 1278:
                case 1306:
                case 1630:
                case 1699:
                case 1965:
                    return;
                default:
                    break;
            }
        }
        // Reached for ids not matched above and for every call with i other than 1.
        super.attachChild(i, identifier, handler);
    }
}
