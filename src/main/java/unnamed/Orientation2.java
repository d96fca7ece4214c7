/*
 * Maps the three page orientations to their lowercase text values and back.
 */
package unnamed;

public enum Orientation2 {
	DEFAULT("default"),
	
	PORTRAIT("portrait"),
	
	LANDSCAPE("landscape");
	
	private final String value;
	
	Orientation2(String value) {
		this.value = value;
	}
	
	/**
	 * Exact, case-sensitive match; unknown or null text throws IllegalArgumentException.
	 */
	public static Orientation2 fromValue(String value) {
		Orientation2[] c = Orientation2.values().clone();
        for (int i=0; i<c.length; i++)
            if (c[i].value.equals(value))
                return(c[i]);
        throw new IllegalArgumentException(value);
	}
}
