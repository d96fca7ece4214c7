/*
 * Fills a menu item's custom action view with the active printer's name and icon, then wires the
 * label and icon to listeners that open printer selection. The layout depends on the API level and
 * a boolean resource. The first layout sizes the label to the measured name, capped at half the
 * given width. The second gives the label three quarters of the width and moves the icon into the
 * activity's action bar. When no printer store exists, only the listeners are attached.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syveza.printApp.PrinterSelectionActivity;
import com.syveza.printApp.ui.CustomFontTextView;

public final class ActionMenuHelper {
    /**
     * i is the id of the menu item to fill and i2 is the width budget for the label. Nothing
     * happens when menu is null, when the API level is below 11, or when the resource is false and
     * the level is below 14.
     */
    public static void setupMenu(Activity activity, Menu menu, int i, int i2) {
        if (Build.VERSION.SDK_INT >= 11 && menu != null && activity.getResources().getBoolean(2131230721)) {
            // The item is expected to carry an action view that contains both the label and the
            // icon views.
            MenuItem findItem = menu.findItem(i);
            PrinterManager printerStore2 = PrintAppImpl.getPrinterStore();
            if (printerStore2 != null) {
                PrinterSession activePrinter = printerStore2.getActivePrinter();
                // With no active printer, the placeholder text and icon are shown instead of a
                // name.
                if (activePrinter == null) {
                    ((CustomFontTextView) findItem.getActionView().findViewById(2131165187)).setText(2131296645);
                    ((ImageView) findItem.getActionView().findViewById(2131165188)).setImageResource(2130837637);
                } else {
                    String displayName = activePrinter.getDisplayName();
                    // The label width starts at half of i2; for example, i2 = 600 gives 300.
                    int i3 = (int) (i2 * 0.5);
                    CustomFontTextView customFontTextView = (CustomFontTextView) findItem.getActionView().findViewById(2131165187);
                    Paint paint = new Paint();
                    paint.setTypeface(customFontTextView.getTypeface());
                    paint.setTextSize(customFontTextView.getTextSize());
                    paint.setTextScaleX(customFontTextView.getTextScaleX());
                    // The name is measured with the label's own typeface, size and scale, so the
                    // result matches what the label would draw; it is then scaled by the display
                    // density.
                    float measureText = paint.measureText(displayName);
                    int density = (int) (measureText * activity.getResources().getDisplayMetrics().density);
                    // A name narrower than the cap shrinks the width to its own size plus 10. For
                    // example, 120 measured at density 2 gives 240, which is below 300, so the
                    // width becomes 250. Wider names keep the cap and are cut with an ending
                    // ellipsis.
                    if (density < i3) {
                        i3 = density + 10;
                    }
                    ViewGroup.LayoutParams layoutParams = customFontTextView.getLayoutParams();
                    layoutParams.width = i3;
                    customFontTextView.setLayoutParams(layoutParams);
                    customFontTextView.setEllipsize(TextUtils.TruncateAt.END);
                    customFontTextView.setText(displayName);
                    ((ImageView) findItem.getActionView().findViewById(2131165188)).setImageResource(2130837608);
                    findItem.getActionView().invalidate();
                }
            }
            ((CustomFontTextView) findItem.getActionView().findViewById(2131165187)).setOnClickListener(new ActionTextClickListener(activity));
            ((ImageView) findItem.getActionView().findViewById(2131165188)).setOnClickListener(new ActionIconClickListener(activity));
        } else if (Build.VERSION.SDK_INT >= 14 && menu != null && !activity.getResources().getBoolean(2131230721)) {
            MenuItem findItem2 = menu.findItem(i);
            PrinterManager printerStore22 = PrintAppImpl.getPrinterStore();
            if (printerStore22 != null) {
                PrinterSession activePrinter2 = printerStore22.getActivePrinter();
                if (activePrinter2 == null) {
                    ((CustomFontTextView) findItem2.getActionView().findViewById(2131165187)).setText(2131296645);
                    ((ImageView) findItem2.getActionView().findViewById(2131165188)).setVisibility(8);
                    activity.getActionBar().setIcon(2130837637);
                } else {
                    String displayName2 = activePrinter2.getDisplayName();
                    CustomFontTextView customFontTextView2 = (CustomFontTextView) findItem2.getActionView().findViewById(2131165187);
                    ViewGroup.LayoutParams layoutParams2 = customFontTextView2.getLayoutParams();
                    // A fixed three quarters of i2 is used without measuring the name; for
                    // example, 600 gives 450.
                    layoutParams2.width = (int) (i2 * 0.75);
                    customFontTextView2.setLayoutParams(layoutParams2);
                    customFontTextView2.setText(displayName2);
                    customFontTextView2.setEllipsize(TextUtils.TruncateAt.END);
                    customFontTextView2.setGravity(5);
                    ((ImageView) findItem2.getActionView().findViewById(2131165188)).setVisibility(8);
                    activity.getActionBar().setIcon(2130837507);
                    findItem2.getActionView().invalidate();
                }
            }
            ((CustomFontTextView) findItem2.getActionView().findViewById(2131165187)).setOnClickListener(new CompactTextClickListener(activity));
            ((ImageView) findItem2.getActionView().findViewById(2131165188)).setOnClickListener(new CompactIconClickListener(activity));
        }
    }

    /**
     * All four click listeners call this to open the printer selection screen.
     */
    public static void startPrinterSelection(Context context) {
        context.startActivity(new Intent(context, PrinterSelectionActivity.class));
    }
}
