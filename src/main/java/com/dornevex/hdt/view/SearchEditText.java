package com.dornevex.hdt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The search field: one line whose keyboard action is "search" (EditorInfo.IME_ACTION_SEARCH,
 * which the callers' OnEditorActionListener waits for).
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }
}
