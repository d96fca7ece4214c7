/*
 * Checks an element's displacedByCustomXml and id attributes in the WordprocessingML main
 * namespace before the base start handling, and passes every child straight to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public class DisplacedElement extends XmlElement2 {
    public DisplacedElement(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes attributes) {
        String attrVal;
        attrVal = attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                 "displacedByCustomXml");
        // NavigationDirection.fromValue runs only when the attribute is present. PermStart reaches
        // this method through its own super call, after its own checks.
        if (attrVal != null) {
            NavigationDirection.fromValue(attrVal);
        }
        attributes.getValue(
                "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
                 "id");
        super.startElement(namespaceURI, localName, qName, attributes);
    }

    @Override
    public void attachChild(int childNamespace,
                            ParseContext context, ElementHandler child) {
        super.attachChild(childNamespace, context, child);
    }
}
