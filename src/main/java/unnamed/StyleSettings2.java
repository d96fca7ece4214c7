/*
 * Mutable holder of four style values, with copying, equality and hashing over exactly those four
 * fields.
 */
package unnamed;

public final class StyleSettings2 {

	public int mode = 0;
	public boolean flag;
	public float scale = 1f;
	public float extraSpacing;
	
	public StyleSettings2() {
	}
	
	public final void copyFrom(final StyleSettings2 source) {
		this.mode = source.mode;
		this.flag = source.flag;
		this.scale = source.scale;
		this.extraSpacing = source.extraSpacing;
	}

	@Override
	public final int hashCode() {
		final int prime = 31;
		int result = 1;
		result = (prime * result + this.mode);
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = (prime * result + (this.flag ? 1231 : 1237));
		// floatToIntBits is used in both hashCode and equals, so NaN equals NaN and 0.0 differs
		// from -0.0, which keeps the two methods consistent.
		result = (prime * result + Float.floatToIntBits(this.scale));
		result = (prime * result + Float.floatToIntBits(this.extraSpacing));
		return result;
	}

	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		// Requires the exact class; since the class is final, this acts like an instanceof check
		// for non-null values.
		if (getClass() != o.getClass()) {
			return false;
		}
		StyleSettings2 other = (StyleSettings2)o;
		if (this.mode != other.mode) {
			return false;
		}
		if (this.flag != other.flag) {
			return false;
		}
		if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(other.scale)) {
			return false;
		}
		if (Float.floatToIntBits(this.extraSpacing) != Float.floatToIntBits(other.extraSpacing)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Same result as equals; null gives false.
	 */
	public final boolean isSameAs(final StyleSettings2 style) {
		return this.equals(style);
	}
}
