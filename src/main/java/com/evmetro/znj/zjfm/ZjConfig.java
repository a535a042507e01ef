/*
 * Shared constants for the feature: server hosts, OSS upload settings, comment and reward type
 * codes, comment status flags, paging sizes, page types and keys for home and anchor lists.
 */
package com.evmetro.znj.zjfm;

public interface ZjConfig {

    @Deprecated
    String HOST_URL = "https://app-one.example/siteapp";
    String HOST_URL_V2 = "https://app-two.example";
    String OSS_PATH = "shortvideo";
    /**
     * This path is relative and is combined with a host elsewhere to get the OSS signing endpoint.
     */
    String OSS_SERVER = "/picasso/ossSign";                 //oss签名接口地址
    String OSS_ENDPOINT = "https://oss-cn-beijing.aliyuncs.com";
    String OSS_BUCKTE_NAME = "sample-video";
    String OSS_URL_PREFIX = "https://sample-video.example/";

    //分享H5
    String ZJFM_SHARE_ROOT_URL = "https://app-two.example/share/";

    //评论类型-主题
    String COMMENT_TYPE_POST = "2";
    //评论类型- 轻互动
    String COMMENT_TYPE_INTERACT = "1";

    //悬赏类型
    String REWARD_TOPIC_POST = "1";
    String REWARD_INTERACT_POST = "13";
    String CMT_STATUS_ENABLE = "1";  //可评论
    String CMT_STATUS_UNABLE = "0";  //不可评论

    /**
     * PAGE_SIZE is the usual rows per page, and MAX_PAGE_SIZE is a larger size for a single
     * request.
     */
    int PAGE_SIZE = 10;
    int MAX_PAGE_SIZE = 100;

    int PAGE_TYPE_LIVE = 0;
    int PAGE_TYPE_TV = 1;

    //首页直播列表
    String HOME_NOW_INTERACTION = "home_now_interation";
    //首页精选内容
    String HOME_CHOICE_CONTENT = "home_choice";
    //首页活动列表
    String HOME_ACTIVITY = "home_activity";
    //主播热榜
    String ANCHOR_HOT_SALE = "anchor_hot_sale";
    //主播好评榜
    String ANCHOR_RANK_LIST = "anchor_rank_list";
    //主播推荐
    String ANCHOR_RECOMMEND_LIST = "anchor_recommend_list";
}
