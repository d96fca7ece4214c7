/*
 * Formats a double for display by a spreadsheet-style number format code, returning the text and
 * recording a data-type flag and a color index. The constructor fixes the format code. formatValue
 * then picks the semicolon-separated section that matches the value's sign and dispatches on the
 * code: plain general or text output, bracket-conditional sections via formatConditional, fixed
 * digit masks via applyNumberPattern, scientific notation inline, other digit patterns via
 * applyTextPattern, and everything else as a date via formatDate. Those helpers share the fields
 * pattern, workingVal, fixedValString and intPart, which formatValue fills first, so they only
 * make sense after it has run. setDisplayWidth must be called before formatValue to affect General
 * output.
 */
package unnamed;

import java.util.Locale;

public final class NumberFormatter {
	
	private static String[] monthNames = { "January", "February", "March", "April", "May",
		"June", "July", "August", "September", "October", "November", "December" };

	private static String[] monthAbbreviations = { "Jan", "Feb", "Mar", "Apr", "May",
		"Jun", "Jul", "Aug", "Sept", "Oct", "Nov", "Dec" };

	private static String[] monthInitials = { "J", "F", "M", "A", "M",
		"J", "J", "A", "S", "O", "N", "D" };

	private static String[] weekdayNames = { "Sunday", "Monday", "Tuesday",
		"Wednesday", "Thursday", "Friday", "Saturday" };

	/**
	 * Matched case-insensitively in applyTextPattern, where the first match wins, so "Black"
	 * always yields index 0; the position of the match becomes colorIndex.
	 */
	private static String[] colorNames = {"Black", "Black", "White", "Red",
	        "Green", "Blue", "Yellow", "Magenta", "Cyan" };

	private double val;             	 // number
	private double workingVal;      	 // absolute value when the negative section is used.
	private String formatCode;			 // string equivalent of Excel number format.
	private String fixedValString;   	 // a string representing non-scientific notation of real.
	private String intPart;         	 // integer portion of workingVal.
	private String pattern;              // format pattern string of Excel number format.
	private int sectionIndex = 0;
	private String dataString = null;    // resulting string of number format operation.
	public int dataType;            	 // 1 = other; 2 = currency; 4 = wild; 8 = percentage; 
										 // 16 = string; 32 = Date.
	public int colorIndex;
	private int fixedDecimalWidth; 		 // maximum output length for General formats; -1 when unset.
	/**
	 * Output containing this character is classified as currency (dataType 2) in formatValue.
	 */
	private char currencySymbol; 
	/**
	 * Created anew by each formatValue call; its inputLines hold the format code split on ']', and
	 * formatConditional may use them in place of the semicolon sections.
	 */
	private JapaneseNumberFormat jFormatter = null;
	private boolean japaneseSymbols = false;
	/**
	 * Non-leap month lengths; formatDate adds one day to February when the year it computes is
	 * leap.
	 */
	private int[] daysInMonth;
	
	/**
	 * The format code comes from the first case that applies: the XFTable entry for formatIndex
	 * (its fontName field), else the built-in table when no string is given, else strFormat when
	 * formatIndex is -1. If none applies, formatCode stays null. workingVal starts equal to val
	 * and is replaced by its absolute value only when a negative section is chosen.
	 */
	public NumberFormatter(XFTable xFTable, BuiltInNumberFormats numberFormats, double val, 
			int formatIndex, String strFormat) {

		
		this.daysInMonth = new int[] {31,28,31,30,31,30,31,31,30,31,30,31};

		this.currencySymbol = '\u0e3f';

		this.fixedDecimalWidth = -1;

		if (xFTable != null) {
			formatCode = xFTable.getFormat(formatIndex, numberFormats).fontName;
		} else if (formatIndex != -1 && strFormat == null) {
			formatCode = numberFormats.getFormat(formatIndex);
		} else if (formatIndex == -1 && strFormat != null) {
			formatCode = strFormat;
		}

		this.val = val;
		workingVal = val;
		dataType = 1;
		colorIndex = -1;
		
	}

	public final String formatValue() {			

		DebugLog.logString(0, "Xls Number Format: %s\t", this.formatCode);
		DebugLog.logDouble(0, "value: %f\n", this.val);
		String[] subStrings = formatCode.split(";");
		// Japanese mode is decided on each call from the ']'-split code, and it changes digit
		// output in every branch below.
		jFormatter = new JapaneseNumberFormat();
		jFormatter.inputLines = formatCode.split("[\\]]");
		if (jFormatter != null && jFormatter.inputLines != null && 
			jFormatter.hasJapaneseFormat()) {
				japaneseSymbols = true;
		}

		// String.split drops trailing empty strings, so a code made only of semicolons gives an
		// empty array and null is returned. Otherwise sections are chosen as
		// positive;negative;zero;other: with "#,##0;(#,##0)" and -5 the second section is used and
		// workingVal becomes 5. NaN fails all three comparisons and takes the fourth section. A
		// missing section leaves pattern null, so the whole code is used and a negative value
		// keeps its sign.
		if (subStrings.length == 0) {
			return null;
		} else if (val > 0) {
			if (subStrings.length > 0) {
				pattern = subStrings[0];
			}
		} else if (val < 0) {
			if (subStrings.length >= 2) {
				pattern = subStrings[1];
				workingVal = Math.abs(val);
			}
		} else if (val == 0) {
			if (subStrings.length >= 3) {
				pattern = subStrings[2];
			}
		} else {
			if (subStrings.length >= 4) {
				pattern = subStrings[3];
			}
		}
		
		if (pattern == null) {
			pattern = formatCode;
		} else if (pattern.indexOf(';') >= 0) {
			return null;
		}

		// %f always gives six decimals, for example 1234.5 becomes "1234.500000".
		fixedValString = toFixedString(workingVal);

		if (pattern.indexOf('.') >= 0 || workingVal > ((Math.pow(2.0, 32.0)-1.0))) {
			// Take the integer part from the fixed-point string when the pattern has a
			// decimal point or the value exceeds the 32-bit range.
			intPart = fixedValString.substring(0, fixedValString.indexOf('.')); 
		} else {
			// Patterns without a decimal point get the value rounded through MetricMath and
			// printed as an int.
			intPart = Integer.toString(MetricMath.roundHalfUp(MetricMath.roundToDigits(workingVal, 1)));
		}

		if (formatCode.indexOf("General") >= 0 || formatCode.indexOf("GENERAL") >= 0
				|| formatCode.equalsIgnoreCase("@")) {

			// General or text format: plain decimal representation without trailing zeros.
   
			StringBuffer buffer = new StringBuffer();
			// The %f string carries a '.' for finite values, so the intPart branch below is
			// reached only for strings such as "NaN" or "Infinity".
			int dotIndex = fixedValString.indexOf('.');
			String temp  = new String(fixedValString);

			if (dotIndex >= 0) {

				// With a display width set, a long string is rounded again so its digits fit:
				// width 8 and "123.456789", with the dot at 3, give 4 decimals.
				if (fixedDecimalWidth >  0 && temp.length() > fixedDecimalWidth) {
					int decimals = fixedDecimalWidth - dotIndex - 1;
					if (decimals > 0) {
						temp = toFixedString(MetricMath.roundToDigits(workingVal, decimals) );
					}
				} 
			    buffer.append(temp.substring(0, dotIndex));

				if (dotIndex == 0) {

					buffer.append('0');  // No integer digits: add a leading zero.

				}
				
				// end stops at the last non-zero fraction digit: 12.5 gives "12.500000" and output
				// "12.5", while 3.0 leaves end at 0, so no point is written and the output is "3".
				int end = 0;

				for (int i = dotIndex + 1; i < temp.length(); i++) { 

					if ((temp.charAt(i) != '0')) { 
						end = i;
					}
				}
				if (end >= (dotIndex + 1)) {
					buffer.append('.');
					for (int i = dotIndex + 1; i <= end; i++) {
						buffer.append(temp.charAt(i));
					}
				}
				
			}
			else {
				buffer.append(intPart);
			}
			dataString = buffer.toString();
			
			if (japaneseSymbols) {
				String modStr = jFormatter.formatString(dataString);
				modStr = jFormatter.interleaveDigits(modStr);
				dataString = modStr;
			}			
			// dataType 16 depends on the selected section, not the whole code.
			if (pattern.equalsIgnoreCase("@")) {
				dataType = 16;                  // Text has 16 for data type.
			}

		} else if (formatCode.indexOf("DBNum3") >= 0) {
			DebugLog.log(0, "Found Japanese special\n");
			dataString = formatConditional(subStrings);

		} else if (formatCode.indexOf("[<=") >= 0) {
			DebugLog.log(0, "Found Japanese special\n");
			dataString = formatConditional(subStrings);

		} else if (formatCode.indexOf('#') >= 0 || formatCode.indexOf('0') == 0) {
			
			// Fixed digit masks with escaped hyphens are filled right to left by
			// applyNumberPattern, which drops the backslashes.
			if (pattern.equalsIgnoreCase("00000") || 
					pattern.equalsIgnoreCase("00000\\-0000") ||
					pattern.indexOf("###\\-####") >= 0 ||
					pattern.indexOf("000\\-00\\-0000") >= 0 ) {
				
				dataString = applyNumberPattern(workingVal, pattern);
				
			} else if(pattern.indexOf("E+") >= 0) {
				
				// Scientific notation.

				StringBuffer buffer = new StringBuffer();
				// For "0.00E+00" the mantissa "0.00" and the exponent part "+00" give
				// exponentDigits 2, mantDigits 1, decimalDigits 2 and signStr "+".
				String[] subStrs = pattern.split("E");
				int exponentDigits = 0;
				if (subStrs.length > 1) {
					exponentDigits = subStrs[1].length()-1;
				}
				String[] subStrs2 = subStrs[0].split("\\.");
				int mantDigits = 0;
				if (subStrs2[0] != null) {
					mantDigits = subStrs2[0].length();
				}
				int decimalDigits = 0;
				if (subStrs2.length > 1 && subStrs2[1] != null) {
					decimalDigits = subStrs2[1].length();
				}
				String signStr = subStrs[1].substring(0, 1);
				String decimalStr = null;
				String exponentStr = null;
				String prefix = null;
				
				int patternDecimalIndex = pattern.indexOf('.');
				String valString = Double.toString(workingVal);
				int valueDecimalIndex = valString.indexOf('.');
					
				// A positive value is scaled to one integer digit and rounded to the pattern's
				// decimals. For example, with "0.00E+00" 12345 gives 1.23 with exponent "4", and
				// 0.00123 gives 1.23 with exponent "-3".
				if (patternDecimalIndex <= valueDecimalIndex) {

					// A zero value keeps exponent valueDecimalIndex - 1, which is 0 for "0.0", so
					// the division is by one.
					int exponent = valueDecimalIndex - 1;
					if (workingVal > 0) {
						exponent = (int) Math.floor(Math.log10(workingVal));
					}
					workingVal = MetricMath.roundToDigits(workingVal / Math.pow(10.0, exponent), decimalDigits);
					// If rounding reaches 10 or more it is scaled back to one integer digit and
					// the exponent grows by one, so 10.0 becomes 1.0.
					if (workingVal >= 10.0) {
						workingVal /= 10.0;
						exponent += 1;
					}
					if (exponent < 0) {
						signStr = "-";
					}
					decimalStr = Double.toString(workingVal);
					exponentStr = Integer.toString(Math.abs(exponent));
					
				} else if (patternDecimalIndex > valueDecimalIndex) {


					// This branch, for patterns with more integer places than Double.toString
					// gives, produces output only when that string has an exponent (magnitudes of
					// 1e7 and up, or below 1e-3); otherwise decimalStr stays null and the result
					// is empty. Example: 1.5E7 with "##0.0E+0" gives factor 7 - 2 = 5, and the
					// mantissa 1.5 is scaled by 10^2 to 150.0, for the output "150.0E+5".
					subStrs = valString.split("E");
					int factor;
						
					if (subStrs.length > 1) {
						factor = Integer.parseInt(subStrs[1]) - (patternDecimalIndex - 1);
						exponentStr = Integer.toString(factor);
						double tempVal = Double.parseDouble(subStrs[0]);
						int decimalIndex = subStrs[0].indexOf(".");
						int precision = subStrs[0].substring(0, decimalIndex).length();
						
						if(precision < mantDigits) {
							tempVal *= (Math.pow(10.0, mantDigits - precision));
						}
						
						tempVal = MetricMath.roundToDigits(tempVal, decimalDigits);
						decimalStr = Double.toString(tempVal);
					}
				}

				// fractionLength runs from the point to the second-last character, so it equals
				// the count of digits after the point. With "0.00E+00", 12345 gives "1.23" with no
				// suffix and exponent "4" padded to "04", for "1.23E+04"; 3.0 gives "3.0" padded
				// to "3.00", for "3.00E+00".
				if (decimalStr != null) {
					int fractionLength = decimalStr.substring(decimalStr.indexOf("."), 
						decimalStr.length() -1).length();
					String suffix = null;

					if (fractionLength < decimalDigits) {
						suffix = zeroPadding(decimalDigits - fractionLength);
					}
					int exponentSize = exponentStr.length();					
					if(exponentDigits > exponentSize) {
						prefix = zeroPadding(exponentDigits- exponentSize);
					}							
					buffer.append(decimalStr);

					if (suffix != null) {
						buffer.append(suffix);
					}
					buffer.append("E");
					buffer.append(signStr);
					if (prefix != null) {
						buffer.append(prefix);
					}
					buffer.append(exponentStr);

				}
				dataString = buffer.toString();
				
			} else {

				// The strip changes only a pattern with at least two semicolons, which happens
				// when the whole code was used as the fallback; a pattern without them gives
				// substring(0), unchanged.
				if (workingVal == 0.0) { 
					
					int firstSemicolon = pattern.indexOf(";");
					int secondSemicolon = pattern.indexOf(";", firstSemicolon + 1);
					pattern = pattern.substring(secondSemicolon + 1);
				}

				if (pattern.indexOf('%') >= 0) {
					// Percent formats scale the value by 100.
					workingVal *= 100.0;
					fixedValString = toFixedString(workingVal);
					// 0.125 becomes 12.5 and intPart "12", truncated by the int cast; values past
					// the int range take the digits before the point of the %f string.
					if(workingVal > ((Math.pow(2.0, 31.0)-1.0))) {
						intPart = fixedValString.substring(0, fixedValString.indexOf('.'));
					} else {
						intPart = Integer.toString((int)(workingVal));
					}
				}

				// applyTextPattern reads the pattern and fixedValString fields set above and may
				// overwrite intPart.
				dataString = applyTextPattern(workingVal);		

				// Currency is detected from a '$' in the pattern or from either symbol in the
				// output; a '*' fill marks it as type 4 instead.
				if (pattern.indexOf('$') >= 0 || dataString.indexOf(JapaneseNumberFormat.yenSign) >= 0
					|| dataString.indexOf(currencySymbol) >= 0) {
					// Currency
					dataType = 2;
					if (pattern.indexOf('*') >= 0) {
						dataType = 4;
					}
				} else if (pattern.indexOf('%') >= 0) {
					// Percentage
					dataType = 8;
				}
			}

			// Japanese digit conversion applies to every result of this branch, including fixed
			// masks and scientific notation.
			if (japaneseSymbols) {
				String modStr = jFormatter.formatString(dataString);
				modStr = jFormatter.interleaveDigits(modStr);
				dataString = modStr;
			}			
		}
		else {
			// Codes without '#', a leading '0', General, '@' or the conditional markers are
			// treated as dates, with the value as a serial day count and its fraction as the time
			// of day.
			dataString = formatDate(workingVal);
			dataType = 32; // Date or Date/Time has 32 for data type.
		}

		DebugLog.logString(0, "dvalToString data string = %s\n", dataString);
		return dataString;

	}

	/**
	 * Estimates how many digit cells fit: width 100 with digit size 7 gives (int)(14.29 - 0.72) =
	 * 13. A digit size that is not positive leaves the width unset at -1.
	 */
	public final void setDisplayWidth(double displayWidth, double digitSize) {
		if (digitSize > 0) {
			fixedDecimalWidth = (int)( displayWidth/digitSize - 23.0/32.0); 
		}
	}

	/**
	 * Returns padding zeros, or an empty string when padding is zero or negative.
	 */
	private static String zeroPadding(int padding) {

		String result = null;
		StringBuffer buffer = new StringBuffer();

		if (padding <= 0) {

			result = buffer.toString();

		} else {

			for (int i=0; i < padding; i++) {
				buffer.append('0');
			}
			result = buffer.toString();
		}
		return result;		
	}

	/**
	 * Counts the run of '0' right after the point: "#,##0.00_)" with the point at 5 gives 2, and
	 * "0.0#" gives 1 because '#' ends the run.
	 */
	private static int countZerosAfter(String pattern, int dotIndex) {

		int result = 0;

		for (int i = dotIndex + 1; i < pattern.length(); i++) {
			if ((pattern.charAt(i) == '0')) {
				result += 1;
			} else {
				break;
			}
		}

		return result;
	}

	/**
	 * Locale.US keeps '.' as the separator that callers search for, whatever the default locale
	 * is.
	 */
	private static String toFixedString(double val) {
		return String.format(Locale.US, "%f", new Double(val));
	}

	/**
	 * Inserts a comma every three digits from the right; each insert shifts later positions, hence
	 * the step of four. "1234567" starts with groups 2 and fromEnd 1, giving "1,234567" and then
	 * "1,234,567". A length divisible by three, such as "123456", puts the first comma at 3 and
	 * uses one group less, so "123" gets none. Expects digits only; the caller strips the sign
	 * first.
	 */
	private static String addThousandsSeparators(String val) {

		StringBuffer buffer = new StringBuffer();
		int groups = val.length()/3;
		int fromEnd = val.length()%3;

		if (fromEnd == 0) {
			groups -= 1;
			fromEnd += 3;
		}
		buffer.append(val);
		if (groups > 0) {
			while (groups > 0) {
				buffer.insert(fromEnd, ',');
				fromEnd += 4;
				if(fromEnd > val.length() + 1) {
					break;
				}
				groups -= 1;
			} 
		}

		return buffer.toString();
	}

	/*
		Applies the first section that has no bracketed condition, or the first
		section whose "<=" condition holds for the value.
	 */
		
	private String formatConditional(String[] subStrs) {

		StringBuffer buffer = new StringBuffer();

		if (subStrs == null || subStrs.length <= 0) {
			return null;
		}
		// In Japanese mode the ']'-split lines replace the semicolon sections, so section
		// boundaries then come from closing brackets.
		if (japaneseSymbols && jFormatter != null && jFormatter.inputLines != null) {
			subStrs = jFormatter.inputLines;
		}
		
		for (int i = 0; i < subStrs.length; i++) {

			String data = subStrs[i];
			String sub;
			// The pattern is the text after the first ']', or the whole section when there is
			// none. A section that does not start with '[' is applied at once.
			String pattern = data.substring(data.indexOf("]") + 1);
			if (!data.substring(0, 1).equalsIgnoreCase("[")) {
				return applyNumberPattern(workingVal, pattern);
			} else if (data.indexOf("]") >= 0) {
				sub = data.substring(data.indexOf("[") + 1, data.indexOf("]"));
				// A condition such as "<=9999999" splits into operator "<=" and limit 9999999;
				// with "###-####", 5551234 passes and prints "555-1234". Only "<=" is tested, so
				// other operators never match, and a condition needs a digit or the substring call
				// throws.
				String operator = sub.substring(0, indexOfFirstDigit(sub));
				int condVal = parseConditionValue(sub);

				if (operator != null && operator.equalsIgnoreCase("<=")) {
					if (workingVal <= condVal) {
						return applyNumberPattern(workingVal, pattern);
					} 
				}
			} 
		}
		// When no section applies, the empty buffer gives an empty string.
		return buffer.toString();
	}

	/**
	 * Reads the first run of digits: "<=9999999" gives 9999999 and "<100.5" gives 100.
	 */
	private static int parseConditionValue(String src) {

		String string = null;
		if (src != null) {
			int start = indexOfFirstDigit(src);
			for (int i = start; i < src.length(); i++) {
				if(!Character.isDigit(src.charAt(i))) {
					return(Integer.parseInt(src.substring(start, i)));
				}
			}
			string = src.substring(start);
		}
		return(Integer.parseInt(string));
	}

	/**
	 * Returns -1 for null or digit-free input. Character.isDigit also accepts non-ASCII digits.
	 */
	public static int indexOfFirstDigit(String src) {
		if (src != null) {
			for (int i = 0; i < src.length(); i++) {
				if(Character.isDigit(src.charAt(i))) {
					return i;
				}
			}
		}
		return -1;
	}	
	/**
	 * Fills the pattern right to left with the digits of the rounded value, using a long above the
	 * int range. '0' pads with a zero when digits run out, except in Japanese mode; '#' writes
	 * nothing; ',' is kept only while digits remain; and ';' ends the scan. Leftover digits are
	 * prepended. "00000" with 123 gives "00123". "000\\-00\\-0000" with 123456789 gives
	 * "123-45-6789", because the escaped hyphen is copied by the default case and the backslash to
	 * its left is dropped.
	 */
	private String applyNumberPattern(double val, String pattern) {	

		StringBuffer b = new StringBuffer();

		int patternIndex = pattern.length() - 1;
		DebugLog.logString(0, "string format string = %s\t", pattern);
		DebugLog.logDouble(0, "val double = %f\t", val);
		String valStr = Integer.toString(MetricMath.roundHalfUp(val));

		if (val > ((Math.pow(2.0, 31.0)-1.0))) {
			valStr = String.valueOf(Math.round(val));
		}
		int valStrIndex = valStr.length() - 1;

		while (patternIndex >= 0) {

			char c = pattern.charAt(patternIndex);

			switch (c) {

				case '0': 
				case '#':
					if (valStrIndex >= 0) {
						b.insert(0, valStr.charAt(valStrIndex));
						valStrIndex -= 1;
					} else if (!japaneseSymbols && c == '0') {
						b.insert(0, '0');
					}
					patternIndex -= 1;
					break;

				case '\\':

					patternIndex -= 1;
					break;

				case ',':   
					if (valStrIndex >= 0) {
						b.insert(0, c);
					}
					patternIndex -= 1;
					break;

				case ';':

					patternIndex = -1;
					break;

				default:

					b.insert(0, c);
					patternIndex -= 1;
			}

		}

		if (valStrIndex >= 0) {
			while (valStrIndex >= 0) {
				b.insert(0, valStr.charAt(valStrIndex));
				valStrIndex -= 1;
			}
		}

		return b.toString();


	}
	
	/**
	 * Returns the fractional part of workingVal as "n/d", or blanks sized to the second argument
	 * when there is none: 3 spaces below 10, 5 below 100, else 7. The second argument serves as
	 * the denominator. When it equals max, every denominator up to it is searched; otherwise only
	 * numerators over that fixed denominator are tried.
	 */
	private String toFraction(int max, int numerator) {

		StringBuffer buffer = new StringBuffer();

		int init = 1;
		double minDiff;
		String fraction = new String();

		double f = workingVal - (int)workingVal;
			
		if (f == 0) { // No fractional part: blank placeholder sized to the denominator.

			if (numerator < 10) {
				fraction = "   ";
			} else if(numerator < 100) {
				fraction = "     ";
			}else {
				fraction = "       ";
			}

		} else {

			// Ties use <=, so the last candidate visited wins, which is the smallest form: 0.5
			// with 9 visits 4/8, 3/6 and 2/4 and ends at 1/2.
			if (max == numerator) {
				// Closest fraction over all denominators up to the given one.
				minDiff = f;
				for (int i = numerator; i > 0; i--) {
					for (int j = i; j > 0; j--) {
						double val = Math.abs(f - (double)j/i);
						if (val <= minDiff) {
							minDiff = val;
							init = j;
							numerator = i;
						}
					}
				}
			} else {
				// Closest numerator for the fixed denominator.
				minDiff = f;
				// 0.3 over a fixed 4 tests 4/4, 3/4, 2/4 and 1/4, and keeps 1/4 at distance 0.05.
				for (int i = numerator; i > 0; i--) {

					double val = Math.abs(f - (double)i/numerator);
					if (val <= minDiff) {
						minDiff = val;
						init = i;
					}
				}
			}	

			// A candidate must lie no farther from the fractional part than the fractional part
			// itself. init starts at 1, and the denominator stays as passed if no candidate
			// qualifies.
			fraction = buffer.append(Integer.toString(init)).append('/')
				.append(Integer.toString(numerator)).toString();

		}

		
		return fraction;
	}
	/**
	 * Scans the pattern field left to right, copying literals. At the first '#' or '0' it writes
	 * the whole number, the decimals, the thousands separators and any fraction; later
	 * placeholders are skipped. It may overwrite intPart, and it sets colorIndex and dataString.
	 */
	private String applyTextPattern(double val) {

		StringBuffer buffer = new StringBuffer();
		int patternIndex = 0;
		boolean start = true; 
		DebugLog.logString(0, "string format string = %s\t", pattern);
		DebugLog.logDouble(0, "val double = %f\t", val);
		DebugLog.logString(0, "val string = %s\n", fixedValString);
	
		while (patternIndex < pattern.length()) {

			char c = pattern.charAt(patternIndex);

			switch (c) {

				case ';':
    
					// End of the section.
			 		patternIndex = pattern.length();
			 		break;

				case '\"':

					// Quoted text is copied with backslashes turned into the yen sign; the index
					// then moves past the closing quote.
					int k = patternIndex + 1;

					while(k < pattern.length()) {
						char cE = pattern.charAt(k);
						if (cE == '\"') {
							// Location which terminates literal
							patternIndex = k + 1; 
							break;
						}
						else if(cE == '\\') {
							buffer.append(JapaneseNumberFormat.yenSign);
						} else {
							buffer.append(cE);
						}
						k++;
					}
					break;

				case '_':
					// Skip the padding character that follows.
					patternIndex += 2; 
					break;

				// '?' placeholders outside fractions become spaces.
				case '?':

					buffer.append(" ");
					patternIndex += 1;
					break;

				case '*':
					 // The fill character that follows is ignored.
					 patternIndex += 1;
					 pattern.charAt(patternIndex);
					 patternIndex += 1;
					 break;

				case '\\':
				    // The next character is a literal.

					 patternIndex += 1;
					 // A doubled backslash prints the yen sign.
					 char nC = pattern.charAt(patternIndex);
					 if (nC == '\\') {
						buffer.append(JapaneseNumberFormat.yenSign); 
					 } else { 
						 buffer.append(nC);
					 }

					 patternIndex += 1;
					 break;
						
				case '[': 

					// Bracketed color name or currency symbol.
					
					StringBuffer colorBuffer = new StringBuffer();
					int kB = patternIndex + 1;
                      
					while (kB < pattern.length()) {

						char kC = pattern.charAt(kB);

						if (kC == ']') {
							String colorName = colorBuffer.toString();
							if (colorName != null) {
								// A name starting with '$' writes only its second character, so
								// "[$X-nnn]" yields "X". Other names set colorIndex from
								// colorNames and write nothing.
								if (!colorName.startsWith("$")) {
									for (int j= 0; j < colorNames.length; j++) {
										if (colorName.equalsIgnoreCase(colorNames[j]) ) {
											colorIndex = j;
											break;
										}
									}
								} else {
									buffer.append(colorName.substring(1, 2)); 
										// The currency symbol follows the dollar sign. 
								}
							}
							patternIndex = kB + 1;
							break;
						}
						else {
							colorBuffer.append(kC);
						}
						kB += 1;
					}
					break;

				case '%':
					buffer.append(c);
					patternIndex += 1;
					break;

				// Parentheses print only when the original val is negative, as in a "(#,##0)"
				// negative section.
				case '(':
				case ')':
					if (this.val < 0) {
						buffer.append(c);
					} // else do nothing.
					patternIndex += 1;
					break;

				case '#':
				case '0':

					if (start) {

						start = false;

						// Example "#,##0.00" with 1234.567: two zeros after the point give valStr
						// "1234.57" and intPart "1234".
						int fractionIndex = -1; // Location of '?' for fraction
						int decimalIndex = pattern.indexOf('.');
						int charactersInFraction = 0; // Number of digits in fraction

						int commaIndex = pattern.indexOf(',');
						String valStr = this.fixedValString;

						if (decimalIndex >= 0) {
							charactersInFraction = countZerosAfter(pattern, decimalIndex);
							String formatStr = "%." + Integer.toString(charactersInFraction) + "f";
							double tempVal = MetricMath.roundToDigits(val, charactersInFraction);
							valStr = String.format(Locale.US, formatStr, new Double(tempVal));
							intPart = valStr.substring(0, valStr.indexOf('.'));
						} else { 

							if (val > ((Math.pow(2.0, 31.0)-1.0))) {
								intPart = fixedValString.substring(0, fixedValString.indexOf('.'));
							} else {
								intPart = Integer.toString(MetricMath.roundHalfUp(val));
							} 
						}
						  
						// The comma branch writes "1,234", keeping a leading minus outside the
						// grouping, and jumps to commaIndex + 3, the last integer placeholder in
						// "#,##0".
						if (commaIndex >= 0) {

							int signLength = intPart.startsWith("-") ? 1 : 0;
							buffer.append(intPart.substring(0, signLength));
							buffer.append(addThousandsSeparators(intPart.substring(signLength)));
							patternIndex = commaIndex + 3; 

						} else {
							// not a 1000 group; fraction patterns write only a non-zero whole number here

							if (!pattern.contains("?/")) {
								buffer.append(intPart);
							} else if ((int) val != 0) {
								buffer.append((int) val);
							}

							patternIndex += 1;
						}

						// After the point, valStr holds exactly charactersInFraction digits, so
						// 1234.57 adds "57" to give "1,234.57". patternIndex then lands on the
						// last decimal placeholder, which the skip branch passes.
						if(decimalIndex >= 0) {
							buffer.append('.');
							boolean followsCommas = false;
							String[] strEls = pattern.split("\\.");
							if(strEls.length >1 && strEls[1].equals("00_)")) {
								followsCommas = true;
							}
							// With no zeros after the point, as in "0.#", only the point is
							// written.
							if (charactersInFraction != 0) {
								
								int exponentIndex = -1;
								boolean short10s = false;
								StringBuffer expressionBuff = new StringBuffer();									
								exponentIndex = valStr.indexOf('.');
								
								
								if(exponentIndex + charactersInFraction + 1 >= valStr.length()) {
									expressionBuff.append(valStr.substring(exponentIndex + 1));
									expressionBuff.append(zeroPadding(exponentIndex + 
											charactersInFraction + 1 - valStr.length()));
									short10s = true;
								}
								else if (followsCommas == false) {									
									
									exponentIndex = valStr.indexOf('.');
									expressionBuff.append(valStr.substring(exponentIndex + 1,
											exponentIndex + charactersInFraction + 1));
								}

								if (followsCommas && short10s == false) {
									expressionBuff.append(zeroPadding(2));
								}

								buffer.append(expressionBuff.toString()); 
							}

							DebugLog.logString(0, "string after %s\n", buffer.toString());
							patternIndex = decimalIndex + charactersInFraction;
						}

						// A fraction needs both a '?' and a '/'. "# ?/?" with 2.5 writes "2", then
						// toFraction(9, 9) gives "1/2", for "2 1/2", and the index moves past the
						// end.
						fractionIndex = pattern.indexOf('?');

						if (fractionIndex >= 0) {

							int slashIndex = pattern.indexOf('/');

							if (slashIndex >= 0) {

								String fraction = new String();

								if (pattern.equalsIgnoreCase("# ?/?")) {

									fraction = this.toFraction(9, 9);
									slashIndex += 1;

								} else if (pattern.equalsIgnoreCase("# ??/??")) {

									// go through all 99 divisors
								
									fraction = toFraction(99, 99);
									slashIndex += 2;

								} else if (pattern.equalsIgnoreCase("#\\ ???/???")) {

									// go through all 999 divisors
									
									fraction = toFraction(999, 999);
									slashIndex += 3;

								} else if (pattern.contains("#\\ ??/")) {

									// fixed divisor given after the slash
									
									String[] parsed = pattern.split("/");

									int c1, c2;
									c1 = 99;
									c2 = Integer.parseInt(parsed[1]);

									fraction = toFraction(c1, c2);
									slashIndex += 2;

	
								} else if (pattern.contains("#\\ ?/") && !pattern.equals("#\\ ?/?")) {

									// fixed divisor given after the slash

									String[] parsed = pattern.split("/");
									int c1, c2;

									c1 = 9;
									c2 = Integer.parseInt(parsed[1]);
									fraction = toFraction(c1, c2);
									slashIndex += 2;

								} else {

									// divisor read from the digits after the slash

									char c1 = '0';
									char c2 = pattern.charAt(slashIndex + 1);

									// Otherwise the character after the slash is the denominator,
									// as with "# ?/4". When it is '1' or '?', the character three
									// past the slash decides between the two digits after the
									// slash and just the first one, and a pattern too short for
									// that check yields no fraction.
									if (c2 == '1' || c2 == '?') {  
										if (slashIndex + 3 < pattern.length()) {
											c1 = pattern.charAt(slashIndex + 3);
											if (c1 == '0') {
												c2 = pattern.charAt(slashIndex + 1);
												c1 = pattern.charAt(slashIndex + 2);
												char[] digits = { c2, c1 };
												String chars = new String(digits);
												fraction = toFraction(0, 
														Integer.parseInt(chars));	
											} else {
												c1 = pattern.charAt(slashIndex + 1);
												char[] digits = { c1 };
												String chars = new String(digits);
												fraction = toFraction(0, 
														Integer.parseInt(chars));
											}
										}
									} else { 
										String chars = Character.toString(c2);
										fraction = toFraction(0,Integer.parseInt(chars));
									
									}
								}
								// A zero fractional part still yields blanks here, so whole
								// numbers keep the width of the fraction.
								if (fraction.length() > 0) {
									buffer.append(' ');
									buffer.append(fraction);
									patternIndex = fraction.length() + fractionIndex;
								}
							}
							patternIndex += slashIndex;
						} // if (fractionIndex >= 0)
					} // if (start)
					else {
						// Only the first digit placeholder produces output.
						patternIndex += 1;
					}
					break;

				default:
					patternIndex += 1;
			} // switch (c)
		}

		dataString = buffer.toString();
		return dataString;	

	}

	/**
	 * Converts a serial day number to a calendar date and time and renders the date tokens of the
	 * pattern field. Serial 1 is 1 January 1900 and 367 is 1 January 1901.
	 */
	private String formatDate(double val) {

		int wholePart = (int) val;
		// Index 0 is Sunday in weekdayNames, so serial 1 gives Sunday.
		int dayofweek = (wholePart + 6) % 7; // Compute the day of week.

		double fractionalPart = val - wholePart;
		// The fraction is the time of day: 0.75 gives 64800 seconds, which is 18:00.
		int seconds = MetricMath.roundHalfUp(fractionalPart * 86400.0);
		int currentDayofYear;

		int year;
		boolean isLeapyear = false;

		// Below 36526, years are counted in 1461-day blocks from 1900 whose first year is leap:
		// 367 is one block start plus 366 days, so the year is 1901 and its day 0.
		if (wholePart < 36526) {
			year = ((wholePart - 1) / 1461) * 4 + 1900;
			currentDayofYear = ((wholePart - 1) / 1461) * 1461 +1;
			isLeapyear = true;
			if (wholePart - currentDayofYear >= 366) {
				currentDayofYear += 366;
				year += 1;
				year += ((wholePart - currentDayofYear) / 365);
				currentDayofYear += 365 * ((wholePart - currentDayofYear) / 365);
				isLeapyear = false;
			}
		} else {
			// From 36526 (1 January 2000) the count uses 400-year cycles, then a 36525-day first
			// century and 36524-day ones, then 1461-day and 365-day steps, each adjusting the
			// year, the start day and the leap flag. Example: 36892 is 366 days into 2000 and
			// short of a 1461 block, so one 365-day step gives 2001 and day 0.
			year = ((wholePart - 36526) / 146097) * 400 + 2000;
			currentDayofYear = ((wholePart - 36526) / 146097) * 146097 + 36526 ;
			isLeapyear = true;

			if(wholePart - currentDayofYear >= 36525) {
				currentDayofYear +=36525;
				year += 100;
				year += 100 * ((wholePart - currentDayofYear) / 36524);
				currentDayofYear += 36524 * ((wholePart - currentDayofYear) / 36524);
				isLeapyear = false;
			}
			int y;
			if (isLeapyear == false) {
				y = currentDayofYear - 1;
			} else {
				y = currentDayofYear;
			}

			if (((wholePart - y) / 1461) > 0) {
				year +=  4 * ((wholePart - y) / 1461);
				currentDayofYear = y + 1461 * ((wholePart - y) / 1461);
				isLeapyear = true;
			}

			if (isLeapyear) {
				y = currentDayofYear + 1;
			} else {
				y = currentDayofYear;
			}

			if (((wholePart - y) / 365) > 0) {
				year += (wholePart - y) / 365;
				currentDayofYear = y + 365 * ((wholePart - y) / 365);
				isLeapyear = false;
			}
		}

		// dayofyear is zero-based: 0 is 1 January.
		int dayofyear = wholePart - currentDayofYear;
		DebugLog.logIntIntInt(2, "year=%d day=%d sec=%d\n", year, dayofyear, seconds);
		int monthIndex = 0;
		int dayofMonth = 0;
		// Month lengths are subtracted until the remainder fits: day 59 of a non-leap year passes
		// January and February and stops in March with dayofMonth 0, printed as day 1.
		for (int k = 0; k < 12; k++) {

			int monthDays = daysInMonth[k];
			if (k == 1 && isLeapyear) {
				monthDays +=1;
			}
			if (dayofMonth + monthDays > dayofyear) {
				break;
			}
			dayofMonth += monthDays;
			monthIndex++;
        }

		dayofMonth = dayofyear - dayofMonth;
		// hours counts whole hours in the seconds, so minutes and seconds come from the remainder;
		// hour is its value on a 24-hour clock.
		int hours = seconds/3600;
		int hour = hours % 24;
		int min = (seconds - hours * 60 * 60)/60;
		int sec = seconds - min * 60 - hours * 60 * 60;
		String apattern = pattern; 

		// With AM or PM in the pattern the hour is on a 12-hour clock, with 0 shown as 12.
		if (apattern.indexOf("AM") >= 0 || apattern.indexOf("PM") >= 0) {
			hour = hours % 12;
			
			if (hour == 0) {
				hour = 12;
			} 
		}

		String fmt = apattern;	

		if (this.pattern.indexOf("[$") >= 0 || this.pattern.indexOf("[DB") >= 0) {
			// Skip leading locale and numeral-system brackets.
			fmt = this.pattern.substring(this.pattern.indexOf("]") + 1);
			while (fmt.indexOf("[$") >= 0 || fmt.indexOf("[DB") >= 0) {
				fmt = fmt.substring(fmt.indexOf("]") + 1);
			}
		}

		// Terminate the format with a semicolon.
		if (fmt.indexOf(";") < 0) {
			fmt = fmt.concat(";");
		}

		String era = null;
		
		// The first remaining bracket is kept as era; for "[h]:mm:ss" it is "h", and any non-null
		// era makes the "h" token print elapsed hours.
		int bracketStart = fmt.indexOf("[");
		int braketEnd = fmt.indexOf("]");
		if(bracketStart >= 0 && braketEnd > bracketStart) {
			era = fmt.substring(bracketStart + 1, braketEnd);
		}

		// Letters collect into a token that is written out when a separator arrives. The separator
		// is then copied unless it is ';' or a '_' before ')', either of which ends output.
		// lastChar holds the previous separator so that "mm" can tell minutes from months.
		// Backslashes, brackets and quotes are dropped without ending the token.
		char lastChar = ';';
		StringBuffer buff = new StringBuffer();
		StringBuffer segBuff = new StringBuffer();
		for(int j=0;j< fmt.length(); j++) {
			char c = fmt.charAt(j);
			if((c >= 'A' && c <= 'Z') || c >= 'a' && c <= 'z') {
				segBuff.append(c);
			}
			else if (c == '\\' ||c == '[' ||c == ']' ||c == '"') {
				continue; // discard these.
			}
			else {
				
				if (segBuff.length() == 0) {
					lastChar = c;
				}
				else {
					String fs = segBuff.toString();
					if(fs.equalsIgnoreCase("yy")) {
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumber(year %100);					
						} else {

							fs = String.format("%02d", new Integer( year % 100));
						}
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("yyyy")) {
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumber(year);					
						} else {
							// %4d pads years below 1000 with spaces.
							fs = String.format("%4d", new Integer(year));
						}
						lastChar = c;

					}
					else if(fs.equalsIgnoreCase("ggge")) {
						// Era and weekday tokens produce text only in Japanese mode; otherwise
						// they write nothing.
						if(japaneseSymbols) {
							fs = JapaneseNumberFormat.formatEra(year, wholePart, 0);
						}
						else {
							fs = "";
						}
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("ge")) {
						if(japaneseSymbols) {
							fs = JapaneseNumberFormat.formatEra(year, wholePart, 1);
						}
						else {
							fs = "";
						}
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("m")) {
						
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumberAlt(monthIndex + 1);					
						} else {
							fs = String.format("%d", new Integer(monthIndex + 1));
						}			
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("mm")) {
						// "h:mm" and "mm:ss" give minutes, while "mm/dd" gives the month; lastChar
						// starts as ';', so a leading "mm" is a month unless a ':' or a time
						// character follows it.
						if (lastChar == ':' || c == ':' || lastChar == '\u65f6' ||
							lastChar == '\u6642' || c == '\u5206') {
								// minutes when next to a time separator
							fs = String.format("%02d", new Integer(min));
						} else {
							if(japaneseSymbols) {
								fs = this.jFormatter.formatNumberAlt(monthIndex + 1);					
							}
							else {
								fs = String.format("%02d", new Integer(monthIndex + 1));
							}	
						}
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("mmm")) {
						fs = String.format("%s", monthAbbreviations[monthIndex]);
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("mmmm")) {
						fs = String.format("%s", monthNames[monthIndex]);
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("mmmmm")) {
						fs = String.format("%s", monthInitials[monthIndex]);
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("d")) {
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumberAlt(dayofMonth + 1);					
						}
						else {
							fs = String.format("%d", new Integer(dayofMonth + 1));
						}	
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("dd")) {
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumberAlt(dayofMonth + 1);					
						}
						else {
							fs = String.format("%02d", new Integer(dayofMonth + 1));
						}	
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("dddd")) {
						fs = String.format("%s", weekdayNames[dayofweek]); // text
					 	lastChar = c;
					}
					else if(fs.equalsIgnoreCase("aaa")) {
						if(japaneseSymbols) {
							fs = this.jFormatter.formatNumberAlt(dayofweek);					
						}
						else {
							fs = "";
						}	
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("aaaa")) {
						if(japaneseSymbols) {
							fs = JapaneseNumberFormat.weekdayName() + this.jFormatter.formatNumberAlt(dayofweek);					
						}
						else {
							fs = "";
						}	
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("h")) {
						// Elapsed hours for bracketed formats such as [h]:mm:ss.
						int hourValue = era != null ? wholePart * 24 + hour : hour;
						// Example: 1.5 with "[h]:mm" gives 1 * 24 + 12 = 36.
						fs = String.format("%d", new Integer(hourValue));
						lastChar = c;
					}

					else if(fs.equalsIgnoreCase("ss")) {
						fs = String.format("%02d", new Integer(sec));
						lastChar = c;
					}
					else if(fs.equalsIgnoreCase("AM")) {
						// The AM token from "AM/PM" sets lastChar to ';', so output stops there
						// and "/PM" is never read; anything after the marker is not shown.
						if ( hours < 12) {
							fs = String.format("%s", "AM"); 
						} else {
							fs = String.format("%s", "PM");
						}
						lastChar = ';';
					}
					else {
						// Unlisted tokens such as "hh", "s" or "ddd" write nothing.
						fs = "";
						lastChar = c;
					}
					buff.append(fs);
					segBuff = new StringBuffer();
				}
				if (lastChar == ';' || (lastChar == '_' && ((j +1) < fmt.length()) 
						&& fmt.charAt(j +1) == ')')) { 
					break;
				} else {
					buff.append(lastChar);
				}
			}
		}
	
		dataString = buff.toString();
			
		return dataString;	

	}

}
