/*
 * Keeps three kinds of depth-0 child in fields and drops 0x3da; other ids and depths go to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class NamedHandler extends XmlElement2 {
    public BackgroundFillStyleList childCollector;
    public FillStyleList childList;
    public LineListElement lineList;

    public NamedHandler(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("name");
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        if(depth == 0) {
            switch(context.elementId()) {
                // 0x1ee fills childCollector, 0x42f childList and 0x580 lineList; a second child
                // with the same id replaces the first, and a handler of another type throws
                // ClassCastException.
                case 0x1ee:
                    this.childCollector = (BackgroundFillStyleList)property;
                    return;
                // 0x3da is swallowed: no field is set and XmlElement2 is not called.
                case 0x3da:
                    return;
                case 0x42f:
                    this.childList = (FillStyleList)property;
                    return;
                case 0x580:
                    this.lineList = (LineListElement)property;
                    return;
            }
        }
        super.attachChild(depth, context, property);
    }
}
