/*
 * Shows the user's bound bank cards in a RecyclerView and offers an add button, which is hidden
 * when the key_view_bank extra is true. Cards are fetched on creation and fetched again whenever a
 * launched screen returns RESULT_OK. Each fetch appends the results to the adapter, and
 * showContentOrEmptyView then picks what to display, using hasContent to test whether any card is
 * held.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.bank.model.BankCardInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 我的银行卡：已绑定的卡，可添加新卡（仅查看时 key_view_bank 为 true，不显示添加）
 */
public class MyBankCardActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar mToolbar;
    View mAddBankCardButton;
    RecyclerView mRecyclerView;

    private final BankCardAdapter mAdapter = new BankCardAdapter();
    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.settings_my_bank_card);
        // Defaults to false, so the add button is shown unless the caller asks for view-only mode.
        boolean isViewOnly = getIntent().getBooleanExtra("key_view_bank", false);
        mAddBankCardButton.setVisibility(isViewOnly ? View.GONE : View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        queryBankCards();
    }

    void addBank() {
        NavigationUtil.toAddBank(this);
    }

    private void queryBankCards() {
        // Each call replaces mDisposable, so onDestroy disposes only the most recent query.
        mDisposable = RetrofitManager.getInstance().getUserService().queryBankCards("gdmmBankCard")
                .map(RxUtil.<List<BankCardInfo>>transformerJson())
                .compose(RxUtil.<List<BankCardInfo>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<BankCardInfo>>(this) {
                    @Override
                    public void onNext(List<BankCardInfo> cards) {
                        // addAll appends, and the following call updates the content or empty
                        // state from the new count.
                        mAdapter.addAll(cards);
                        showContentOrEmptyView();
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        // True once the adapter holds at least one card.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK return, for example after a card is added, triggers a new fetch.
        if (resultCode == RESULT_OK) {
            queryBankCards();
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Uses a plain anonymous ViewHolder and looks up each row's text views on every bind instead
     * of caching them.
     */
    static class BankCardAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, BankCardInfo, Void, Void> {

        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_card, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            BankCardInfo card = getItem(position);
            TextView name = holder.itemView.findViewById(R.id.bank_card_name);
            TextView type = holder.itemView.findViewById(R.id.bank_card_type);
            TextView number = holder.itemView.findViewById(R.id.bank_card_number);
            name.setText(card.getBankName());
            type.setText(card.getCardType());
            String cardNo = card.getCardNo();
            // Shows only the last four digits behind a fixed mask, so "6222000012345678" becomes
            // "**** **** **** 5678". Null or four characters or fewer are shown as they are.
            number.setText(cardNo != null && cardNo.length() > 4
                    ? "**** **** **** " + cardNo.substring(cardNo.length() - 4) : cardNo);
        }
    }
}
