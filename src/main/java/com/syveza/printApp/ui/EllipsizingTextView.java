package com.syveza.printApp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Capable of showing text ellipsized according to the set maxLines. For that
 * to work well, maxLines must be set.
 * <p/>
 * Currently only supports ellipsize at the end, which is the only type of
 * ellipsize that makes sense if the text is a certain amount of lines.
 */
public class EllipsizingTextView extends CustomFontTextView {

    private final List<Object> ellipsizeListeners = new ArrayList<Object>();
    private boolean                       ellipsized;
    private String                        fullText;
    /**
     * Set on text or max-lines changes; the work is deferred to onDraw, where getWidth gives the
     * width buildLayout needs.
     */
    private boolean                       needsEllipsize;
    /**
     * True while this class sets the shortened text, so onTextChanged does not take it as the new
     * fullText.
     */
    private boolean                       settingText;
    /**
     * -1 means no limit was set, and ellipsizeToMaxLines then leaves fullText untouched.
     */
    private int                           maxLines = -1;
    /**
     * Line spacing is kept here so buildLayout measures with the same spacing the view draws with.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra;

    public EllipsizingTextView(final Context context) {
        super(context);
    }

    public EllipsizingTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        maxLines = super.getMaxLines();
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
    }

    public EllipsizingTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        maxLines = super.getMaxLines();
        lineSpacingMultiplier = getLineSpacingMultiplier();
        lineSpacingExtra = getLineSpacingExtra();
    }

    @Override
    public void setMaxLines(final int maxLines) {
        // The limit still goes to the superclass so drawing is clipped to the same number of
        // lines.
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        needsEllipsize = true;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        this.lineSpacingMultiplier = mult;
        this.lineSpacingExtra = add;
        super.setLineSpacing(add, mult);
    }

    /**
     * Ignored so the framework's own ellipsizing cannot combine with the manual truncation below.
     */
    @Override
    public void setEllipsize(final TextUtils.TruncateAt where) {
        // Ellipsize settings are not possible with ellipsis enabled
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Only text set from outside replaces fullText and asks for a new ellipsize pass.
        if (!settingText) {
            fullText = text.toString();
            needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (needsEllipsize) {
            // Reset the value (see setEllipsize comment)
            super.setEllipsize(null);
            ellipsizeToMaxLines();
        }
        super.onDraw(canvas);
    }

    /**
     * Resets the text to the original one and ellipsizes it if necessary.
     */
    private void ellipsizeToMaxLines() {
        String ellipsizedText = fullText;
        boolean changed = false;
        final int maxLines = getMaxLines();
        if (maxLines != -1) {
            final Layout layout = buildLayout(ellipsizedText);
            final int lineCount = layout.getLineCount();
            if (lineCount > maxLines) {
                // Estimate the last visible character based on the number of
                // lines
                int lastCharIndex = layout.getLineEnd(maxLines - 1);
                // Trailing whitespace is trimmed so the "..." follows the last visible word
                // directly.
                final StringBuffer sb = new StringBuffer(fullText.substring(0, lastCharIndex).trim());
                ellipsizedText = sb.append("...").toString();
                // It is possible (especially with different font kinds) that
                // the number of characters specified does not generate a layout
                // with more lines than we want
                while (buildLayout(ellipsizedText).getLineCount() > maxLines) {
                    final int nextSpaceIndex = sb.lastIndexOf(" ");
                    if (nextSpaceIndex == -1) {
                        break;
                    }
                    sb.setLength(nextSpaceIndex);
                    ellipsizedText = sb.append("...").toString();
                }
                changed = true;
            }
        }
        if (!ellipsizedText.equals(getText())) {
            settingText = true;
            // The finally block clears the flag even if setText throws; otherwise later edits
            // would never update fullText.
            try {
                setText(ellipsizedText);
            }
            finally {
                settingText = false;
            }
        }
        needsEllipsize = false;
        if (changed != ellipsized) {
            ellipsized = changed;
            for (final Object element : ellipsizeListeners) {
                // Elements are not notified
            }
        }
    }

    /**
     * Builds a static layout for the given text. Takes into account the text
     * view paint, width, padding and line spacing.
     *
     * @param text
     *     the text to be laid out
     * @return the static layout built for the text
     */
    private Layout buildLayout(final String text) {
        // The content width excludes horizontal padding, e.g. a width of 300 with 16 padding on
        // each side gives 268.
        return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra,
                        false);
    }
}
