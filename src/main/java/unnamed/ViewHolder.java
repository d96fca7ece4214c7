/*
 * Per-item cache of the icon, label and row views, which OptionAdapter.getView stores as the
 * inflated view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	public ImageView icon;
        public TextView label;
        public View row;

	private ViewHolder() {
	}

	ViewHolder(byte b) {
		this();
	}

}
