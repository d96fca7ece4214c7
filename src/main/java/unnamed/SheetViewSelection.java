/*
 * Reads a selection element's attributes on start: activeCell is read, activeCellId goes to
 * parseLong and pane to PaneQuadrant.fromXmlValue, none stored, while sqref is split into strings
 * kept in selections. XmlElement2 then handles the start and every child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class SheetViewSelection extends XmlElement2
{
    private List selections;

    public SheetViewSelection(int n, ParseContext parseContext) {
        super(n, parseContext);
    }

    @Override
    public final void startElement(final String s, final String s2, final String s3, final Attributes attributes) {
        attributes.getValue("activeCell");
        final String value = attributes.getValue("activeCellId");
        if (value != null) {
            parseLong(value);
        }
        final String value2 = attributes.getValue("pane");
        if (value2 != null) {
            PaneQuadrant.fromXmlValue(value2);
        }
        final String value3 = attributes.getValue("sqref");
        if (value3 != null) {
            // Splits on runs of commas and whitespace, so "A1 B2:C3" adds "A1" and "B2:C3"; a
            // value starting with a space adds an empty first entry, and an empty value adds one
            // empty string.
            final String[] split = value3.split("([,]|\\s)+");
            for (int i = 0; i < split.length; ++i) {
                final Object o = split[i];
                if (this.selections == null) {
                    this.selections = new ArrayList();
                }
                this.selections.add(o);
            }
        }
        super.startElement(s, s2, s3, attributes);
    }

    @Override
    public final void attachChild(final int n, final ParseContext parseContext, final ElementHandler elementHandler) {
        super.attachChild(n, parseContext, elementHandler);
    }
}
