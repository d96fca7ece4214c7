package unnamed;

/**
 * Three ids share the StyleMatrixReference type but each fills its own field. A repeated id replaces the
 * earlier value, and a wrong handler type throws ClassCastException.
 */
public final class ShapeStyleElement extends XmlElement2 {
    public StyleMatrixReference colorChoice;
    public StyleMatrixReference secondColorChoice;
    public FontReferenceElement lineStyle;
    public StyleMatrixReference thirdColorChoice;

    public ShapeStyleElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x3d8:
                    this.colorChoice = (StyleMatrixReference)property;
                    return;
                case 0x42e:
                    this.secondColorChoice = (StyleMatrixReference)property;
                    return;
                case 0x465:
                    this.lineStyle = (FontReferenceElement)property;
                    return;
                case 0x57e:
                    this.thirdColorChoice = (StyleMatrixReference)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
