/*
 * Option that launches the external app named by pkg_dom_pro, and is listed only when that package
 * is installed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.syveza.printApp.appLauncher.PrintableAppsActivity;

public final class PrintableAppsOption extends LaunchOption {
    public PrintableAppsOption(Context context) {
        super(context, R.string.option_nav_dompro, R.string.pkg_dom_pro, 2130837654);
    }

    @Override
    public final boolean launch(Activity activity) {
        // If the launch fails, the activity, which must be a PrintableAppsActivity, is refreshed
        // so the list is rebuilt; the method returns true either way.
        if(!launchIntent(activity, activity.getPackageManager().getLaunchIntentForPackage(activity.getResources().getString(R.string.pkg_dom_pro)))) {
            ((PrintableAppsActivity)activity).refresh();
        }
        return true;
    }

    @Override
    public final boolean isAvailable(Activity activity) {
        boolean zInstalled = false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which leaves zInstalled false.
            activity.getPackageManager().getApplicationInfo(activity.getResources().getString(R.string.pkg_dom_pro), 0);
            zInstalled = true;
        }catch(PackageManager.NameNotFoundException e) {
        }
        return zInstalled;
    }
}
