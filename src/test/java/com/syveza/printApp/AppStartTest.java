/*
 * Robolectric tests that boot the app from its manifest and drive its home screen. The helper
 * home() resolves the launcher intent through the package manager, checks that it names
 * DellPrintContentFilter and builds that activity. The first four tests then call a click handler
 * or menu item on it and read the intent it started from the activity's shadow. Storage is marked
 * mounted before each test. The last test runs AppStart in-process, steering it through system
 * properties and capturing System.out, and restores both in a finally block.
 */
package com.syveza.printApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.content.Context;

import com.syveza.printPreview.PrintPreviewPhoneActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import unnamed.BasePrintApp;
import unnamed.IPrintApp;
import unnamed.TestFiles;

/** App start and home screen: the manifest's Application starts the print app; the home buttons lead on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStartTest {

    /**
     * JUnit runs this before every test, so each activity and service built below sees mounted
     * storage.
     */
    @Before
    public void mountStorage() {
        // As on a device, shared storage is mounted before the app starts.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * Going through getLaunchIntentForPackage makes every test fail if the manifest stops naming
     * DellPrintContentFilter as the launcher; setup() then takes the activity through create,
     * start and resume, so its handlers can be called as on a visible screen.
     */
    private static DellPrintContentFilter home() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        assertEquals(DellPrintContentFilter.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(DellPrintContentFilter.class, launch).setup().get();
    }

    @Test
    public void appStartsAndHomeButtonsOpenTheirScreens() {
        // The application object is the class the manifest names, so this checks that the
        // manifest's Application implements IPrintApp and has already built its print app.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IPrintApp);
        assertNotNull(((IPrintApp) app).getPrintApp());
        assertNotNull("the main process has a job manager", BasePrintApp.getPrintService());

        DellPrintContentFilter home = home();
        // The handler is called directly, as its onClick would be, with no view.
        home.onPdfDocsClick(null);
        // getNextStartedActivity pops the oldest started intent not yet read, so each read here
        // consumes one start.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(OfficePrintableList.class.getName(), next.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from a wrong index; the PDF button must
        // ask for filter 2.
        assertEquals(2, next.getIntExtra("filter_index", -1));
    }

    @Test
    public void pickedImageGoesToThePreview() throws Exception {
        // The file exists before the picker result is delivered, so its file Uri can be handed
        // back as the picked item.
        File jpeg = TestFiles.jpeg("photo.jpg");
        DellPrintContentFilter home = home();
        home.onPrintImageClick(null);
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getType(), pick.getType().startsWith("image/"));

        // receiveResult answers the pick intent with RESULT_OK, as the system picker would, so the
        // activity's result handler runs with this Uri.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PrintPreviewPhoneActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is told what to do through an action held in a string resource, not a fixed
        // constant.
        assertEquals(home.getString(R.string.action_new_document), preview.getAction());
        assertEquals(Uri.fromFile(jpeg), preview.getData());
        assertEquals("image/jpeg", preview.getType());
    }

    @Test
    public void helpOpensAboutWithItsLicenceText() {
        DellPrintContentFilter home = home();
        // clickMenuItem dispatches through the activity's options-item handler, as a tap on the
        // action bar item would.
        shadowOf(home).clickMenuItem(R.id.main_activity_menu_help_button);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(AboutDellPrint.class.getName(), about.getComponent().getClassName());

        AboutDellPrint screen = Robolectric.buildActivity(AboutDellPrint.class, about).setup().get();
        // Tapping the licence link shows a dialog, and getLatestDialog returns the most recently
        // shown one, which must be a WebViewDialog.
        screen.findViewById(R.id.txt_about_dell_print_eula).performClick();
        unnamed.WebViewDialog licence = (unnamed.WebViewDialog) ShadowDialog.getLatestDialog();
        assertTrue(licence.isShowing());
        // The licence is loaded as data rather than from a URL, so its HTML is read from the
        // shadow's last loadDataWithBaseURL call.
        String text = shadowOf(licence.getWebView()).getLastLoadDataWithBaseURL().data;
        assertTrue(text, text.contains("Licence agreement"));
    }

    @Test
    public void withoutNetworkPrinterChoiceLeadsToWifiSettings() {
        DellPrintContentFilter home = home();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, choosing a printer must offer a dialog rather than a printer
        // list.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(home).clickMenuItem(R.id.main_activity_menu_select_button_actionbar);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button must send the user to the system Wi-Fi settings.
        dialog.findViewById(R.id.positive_button).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void startCommandListsTheDocumentsOnStorage() throws Exception {
        // The PDF goes under the external storage directory, which @Before has marked mounted.
        File pdf = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(TestFiles.onePagePdf("Report"));
        }
        File png = File.createTempFile("screen", ".png");
        // AppStart reads these properties: which component to show, and where to write its .png
        // output.
        System.setProperty("app.component", OfficePrintableList.class.getName());
        System.setProperty("app.out", png.getPath());
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Auto-flush is on so everything printed during start reaches the buffer before it is
        // read.
        System.setOut(new PrintStream(screen, true));
        try {
            new AppStart().start();
        } finally {
            // System properties and System.out are JVM-wide, so each is restored or cleared even
            // when start throws, to keep later tests unaffected.
            System.setOut(out);
            System.clearProperty("app.component");
            System.clearProperty("app.out");
            System.clearProperty("robolectric.bindRealServices");
            png.delete();
        }
        // The whole captured output is the failure message, so a miss shows what was listed
        // instead.
        assertTrue(screen.toString(), screen.toString().contains(pdf.getPath()));
    }
}
