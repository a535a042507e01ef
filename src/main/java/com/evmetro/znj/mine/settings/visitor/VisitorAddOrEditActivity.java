/*
 * Lets the user create a new visitor or edit an existing one, then hands the saved record back to
 * the screen that opened it. onCreate reads an optional VisitorInfo from the intent extras. When
 * one is present, the screen switches to the edit title, prefills the fields and sends that
 * visitor's ID with the save; without one it sends -1. save() checks the fields, passes them to
 * the presenter, and the presenter's saveSuccess callback returns the record as an OK result and
 * closes the screen. The ID field is typed through an on-screen number keyboard instead of the
 * system input method. The name field is passed through StringUtils.filterByZh on every change,
 * and the phone field is wrapped by an AddSpaceTextWatcher.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.lorverio.lib.keyboard.KeyboardUtils;
import com.lorverio.lib.keyboard.NumberKeyboardView;

public class VisitorAddOrEditActivity extends BaseActivity<VisitorAddContract.Presenter> implements VisitorAddContract.View {

    /**
     * Created in onCreate and unsubscribed in onDestroy, so it lives exactly as long as the
     * screen.
     */
    VisitorAddPresenter addPresenter;
    /**
     * Stays null in add mode; when non-null it decides the title, the prefilled values and the
     * visitor ID sent on save.
     */
    VisitorInfo visitorInfo;

    @BindView(R.id.toolbar)
    ToolbarActionbar tooBar;

    @BindView(R.id.name_edittext)
    EditText nameEditText;

    @BindView(R.id.phone_edittext)
    EditText phoneEditText;

    @BindView(R.id.card_id_edittext)
    EditText idEditText;

    @OnClick(R.id.save_tv)
    public void save() {
        String name = nameEditText.getText().toString().trim();
        // Spaces are stripped because the phone field shows the number in space-separated groups,
        // and Tool.isPhone must see the bare digits.
        String phone = phoneEditText.getText().toString().trim().replaceAll(" ", "");
        String cardID = idEditText.getText().toString().trim();
        // Encoded as 1 or 0, the same convention initView reads back through getSelfEnable() == 1.
        int isSelf = switchView.isOpened() ? 1 : 0;

        // Checks run name, then ID, then phone; the first failure shows its hint and returns, so
        // at most one toast appears and nothing is sent.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast(R.string.visitor_edit_name_hint);
            return;
        }
        if (TextUtils.isEmpty(cardID)) {
            ToastUtil.showShortToast(R.string.visitor_edit_id_hint);
            return;
        }
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
            return;
        }
        // -1 stands in for the visitor ID when adding, because there is no existing record to
        // update.
        addPresenter.addOrUpdateVisitor(visitorInfo != null ? visitorInfo.getVisitorId() : -1, name, phone, cardID, isSelf);

    }

    @BindView(R.id.save_tv)
    TextView saveTv;


    @BindView(R.id.self_switch_button)
    SwitchView switchView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode shrinks the window while the soft input is shown, so the lower fields and
        // save button stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        addPresenter = new VisitorAddPresenter(this);
        // Must run before initView, which reads visitorInfo to pick the title and prefill;
        // initEditText also runs first, so the prefilled name already goes through the name
        // filter.
        getBundle();
        initEditText();
        initView();

    }

    @BindView(R.id.keyboard_view)
    NumberKeyboardView mKeyBoardView;

    private void getBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Only bundles carrying a visitor under this key put the screen into edit mode; the
            // list screen uses the same key when launching an edit.
            visitorInfo = bundle.getParcelable("INTENT_KEY_VISITOR_INFO");
        }
    }

    private void initView() {
        tooBar.setTitle(visitorInfo != null ? R.string.settings_visitor_edit_title : R.string.settings_visitor_add_title);

        if (visitorInfo != null) {
            nameEditText.setText(visitorInfo.getName());
            phoneEditText.setText(visitorInfo.getPhone());
            idEditText.setText(visitorInfo.getCradID());
            switchView.setOpened(visitorInfo.getSelfEnable() == 1);
        }
        saveTv.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));

        setupKeyBoardView();
    }

    // The ID field uses the custom number keyboard instead of the system soft input
    private void setupKeyBoardView() {
        // Gaining focus suppresses the system soft input for the ID field, and losing focus hides
        // the custom keyboard, so the two keyboards never show together.
        idEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardUtils.forbidSoftInputMethod(getApplicationContext(), idEditText);
            } else {
                mKeyBoardView.hideKeyboard();
            }
        });

        idEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                KeyboardUtils.forbidSoftInputMethod(getApplicationContext(), idEditText);
                mKeyBoardView.showKeyboard();
            }
            // Returning false leaves the touch to the EditText, so focus and cursor placement
            // still work normally.
            return false;
        });

        // Delete removes a character through Util.delete and each key inserts its value at the
        // cursor. Complete hides the keyboard and clears focus, which also triggers the focus
        // listener's hide branch.
        mKeyBoardView.onKeyboardDeleteListener(() -> Util.delete(idEditText))
                .onKeyboardInputListener((index, keyValue) -> KeyboardUtils.insert(idEditText, keyValue))
                .onCompleteKeyboardListener(() -> {
                    mKeyBoardView.hideKeyboard();
                    idEditText.clearFocus();
                });
    }


    public void initEditText() {
        addTextChanged(nameEditText);
        AddSpaceTextWatcher addSpaceTextWatcher = new AddSpaceTextWatcher(phoneEditText, 13);
        addSpaceTextWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
    }

    public void addTextChanged(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String currentText = editText.getText().toString().trim();
                String filterText = StringUtils.filterByZh(currentText);
                // Comparing first stops the loop. setText fires onTextChanged again, but by then
                // the text equals its filtered form, so no further setText happens.
                if (!currentText.equals(filterText)) {
                    editText.setText(filterText);
                    // setText moves the cursor to the start, so it is put back at the end of the
                    // filtered text.
                    editText.setSelection(filterText.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_visitor_add_or_edit);
    }

    @Override
    protected void onDestroy() {
        // The presenter's subscriptions are released before the activity is torn down.
        addPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void saveSuccess(VisitorInfo info) {
        // The saved record is returned under the same key used for input; the list screen reloads
        // on RESULT_OK rather than reading this extra.
        Intent data = new Intent();
        data.putExtra("INTENT_KEY_VISITOR_INFO", info);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
