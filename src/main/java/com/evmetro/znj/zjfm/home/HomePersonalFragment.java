package com.evmetro.znj.zjfm.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjMsgUnread;
import com.evmetro.znj.zjfm.message.ZjMsgActivity;
import com.evmetro.znj.zjfm.my.ZjMyAttentionActivity;
import com.evmetro.znj.zjfm.my.ZjMyCollectActivity;
import com.evmetro.znj.zjfm.my.ZjMyInteractionActivity;
import com.evmetro.znj.zjfm.net.ZjJsonCallback;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;

public class HomePersonalFragment extends BaseFragment {

    @BindView(R.id.tv_username)
    TextView userName;
    @BindView(R.id.iv_head)
    SimpleDraweeView iv_head;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.v_real_head_bg)
    View v_real_head_bg;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    ZjMsgUnread zjMsgUnread;

    public static HomePersonalFragment newInstance() {
        Bundle args = new Bundle();
        HomePersonalFragment fragment = new HomePersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void eventHandle(EventBean event) {
        switch (event.getEventCode()) {
            case LoginManager.EVENT_LOGIN:
                login();
                break;
            case LoginManager.EVENT_LOGOUT:
                logout();
                break;
            case 3316:
                if (event.getData() != null && event.getData() instanceof ZjMsgUnread) {
                    zjMsgUnread = (ZjMsgUnread) event.getData();
                    refreshNum();
                }
                break;
        }
    }

    private void login() {
        LoginManager.getUserInfo().subscribe(userInfo -> {
            userName.setText(userInfo.getNickName());
            mTvUserLevel.setText(Util.getString(R.string.product_detail_user_level, userInfo.getMedalLevel()));
            iv_head.setImageURI(userInfo.getHeadImg());
        });
        ZjV2Api.getMsgUnread(0)
                .compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjJsonCallback<ZjMsgUnread>>() {
                    @Override
                    public void onNext(ZjJsonCallback<ZjMsgUnread> zjMsgUnreadZjJsonCallback) {
                        super.onNext(zjMsgUnreadZjJsonCallback);
                        zjMsgUnread = zjMsgUnreadZjJsonCallback.getData();
                        EventBean<ZjMsgUnread> event = new EventBean<>(3316);
                        event.setData(zjMsgUnread);
                        EventBusUtil.postEvent(event);
                    }
                });
    }

    private void refreshNum() {
        int num = zjMsgUnread.getUnreadSum();
        if (num > 0) {
            tv_num.setVisibility(View.VISIBLE);
            if (num > 99) {
                tv_num.setText("99+");
            } else {
                tv_num.setText(String.valueOf(num) + "条");
            }
        } else {
            tv_num.setVisibility(View.GONE);
        }
    }

    private void logout() {
        userName.setText("未登录");
        iv_head.setImageResource(R.drawable.icon_default_user);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ZjBridge.instance().isLogin()) {
                login();
            }
        }
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zjfm_fragment_personal;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setBackgroundDrawable(mTvUserLevel,
                DrawableUtils.makeRoundDrawable(0xffffb800, DensityUtils.dpToPixel(getContext(), 7)));
        ViewUtils.setBackgroundDrawable(v_real_head_bg,
                DrawableUtils.makeRoundDrawable(0xffffffff, DensityUtils.dpToPixel(getContext(), 10)));
        if (LoginManager.checkLoginState()) {
            login();
        } else {
            logout();
        }
    }

    @OnClick({R.id.v_real_head_bg, R.id.tv_attention, R.id.tv_selected, R.id.tv_interact, R.id.tv_message})
    public void onViewClicked(View view) {
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.v_real_head_bg:
                break;
            case R.id.tv_attention://我的关注
                startActivity(new Intent(getContext(), ZjMyAttentionActivity.class));
                break;
            case R.id.tv_selected://我的收藏
                startActivity(new Intent(getContext(), ZjMyCollectActivity.class));
                break;
            case R.id.tv_interact:
                startActivity(new Intent(getContext(), ZjMyInteractionActivity.class));
                break;
            case R.id.tv_message:
                startActivity(new Intent(getContext(), ZjMsgActivity.class));
                break;
            default:
                break;
        }
    }

}
