package unnamed;

import org.xml.sax.Attributes;

/**
 * One VML shape formula (v:f): its equation, for example "sum #0 0 10800"; null when absent.
 */
public final class VmlFormula extends XmlElement2 {
    public String equation;

    public VmlFormula(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        this.equation = attributes.getValue("eqn");
        super.startElement(uri, localName, qName, attributes);
    }
}
