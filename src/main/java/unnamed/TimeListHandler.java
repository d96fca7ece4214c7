/*
 * At element start, splits the tm attribute into separate time strings; fmla is looked up but not
 * converted. When parentQName is 24, it drops the child with tag id 2349. TimeListsHandler
 * collects these handlers in order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class TimeListHandler extends XmlElement2 {

    private List timeValues;

    public TimeListHandler(int parentQName, ParseContext pcx) {
        super(parentQName, pcx);
    }

    @Override
    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
        String val;

        atts.getValue("fmla");
        if ((val = atts.getValue("tm")) != null) {

            // the list is separated by commas and/or whitespace
            String[] timeValuesArray = val.split("([,]|\\s)+");
            // For tm="0, 0.5 1" the split gives "0", "0.5" and "1". A value with leading
            // whitespace or a leading comma yields an empty first element, and that element is
            // added too.
            for (int i = 0; i < timeValuesArray.length; i++) {
                String timeValueArray = timeValuesArray[i];
                // Created lazily on the first token, so the list stays null when tm is absent.
                if (timeValues == null) {
                    timeValues = new ArrayList();
                }
                timeValues.add(timeValueArray);
            }
        }

        super.startElement(namespaceURI, localName, qName, atts);
    }

    @Override
    public final void attachChild(int parentQName, ParseContext pcx, ElementHandler eh) {
        switch (parentQName) {
            case 24:
                int id = pcx.getTagId();
                switch (id) {

                    case 2349:
                        return;

                } /* end inner switch */

                break;
        } /* end outer switch */

        super.attachChild(parentQName, pcx, eh);
    }


}
