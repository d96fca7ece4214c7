package com.syveza.printApp;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.syveza.printApp.ui.CustomFontEditTextPreference;

import unnamed.NumericInputFilter;

public class NumericEditTextPreference extends CustomFontEditTextPreference {

	/**
	 * When false, the dialog does not open and the row is drawn disabled, even if the preference
	 * itself is enabled.
	 */
	private boolean editable = true;

	private String disabledMessage;

	private final InputFilter inputFilter;

	public NumericEditTextPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inputFilter = new NumericInputFilter(this);

		// Set up the input type, IME options and filters
		EditText input = this.getDialog().getEditText();
		// Digits only, with no sign or decimal flags.
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setImeOptions(input.getImeOptions() | 0x1000);

		// The numeric filter runs first, then input is cut to 3 characters, so the largest value
		// is 999.
		InputFilter[] filters = new InputFilter[2];
		filters[0] = inputFilter;
		filters[1] = new InputFilter.LengthFilter(3);
		input.setFilters(filters);
	}

	/**
	 * Updates the enabled state of the UI view.
	 */
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		// Every child view gets the same state, so the widgets inside the row look disabled too.
		setEnabledRecursive(view, isEnabled() && editable);
	}

	private void setEnabledRecursive(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			ViewGroup grp = (ViewGroup) view;
			for (int i = 0; i < grp.getChildCount(); ++i) {
				setEnabledRecursive(grp.getChildAt(i), enabled);
			}
		}
	}

	/**
	 * Sets whether or not this value can be edited.
	 * 
	 * @param value
	 *            <code>True</code> to enable the value, <code>false</code> to
	 *            disable.
	 */
	public final void setEditable(boolean value) {
		editable = value;

		// Triggers a rebind so onBindView applies the new state.
		notifyChanged();
	}

	/**
	 * Sets a single line description to display explaining why the preference
	 * is disabled. This is shown as a toast when the disabled preference is
	 * clicked.
	 * 
	 * @param value
	 *            Message to show when the disabled value is clicked.
	 */
	public final void setDisabledMessage(String value) {
		disabledMessage = value;
	}

	/**
	 * Set the value of the text.
	 * 
	 * @param text
	 *            Text value.
	 */
	public final void setText(String text) {
		getDialog().getEditText().setText(text);
		// Moves the cursor to the end. text must not be null.
		getDialog().getEditText().setSelection(text.length(),
				text.length());
	}

	@Override
	public void onClick() {
		if (editable) {
			super.onClick();
		} else {
			// A disabled click does nothing when the message is unset or empty.
			if (disabledMessage != null && disabledMessage.length() > 0) {
				Toast.makeText(getContext(), disabledMessage,
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
