/*
 * Loads and sends private messages with one friend, identified by the uid given at construction.
 * getData loads page 1, and each page result goes to the view together with its page number. Text
 * is sent at once as type 1. An image is first uploaded through the inherited upload helper, and
 * its returned URL is then sent as type 2. Every request is registered through addSubscribe.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

public class IMessageDetailPresenter extends UploadPhotoPresenter implements IMessageDetailContract.Presenter {
    private static final int PAGE_SIZE = 20;
    /**
     * 图片用途：私信
     */
    private static final int IMAGE_TYPE_MESSAGE = 5;

    private final IMessageDetailContract.View mView;
    private final LocalLifeService mApiService;
    private final String mFriendUid;

    public IMessageDetailPresenter(IMessageDetailContract.View view, String friendUid) {
        mView = view;
        mFriendUid = friendUid;
        mApiService = RetrofitManager.getInstance().getLocalLifeService();
        // Registers itself with the view during construction, so the view holds its presenter as
        // soon as this object exists.
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        getMessages(1);
    }

    @Override
    public void getMessages(final int page) {
        // Page loads are the only requests here whose retry transformer gets no view argument.
        addSubscribe(mApiService.getIMessageDetail("gdmmMsgIm", mFriendUid, page, PAGE_SIZE)
                .map(RxUtil.<IMsgDetailBean>transformerJson())
                .compose(RxUtil.<IMsgDetailBean>transformerRetryWhen())
                .compose(RxUtil.<IMsgDetailBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<IMsgDetailBean>(mView) {
                    @Override
                    public void onNext(IMsgDetailBean bean) {
                        mView.showMessages(bean, page);
                    }
                }));
    }

    @Override
    public void sendText(String content) {
        send(1, content);
    }

    @Override
    public void sendImage(String path) {
        // Two chained requests: send runs only after the upload emits an ImageInfo, so a failed
        // upload sends nothing.
        addSubscribe(uploadSinglePic(path, IMAGE_TYPE_MESSAGE)
                .compose(RxUtil.<ImageInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<ImageInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<ImageInfo>(mView) {
                    @Override
                    public void onNext(ImageInfo info) {
                        send(2, info.getImgUrl());
                    }
                }));
    }

    private void send(int type, String content) {
        // Content is plain text for type 1 and an image URL for type 2. The returned item is
        // handed to the view for display.
        addSubscribe(mApiService.sendIMessage("gdmmMsgIm", mFriendUid, type, content)
                .map(RxUtil.<IMsgDetailItemBean>transformerJson())
                .compose(RxUtil.<IMsgDetailItemBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<IMsgDetailItemBean>(mView) {
                    @Override
                    public void onNext(IMsgDetailItemBean item) {
                        mView.showSentMessage(item);
                    }
                }));
    }
}
