/*
 * Main content-picker screen. Its buttons open list, image, web or app screens, and its menu items
 * open printer selection, the print queue, help or a support page. A document returned for request
 * code 1 is checked and forwarded as a new-document intent. A clickable flag blocks repeat taps
 * until a launch fails or the activity resumes. While resumed, a listener on the shared printer
 * cache keeps a progress tray in step with the job currently printing: onResume registers it and
 * onPause removes it. A static single-thread executor runs the refresh and cancel tasks off the UI
 * thread.
 */
package com.syveza.printApp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syveza.printApp.appLauncher.PrintableAppsActivity;
import com.syveza.printApp.ui.CustomFontTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import unnamed.BasePrintApp;
import unnamed.ActionMenuHelper;
import unnamed.BrowserOption;
import unnamed.CancelPrintTask;
import unnamed.ImageOption;
import unnamed.IntentRouter;
import unnamed.ApplicationLog;
import unnamed.LaunchOption;
import unnamed.MimeUtils;
import unnamed.NoWifiDialogFragment;
import unnamed.PrintAppImpl;
import unnamed.RenderDialogHelper;
import unnamed.QueuedJob;
import unnamed.PrintQueueCallback;
import unnamed.PrinterQueueListener;
import unnamed.ProviderHolder;
import unnamed.ResumeRefreshTask;

/**
 * Allows the user to select which printable content to print.
 */
public class DellPrintContentFilter extends Activity {

	/**
	 * Static, so every instance shares one worker thread. ResumeRefreshTask and CancelPrintTask
	 * therefore run one at a time in submission order, never on the UI thread.
	 */
	private static final Executor executor = Executors
			.newSingleThreadExecutor();

	/**
	 * Guards the launch buttons against double taps. Each handler clears it before launching and
	 * sets it back only if the launch reports failure; otherwise onResume restores it when the
	 * user returns.
	 */
	private boolean clickable = true;
	/**
	 * Kept from onCreateOptionsMenu so onResume can update the disconnect item; it stays null
	 * until the menu has been created.
	 */
	private Menu optionsMenu;

	/**
	 * onCreateDialog, onPrepareDialog and onSaveInstanceState all delegate to this helper for
	 * dialog id 4543820.
	 */
	private RenderDialogHelper printHelper;

	/**
	 * A single object per activity, so the listener added in onResume is the same one removed in
	 * onPause.
	 */
	private final PrinterQueueListener queueListener = new PrintQueueCallback(
			this);

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplicationContext();
		ProviderHolder.isSupported();

		printHelper = new RenderDialogHelper(this);
		printHelper.restoreState(savedInstanceState);

		setContentView(R.layout.printable_types);

		// checkTime turns true once the current time is past the given day-first date; while it is
		// false, the whole support section is hidden instead.
		if (checkTime("01 01 2015")) {

			TextView tv = (TextView) findViewById(R.id.support_link);
			if (tv != null) {
				// Once the second, later date has passed, the link text switches from
				// txt_support_cont_link3 to link4. Either text is parsed as HTML and made
				// clickable by LinkMovementMethod.
				if (checkTime("04 02 2015")) {
					tv.setText(Html
							.fromHtml(getString(R.string.txt_support_cont_link4)));
				} else {
					tv.setText(Html
							.fromHtml(getString(R.string.txt_support_cont_link3)));
				}
				tv.setMovementMethod(LinkMovementMethod.getInstance());
			}
			// On Honeycomb and later, the support_cont view is hidden as well; tv is reused for
			// it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

				tv = (TextView) findViewById(R.id.support_cont);
				if (tv != null) {
					tv.setVisibility(View.GONE);
				}
			}
		} else {
			LinearLayout ll = (LinearLayout) findViewById(R.id.support_layout);
			if (ll != null) {
				ll.setVisibility(View.GONE);
			}

		}

		// Starts with the tray hidden; onResume shows it again if a job is printing.
		onPrintStopped();
		setupActionBar();
	}

	/**
	 * Parses date with the pattern dd MM yyyy (day, then month, then year) and returns whether now
	 * is after the start of that day in the default time zone. An unparsable string returns false,
	 * so the caller treats it as not yet reached.
	 */
	private static boolean checkTime(final String date) {
		Calendar c = Calendar.getInstance();
		final SimpleDateFormat df = new SimpleDateFormat("dd MM yyyy",
				Locale.getDefault());
		try {
			c.setTime(df.parse(date));

		} catch (final ParseException noParse) {
			return false;
		}

		return Calendar.getInstance().after(c);
	}

	/**
	 * Setup the action bar.
	 */
	public void setupActionBar() {
		// Two exclusive setups. With actionBarOff set on API 11 or later, the title is drawn in a
		// custom-font view. With it unset on API 14 or later, the title is hidden and the logo is
		// shown as the home icon. Any other combination, such as API 12 with actionBarOff unset,
		// leaves the action bar untouched.
		if (Build.VERSION.SDK_INT >= 11 /* Honeycomb/ICS */
				&& getResources().getBoolean(R.bool.actionBarOff)) {
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// use the customized font-view for the custom action bar upon
			// selecting action bar
			View v = inflator
					.inflate(R.layout.actionbar_custom_view, null);
			final CustomFontTextView tvTitle = (CustomFontTextView) v
					.findViewById(R.id.ab_title);
			tvTitle.setText(getTitle());
			getActionBar().setCustomView(v);
		} else if (Build.VERSION.SDK_INT >= 14 /* ICS */
				&& !getResources().getBoolean(R.bool.actionBarOff)) {
			getActionBar().setDisplayShowTitleEnabled(false);
			getActionBar().setIcon(R.drawable.logo);
			getActionBar().setDisplayShowHomeEnabled(true);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Only this id is served, and only once printHelper exists; any other id yields null.
		if (id == 4543820
				&& printHelper != null) {
			return printHelper.createDialog();
		}
		return null;
	}

	/** {@inheritDoc} */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		if (id == 4543820
				&& printHelper != null)
			printHelper.prepareDialog();
	}

	/** {@inheritDoc} */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (printHelper != null)
			printHelper.saveState(outState);
		super.onSaveInstanceState(outState);
	}

	/** {@inheritDoc} */
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.main_page_menu, menu);
		final int width = getWindowManager().getDefaultDisplay().getWidth();
		optionsMenu = menu;
		ActionMenuHelper.setupMenu(this, optionsMenu,
				R.id.main_activity_menu_disconnect_button_actionbar, width);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the launch buttons that a successful launch left disabled.
		clickable = true;

		final int width = getWindowManager().getDefaultDisplay().getWidth();
		ActionMenuHelper.setupMenu(this, optionsMenu,
				R.id.main_activity_menu_disconnect_button_actionbar, width);
		// The refresh task runs on the shared worker thread and can finish after onResume returns;
		// setupMenu is called again after the task is queued.
		executor.execute(new ResumeRefreshTask(this));
		ActionMenuHelper.setupMenu(this, optionsMenu,
				R.id.main_activity_menu_disconnect_button_actionbar, width);

		// Registered only while resumed; onPause removes this same listener object.
		PrintAppImpl.getSharedPrinterCache().addListener(
				queueListener);
		// Syncs the tray now, because the listener was detached while the activity was paused.
		updatePrintProgressBarVisibility();
	}

	@Override
	protected void onPause() {
		PrintAppImpl.getSharedPrinterCache()
				.removeListener(queueListener);
		super.onPause();
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Every branch falls through to the superclass call, whose result is returned.
		switch (item.getItemId()) {
		case R.id.main_activity_menu_select_button_actionbar:
			// Both printer-selection items check the network first and show the no-Wi-Fi dialog
			// instead when offline.
			if (!BasePrintApp.isNetworkOnline(this)) {
				NoWifiDialogFragment.showWifiDialog(this);
			} else {
				final Intent selectPrinter = new Intent(this,
						PrinterSelectionActivity.class);
				startActivity(selectPrinter);
			}
			break;
		case R.id.main_activity_menu_printqueue_button:
			PrintAppImpl.startPrintQueue(this);
			break;
		case R.id.main_activity_menu_help_button:
			final Intent mapGuide = new Intent(this, AboutDellPrint.class);
			startActivity(mapGuide);
			break;

		case R.id.main_activity_menu_support_button:
			// Launch a support URL.
			final Intent webIntent = new Intent(Intent.ACTION_VIEW);
			webIntent.setData(Uri.parse(getResources().getString(
					R.string.support_url)));
			LaunchOption.launchIntent(this, webIntent);
			break;

		case R.id.main_activity_menu_disconnect_button_actionbar:
			if (!BasePrintApp.isNetworkOnline(this)) {
				NoWifiDialogFragment.showWifiDialog(this);
			} else {
				ActionMenuHelper
						.startPrinterSelection(this);
			}
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Launch a "Office Documents" print operation.
	 * 
	 * @param v
	 *            View that was clicked.
	 * 
	 */
	public void onOfficeDocsClick(View v) {
		// A second tap is ignored until onResume; a failed launch re-enables the button at once.
		if (clickable) {
			clickable = false;

			final Intent printableList = new Intent(this,
					OfficePrintableList.class);
			if (!LaunchOption.launchIntent(this, printableList)) {
				clickable = true;
			}
		}
	}

	/**
	 * Launch a "PDF Documents" print operation.
	 * 
	 * @param v
	 *            View that was clicked.
	 * 
	 */
	public void onPdfDocsClick(View v) {
		if (clickable) {
			clickable = false;

			final Intent printableList = new Intent(this,
					OfficePrintableList.class);
			// Same target as the office-documents button; only this filter_index extra of 2
			// differs.
			printableList.putExtra("filter_index", 2);
			if (!LaunchOption.launchIntent(this, printableList)) {
				clickable = true;
			}
		}
	}

	/**
	 * Launch a "Images" print operation.
	 * 
	 * @param v
	 *            View that was clicked.
	 * 
	 */
	public void onPrintImageClick(View v) {
		if (clickable) {
			clickable = false;
			final ImageOption opener = new ImageOption(this);
			if (!opener.launch(this)) {
				clickable = true;
			}
		}
	}

	/**
	 * Launch a "Web Pages" print operation.
	 * 
	 * @param v
	 *            View that was clicked.
	 * 
	 */
	public void onPrintWebPagesClick(View v) {
		if (clickable) {
			clickable = false;
			final BrowserOption opener = new BrowserOption(this);
			if (!opener.launch(this)) {
				clickable = true;
			}
		}
	}

	/**
	 * Launch the "Supported Apps" activity.
	 * 
	 * @param v
	 *            View that was clicked.
	 * 
	 */
	public void onSupportedAppsClick(View v) {
		if (clickable) {
			clickable = false;

			final Intent printableAppList = new Intent(this,
					PrintableAppsActivity.class);
			if (!LaunchOption.launchIntent(this, printableAppList)) {
				clickable = true;
			}
		}
	}

	/**
	 * Called when a print job has started.
	 * 
	 * @param caption
	 *            Caption describing the print job.
	 */
	public void onPrintStarted(String caption) {
		showPrintProgressBar(caption);
	}

	/**
	 * Shows the print progress bar tray.
	 * 
	 * @param caption
	 *            Caption to display in the progress tray.
	 */
	private void showPrintProgressBar(final String caption) {
		// Unlike clearPrintProgressBar, this does not check for a null tray view. The caption is
		// substituted into the status_printing format.
		DellPopupPrintProgress progress = (DellPopupPrintProgress) findViewById(R.id.popup_print_progress_ctrl);
		progress.setVisibility(View.VISIBLE);
		progress.setText(getString(R.string.status_printing, caption));
	}

	/**
	 * Called when a print job has completed or the user has cancelled a job.
	 */
	public void onPrintStopped() {
		clearPrintProgressBar();
	}

	/**
	 * Hide the print progress bar.
	 */
	private void clearPrintProgressBar() {
		DellPopupPrintProgress progress = (DellPopupPrintProgress) findViewById(R.id.popup_print_progress_ctrl);
		if (progress != null) {
			// INVISIBLE rather than GONE keeps the tray's layout space reserved.
			progress.setVisibility(View.INVISIBLE);
		} else {
			if (ApplicationLog.isLoggable()) {
				ApplicationLog.error("Control with ID popup_print_progress_ctrl can't be found!");
			}
		}
	}

	/**
	 * Called by the onClick event when the user taps the "Cancel Print" button
	 * from the progress tray.
	 * 
	 * @param v
	 *            Clicked view.
	 */
	public static void onCancelPrintClick(View v) {
		// Static, so it works without an instance. The cancel runs on the shared executor after
		// any refresh task already queued.
		executor.execute(new CancelPrintTask());
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only request code 1 with RESULT_OK is handled. data is dereferenced without a check, and
		// a null URI inside it is ignored with no message.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK: {
				final Uri documentUri = data.getData();
				if (documentUri != null) {
					boolean error = true;
					String type = null;
					final String scheme = documentUri.getScheme();
					// The MIME type comes from the file path for file or missing schemes and from
					// the ContentResolver for content URIs. Any other scheme gives null, which
					// ends in the error toast.
					if (scheme == null
							|| scheme.compareToIgnoreCase("file") == 0) {
						type = MimeUtils.mimeTypeForPath(documentUri.getPath());
					} else if (scheme.compareToIgnoreCase("content") == 0) {
						type = getContentResolver().getType(documentUri);
					} else {
						type = null;
					}

					if (type != null) {

						// Normalises this alias before the extension check. For example, a
						// resolver type of image/x-ms-bmp becomes image/bmp, and its extension is
						// then checked for support.
						if (type.compareToIgnoreCase("image/x-ms-bmp") == 0) {
							type = "image/bmp";
						}

						if (!MimeUtils.isSupportedExtension(MimeUtils
								.extensionForMime(type))) {
							error = true;
						} else {

							// Starts the properties service inside this package before the
							// document is handed on.
							startService(new Intent(
									getString(R.string.action_properties)).setPackage(getPackageName()));
							final Intent newDocIntent = new Intent();
							newDocIntent
									.setAction(getString(R.string.action_new_document));
							newDocIntent.setDataAndType(data.getData(), type);
							newDocIntent
									.putExtra(
											"com.syveza.printApp.KEY_INTERNALLY_LAUNCHED",
											true);

							// IntentRouter picks the target class from the MIME type. If no
							// activity matches, startActivityForResult throws and the toast is
							// shown.
							IntentRouter.setIntentClass(this, newDocIntent,
									type);
							try {
								startActivityForResult(
										newDocIntent,
										11);
								error = false;
							} catch (final ActivityNotFoundException e) {
								error = true;
							}
						}
					} else {
						error = true;
					}
					// One toast covers every failure: unknown scheme, no type, unsupported
					// extension or no matching activity.
					if (error) {
						Toast.makeText(this, R.string.unable_to_retrieve_printable,
								Toast.LENGTH_LONG).show();
					}
				}
			}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Runs when the printer queue changes; re-reads the printing job.
	 */
	public void onPrinterQueueUpdated() {
		updatePrintProgressBarVisibility();
	}

	/**
	 * Review the current print queue and display or hide the print progress bar
	 * from the UI accordingly.
	 */
	private void updatePrintProgressBarVisibility() {
		// Only the job currently printing matters. If there is one, the tray shows its display
		// name; otherwise the tray is hidden.
		final QueuedJob job = PrintAppImpl.getSharedPrinterCache().getPrintingJob();
		if (job != null) {
			showPrintProgressBar(job.getDisplayName());
		} else {
			clearPrintProgressBar();
		}
	}
}
