package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * The text columns of a section (w:cols): equal widths, number, spacing, separator line, and the
 * individual columns (ColumnDefinition) when the widths are not equal.
 */
public final class SectionColumnsElement extends XmlElement2 {
    /**
     * Each field stays null when its attribute is absent; children stays null until the first
     * column arrives.
     */
    public OnOffAttribute equalWidth;
    public BigInteger count;
    public OnOffAttribute separator;
    public EmuLength space;
    public List children;

    public SectionColumnsElement(int tagId, ParseContext context) {
        super(tagId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "equalWidth");
        if (value != null) {
            this.equalWidth = new OnOffAttribute(value);
        }
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "num");
        if (value != null) {
            this.count = parseBigInteger(value);
        }
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "sep");
        if (value != null) {
            this.separator = new OnOffAttribute(value);
        }
        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "space");
        if (value != null) {
            this.space = new EmuLength(value);
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int tagId, ParseContext context, ElementHandler child) {
        // w:col
        if (tagId == 35 && context.getTagId() == 693) {
            if (children == null) {
                children = new ArrayList();
            }
            children.add((ColumnDefinition) child);
            return;
        }
        super.attachChild(tagId, context, child);
    }
}
