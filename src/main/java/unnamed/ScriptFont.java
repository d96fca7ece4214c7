/*
 * Copies the script and typeface attributes as raw strings and forwards all children to
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class ScriptFont extends XmlElement2 {
    /**
     * Both fields are null when their attribute is missing; the text is stored unchanged, with no
     * trimming or validation.
     */
    public String script;
    public String typeface;

    public ScriptFont(int depth, ParseContext context) {
        super(depth, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attrs) {
        String attr;
        attr = attrs.getValue("script");
        if(attr != null) {
            this.script = attr;
        }
        attr = attrs.getValue("typeface");
        if(attr != null) {
            this.typeface = attr;
        }
        super.startElement(uri, localName, qName, attrs);
    }

    @Override
    public final void attachChild(int depth, ParseContext context, ElementHandler property) {
        super.attachChild(depth, context, property);
    }
}
