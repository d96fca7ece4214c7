/*
 * Gathers worksheet rows: createChild builds a WorksheetRowElement for first argument 28 and id
 * 1878, and attachChild appends that same handler to the public rows list in arrival order. Other
 * children go to XmlElement2 in both methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SheetDataElement extends XmlElement2
{
    /**
     * Public and null until the first id 1878 child; a sheet with no rows leaves it null, not
     * empty, so readers must check.
     */
    public List rows;

    public SheetDataElement(final int n, final ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1878: {
                    // The cast depends on createChild building this handler for the same argument
                    // and id.
                    final WorksheetRowElement o = (WorksheetRowElement)elementHandler;
                    if (this.rows == null) {
                        this.rows = new ArrayList();
                    }
                    this.rows.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }

    @Override
    public final ElementHandler createChild(final int n, final ParseContext parseContext) {
        // Only first argument 28 with id 1878 yields a WorksheetRowElement; everything else is
        // built by the base class.
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1878: {
                    return new WorksheetRowElement(n, parseContext);
                }
            }
        }
        return super.createChild(n, parseContext);
    }
}
