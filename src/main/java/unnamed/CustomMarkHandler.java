/*
 * Stores two optional attributes from the WordprocessingML main namespace in public fields when
 * the element starts. customMarkFollows becomes an OnOffAttribute, and id becomes a BigInteger
 * from parseBigInteger. Each field stays null when its attribute is absent, and children go to
 * XmlElement2.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public final class CustomMarkHandler extends XmlElement2 {

    /**
     * The field is named customMark, but it is filled from the customMarkFollows attribute.
     */
    public OnOffAttribute customMark; // attr: customMarkFollows
    public BigInteger id;  // attr: id

    public CustomMarkHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String customMarkFollows = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customMarkFollows");
        if (customMarkFollows != null) {
            customMark = new OnOffAttribute(customMarkFollows);
        }
        String idValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        if (idValue != null) {
            id = parseBigInteger(idValue);
        }
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
