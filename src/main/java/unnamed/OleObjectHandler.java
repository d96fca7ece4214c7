/*
 * Captures an embedded object's start-tag attributes into public fields: the relationship id from
 * the officeDocument relationships namespace, imgW and imgH as integers, progId and spid. name and
 * showAsIcon are read but not kept in any field. attachChild returns for tag ids 992, 1391 and
 * 1694 of namespace 24 and forwards the others.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class OleObjectHandler extends XmlElement2
{
    /**
     * When its attribute is absent, each field keeps its previous value, which is null for a new
     * handler.
     */
    public String relationId;
    public Integer imageWidth;
    public Integer imageHeight;
    public String progId;
    public String shapeId;
    
    public OleObjectHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void startElement(final String namespaceUri, final String localName, final String qName, final Attributes attrs) {
        final String relId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (relId != null) {
            this.relationId = relId;
        }
        final String imgH = attrs.getValue("imgH");
        if (imgH != null) {
            // imgH and imgW go through the inherited parseInteger and are stored in the Integer
            // fields.
            this.imageHeight = parseInteger(imgH);
        }
        final String imgW = attrs.getValue("imgW");
        if (imgW != null) {
            this.imageWidth = parseInteger(imgW);
        }
        attrs.getValue("name");
        final String progIdValue = attrs.getValue("progId");
        if (progIdValue != null) {
            this.progId = progIdValue;
        }
        final String showAsIcon = attrs.getValue("showAsIcon");
        if (showAsIcon != null) {
            NodeFactory.toBooleanObject(showAsIcon);
        }
        final String spid = attrs.getValue("spid");
        if (spid != null) {
            this.shapeId = spid;
        }
        // The fields are set before the base class sees the attributes.
        super.startElement(namespaceUri, localName, qName, attrs);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 992: {
                    return;
                }
                case 1391: {
                    return;
                }
                case 1694: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
