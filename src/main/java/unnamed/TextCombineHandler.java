/*
 * Converts five optional attributes from the WordprocessingML main namespace when the element
 * starts, each only when present. Start handling and children then go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TextCombineHandler extends XmlElement2 {

    public TextCombineHandler(int p, ParseContext ctx) {
        super(p, ctx);
    }

    @Override
    public final void startElement(String ns, String ln, String qn, Attributes attrs) {
        String combine = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combine");
        // combine, vert and vertCompress all use the OnOffAttribute conversion. combineBrackets uses
        // BracketStyle.fromValue, and id uses parseBigInteger.
        if (combine != null) {
            new OnOffAttribute(combine);
        }
        String combineBrackets = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "combineBrackets");
        // The null check is needed because getValue returns null for an absent attribute, so
        // BracketStyle.fromValue never receives null from here.
        if (combineBrackets != null) {
            BracketStyle.fromValue(combineBrackets);
        }
        String idValue = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "id");
        // This is the same parseBigInteger helper that IdOnlyHandler and CustomMarkHandler use for
        // their id attributes.
        if (idValue != null) {
            parseBigInteger(idValue);
        }
        String vert = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vert");
        if (vert != null) {
            new OnOffAttribute(vert);
        }
        String vertCompress = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vertCompress");
        if (vertCompress != null) {
            new OnOffAttribute(vertCompress);
        }
        // This runs after every conversion, so if any conversion throws, the inherited start
        // handling is not reached.
        super.startElement(ns, ln, qn, attrs);
    }

    @Override
    public final void attachChild(int p, ParseContext ctx, ElementHandler child) {
        super.attachChild(p, ctx, child);
    }
}
