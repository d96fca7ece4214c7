/*
 * Option that opens a chooser around ContactExtractor's pick-contact intent and starts it for a
 * result with request code 2, so the chosen contact comes back to the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ShareOption extends LaunchOption {
    public ShareOption(Context context) {
        super(context, R.string.option_nav_share, R.string.pkg_sharing, R.drawable.app_friends);
    }

    @Override
    public final boolean launch(Activity activity) {
        return launchIntentForResult(activity, Intent.createChooser(ContactExtractor.getInstance().getPickContactIntent(), activity.getText(R.string.option_share_caption)), 2);
    }
}
