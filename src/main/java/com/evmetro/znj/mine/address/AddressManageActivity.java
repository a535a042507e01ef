/*
 * Lists the user's addresses using the shared paged-list screen, but requests the whole list in
 * one call. Each row shows name and phone, the full address, and either a default marker or an
 * edit label. With intent_key_boolean set, a tap remembers the address id, returns the address to
 * the caller and closes the screen. Otherwise the tap opens the edit page with the address; the
 * toolbar's right text opens the same page empty, to add a new address.
 */
package com.evmetro.znj.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.mine.MinePagedListActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 收货地址管理；intent_key_boolean 为 true 时是下单选择地址，点击返回所选地址（intent_key_adddress_item）
 */
public class AddressManageActivity extends MinePagedListActivity<AddressItemBean> {
    private static final int REQUEST_EDIT = 1;

    private boolean mSelectMode;

    @Override
    protected void parserIntent() {
        // Runs before onCreate uses it; a missing extra means normal management mode.
        mSelectMode = getIntent().getBooleanExtra("intent_key_boolean", false);
    }

    @Override
    protected String getTitleText() {
        return "收货地址";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-up is turned off because request ignores page and rows and always returns the full
        // list.
        mPtrRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The first call sets the label and the second makes the right text visible.
        mToolbar.setRightText("新增");
        mToolbar.setRightText(true);
        mToolbar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toAddAddress(AddressManageActivity.this, null);
            }
        });
    }

    @Override
    protected Observable<JsonCallback<List<AddressItemBean>>> request(int page, int rows) {
        // Page and rows are not sent; each refresh reloads every address.
        return RetrofitManager.getInstance().getUserService().getAddressList("gdmmUserAddress");
    }

    @Override
    protected void bindItem(ItemHolder holder, AddressItemBean item) {
        holder.title.setText(item.getName() + "  " + item.getMobile());
        holder.desc.setText(item.getFullAddress());
        // Tests only the lowest bit of isDefault: 1 or 3 show the default label, 0 or 2 show the
        // edit label.
        holder.extra.setText((item.getIsDefault() & 0x01) == 1 ? "默认" : "编辑");
    }

    @Override
    protected void onItemClicked(AddressItemBean item) {
        if (mSelectMode) {
            // The chosen id is saved before returning, as well as being sent back in the result
            // intent.
            SharedPreferenceManager.instance().setSelectAddress(item.getUserAddressId());
            Intent data = new Intent();
            data.putExtra("intent_key_adddress_item", item);
            setResult(RESULT_OK, data);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        // A null bundle from the toolbar means a new address; this bundle carries the address to
        // edit.
        bundle.putSerializable("intent_key_object", item);
        NavigationUtil.toAddAddress(this, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_EDIT reloads the list.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            refresh();
        }
    }
}
