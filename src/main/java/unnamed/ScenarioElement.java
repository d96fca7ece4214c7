/*
 * Reads a scenario element's attributes and gathers its InputCellsElement children;
 * ScenariosElement keeps this type under id 1927. startElement reads comment, name and user as
 * text, sends count to parseLong and hidden and locked to NodeFactory.toBooleanObject, storing
 * none, then calls XmlElement2. Other children go to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Collects children with id 1293 as InputCellsElement handlers, after reading the optional attributes.
 */
public final class ScenarioElement extends XmlElement2
{
    /**
     * Null until the first id 1293 child arrives.
     */
    private List scenarioEntries;

    public ScenarioElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        attributes.getValue("comment");
        final String value = attributes.getValue("count");
        if (value != null) {
            parseLong(value);
        }
        final String value2 = attributes.getValue("hidden");
        if (value2 != null) {
            NodeFactory.toBooleanObject(value2);
        }
        final String value3 = attributes.getValue("locked");
        if (value3 != null) {
            NodeFactory.toBooleanObject(value3);
        }
        attributes.getValue("name");
        attributes.getValue("user");
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        if (n == 28) {
            switch (parseContext.getElementId()) {
                case 1293: {
                    // No createChild override, so the base class must supply an InputCellsElement
                    // for id 1293 or this cast throws ClassCastException.
                    final InputCellsElement o = (InputCellsElement)elementHandler;
                    if (this.scenarioEntries == null) {
                        this.scenarioEntries = new ArrayList();
                    }
                    this.scenarioEntries.add(o);
                    return;
                }
            }
        }
        super.attachChild(n, parseContext, elementHandler);
    }
}
