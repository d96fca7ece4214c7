package unnamed;

public final class ColorConverter
{
	private static float redChannel (int argb)
	{
		// The mask is applied before the shift, so the alpha bits never reach the result.
		float r = (float) ((argb & 0x00ff0000) >> 0x10);
		r /= 255f;
		return r;
	}
	
	private static float greenChannel (int argb)
	{
		float g = (float) ((argb & 0x0000ff00) >> 0x08);
		g /= 255f;
		return g;
	}
	
	private static float blueChannel (int argb)
	{
		float g = (float) ((argb & 0x000000ff) >> 0x00);
		g /= 255f;
		return g;
	}
	
	/**
	 * Returns red, green and blue scaled to 0..1, and drops alpha. Example: 0x00FF8000 gives {1.0,
	 * 128/255 ≈ 0.502, 0.0}.
	 */
	public static float[] toRgbFloats (int argb)
	{       
		float rgbValue[] = new float[]
		{
			redChannel (argb),
			greenChannel (argb),
			blueChannel (argb)
		};
		
		return rgbValue;
	}

	/**
	 * Turns a colour with red in the low byte (0x00BBGGRR, the order of RgbColorValue.toRgb and of
	 * Word's border colours) into 0xRRGGBB. Example: 0x0080FF gives 0xFF8000.
	 */
	public static int toRgb (int bgr)
	{
		return ((bgr & 0xff) << 16) | (bgr & 0xff00) | ((bgr >> 16) & 0xff);
	}
}
