/*
 * Routes an element's children and reads no attributes. createChild builds a CollapseListHandler
 * for tag id 2025 in namespace 24. When that child is handed back, attachChild returns at once, as
 * it also does for 593 and 1036, so the base class sees none of them.
 */
package unnamed;

public final class ChildFactoryHandler extends XmlElement2
{
    public ChildFactoryHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 593: {
                    return;
                }
                case 1036: {
                    return;
                }
                case 2025: {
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
                case 2025: {
                    return new CollapseListHandler(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
