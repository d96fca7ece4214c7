/*
 * Maps underline style names to integer codes through a static table that is filled once when the
 * class loads, and fromName does the lookup.
 */
package unnamed;

import java.util.HashMap;

/**
 * returns the underline code for the string passed into fromName
 */
public final class UnderlineStyles {

	/**
	 * Keys are case-sensitive style names, and the codes are not contiguous: for example, "dash"
	 * maps to 7 and "dashLong" maps to 39.
	 */
	private static final HashMap underlineCodes;
	static {
		String names[] = { "none","sng","words","dbl","dotted","dash","dotDash","dotDotDash","wavy","dottedHeavy","dashHeavy","dotDashHeavy","dotDotDashHeavy","wavyHeavy","dashLong","wavyDbl","dashLongHeavy" };
		
		underlineCodes = new HashMap(17);
		
		underlineCodes.put( "none", new Integer(0) );
		underlineCodes.put( "sng", new Integer(1) );
		underlineCodes.put( "words", new Integer(2) );
		underlineCodes.put( "dbl", new Integer(3) );
		underlineCodes.put( "dotted", new Integer(4) );
		underlineCodes.put( "dash", new Integer(7) );
		underlineCodes.put( "dotDash", new Integer(9) );
		underlineCodes.put( "dotDotDash", new Integer(10) );
		underlineCodes.put( "wavy", new Integer(11) );
		underlineCodes.put( "dottedHeavy", new Integer(20) );
		underlineCodes.put( "dashHeavy", new Integer(23) );
		underlineCodes.put( "dotDashHeavy", new Integer(25) );
		underlineCodes.put( "dotDotDashHeavy", new Integer(26) );
		underlineCodes.put( "wavyHeavy", new Integer(27) );
		underlineCodes.put( "dashLong", new Integer(39) );
		underlineCodes.put( "wavyDbl", new Integer(43) );
		underlineCodes.put( "dashLongHeavy", new Integer(55) );
		
	}
	

	/**
	 * Returns -1 for a null or unknown name, because HashMap.get then yields null. For example,
	 * fromName("Dash") is -1 because matching is case-sensitive.
	 */
	public static int fromName(String name) {
		
		Integer i = (Integer) underlineCodes.get(name);
		if ( i == null ) { return -1; }
		
		return i.intValue();
	}
	
	
}
