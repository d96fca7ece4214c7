package unnamed;

import org.xml.sax.Attributes;

/**
 * Text run properties (rPr, defRPr, endParaRPr): the font size, the latin typeface and the solid
 * fill of the text. A field stays null when its attribute or child is absent.
 */
public final class TabList extends XmlElement2 {
    /**
     * sz, in hundredths of a point.
     */
    public Integer size;
    public BulletColor label;
    public ColorChoice style;

    public TabList(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr = attrs.getValue("sz");
        if (attr != null) {
            this.size = parseInteger(attr);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler child) {
        if (depth == 0) {
            switch (context.getElementId()) {
                case 1344: // latin
                    this.label = (BulletColor) child;
                    return;
                case 2053: // solidFill
                    this.style = (ColorChoice) child;
                    return;
            }
        }
        super.attachChild(depth, context, child);
    }
}
