/*
 * Button whose typeface can come from a font attribute in XML or a style. The three-argument
 * constructor reads index 0 of the theme's styleable array, falling back to the default style
 * attribute and then a fixed style resource. When a font name is found, it loads the matching
 * typeface through the shared font loader.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontButton extends Button {

   public CustomFontButton(Context context) {
      this(context, null);
   }
   public CustomFontButton(Context context, AttributeSet attrs){
      this(context, attrs, R.attr.MyFontButtonStyle);
   }
   public CustomFontButton(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, defStyle, 2131558423);
      
      // font attribute
      String font = a.getString(0);
      // Recycled right after the one string is read, since nothing else is needed from the array.
      a.recycle();
      
      if(font!=null) {
         applyFont(font);
      }
   }
   private boolean applyFont(String source){
      Typeface typeface = FontLoader.getInstance().getTypeface(source);
      // When the loader returns no typeface for the name, the button keeps its default one.
      if(typeface!=null) {
         setTypeface(typeface);
      }
      return true;
   }
}
