/*
 * Lets the user pick a card type from a fixed string-array resource. It shows the bank name passed
 * in by the caller, and tapping a type returns that type's text under key_bank_type and closes the
 * screen.
 */
package com.evmetro.znj.mine.settings.bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 选择银行卡类型（借记卡 / 信用卡），以 key_bank_type 返回
 */
public class BankTypeActivity extends BaseActivity<BasePresenter> {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_choose_bank_type);
        TextView bankName = findViewById(R.id.bank_type_bank_name);
        // Shows the bank name received from the caller. A missing extra leaves the text empty.
        bankName.setText(getIntent().getStringExtra("key_bank_name"));
        String[] types = getResources().getStringArray(R.array.bank_card_types);
        ListView listView = findViewById(R.id.bank_type_list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            // The returned value is the displayed text itself, which the add-card screen then
            // sends to the server as cardType.
            data.putExtra("key_bank_type", types[position]);
            setResult(RESULT_OK, data);
            finish();
        });
    }
}
