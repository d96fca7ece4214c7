/*
 * Observer that selects the last item of the thread list after every data change, so the newest
 * message is scrolled into view; an empty adapter gives index -1.
 */
package unnamed;

import android.database.DataSetObserver;

import com.syveza.printApp.sms.SMSThreadViewFragment;

public final class ScrollToBottomObserver extends DataSetObserver {
    final SMSThreadViewFragment fragment;

    public ScrollToBottomObserver(SMSThreadViewFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.fragment.getListView().setSelection(SMSThreadViewFragment.getAdapter(this.fragment).getCount() - 1);
    }
}
