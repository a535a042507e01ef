/*
 * Lists the banks fetched from the server as a single-choice list and marks the bank the caller
 * passed in. Tapping a row returns that bank's id and name as the result and closes the screen.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 选择开户银行，选中项以 key_bank_id、key_bank_name 返回
 */
public class BankListActivity extends BaseActivity<BasePresenter> {

    private ListView mListView;
    /**
     * Comes from the key_bank_id extra and defaults to -1 when missing, in which case no row is
     * pre-checked.
     */
    private int mSelectedBankId;
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_list);
    }

    @Override
    protected void parserIntent() {
        mSelectedBankId = getIntent().getIntExtra("key_bank_id", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_choose_bank);
        mListView = findViewById(R.id.bank_list_view);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The bank list is requested once on creation. Its disposable is released in onDestroy.
        mDisposable = RetrofitManager.getInstance().getUserService().queryBankList("gdmmBank")
                .map(RxUtil.<List<BankInfo>>transformerJson())
                .compose(RxUtil.<List<BankInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<BankInfo>>(this) {
                    @Override
                    public void onNext(List<BankInfo> banks) {
                        showBanks(banks);
                    }
                });
    }

    private void showBanks(List<BankInfo> banks) {
        // simple_list_item_single_choice shows a radio button, and each row's text comes from
        // BankInfo.toString, which is the bank name.
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, banks));
        // Every bank whose id matches is checked. In single-choice mode each new check replaces
        // the previous one, so the last match stays checked.
        for (int i = 0; i < banks.size(); i++) {
            if (banks.get(i).getBankId() == mSelectedBankId) {
                mListView.setItemChecked(i, true);
            }
        }
        // The lambda captures the same list given to the adapter, so a row position maps directly
        // to its BankInfo.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            BankInfo bank = banks.get(position);
            Intent data = new Intent();
            data.putExtra("key_bank_id", bank.getBankId());
            data.putExtra("key_bank_name", bank.getBankName());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
