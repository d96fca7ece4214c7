package unnamed;

import android.content.Context;

/**
 * This class holds a reference to the android context.
 */
final class ContextHolder
{
	/**
	 * Strong reference. PrintAppImpl passes itself, so it lives as long as the app.
	 */
	private final Context context;

	ContextHolder(Context context)
	{
		this.context = context;
	}

}
