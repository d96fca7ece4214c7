package unnamed;

/**
 * The kinds of output a print driver produces.
 */
public enum OutputType {
	/**
	 * Raster data
	 */
	Raster,

	/**
	 * Ordinals follow declaration order, so reordering these constants changes any stored ordinal
	 * values.
	 */
	Preview,

	/**
	 * Page description language
	 */
	PDL;
}
