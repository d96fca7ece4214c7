/*
 * Shows the app's version, two underlined links and a license dialog. onCreate reads the installed
 * package's version into a label and makes the license and website texts clickable.
 * showAboutDialog and openWebsite are public, so code outside this class can trigger them. The
 * dialog uses the two-step managed-dialog flow: onCreateDialog builds it and keeps its WebView in
 * licenseView, then onPrepareDialog loads the license HTML into that view each time the dialog is
 * shown.
 */
package com.syveza.printApp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.syveza.android.uihelpers.WebData;
import com.syveza.printApp.ui.CustomFontTextView;

import unnamed.DismissListener;
import unnamed.FirstButtonListener;
import unnamed.LaunchOption;
import unnamed.ProviderHolder;
import unnamed.SecondButtonListener;
import unnamed.WebViewDialog;

public class AboutDellPrint extends Activity {
    /**
     * Dialog id passed to showDialog; onCreateDialog ignores the id, so every id yields the same
     * license dialog.
     */
    private static final int DIALOG_ABOUT = -87114067;

    /**
     * Set by onCreateDialog and read by onPrepareDialog; it stays null until the dialog has been
     * created once.
     */
    private WebView licenseView;

    private TextView versionLabel;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        getApplicationContext();
        ProviderHolder.isSupported();

        setContentView(R.layout.about_dell_print);
        setTitle(R.string.about_dell_print);

        // setup content views

        this.versionLabel = (TextView) this
                .findViewById(R.id.txt_about_dell_print_version);
        final PackageManager pwMgr = this.getPackageManager();
        try {
            // Looks up this app's own package with no flags; versionName fills the placeholder in
            // the version format string.
            final PackageInfo pwInfo = pwMgr.getPackageInfo(
                    this.getPackageName(), 0);
            this.versionLabel.setText(this.getString(
                    R.string.about_dell_print_version, pwInfo.versionName));
        } catch (final NameNotFoundException e) {
            // If the package lookup fails, the same format string is filled with the unknown-build
            // text, so the label is never left empty.
            this.versionLabel.setText(this.getString(
                    R.string.about_dell_print_version, this.getString(R.string.unknown_build)));
        }

        // underline license setup text

        final TextView actLicense = (TextView) AboutDellPrint.this
                .findViewById(R.id.txt_about_dell_print_eula);

        final Spannable contentToSet = new SpannableString(
                actLicense.getText());

        // The underline covers the whole text, from 0 to its length, with no span flags.
        contentToSet.setSpan(new UnderlineSpan(), 0, contentToSet.length(),
                0);

        actLicense.setText(contentToSet);

        actLicense.setOnClickListener(new FirstButtonListener(this));

        // underline website click span

        final TextView txtUrl = (TextView) AboutDellPrint.this
                .findViewById(R.id.txt_about_dell_print_website);

        final Spannable contentToSet2 = new SpannableString(txtUrl.getText());

        contentToSet2.setSpan(new UnderlineSpan(), 0, contentToSet2.length(),
                0);

        txtUrl.setText(contentToSet2);

        txtUrl.setOnClickListener(new SecondButtonListener(this));

        setupActionBar();

    }

    @SuppressLint("NewApi")
    private void setupActionBar() {
        // Two layouts are chosen by API level and the split_action_bar resource. HONEYCOMB or
        // later with the flag true gets a custom view carrying the title. ICE_CREAM_SANDWICH or
        // later with the flag false gets the icon and an up arrow. Any other case leaves the
        // action bar as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && getResources().getBoolean(R.bool.split_action_bar)) {
            getActionBar().setDisplayShowCustomEnabled(true);
            getActionBar().setDisplayShowTitleEnabled(false);
            LayoutInflater layoutInflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.actionbar, null);
            // set the title
            CustomFontTextView titleTXTV = (CustomFontTextView) view
                    .findViewById(R.id.title);
            // The custom view hides the built-in title, so the activity title is copied into the
            // custom title view.
            titleTXTV.setText(getTitle());
            // set the custom view
            getActionBar().setCustomView(view);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
                && !getResources().getBoolean(R.bool.split_action_bar)) {
            getActionBar().setDisplayShowTitleEnabled(false);
            getActionBar().setIcon(R.drawable.actionbar_icon);
            getActionBar().setDisplayShowHomeEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home (the up arrow) behaves like the back key; every other item does nothing, yet true
        // is still returned, so all items count as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                break;
        }

        return true;
    }

    public final void showAboutDialog() {
        this.showDialog(DIALOG_ABOUT);
    }

    public final void openWebsite() {
        final Intent intentUrl = new Intent(Intent.ACTION_VIEW);
        intentUrl.setData(Uri.parse(this.getResources().getString(
                R.string.about_dell_print_url)));
        LaunchOption.launchIntent(this, intentUrl);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {

        // Built only once per dialog id by the managed-dialog mechanism; later showings reuse it
        // and go straight to onPrepareDialog.
        final WebViewDialog dlg = new WebViewDialog(this);
        dlg.setTitle(this.getString(R.string.dialog_title_about_dell_print));
        dlg.setButton(this.getString(R.string.dialog_button_ok),
                new DismissListener(AboutDellPrint.this, dlg));
        // Kept so onPrepareDialog, which gets only the Dialog, can reach the WebView to fill it.
        this.licenseView = dlg.getWebView();
        return dlg;
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        // Reloads the license on every showing, relying on onCreateDialog having already run and
        // set licenseView.
        AboutDellPrint.this.loadLicenseText(this.licenseView);
    }

    private void loadLicenseText(final WebView wv) {

        // Scrollbars stay visible so the user can tell the license text scrolls.
        wv.setScrollbarFadingEnabled(false);
        // The raw resource stream goes through WebData.j, and the result is loaded as UTF-8 HTML
        // with no base URL and no history URL.
        wv.loadDataWithBaseURL(
                null,
                WebData.j(AboutDellPrint.this.getResources().openRawResource(
                        R.raw.about_dell_print_text)),
                "text/html", "utf-8", null);
    }

}
