/*
 * Handles the attributes and children of one XML element through SAX-style callbacks. startElement
 * reads fov, prst and zoom, stores zoom as raw text, and then passes the start tag to the base
 * class. attachChild swallows a child of token 1868 when its first argument is 0 and passes every
 * other child to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Camera extends XmlElement2 {
    /**
     * Raw zoom attribute text, or null when the start tag carried no zoom attribute.
     */
    public String zoom;

    public Camera(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("fov");
        if (value != null) {
            parseInteger(value);
        }
        String value2 = attributes.getValue("prst");
        if (value2 != null) {
            CameraPreset.fromXmlValue(value2);
        }
        String value3 = attributes.getValue("zoom");
        if (value3 != null) {
            this.zoom = value3;
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 1868:
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
