package com.evmetro.znj.zjfm.message;

import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页底部电台标签上的未读消息提示：不在电台页时显示未读数，未读数增加时用遮罩提醒一次；
 * 点击提示切到电台页，点击遮罩关闭遮罩
 */
public class ZjTabMsgNum {

    public interface ICallBack {
        void changeHomeTabIndex(int index);
    }

    private final TextView tvNum;
    private final View mask;
    private final int fmTabIndex;
    private ICallBack mCallBack;
    private int curTabPosition = -1;
    private int unreadNum;
    private int remindedNum;

    public ZjTabMsgNum(TextView tvNum, View mask) {
        this.tvNum = tvNum;
        this.mask = mask;
        fmTabIndex = Util.getInt(R.integer.tab_fm);
        tvNum.setOnClickListener(v -> {
            hideMask();
            if (mCallBack != null) {
                mCallBack.changeHomeTabIndex(fmTabIndex);
            }
        });
        mask.setOnClickListener(v -> hideMask());
        EventBusUtil.register(this);
    }

    public void setCallBack(ICallBack callBack) {
        mCallBack = callBack;
    }

    public void setCurTabPosition(int position) {
        curTabPosition = position;
        refresh();
    }

    /**
     * 电台页取得未读数后发出（3316）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EventBean event) {
        if (event.getEventCode() == 3316 && event.getData() instanceof ZjMsgUnread) {
            unreadNum = ((ZjMsgUnread) event.getData()).getUnreadSum();
            refresh();
        }
    }

    private void refresh() {
        boolean show = unreadNum > 0 && curTabPosition != fmTabIndex;
        tvNum.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            hideMask();
            return;
        }
        tvNum.setText(unreadNum > 99 ? "99+" : String.valueOf(unreadNum));
        if (unreadNum > remindedNum) {
            remindedNum = unreadNum;
            mask.setVisibility(View.VISIBLE);
        }
    }

    private void hideMask() {
        mask.setVisibility(View.GONE);
    }

    public void destroy() {
        EventBusUtil.unregister(this);
    }
}
