/*
 * Splits the x and y attributes of the start tag into two lists of text parts, x inline and y
 * through parseYValues, using the same separator pattern. Children are left to XmlElement2.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public final class PointList extends XmlElement2 {
    public List<String> yValues;
    public List<String> xValues;

    public PointList(int i, ParseContext parseContext) {
        super(i, parseContext);
    }

    private void parseYValues(String str) {
        // The pattern treats any run of commas and whitespace as one separator, so "1, 2 ,3"
        // yields 1, 2 and 3. A value that starts with a separator, such as " 1", yields a leading
        // empty string, while trailing separators add nothing.
        String[] split = str.split("([,]|\\s)+");
        for (String part : split) {
            if (this.yValues == null) {
                this.yValues = new ArrayList();
            }
            this.yValues.add(part);
        }
    }

    @Override
    public final void startElement(String str, String str2, String str3, Attributes attributes) {
        String value = attributes.getValue("x");
        if (value != null) {
            for (String part : value.split("([,]|\\s)+")) {
                if (this.xValues == null) {
                    this.xValues = new ArrayList();
                }
                this.xValues.add(part);
            }
        }
        String value2 = attributes.getValue("y");
        if (value2 != null) {
            parseYValues(value2);
        }
        super.startElement(str, str2, str3, attributes);
    }

    @Override
    public final void attachChild(int i, ParseContext parseContext, ElementHandler elementHandler) {
        super.attachChild(i, parseContext, elementHandler);
    }
}
