/*
 * Handles an element whose optional all attribute, in the WordprocessingML main namespace, is
 * converted as an OnOffAttribute when the element starts. Children arriving under profile 35 with
 * id 2304 are gathered into a list that is created on first use, and every other child goes to
 * XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class AllAttributeHandler extends XmlElement2 {

    /**
     * Stays null until the first matching child arrives, so an element with no such child never
     * allocates a list. Entries keep the order in which they were attached.
     */
    private List items;  // children: 35(ThemeValueReader)

    public AllAttributeHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String allValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "all");
        // The all flag is built as an OnOffAttribute only when present, and it is not stored.
        if (allValue != null) {
            new OnOffAttribute(allValue);
        }
        // The inherited start handling is called last, so the attribute conversion always happens
        // before it.
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        if (p == 35) {
            switch (ctx.getId()) {
                case 2304: {
                    // The cast requires that the handler for profile 35 id 2304 be a
                    // ThemeValueReader. Any other type throws ClassCastException here.
                    ThemeValueReader item = (ThemeValueReader) child;
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.add(item);
                    return;
                }
            }
        }
        super.attachChild(p, ctx, child);
    }
}
