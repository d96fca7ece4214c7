/*
 * Converts a tab stop's attributes into fields at element start. leader goes through
 * TabLeader.fromValue, pos becomes an EmuLength, and val goes through TabAlignment.fromValue into
 * alignment. A missing attribute leaves its field null. TabStopList builds one of these for each
 * 2171 child.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class TabStop extends XmlElement2 {
    public TabLeader leader;
    public EmuLength pos;
    public TabAlignment alignment;

    public TabStop(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String leader = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "leader");
        if (leader != null) {
            this.leader = TabLeader.fromValue(leader);
        }
        String pos = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "pos");
        if (pos != null) {
            this.pos = new EmuLength(pos);
        }
        // The val attribute is stored under the name alignment.
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            this.alignment = TabAlignment.fromValue(val);
        }
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
