/*
 * Option that opens the NoFilterPrintableList screen filtered to the primary MIME type pair; it
 * passes no package resource, so its icon is the bundled drawable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class FileTypeOption extends LaunchOption {
    public FileTypeOption(Context context) {
        super(context, R.string.string_duplex, 0, R.drawable.app_file_gray);
    }

    @Override
    public final boolean launch(Activity activity) {
        return AppUtils.openFileTypeList(activity, AppUtils.primaryMimeTypes);
    }
}
