package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Fills placeholders in an HTML header template.
 */
public final class HeaderTemplater {

    /**
     * Setting the same key again replaces its value. Since this is a HashMap, the order of
     * replacement is unspecified.
     */
    private final Map<String, String> placeholders = new HashMap<String, String>();

    /**
     * Defines a change to be performed
     * 
     * @param placeholder
     *           id of the placeholder to replace
     * @param newTextValue
     *           new value for the chosen placeholder, can be null or empty to
     * remove it from the document
     * 
     */
    public final void setPlaceholder(String placeholder, String newTextValue) {
        if (StringUtil.isNullOrEmpty(placeholder)) {
            throw new IllegalArgumentException("placeholder can not be null or empty");
        }
        placeholders.put(placeholder, newTextValue);
    }

    /**
     * Fills the templates in the InputStream. Template substitution is applied
     * based on configuration done with
     * {@link HeaderTemplater#setPlaceholder(String, String)}. After that the
     * body contents are returned.
     * 
     * Placeholders whose value is null or empty have their table row removed.
     * 
     * @param stream
     *           stream containing the HTML file
     * 
     * @throws IOException
     *            if there is an error reading or processing the document
     * @throws IllegalArgumentException
     *            if headerTemplate is null or no placeholder is set
     * 
     * @return HTML string
     * 
     */

    public final String fill(InputStream stream) throws IOException {
        if (stream == null) {
            throw new IllegalArgumentException("headerTemplate must not be null");
        }
        // A call with no placeholders set is rejected.
        if (placeholders.size() == 0) {
            throw new IllegalArgumentException("There must be at least one header template to replace");
        }

        String ret;
        HtmlDocument doc = HtmlParser.parse(stream, null, "");
        for (Map.Entry<String, String> template : placeholders.entrySet()) {
            replacePlaceholder(doc, template.getKey(), template.getValue());
        }

        // Only the inner HTML of body is returned; head is dropped.
        ret = doc.select("body").html();

        return ret;
    }

    private static void replacePlaceholder(HtmlDocument doc, String key, String value) {
        // The MessageFormat quotes yield literal double braces, so key "title" selects
        // "td:contains({{title}})". Only the first matching cell is changed.
        HtmlElement td = doc.select(MessageFormat.format("td:contains('{{'{0}'}}')", key)).first();
        if (td != null) {
            if (StringUtil.isNotEmpty(value)) {
                td.setText(value.replace("<", "&lt;").replace(">", "&gt;"));
            } else {
                // A null or empty value removes the whole row containing the cell.
                td.parent().remove();
            }
        }
    }
}
