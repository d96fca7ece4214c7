/*
 * Reads five start-tag attributes, drawAspect through DisplayMode.fromXmlValue plus fieldCodes,
 * id, progId and shapeId, before calling XmlElement2's startElement. The class is not final, so
 * LockedObjectElement extends it and runs its own attribute reads first.
 */
package unnamed;

import org.xml.sax.Attributes;

public class ObjectElement extends XmlElement2 {
    public ObjectElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    @Override
    public void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "drawAspect");
        if (p0 != null) {
            DisplayMode.fromXmlValue(p0);
        }
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "fieldCodes");
        // Unlike the others, id is looked up in the officeDocument relationships namespace, so an
        // id attribute in the main namespace would not match.
        attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "progId");
        attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "shapeId");
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
