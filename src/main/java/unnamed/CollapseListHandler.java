/*
 * Collects repeated child elements into a list. createChild makes a CollapseHandler for tag id
 * 2018 of namespace 24, and attachChild appends each one it gets back to children, in document
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CollapseListHandler extends XmlElement2
{
    /**
     * Created on the first matching child, so it stays null for an element that has none.
     */
    private List children;
    
    public CollapseListHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 2018: {
                    // The cast relies on createChild having built this child for the same tag id.
                    final CollapseHandler collapse = (CollapseHandler)child;
                    if (this.children == null) {
                        this.children = new ArrayList();
                    }
                    this.children.add(collapse);
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
    
    @Override
    public final ElementHandler createChild(final int namespace, final ParseContext tag) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 2018: {
                    return new CollapseHandler(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
