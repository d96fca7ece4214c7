/*
 * Contract for a launchable entry in the app list: its label, its icon, an availability check and
 * a launch action.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;

public interface AppOption {
    Drawable getIcon();

    String getName();

    boolean isAvailable(Activity activity);

    boolean launch(Activity activity);
}
