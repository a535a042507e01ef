/*
 * Search title bar holding an edit box, a clear icon, an optional type label, a search icon and a
 * divider. It reports the user's search and cancel actions to a single registered listener. Views
 * are bound and wired in onFinishInflate, so the bar must come from layout inflation before
 * setters that touch its views are used. Typing shows or hides the clear icon depending on whether
 * the trimmed text is empty. The keyboard search action checks for sensitive words, hides the
 * keyboard and passes the trimmed text on.
 */
package com.evmetro.znj.search.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class ResultHomeTitleLayout extends LinearLayout implements TextView.OnEditorActionListener {


    EditText searchEditText;

    TextView typeTv;
    ImageView deleteIv;
    ImageView searchIcon;
    View mDivider;

    /**
     * Only one listener is held. Setting another replaces it, and while it is null, search and
     * cancel events are dropped.
     */
    ResultHomeTitleEventListener eventListener;

    public void setEventListener(ResultHomeTitleEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ResultHomeTitleLayout(Context context) {
        this(context, null);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ResultHomeTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here, after the children exist, fills searchEditText and the other view fields.
        // initView then relies on them being non-null.
        ButterKnife.bind(this, this);
        initView();
    }

    private void init(Context context) {
    }

    public void cancelClick() {
        if (eventListener != null) {
            eventListener.cancelClick();
        }
    }

    public void setTypeVisible(boolean visiable) {
        // Shows either the type label or the search icon, not both: true reveals the label and
        // hides the icon.
        if (typeTv != null) {
            typeTv.setVisibility(visiable ? VISIBLE : GONE);
        }
        searchIcon.setVisibility(visiable ? GONE : VISIBLE);
    }

    public void setEditHint(String hintKey) {
        if (searchEditText != null) {
            searchEditText.setHint(hintKey);
        }
    }

    public void setEditHint(int id) {
        if (searchEditText != null) {
            searchEditText.setHint(id);
        }
    }

    public void initView() {

        searchEditText.setOnEditorActionListener(this);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the edit box rather than charSequence and trims it. For example, three
                // spaces give size 0, which keeps the clear icon hidden.
                int size = searchEditText.getText().toString().trim().length();

                deleteIv.setVisibility(size > 0 ? View.VISIBLE : View.GONE);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which hides this icon again.
                searchEditText.setText("");
            }
        });
    }

    public void setTypeName(String name) {
        typeTv.setText(name);
    }

    public void setKeyWord(String keywords) {
        // Null or empty keywords leave the current text as it is instead of clearing it.
        if (TextUtils.isEmpty(keywords)) {
            return;
        }
        searchEditText.setText(keywords);
        // Moves the cursor after the last character, for example to position 5 for "shoes".
        searchEditText.setSelection(keywords.length());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Other IME actions return false, so the editor keeps its default behaviour.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            String keyWords = searchEditText.getText().toString().trim();
            String sensitiveWord = RealmHelper.getSensitiveWord(keyWords);
            // A sensitive word consumes the action without hiding the keyboard or notifying the
            // listener.
            if (!TextUtils.isEmpty(sensitiveWord)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_search_error_sensitive_word, sensitiveWord));
                return true;
            }
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(((Activity) getContext()).getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            // Empty text still reaches the listener, because no emptiness check runs on this path.
            if (eventListener != null) {
                eventListener.inputSearchKey(keyWords);
            }
            return true;
        }
        return false;
    }

    public void showOrHideDivider(boolean visibility) {
        mDivider.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Callbacks for the bar's two outgoing events. cancelClick above forwards to this listener,
     * and inputSearchKey receives the trimmed search text.
     */
    public interface ResultHomeTitleEventListener {

        void inputSearchKey(String keyWords);

        void cancelClick();
    }
}
