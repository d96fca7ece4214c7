/*
 * Option that opens a URL in the in-app Browser with the address bar hidden and the user agent
 * extra set to Android.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class DesktopBrowserOption extends LaunchOption {
    public DesktopBrowserOption(Context context) {
        super(context, 2131296558, 2131296496, 2130837657);
    }

    @Override
    public final boolean launch(Activity activity) {
        return launchUrl(activity, activity.getResources().getString(2131296479), true, true);
    }
}
