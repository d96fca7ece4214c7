/*
 * Sorts child handlers as the parser delivers them: two kinds are kept in public fields, one is
 * discarded, and all others are left to XmlElement2.
 */
package unnamed;

/**
 * Keeps tag 587 as formulaChild and tag 1595 as extChild. Tag 586 is dropped, and anything else
 * goes to the base class.
 */
public final class NonVisualPicturePropertiesElement extends XmlElement2
{
    public NonVisualPropertiesHandler formulaChild;
    public ApplicationNonVisualPropertiesElement extChild;
    
    public NonVisualPicturePropertiesElement(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        // Tag ids are matched only under namespace 24; the same ids under another namespace reach
        // the base class.
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 586: {
                    return;
                }
                case 1595: {
                    // The cast throws ClassCastException for a child of another type, and a
                    // repeated tag overwrites the earlier child.
                    this.extChild = (ApplicationNonVisualPropertiesElement)child;
                    return;
                }
                case 587: {
                    this.formulaChild = (NonVisualPropertiesHandler)child;
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
