/*
 * Holds one colour choice that is either a fixed value or a palette value, with mode recording
 * which of the two getColor returns. Each setter switches the mode, and a new instance starts in
 * palette mode.
 */
package unnamed;

public final class ColorSetting {
	// 0 = FIXED
	// 1 = PALETTE
	private int mode;
	private int fixedColor;
	private int paletteColor;
	
	public ColorSetting() {
		this.fixedColor = 0xD;
        this.paletteColor = 0xFC008A;
        mode = 1;
	}
	
	private ColorSetting(ColorSetting parent) {
        this.fixedColor = parent.fixedColor;
        this.paletteColor = parent.paletteColor;
        this.mode = parent.mode;
	}

	public final ColorSetting copy() {
		return new ColorSetting(this);
	}
	
	public final void setFixedColor(int fixed) {
		fixedColor = fixed;
		mode = 0;
	}
	
	public final void setPaletteColor(int color) {
        this.paletteColor = color;
        mode = 1;
	}
	
	public final int getMode() {
        return mode;
    }
    
    /**
     * Only the value of the active mode is returned; the other value is kept, so copy carries
     * both.
     */
    public final int getColor() {
    	return mode == 0 ? fixedColor : paletteColor;
    }
	
	public final int getFixedColor() {
		return fixedColor;
	}
	
	public final int getPaletteColor() {
		return paletteColor;
	}
}
