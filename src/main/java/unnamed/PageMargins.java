package unnamed;

/**
 * Margins added around a floating object.
 *
 */
public final class PageMargins {
	/**
	 * Added on each side of a floating object's bounds in PageRenderer.drawObjects.
	 */
	public int left;	
	public int right;
	public int top;
	public int bottom;
}
