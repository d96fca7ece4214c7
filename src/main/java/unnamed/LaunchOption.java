/*
 * Base for the app list options: resolves a label and an icon once, at construction, and provides
 * helpers that start the in-app Browser or any intent. launchIntent and launchIntentForResult both
 * go through startSafely. When nothing can handle the intent, startSafely shows a toast and
 * returns false instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.syveza.printApp.Browser;

public abstract class LaunchOption implements AppOption {
    private final String name;
    private final Drawable icon;

    public LaunchOption(Context context, int iName, int iPackageName, int inIcon) {
        this.name = context.getString(iName);
        // iPackageName may be 0 for options with no external app, and AppUtils.getAppIcon then
        // falls back to inIcon.
        this.icon = AppUtils.getAppIcon(context, iPackageName, inIcon);
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Drawable getIcon() {
        return this.icon;
    }

    @Override
    public boolean isAvailable(Activity activity) {
        return true;
    }

    /**
     * The internally-launched and URL extras are always set; the hide-bar and user-agent extras
     * are added only when their flags are true.
     */
    protected static boolean launchUrl(Activity activity, String sUrl, boolean zHideBrowserBar, boolean zAndroidAgent) {
        Intent vIntent = new Intent(activity, Browser.class);
        vIntent.putExtra("com.syveza.printApp.KEY_INTERNALLY_LAUNCHED", true);
        if(zHideBrowserBar) {
            vIntent.putExtra("com.syveza.printApp.HIDE_BROWSER_ADDRESS_BAR", true);
        }
        if(zAndroidAgent) {
            vIntent.putExtra("com.syveza.printApp.USER_AGENT", "Android");
        }
        vIntent.putExtra("com.syveza.printApp.KEY_URL", sUrl);
        return launchIntent(activity, vIntent);
    }

    public static boolean launchIntent(Activity activity, Intent intent) {
        // A request code of -1 makes startSafely use a plain startActivity.
        return startSafely(activity, intent, -1);
    }

    public static boolean launchIntentForResult(Activity activity, Intent intent, int requestCode) {
        return startSafely(activity, intent, requestCode);
    }

    private static boolean startSafely(Activity activity, Intent intent, int requestCode) {
        boolean zStarted = false;
        // A null intent counts as not started; getLaunchIntentForPackage returns null for a
        // package that is not installed.
        if(intent != null) {
            try {
                // Any non-negative code starts the activity for a result, so the reply comes back
                // to the activity with that code.
                if(requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                }else {
                    activity.startActivity(intent);
                }
                zStarted = true;
            }catch(ActivityNotFoundException ex) {
            }
        }

        if(!zStarted) {
            Toast.makeText(activity, R.string.no_handler_for_intent, Toast.LENGTH_SHORT).show();
        }

        return zStarted;
    }
}
