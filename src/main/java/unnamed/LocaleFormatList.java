/*
 * Gathers LocaleFormat handlers: attachChild keeps children with first argument 28 and id 1958 in
 * locales, in arrival order, and passes the rest to XmlElement2. There is no createChild override,
 * so the base class must build a LocaleFormat for id 1958 or the cast fails with
 * ClassCastException.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class LocaleFormatList extends XmlElement2
{
    /**
     * Null until the first id 1958 child.
     */
    private List locales;

    public LocaleFormatList(int n, ParseContext parseContext) {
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
                case 1958: {
                    final LocaleFormat o = (LocaleFormat)elementHandler;
                    if (this.locales == null) {
                        this.locales = new ArrayList();
                    }
                    this.locales.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
