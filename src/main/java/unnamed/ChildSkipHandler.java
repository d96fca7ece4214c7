/*
 * Reads no attributes of its own. attachChild stops five child tag ids of namespace 24 (1119,
 * 2111, 1300, 535 and 685) from reaching the base class and forwards every other child unchanged.
 */
package unnamed;

public final class ChildSkipHandler extends XmlElement2
{
    public ChildSkipHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1119: {
                    return;
                }
                case 2111: {
                    return;
                }
                case 1300: {
                    return;
                }
                case 535: {
                    return;
                }
                case 685: {
                    return;
                }
            }
        }
        // A child in any namespace other than 24 always takes this path.
        super.attachChild(namespace, tag, child);
    }
}
