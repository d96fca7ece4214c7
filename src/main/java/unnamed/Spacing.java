/*
 * Turns spacing attributes into typed fields when the element starts. before, after and line
 * become EmuLength, the two autospacing flags become OnOffAttribute, and lineRule becomes a
 * SpacingLineRule. Each field stays null when its attribute is absent. beforeLines and afterLines
 * are parsed but not stored, and children go to XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class Spacing extends XmlElement2 {
    public EmuLength line;
    public EmuLength after;
    public EmuLength before;
    public OnOffAttribute beforeAutospacing;
    public OnOffAttribute afterAutospacing;
    public SpacingLineRule lineRule;

    public Spacing(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        String after = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "after");
        if (after != null) {
            this.after = new EmuLength(after);
        }
        String afterAutospacing = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterAutospacing");
        if (afterAutospacing != null) {
            this.afterAutospacing = new OnOffAttribute(afterAutospacing);
        }
        // The parseBigInteger result is dropped, so the only lasting effect is whatever the parse
        // itself does on a bad value.
        String afterLines = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "afterLines");
        if (afterLines != null) {
            parseBigInteger(afterLines);
        }
        String before = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "before");
        if (before != null) {
            this.before = new EmuLength(before);
        }
        String beforeAutospacing = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeAutospacing");
        if (beforeAutospacing != null) {
            this.beforeAutospacing = new OnOffAttribute(beforeAutospacing);
        }
        // Handled like afterLines: parsed, then the result is dropped.
        String beforeLines = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "beforeLines");
        if (beforeLines != null) {
            parseBigInteger(beforeLines);
        }
        String line = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "line");
        if (line != null) {
            this.line = new EmuLength(line);
        }
        String lineRule = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lineRule");
        if (lineRule != null) {
            // The accepted lineRule strings are decided by SpacingLineRule.fromXmlValue, not here.
            this.lineRule = SpacingLineRule.fromXmlValue(lineRule);
        }
        // All attributes are converted before the base class sees the start event, so a conversion
        // that throws keeps super.startElement from running.
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        super.attachChild(uri, ctx, child);
    }
}
