package unnamed;

import org.xml.sax.Attributes;

/**
 * All twelve style slots hold DrawingColorElement and differ only by child token. Each slot keeps the last
 * child seen for it.
 */
public final class ColorSchemeElement extends XmlElement2 {
    public DrawingColorElement fillStyleThree;
    public DrawingColorElement lineStyleOne;
    public DrawingColorElement lineStyleTwo;
    public DrawingColorElement lineStyleThree;
    public DrawingColorElement effectStyleOne;
    public DrawingColorElement effectStyleTwo;
    public DrawingColorElement effectStyleThree;
    public DrawingColorElement bgFillStyleOne;
    public DrawingColorElement bgFillStyleTwo;
    public DrawingColorElement bgFillStyleThree;
    public String name;
    public DrawingColorElement fillStyleOne;
    public DrawingColorElement fillStyleTwo;

    public ColorSchemeElement(int i, ParseContext parseContext) {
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
                    this.fillStyleOne = (DrawingColorElement) elementHandler;
                    return;
                case 339:
                    this.fillStyleTwo = (DrawingColorElement) elementHandler;
                    return;
                case 340:
                    this.fillStyleThree = (DrawingColorElement) elementHandler;
                    return;
                case 341:
                    this.lineStyleOne = (DrawingColorElement) elementHandler;
                    return;
                case 342:
                    this.lineStyleTwo = (DrawingColorElement) elementHandler;
                    return;
                case 343:
                    this.lineStyleThree = (DrawingColorElement) elementHandler;
                    return;
                case 899:
                    this.effectStyleOne = (DrawingColorElement) elementHandler;
                    return;
                case 900:
                    this.effectStyleTwo = (DrawingColorElement) elementHandler;
                    return;
                // Consumed without being stored, and kept from the base class.
                case 1036:
                    return;
                case 1122:
                    this.effectStyleThree = (DrawingColorElement) elementHandler;
                    return;
                case 1247:
                    this.bgFillStyleOne = (DrawingColorElement) elementHandler;
                    return;
                case 1422:
                    this.bgFillStyleTwo = (DrawingColorElement) elementHandler;
                    return;
                case 1423:
                    this.bgFillStyleThree = (DrawingColorElement) elementHandler;
                    return;
            }
        }
        super.attachChild(i, parseContext, elementHandler);
    }
}
