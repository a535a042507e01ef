/*
 * Reuses the HTML5 page screen for union image-text live and changes only the share link, which is
 * built from UNION_LIVE_NEWS and the inherited article id.
 */
package com.evmetro.znj.union.news;

import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.ShareUtil;

/**
 * 联盟图文直播：网页展示，分享联盟的图文直播页
 */
public class ImageTextLiveActivity extends Html5Activity {

    @Override
    public String createShareUrl() {
        return ShareUtil.getUnionShareUrl(ShareEnum.UNION_LIVE_NEWS, newsArticleId);
    }
}
