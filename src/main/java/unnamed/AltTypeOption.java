/*
 * Menu option that, when launched, opens the NoFilterPrintableList screen filtered to the
 * secondary MIME type pair from AppUtils.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public final class AltTypeOption extends LaunchOption {
    public AltTypeOption(Context context) {
        super(context, R.string.string_reverse, 0, 2130837654);
    }

    @Override
    public final boolean launch(Activity activity) {
        return AppUtils.openFileTypeList(activity, AppUtils.secondaryMimeTypes);
    }
}
