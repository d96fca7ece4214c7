package unnamed;

import java.util.Iterator;

/**
 * The content of a document or field as one sequence of elements for ElementDispatcher: Integer
 * control codes (line, column and page breaks, paragraph ends, ...), Strings of text, and the
 * section, floating object and style objects between them.
 */
public interface ElementStream {

    Iterator getItems();
}
