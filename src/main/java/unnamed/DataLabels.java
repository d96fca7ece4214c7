/*
 * Routes the children of a data-label container into typed fields and one list as they finish
 * parsing. Unlike the sibling handlers, it matches ids only when depth is 1; at any other depth
 * every child goes to the base attachChild. A matched id either fills its field, appends to
 * children, copies a string, or is dropped by returning early.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final public class DataLabels extends XmlElement2 {
    public DataLabels(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (depth == 1) {
            switch (ctx.getElementId()) {
                // Id 811 may repeat: each occurrence is appended in document order, and children
                // stays null until the first one arrives.
                case 811: {
                    DataLabelElement _n = (DataLabelElement) h;
                    if (children == null) { children = new ArrayList<>(); }
                    children.add(_n);
                    return;
                }
                case 812:
                    fill = (DataLabelPositionElement) h;
                    return;
                // These ids are accepted and discarded; returning early keeps them from reaching
                // the base handler.
                case 864:
                case 1036:
                case 1355:
                case 1989:
                case 1995:
                    return;
                case 1578:
                    geometry = (FormatCodeHandler) h;
                    return;
                case 1953:
                    // A repeated 1953 or any repeated single-field id overwrites the earlier
                    // value; only 811 accumulates. A handler of the wrong type fails its cast with
                    // ClassCastException.
                    text = ((XmlElement2) h).getString();
                    return;
                case 1990:
                    firstEffect = (BooleanAttributeElement) h;
                    return;
                case 1996:
                    secondEffect = (BooleanAttributeElement) h;
                    return;
                case 1999:
                    thirdEffect = (BooleanAttributeElement) h;
                    return;
                case 2001:
                    fourthEffect = (BooleanAttributeElement) h;
                    return;
                case 2002:
                    fifthEffect = (BooleanAttributeElement) h;
                    return;
                case 2065:
                    paint = (ShapePropertiesElement) h;
                    return;
                case 2299:
                    gradient = (TextBodyElement) h;
                    return;
            }
        }
        super.attachChild(depth, ctx, h);
    }
    public FormatCodeHandler geometry;
    public TextBodyElement gradient;
    public DataLabelPositionElement fill;
    public BooleanAttributeElement firstEffect;
    public BooleanAttributeElement secondEffect;
    public BooleanAttributeElement thirdEffect;
    public BooleanAttributeElement fourthEffect;
    public BooleanAttributeElement fifthEffect;
    public ShapePropertiesElement paint;
    public String text;
    public List children;
}
