package unnamed;

import org.xml.sax.Attributes;

/**
 * A pattern fill (patternFill, CT_PatternFill): the pattern type, its bgColor in foreground and
 * its fgColor (the pattern's, or a solid fill's, colour) in background, the names XlsxSheetParser
 * reads them under (a cell's paper and ink). Each stays null when absent.
 */
public final class CellPatternFillElement extends XmlElement2 {
    public FillPattern pattern;
    public ColorSpec foreground;
    public ColorSpec background;

    public CellPatternFillElement(int namespace, ParseContext context) {
        super(namespace, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String v = attrs.getValue("patternType");
        if (v != null) {
            this.pattern = FillPattern.parse(v);
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(final int namespace, final ParseContext context, final ElementHandler child) {
        if (namespace == 28) {
            switch (context.getElementId()) {
                case 493:
                    this.foreground = (ColorSpec) child;
                    return;
                case 1056:
                    this.background = (ColorSpec) child;
                    return;
            }
        }
        super.attachChild(namespace, context, child);
    }
}
