package unnamed;

/**
 * Abstract ui bridge interface.
 * 
 */
public interface UiCallback {
	/**
	 * ActivityCallback forwards this notification to the UI thread.
	 */
	public void onChanged();
}
