/*
 * Builds and gathers RowColEntry children. createChild makes a RowColEntry for first argument 28
 * and id 1267, and attachChild later appends that same handler to formats in arrival order. The
 * optional count attribute goes to parseLong on start, with the result not stored. Any other child
 * falls to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ColumnItemsElement extends XmlElement2
{
    /**
     * Created on the first id 1267 child; null when none arrives.
     */
    private List formats;

    public ColumnItemsElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1267: {
                    // The cast holds because createChild below builds a RowColEntry for the same
                    // argument and id, so keep the two switches in step.
                    final RowColEntry o = (RowColEntry)elementHandler;
                    if (this.formats == null) {
                        this.formats = new ArrayList();
                    }
                    this.formats.add(o);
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
                case 1267: {
                    return new RowColEntry(n, parseContext);
                }
            }
        }
        return super.createChild(n, parseContext);
    }
}
