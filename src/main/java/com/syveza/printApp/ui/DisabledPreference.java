/*
 * A preference whose row and every descendant view are enabled only when the preference is enabled
 * and clickEnabled is set, and whose click is passed on only under clickEnabled.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class DisabledPreference
    extends Preference
{
    /**
     * False unless set, which leaves the row disabled and swallows clicks; this class never
     * assigns it.
     */
    protected boolean clickEnabled;
    
    public DisabledPreference(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }
    
    protected void onBindView(View view)
    {
        super.onBindView(view);
        setViewTreeEnabled(view, isEnabled() && clickEnabled);
    }
    
    /**
     * Recurses depth-first through view groups so that nested children get the same enabled state.
     */
    private void setViewTreeEnabled(View view, boolean enabled)
    {
        view.setEnabled(enabled);
        if ((view instanceof ViewGroup))
        {
            ViewGroup group = (ViewGroup)view;
            int i = 0;
            while (i < group.getChildCount())
            {
                setViewTreeEnabled(group.getChildAt(i), enabled);
                i += 1;
            }
        }
    }
    
    protected void onClick()
    {
        if (clickEnabled) {
            super.onClick();
        }
    }
}
