package unnamed;

import org.xml.sax.Attributes;

/**
 * Text body properties (bodyPr): insets, anchor, rotation and text direction from the attributes,
 * the font scale of a normAutofit child and whether a spAutoFit child is present. A field stays
 * null when its attribute or child is absent.
 */
public final class TextBodyPropertiesElement extends XmlElement2 {
    public String leftInset;
    public String topInset;
    public String rightInset;
    public String bottomInset;
    public TextBodyAnchor anchorType;
    /**
     * rot, in 60000ths of a degree.
     */
    public Integer rotationAttr;
    public TextVerticalType vert;
    /**
     * fontScale of normAutofit, in thousandths of a percent.
     */
    public Integer fontScaleValue;
    /**
     * TRUE when the shape resizes to fit its text (spAutoFit).
     */
    public Boolean autoFitFlag;
    /**
     * spcCol, the space between text columns in EMU.
     */
    public Integer emuValue;
    /**
     * wrap: "none" or "square"; noWrapFlag is TRUE for "none".
     */
    public String wrap;
    public Boolean noWrapFlag;
    /** Read by TextShape; bodyPr holds no spacing or fill child, so both stay null. */
    public TextBodySpacing spacingElement;
    public TextBodyFill fillElement;

    public TextBodyPropertiesElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        this.leftInset = attrs.getValue("lIns");
        this.topInset = attrs.getValue("tIns");
        this.rightInset = attrs.getValue("rIns");
        this.bottomInset = attrs.getValue("bIns");
        attr = attrs.getValue("anchor");
        if (attr != null) {
            this.anchorType = TextBodyAnchor.fromXmlValue(attr);
        }
        attr = attrs.getValue("rot");
        if (attr != null) {
            this.rotationAttr = parseInteger(attr);
        }
        attr = attrs.getValue("spcCol");
        if (attr != null) {
            this.emuValue = parseInteger(attr);
        }
        this.wrap = attrs.getValue("wrap");
        if ("none".equals(this.wrap)) {
            this.noWrapFlag = Boolean.TRUE;
        }
        attr = attrs.getValue("vert");
        if (attr != null) {
            this.vert = TextVerticalType.fromValue(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 1562: // normAutofit
                    String scale = ((TextBodyFontScale) child).fontScale;
                    if (scale != null) {
                        this.fontScaleValue = parseInteger(scale);
                    }
                    return;
                case 2062: // spAutoFit
                    this.autoFitFlag = Boolean.TRUE;
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
