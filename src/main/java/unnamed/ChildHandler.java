package unnamed;

import org.xml.sax.Attributes;

/**
 * Receives the elements nested in one element of a styles part (style, document defaults,
 * paragraph or table properties), with the element ids of ElementIds.
 */
interface ChildHandler {

    /**
     * Called for the start of each nested element.
     *
     * @param parent The id of the enclosing element.
     * @param id The id of the element.
     * @param attributes The attributes of the element.
     * @return true if the element was handled.
     */
    boolean handleStart(int parent, int id, Attributes attributes);

    void characters(char[] characters, int offset, int length);

    void handleEnd(int id);

    /** Called when the element this handler was started for ends. */
    void end();
}
