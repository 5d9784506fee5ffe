package com.dd.doordash.materialsearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Search bar that lies over the toolbar. It stays hidden until its menu item is tapped, then shows
 * a back button, the query box, and clear and submit buttons. Typed text goes to the
 * OnQueryTextListener as it changes; the keyboard's search key or the submit button sends it as a
 * submit. Closing hides the bar and keeps the text, so the closed listener can read it.
 */
public class MaterialSearchView extends FrameLayout {

    private MenuItem mMenuItem;
    private boolean mIsSearchOpen;
    private boolean mAllowVoiceSearch;
    private boolean mSubmitOnClick;
    /**
     * Set while setQueryWithoutCallback writes the box, so that text reaches no listener.
     */
    private boolean mIgnoreTextChange;

    private OnQueryTextListener mOnQueryChangeListener;
    private SearchViewListener mSearchViewListener;

    private final EditText mSearchSrcTextView;
    private final ImageButton mBackBtn;
    private final ImageButton mEmptyBtn;
    private final ImageButton mSubmitBtn;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setOrientation(LinearLayout.HORIZONTAL);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.setBackgroundColor(Color.WHITE);
        addView(searchBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackBtn = createButton(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        searchBar.addView(mBackBtn);

        mSearchSrcTextView = new EditText(context);
        mSearchSrcTextView.setSingleLine(true);
        mSearchSrcTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        mSearchSrcTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mSearchSrcTextView.setBackgroundColor(Color.TRANSPARENT);
        mSearchSrcTextView.setTextColor(Color.BLACK);
        searchBar.addView(mSearchSrcTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mEmptyBtn = createButton(context, android.support.v7.appcompat.R.drawable.abc_ic_clear_material);
        mSubmitBtn = createButton(context, android.support.v7.appcompat.R.drawable.abc_ic_search_api_material);
        searchBar.addView(mEmptyBtn);
        searchBar.addView(mSubmitBtn);

        mBackBtn.setOnClickListener(v -> closeSearch());
        mEmptyBtn.setOnClickListener(v -> mSearchSrcTextView.setText(null));
        mSubmitBtn.setOnClickListener(v -> onSubmitQuery());

        mSearchSrcTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN)) {
                onSubmitQuery();
                return true;
            }
            return false;
        });

        mSearchSrcTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtons();
                if (!mIgnoreTextChange && mOnQueryChangeListener != null) {
                    mOnQueryChangeListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        updateButtons();
        // Hidden until the menu item (or showSearch) opens it.
        setVisibility(GONE);
    }

    private static ImageButton createButton(Context context, int iconRes) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(iconRes);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setColorFilter(Color.DKGRAY);
        return button;
    }

    /**
     * Clear shows only with text in the box; submit only when submitting on click is on.
     */
    private void updateButtons() {
        boolean hasText = !TextUtils.isEmpty(mSearchSrcTextView.getText());
        mEmptyBtn.setVisibility(hasText ? VISIBLE : GONE);
        mSubmitBtn.setVisibility(mSubmitOnClick ? VISIBLE : GONE);
    }

    /**
     * An empty query is not submitted. A listener that does not handle the submit (returns false)
     * leaves the default action: the search closes.
     */
    private void onSubmitQuery() {
        String query = getQuery();
        if (TextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query)) {
                closeSearch();
            } else {
                hideKeyboard();
            }
        }
    }

    /**
     * Opening goes through the item's click, which this view consumes.
     */
    public void setMenuItem(MenuItem menuItem) {
        mMenuItem = menuItem;
        mMenuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        if (mIsSearchOpen) {
            return;
        }
        setVisibility(VISIBLE);
        mIsSearchOpen = true;
        mSearchSrcTextView.requestFocus();
        showKeyboard();
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
    }

    /**
     * Does nothing when the search is not open, so the closed listener runs once per opening.
     */
    public void closeSearch() {
        if (!mIsSearchOpen) {
            return;
        }
        clearFocus();
        setVisibility(GONE);
        mIsSearchOpen = false;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
    }

    public boolean isSearchOpen() {
        return mIsSearchOpen;
    }

    public String getQuery() {
        return mSearchSrcTextView.getText().toString();
    }

    /**
     * Writes the box, which reports the change to the query listener; with submit, a non-empty
     * query is then submitted as well.
     */
    public void setQuery(CharSequence query, boolean submit) {
        mSearchSrcTextView.setText(query);
        if (query != null) {
            mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
        }
        if (submit && !TextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }

    /**
     * Writes the box without telling the query listener, e.g. to show a picked suggestion's text.
     */
    public void setQueryWithoutCallback(CharSequence query) {
        mIgnoreTextChange = true;
        try {
            mSearchSrcTextView.setText(query);
            if (query != null) {
                mSearchSrcTextView.setSelection(mSearchSrcTextView.length());
            }
        } finally {
            mIgnoreTextChange = false;
        }
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        mSearchViewListener = listener;
    }

    public void setVoiceSearch(boolean voiceSearch) {
        mAllowVoiceSearch = voiceSearch;
    }

    public void setSubmitOnClick(boolean submitOnClick) {
        mSubmitOnClick = submitOnClick;
        updateButtons();
    }

    @Override
    public void clearFocus() {
        hideKeyboard();
        super.clearFocus();
        mSearchSrcTextView.clearFocus();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mSearchSrcTextView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mSearchSrcTextView.getWindowToken(), 0);
        }
    }

    public interface OnQueryTextListener {
        /**
         * Returns true when the listener handled the submit; false lets the view close the search.
         */
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }
}
