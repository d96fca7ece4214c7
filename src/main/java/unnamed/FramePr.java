/*
 * Turns the attributes of one frame properties element into public fields in startElement, then
 * lets the base class handle the element, and leaves children to the base class. Attributes are
 * looked up in alphabetical order, from anchorLock to yAlign, each converted only when present.
 */
package unnamed;

import java.math.BigInteger;

import org.xml.sax.Attributes;

/**
 * Frame properties. Lengths become EmuLength, lines a BigInteger, and enumerated attributes are
 * mapped through their own parsers.
 */
public final class FramePr extends XmlElement2 {
    /**
     * Every field is null until its attribute is seen, so null means the attribute was absent.
     */
    public DropCapType dropCap;
    public EmuLength height;
    /**
     * hAnchor maps through PositionBase.fromValue while vAnchor below uses
     * PositionAnchor.fromXmlValue, so the two anchors hold different types.
     */
    public PositionBase hAnchor;
    /**
     * Filled from the hRule attribute through LineSpacingRule.fromValue.
     */
    public LineSpacingRule hRule;
    public EmuLength hSpace;
    /**
     * Read through parseBigInteger into a BigInteger, so the count is not bounded by the range of
     * int.
     */
    public BigInteger lines;
    public PositionAnchor vAnchor;
    public EmuLength width;
    public TextWrapping wrap;
    public EmuLength x;
    /**
     * xAlign and yAlign use their own parse methods, parseAlignment and parsePosition, rather than
     * a fromValue method.
     */
    public FloatingHorizontalAlignment xAlign;
    public EmuLength y;
    public FloatingPosition yAlign;

    public FramePr(int namespaceId, ParseContext ctx) {
        super(namespaceId, ctx);
    }

    @Override
    public final void startElement(String uri, String childContext, String qName, Attributes attributes) {
        // anchorLock is converted through OnOffAttribute only when present.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "anchorLock");
        if(value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dropCap");
        if(value != null) {
            this.dropCap = DropCapType.fromValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "h");
        if(value != null) {
            // h fills height and w fills width. Both use the same EmuLength parsing as hSpace, x and
            // y.
            this.height = new EmuLength(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hAnchor");
        if(value != null) {
            this.hAnchor = PositionBase.fromValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hRule");
        if(value != null) {
            this.hRule = LineSpacingRule.fromValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "hSpace");
        if(value != null) {
            this.hSpace = new EmuLength(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "lines");
        if(value != null) {
            this.lines = parseBigInteger(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vAnchor");
        if(value != null) {
            this.vAnchor = PositionAnchor.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "vSpace");
        if(value != null) {
            new EmuLength(value);
        }

        // For an element with only w and xAlign, width and xAlign are set and the other eleven
        // fields stay null.
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w");
        if(value != null) {
            this.width = new EmuLength(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "wrap");
        if(value != null) {
            this.wrap = TextWrapping.fromXmlValue(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "x");
        if(value != null) {
            this.x = new EmuLength(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "xAlign");
        if(value != null) {
            this.xAlign = FloatingHorizontalAlignment.parseAlignment(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "y");
        if(value != null) {
            this.y = new EmuLength(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "yAlign");
        if(value != null) {
            this.yAlign = FloatingPosition.parsePosition(value);
        }

        // If parseBigInteger or any other conversion above throws, the attributes after it stay
        // unread and super.startElement is not reached.
        super.startElement(uri, childContext, qName, attributes);
    }

    /**
     * Adds nothing; every child goes to the base class.
     */
    @Override
    public final void attachChild(int namespaceId, ParseContext childContext, ElementHandler child) {
        super.attachChild(namespaceId, childContext, child);
    }
}
