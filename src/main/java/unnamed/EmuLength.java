/*
 * Parses length strings with an optional unit suffix into a long EMU count, and converts that
 * count back to points and twips. A recognised suffix replaces the scale factor, and a bare number
 * is scaled by the given factor, which is twips by default.
 */
package unnamed;

/**
 * Represents a length measurement, stored in EMUs.
 */
public final class EmuLength {

	private long value;
	private int unit;
	/**
	 * For parsed strings this holds the number as written before scaling, so for "2cm" it is 2.0
	 * rather than a count of points.
	 */
	private double points;

	private EmuLength() {
	}

	public EmuLength(long arg) {
		value = arg;
		unit = PT;
		// For example, 25400 EMUs gives 2.0 points.
		points = (double) value / EMU_PER_POINT;
	}

	public EmuLength(String str) {
		parseLength(str, EMU_PER_TWIP);
	}

	public EmuLength(String str, long tau) {
		parseLength(str, tau);
	}

	public final long getValue() {
		return value;
	}

	public final long getPoints() {
		// Integer division truncates, so 19050 EMUs gives 1.
		return value / EMU_PER_POINT;
	}

	public final long getTwips() {
		return Math.round((double) value / EMU_PER_TWIP);
	}

	public final double getExactPoints() {
		return points;
	}

	public static EmuLength[] parseList(String str) {
		EmuLength[] lengths = null;

		if ( str != null ) {
			String parts[] = str.split(",");
			lengths = new EmuLength[ parts.length ];

			for ( int i = 0; i < parts.length; i++ ) {
				lengths[i] = new EmuLength( parts[i] );
			}
		}

		return lengths;
	}

	/**
	 * Trace of "2cm": unit CM, tau 360000, edge drops two characters, points 2.0, value 720000. A
	 * bare "20" keeps the given tau, so with twips it becomes 12700. Null, empty and "auto" leave
	 * points at 0, so value is 0.
	 */
	private void parseLength(String str, long tau) {
		points = 0;
		if (str == null || str.equals(""))
			unit = UNITLESS;
		else if (str.equals("auto"))
			unit = AUTO;
		else {
			unit = EMU;
			if (str.endsWith("cm")) {
				tau = EMU_PER_CM;
				unit = CM;
			}
			else if (str.endsWith("in")) {
				tau = EMU_PER_INCH;
				unit = IN;
			}
			else if (str.endsWith("mm")) {
				tau = EMU_PER_MM;
				unit = MM;
			}
			else if (str.endsWith("%")) {
				// A percentage keeps the caller's tau, so its number is scaled like a bare value.
				unit = PERCENT;
			}
			else if (str.endsWith("pc")) {
				tau = EMU_PER_PICA;
				unit = PC;
			}
			else if (str.endsWith("pt")) {
				tau = EMU_PER_POINT;
				unit = PT;
			}
			else if (str.endsWith("px")) {
				// 'pixels' are not really an absolute unit
				unit = PX;
			}

			// substring from beginning to one short of the units
			int edge = str.length();
			switch (unit) {
			case EMU:
				break;
			case PERCENT:
				edge -= 1;
				break;
			default:
				edge -= 2;
			}

			// If the text left after removing the suffix is not a number, this throws
			// NumberFormatException.
			points = Float.parseFloat(str.substring(0, edge));
		}
		value = Math.round(points * tau);
	}

	private final static int UNITLESS = 0;
	private final static int AUTO = 1;
	private final static int EMU = 2;
	private final static int PERCENT = 3;
	private final static int CM = 4;
	private final static int IN = 5;
	private final static int MM = 6;
	private final static int PC = 7;
	private final static int PX = 8;
	private final static int PT = 9;

	private final static long EMU_PER_TWIP = 635L;
	private final static long EMU_PER_POINT = 12700L;
	private final static long EMU_PER_PICA = 152400L;
	private final static long EMU_PER_MM = 36000L;
	private final static long EMU_PER_CM = 360000L;
	private final static long EMU_PER_INCH = 914400L;

}
