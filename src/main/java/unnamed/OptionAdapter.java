/*
 * ListAdapter that shows each AppOption of an AppOptionList as a list row or grid cell with an
 * icon and a label. getView inflates the item layout once per recycled view, caches its widgets in
 * a ViewHolder and stores the item's position on the row view. When ItemTouchListener sees a
 * release, it calls onItemTapped, which reads that position back and launches the option with the
 * view's Activity. setAppList must be called before the adapter is attached, since the count and
 * the items come from that list.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class OptionAdapter implements ListAdapter {
	private AppOptionList appList;
	private final List observers = new ArrayList();
	private final ItemClickListener clickListener = new ItemClickListener(this, (byte) 0);
	private final ItemTouchListener touchListener = new ItemTouchListener(this, (byte) 0);
	/**
	 * Layout inflated for each item, app_list_row for lists or app_cell for grids; it must contain
	 * the row, app_icon and app_label views.
	 */
	private final int itemLayoutId;

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public OptionAdapter(int layoutId) {
		this.itemLayoutId = layoutId;
	}

	public OptionAdapter() {
		this(R.layout.app_list_row);
	}

	public final void setAppList(AppOptionList list) {
		this.appList = list;
	}

	public final void onItemTapped(View view) {
		// getView sets this tag to the item's position, so a recycled view maps to the item it
		// currently shows.
		AppOption vAppOption = getItemAt(((Integer) view.getTag()).intValue());
		Context context = view.getContext();
		// Launching needs an Activity; when the view's context is anything else, the tap only logs
		// a message, and only if logging is enabled.
		if (context instanceof Activity) {
			vAppOption.launch((Activity) context);
		} else if (ApplicationLog.isEnabled()) {
			ApplicationLog.log("View context is not an activity");
		}
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return true;
	}

	@Override
	public final boolean isEnabled(int position) {
		return true;
	}

	@Override
	public final int getCount() {
		return this.appList.getCount();
	}

	private AppOption getItemAt(int position) {
		return this.appList.getOption(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids come from the option's hashCode, so they stay stable only while the same option
		// objects remain in the list.
		return (long) getItemAt(position).hashCode();
	}

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		AppOption vAppOption = this.appList.getOption(position);
		Drawable appIcon = vAppOption.getIcon();
		String appName = vAppOption.getName();
		View inflate;
		ImageView imageView;
		TextView vTextView;
		ViewHolder holder;
		// Listeners are attached only when the view is first inflated; recycled views keep the
		// ones they already have.
		if (convertView == null) {
			inflate = LayoutInflater.from(context).inflate(this.itemLayoutId, null);
			View row = inflate.findViewById(R.id.row);
			row.setOnClickListener(this.clickListener);
			row.setOnTouchListener(this.touchListener);
			imageView = (ImageView) inflate.findViewById(R.id.app_icon);
			vTextView = (TextView) inflate.findViewById(R.id.app_label);
			holder = new ViewHolder((byte) 0);
			holder.label = vTextView;
			holder.icon = imageView;
			holder.row = row;
			inflate.setTag(holder);
		} else {
			inflate = convertView;
			holder = (ViewHolder) inflate.getTag();
			vTextView = holder.label;
			imageView = holder.icon;
		}

		vTextView.setText(appName);
		imageView.setImageDrawable(appIcon);
		// The tag is updated on every bind, so a recycled row reports its new position when
		// tapped.
		holder.row.setTag(Integer.valueOf(position));
		return inflate;
	}

	@Override
	public final int getViewTypeCount() {
		return 1;
	}

	@Override
	public final boolean hasStableIds() {
		return true;
	}

	@Override
	public final boolean isEmpty() {
		return getCount() == 0;
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		this.observers.add(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		this.observers.remove(observer);
	}
}
