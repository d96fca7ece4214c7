package unnamed;

/**
 * Three ids share the ColorChoice2 type but each fills its own field. A repeated id replaces the
 * earlier value, and a wrong handler type throws ClassCastException.
 */
public final class PictureElement extends XmlElement2 {
    public ColorChoice2 colorChoice;
    public ColorChoice2 secondColorChoice;
    public LineStyleElement lineStyle;
    public ColorChoice2 thirdColorChoice;

    public PictureElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x3d8:
                    this.colorChoice = (ColorChoice2)property;
                    return;
                case 0x42e:
                    this.secondColorChoice = (ColorChoice2)property;
                    return;
                case 0x465:
                    this.lineStyle = (LineStyleElement)property;
                    return;
                case 0x57e:
                    this.thirdColorChoice = (ColorChoice2)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
