/*
 * Fills border fields from a BorderProperties. Negative colours are clamped to 0, size becomes
 * width, and shadow sets shadowed; a null input keeps the inherited defaults.
 */
package unnamed;

public final class ShapeDefaults extends BorderSegment
{
    public ShapeDefaults(BorderProperties lineStyle)
    {
        if(lineStyle==null)    
            return;
        
        if(lineStyle.color!=null){
            color = lineStyle.color.toRgb();
            if(color<0)
                color = 0;
        }
        if(lineStyle.size!=null)
            width = lineStyle.size.intValue();
        if(lineStyle.shadow!=null)
            shadowed = lineStyle.shadow.isOn();
        type = BinaryCodeConverter.convert(lineStyle.borderType);
    }
}
