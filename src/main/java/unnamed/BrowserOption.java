/*
 * Option that opens the home_url page in the in-app Browser, keeping the address bar visible and
 * the default user agent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class BrowserOption extends LaunchOption {
    public BrowserOption(Context context) {
        super(context, R.string.option_nav_home_pg, 2131296494, R.drawable.app_browser);
    }

    @Override
    public final boolean launch(Activity activity) {
        return launchUrl(activity, activity.getResources().getString(R.string.home_url), false, false);
    }
}
