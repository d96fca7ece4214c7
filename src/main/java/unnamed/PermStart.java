/*
 * Extends DisplacedElement for an element carrying colFirst, colLast, ed and edGrp attributes in
 * the WordprocessingML main namespace. It checks them at element start before handing off to the
 * parent's own attribute checks, and children go straight to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class PermStart extends DisplacedElement {
    public PermStart(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
                                   String qName, Attributes attributes) {
        String columnStartAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "colFirst");
        if (columnStartAttr != null) {
            // colFirst and colLast go to parseBigInteger only when present, so an element that
            // names neither column still parses.
            parseBigInteger(columnStartAttr);
        }

        String columnEndAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "colLast");
        if (columnEndAttr != null) {
            parseBigInteger(columnEndAttr);
        }

        attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "ed");

        String editorGroupAttr = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                "edGrp");
        // edGrp is converted by RangePermissionGroup.fromValue only when present.
        if (editorGroupAttr != null) {
            RangePermissionGroup.fromValue(editorGroupAttr);
        }

        // Runs DisplacedElement.startElement next, which checks displacedByCustomXml and id and
        // then calls XmlElement2.
        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int childNamespace, ParseContext context,
                                  ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }

}
