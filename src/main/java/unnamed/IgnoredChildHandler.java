/*
 * Reads no attributes. attachChild ends the call for tag ids 590 and 1036 of namespace 24, so the
 * base class receives only the other children.
 */
package unnamed;

public final class IgnoredChildHandler extends XmlElement2
{
    public IgnoredChildHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 590: {
                    return;
                }
                case 1036: {
                    return;
                }
            }
        }
        super.attachChild(namespace, tag, child);
    }
}
