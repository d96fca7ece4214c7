package unnamed;

import org.xml.sax.Attributes;

/**
 * Text run properties (rPr, defRPr, endParaRPr): the font size, bold, italic, underline, strike,
 * caps, kerning and baseline shift, the latin typeface and the solid fill of the text. A field
 * stays null when its attribute or child is absent.
 */
public final class TextRunPropertiesElement extends XmlElement2 {
    /**
     * sz, in hundredths of a point.
     */
    public Integer size;
    public TextFontElement label;
    public ColorChoice style;
    /** b, i, u, strike, cap, kern and baseline as the attributes give them. */
    public Boolean bold;
    public Boolean italic;
    public String underline;
    public String strike;
    public String caps;
    public Integer kern;
    public String baseline;

    public TextRunPropertiesElement(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr = attrs.getValue("sz");
        if (attr != null) {
            this.size = parseInteger(attr);
        }
        attr = attrs.getValue("b");
        if (attr != null) {
            this.bold = NodeFactory.isTrueString(attr);
        }
        attr = attrs.getValue("i");
        if (attr != null) {
            this.italic = NodeFactory.isTrueString(attr);
        }
        this.underline = attrs.getValue("u");
        this.strike = attrs.getValue("strike");
        this.caps = attrs.getValue("cap");
        attr = attrs.getValue("kern");
        if (attr != null) {
            this.kern = parseInteger(attr);
        }
        this.baseline = attrs.getValue("baseline");
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 1344: // latin
                    this.label = (TextFontElement) child;
                    return;
                case 2053: // solidFill
                    this.style = (ColorChoice) child;
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
