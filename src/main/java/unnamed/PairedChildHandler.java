/*
 * Keeps two child handlers of an element in public fields. attachChild stores tag id 507 of
 * namespace 24 as primaryChild, a BuildListElement, and tag id 2267 as secondaryChild, an
 * ElementList. createChild builds a ModAttrHandler for tag id 1036, and attachChild then returns
 * on that id without storing it.
 */
package unnamed;

public final class PairedChildHandler extends XmlElement2
{
    public BuildListElement primaryChild;
    public ElementList secondaryChild;
    
    public PairedChildHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 2267: {
                    // A second child with the same id overwrites the field. A handler of the wrong
                    // type throws ClassCastException.
                    this.secondaryChild = (ElementList)child;
                    return;
                }
                case 507: {
                    this.primaryChild = (BuildListElement)child;
                    return;
                }
                case 1036: {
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
                case 1036: {
                    return new ModAttrHandler(namespace, tag);
                }
            }
        }
        return super.createChild(namespace, tag);
    }
}
