package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the user pick a picture from another app; the result comes back to the activity with
 * request code 1.
 */
public final class ImageOption extends LaunchOption {
    public ImageOption(Context context) {
        super(context, R.string.label_images, R.string.pkg_share_picture_app, R.drawable.app_postcard);
    }

    @Override
    public final boolean launch(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return launchIntentForResult(activity, intent, 1);
    }
}
