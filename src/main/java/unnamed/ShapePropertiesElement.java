/*
 * Stores up to thirteen kinds of depth-0 child, one field each, and drops 0x3d5 and 0x40c. It
 * links other handlers in this package: the 0x789 child is a Scene3dElement, 0x805 a ColorChoice
 * and 0x80d a Shape3DPropertiesElement. For 0x977 it builds the ShapeTransform itself in
 * createChild, so that cast in attachChild depends on createChild rather than on XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ShapePropertiesElement extends XmlElement2 {
    /**
     * Field names do not match the element types they hold; the switch in attachChild is the only
     * place that pairs each id with its field.
     */
    public ImageProperties fillEffect;
    public GradientFillElement shapeEffect;
    public GroupFill lightRig;
    public LineElement effectContainer;
    public NoFillElement emptyFill;
    public PatternFillElement transform3d;
    public GeometryElement outline;
    public Scene3dElement nonVisual;
    public ColorChoice colorChoice;
    public Shape3DPropertiesElement shapeEffectHandler;
    public ShapeTransform transform;
    public CustomGeometryElement fillStyle;
    public EffectListElement effectList;

    public ShapePropertiesElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("bwMode");
        // bwMode goes through BlackWhiteMode.fromXmlValue into a local; no field receives it.
        if(attr != null) {
            BlackWhiteMode valueObject = BlackWhiteMode.fromXmlValue(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        // Each field is independent: a later child for one id does not clear the others, and a
        // repeated id replaces its earlier value.
        if(depth == 0) {
            switch(context.elementId()) {
                case 0x202:
                    this.fillEffect = (ImageProperties)property;
                    return;
                case 0x30d:
                    this.fillStyle = (CustomGeometryElement)property;
                    return;
                // 0x3d5 and 0x40c are swallowed: no field is set and XmlElement2 is not called.
                case 0x3d5:
                case 0x40c:
                    return;
                case 0x3d7:
                    this.effectList = (EffectListElement)property;
                    return;
                case 0x494:
                    this.shapeEffect = (GradientFillElement)property;
                    return;
                case 0x4b1:
                    this.lightRig = (GroupFill)property;
                    return;
                case 0x577:
                    this.effectContainer = (LineElement)property;
                    return;
                case 0x60b:
                    this.emptyFill = (NoFillElement)property;
                    return;
                case 0x689:
                    this.transform3d = (PatternFillElement)property;
                    return;
                case 0x6e8:
                    this.outline = (GeometryElement)property;
                    return;
                case 0x789:
                    this.nonVisual = (Scene3dElement)property;
                    return;
                case 0x805:
                    this.colorChoice = (ColorChoice)property;
                    return;
                case 0x80d:
                    this.shapeEffectHandler = (Shape3DPropertiesElement)property;
                    return;
                case 0x977:
                    this.transform = (ShapeTransform)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }

    // The transform child gets its own handler.
    @Override
    public final ElementHandler createChild(int depth, ParseContext context) {
        if(depth == 0) {
            // Only at depth 0; if this case is changed to build another type, the ShapeTransform
            // cast for 0x977 in attachChild must change with it, or it throws ClassCastException.
            switch(context.elementId()) {
                case 0x977:
                    return new ShapeTransform(depth, context);
            }
        }
        return super.createChild(depth, context);
    }
}
