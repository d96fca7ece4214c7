/*
 * Option that opens the buy_and_frame_url page in the in-app Browser with the address bar hidden
 * and the default user agent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class BrowserHideBarOption extends LaunchOption {
    public BrowserHideBarOption(Context context) {
        super(context, R.string.option_nav_home_no_nav, 2131296501, R.drawable.app_postcard);
    }

    @Override
    public final boolean launch(Activity activity) {
        return launchUrl(activity, activity.getResources().getString(R.string.buy_and_frame_url), true, false);
    }
}
