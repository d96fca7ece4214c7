/*
 * Reads an optional lvl number and a type attribute resolved through ChartElementType; children go
 * straight to the superclass.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class LevelTypeElement extends XmlElement2 {

    public LevelTypeElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String lvlAttr = attrs.getValue("lvl");
        if (lvlAttr != null) parseLong(lvlAttr);

        final String typeAttr = attrs.getValue("type");
        // A type outside gridLegend, series, category, ptInSeries and ptInCategory throws
        // IllegalArgumentException, so super.startElement is not reached.
        if (typeAttr != null) ChartElementType.fromXmlName(typeAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
