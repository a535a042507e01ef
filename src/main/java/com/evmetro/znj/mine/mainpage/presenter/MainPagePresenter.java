/*
 * Drives a user's main page and the own-profile edit screens over UserService, choosing what to do
 * by which contract view it was built with. For a MainPageView, getData starts one profile request
 * plus first pages of posts and replies. Later paging, follow, shield, edits, image uploads and
 * option lists each start one request, and each subscription is registered through addSubscribe.
 * The uid fixed at construction is the target of every profile, list, follow and shield call. The
 * reply list must be registered with setReplyView before paging so getMainPageCommunityPost can
 * tell replies from posts.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.MainPageInfoBean;
import com.evmetro.znj.mine.mainpage.model.PostListBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人主页（资料、帖子、回复、关注、屏蔽）与个人资料编辑
 */
public class MainPagePresenter extends UploadPhotoPresenter implements MainPageContract.Presenter {
    /**
     * Items per page for every post and reply request, both the first pages in getData and later
     * pages.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Type codes sent to getMainPagePosts: 1 fetches the user's posts, 2 their replies.
     */
    private static final int TYPE_POST = 1;
    private static final int TYPE_REPLY = 2;

    /**
     * Kept as the base type; each method casts it to the contract view it needs, so follow, shield
     * or upload calls require the matching view kind or the cast throws ClassCastException.
     */
    private final BaseView mView;
    private final int mUid;
    private final UserService mUserService = RetrofitManager.getInstance().getUserService();
    /**
     * Compared by reference in getMainPageCommunityPost; while it is null, any non-null view gets
     * posts.
     */
    private MainPageContract.CommunityPostView mReplyView;

    /**
     * 编辑自己的资料
     */
    public MainPagePresenter(BaseView view) {
        // Targets the logged-in user's uid, for the edit screens.
        this(view, LoginManager.getUid());
    }

    /**
     * 查看 uid 的主页
     */
    public MainPagePresenter(BaseView view, int uid) {
        mView = view;
        mUid = uid;
        // Registers itself with the view during construction, so the view has its presenter before
        // getData is called.
        view.setPresenter(this);
    }

    @Override
    public int getUid() {
        return mUid;
    }

    /**
     * 主页资料与第一页帖子、回复
     */
    @Override
    public void getData() {
        // The edit screen needs only the profile, so it gets one request and returns before the
        // list requests below.
        if (mView instanceof MainPageContract.EditMyPageView) {
            final MainPageContract.EditMyPageView editView = (MainPageContract.EditMyPageView) mView;
            addSubscribe(mUserService.getMainPageInfo(mUid)
                    .map(RxUtil.<MainPageInfoBean>transformerJson())
                    .compose(RxUtil.<MainPageInfoBean>transformerRetryWhen(editView))
                    .subscribeWith(new SimpleDisposableObserver<MainPageInfoBean>(editView) {
                        @Override
                        public void onNext(MainPageInfoBean info) {
                            editView.showUserInfo(info);
                        }
                    }));
            return;
        }
        // Any other view kind, such as an OptionsView, starts no request here.
        if (!(mView instanceof MainPageContract.MainPageView)) {
            return;
        }
        final MainPageContract.MainPageView view = (MainPageContract.MainPageView) mView;
        // The three requests run independently; the profile request passes the view to the retry
        // transformer and the observer, while the two list requests do not.
        addSubscribe(mUserService.getMainPageInfo(mUid)
                .map(RxUtil.<MainPageInfoBean>transformerJson())
                .compose(RxUtil.<MainPageInfoBean>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<MainPageInfoBean>(view) {
                    @Override
                    public void onNext(MainPageInfoBean info) {
                        view.showMainPage(info);
                    }
                }));
        // Page 1 of posts (type 1) and then page 1 of replies (type 2), each PAGE_SIZE items, go
        // to separate view callbacks together with their total counts.
        addSubscribe(mUserService.getMainPagePosts(mUid, TYPE_POST, 1, PAGE_SIZE)
                .map(RxUtil.<PostListBean>transformerJson())
                .compose(RxUtil.<PostListBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PostListBean>() {
                    @Override
                    public void onNext(PostListBean bean) {
                        view.showCommunityPost(bean.getList(), bean.getTotal());
                    }
                }));
        addSubscribe(mUserService.getMainPagePosts(mUid, TYPE_REPLY, 1, PAGE_SIZE)
                .map(RxUtil.<PostListBean>transformerJson())
                .compose(RxUtil.<PostListBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PostListBean>() {
                    @Override
                    public void onNext(PostListBean bean) {
                        view.showCommunityReply(bean.getList(), bean.getTotal());
                    }
                }));
    }

    @Override
    public void editUserName(final String userName, final Runnable onSuccess) {
        addSubscribe(mUserService.editUserName(userName)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Stores the new nickname locally only after the server accepted it, and
                        // before the caller's callback runs.
                        SharedPreferenceManager.instance().setNickname(userName);
                        onSuccess.run();
                    }
                }));
    }

    @Override
    public void editUserInfo(Map<String, String> params, final Runnable onSuccess) {
        // Sends the whole map as given; onSuccess runs only on a successful reply.
        addSubscribe(mUserService.editUserInfo(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onSuccess.run();
                    }
                }));
    }

    @Override
    public void setReplyView(MainPageContract.CommunityPostView replyView) {
        mReplyView = replyView;
    }

    @Override
    public void getMainPageCommunityPost(int page, final MainPageContract.CommunityPostView view) {
        // Chooses replies only when view is the very object passed to setReplyView, and posts
        // otherwise. For example, page 2 for the post list asks for type 1, page 2, 10 items.
        int type = view == mReplyView ? TYPE_REPLY : TYPE_POST;
        addSubscribe(mUserService.getMainPagePosts(mUid, type, page, PAGE_SIZE)
                .map(RxUtil.<PostListBean>transformerJson())
                .compose(RxUtil.<PostListBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<PostListBean>(view) {
                    @Override
                    public void onNext(PostListBean bean) {
                        view.showNextPage(bean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Lets the list react to the failure before the default error handling of
                        // SimpleDisposableObserver runs.
                        view.showWhenError();
                        super.onError(e);
                    }
                }));
    }

    @Override
    public void doOrUndoFollow(final boolean follow) {
        // Sends 1 to follow and 0 to unfollow; on success the view receives the requested state
        // rather than a state read back from the server.
        final MainPageContract.MainPageView view = (MainPageContract.MainPageView) mView;
        addSubscribe(mUserService.follow(mUid, follow ? 1 : 0)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.showFollowState(follow);
                    }
                }));
    }

    @Override
    public void doOrUndoShield(final boolean shield) {
        // Same flow as doOrUndoFollow: 1 shields, 0 removes the shield, and the requested value is
        // passed to the view on success.
        final MainPageContract.MainPageView view = (MainPageContract.MainPageView) mView;
        addSubscribe(mUserService.shield(mUid, shield ? 1 : 0)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        view.showShieldState(shield);
                    }
                }));
    }

    @Override
    public void uploadImage(final int type, String path) {
        // Avatars go through the API service's avatar endpoint, and every other type takes the
        // inherited uploadSinglePic path.
        final MainPageContract.EditMyPageView view = (MainPageContract.EditMyPageView) mView;
        if (type == IMAGE_AVATAR) {
            File file = new File(path);
            // The file is sent as a multipart part named file with image/jpeg type, and its name
            // is sent again as a text/plain body.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file));
            addSubscribe(RetrofitManager.getInstance().getApiService()
                    .uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), file.getName()), part)
                    .map(RxUtil.<UploadAvatarBean>transformerJson())
                    .compose(RxUtil.<UploadAvatarBean>transformerRetryWhen())
                    .compose(RxUtil.<UploadAvatarBean>applyLoadingIndicator(view))
                    .subscribeWith(new SimpleDisposableObserver<UploadAvatarBean>(view) {
                        @Override
                        public void onNext(UploadAvatarBean bean) {
                            // type is passed back so the view knows which slot the url belongs to.
                            view.showUploadedImage(type, bean.getUrl());
                        }
                    }));
            return;
        }
        // uploadSinglePic already yields an ImageInfo, so no JSON mapping step is added here.
        addSubscribe(uploadSinglePic(path, type)
                .compose(RxUtil.<ImageInfo>transformerRetryWhen())
                .compose(RxUtil.<ImageInfo>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<ImageInfo>(view) {
                    @Override
                    public void onNext(ImageInfo info) {
                        view.showUploadedImage(type, info.getImgUrl());
                    }
                }));
    }

    @Override
    public void getUserInfoOptions(final int type, final MainPageContract.OptionsView view) {
        // Converts the int code to the enum used for the local cache lookup.
        final EditUserInfoType infoType = EditUserInfoType.valueOf(type);
        String cached = SharedPreferenceManager.instance().getUserInfoChooseItemSet(infoType);
        // Shows cached options at once; for example, a cached "reading,travel" shows two options.
        // The network result below then calls showOptions again, so the view can be filled twice.
        if (!TextUtils.isEmpty(cached)) {
            view.showOptions(Arrays.asList(cached.split(",")));
        }
        addSubscribe(mUserService.getUserInfoOptions(type)
                .map(RxUtil.<List<String>>transformerJson())
                .compose(RxUtil.<List<String>>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<List<String>>(view) {
                    @Override
                    public void onNext(List<String> options) {
                        // Replaces the cache with the fresh list, joined by commas, before showing
                        // it.
                        SharedPreferenceManager.instance().setUserInfoChooseItemSet(infoType.getPrefKey(),
                                TextUtils.join(",", options));
                        view.showOptions(options);
                    }
                }));
    }
}
