/*
 * A linear layout that sets its own width to a percentage of the display width, using separate
 * integer resources for landscape and portrait, and reapplies it on configuration changes.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class DialogRootLinearLayout extends LinearLayout {
    public DialogRootLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setCustomWidth();
    }
    public DialogRootLinearLayout(Context context)
    {
        super(context, null);
        setCustomWidth();
    }
    public void onConfigurationChanged(Configuration newConfig)
    {
        setCustomWidth();
    }
    /**
     * Width greater than height counts as landscape. The width is percent times screen width over
     * 100, so 60 on a 1920 px wide display gives 1152 px.
     */
    public void setCustomWidth() {
        Display display = ((WindowManager)getContext().getSystemService("window")).getDefaultDisplay();
        int screenWidth = display.getWidth();
        int percentageOfScreenSize;
        if (screenWidth > display.getHeight()) {
            percentageOfScreenSize = getContext().getResources().getInteger(R.integer.dialog_percent_width_landscape);
        } else {
            percentageOfScreenSize = getContext().getResources().getInteger(R.integer.dialog_percent_width_portrait);
        }
        int setWidth = (int)((float) percentageOfScreenSize * screenWidth / 100.0F);
        // Before layout params exist, new ones are created with the computed width and a height
        // value of -2.
        if (getLayoutParams() != null) {
            getLayoutParams().width = setWidth;
        } else {
            setLayoutParams(new LayoutParams(setWidth, -2));
        }
        requestLayout();
    }
}
