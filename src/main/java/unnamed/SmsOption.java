/*
 * Option that opens the SMS thread list activity; it is listed only when SmsRowBase.hasSmsProvider
 * reports an SMS provider for the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syveza.printApp.sms.SMSThreadListActivity;

public final class SmsOption extends LaunchOption {
    public SmsOption(Context context) {
        super(context, R.string.string_show, 2131296495, R.drawable.app_iconinfo);
    }

    @Override
    public final boolean launch(Activity activity) {
        // Goes through launchIntent, so a missing activity shows a toast instead of throwing.
        return launchIntent(activity, new Intent(activity, SMSThreadListActivity.class));
    }

    @Override
    public final boolean isAvailable(Activity activity) {
        return SmsRowBase.hasSmsProvider(activity);
    }
}
