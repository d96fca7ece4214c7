package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects children with id 1828 as PivotAreaReferenceElement handlers, in arrival order, after reading
 * the optional count.
 */
public final class PivotAreaReferenceListElement extends XmlElement2
{
    private List fields;

    public PivotAreaReferenceListElement(int n, ParseContext parseContext) {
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
                case 1828: {
                    // This class does not override createChild, so the base class must build a
                    // PivotAreaReferenceElement for id 1828 or this cast throws.
                    final PivotAreaReferenceElement o = (PivotAreaReferenceElement)elementHandler;
                    // fields stays null until the first such child arrives.
                    if (this.fields == null) {
                        this.fields = new ArrayList();
                    }
                    this.fields.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
