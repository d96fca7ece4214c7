/*
 * Phone layout of the preview activity: it finds the base class's view fields in its layout, sends
 * menu items to small helpers and shows printer status text. Actions that need the network check
 * connectivity first and show the no-wifi dialog instead of opening a screen. The status line
 * depends on pageRangeType and is refreshed after onCreate, when pages change and when settings
 * are reset.
 */
package com.syveza.printPreview;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.PrinterSettingsActivity;
import com.syveza.printApp.ui.EditTextDialog;

import unnamed.BasePrintApp;
import unnamed.PrintStatusMessages;
import unnamed.PrintAppImpl;
import unnamed.PrinterSession;
import unnamed.TextDialogConfirmListener;

public class PrintPreviewPhoneActivity extends PrintPreviewBaseActivity  {
	
	
	
	/**
	 * Shows the described printer status; the warning image appears only when the settings carry
	 * an error code and the state is not 23.
	 */
	private void updateInfo() {
		if (printer == null) {
			return;
		}
		String txt = PrintStatusMessages.describeError(this, printer.getPrinterSettings());
		printerLabelView.setText(txt);

		if (printer.getPrinterSettings().hasErrorCode() &&
				printer.getPrinterSettings().getState() != 23) {
			printerImageView.setVisibility(View.VISIBLE);
		} else {
			printerImageView.setVisibility(View.GONE);
		}
	}

	private RelativeLayout rootLayout;



	@Override
	public final void refreshRangeView() {
		refreshPrintButton();
	
		// Types 0 and 1 show fixed strings; any other type shows the typed range text only while
		// isFinished is false or the range validates, and otherwise the old text stays.
		if (pageRangeType == 0) {
			statusTextView.setText(R.string.activ_pv_range_info_curr);
		} else if (pageRangeType == 1) {
			statusTextView.setText(R.string.activ_pv_range_info_all);

		} else if (!isFinished || validatePageRange()) {
			statusTextView.setText(pageRangeText);
		}
		
	}

	@Override
	protected final void applyPrinterState(PrinterSession printer) {
		super.applyPrinterState(printer);
		// A null session shows the no-printer text and reveals the image that prompts a printer
		// switch.
		if (printer != null) {
			messageView.setText(printer.getDisplayName());
			printerLabelView.setText(R.string.tap_printer_change);
			printerImageView.setVisibility(View.GONE);
		} else {
			messageView.setText(R.string.internal_no_network_printer_active);
			printerLabelView.setText(R.string.printer_switch);
			printerImageView.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		statusTextView = (TextView) findViewById(R.id.status_view);
		printerImageView = (ImageView) findViewById(R.id.printer_image);
		messageView = (TextView) findViewById(R.id.message_box);
		messageView.setMaxLines(4);
		printerLabelView = (TextView) findViewById(R.id.printer_label);
		rootLayout = (RelativeLayout) findViewById(R.id.root_view);
		// Simple OnClick style
		rootLayout.setOnClickListener(this);
		findViewById(R.id.printer_selection).setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaching the listener here means the view no longer calls back into a destroyed
		// activity.
		findViewById(R.id.printer_selection).setOnClickListener(null);
	}


	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate, so statusTextView is already found when the range text is set.
		refreshRangeView();
	}




	@Override
	public final void onPageListUpdated() {
		super.onPageListUpdated();
		
		updateInfo();

	}

	@Override
	public final void onPreviewReady() {
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every branch falls through to the base handler, whose result is returned, so the base
		// handling also runs for items handled here.
		switch (item.getItemId()) {
		
		case android.R.id.home:
			onBackPressed();
			break;
		case R.id.action_preview_settings:
			openPrinterSettings();
			break;
		case R.id.action_settings:
			openPrinterList();
			break;
			
		case R.id.action_printList:
			openPrinterListAlt();
			break;
		case R.id.action_default:
			resetToDefaults();
			break;
		case R.id.action_help:
			openHelp();
			break;
		case R.id.action_reload:
			reload();
			break;
		case R.id.action_editMessage:
			showEditDialog();
			break;
		
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void showEditDialog() {
		// Editing the message needs a printer; the dialog starts with the current message text.
		if (printer == null) {
			Toast.makeText(PrintPreviewPhoneActivity.this, R.string.edit_message_error, Toast.LENGTH_SHORT).show();
		} else {
			EditTextDialog edit = new EditTextDialog(PrintPreviewPhoneActivity.this,
					R.string.internal_no_network_printer_message);
			edit.setText(messageView.getText().toString());
			edit.setActionListener(new TextDialogConfirmListener(PrintPreviewPhoneActivity.this, edit));
			edit.show();
		}
	}

	private void openPrinterList() {
		if (!BasePrintApp.isNetworkOnline(this)) {
			PrintAppImpl.showNoWifiDialog(this);
		} else {
			Intent intent = new Intent(this, PrinterSelectionActivity.class);
			startActivity(intent);
		}
	}
	
	private void openPrinterListAlt() {
		if (!BasePrintApp.isNetworkOnline(this)) {
			PrintAppImpl.showNoWifiDialog(this);
		} else {
			Intent intent = new Intent(this, PrinterSelectionActivity.class);
			startActivity(intent);
		}
	}

	private void openPrinterSettings() {
		if (!BasePrintApp.isNetworkOnline(this)) {
			PrintAppImpl.showNoWifiDialog(this);
		} else {
			Intent intent = new Intent(this, PrinterSettingsActivity.class);
			// The settings go to the settings screen as the job_settings extra, and its result
			// comes back under request code 22342.
			PreviewJobSettings prev = new PreviewJobSettings(jobSettings);
			intent.putExtra("job_settings", prev);
			startActivityForResult(intent, 22342);
		}		
	}
	
	private void openHelp() {
		PrintAppImpl.startPrintQueue(this);

	}

	
	private void resetToDefaults() {

		// Clears any selection and sets range type 1 before refreshing the text and the preview.
		pageListView.deselectAll();
		pageRangeType = 1;
		
		refreshRangeView();
		
		refreshPreview();
	}

	private void reload() {

		openHelpPage();
	}




}
