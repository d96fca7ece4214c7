/*
 * Maps the three scaling modes to their text values, e.g. STACK_SCALE to "stackScale".
 */
package unnamed;

public enum ScaleMode {
	STRETCH("stretch"),
	STACK("stack"),
	STACK_SCALE("stackScale");

	private final String value;
	
	ScaleMode(String value) {
		this.value = value;
	}
	
	/**
	 * Exact, case-sensitive match; unknown or null text throws IllegalArgumentException.
	 */
	public static ScaleMode fromValue(String value) {
		ScaleMode[] c = ScaleMode.values().clone();
        for (int i=0; i<c.length; i++)
            if (c[i].value.equals(value))
                return c[i];
        throw new IllegalArgumentException(value);
	}
	
}
