/*
 * Option that opens the NoFilterPrintableList screen filtered to the single MIME type in
 * AppUtils.singleMimeTypes, using the bundled black file icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class SingleTypeOption extends LaunchOption {
    public SingleTypeOption(Context context) {
        super(context, R.string.string_single, 0, R.drawable.app_file_black);
    }

    @Override
    public final boolean launch(Activity activity) {
        return AppUtils.openFileTypeList(activity, AppUtils.singleMimeTypes);
    }
}
