/*
 * Confirms the copies dialog by reading the count typed into the activity's copies field and
 * storing it in the job settings.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.syveza.printApp.ui.EditTextDialog;
import com.syveza.printPreview.PrintPreviewTabletActivity;

public final class CopiesClickListener implements View.OnClickListener
{
	final PrintPreviewTabletActivity activity;
	final EditTextDialog dialog;
	
	
	public CopiesClickListener(
			PrintPreviewTabletActivity printPreviewTabletActivity, EditTextDialog editTextDialog)
	{
		activity = printPreviewTabletActivity;
		dialog = editTextDialog;
	}

	@Override
	public final void onClick(View v)
	{
		try
		{
			int num = Integer.parseInt(PrintPreviewTabletActivity.getCopiesEditText(activity).getText().toString());
			// The allowed range is 1 to 999. An out-of-range value is raised as the same exception
			// as unparsable text, so "0", "1000" and "abc" all show the toast and keep the old
			// count.
			if(num <= 0 || num > 999)
			{
				throw new NumberFormatException();
			}
			activity.jobSettings.setCopyCount(num);
		}
		catch(NumberFormatException e)
		{
			Toast.makeText(activity, R.string.toast_invalid_copies, Toast.LENGTH_SHORT).show();
		}
		// This runs whether or not the value was accepted, so the display always refreshes and the
		// dialog always closes.
		activity.updateAllSettings();
		dialog.dismiss();
	}
	
}
