package unnamed;

/**
 * This class contains the default paper id.
 *
 */
public final class PaperDefaults
{

	/**
	 * Fixed once at class load; later locale changes do not alter it.
	 */
	public static final short DEFAULT_PAPER_ID = PrintHelper.isUsLocale() ? (short) 1
			: (short) 9;
}
