package unnamed;

import android.os.Handler;

import com.syveza.printApp.PrintableList;

/**
 * Points a list's scanner handler at the activity showing it (null when it goes away).
 */
public final class ActivityBinder {
    public static void setActivity(Handler handler, PrintableList activity) {
        ((ListState.ScanHandler) handler).activity = activity;
    }
}
