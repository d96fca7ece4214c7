/*
 * Shows a preference screen where the user picks a printer and edits the custom name, copies,
 * color, collate, duplex, paper size and orientation of a print job, keeping the choices in a
 * JobSettings that is handed back to the caller on back. onCreate takes the settings from the
 * intent's "job_settings" extra, or creates fresh ones, and sets two flags from the intent's MIME
 * type id. Each onResume reads the selected printer from the PrinterManager, registers
 * printerListener and calls refreshPreferences. refreshPreferences rebuilds the option preferences
 * from the printer's caps, or calls updateStatusAndCaps when caps are missing. Preference edits go
 * through onPreferenceChange into jobSettings, and postPrinterUpdate plus the static accessors let
 * outside code reach this activity's state.
 */
package com.syveza.printApp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.syveza.PrintTestPage.ui.PrintTestPageActivity;
import com.syveza.printApp.ui.CustomFontEditTextPreference;
import com.syveza.printApp.ui.CustomFontTextView;
import com.syveza.printApp.ui.DisabledListPreference;
import com.syveza.printPreview.PreviewJobSettings;

import java.util.List;

import unnamed.BasePrintApp;
import unnamed.CopiesOption;
import unnamed.JobSettings;
import unnamed.LaunchOption;
import unnamed.MimeUtils;
import unnamed.NoWifiDialogFragment;
import unnamed.PrintAppImpl;
import unnamed.PrintHelper;
import unnamed.PrinterCaps;
import unnamed.PrinterManager;
import unnamed.PrinterSession;
import unnamed.PrinterSettingsCallbacks;
import unnamed.PrinterUpdateRunnable;

public class PrinterSettingsActivity extends PreferenceActivity
		implements Preference.OnPreferenceChangeListener,
		Preference.OnPreferenceClickListener {

    private Preference selectPrinterPref;
    private Preference defaultPrinterPref;
	private CustomFontEditTextPreference customNamePref;
	private NumericEditTextPreference copiesPref;
    private DisabledListPreference colorPref;
    private DisabledListPreference collatePref;
    private DisabledListPreference duplexPref;
    private DisabledListPreference paperSizePref;
    private DisabledListPreference orientationPref;

	/**
	 * Set in onCreate when the MIME type id is 0, 1, 4, 10 or 11. Such jobs get
	 * createSettings(true) defaults, a paper code forced to 0 with a locked picker, and a locked
	 * orientation shown as auto-detect.
	 */
	private boolean isLocalJob;
	/**
	 * Set for types that MimeUtils.isRestrictedType accepts and for ids 12 and 13; in this class
	 * it only locks the orientation picker.
	 */
	private boolean isRestricted;
	/**
	 * Null means no printer is selected; onResume and onActivityResult reload it from the
	 * PrinterManager.
	 */
	private PrinterSession printer; // active printer for this activity

    private JobSettings jobSettings;
    /**
     * Created with the constructing thread's looper and handed out through getHandler.
     */
    private final Handler uiHandler = new Handler();
    /**
     * The same instance is added and removed, so removePrinterListener can match the one that
     * addPrinterListener registered.
     */
    private final PrinterSettingsCallbacks printerListener
            = new PrinterSettingsCallbacks(this, (byte) 0);

    /**
     * Uses each paper id from the caps as an index into paper_size_values, so every id must be
     * below that array's length. Returns null when caps or its id list is null. Example: ids {0,
     * 3} give the names at indexes 0 and 3.
     */
    private CharSequence[] getPaperSizeNames(PrinterCaps caps) {
        String[] paperSizes = getResources().getStringArray(R.array.paper_size_values);
        CharSequence[] newValues = null;
        if (caps != null) {
            short[] ids = caps.getPaperIds();
            if (ids != null) {
                newValues = new CharSequence[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    newValues[i] = paperSizes[ids[i]];
                }
            }
        }
        return newValues;
    }
    /**
     * Builds the value array that parallels getPaperSizeNames, with the decimal string of each id
     * in the same slot. For ids {0, 3} it gives "0" and "3". The selected value is therefore the
     * id itself, which onPreferenceChange parses back into a paper_size_values index.
     */
    private static CharSequence[] getPaperSizeValues(PrinterCaps caps) {
        CharSequence[] newValues = null;
        if (caps != null) {
            short[] ids = caps.getPaperIds();
            if (ids != null) {
                newValues = new CharSequence[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    newValues[i] = Integer.toString(ids[i]);
                }
            }
        }
        return newValues;
    }

	@TargetApi(11)
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The XML must define every key looked up below, because a missing key makes
        // findPreference return null and the setter call after it throws.
        addPreferencesFromResource(R.xml.proprinter_settings);
		// A hint of 0 (transparent) stops the list from painting a solid color behind its rows
		// while scrolling.
		getListView().setCacheColorHint(0);

		customNamePref = (CustomFontEditTextPreference)getPreferenceScreen()
                .findPreference("custom_name");
		customNamePref.setOnPreferenceChangeListener(this);

        selectPrinterPref = getPreferenceScreen().findPreference(
                "select_printer");
        selectPrinterPref.setOnPreferenceClickListener(this);

        // Gets no listener; only its summary changes, to the printer name.
        defaultPrinterPref = findPreference("default_printer");

		colorPref = (DisabledListPreference)getPreferenceScreen().findPreference(
				"color");
		colorPref.setOnPreferenceChangeListener(this);

		copiesPref = (NumericEditTextPreference)getPreferenceScreen()
				.findPreference("copies");
		copiesPref.setOnPreferenceChangeListener(this);

		collatePref = (DisabledListPreference)getPreferenceScreen().findPreference(
				"collate");
		collatePref.setOnPreferenceChangeListener(this);

		duplexPref = (DisabledListPreference)getPreferenceScreen().findPreference(
				"duplex");
		duplexPref.setOnPreferenceChangeListener(this);


        paperSizePref = (DisabledListPreference) getPreferenceScreen().findPreference(
                "paper_size");
        paperSizePref.setOnPreferenceChangeListener(this);

        orientationPref = (DisabledListPreference)getPreferenceScreen().findPreference(
				"orientation");
		orientationPref.setOnPreferenceChangeListener(this);

        // Both pickers start editable; onResume locks them again when no printer is selected, and
        // refreshPreferences unlocks them.
        orientationPref.setEditable(true);
        paperSizePref.setEditable(true);

        // disabling_tips needs at least five entries in this order. refreshPreferences applies
        // them again after onResume has swapped in the generic tip.
        String[] disablingTips = getResources().getStringArray(R.array.disabling_tips);
        colorPref.setDisabledMessage(disablingTips[0]);
        duplexPref.setDisabledMessage(disablingTips[1]);
        collatePref.setDisabledMessage(disablingTips[2]);
        paperSizePref.setDisabledMessage(disablingTips[3]);
        orientationPref.setDisabledMessage(disablingTips[4]);

		// The ids are compared only as plain numbers in this class.
		int mimeType = MimeUtils.getTypeId(getIntent().getType());
		if (MimeUtils.isRestrictedType(mimeType) || mimeType == 12
                                        || mimeType == 13)
			isRestricted = true;
		if (mimeType == 0 || mimeType == 4
                    || mimeType == 1
                    || mimeType == 10
                    || mimeType == 11)
			isLocalJob = true;

		// Settings from an earlier run come back wrapped in PreviewJobSettings under the same key
		// that onBackPressed writes.
		Parcelable parcel = getIntent().getParcelableExtra("job_settings");
		if (parcel != null)
			jobSettings = ((PreviewJobSettings)parcel).getSettings();
		else
			jobSettings = PrintHelper.createSettings(isLocalJob);

		setupActionBar();
	}

	@TargetApi(11)
	private void setupActionBar() {
		// Handheld devices on API 11 and up get a custom title view from actionbar_title showing
		// the activity title. Other devices on API 14 and up get the small logo and an up arrow.
		// Any other case keeps the default action bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && getResources().getBoolean(R.bool.is_handheld_os)) {
			getActionBar().setDisplayShowCustomEnabled(true);
			getActionBar().setDisplayShowTitleEnabled(false);
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(R.layout.actionbar_title, null);
			CustomFontTextView t = (CustomFontTextView) v
					.findViewById(R.id.title);
			t.setText(this.getTitle());
			getActionBar().setCustomView(v);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && getResources().getBoolean(R.bool.is_handheld_os) == false) {
			getActionBar().setDisplayShowTitleEnabled(false);
			getActionBar().setIcon(R.drawable.applogo_small);
			getActionBar().setDisplayShowHomeEnabled(true);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	protected void onPause() {
		// Stops printer callbacks while paused; onResume registers the listener again.
		PrintAppImpl.getPrinterStore().removePrinterListener(printerListener);
		super.onPause();
	}

	@Override
	protected void onResume() { // handles case of coming back to this activity
								// with a newly selected printer;
								// the new printer needs to be retrieved from
                                // PrinterManager and set for display
		super.onResume();
		PrinterManager pm = PrintAppImpl.getPrinterStore();
		printer = pm.getSelectedPrinter();
        pm.addPrinterListener(printerListener);

		// With no printer, every option is locked and shows the generic tip. The later
		// refreshPreferences call then does nothing, because it only acts on a non-null printer.
		if (printer == null) {
            selectPrinterPref.setTitle(R.string.printer_title_default);
            selectPrinterPref.setSummary(R.string.printer_summary_default);

			customNamePref.setEnabled(false);
			copiesPref.setEditable(false);
			colorPref.setEditable(false);
			duplexPref.setEditable(false);
			collatePref.setEditable(false);
			paperSizePref.setEditable(false);
			orientationPref.setEditable(false);

			String disablingTip = getString(R.string.disabling_tip);
			copiesPref.setDisabledMessage(disablingTip);
			colorPref.setDisabledMessage(disablingTip);
			duplexPref.setDisabledMessage(disablingTip);
			collatePref.setDisabledMessage(disablingTip);
			paperSizePref.setDisabledMessage(disablingTip);
			orientationPref.setDisabledMessage(disablingTip);
		} else {
			// Pre-fills the name dialog with the printer's current display name.
			customNamePref.setDialogText(printer.getDisplayName());
		}

		refreshPreferences();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// on return from printer selection, reload the selected printer
		PrinterManager pm = PrintAppImpl.getPrinterStore();
		// onActivityResult runs before onResume, which adds the listener back, so this removal
		// keeps it from being registered twice.
		pm.removePrinterListener(printerListener);
		// Only request code 64206 is handled. If no printer is selected afterwards, the activity
		// closes; otherwise the options are rebuilt.
		if (requestCode == 64206) {
            printer = pm.getSelectedPrinter();
			if (printer == null)
				finish();
			else
				refreshPreferences();
		}
	}

	// return the job settings to the caller
	@Override
	public void onBackPressed() {
		// The settings go back under the same "job_settings" key that onCreate reads, so the
		// caller can pass them in again on the next launch.
		Intent intent = new Intent();
		intent.putExtra("job_settings", new PreviewJobSettings(
				this.jobSettings));
		setResult(RESULT_OK, intent);
		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.printer_settings, menu);
		return true;
	}

	@TargetApi(14)
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item is reported as handled, including ids not listed here.
		switch (item.getItemId()) {
		case android.R.id.home:
            // Up navigation goes through onBackPressed, so the settings are returned exactly as
            // with the back key.
            onBackPressed();
			break;
		case R.id.test_page:
			startActivity(PrintTestPageActivity.createIntent(this, printer));
			break;
		case R.id.select_printer:
			// Printer selection opens only when the network is reported online; otherwise the
			// no-Wi-Fi dialog is shown.
			if (BasePrintApp.isNetworkOnline(this)) {
				startActivity(new Intent(this, PrinterSelectionActivity.class));
			} else {
                NoWifiDialogFragment.showWifiDialog(this);
			}
			break;
		case R.id.print_queue:
			PrintAppImpl.startPrintQueue(this);
			break;
		case R.id.about:
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(getResources().getString(
					R.string.support_url)));
			LaunchOption.launchIntent(this, intent);
			break;
		}
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		MenuItem itemPrinterTest = menu.findItem(R.id.test_page);
			// The test page item is disabled when there is no printer or its status is 3.
			if(printer == null || (printer!=null && printer.getStatus()==3)){
				itemPrinterTest.setEnabled(false);
			}
			else {
				itemPrinterTest.setEnabled(true);
			}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The custom name is stored as the printer's job title, not in jobSettings. For every other
	 * key the new value is parsed as an index, which picks both the summary from the matching
	 * string array and the setting stored in jobSettings. Returning true lets the preference keep
	 * the new value; returning false, for an invalid copy count, keeps the old one.
	 */
	@Override
	public boolean onPreferenceChange(Preference key, Object newValue) {
		String summary = null; // used to store new value for summary text
		String curKey = key.getKey();
		if (curKey.equals("custom_name")) {
            printer.setJobTitle((String) newValue);
            selectPrinterPref.setTitle(printer.getDisplayName());
            customNamePref.setDialogText(printer.getDisplayName());
		} else {
			if (curKey.equals("color")) {
				// List values index the matching string arrays. For color, index 0 means
				// colour.
				int index = Integer.parseInt(newValue.toString());
				summary = getResources().getStringArray(
						R.array.color_preference_values)[index];
				jobSettings.setColor(index == 0 ? true : false);
			} else if (curKey.equals("collate")) {
				// Index 1 means collated and 0 means not collated, the same mapping that
				// updateCollatePref writes back.
				int index = Integer.parseInt(newValue.toString());
				summary = getResources().getStringArray(
						R.array.collate_preference_values)[index];
				jobSettings.setCollated(index == 1 ?
                        true : false);
			} else if (curKey.equals("copies")) {
				// Accepts 1 to 999 only. For example, "12" becomes 12 copies, while "0", "1000" or
				// non-numeric text show a toast and reject the change.
				String value = newValue.toString();
				int number = 0;
				try {
					number = Integer.parseInt(value);
					if (number <= 0 || number > 999) {
						throw new NumberFormatException();
					}
					jobSettings.setCopyCount(number);
					summary = Integer.toString(number);
				} catch (NumberFormatException e) {
					Toast.makeText(this, R.string.need_valid_number, Toast.LENGTH_SHORT).show();
					return false;
				}
			} else if (curKey.equals("duplex")) {
				// The duplex index is stored unchanged as the duplex mode, and it also indexes the
				// duplex labels.
				int index = Integer.parseInt(newValue.toString());
				summary = getResources().getStringArray(
						R.array.duplex_preference_values)[index];
				jobSettings.setDuplexMode(index);
			} else if (curKey.equals("paper_size")) {
				// The value is the paper id from getPaperSizeValues; it becomes the paper code and
				// indexes the name array.
				int index = Integer.parseInt(newValue.toString());
				summary = getResources().getStringArray(
						R.array.paper_size_values)[index];
				jobSettings.setPaperCode((short)index);
			} else if (curKey.equals("orientation")) {
			int index = Integer.parseInt(newValue.toString());
			summary = getResources().getStringArray(
					R.array.orientation_values)[index];
			jobSettings.setOrientation(index);
		}

			// Runs for every key except custom_name; for an unrecognised key the summary is set to
			// null.
			key.setDefaultValue(newValue);
			key.setSummary(summary);
		}

		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference key) {

		String curKey = key.getKey();
		// Only select_printer does anything, but every click is reported as handled.
		if (curKey.equals("select_printer")) {
			if (BasePrintApp.isNetworkOnline(this)) {
				startActivity(new Intent(this, PrinterSelectionActivity.class));
			} else {
				// if no internet-connection open a dialog that informs the
				// user
				NoWifiDialogFragment.showWifiDialog(this);
			}
		}

		return true;
	}

    private void updatePrinterInfo() {
        // The title shows the display name, which reflects any custom job title, while the
        // default-printer row shows the plain name.
        selectPrinterPref.setTitle(printer.getDisplayName());
        defaultPrinterPref.setSummary(printer.getName());
    }
	private void updateCopiesPref() {
		String value = Integer.toString(jobSettings.getCopyCount());
		copiesPref.setDefaultValue(value);
		copiesPref.setSummary(value);
		// Setting the text makes the edit dialog open with the current count.
		copiesPref.setText(value);

	}

	/**
	 * Does nothing when the caps list no paper ids. caps itself must not be null, which
	 * refreshPreferences ensures before calling this. The jobSettings paper code must be a valid
	 * index into paper_size_values.
	 */
	private void updatePaperSizePref() {
		PrinterCaps caps = printer.getPrinterCaps();
		if (caps.getPaperIds() != null) {
			DisabledListPreference pref = (DisabledListPreference) getPreferenceScreen().
					findPreference("paper_size");
			CharSequence[] entries = getPaperSizeNames(caps);
			CharSequence[] entryValues = getPaperSizeValues(caps);
			pref.setEntries(entries);
			pref.setEntryValues(entryValues);

			short value = jobSettings.getPaperCode();
			paperSizePref.setDefaultValue(value);
			paperSizePref.setValue(Integer.toString(value));
			paperSizePref.setSummary(getResources().
                    getStringArray(R.array.paper_size_values)[value]);

			// For local jobs, the code is reset to 0 and the picker is locked after the value is
			// set. The summary is then replaced by the auto-detect text.
			if (isLocalJob) {
				jobSettings.setPaperCode((short) 0);
				paperSizePref.setEditable(false);
				paperSizePref.setDisabledMessage(getString(R.string.not_available_tip));

				paperSizePref.setSummary(getString(R.string.auto_detect));
			}

		}
	}

	private void updateColorPref() {
		PrinterCaps caps = printer.getPrinterCaps();
		// When caps report allOptionsEnabled, color is forced off and locked.
		if (caps != null && caps.allOptionsEnabled()) {
            jobSettings.setColor(false);
			colorPref.setEditable(false);
		} else
			colorPref.setEditable(true);

		// Index 0 is color and 1 is grayscale, matching onPreferenceChange.
		colorPref.setValueIndex((jobSettings.isColor() ?
                0 : 1));
		colorPref.setSummary(getResources().getStringArray(
						R.array.color_preference_values)[(jobSettings.isColor() ?
                                0 : 1)]);
	}

    private static boolean isNonEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
	/**
	 * Collate can be edited only when the caps list at least one bin. Without bins, collation is
	 * forced off, so the stored value becomes 0.
	 */
	private void updateCollatePref() {
		PrinterCaps caps = printer.getPrinterCaps();
        boolean result = isNonEmpty(caps.getBins());
        if (!result) {
            jobSettings.setCollated(false);
		}
		int value = (jobSettings.isCollated() ? 1 :
                0);
		String strVal = Integer.toString(value);
		collatePref.setDefaultValue(strVal);
		collatePref.setValue(strVal);
		collatePref.setSummary(getResources().getStringArray(
                R.array.collate_preference_values)[value]);
		collatePref.setEditable(result);
	}

	private void updateDuplexPref() {
        PrinterCaps caps = printer.getPrinterCaps();
        // Duplex can be edited only when the caps list more than one paper entry.
        boolean isEnabled = (caps.getPapers().size() > 1);

        // ORs the type of every entry together; only bits 1 and 2 count toward the list size.
        // Example: types {0, 1, 2} give mask 3, so 2 options and three slots; types {0, 2} give
        // mask 2, so two slots.
        int duplexFlagMask = 0;
        for (int i=0; i < caps.getPapers().size(); i++) {
            duplexFlagMask |= ((CopiesOption) caps.getPapers().get(i)).type;
        }
        // one entry for each supported duplex flag plus the simplex entry
        int duplexOptions = ((duplexFlagMask & 2) >> 1) + (duplexFlagMask & 1);
        CharSequence[] newVals = new CharSequence[1 + duplexOptions];
        CharSequence[] dupValues = new CharSequence[1+duplexOptions];
        for (int i = 0; i < newVals.length; i++) {
            newVals[i] = "";
            dupValues[i] = "";
        }

		// Fills the slots with each distinct type in order of first appearance, labelled
		// duplex_preference_values[type]. Example: types {0, 2, 2} give entries for "0" and "2".
		// Slots left over keep "", for example the second slot when the only type is 2.
		int index = 0;
        for (int j=0; j < caps.getPapers().size(); j++) {
            CopiesOption option = (CopiesOption) caps.getPapers().get(j);

            String value = Integer.toString(option.type);
            boolean foundVal = false;
            for (int i = 0; i < dupValues.length; i++) {
                if (dupValues[i].equals(value)) {
                    foundVal = true;
                    break;
                }
            }

            if (!foundVal) {
                newVals[index] = getResources().getStringArray(
                         R.array.duplex_preference_values)[option.type];
                dupValues[index] = value;
                index++;
            }
        }
        int value = jobSettings.getDuplexMode();
        String valueStr = Integer.toString(value);

		duplexPref.setEntries(newVals);
		duplexPref.setEntryValues(dupValues);
		// The summary comes from the stored mode, even if that mode is not among the entries built
		// above.
		duplexPref.setSummary((getResources().getStringArray(
				R.array.duplex_preference_values)[jobSettings.getDuplexMode()]));

		duplexPref.setDefaultValue(valueStr);
		duplexPref.setValue(valueStr);
		duplexPref.setEditable(isEnabled);

		// Without duplex support the duplex mode is reset to 0, and the summary shows entry 0.
		if (!isEnabled) {
			jobSettings.setDuplexMode(0);
			duplexPref.setSummary((getResources().getStringArray(
					R.array.duplex_preference_values)[jobSettings.getDuplexMode()]));
			valueStr = Integer.toString(jobSettings.getDuplexMode());
			duplexPref.setDefaultValue(valueStr);
			duplexPref.setValue(valueStr);
		}
	}

	private void updateOrientationPref() {
		// Any stored value other than 1 is shown as 0.
		int val = (jobSettings.getOrientation() == 1? 1 : 0);
		
		orientationPref.setValue(Integer.toString(val));
		orientationPref.setSummary(getResources().getStringArray(
				R.array.orientation_values)[val]);

		// Restricted and local jobs lock the picker and show auto-detect, but jobSettings keeps
		// its orientation.
		if (isRestricted || isLocalJob) {
			orientationPref.setEditable(false);
			orientationPref.setDisabledMessage(getString(R.string.not_available_tip));

			orientationPref.setSummary(getString(R.string.auto_detect));
		}
	}

	/**
	 * Does nothing while no printer is set. The update methods run only when caps exist, since
	 * several of them dereference caps without a check. updateCopiesPref runs first and
	 * updateOrientationPref last.
	 */
	public final void refreshPreferences() { // update preference settings
        // with current settings/printer status info

		if (printer != null) {
            updatePrinterInfo();
            customNamePref.setEnabled(true);
            selectPrinterPref.setSummary(R.string.printer_summary);
            copiesPref.setEditable(true);
            paperSizePref.setEditable(true);
            orientationPref.setEditable(true);

            String[] disablingTips
                    = getResources()
                    .getStringArray(R.array.disabling_tips);
            colorPref.setDisabledMessage(disablingTips[0]);
            duplexPref.setDisabledMessage(disablingTips[1]);
            collatePref.setDisabledMessage(disablingTips[2]);
            paperSizePref.setDisabledMessage(disablingTips[3]);
            orientationPref.setDisabledMessage(disablingTips[4]);
            if (printer.getPrinterCaps() == null) {
                // Names the printer in a toast, then asks it to refresh status and caps; nothing
                // else is rebuilt on this call.
                Toast.makeText(this, getString(R.string.setting_unavailable_tip, printer.toString()),
                        Toast.LENGTH_LONG).show();
                printer.updateStatusAndCaps();
            } else {
                updateCopiesPref();
                updateColorPref();
                updatePaperSizePref();
                updateCollatePref();
                updateDuplexPref();
                updateOrientationPref();
            }
        }
    }

    public static void doNothing() {
    }

    /**
     * Can be called from any thread; runOnUiThread runs the update immediately when already on the
     * UI thread, and posts it otherwise.
     */
    public final void postPrinterUpdate(PrinterSession printer) {
        runOnUiThread(new PrinterUpdateRunnable(this, printer));
    }

    /**
     * These static getters expose private fields to code that holds only a reference to the
     * activity.
     */
    public static Handler getHandler(PrinterSettingsActivity printerSettingsActivity) {
        return printerSettingsActivity.uiHandler;
    }
    public static PrinterSession getPrinter(PrinterSettingsActivity printerSettingsActivity) {
        return printerSettingsActivity.printer;
    }
    public static JobSettings getJobSettings(PrinterSettingsActivity printerSettingsActivity) {
        return printerSettingsActivity.jobSettings;
    }
    public static boolean isLocalJob(PrinterSettingsActivity printerSettingsActivity) {
        return printerSettingsActivity.isLocalJob;
    }
}
