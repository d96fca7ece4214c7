/*
 * Collects the child handlers of one legend element as they finish parsing. Single children go
 * into typed public fields, and each child with id 1372 is added to a list. Anything not matched
 * here is passed on to XmlElement2.attachChild. Matching happens only when index is 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LegendElement extends XmlElement2 {

    /**
     * Null until the first child with id 1372 arrives. After that it holds every such child in
     * arrival order, repeats included.
     */
    private List parts;

    public TextBodyElement fill;

    public ChartLayoutElement layout;

    public LegendPositionElement textPath;

    public ShapePropertiesElement wrap;

    public LegendElement(int uri, ParseContext parseContext) {
        super(uri, parseContext);
    }

    @Override
    public final void attachChild(int index, ParseContext parseContext, ElementHandler elementHandler) {
        if(index == 1) {
            switch (parseContext.getElementId()) {
                // Each of these slots holds one child. A later child with the same id replaces the
                // earlier one, so with two id-1345 children, layout ends up holding the second.
                case 1345:
                    layout = (ChartLayoutElement) elementHandler;
                    return;

                case 2065:
                    wrap = (ShapePropertiesElement) elementHandler;
                    return;

                // Ids 1036 and 1645 return here, so they never reach the superclass and set no
                // field.
                case 1036:
                    return;

                case 1373:
                    textPath = (LegendPositionElement) elementHandler;
                    return;

                case 1645:
                    return;

                case 2299:
                    fill = (TextBodyElement) elementHandler;
                    return;

                case 1372: {
                    // The cast fails with ClassCastException if the handler registered for id 1372
                    // is not a LegendEntryElement.
                    LegendEntryElement part = (LegendEntryElement) elementHandler;
                    if(parts == null) {
                        parts = new ArrayList();
                    }
                    parts.add(part);
                    return;
                }
            }
        }
        super.attachChild(index, parseContext, elementHandler);
    }
}
