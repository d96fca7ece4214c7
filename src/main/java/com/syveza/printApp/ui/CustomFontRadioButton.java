/*
 * Radio button that can use a custom font named in XML or a style. The three-argument constructor
 * reads index 0 of the theme's styleable array, falling back to the default style attribute and
 * then a fixed style resource. When a name is found, it sets the typeface the shared font loader
 * provides for it.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontRadioButton extends RadioButton {

   public CustomFontRadioButton(Context context) {
      this(context, null);
   }
   public CustomFontRadioButton(Context context, AttributeSet attrs){
      this(context, attrs, R.attr.MyFontRadioButtonStyle);
   }
   public CustomFontRadioButton(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, defStyle, 2131558425);
      
      // font attribute
      String font = a.getString(0);
      // The TypedArray is recycled immediately, since only the font name string is kept.
      a.recycle();
      
      if(font!=null) {
         applyFont(font);
      }
   }
   private boolean applyFont(String source){
      Typeface typeface = FontLoader.getInstance().getTypeface(source);
      // No typeface for the name means the button's default font stays in use.
      if(typeface!=null) {
         setTypeface(typeface);
      }
      return true;
   }
}
