/*
 * Reads the attributes of a list of scenarios and gathers ScenarioElement children. startElement
 * sends current and show to parseLong without storing them and splits sqref into separate strings
 * in sqrefs; attachChild puts id 1927 children in scenarios and passes the rest to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class ScenariosElement extends XmlElement2
{
    private List sqrefs;
    private List scenarios;

    public ScenariosElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("current");
        if (value != null) {
            parseLong(value);
        }
        final String value2 = attributes.getValue("show");
        if (value2 != null) {
            parseLong(value2);
        }
        final String value3 = attributes.getValue("sqref");
        if (value3 != null) {
            // Splits on runs of commas and whitespace: "A1:B2, C3 D4" gives "A1:B2", "C3", "D4". A
            // leading separator yields an empty first entry, trailing ones are dropped, and an
            // empty attribute adds one empty string.
            final String[] split = value3.split("([,]|\\s)+");
            for (int i = 0; i < split.length; ++i) {
                final Object o = split[i];
                if (this.sqrefs == null) {
                    this.sqrefs = new ArrayList();
                }
                this.sqrefs.add(o);
            }
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1927: {
                    // The base class must build a ScenarioElement for id 1927, as createChild is
                    // not overridden here.
                    final ScenarioElement o = (ScenarioElement)elementHandler;
                    if (this.scenarios == null) {
                        this.scenarios = new ArrayList();
                    }
                    this.scenarios.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
