package unnamed;

/**
 * This class provides static methods to perform unit conversions.
 *
 */
public final class UnitConverter {

	/** Helper structure used when converting int to roman numerals. */
	private static final RomanSymbol[] romanNumerals = {new RomanSymbol("M", 1000),
		new RomanSymbol("CM", 900), new RomanSymbol("D", 500), new RomanSymbol("CD", 400),
		new RomanSymbol("C", 100), new RomanSymbol("XC", 90), new RomanSymbol("L", 50),
		new RomanSymbol("XL", 40), new RomanSymbol("X", 10), new RomanSymbol("IX", 9),
		new RomanSymbol("V", 5), new RomanSymbol("IV", 4), new RomanSymbol("I", 1)};

	/**
	 * Converts a value in the specified units with the given factor.
	 *
	 * @param value The value to be converted.
	 * @param hinge The factor the value is multiplied with.
	 * @param units The unit code of the value (3 to 10).
	 * @return The converted value.
	 */
	public static final float convertUnits(final int value, float hinge, final byte units) {
		// The dividing cases use the unit count per inch, such as 1440 as in scaleTwips and 914400
		// as in emuToInches, so hinge acts as a per-inch factor. For example, 720 with code 3 and
		// hinge 600 gives 300. Code 10 returns hinge unchanged.
		switch (units) {
			case 3:
				hinge = (hinge * (float) value / 1440);
				break;

			case 4:
				hinge = (hinge * (float) value / 72);
				break;

			case 5:
				hinge = (hinge * (float) value / 2.54f);
				break;

			case 6:
				hinge = (hinge * (float) value / 25.4f);
				break;

			case 7:
				hinge *= (float) value;
				break;

			case 8:
				hinge = (hinge * (float) value / 6);
				break;

			case 9:
				hinge = (hinge * (float) value / 914400);
				break;

			case 10:
				break;

			default:
				throw new IllegalArgumentException("Invalid or unsupported units specified");
		}
		return hinge;
	}

	/**
	 * Scales the value in twips by the specified scale factor to pixels.
	 *
	 * @param scale The scale factor to convert from twips to pixels.
	 * @param twipsValue The value in twips.
	 * @return The value in pixels.
	 */
	public static final int scaleTwips(int scale, int twipsValue) {
		// Multiplies before dividing, in int arithmetic: 12240 twips at 600 give 5100. Products
		// above Integer.MAX_VALUE overflow.
		return (twipsValue * scale / 1440);
	}

	/**
	 * Scales a value in twips by the given factor.
	 * @param twipsValue The value in twips.
	 * @param pointsValue The factor.
	 * @return The scaled value.
	 */
	public static final float twipsToPoints(int twipsValue, final float pointsValue) {
		return (pointsValue * (float) twipsValue / 1440);
	}

	/**
	 * Scales the value in EMUs by the specified scale factor.
	 *
	 * @param emuValue The value in EMUs.
	 * @param scaleIn The scale factor.
	 * @return The scaled value.
	 */
	public static final float emuToInches(int emuValue, float scaleIn) {
		return (scaleIn * (float) emuValue / 914400);
	}

	/**
	 * Converts a value in twips to EMUs.
	 *
	 * @param twips The value in twips.
	 * @return The value in EMUs.
	 */
	public static final long twipsToEmu(final int twips) {
		// The long cast comes before the multiply, so large values do not overflow: 1440 twips
		// give 914400.
		return ((long) twips * 914400 / 1440);
	}

	/**
	 * Converts a value in EMUs to twips.
	 *
	 * @param emu The value in EMUs.
	 * @return The value in twips.
	 */
	public static final long emuToTwips(final int emu) {
		// Truncates. 635 EMUs make one twip, so values under 635 give 0.
		return ((long) emu * 1440 / 914400);
	}

	/**
	 * Converts the specified arabic value to roman numerals.
	 *
	 * @param arabicValue The value to be converted.
	 * @param uppercase True if the roman numerals should be uppercase and false if lowercase.
	 * @return The roman numeral representation returned in text.
	 */
	public static final String toRoman(int arabicValue, final boolean uppercase) {
		final StringBuffer romanText = new StringBuffer();
 		// 0 gives "0", and negative values give an empty string.
 		if (arabicValue == 0) {
 			romanText.append("0");
 		}
		else if (arabicValue > 0) {
 			for (int k = 0; arabicValue > 0 && k < romanNumerals.length; k++) {
 				// Relies on romanNumerals running from largest to smallest, with the subtractive
 				// pairs included: 1994 gives MCMXCIV.
 				while (romanNumerals[k].value <= arabicValue) {
					romanText.append(romanNumerals[k].symbol);
					arabicValue -= romanNumerals[k].value;
				}
			}
		}
 		return uppercase ? romanText.toString() : romanText.toString().toLowerCase();
	}
	
	/**
	 * Converts a value into a single letter repeated once per pass through the alphabet, for example 1 gives a and 27 gives aa.
	 * @param arabicValue The value to be converted.
	 * @param uppercase True if the letters should be uppercase and false if lowercase.
	 * @return The letter sequence in text.
	 */
	public static final String toLetters(int arabicValue, final boolean uppercase) {
		// Values below 1 give an empty string. For 28 there are 2 letters and the offset is 28 -
		// 26 - 1 = 1, giving "bb".
		final int nLetters = (arabicValue + 25) / 26;
		int charOffset = arabicValue - (nLetters - 1) * 26;
		charOffset--;
		final char startChar = (char) ((uppercase ? 65 : 97) + charOffset);
		final StringBuilder letterString = new StringBuilder();
		for (int j = 0; j < nLetters; j++) {
			letterString.append(startChar);
		}
		return letterString.toString();
	}

    /**
     * Converts a string of hexadecimal digits to a 16 byte array. Braces '{' and dashes are skipped.
	 */
	public static byte[] hexToBytes(String guidText) {
		final StringBuffer currentHex = new StringBuffer(2);
		final byte[] hexDigits = new byte[16];
		// Stops after 16 bytes, so trailing characters such as a closing brace are ignored.
		// Shorter input leaves the remaining bytes 0.
		for (int j = 0, k = 0; j < guidText.length() && k < hexDigits.length; j++) {
			final char ch = guidText.charAt(j);
			// Skip over the separators of the hex string.
			if (ch == '{' || ch == '-') {
				continue;
			}
			currentHex.append(guidText.charAt(j));
			if (currentHex.length() == 2) {
				// A pair that is not hex throws NumberFormatException. "ff" becomes -1 after the
				// byte cast.
				final byte value = (byte) Integer.parseInt(currentHex.toString(), 16);
				hexDigits[k] = value;
			currentHex.delete(0, 2);
				k++;
			}
		}
		return hexDigits;
	}
}
