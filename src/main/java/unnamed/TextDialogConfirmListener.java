/*
 * Confirms the phone job-title dialog by copying the dialog's text into the printer's job title
 * and refreshing the menu.
 */
package unnamed;

import android.view.View;

import com.syveza.printApp.ui.EditTextDialog;
import com.syveza.printPreview.PrintPreviewPhoneActivity;

public final class TextDialogConfirmListener implements View.OnClickListener
{
	final EditTextDialog dialog;
	
	final PrintPreviewPhoneActivity activity;
	public TextDialogConfirmListener(PrintPreviewPhoneActivity printPreviewPhoneActivity,
			EditTextDialog activeEditText)
	{
		activity = printPreviewPhoneActivity;
		dialog = activeEditText;
	}
	@Override
	public final void onClick(View v)
	{
		String pName = dialog.getText().toString();
		// Text with anything besides spaces is also shown in messageView. Text made only of spaces
		// is still stored as the title unchanged, but messageView is left as it was.
		if(pName.replaceAll(" ", "").length() > 0)
		{
			activity.printer.getConnection().getPrinter().setJobTitle(dialog.getText().toString());
			activity.messageView.setText(pName);
		}
		else
		{
			activity.printer.getConnection().getPrinter().setJobTitle(pName);
		
		}
		
		activity.updateMenu();
		dialog.dismiss();
		return;
	}
}
