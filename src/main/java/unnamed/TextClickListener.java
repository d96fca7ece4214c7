/*
 * Confirms the tablet job-title dialog by copying the activity's printer-name field into the
 * printer's job title and refreshing the menu.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.EditTextDialog;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class TextClickListener implements View.OnClickListener
{
	final PrintPreviewTabletActivity activity;
	final EditTextDialog dialog;
	
	public TextClickListener(
			PrintPreviewTabletActivity printPreviewTabletActivity, EditTextDialog editTextDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = editTextDialog;
	}

	@Override
	public final void onClick(View v)
	{
		// Only spaces are removed for this check, so text made only of spaces clears the title to
		// null. Any other text is stored as typed, spaces included.
		if(PrintPreviewTabletActivity.getPrinterNameEditText(activity).getText().toString().replaceAll(" ", "").length() > 0)
		{
			activity.printer.getConnection().getPrinter().setJobTitle(PrintPreviewTabletActivity.getPrinterNameEditText(activity).getText().toString());
		}
		else
		{
			activity.printer.getConnection().getPrinter().setJobTitle(null);
		}
		activity.updateMenu();
		dialog.dismiss();
	}
	
}
