/*
 * Option that would launch an external app named by a string resource; isAvailable returns false,
 * so AppOptionList never adds it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PackageLaunchOption extends LaunchOption {
    public PackageLaunchOption(Context context) {
        super(context, R.string.string_share_a_picture, 2131296497, R.drawable.app_iconinfo);
    }

    @Override
    public final boolean isAvailable(Activity activity) {
        return false;
    }

    @Override
    public final boolean launch(Activity activity) {
        // A package that is not installed yields a null intent, which launchIntent turns into a
        // toast and a false result.
        return launchIntent(activity, activity.getPackageManager().getLaunchIntentForPackage(activity.getResources().getString(2131296497)));
    }
}
