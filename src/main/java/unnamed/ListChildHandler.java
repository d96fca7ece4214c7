/*
 * Gathers the UriHandler children with tag id 1035 in namespace 1 into a list, in the order they
 * arrive. Any other child goes to the base class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListChildHandler extends XmlElement2
{
    private List children;
    
    public ListChildHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 1) {
            switch (tag.getTagId()) {
                case 1035: {
                    // The cast throws ClassCastException if the child is not a UriHandler.
                    final UriHandler item = (UriHandler)child;
                    // The list is created with the first item, so an element without such children
                    // leaves it null.
                    if (this.children == null) {
                        this.children = new ArrayList();
                    }
                    this.children.add(item);
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
