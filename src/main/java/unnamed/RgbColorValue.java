package unnamed;

/**
 * Components are packed with red in the low byte, green in the middle byte and blue in the high
 * byte.
 */
public final class RgbColorValue
	{
	public int		red;
	public int		green;
	public int		blue;
	private boolean	auto;

	/**
	 * The default constructor. Constructs a black color.
	 */
	public RgbColorValue()
		{
		red		= 0;
		green	= 0;
		blue	= 0;
		auto	= false;
		}

	/**
	 * Constructs a color from a color string value.
	 * <p>
	 * @param  color  the color string representation.
	 */
	public RgbColorValue( String color )
		{
		int	colorVal;

		// A null color throws NullPointerException.
		auto = color.equals("auto");

		// Only values above zero are applied; an unknown name (-1) leaves the default black.
		if (auto == false)
			{
			// try to parse
			colorVal = parseColor(color);

			// set
			if (colorVal > 0) setFromRgb(colorVal);
			}
		}

	/**
	 * Constructs a color from a color string. A "darken(n)" or "lighten(n)"
	 * string is applied to the supplied base value.
	 * <p>
	 * @param  color   the color text.
	 * @param  rgbVal  the base RGB numeric value.
	 */
	public RgbColorValue( String color, int rgbVal )
		{
		int	index;;
		int	index1;
		int	colorVal;
		int	val;

		auto = color.equals("auto");

		if (auto == false)
			{
			colorVal = parseColor(color);

			// Only unknown names reach here. The text between the parentheses must be a decimal
			// integer, or parseInt throws NumberFormatException.
			if (colorVal < 0)
				{
				index = color.indexOf('(') + 1;
				if (index > 0)
					{
					index1 = color.indexOf(')',index);
					if (index1 > index)
						{
						val = Integer.parseInt(color.substring(index,index1));

						if (color.contains("darken"))
							{
							// set
							setFromRgb(rgbVal);

							// process the color
							if ((val >= 0) && (val <= 255))
								{
								// darken scales each component toward 0: darken(128) on red 255
								// gives 128*255/255 = 128. Values outside 0..255 keep the base
								// color.
								red		= (val * red) / 255;
								green = (val * green) / 255;
								blue	= (val * blue) / 255;
								}
							}
						else if (color.contains("lighten"))
							{
							// set
							setFromRgb(rgbVal);

							// process the color
							if ((val >= 0) && (val <= 255))
								{
								// lighten scales the distance to 255: lighten(128) on red 0 gives
								// 255 - 128*255/255 = 127.
								red		= 255 - ((val * (255 - red)) / 255);
								green = 255 - ((val * (255 - green)) / 255);
								blue	= 255 - ((val * (255 - blue)) / 255);
								}
							}
						}
					}
				}
			else
				// set
				setFromRgb(colorVal);
			}
		}

	/**
	 * Constructs a color from three string values, each a decimal value which
	 * corresponds to an 8-bit RGB component of the color.
	 * <p>
	 * @param  red    the red component value.
	 * @param  green  the green component value.
	 * @param  blue   the blue component value.
	 */
	public RgbColorValue( String red, String green, String blue )
		{
		// Only the low 8 bits are kept: "256" becomes 0 and "-1" becomes 255.
		this.red    = Integer.parseInt(red)    & 255;
		this.green  = Integer.parseInt(green)  & 255;
		this.blue   = Integer.parseInt(blue)   & 255;
		}

	/**
	 * Set the RGB values from a numeric value.
	 * <p>
	 * @param  rgbVal  the RGB numeric value.
	 */
	public final void setFromRgb( int rgbVal )
		{
		// For example, 0x0000FF yields red 255, green 0 and blue 0.
		this.red	= (rgbVal)	    & 255;
		this.green	= (rgbVal >> 8)	& 255;
		this.blue	= (rgbVal >> 16) & 255;
		}

	/**
	 * Returns the RGB numeric value for the color.
	 * <p>
	 * @return the RGB numeric value, or -1 for "auto".
	 */
	public final int toRgb()
		{ return auto ? -1 : (red | (green << 8) | (blue << 16)); }




	/**
	 * Converts a hex or named color string to an integer value.
	 * <p>
	 *
	 * @param color a colour value to parse.
	 * @return the color value with red in the low byte, 0 for a null or empty
	 *         string, or -1 for an unknown name.
	 */
	public static int parseColor(String color)
		{
		int value = 0;

		if ((color != null) && (color.length() != 0))
			{
			// This accepts an optional '#', three to six hex digits and optional bracketed numeric
			// suffixes. The digit loop stops at the suffixes.
			if (color.matches("^#?[0-9A-Fa-f]{3,6}(\\s*\\[[0-9]*\\])*"))
				{
				int digit, index = 0;
				int firstDigit;

				// Without '#', index becomes -1, so the loop below starts at position 0.
				if (color.charAt(index) != '#')
					index--;

				firstDigit = index + 1;

				value = 0;

				for (index++; index < color.length(); index++)
					{
					digit = Character.toLowerCase(color.charAt(index));

					if (Character.isDigit(digit))
						{
						digit -= '0';
						value = (value << 4) + (digit);
						}
					else if ((digit >= 'a') && (digit <= 'f'))
						{
						digit -= 'a';
						value = (value << 4) + (0xa + digit);
						}
					else
						break;
					}

				// if we have 3 hex digits, expand to 6
				if (index - firstDigit == 3)
					{
					// #abc gives value 0xabc, which expands to 0x0a0b0c and then 0xaabbcc. The
					// swap below then makes it 0xccbbaa, with red in the low byte.
					int expanded = ((value << 8) & 0x00f0000)
					             | ((value << 4) & 0x0000f00)
					             | (value & 0x000000f);
					value = (expanded << 4) | expanded;
					}

				// swap R and B around
				value = ((value & 0x00000ff) << 16) | (value & 0x0000ff00) |
				        ((value >> 16) & 0x000000ff);
				}

				// we have a literal name
				else
				if (color.equals("black"))   value = 0x000000;
				else if (color.equals("silver"))  value = 0xC0C0C0;
				else if (color.equals("gray"))    value = 0x808080;
				else if (color.equals("white"))   value = 0xFFFFFF;
				else if (color.equals("maroon"))  value = 0x000080;
				else if (color.equals("red"))     value = 0x0000FF;
				else if (color.equals("purple"))  value = 0x800080;
				else if (color.equals("fuchsia")) value = 0xFF00FF;
				else if (color.equals("green"))   value = 0x008000;
				else if (color.equals("lime"))    value = 0x00FF00;
				else if (color.equals("olive"))   value = 0x008080;
				else if (color.equals("yellow"))  value = 0x00FFFF;
				else if (color.equals("navy"))    value = 0x800000;
				else if (color.equals("blue"))    value = 0xFF0000;
				else if (color.equals("teal"))    value = 0x808000;
				else if (color.equals("aqua"))    value = 0xFFFF00;
				else value = -1;
			}

		// Names are matched case-sensitively and are already stored with red in the low byte, so
		// "red" is 0x0000FF. A null or empty string gives 0, which is black.
		return value;
		}
	}
