package unnamed;

/**
 * Width and height of a paper size in one unit. The getters convert to the unit asked for.
 * Units: 0 inch, 1 ten-thousandth of an inch, 2 millimetre, 3 micrometre, 4 twip (1/1440 inch).
 */
public final class MediaDimensions {
	/** Units per inch, indexed by unit code. */
	private static final double[] UNITS_PER_INCH = { 1.0, 10000.0, 25.4, 25400.0, 1440.0 };

	public final double width;

	public final double height;

	public final int unit;

	public MediaDimensions(double width, double height, int unit) {
		this.width = width;
		this.height = height;
		this.unit = unit;
	}

	/**
	 * Converts value from one unit code to another.
	 */
	public static double convert(double value, int fromUnit, int toUnit) {
		if (fromUnit == toUnit)
			return value;
		return value * UNITS_PER_INCH[toUnit] / UNITS_PER_INCH[fromUnit];
	}

	public double getWidth(int toUnit) {
		return convert(width, unit, toUnit);
	}

	public double getHeight(int toUnit) {
		return convert(height, unit, toUnit);
	}

	public double getWidthAt(int toUnit) {
		return getWidth(toUnit);
	}

	public double getHeightAt(int toUnit) {
		return getHeight(toUnit);
	}

	public double widthAt(int toUnit) {
		return getWidth(toUnit);
	}

	public double heightAt(int toUnit) {
		return getHeight(toUnit);
	}

	public double scaleX(int toUnit) {
		return getWidth(toUnit);
	}

	public double scaleY(int toUnit) {
		return getHeight(toUnit);
	}
}
