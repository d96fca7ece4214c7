package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.printApp.ui.ListDialog;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class DuplexItemClickListener implements AdapterView.OnItemClickListener
{
	final PrintPreviewTabletActivity activity;
	final ListDialog dialog;
	
	public DuplexItemClickListener(PrintPreviewTabletActivity printPreviewTabletActivity,
			ListDialog listDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// This is the collate dialog: position 0 means collate on and position 1 means off, as
		// onPrepareDialog reads it back. The setting is stored before the dialog closes and the
		// screen refreshes.
		activity.jobSettings.setCollated(position != 1);
		dialog.dismiss();
		activity.updateAllSettings();
	}
	
}
