/*
 * Applies the range chosen in the page range dialog, then closes the dialog. Type 0 selects all
 * pages, type 1 only records the type, and type 2 puts a valid range into the settings, the page
 * selection and the label. An invalid type 2 range shows a message, falls back to type 1 and
 * leaves the dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printPreview.PrintPreviewBaseActivity;

public final class PrintRangeClickListener implements View.OnClickListener {
	
	final PrintPreviewBaseActivity activity;
	
	public PrintRangeClickListener(PrintPreviewBaseActivity activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if (activity.pageRangeDialog.getRangeType() == 0) {
			activity.pageListView.selectAll();
			activity.pageRangeType = 0;
			activity.refreshRangeView();
		} else if (activity.pageRangeDialog.getRangeType() == 1) {
			activity.pageRangeType = 1;
			activity.refreshRangeView();
		} else if (activity.pageRangeDialog.getRangeType() == 2) {
			if (!activity.pageRangeDialog.hasValidRange()) {
				Toast.makeText(activity,
					activity.getString(R.string.message_invalid_page_range),
					Toast.LENGTH_LONG
				).show();
				// Clears the dialog's range, so it has to be entered again.
				activity.pageRangeType = 1;
				activity.pageRangeDialog.setPrintRange(null);
				return;
			}
			
			activity.jobSettings.setSettingValue(activity.pageRangeDialog.getPrintRange());
			activity.pageListView.setSelectedRange(activity.pageRangeDialog.getPageNumbers());
			activity.pageRangeType = 2;
			
			activity.pageRangeText = activity.pageRangeDialog.getPrintRange().getLabel();
			activity.refreshRangeView();
		}

		activity.pageRangeDialog.dismiss();
	}
	
}
