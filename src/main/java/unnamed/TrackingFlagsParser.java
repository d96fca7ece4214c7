package unnamed;

import org.xml.sax.Attributes;

/**
 * Wrapper parser that extends XmlElement2 for tracking flags elements.
 * Parses comments, formatting, inkAnnotations, insDel and markup flags.
 */
public final class TrackingFlagsParser extends XmlElement2 {
    public TrackingFlagsParser(int namespaceId, ParseContext context) {
        super(namespaceId, context);
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        // All five flags are read from the WordprocessingML namespace in a fixed order; each is
        // converted only when present, and one variable is reused across them.
        String value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "comments");
        if (value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "formatting");
        if (value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "inkAnnotations");
        if (value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "insDel");
        if (value != null) {
            new OnOffAttribute(value);
        }

        value = attributes.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "markup");
        if (value != null) {
            new OnOffAttribute(value);
        }

        // Base processing runs after all five, so an exception from an OnOffAttribute conversion
        // would stop it and any later flag.
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public final void attachChild(int namespaceId, ParseContext context, ElementHandler child) {
        super.attachChild(namespaceId, context, child);
    }
}
