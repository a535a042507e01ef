/*
 * Declares the contract between MainPagePresenter and the screens it serves: the main page,
 * profile editing, paged post and reply lists, and option pickers. One Presenter type serves all
 * view kinds, and the presenter decides per call which view interface it casts to. A screen must
 * therefore implement the interface matching the calls it makes.
 */
package com.evmetro.znj.mine.mainpage.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.mainpage.model.MainPageInfoBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;

import java.util.List;
import java.util.Map;

/**
 * 个人主页与个人资料编辑
 */
public interface MainPageContract {

    interface MainPageView extends BaseView<Presenter> {

        void showMainPage(MainPageInfoBean info);

        /**
         * 个人主页的帖子（第一页）与总数
         */
        void showCommunityPost(List<PostItemBean> list, int total);

        /**
         * 个人主页的回复（第一页）与总数
         */
        void showCommunityReply(List<PostItemBean> list, int total);

        void showFollowState(boolean followed);

        void showShieldState(boolean shielded);
    }

    interface EditMyPageView extends BaseView<Presenter> {

        void showUserInfo(MainPageInfoBean info);

        /**
         * 图片上传完成：type 为 {@link Presenter#IMAGE_AVATAR} 等
         */
        void showUploadedImage(int type, String url);
    }

    interface EditUserNameView extends BaseView<Presenter> {
    }

    interface EditUserInfoView extends BaseView<Presenter> {

        void showContent(String content);
    }

    /**
     * Used for both the post and reply lists; the presenter tells them apart by identity with the
     * view passed to setReplyView.
     */
    interface CommunityPostView extends BaseView<Presenter> {

        void showNextPage(List<PostItemBean> list);

        void showWhenError();
    }

    interface Presenter extends BasePresenter {
        /**
         * Image type codes passed to uploadImage and returned in showUploadedImage; the avatar
         * code selects a separate upload path.
         */
        int IMAGE_AVATAR = 1;
        int IMAGE_COVER = 2;
        int IMAGE_PHOTO_WALL = 3;

        /**
         * 主页所属用户
         */
        int getUid();

        void editUserName(String userName, Runnable onSuccess);

        /**
         * 提交个人资料（全部字段）
         */
        void editUserInfo(Map<String, String> params, Runnable onSuccess);

        /**
         * 帖子 / 回复的下一页；view 为回复列表时取回复
         */
        void getMainPageCommunityPost(int page, CommunityPostView view);

        void setReplyView(CommunityPostView replyView);

        void doOrUndoFollow(boolean follow);

        void doOrUndoShield(boolean shield);

        /**
         * 上传头像、封面或照片墙图片
         */
        void uploadImage(int type, String path);

        /**
         * 资料编辑页可选项（兴趣、职业），先取本地缓存
         */
        void getUserInfoOptions(int type, OptionsView view);
    }

    /**
     * showOptions may be called twice per request, first with cached options and then with the
     * fetched list.
     */
    interface OptionsView extends BaseView<Presenter> {

        void showOptions(List<String> options);
    }
}
