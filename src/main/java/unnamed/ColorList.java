/*
 * Collects two kinds of child into public lists, and only when the uri is 28: CfValueHandler
 * children with element id 639 and ColorSpec children with element id 701. Any other pairing of
 * uri and element id falls through to the inherited attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ColorList extends XmlElement2 {
    /**
     * Null until the first matching child attaches. After that it holds the children in attach
     * order, as does colors.
     */
    public List/*<CfValueHandler>*/ entries;
    public List/*<ColorSpec>*/ colors;

    public ColorList(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        switch(parentUri) {
            case 28: switch(context.getElementId()) {
                case 639: 
                    CfValueHandler ch639 = (CfValueHandler)child;
                    if(entries == null) entries = new ArrayList();
                    entries.add(ch639);
                    return;
                case 701: 
                    ColorSpec ch701 = (ColorSpec)child;
                    if(colors == null) colors = new ArrayList();
                    colors.add(ch701);
                    return;
        }}
        super.attachChild(parentUri, context, child);
    }

}
