package unnamed;

import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.syveza.printPreview.PrintPreviewTabletActivity;

/**
 * Sets the paper type from the chosen row. The list must be backed by a TypeAdapter, or the cast
 * fails.
 */
public final class IntegerItemClickListener implements AdapterView.OnItemClickListener
{
	final PrintPreviewTabletActivity activity;
	final Dialog dialog;
	public IntegerItemClickListener(
			PrintPreviewTabletActivity printPreviewTabletActivity, Dialog listDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		@SuppressWarnings("unchecked")
		TypeAdapter adapter = ((AdapterView<TypeAdapter>) parent).getAdapter();
		@SuppressWarnings("unchecked")
		Pair<String, Integer> item = adapter.getEntry(position);
		// The stored value is the entry's duplex mode, not the list position. The adapter only
		// lists the modes the job offers.
		activity.jobSettings.setDuplexMode(item.second);
		dialog.dismiss();
		activity.updateAllSettings();
	}
	
}
