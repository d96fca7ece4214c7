/*
 * Keeps its shape-properties child: a child with production 1 and tag 0x0811 is stored in shape
 * and not passed on, while every other child goes to the base attachChild.
 */
package unnamed;

public final class PropertyHolder extends XmlElement2 {
    
    public ShapePropertiesElement shape;

    public PropertyHolder(int ptag, ParseContext info) {
        super(ptag, info);
    }
    
    @Override
    public final void attachChild(
            int prodID, ParseContext child, ElementHandler subex) {
        if (prodID == 1) {
            switch (child.getTag()) {
                case (0x0811): {
                    shape = (ShapePropertiesElement) subex;
                    return;
                }
                default:
                    break;
            }
        }
        super.attachChild(prodID, child, subex);
    }
}
