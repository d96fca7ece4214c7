/*
 * Click listener set on each row; launching is done by ItemTouchListener when the touch is
 * released.
 */
package unnamed;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
	final OptionAdapter adapter;

	private ItemClickListener(OptionAdapter optionAdapter) {
		this.adapter = optionAdapter;
	}

	ItemClickListener(OptionAdapter optionAdapter, byte b) {
		this(optionAdapter);
	}

	@Override
	public final void onClick(View view) {
	}
}
