/*
 * Callbacks that receive the SAX content handler when an element starts and when it ends.
 */
package unnamed;

public interface ElementListener {
    public void onStart(SaxContentHandler sch);
    public void onEnd(SaxContentHandler sch);
}
