/*
 * A compound view that inflates the progress popup layout into itself and lets callers set its
 * title text.
 */
package com.syveza.printApp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.FontLoader;

public class DellPopupPrintProgress extends RelativeLayout {

	private TextView titleView;
	
	public DellPopupPrintProgress(Context context) {
		this(context, null, 0);
	}

	public DellPopupPrintProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DellPopupPrintProgress(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.dell_popup_print_progress, this);
	}
	
	/**
	 * Looks up the title view on every call, then applies the shared FontLoader typeface along
	 * with the text.
	 */
	public void setText(String text) {
		titleView = (TextView)findViewById(R.id.dell_popup_print_progress_title);
		titleView.setText(text);
		titleView.setTypeface(FontLoader.getInstance().typeface);
	}	

}
