/*
 * Guards a one-time init: the first init() call sets a static flag, and every later call only logs
 * a warning.
 */
package unnamed;

public final class Bootstrap {
	
	private static boolean initialized= false;

	public Bootstrap( ) {

		super( );

	}
	
	public static void init() {
		
		if (initialized) {
			
			if (ApplicationLog.isWarnEnabled( )) {
				
				ApplicationLog.warn("init() called more than once, ignoring");
				
			}
			
			return;
			
		}
		
		initialized= true;
		
	}

}
