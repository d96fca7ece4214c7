/*
 * Colour values tied to one SectionLayout, with index and fixedColor starting at -1; copy puts
 * every field into a new snapshot that refers to the same owner.
 */
package unnamed;

final class ColorSnapshot {
	int color;
	int contrast;
	int extra, brightness;
    private SectionLayout owner;
    int index;
    public int fixedColor;
    
    private ColorSnapshot(SectionLayout owner) {
    	this.owner = owner;
        this.index = -1;
        fixedColor = -1;
    }
    
    ColorSnapshot(SectionLayout parent, byte override) {
    	this(parent);
    }

	public final ColorSnapshot copy() {
		ColorSnapshot copy;
		copy = new ColorSnapshot(owner);
		copy.color = color;
		copy.contrast = contrast;
		copy.extra = extra;
		copy.brightness = brightness;
		copy.fixedColor = fixedColor;
		copy.index = index;
		return copy;
	}
}
