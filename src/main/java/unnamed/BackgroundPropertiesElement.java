/*
 * Handles one background-properties element while parsing. startElement converts the optional
 * shadeToTitle flag through NodeFactory before passing the tag to XmlElement2. attachChild sorts
 * finished children by their id and the context's element id. Under id 0, three element ids fill
 * picFill, gradientFill and solidFill, and a later child with the same element id replaces the
 * earlier one.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class BackgroundPropertiesElement extends XmlElement2 {

    public GradientFillElement gradientFill;

    public ColorChoice solidFill;

    public ImageProperties picFill;

    public BackgroundPropertiesElement(int id, ParseContext context) {
        super(id, context);
    }

    @Override
    public final void startElement(
            String uri, String localName, String qName, Attributes attrs) {
        final String shadeToTitleAttr = attrs.getValue("shadeToTitle");
        if (shadeToTitleAttr != null) NodeFactory.toBooleanObject(shadeToTitleAttr);

        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int id, ParseContext context, ElementHandler child) {
        if (id != 0) {
            // Under id 24 only element id 1036 is absorbed here; any other id, or any other
            // element id, goes to the superclass.
            if (id != 24) {
                super.attachChild(id, context, child);
                return;
            }

            switch (context.elementId()) {
                case 1036:
                    {
                        return;
                    }
                default:
                    super.attachChild(id, context, child);
                    return;
            }
        }

        // Element ids 981, 983, 1201, 1547 and 1673 are absorbed with nothing stored. Each storing
        // case casts the child, so a handler of another class there throws ClassCastException.
        switch (context.elementId()) {
            case 981:
            case 983:
            case 1201:
            case 1547:
            case 1673:
                {
                    return;
                }
            case 514:
                {
                    this.picFill = (ImageProperties) child;
                    return;
                }
            case 1172:
                {
                    this.gradientFill = (GradientFillElement) child;
                    return;
                }
            case 2053:
                {
                    this.solidFill = (ColorChoice) child;
                    return;
                }
            default:
                super.attachChild(id, context, child);
                return;
        }
    }
}
