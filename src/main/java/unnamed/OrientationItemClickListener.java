/*
 * Handles a tap in the orientation list dialog. It stores the new orientation and, only when it
 * changed, rebuilds the preview from a copy of the job settings.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.printApp.ui.ListDialog;
import com.syveza.printPreview.PreviewJobSettings;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class OrientationItemClickListener 
implements AdapterView.OnItemClickListener
{
	final PrintPreviewTabletActivity activity;
	final ListDialog dialog;
	
	public OrientationItemClickListener(PrintPreviewTabletActivity printPreviewTabletActivity,
			ListDialog listDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		boolean bChange; 
		int newOrientation;
		// The position is compared directly with the stored orientation. Position 0 maps to
		// orientation 0 and any other position maps to 1.
		if(activity.jobSettings.getOrientation() != position)
		{
			bChange = true;
			newOrientation = position != 0 ? 1 : 0;
			activity.jobSettings.setOrientation(newOrientation);
		}
		else
		{
			bChange = false;
		}
		dialog.dismiss();
		activity.updateAllSettings();
		// Re-applying comes after the dialog closes and the display refreshes, and it is skipped
		// when the current orientation was tapped again.
		if(bChange)
		{
			activity.applyJobSettings(new PreviewJobSettings(activity.jobSettings));
		}
	}
}
