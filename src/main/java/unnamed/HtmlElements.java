package unnamed;

import java.util.Iterator;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The elements a selection found, in document order.
 */
public final class HtmlElements implements Iterable<HtmlElement> {
    private final Elements elements;

    HtmlElements(Elements elements) {
        this.elements = elements;
    }

    public int size() {
        return elements.size();
    }

    /** The first element, or null when nothing was found. */
    public HtmlElement first() {
        Element first = elements.first();
        return first != null ? new HtmlElement(first) : null;
    }

    /** The inner HTML of all elements. */
    public String html() {
        return elements.html();
    }

    /** Adds HTML at the end of each element's children. */
    public HtmlElements append(String html) {
        elements.append(html);
        return this;
    }

    /** Adds HTML at the start of each element's children. */
    public HtmlElements prepend(String html) {
        elements.prepend(html);
        return this;
    }

    @Override
    public Iterator<HtmlElement> iterator() {
        final Iterator<Element> it = elements.iterator();
        return new Iterator<HtmlElement>() {
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public HtmlElement next() {
                return new HtmlElement(it.next());
            }
        };
    }
}
