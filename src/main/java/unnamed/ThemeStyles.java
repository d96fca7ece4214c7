package unnamed;

import org.xml.sax.Attributes;

/**
 * All twelve style slots hold Shape3d and differ only by child token. Each slot keeps the last
 * child seen for it.
 */
public final class ThemeStyles extends XmlElement2 {
    public Shape3d fillStyleThree;
    public Shape3d lineStyleOne;
    public Shape3d lineStyleTwo;
    public Shape3d lineStyleThree;
    public Shape3d effectStyleOne;
    public Shape3d effectStyleTwo;
    public Shape3d effectStyleThree;
    public Shape3d bgFillStyleOne;
    public Shape3d bgFillStyleTwo;
    public Shape3d bgFillStyleThree;
    public String name;
    public Shape3d fillStyleOne;
    public Shape3d fillStyleTwo;

    public ThemeStyles(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("name");
        if (value != null) {
            this.name = value;
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        // The fill slots use tokens 338 to 340 and the line slots use 341 to 343. The effect slots
        // use 899, 900 and 1122, and the background fill slots use 1247, 1422 and 1423.
        if (i == 0) {
            switch (parseContext.getTokenId()) {
                case 338:
                    this.fillStyleOne = (Shape3d) elementHandler;
                    return;
                case 339:
                    this.fillStyleTwo = (Shape3d) elementHandler;
                    return;
                case 340:
                    this.fillStyleThree = (Shape3d) elementHandler;
                    return;
                case 341:
                    this.lineStyleOne = (Shape3d) elementHandler;
                    return;
                case 342:
                    this.lineStyleTwo = (Shape3d) elementHandler;
                    return;
                case 343:
                    this.lineStyleThree = (Shape3d) elementHandler;
                    return;
                case 899:
                    this.effectStyleOne = (Shape3d) elementHandler;
                    return;
                case 900:
                    this.effectStyleTwo = (Shape3d) elementHandler;
                    return;
                // Consumed without being stored, and kept from the base class.
                case 1036:
                    return;
                case 1122:
                    this.effectStyleThree = (Shape3d) elementHandler;
                    return;
                case 1247:
                    this.bgFillStyleOne = (Shape3d) elementHandler;
                    return;
                case 1422:
                    this.bgFillStyleTwo = (Shape3d) elementHandler;
                    return;
                case 1423:
                    this.bgFillStyleThree = (Shape3d) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
