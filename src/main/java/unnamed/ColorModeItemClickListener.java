/*
 * Handles a tap in the colour-mode list dialog. The tapped row becomes the job's colour setting,
 * then the dialog closes and the settings display refreshes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.syveza.printApp.ui.ListDialog;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class ColorModeItemClickListener implements AdapterView.OnItemClickListener
{
	final PrintPreviewTabletActivity activity;
	final ListDialog dialog;
	
	public ColorModeItemClickListener(
			PrintPreviewTabletActivity printPreviewTabletActivity, ListDialog listDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		boolean bColor;
		// Position 0 selects colour and every other position selects monochrome.
		bColor = position == 0 ? true : false;
		// The job setting and both page views change only when the choice differs, so tapping the
		// current mode just closes the dialog.
		if(bColor != activity.jobSettings.isColor())
		{
			activity.jobSettings.setColor(bColor);
			activity.pageListView.setColorMode(bColor);
			activity.previewPageView.setColorMode(bColor);
		}
		dialog.dismiss();
		activity.updateAllSettings();
	}
	
}
