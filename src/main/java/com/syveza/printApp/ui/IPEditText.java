/*
 * Four-field IPv4 address input. The constructor inflates the layout and wires each segment with
 * an input filter, the shared focus listener and a text watcher, and tags each segment with its
 * index 0–3. The static bridge methods let those helper classes reach this view's private focus
 * logic, segment array and listening flag. The neighbour lookups in focusPrevious and moveFocus
 * depend on those tags. setText fills the segments from a dotted string with listening switched
 * off. getText rebuilds the string and returns "" unless all four parts form a valid address.
 */
package com.syveza.printApp.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.syveza.printApp.R;

import unnamed.IPAddressInputFilter;
import unnamed.IPAddressTextWatcher;
import unnamed.IPEditFocusListener;

/**
 * A custom component capable of accepting legal IP addresses
 */
public class IPEditText extends FrameLayout {
    public static final String                   TAG   = IPEditText.class.getSimpleName();
    /**
     * Index order follows segment1..segment4, and each index equals the tag the constructor sets
     * on that segment.
     */
    private final CustomFontEditText[]           segments = new CustomFontEditText[4];
    /**
     * Cleared while setText writes the segments programmatically, so helpers that check
     * isListening can tell those writes apart from typing.
     */
    private boolean          listening                            = true;
    /**
     * One listener instance is shared by all four segments.
     */
    private final View.OnFocusChangeListener     focusListener        = new IPEditFocusListener(this);

    public IPEditText(final Context context) {
        this(context, null, 0);
    }


    /**
     * Static bridges for the helper classes; each only forwards to the private instance member.
     */
    public static void showKeyboard(final IPEditText ipEditText, final View v) {
        ipEditText.showSoftInput2(v);
    }

    public static void focusNextFrom(final IPEditText ipEditText, final CustomFontEditText segment) {
        ipEditText.focusNext(segment);
    }

    public static void moveFocusFrom(final IPEditText ipEditText, final CustomFontEditText segment, final int digit) {
        ipEditText.moveFocus(segment, digit);
    }

    public static boolean isListening(final IPEditText ipEditText) {
        return ipEditText.listening;
    }

    public static void focusPreviousFrom(final IPEditText ipEditText, final CustomFontEditText segment) {
        ipEditText.focusPrevious(segment);
    }

    /**
     * Returns the live array itself, so callers see and affect the same segment views.
     */
    public static CustomFontEditText[] getSegments(final IPEditText ipEditText) {
        return ipEditText.segments;
    }

    public IPEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IPEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ip_address, this);
        segments[0] = (CustomFontEditText) findViewById(R.id.segment1);
        segments[1] = (CustomFontEditText) findViewById(R.id.segment2);
        segments[2] = (CustomFontEditText) findViewById(R.id.segment3);
        segments[3] = (CustomFontEditText) findViewById(R.id.segment4);

        // The tag c set here is what focusPrevious and moveFocus read to find the neighbouring
        // segment.
        for (int c = 0; c < segments.length; c++) {
            // Add the input filter to the segment
            final IPAddressInputFilter[] filters = new IPAddressInputFilter[] {new IPAddressInputFilter(this,segments[c])};
            segments[c].setFilters(filters);
            segments[c].setOnFocusChangeListener(focusListener);
            segments[c].addTextChangedListener(new IPAddressTextWatcher(this,segments[c]));
            segments[c].setTag(c);
            segments[c].setInputType(InputType.TYPE_CLASS_NUMBER);
        }


    }

    /**
     * Segment 0 has no predecessor (0 - 1 = -1), so it just drops focus instead.
     */
    private void focusPrevious(final CustomFontEditText segment) {
        final int id = (Integer) segment.getTag() - 1;
        if (id < 0) {
            segment.clearFocus();
        } else {
            segments[id].requestFocus();
        }
    }

    /**
     * Passing -1 makes moveFocus move the focus only, never appending a digit.
     */
    private void focusNext(final CustomFontEditText segment) {
        moveFocus(segment, -1);
    }

    /**
     * Moves focus to the next segment only when the current one already has text. The last segment
     * (tag 3 gives id 4) does nothing. With digit 7 from a filled segment 0 and an empty segment
     * 1, focus moves and "7" is written into segment 1.
     */
    private void moveFocus(final CustomFontEditText segment, final int digit) {
        final int id = (Integer) segment.getTag() + 1;
        if (id > 3) {
            return;
        }
        if (segment.getText().length() > 0) {
            segments[id].requestFocus();
            if (digit >= 0
                    && segments[id].getText().length() == 0) {
                segments[id].append(Integer.toString(digit));
            }
        }
    }

    public void setText(final String addr) {
        if (addr == null) {
            for (int c = segments.length - 1; c >= 0; c--) {
                segments[c].setText(null);
            }
        } else if (isValidIpAddress(addr)) {
            final String[] substrings = addr.split("\\.");
            // The watchers are told to ignore these writes by the flag, which is restored after
            // the fourth segment.
            listening = false;
            for (int c = 0; c < 4; c++) {
                segments[c].setText(substrings[c]);
            }
            listening = true;
            // The keyboard is hidden after a programmatic fill, since no typing is expected.
            hideKeyboard();
        }
    }

    public final String getText() {
        if (segments[0].getText().length() == 0) {
            return "";
        }

        final StringBuilder ip = new StringBuilder(15);
        ip.append(segments[0].getText());
        for (int c = 1; c < 4; c++) {
            if (segments[c].getText().length() == 0) {
                return "";
            } else {
                ip.append('.');
                ip.append(segments[c].getText());
            }
        }
        if (!isValidIpAddress(ip.toString())) {
            return "";
        } else {
            return ip.toString();
        }
    }

    private static boolean isValidIpAddress(final String ipAddress) {
        final String address = ipAddress;
        final String[] parts = address.split("\\.");
        if (parts.length != 4) {
            return false;
        }

        for (int i = 0; i < 4; ++i) {
            try {
                final int p = Integer.parseInt(parts[i]);
                if (p < 0 || p > 255) {
                    return false;
                }
            } catch (final NumberFormatException e) {
                return false;
            }
        }

        return true;
    }

    /**
     * Asks the input method manager to show the keyboard for the given view with no flags.
     */
    private void showSoftInput2(final View view) {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    private void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Public entry to the same four-part, 0–255 check used internally.
     */
    public static boolean isValidAddress(final String addr) {
        return isValidIpAddress(addr);

    }
}
