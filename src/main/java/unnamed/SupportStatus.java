/*
 * Holds log messages about printer support; formatStatus picks one by numeric status and fills in
 * the job title.
 */
package unnamed;

/**
 * Messages describing whether a printer is supported.
 */
public enum SupportStatus
{
	NO_PRINTER("doGetIsSupported, null connection"), SUPPORTED("doGetIsSupported, printer supported %s"),
	MAYBE_SUPPORTED("doGetIsSupported, printer not in database but might be supported %s"),
	NOT_SUPPORTED("doGetIsSupported, printer NOT supported there is no driver compatible %s"),
	NOT_REACHABLE("doGetIsSupported, printer is unreachable! ");
	
	/** Message string */
	private final String message;
		
	private SupportStatus(final String message)
	{
		this.message = message;
	}
		
	/**
	 * Status 1 gives NOT_SUPPORTED, 2 gives SUPPORTED, and any other value gives NOT_REACHABLE,
	 * whose message has no %s, so the title is dropped. formatStatus(2, "Office") yields the
	 * supported message ending in Office, and a null title prints as null.
	 */
	public static String formatStatus(final int status, final String jobTitle)
	{
		String resultingMsg;
		switch(status)
		{
			case 1:
				resultingMsg = String.format(SupportStatus.NOT_SUPPORTED.toString(), jobTitle);
				break;
			case 2:
				resultingMsg = String.format(SupportStatus.SUPPORTED.toString(), jobTitle);
				break;
			default:
				resultingMsg = String.format(SupportStatus.NOT_REACHABLE.toString(), jobTitle);
				break;
		}
		
		return resultingMsg;
	}

	/**
	 * Get message that match status.
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString()
	{
		return message;
	}		
}
