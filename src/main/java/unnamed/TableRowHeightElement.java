/*
 * Reads hRule into ruleType through LineSpacingRule.fromValue and val into value as an EmuLength,
 * then calls XmlElement2's startElement; children pass straight through.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TableRowHeightElement extends XmlElement2 {
    public TableRowHeightElement(final int dtdCode, final ParseContext ctx){ super(dtdCode, ctx); }

    public EmuLength value;
    public LineSpacingRule ruleType;

    @Override
    public final void startElement(String uri, String name, String raw, Attributes attrs){
        final String p0 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule");
        // Either attribute may be missing on its own, and the matching field then stays null on a
        // fresh handler, so readers must check both.
        if (p0 != null) {
            this.ruleType = LineSpacingRule.fromValue(p0);
        }
        final String p1 = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (p1 != null) {
            this.value = new EmuLength(p1);
        }
        super.startElement(uri, name, raw, attrs);
    }

    @Override
    public final void attachChild(int dtdCode, ParseContext ctx, ElementHandler child) {
        super.attachChild(dtdCode, ctx, child);
    }
}
