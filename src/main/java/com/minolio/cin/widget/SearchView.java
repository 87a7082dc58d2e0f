/*
 * Builds its two children in code: an EditText that takes all the row width not used by a
 * fixed-size ImageButton, both vertically centred. The keyboard's search action and the button
 * both call search. search hides the soft keyboard and hands the listener ToolString.getText of
 * the field.
 */
package com.minolio.cin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolio.cin.R;
import com.minolio.cin.tools.ToolString;

/**
 * A search box: a one-line EditText and a search button. The button and the keyboard's search
 * action both hand the trimmed text to the listener.
 */
public class SearchView extends LinearLayout {

    public interface OnClickListener {
        void onClick(String query);
    }

    private final EditText editText;
    private OnClickListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint(R.string.base_search_hint);
        editText.setSingleLine();
        // With a single line and IME_ACTION_SEARCH, the keyboard shows a search key instead of a
        // newline.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    // Returning true consumes the search action; for any other action it returns
                    // false, so the default handling applies.
                    return true;
                }
                return false;
            }
        });
        // A width of 0 with weight 1 gives the field all the width left after the button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton button = new ImageButton(context);
        button.setImageResource(android.R.drawable.ic_menu_search);
        // The content description gives the icon-only button a spoken label.
        button.setContentDescription(context.getString(R.string.base_search));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    private void search() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses this view's window token, so the keyboard is hidden whichever child has focus.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // With no listener set, search still hides the keyboard.
        if (listener != null) {
            // The text is passed even when it is empty.
            listener.onClick(ToolString.getText(editText));
        }
    }
}
