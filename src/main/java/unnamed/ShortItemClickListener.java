/*
 * Handles a tap in the paper list dialog. A row other than the one marked current stores its paper
 * id in the job settings. Then the dialog closes, the display refreshes and the preview is rebuilt
 * from a copy of the settings.
 */
package unnamed;

import android.app.Dialog;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.syveza.printPreview.PreviewJobSettings;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class ShortItemClickListener implements AdapterView.OnItemClickListener
{
	final int currentIndex;
	final Dialog dialog;
	final PrintPreviewTabletActivity activity;
	
	public ShortItemClickListener(PrintPreviewTabletActivity printPreviewTabletActivity
			, int index, Dialog listDialog)
	{
		activity = printPreviewTabletActivity;
		currentIndex = index;
		dialog = listDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		boolean bChanged = false;
		if(currentIndex != position)
		{
			bChanged = true;
			// The list must be backed by ShortAdapter, whose entries pair each label with its
			// paper id.
			@SuppressWarnings("unchecked")
			ShortAdapter adapter = ((AdapterView<ShortAdapter>) parent).getAdapter();
			@SuppressWarnings("unchecked")
			Pair<String, Short> item = adapter.getEntry(position);
			activity.jobSettings.setPaperCode(item.second);
		}
		
		dialog.dismiss();
		activity.updateAllSettings();
		if(bChanged)
		{
			activity.applyJobSettings(new PreviewJobSettings(activity.jobSettings));
		}
	}
	
}
