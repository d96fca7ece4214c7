/*
 * Edit text that picks its typeface from a font name at index 0 of the theme's styleable array,
 * resolved through XML, its default style attribute or a fixed fallback style. A named font is
 * loaded via the shared font loader. isEmpty gives callers a quick check for empty input, as when
 * validating a form before acting on it.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.FontLoader;
import unnamed.StyleableResources;

public class CustomFontEditText extends EditText {

   public CustomFontEditText(Context context) {
      this(context, null);
   }
   public CustomFontEditText(Context context, AttributeSet attrs){
      this(context, attrs, R.attr.MyFontEditTextStyle);
   }
   public CustomFontEditText(Context context, AttributeSet attrs, int defStyle){
      super(context, attrs, defStyle);
      
      TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.DellPrintTheme, defStyle, 2131558404);
      
      // font attribute
      String font = a.getString(0);
      // Recycled once the font name has been read, so the array is not held during font loading.
      a.recycle();
      
      if(font!=null) {
         applyFont(font);
      }
   }
   private boolean applyFont(String source){
      Typeface typeface = FontLoader.getInstance().getTypeface(source);
      // If the loader has no typeface for the name, the field keeps its default font.
      if(typeface!=null) {
         setTypeface(typeface);
      }
      return true;
   }
   public final boolean isEmpty()
   {
	   // Counts the characters currently entered; whitespace-only text counts as not empty.
	   return getText().length()==0;
   }
}
