/*
 * Tests that PrinterSettingsActivity takes the preview's job settings from the "job_settings"
 * extra, edits them through its preferences and hands them back. change() calls a preference's
 * change listener directly, as a user's pick would, and returns whether the value was accepted. On
 * back the activity must finish with RESULT_OK and the edited settings in the same extra.
 */
package com.syveza.printApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;

import com.syveza.printPreview.PreviewJobSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.DefaultJobSettings;
import unnamed.JobSettings;

/** Job options: the settings screen takes the preview's job settings, edits them and returns them. */
@RunWith(RobolectricTestRunner.class)
public class PrinterSettingsActivityTest {

    /** As the preference does when the user picks a value. */
    private static boolean change(Preference preference, Object value) {
        // The listener's return is the verdict: false means the new value is refused and not
        // stored.
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void editedCopiesColourAndPaperAreReturnedAndBadCopiesRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrinterSettingsActivity.class)
                .setType("application/pdf")
                .putExtra("job_settings", new PreviewJobSettings(new DefaultJobSettings()));
        PrinterSettingsActivity activity = Robolectric.buildActivity(PrinterSettingsActivity.class, intent).setup().get();

        Preference copies = activity.findPreference("copies");
        // A refused value must also show the need-valid-number toast.
        assertFalse("1000 copies is refused", change(copies, "1000"));
        assertEquals(activity.getString(R.string.need_valid_number), ShadowToast.getTextOfLatestToast());
        assertTrue(change(copies, "3"));
        // Colour value "1" must come back as isColor() false.
        assertTrue(change(activity.findPreference("color"), "1"));
        Preference paper = activity.findPreference("paper_size");
        // Paper value "5" must show "Legal" as the summary and come back as paper code 5.
        assertTrue(change(paper, "5"));
        assertEquals("Legal", paper.getSummary());

        // Back is what finishes the screen with its result.
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JobSettings result = ((PreviewJobSettings) shadow.getResultIntent().getParcelableExtra("job_settings")).getSettings();
        // The copies value of 3 comes back through getQuality().
        assertEquals(3, result.getQuality());
        assertFalse(result.isColor());
        assertEquals(5, result.getPaperCode());
    }
}
