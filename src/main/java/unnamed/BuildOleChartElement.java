/*
 * Reads the attributes of one element as its SAX start tag arrives, then defers to XmlElement2.
 * animBg and uiExpand are converted as booleans, bld goes through BuildType and grpId is parsed as
 * a long. Children go to the superclass unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BuildOleChartElement extends XmlElement2 {

    public BuildOleChartElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String animBgAttr = attrs.getValue("animBg");
        if (animBgAttr != null) NodeFactory.toBooleanObject(animBgAttr);

        final String bldAttr = attrs.getValue("bld");
        if (bldAttr != null) BuildType.fromXmlName(bldAttr);

        final String grpIdAttr = attrs.getValue("grpId");
        // Long.parseLong throws NumberFormatException on a non-numeric or out-of-range grpId, for
        // example "12a", which ends startElement before super runs.
        if (grpIdAttr != null) Long.parseLong(grpIdAttr);

        attrs.getValue("spid");

        final String uiExpandAttr = attrs.getValue("uiExpand");
        if (uiExpandAttr != null) NodeFactory.toBooleanObject(uiExpandAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        super.attachChild(id, context, child);
    }
}
