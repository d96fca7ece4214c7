/*
 * Collects SeriesFormatHandler children (namespace 28, id 649) into seriesFormats in attach order,
 * after checking an optional count attribute. Other children go to XmlElement2.attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SeriesFormatListHandler extends XmlElement2 {
    /**
     * Null until the first id 649 child; one entry per child, duplicates kept.
     */
    private List   seriesFormats;
    
    public SeriesFormatListHandler(final int namespace, final ParseContext ctx) {
        super(namespace, ctx);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("count");
        if (value != null) {
            // count is checked through parseLong only; it is not compared with the list size.
            parseLong(value);
        }
        super.startElement(s, s2, s3, attributes);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext ctx, final ElementHandler elementHandler) {
        switch (namespace) {
            case 28: {
                switch (ctx.getElementId()) {
                    case 649: {
                        // ClassCastException if id 649 arrives with another handler type.
                        final SeriesFormatHandler seriesFormatHandler = (SeriesFormatHandler)elementHandler;
                        if (this.seriesFormats == null) {
                            this.seriesFormats = new ArrayList();
                        }
                        this.seriesFormats.add(seriesFormatHandler);
                        return;
                    }
                }
                break;
            }
        }
        super.attachChild(namespace, ctx, elementHandler);
    }
}
