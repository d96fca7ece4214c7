/*
 * Collects the parts of a rich string. createChild builds a RichTextRunElement for id 1790 and a
 * plain XmlElement2 for id 2170; attachChild then files 1790 runs in items, 1798 handlers in
 * conditions, and copies the 2170 handler's text into text3. Id 1692 children are dropped, and
 * other ids, or any first argument other than 28, go to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class RichStringElement extends XmlElement2
{
    private List conditions;
    /**
     * Public and null until the first id 1790 child, so callers must check for null before
     * iterating.
     */
    public List items;
    /**
     * Set from getString of the id 2170 child; a second such child replaces the first, and with
     * none it stays null.
     */
    public String text3;

    public RichStringElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1692: {
                    return;
                }
                case 1790: {
                    final RichTextRunElement o = (RichTextRunElement)elementHandler;
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    this.items.add(o);
                    return;
                }
                case 1798: {
                    // Only 1790 and 2170 have builders in createChild, so the handler for 1798
                    // comes from the base class and must be a PhoneticRunElement.
                    final PhoneticRunElement o2 = (PhoneticRunElement)elementHandler;
                    if (this.conditions == null) {
                        this.conditions = new ArrayList();
                    }
                    this.conditions.add(o2);
                    return;
                }
                case 2170: {
                    // Copies the string when the child is attached; the handler itself is not
                    // kept.
                    this.text3 = ((XmlElement2)elementHandler).getString();
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }

    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1790: {
                    return new RichTextRunElement(n, parseContext);
                }
                case 2170: {
                    return new XmlElement2(n, parseContext);
                }
            }
        }
        return super.createChild(n, parseContext);
    }
}
