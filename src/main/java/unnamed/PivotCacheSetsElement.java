package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects children with id 1960 as PivotCacheSetElement handlers, after reading the optional count.
 */
public final class PivotCacheSetsElement extends XmlElement2
{
    private List queries;

    public PivotCacheSetsElement(int n, ParseContext parseContext) {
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
                case 1960: {
                    // This class does not override createChild, so the base class must build a
                    // PivotCacheSetElement for id 1960.
                    final PivotCacheSetElement o = (PivotCacheSetElement)elementHandler;
                    // queries stays null when no such child arrives.
                    if (this.queries == null) {
                        this.queries = new ArrayList();
                    }
                    this.queries.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
