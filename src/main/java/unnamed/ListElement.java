/*
 * Appends every attached handler to a private list in arrival order, whatever its depth or id, and
 * never calls the base attachChild.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final public class ListElement extends XmlElement2 {
    private List children;
    public ListElement(int start, ParseContext ctx) { super(start, ctx); }
    @Override public final void attachChild(int depth, ParseContext ctx, ElementHandler h) {
        if (this.children == null) this.children = new ArrayList<>();
        this.children.add(h);
    }
}
