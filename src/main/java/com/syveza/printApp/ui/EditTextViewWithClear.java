/*
 * A frame layout that inflates an edit field with a clear button, configures the field's input
 * type and single-line mode from XML attributes, and wires the button to a click listener built
 * with this view. That listener reaches the field through the static accessor.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ClearTextClickListener;
import unnamed.StyleableResources;

public class EditTextViewWithClear extends FrameLayout {
  private final ImageView clearButton;
  private final EditText innerEditText;

  // Accessor used by the clear button listener
  public static EditText getInnerEditText(EditTextViewWithClear view) {
    return view.innerEditText;
  }

  public EditTextViewWithClear(Context context) {
    this(context, null);
  }

  public EditTextViewWithClear(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.styleEditText);
  }

  public EditTextViewWithClear(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // set up xml layout
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The inflated layout is attached to this view, so the lookups below find its children.
    inflater.inflate(R.layout.view_edittext_with_clear, this);

    clearButton = (ImageView) findViewById(R.id.edittext_clear);
    innerEditText = (EditText) findViewById(R.id.dialog_editbox);
    // The inner field requests focus during construction.
    innerEditText.requestFocus();

    applyAttributes(context, attrs);
    setupClearButton();
  }

  private void setupClearButton() {
    if(clearButton != null) {
      clearButton.setOnClickListener(new ClearTextClickListener(this));
    }
  }

  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableResources.EditTextViewWithClear);

    //set input type of inner edit text
    int inputType = attributes.getInt(1, -1);
    // Attribute index 1 set to 0 gives plain text and set to 1 gives password text; a missing or
    // other value leaves the layout's input type.
    if(inputType != -1 && inputType == 0) {
      innerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
    } else
    if(inputType != -1 && inputType == 1) {
      innerEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    // single line by default when an input type is given
    boolean defaultBooleanValue = inputType != -1;
    // Single line defaults to true only when an input type was given. For example, inputType 1
    // with no index-0 attribute gives a single line, while no inputType and no attribute gives
    // multiple lines.
    if(attributes.getBoolean(0, defaultBooleanValue)) {
      innerEditText.setSingleLine(true);
    } else {
      innerEditText.setSingleLine(false);
    }

    attributes.recycle();
  }

  public final EditText findEditText() {
    // Looks the field up again by id instead of returning the stored field.
    return (EditText) findViewById(R.id.dialog_editbox);
  }
}
