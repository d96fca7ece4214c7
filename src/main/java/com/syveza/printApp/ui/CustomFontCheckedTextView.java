/*
 * Checked text view with a configurable typeface, for list rows that show a check mark. Its
 * constructor reads a font name at index 0 of the theme's styleable array, resolved from XML, the
 * default style attribute or a fixed fallback style. When a name is present, it applies the
 * typeface the shared font loader returns for it.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontCheckedTextView extends CheckedTextView {

   public CustomFontCheckedTextView(Context context) {
      this(context, null);
   }
   public CustomFontCheckedTextView(Context context, AttributeSet attrs){
      this(context, attrs, R.attr.MyFontCheckedTextViewStyle);
   }
   public CustomFontCheckedTextView(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, defStyle, 2131558426);
      
      // font attribute
      String font = a.getString(0);
      // Recycling here returns the TypedArray to the system pool once its only value has been
      // copied out.
      a.recycle();
      
      if(font!=null) {
         applyFont(font);
      }
   }
   private boolean applyFont(String source){
      Typeface typeface = FontLoader.getInstance().getTypeface(source);
      // A null typeface from the loader means the name did not resolve, and the view keeps its
      // default font.
      if(typeface!=null) {
         setTypeface(typeface);
      }
      return true;
   }
}
