package unnamed;

import org.jsoup.nodes.Element;

/**
 * One element of a parsed HTML document.
 */
public final class HtmlElement {
    private final Element element;

    HtmlElement(Element element) {
        this.element = element;
    }

    /** The attribute value, or "" when it is not set. */
    public String attr(String key) {
        return element.attr(key);
    }

    public HtmlElement attr(String key, String value) {
        element.attr(key, value);
        return this;
    }

    /** The parent element, or null at the root. */
    public HtmlElement parent() {
        Element parent = element.parent();
        return parent != null ? new HtmlElement(parent) : null;
    }

    /** Takes this element out of the document. */
    public void remove() {
        element.remove();
    }

    /**
     * Replaces the content. The text is taken as HTML: callers escape markup themselves.
     */
    public HtmlElement setText(String text) {
        element.html(text);
        return this;
    }

    /** Adds HTML at the end of the children. */
    public HtmlElement appendHtml(String html) {
        element.append(html);
        return this;
    }
}
