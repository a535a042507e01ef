/*
 * Selection variant of the red-envelope list. It keeps the same rows but requests the list with
 * filter 0, and a tap returns the chosen envelope to the caller and closes the screen.
 */
package com.evmetro.znj.mine.redenvelope;

import android.content.Intent;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.util.RetrofitManager;

import io.reactivex.Observable;

import java.util.List;

/**
 * 选择要使用的红包：点击后返回所选红包（intent_key_object）
 */
public class RedEnvelopeActivity extends AllRedEnvelopeActivity {

    @Override
    protected String getTitleText() {
        return "使用红包";
    }

    @Override
    protected Observable<JsonCallback<List<RedEnvelopeBean>>> request(int page, int rows) {
        return RetrofitManager.getInstance().getUserService().getRedEnvelopeList(0, page, rows);
    }

    @Override
    protected void onItemClicked(RedEnvelopeBean item) {
        Intent data = new Intent();
        // RedEnvelopeBean is Serializable, so it travels in the result Intent under
        // intent_key_object together with RESULT_OK.
        data.putExtra("intent_key_object", item);
        setResult(RESULT_OK, data);
        finish();
    }
}
