/*
 * A search bar that switches between a collapsed, icon-only state and an expanded editing state,
 * and passes submitted text to a query listener and, when searchable info is set, to a search
 * activity through an intent. Each helper listener and runnable is built with a reference to this
 * view, and the static accessors expose private steps such as opening, collapsing, submitting and
 * refreshing the focus background. The iconified flag is written only by updateViewsVisibility,
 * and measuring, focus requests and button visibility all read it. Visibility of the icon, close,
 * voice and submit views is recomputed from these flags whenever text, focus or the collapsed
 * state changes.
 */
package com.syveza.printApp.ui;

import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.CloseListener;
import unnamed.QueryTextListener;
import unnamed.SearchButtonClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchKeyListener;
import unnamed.SearchViewTextWatcher;
import unnamed.SearchViewRunnable;
import unnamed.ShowKeyboardRunnable;

public class CustomFontSearchView
        extends LinearLayout {
    private final View searchIconContainer;
    private final View collapseIconView;
    /**
     * When true, the hint gets a leading icon and clearing an already empty field collapses the
     * bar.
     */
    private boolean iconifiedByDefault;
    /**
     * Current collapsed state, assigned only in updateViewsVisibility.
     */
    private boolean iconified;
    private CloseListener closeListener;
    private View.OnClickListener searchClickListener;
    private boolean submitButtonEnabled;
    private CharSequence queryHint;
    /**
     * True only while clearFocus runs, so requestFocus refuses focus during that window.
     */
    private boolean clearingFocus;
    public CustomFontEditText queryEditText;
    /**
     * Width cap in pixels applied by onMeasure while expanded; zero or less means no cap.
     */
    private int maxWidth;
    private SearchableInfo searchableInfo;
    private Bundle appSearchData;
    private final View voiceButton;
    private boolean voiceSearchAvailable;
    private final ImageView searchMagIcon;
    private final View queryBackground;
    private final View submitBackground;
    private final Intent webSearchIntent;
    private final Intent recognizeSpeechIntent;
    private QueryTextListener queryListener;
    /**
     * Text last reported to the query listener, used to skip repeated change callbacks for the
     * same text.
     */
    private CharSequence lastQueryText;
    /**
     * Latest field text, sent as the user_query extra in search intents; setQuery and
     * onQueryChanged update it.
     */
    private CharSequence queryText;

    // Accessors used by the helper listeners and runnables
    public static void refreshFocusBackground(CustomFontSearchView view) {
        view.updateFocusBackground();
    }

    public static void notifyQueryChanged(CustomFontSearchView view, CharSequence newText) {
        view.onQueryChanged(newText);
    }

    public static void launchSearch(CustomFontSearchView view, String query) {
        view.launchSearchActivity(0, null, query);
    }

    public static View getSearchIconContainer(CustomFontSearchView view) {
        return view.searchIconContainer;
    }

    public static void expandSearch(CustomFontSearchView view) {
        view.openSearch();
    }

    public static ImageView getSearchMagIcon(CustomFontSearchView view) {
        return view.searchMagIcon;
    }

    public static void collapseSearch(CustomFontSearchView view) {
        view.clearOrClose();
    }

    public static View getVoiceButton(CustomFontSearchView view) {
        return view.voiceButton;
    }

    public static void submitCurrentQuery(CustomFontSearchView view) {
        view.submitQuery();
    }

    public static SearchableInfo getSearchableInfo(CustomFontSearchView view) {
        return view.searchableInfo;
    }

    public CustomFontSearchView(Context context)
    {
        this(context, null);
    }

    public CustomFontSearchView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.view_search_bar, this, true);
        this.searchIconContainer = findViewById(R.id.imgsearch_container);
        this.queryEditText = ((CustomFontEditText)findViewById(R.id.search_edit_text));
        this.collapseIconView = findViewById(R.id.search_close_btn);
        this.queryBackground = findViewById(R.id.search_edit_frame);
        this.submitBackground = findViewById(R.id.search_go_btn);
        this.voiceButton = findViewById(R.id.search_voice_btn);
        this.searchMagIcon = ((ImageView)findViewById(R.id.imgsearch));
        // The listener fields are instance initialisers, which Java runs right after super(), so
        // they are already set here; one shared click listener serves four views.
        this.searchIconContainer.setOnClickListener(this.clickListener);
        this.searchMagIcon.setOnClickListener(this.clickListener);
        this.voiceButton.setOnClickListener(this.clickListener);
        this.queryEditText.setOnClickListener(this.clickListener);
        this.queryEditText.addTextChangedListener(this.textWatcher);
        this.queryEditText.setOnEditorActionListener(this.editorActionListener);
        this.queryEditText.setOnKeyListener(this.keyListener);
        this.queryEditText.setOnFocusChangeListener(new SearchFocusListener(this, context));
        this.queryEditText.setImeOptions(301989894);
        // iconifiedByDefault starts false, so this call passes the equality check, collapses the
        // bar and builds the hint.
        setIconifiedByDefault(true);
        setFocusable(true);
        // Both voice intents are built once; isVoiceSearchAvailable picks one from the searchable
        // info flags.
        this.webSearchIntent = new Intent("android.speech.action.WEB_SEARCH");
        this.webSearchIntent.addFlags(268435456);
        this.webSearchIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "web_search");
        this.recognizeSpeechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        this.recognizeSpeechIntent.addFlags(268435456);
        updateViewsVisibility(this.iconifiedByDefault);
        updateHint();
    }

    public void setSearchableInfo(SearchableInfo searchableInfo)
    {
        this.searchableInfo = searchableInfo;
        if (this.searchableInfo != null) {
            updateHint();
        }
        // Voice availability is recomputed on every call, and a null info turns it off.
        this.voiceSearchAvailable = isVoiceSearchAvailable();
        if (this.voiceSearchAvailable) {
            this.queryEditText.setPrivateImeOptions("nm");
        }
        // Visibility is re-run with the current state because the submit and voice rules depend on
        // voiceSearchAvailable.
        updateViewsVisibility(isIconified());
    }

    public void setAppSearchData(Bundle appSearchData)
    {
        this.appSearchData = appSearchData;
    }

    public void setImeOptions(int imeOptions)
    {
        this.queryEditText.setImeOptions(imeOptions);
    }

    public void setInputType(int inputType)
    {
        this.queryEditText.setInputType(inputType);
    }

    /**
     * Returns false during clearFocus or when the view is not focusable. While collapsed, focus
     * goes to the layout itself; once expanded it goes to the edit field, and on success the
     * expanded views are refreshed.
     */
    public boolean requestFocus(int direction, Rect previouslyFocusedRect)
    {
        boolean result = false;
        if (!this.clearingFocus && isFocusable())
        {
            if (!isIconified())
            {
                result = this.queryEditText.requestFocus(direction, previouslyFocusedRect);
                if (result) {
                    updateViewsVisibility(false);
                }
            }
            else
            {
                result = super.requestFocus(direction, previouslyFocusedRect);
            }
        }
        return result;
    }

    public void clearFocus()
    {
        // The flag blocks requestFocus from re-taking focus while focus is being cleared, and the
        // keyboard is hidden before the clear.
        this.clearingFocus = true;
        setImeVisible(false);
        super.clearFocus();
        this.queryEditText.clearFocus();
        this.clearingFocus = false;
    }

    public void setOnQueryTextListener(QueryTextListener queryListener) {
        this.queryListener = queryListener;
    }
    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
    public void setOnSearchClickListener(View.OnClickListener searchClickListener) {
        this.searchClickListener = searchClickListener;
    }

    /**
     * A null query empties the field but leaves queryText unchanged; the cursor is placed at the
     * end, and a submit happens only when submit is true and the text is not empty.
     */
    public void setQuery(CharSequence query, boolean submit)
    {
        this.queryEditText.setText(query);
        if (query != null)
        {
            this.queryEditText.setSelection(query.length());
            this.queryText = query;
        }
        if ((submit) && (!TextUtils.isEmpty(query)))
        {
            submitQuery();
            return;
        }
    }

    public void setQueryHint(CharSequence queryHint)
    {
        this.queryHint = queryHint;
        updateHint();
    }

    public void setIconifiedByDefault(boolean iconifiedByDefault)
    {
        // Setting the same value again does nothing; otherwise the bar collapses or expands to
        // match, and the hint is rebuilt because decorateHint adds the icon only in this mode.
        if (this.iconifiedByDefault == iconifiedByDefault) {
            return;
        }
        this.iconifiedByDefault = iconifiedByDefault;
        updateViewsVisibility(iconifiedByDefault);
        updateHint();
    }

    public void setIconified(boolean iconify)
    {
        // Iconifying goes through clearOrClose, so a field that still has text is cleared rather
        // than collapsed.
        if (iconify)
        {
            clearOrClose();
            return;
        }
        openSearch();
    }

    private boolean isIconified() {
        return this.iconified;
    }
    public void setSubmitButtonEnabled(boolean submitButtonEnabled) {
        this.submitButtonEnabled = submitButtonEnabled;
        updateViewsVisibility(isIconified());
    }
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    /**
     * A collapsed bar measures normally. When expanded, the first case caps the offered width at
     * maxWidth, or at the preferred width when there is no max. The second case ignores the
     * offered size and uses maxWidth or the preferred width. The third case is shrunk only by a
     * positive maxWidth. The chosen width is then imposed exactly, for example 1000 px offered
     * with maxWidth 600 measures at 600.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isIconified())
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        switch (mode) {
            case -2147483648:
                if (this.maxWidth > 0) {
                    width = Math.min(this.maxWidth, width);
                    break;
                }
                width = Math.min(getPreferredWidth(), width);
                break;
            case 0:
                if (this.maxWidth > 0) {
                    width = this.maxWidth;
                    break;
                }
                width = getPreferredWidth();
                break;
            case 1073741824:
                if (this.maxWidth > 0) {
                    width = Math.min(this.maxWidth, width);
                }
                break;
            default:
                break;
        }
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), heightMeasureSpec);
    }

    private int getPreferredWidth()
    {
        return getContext().getResources().getDimensionPixelSize(R.dimen.search_view_preferred_width);
    }

    /**
     * Each helper receives this view while it is still being constructed.
     */
    private final OnClickListener clickListener = new SearchButtonClickListener(this);
    View.OnKeyListener keyListener = new SearchKeyListener(this);
    private final TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    private final TextWatcher textWatcher = new SearchViewTextWatcher(this);

    /**
     * Records the state and recomputes dependent views: the icon container shows only while
     * collapsed and the close view only while expanded. updateVoiceVisibility reads the voice
     * button visibility that updateSubmitVisibility has just set, so the call order matters.
     */
    protected final void updateViewsVisibility(boolean iconify)
    {
        this.iconified = iconify;
        int visibility = iconify ? 0 : 8;
        boolean hasText;
        if (!TextUtils.isEmpty(this.queryEditText.getText())) {
            hasText = true;
        } else {
            hasText = false;
        }
        this.searchIconContainer.setVisibility(visibility);
        updateSubmitVisibility(hasText);
        collapseIconView.setVisibility(iconify ? 8 : 0);
        updateSearchIcon();
        updateVoiceButtonVisibility(!hasText);
        updateVoiceVisibility();
    }

    /**
     * Requires searchable info with voice enabled and a launch mode, and web search takes priority
     * over the recognizer. It is true only when the package manager resolves an activity for the
     * chosen intent.
     */
    private boolean isVoiceSearchAvailable() {
        if ((this.searchableInfo == null) || (!this.searchableInfo.getVoiceSearchEnabled())) {
            return false;
        }
        Intent intent = null;
        if (this.searchableInfo.getVoiceSearchLaunchWebSearch()) {
            intent = this.webSearchIntent;
        } else if (this.searchableInfo.getVoiceSearchLaunchRecognizer()) {
            intent = this.recognizeSpeechIntent;
        }
        if (intent == null) {
            return false;
        }
        return getContext().getPackageManager().resolveActivity(intent, 65536) != null;
    }

    private boolean shouldShowSubmit() {
        // True only when expanded and either submit is enabled or voice search is available.
        return ((this.submitButtonEnabled) || (this.voiceSearchAvailable)) && (!isIconified());
    }

    private void updateSubmitVisibility(boolean hasText) {
        int visibility = 8;
        // The voice button view is shown only when submit is enabled, the bar is expanded, focus
        // is inside this view, and there is text or no voice search.
        if ((this.submitButtonEnabled) && (shouldShowSubmit()) && (hasFocus()) && ((hasText) || (!this.voiceSearchAvailable))) {
            visibility = 0;
        }
        this.voiceButton.setVisibility(visibility);
    }

    private void updateVoiceVisibility() {
        int visibility = 8;
        // submitBackground follows the voice button: it is visible only when submit could show and
        // the voice button is currently visible.
        if ((shouldShowSubmit()) && (this.voiceButton.getVisibility() == 0)) {
            visibility = 0;
        }
        this.submitBackground.setVisibility(visibility);
    }

    private void updateSearchIcon() {
        boolean hasText = !TextUtils.isEmpty(this.queryEditText.getText());
        // The magnifier shows when there is text, or in iconified-by-default mode while
        // focusedState is false; its drawable takes the enabled state only when there is text.
        boolean showIcon = hasText || (this.iconifiedByDefault && !this.focusedState);
        this.searchMagIcon.setVisibility(showIcon ? 0 : 8);
        this.searchMagIcon.getDrawable().setState(hasText ? ENABLED_STATE_SET : EMPTY_STATE_SET);
    }

    /**
     * Posted on window focus changes to refresh the focus backgrounds, and removed on detach.
     */
    private final Runnable updateFocusRunnable = new SearchViewRunnable(this);
    protected boolean focusedState;
    /**
     * Posted when the keyboard is requested, and removed before the keyboard is hidden.
     */
    private final Runnable showImeRunnable = new ShowKeyboardRunnable(this);
    protected int focusedDepth;

    private void postUpdateFocus() {
        post(this.updateFocusRunnable);
    }

    /**
     * Both backgrounds take the focused state set while the edit field has focus and the empty set
     * otherwise; a view without a background is skipped. invalidate then redraws with the new
     * states.
     */
    private void updateFocusBackground() {
        boolean hasFocus = this.queryEditText.hasFocus();
        if (this.queryBackground.getBackground() != null) {
            Drawable queryDrawable = this.queryBackground.getBackground();
            int[] queryState;
            if (hasFocus) {
                queryState = FOCUSED_STATE_SET;
            } else {
                queryState = EMPTY_STATE_SET;
            }
            queryDrawable.setState(queryState);
        }
        if (this.submitBackground.getBackground() != null) {
            Drawable submitDrawable = this.submitBackground.getBackground();
            int[] submitState;
            if (hasFocus) {
                submitState = FOCUSED_STATE_SET;
            } else {
                submitState = EMPTY_STATE_SET;
            }
            submitDrawable.setState(submitState);
        }

        invalidate();
    }

    protected void onDetachedFromWindow()
    {
        // Removes a pending focus refresh so it does not run once the view is detached.
        removeCallbacks(this.updateFocusRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * Showing is posted to the view's message queue. Hiding first cancels any queued show, so that
     * show cannot run after the hide.
     */
    private void setImeVisible(boolean visible)
    {
        if (visible)
        {
            post(this.showImeRunnable);
            return;
        }
        removeCallbacks(this.showImeRunnable);
        InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key events are rejected until searchable info is set.
        if (this.searchableInfo == null) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only in iconified-by-default mode, prefixes three spaces and replaces the middle one (span 1
     * to 2) with the list_im_07 drawable sized to 1.25 times the text size. For example, 16 px
     * text gives a 20 px square icon.
     */
    private CharSequence decorateHint(CharSequence hint)
    {
        if (!this.iconifiedByDefault) {
            return hint;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("   ");
        builder.append(hint);
        Drawable icon = getContext().getResources().getDrawable(R.drawable.list_im_07);
        int size = (int)(1.25D * this.queryEditText.getTextSize());
        icon.setBounds(0, 0, size, size);
        builder.setSpan(new ImageSpan(icon), 1, 2, 33);
        return builder;
    }

    private void updateHint() {
        // An explicit queryHint wins. Otherwise the searchable info hint resource is used if its
        // id is nonzero; with info present but no hint id, the hint is left as it was.
        if (this.queryHint != null) {
            this.queryEditText.setHint(decorateHint(this.queryHint));
            return;
        }
        if (this.searchableInfo != null) {
            int hintId = this.searchableInfo.getHintId();
            String hint = null;
            if (hintId != 0) {
                hint = getContext().getString(hintId);
            }
            if (hint != null) {
                this.queryEditText.setHint(decorateHint(hint));
            }
        }
        else {
            // With neither source, an empty string is still decorated, so iconified-by-default
            // mode shows the icon alone.
            this.queryEditText.setHint(decorateHint(""));
        }
    }

    /**
     * Only ever hides the voice button: when voice search is available, the bar is expanded and
     * the field is empty. It never shows it.
     */
    private void updateVoiceButtonVisibility(boolean showSearchIcon) {
        if ((!this.voiceSearchAvailable) || (isIconified()) || (!showSearchIcon)) {
            return;
        }
        this.voiceButton.setVisibility(View.GONE);
    }

    private void onQueryChanged(CharSequence newText) {
        boolean hasText;
        // queryText is refreshed from the field itself, not from newText, inside this condition.
        if (!TextUtils.isEmpty(queryText = queryEditText.getText())) {
            hasText = true;
        } else {
            hasText = false;
        }
        updateSubmitVisibility(hasText);
        updateVoiceButtonVisibility(!hasText);
        updateSearchIcon();
        updateVoiceVisibility();
        // The listener is called only when newText differs from the last reported text;
        // lastQueryText is updated either way.
        if ((this.queryListener != null) && (!TextUtils.equals(newText, this.lastQueryText))) {
            this.queryListener.onQueryTextChange(newText.toString());
        }
        this.lastQueryText = newText.toString();
    }

    private void submitQuery() {
        Editable text = this.queryEditText.getText();
        // Empty or whitespace-only text is ignored. A set listener is notified first, then a
        // search activity is launched and the keyboard hidden only when searchable info exists.
        if ((text != null) && (TextUtils.getTrimmedLength(text) > 0)) {
            if (this.queryListener != null) {
                this.queryListener.onQueryTextSubmit(text.toString());
            }
            if (this.searchableInfo != null) {
                launchSearchActivity(0, null, text.toString());
                setImeVisible(false);
            }
        }
    }

    private void clearOrClose() {
        // With text, the field is cleared and keeps focus and the keyboard. With empty text, the
        // bar collapses only in iconified-by-default mode, calling the close listener before focus
        // is cleared; otherwise nothing happens.
        if (TextUtils.isEmpty(this.queryEditText.getText())) {
            if (iconifiedByDefault) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                clearFocus();
                updateViewsVisibility(true);
            }
        } else {
            queryEditText.setText("");
            queryEditText.requestFocus();
            setImeVisible(true);
        }
    }

    private void openSearch() {
        // Expands before focusing the field and asking for the keyboard, then notifies the search
        // click listener with this view.
        updateViewsVisibility(false);
        queryEditText.requestFocus();
        setImeVisible(true);
        if (searchClickListener != null) {
            searchClickListener.onClick(this);
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        postUpdateFocus();
    }

    private void launchSearchActivity(int actionKey, String actionMessage, String query) {
        // Starts the built search intent from the view's context.
        Intent intent = createSearchIntent("android.intent.action.SEARCH", query, 0, null);
        getContext().startActivity(intent);
    }

    /**
     * Adds user_query from the last field text, query when it is non-null, app_data when set, and
     * action key and message only for a nonzero key. The target component comes from
     * searchableInfo, which must be non-null here.
     */
    private Intent createSearchIntent(String action, String query, int actionKey, String actionMessage) {
        Intent intent = new Intent(action);
        intent.addFlags(268435456);
        intent.putExtra("user_query", this.queryText);
        if (query != null) {
            intent.putExtra("query", query);
        }
        if (this.appSearchData != null) {
            intent.putExtra("app_data", this.appSearchData);
        }
        if (actionKey != 0)
        {
            intent.putExtra("action_key", actionKey);
            intent.putExtra("action_msg", actionMessage);
        }
        intent.setComponent(this.searchableInfo.getSearchActivity());
        return intent;
    }
}
