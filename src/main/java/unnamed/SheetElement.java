/*
 * Copies a sheet element's relationship id, name and sheetId into public fields on start, before
 * XmlElement2 sees it; state is passed to SheetVisibility.parse but not stored. Children go to the
 * base class unchanged.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class SheetElement extends XmlElement2
{
    /**
     * Stays 0 when the attribute is absent, which cannot be told apart from an explicit 0.
     */
    public long sheetId;
    public String relationId;
    public String name;

    public SheetElement(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        final String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
        if (value != null) {
            this.relationId = value;
        }
        final String value2 = attributes.getValue("name");
        if (value2 != null) {
            this.name = value2;
        }
        final String value3 = attributes.getValue("sheetId");
        if (value3 != null) {
            // Long.parseLong rejects text such as "3 " or "+" with NumberFormatException, ending
            // startElement after relationId and name are set but before state and the base call.
            this.sheetId = Long.parseLong(value3);
        }
        final String value4 = attributes.getValue("state");
        if (value4 != null) {
            SheetVisibility.parse(value4);
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
