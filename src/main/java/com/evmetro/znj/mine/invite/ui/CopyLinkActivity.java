/*
 * Invite screen. It shows the cached avatar and nickname at once, then fetches the user's level
 * and the invite link. The link is drawn as a QR code, and sharing is enabled only once the link
 * arrives. Both requests share a CompositeDisposable that is cleared in onDestroy. shareEvent
 * depends on mLink, which only the link request's success sets.
 */
package com.evmetro.znj.mine.invite.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.invite.bean.InviteLinkBean;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 我的邀请码：头像、昵称与邀请链接二维码，可分享给微信好友
 */
public class CopyLinkActivity extends BaseActivity<BasePresenter> {

    ToolbarActionbar toolBar;
    LinearLayout qrLayout;
    SimpleDraweeView userHeadImg;
    TextView userName;
    AwesomeTextView userLevelTv;
    ImageView qrCodeIv;
    AwesomeTextView shareBtn;

    /**
     * Stays null until the link request succeeds; shareEvent checks it.
     */
    private InviteLinkBean mLink;
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("邀请好友");
        SharedPreferenceManager preference = SharedPreferenceManager.instance();
        // Avatar and nickname come from local preferences, so they appear before any request
        // returns.
        userHeadImg.setImageURI(preference.getHeadImgUrl());
        userName.setText(preference.getNickName());
        mDisposable.add(LoginManager.getUserInfo()
                .subscribeWith(new SimpleDisposableObserver<com.evmetro.znj.login.entity.UserInfo>() {
                    @Override
                    public void onNext(com.evmetro.znj.login.entity.UserInfo info) {
                        // Example: medal level 3 shows as LV3. This request has no retry
                        // transformer and no view.
                        userLevelTv.setText("LV" + info.getMedalLevel());
                    }
                }));
        // The button stays disabled until a link exists to share.
        shareBtn.setEnabled(false);
        mDisposable.add(RetrofitManager.getInstance().getUserService().getInviteLink()
                .map(RxUtil.<InviteLinkBean>transformerJson())
                .compose(RxUtil.<InviteLinkBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<InviteLinkBean>(this) {
                    @Override
                    public void onNext(InviteLinkBean link) {
                        mLink = link;
                        // The QR image is built from the link URL and placed directly into
                        // qrCodeIv.
                        QrCodeUtil.createQRImage(link.getUrl(), qrCodeIv);
                        shareBtn.setEnabled(true);
                    }
                }));
    }

    public void shareEvent() {
        if (mLink == null) {
            // Returns early for taps that come before, or without, a successful link request.
            return;
        }
        // The cached avatar URL is passed as the share image.
        ShareUtil.getInstance().showShareDialog(this, mLink.getTitle(), mLink.getContent(), mLink.getUrl(),
                SharedPreferenceManager.instance().getHeadImgUrl());
    }

    @Override
    protected void onDestroy() {
        mDisposable.clear();
        super.onDestroy();
    }
}
