/*
 * Pairs a font slot with its position in a driver's font list and reads the family and face names
 * from that slot's properties.
 */
package unnamed;

public final class DriverRun {
    public final FontSlot slot;
    private final int index;
    
    DriverRun(FontSlot inSlot, int inIndex) {
        slot = inSlot;
        index = inIndex;
    }
    
    public final FontProperties getFace() {
        return slot.getProperties();
    }
    
    public final String getFamilyName() {
        return getFace().familyName;
    }
    
    public final String getFaceName() {
        return getFace().faceName;
    }
    
    public final int getIndex() {
        return index;
    }
}
