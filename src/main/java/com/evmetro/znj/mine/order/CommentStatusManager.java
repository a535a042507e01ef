/*
 * Holds four static on/off switches for goods reviews and for forum posting and commenting, each
 * refreshed from the server's parameter service. Each refresh method fires one independent request
 * per switch through query. query turns the returned value into true only when it equals "1". The
 * matching observer then writes that result into its static field. Until a request succeeds, a
 * field keeps its previous value, which is false before the first success. A failed request leaves
 * the field unchanged after the retry policy gives up.
 */
package com.evmetro.znj.mine.order;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * 评论、发帖开关（后台参数配置，值为 "1" 表示开启该限制），进入相关页面时刷新
 */
public class CommentStatusManager {

    /**
     * Service name sent with every switch query; module and code pick the individual switch.
     */
    private static final String SERVICE_PARAMS = "gdmmParams";
    private static final String SWITCH_ON = "1";

    /**
     * 商品评价已关闭
     */
    public static boolean isClosed;
    /**
     * 社区发帖已关闭
     */
    public static boolean isSqPostClosed;
    /**
     * 社区评论已关闭
     */
    public static boolean isSqCommentClosed;
    /**
     * 社区评论需审核
     */
    public static boolean isSqCommentAudit;

    /**
     * 刷新商品评价开关
     */
    public static void fetchStatus() {
        // Only the goods review switch is refreshed here; the forum switches are refreshed by
        // getForumStatus.
        query("COMMENT", "GOODS_CLOSE").subscribe(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean on) {
                isClosed = on;
            }
        });
    }

    /**
     * 刷新社区发帖、评论开关
     */
    public static void getForumStatus() {
        query("FORUM", "POST_CLOSE").subscribe(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean on) {
                isSqPostClosed = on;
            }
        });
        // The three forum requests are separate subscriptions, so the flags can update in any
        // order, and one can fail while the others succeed.
        query("FORUM", "COMMENT_CLOSE").subscribe(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean on) {
                isSqCommentClosed = on;
            }
        });
        query("FORUM", "COMMENT_AUDIT").subscribe(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean on) {
                isSqCommentAudit = on;
            }
        });
    }

    /**
     * Shared chain: fetch the parameter by module and code, unwrap the JSON into HelpInfo, then
     * compare its value with "1". A null value gives false because equals is called on the
     * constant. The retry behaviour comes from RxUtil's retry transformer.
     */
    private static Observable<Boolean> query(String module, String code) {
        UserService service = RetrofitManager.getInstance().getUserService();
        return service.getHelpInfo(SERVICE_PARAMS, module, code)
                .map(RxUtil.<HelpInfo>transformerJson())
                .map(helpInfo -> SWITCH_ON.equals(helpInfo.getValue()))
                .compose(RxUtil.<Boolean>transformerRetryWhen());
    }
}
