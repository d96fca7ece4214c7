/*
 * Highlights a row while it is pressed and launches its option on release through
 * OptionAdapter.onItemTapped.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class ItemTouchListener implements View.OnTouchListener {
	final OptionAdapter adapter;

	private ItemTouchListener(OptionAdapter optionAdapter) {
		this.adapter = optionAdapter;
	}

	ItemTouchListener(OptionAdapter optionAdapter, byte b) {
		this(optionAdapter);
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Actions 0, 1, 3 and 4 are MotionEvent's down, up, cancel and outside actions.
		switch (motionEvent.getAction()) {
			case 0:
				view.setSelected(true);
				break;
			case 1:
				view.setSelected(false);
				this.adapter.onItemTapped(view);
				break;
			case 3:
			case 4:
				view.setSelected(false);
				break;
		}
		// Returning false leaves the event unconsumed, so the view's normal handling still runs.
		return false;
	}
}
