/*
 * A text view that, after normal styling, reads a font name from theme attributes and applies the
 * matching typeface from a shared loader.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontTextView
        extends TextView
{
    public CustomFontTextView(Context context)
    {
        this(context, null);
    }

    public CustomFontTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.styleTextView);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int styleTextView)
    {
        super(context, attrs, styleTextView);
        // Values resolve from XML, then the given style attribute, then DellBodyTextRegular. Index
        // 0 of the styleable array holds the font name, which is read before the array is
        // recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, styleTextView, R.style.DellBodyTextRegular);
        String fontName = typedArray.getString(0);
        typedArray.recycle();
        if (fontName != null) {
            applyFontName(fontName);
        }
    }

    /**
     * A null typeface keeps the inherited one; the return value is true in every case.
     */
    private boolean applyFontName(String fontName)
    {
        Typeface typeface = FontLoader.getInstance().getTypeface(fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
        return true;
    }
}
