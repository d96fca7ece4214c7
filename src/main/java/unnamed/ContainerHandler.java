/*
 * Holds four typed child handlers of a container element. Each sits in a public field that
 * attachChild sets when it receives the matching tag id of namespace 24: 1594, 2125, 514 or 2065.
 * createChild builds only the ModAttrHandler for tag id 1036, and attachChild returns on that id
 * without storing it.
 */
package unnamed;

public final class ContainerHandler extends XmlElement2
{
    /**
     * These fields stay null until their child appears, and a repeated child replaces the earlier
     * one.
     */
    public ImageProperties mediaChild;
    public NonVisualPicturePropertiesElement controlChild;
    public ShapeStyleElement pictureChild;
    public ShapePropertiesElement sizeChild;
    
    public ContainerHandler(final int namespace, final ParseContext tag) {
        super(namespace, tag);
    }
    
    @Override
    public final void attachChild(final int namespace, final ParseContext tag, final ElementHandler child) {
        if (namespace == 24) {
            switch (tag.getTagId()) {
                case 1036: {
                    return;
                }
                case 1594: {
                    // Each cast throws ClassCastException if the base class's createChild made a
                    // handler of another type for this id.
                    this.controlChild = (NonVisualPicturePropertiesElement)child;
                    return;
                }
                case 2125: {
                    this.pictureChild = (ShapeStyleElement)child;
                    return;
                }
                case 514: {
                    this.mediaChild = (ImageProperties)child;
                    return;
                }
                case 2065: {
                    this.sizeChild = (ShapePropertiesElement)child;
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
