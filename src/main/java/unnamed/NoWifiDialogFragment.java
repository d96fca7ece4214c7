/*
 * Shows a no-Wi-Fi alert whose single positive button opens the system Wi-Fi settings; the message
 * and button text depend on whether the user is adding printers or printing. show2 builds the
 * fragment with an optional Handler and prepares two template messages with the same what value:
 * arg1 0 for the positive button and 1 for cancel. On click or cancel a copy of the matching
 * template is sent, so the templates themselves are never consumed. showWifiDialog instead shows a
 * plain dialog, not a fragment, with the printing text and WifiSettingsClickListener.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.syveza.printApp.ui.TwoButtonMessageDialog;

public final class NoWifiDialogFragment extends DialogFragment implements DialogInterface.OnClickListener
{
	/**
	 * Fragment tag that show2 uses when adding the dialog.
	 */
	public static String TAG = "NoWiFiDlg";
	
	private boolean addPrinters;
	private Message cancelMessage;
	private Message okMessage;

	// Must have an empty constructor.
	public NoWifiDialogFragment()
	{
		super();
	}

	/**
	 * A null handler leaves both messages null, so clicks and cancels open settings but notify no
	 * one.
	 */
	private NoWifiDialogFragment(boolean addPrinters, Handler handler)
	{
		this.addPrinters = addPrinters;
		if (handler != null)
			this.initMessages(handler);
	}
	
	private void initMessages(Handler handler)
	{
		// obtainMessage binds the handler as target, so each copy made later is delivered to that
		// same handler.
		this.okMessage = handler.obtainMessage(5134148, 0, 0);
		this.cancelMessage = handler.obtainMessage(5134148, 1, 0);
	}

	public static void show2(FragmentActivity hostingActivity, boolean addPrinters, Handler messageHandler)
	{
		FragmentManager fm = hostingActivity.getSupportFragmentManager();

		NoWifiDialogFragment dialog = new NoWifiDialogFragment(addPrinters, messageHandler);

        dialog.show(fm, TAG);
	}

	@Override
	public void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
	}

	@Override
	public void onSaveInstanceState(Bundle bundle)
	{
		// Saved under "AddPrinters" because the no-argument constructor used on recreation leaves
		// addPrinters false.
		bundle.putBoolean("AddPrinters", this.addPrinters);
		super.onSaveInstanceState(bundle);
	}

	@Override
	public final Dialog onCreateDialog(Bundle bundle)
	{
		// The bundle is null on first creation, so the value from the private constructor stands.
		if (bundle != null)
			this.addPrinters = bundle.getBoolean("AddPrinters", false);
			
		FragmentActivity activity = this.getActivity();
		
		TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(activity);
		
		return buildDialog(activity, dialog);
	}
	
	private Dialog buildDialog(Activity activity, TwoButtonMessageDialog dialog)
	{
		String message = null;
		
		if (this.addPrinters)
		{
			message = activity.getString(R.string.alert_to_connect_network);
    		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.button_to_connect_network), this);
		}
		else
		{
			message = activity.getString(R.string.alert_to_print_network);
    		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.button_to_print_network), this);
		}
		
        dialog.setTitle(R.string.alert_to_print_title);
        dialog.setMessage(message);
        // Routes back-press and outside-touch cancels to onCancel below, which sends the cancel
        // message.
        dialog.setOnCancelListener(this);

        return dialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Message msg = null;
		
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			FragmentActivity activity = this.getActivity();
			
			Intent settintsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
			activity.startActivity(settintsIntent);
			
			// Message.obtain copies what, arg1 and target, so sendToTarget reaches the handler
			// given to show2.
			if (this.okMessage != null)
				msg = Message.obtain(this.okMessage);
		}
		else if ((which == DialogInterface.BUTTON_NEGATIVE) && (this.cancelMessage != null))
		{
			msg = Message.obtain(this.cancelMessage);
		}
		
		if (msg != null)
			msg.sendToTarget();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (this.cancelMessage != null) {
			Message msg = Message.obtain(this.cancelMessage);
			if (msg != null) msg.sendToTarget();
		}
		
		// The cancel message is sent before the superclass handles the cancel.
		super.onCancel(dialog);
	}
	
	public static void showWifiDialog(final Activity activity) {
		
		TwoButtonMessageDialog dialog = new TwoButtonMessageDialog(activity);
		
		String message = activity.getString(R.string.alert_to_print_network);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.button_to_print_network), 
				new WifiSettingsClickListener(activity));

        dialog.setTitle(R.string.alert_to_print_title);
        dialog.setMessage(message);

        dialog.show();
	}
}
