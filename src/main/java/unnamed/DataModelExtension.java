package unnamed;

import org.xml.sax.Attributes;

/**
 * The SmartArt data model extension (dsp:dataModelExt): the relationship id of the drawing part
 * that holds the diagram as last laid out by its editor.
 */
public final class DataModelExtension extends XmlElement2 {
    /**
     * relId: the id, in the data part's relationships, of the drawing part.
     */
    public String value;
    public String minVer;

    public DataModelExtension(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attrValue;
        if ((attrValue = attrs.getValue("relId")) != null) {
            this.value = attrValue;
        }
        if ((attrValue = attrs.getValue("minVer")) != null) {
            this.minVer = attrValue;
        }
        super.startElement(uri, localName, qName, attrs);
    }
}
