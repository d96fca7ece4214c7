package com.syveza.printApp.appLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.syveza.printApp.Browser;
import com.syveza.printApp.NoFilterPrintableList;
import com.syveza.printApp.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AltTypeOption;
import unnamed.AppOption;
import unnamed.AppOptionList;
import unnamed.BrowserOption;
import unnamed.FileTypeOption;
import unnamed.PairedTypeOption;
import unnamed.SingleTypeOption;

/** Printable-apps launcher: the screen lists the app's print options; the web option opens the browser at the home page. */
@RunWith(RobolectricTestRunner.class)
public class PrintableAppsActivityTest {

    @Test
    public void optionsAreListedAndTheWebOptionOpensTheBrowser() throws Exception {
        PrintableAppsActivity activity = Robolectric.buildActivity(PrintableAppsActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10000;
        while ((PrintableAppsActivity.getAppList(activity) == null || PrintableAppsActivity.getAppList(activity).getCount() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        AppOptionList options = PrintableAppsActivity.getAppList(activity);
        assertNotNull(options);
        AppOption web = null;
        for (int i = 0; i < options.getCount(); i++) {
            if (options.getOption(i) instanceof BrowserOption) {
                web = options.getOption(i);
            }
        }
        assertNotNull("the web page option is offered", web);
        assertTrue(web.launch(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Browser.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.home_url), next.getStringExtra(Browser.KEY_URL));
    }

    @Test
    public void fileListOptionsNameTheListsTheyOpen() {
        PrintableAppsActivity activity = Robolectric.buildActivity(PrintableAppsActivity.class).setup().get();
        Map<String, String> kinds = Map.of("application/msword", "Word", "application/vnd.ms-excel", "Excel",
                "application/vnd.ms-powerpoint", "PowerPoint", "application/pdf", "PDF");
        for (AppOption option : new AppOption[] { new AltTypeOption(activity), new FileTypeOption(activity),
                new PairedTypeOption(activity), new SingleTypeOption(activity) }) {
            assertTrue(option.launch(activity));
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(NoFilterPrintableList.class.getName(), list.getComponent().getClassName());
            String kind = kinds.get(list.getStringArrayExtra("mimetypes")[0]);
            assertTrue(option.getName() + " opens the " + kind + " list", option.getName().contains(kind));
        }
    }
}
