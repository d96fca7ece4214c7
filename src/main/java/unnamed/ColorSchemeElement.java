/*
 * Collects a colour scheme's name attribute and its twelve colour children, storing each child
 * handler in the field its token selects. Tokens are matched only for child kind 0, and other
 * kinds and unlisted tokens go to the base class.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * All twelve color slots hold DrawingColorElement and differ only by child token. Each slot keeps the last
 * child seen for it.
 */
public final class ColorSchemeElement extends XmlElement2 {
    public DrawingColorElement accent3;
    public DrawingColorElement accent4;
    public DrawingColorElement accent5;
    public DrawingColorElement accent6;
    public DrawingColorElement dark1;
    public DrawingColorElement dark2;
    public DrawingColorElement followedHyperlink;
    public DrawingColorElement hyperlink;
    public DrawingColorElement light1;
    public DrawingColorElement light2;
    public String name;
    public DrawingColorElement accent1;
    public DrawingColorElement accent2;

    public ColorSchemeElement(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        // name stays null when the attribute is absent. It is read before the base class handles
        // the start tag.
        String value = attributes.getValue("name");
        if (value != null) {
            this.name = value;
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // The accent slots use tokens 338 to 343, the dark slots 899 and 900, the hyperlink slots
        // 1247 and 1122, and the light slots 1422 and 1423.
        if (i == 0) {
            // Each cast needs the handler for that token to be a DrawingColorElement. Any other
            // type throws ClassCastException, so the type built for these tokens must change
            // together with these fields.
            switch (parseContext.getTokenId()) {
                case 338:
                    // A stored child returns at once and never reaches the base class.
                    this.accent1 = (DrawingColorElement) elementHandler;
                    return;
                case 339:
                    this.accent2 = (DrawingColorElement) elementHandler;
                    return;
                case 340:
                    this.accent3 = (DrawingColorElement) elementHandler;
                    return;
                case 341:
                    this.accent4 = (DrawingColorElement) elementHandler;
                    return;
                case 342:
                    this.accent5 = (DrawingColorElement) elementHandler;
                    return;
                case 343:
                    this.accent6 = (DrawingColorElement) elementHandler;
                    return;
                case 899:
                    this.dark1 = (DrawingColorElement) elementHandler;
                    return;
                case 900:
                    this.dark2 = (DrawingColorElement) elementHandler;
                    return;
                // Consumed without being stored, and kept from the base class.
                case 1036:
                    return;
                case 1122:
                    this.followedHyperlink = (DrawingColorElement) elementHandler;
                    return;
                case 1247:
                    this.hyperlink = (DrawingColorElement) elementHandler;
                    return;
                case 1422:
                    this.light1 = (DrawingColorElement) elementHandler;
                    return;
                case 1423:
                    this.light2 = (DrawingColorElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
