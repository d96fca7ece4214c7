/*
 * Parses a date grouping item's attributes when it opens, keeping none. The grouping kind goes
 * through DateTimeGroupingType.fromXml and each date or time part through the inherited
 * parseInteger. Children pass straight to the inherited attachChild.
 */
package unnamed;

import org.xml.sax.Attributes;

public final class DateGroupItem extends XmlElement2 {
    public DateGroupItem(int uri, ParseContext context) {
        super(uri, context);
    }

    @Override
    public final void startElement(String namespaceUri, String localName, String rawName, Attributes attrs) {
        String dateTimeGrouping = attrs.getValue("dateTimeGrouping");
        if(dateTimeGrouping != null) {
            DateTimeGroupingType.fromXml(dateTimeGrouping);
        }
        String day = attrs.getValue("day");
        if(day != null) {
            parseInteger(day);
        }
        String hour = attrs.getValue("hour");
        if(hour != null) {
            parseInteger(hour);
        }
        String minute = attrs.getValue("minute");
        if(minute != null) {
            parseInteger(minute);
        }
        String month = attrs.getValue("month");
        if(month != null) {
            parseInteger(month);
        }
        String second = attrs.getValue("second");
        if(second != null) {
            parseInteger(second);
        }
        String year = attrs.getValue("year");
        if(year != null) {
            // Only year uses Integer.parseInt, so non-numeric text or a value outside the int
            // range throws NumberFormatException, and super.startElement is then skipped.
            Integer.parseInt(year);
        }
        super.startElement(namespaceUri, localName, rawName, attrs);
    }

    @Override
    public final void attachChild(int parentUri, ParseContext context, ElementHandler child) {
        // No child of this element is collected here.
        super.attachChild(parentUri, context, child);
    }
}
