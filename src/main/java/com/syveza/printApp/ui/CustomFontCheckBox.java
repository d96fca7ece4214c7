/*
 * Check box that takes an optional font name from XML attributes, its default style attribute or a
 * fixed fallback style, reading index 0 of the theme's styleable array. A non-null name is turned
 * into a typeface by the shared font loader and applied to the box's label.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontCheckBox extends CheckBox {

   public CustomFontCheckBox(Context context) {
      this(context, null);
   }
   public CustomFontCheckBox(Context context, AttributeSet attrs){
      this(context, attrs, R.attr.MyFontCheckBoxStyle);
   }
   public CustomFontCheckBox(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, defStyle, 2131558424);
      
      // font attribute
      String font = a.getString(0);
      // The array is released as soon as the font name is read, before any font loading.
      a.recycle();
      
      if(font!=null) {
         applyFont(font);
      }
   }
   private boolean applyFont(String source){
      Typeface typeface = FontLoader.getInstance().getTypeface(source);
      // An unknown font name yields null and leaves the current typeface in place.
      if(typeface!=null) {
         setTypeface(typeface);
      }
      return true;
   }
}
