/*
 * Loads one forum's home-page data for its view: forum info with top posts, the forum ad, a
 * posting permission check, and add or remove favorite. Each request is registered with
 * addSubscribe and pushes its result into ForumContract.View. The exception is getPostList, which
 * returns the mapped Observable for the caller to subscribe to. The constructor's forum id is used
 * by getData and getPostList; the other calls take their ids as arguments.
 */
package com.evmetro.znj.community.forum.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.Observable;

/**
 * 吧主页：吧信息与置顶帖、吧广告、关注、发帖权限、各分类帖子
 */
public class ForumPresenter extends RxPresenter implements ForumContract.Presenter {
    private static final int PAGE_SIZE = 20;
    //关注变化后通知“我关注的吧”刷新
    public static final int EVENT_FOCUS_CHANGED = 1112;

    private final ForumContract.View mView;
    private final String mForumId;
    /**
     * Obtained once when the presenter is built and shared by all forum requests.
     */
    private final ForumService mForumService = RetrofitManager.getInstance().getForumService();

    public ForumPresenter(ForumContract.View view, String forumId) {
        mView = view;
        mForumId = forumId;
    }

    @Override
    public void getData() {
        addSubscribe(mForumService.getForumHomeData(mForumId)
                .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson())
                .compose(RxUtil.<ForumDetailBaseInfoBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>(mView) {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean bean) {
                        super.onNext(bean);
                        mView.setUpForumInfoAndTopPost(bean);
                    }
                }));
    }

    @Override
    public void checkPostForumPermission(String forumId, String type, String postId) {
        // The arguments are reordered here. This method takes forumId, type, postId, while the
        // service expects moduleId, postId, type, so callers must follow this method's order.
        addSubscribe(mForumService.checkPostingPermissions(forumId, postId, type)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        mView.checkPostingPermissionSuccess();
                    }
                }));
    }

    /**
     * flag 0 adds a favorite and shows the returned id as a string. Any other flag deletes the
     * favorite and shows an empty string, so the view can tell the two states apart by that value.
     * Both paths post EVENT_FOCUS_CHANGED.
     */
    @Override
    public void sendCollectPost(String entityId, int type, int flag) {
        if (flag == 0) {
            addSubscribe(RetrofitManager.getInstance().getUserService()
                    .adddCollectById(entityId, String.valueOf(type), "")
                    .map(RxUtil.<Integer>transformerJson())
                    .compose(RxUtil.<Integer>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Integer>(mView) {
                        @Override
                        public void onNext(Integer collectId) {
                            super.onNext(collectId);
                            mView.showCollectSuccess(String.valueOf(collectId));
                            EventBusUtil.postEvent(new EventBean(EVENT_FOCUS_CHANGED));
                        }
                    }));
        } else {
            addSubscribe(RetrofitManager.getInstance().getUserService()
                    .deleteCollectById(entityId, String.valueOf(type))
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                        @Override
                        public void onNext(Boolean ok) {
                            super.onNext(ok);
                            mView.showCollectSuccess("");
                            EventBusUtil.postEvent(new EventBean(EVENT_FOCUS_CHANGED));
                        }
                    }));
        }
    }

    @Override
    public void getForumAd(String forumId, String areaId) {
        // Unlike the other calls, neither the retry transformer nor the observer is given the
        // view; the ad list goes to showForumAd as returned.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.FORUM_INDEX.getModule(), AdEnum.FORUM_INDEX.getCode(), forumId, areaId)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        super.onNext(list);
                        mView.showForumAd(list);
                    }
                }));
    }

    @Override
    public Observable<List<ForumDetailPostItemBean>> getPostList(int type, int page) {
        // Asks for PAGE_SIZE (20) posts of the given type in this forum with a null goods id; page
        // is passed unchanged as currentPage.
        return mForumService.getPostList(mForumId, type, null, page, PAGE_SIZE)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen());
    }
}
