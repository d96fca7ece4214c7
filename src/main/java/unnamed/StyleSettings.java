/*
 * Converts fifteen named flag attributes through OnOffAttribute and one val attribute through
 * parseHex, all in the main WordprocessingML namespace. Each present attribute is converted in
 * turn and the result dropped. An absent attribute is skipped without affecting the others. The
 * only lasting effect is whatever the conversions themselves do before the start event reaches
 * XmlElement2.
 */
package unnamed;

import org.xml.sax.Attributes;

/**
 * Runs each style flag through OnOffAttribute and discards the result. The element keeps no fields
 * of its own, and every child goes to the superclass default.
 */
public final class StyleSettings extends XmlElement2 {
    public StyleSettings(int uri, ParseContext ctx) {
        super(uri, ctx);
    }

    @Override
    public final void startElement(String ns, String local, String qName, Attributes attrs) {
        // All values are parsed but none are kept.
        String allStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "allStyles");
        if (allStyles != null) {
            // The OnOffAttribute instance is thrown away at once. Any exception its constructor
            // raises on a bad value still propagates, but no value survives. Every flag below
            // follows the same pattern.
            new OnOffAttribute(allStyles);
        }
        // Attributes are handled in the fixed order written here, not in their order in the XML.
        // If two values are bad, the one listed first here is the one that fails first.
        String alternateStyleNames = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "alternateStyleNames");
        if (alternateStyleNames != null) {
            new OnOffAttribute(alternateStyleNames);
        }
        String clearFormatting = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "clearFormatting");
        if (clearFormatting != null) {
            new OnOffAttribute(clearFormatting);
        }
        String customStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "customStyles");
        if (customStyles != null) {
            new OnOffAttribute(customStyles);
        }
        // The four directFormattingOn flags get the same convert-and-drop treatment as the rest.
        String directFormattingOnNumbering = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnNumbering");
        if (directFormattingOnNumbering != null) {
            new OnOffAttribute(directFormattingOnNumbering);
        }
        String directFormattingOnParagraphs = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnParagraphs");
        if (directFormattingOnParagraphs != null) {
            new OnOffAttribute(directFormattingOnParagraphs);
        }
        String directFormattingOnRuns = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnRuns");
        if (directFormattingOnRuns != null) {
            new OnOffAttribute(directFormattingOnRuns);
        }
        String directFormattingOnTables = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "directFormattingOnTables");
        if (directFormattingOnTables != null) {
            new OnOffAttribute(directFormattingOnTables);
        }
        String headingStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "headingStyles");
        if (headingStyles != null) {
            new OnOffAttribute(headingStyles);
        }
        String latentStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "latentStyles");
        if (latentStyles != null) {
            new OnOffAttribute(latentStyles);
        }
        String numberingStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "numberingStyles");
        if (numberingStyles != null) {
            new OnOffAttribute(numberingStyles);
        }
        String stylesInUse = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "stylesInUse");
        if (stylesInUse != null) {
            new OnOffAttribute(stylesInUse);
        }
        String tableStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "tableStyles");
        if (tableStyles != null) {
            new OnOffAttribute(tableStyles);
        }
        String top3HeadingStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "top3HeadingStyles");
        if (top3HeadingStyles != null) {
            new OnOffAttribute(top3HeadingStyles);
        }
        // val is the only attribute not treated as a flag. parseHex reads it, the same routine
        // FontSymbol uses for char, and the result is dropped.
        String val = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
        if (val != null) {
            parseHex(val);
        }
        String visibleStyles = attrs.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "visibleStyles");
        if (visibleStyles != null) {
            new OnOffAttribute(visibleStyles);
        }
        // If any conversion above throws, super.startElement is never reached for this element.
        super.startElement(ns, local, qName, attrs);
    }

    @Override
    public final void attachChild(int uri, ParseContext ctx, ElementHandler child) {
        // Every child, whatever its id, goes to the XmlElement2 default.
        super.attachChild(uri, ctx, child);
    }
}
