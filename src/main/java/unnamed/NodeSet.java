package unnamed;

import java.util.ArrayList;

/**
 * The nodes a location path selects, in the order they were found.
 */
final class NodeSet extends ArrayList<XPathContext> {
}
