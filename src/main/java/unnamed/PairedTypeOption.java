/*
 * Option that opens the NoFilterPrintableList screen filtered to the tertiary MIME type pair,
 * using the bundled dark file icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class PairedTypeOption extends LaunchOption {
    public PairedTypeOption(Context context) {
        super(context, R.string.string_paired, 0, R.drawable.app_file_dark);
    }

    @Override
    public final boolean launch(Activity activity) {
        return AppUtils.openFileTypeList(activity, AppUtils.tertiaryMimeTypes);
    }
}
