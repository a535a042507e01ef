/*
 * Models a comment with its replies, author and images as read from the server. It exposes them
 * through the ZjMsgData and ZjMsgComment accessor methods. Author-derived accessors read the
 * nested UnionCmtUser and fall back to "" when it is absent. covertCmtList and covertCmt convert
 * comments, and their replies one level deep, into NewsCommentItem objects. convertImgs turns
 * image lists into GlobalImageItemBean objects along the way.
 */
package com.evmetro.znj.union.choice.bean;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.community.forum.model.GlobalImageItemBean;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.zjfm.bean.ZjImgOne;
import com.evmetro.znj.zjfm.bean.ZjMsgComment;
import com.evmetro.znj.zjfm.bean.ZjMsgData;

import java.util.ArrayList;
import java.util.List;

public class UnionComment extends ZjMsgData {

    private String id;
    private String resId;
    private String resCatId;
    private String uid;
    private String city;
    private String content;
    private String type;
    private String resType;
    private String floor;
    private String parentId;
    private String createTime;
    private String updateTime;
    private String sort;
    private String status;
    private String isAnonymous;
    /**
     * This is the source of the name, icon, level and user id accessors. When it is null, those
     * accessors return "".
     */
    private UnionCmtUser gdmmUnionUser;
    /**
     * These are the direct replies. A null list counts as zero replies.
     */
    private List<UnionSubComment> childList;
    private List<ZjImgOne> bcUnionImgs;

    public String getId() {
        return id;
    }

    public String getResId() {
        return resId;
    }

    public String getResCatId() {
        return resCatId;
    }

    public String getUid() {
        return uid;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public String getResType() {
        return resType;
    }

    public String getFloor() {
        return floor;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public List<UnionSubComment> getChildList() {
        return childList;
    }

    public UnionCmtUser getGdmmUnionUser() {
        return gdmmUnionUser;
    }

    public List<ZjImgOne> getBcUnionImgs() {
        return bcUnionImgs;
    }

    /**
     * A reply to a comment. It exposes its author and content through the ZjMsgComment accessors,
     * with the same empty-string fallback when gdmmUnionUser is null.
     */
    public static class UnionSubComment extends ZjMsgComment {
        private String id;
        private String resId;
        private String resCatId;
        private String uid;
        private String city;
        private String content;
        private String type;
        private String resType;
        private String floor;
        private String parentId;
        private String createTime;
        private String updateTime;
        private String sort;
        private String status;
        private String isAnonymous;
        private UnionCmtUser gdmmUnionUser;
        private List<ZjImgOne> bcUnionImgs;

        public String getId() {
            return id;
        }

        public String getResId() {
            return resId;
        }

        public String getResCatId() {
            return resCatId;
        }

        public String getUid() {
            return uid;
        }

        public String getCity() {
            return city;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }

        public String getResType() {
            return resType;
        }

        public String getFloor() {
            return floor;
        }

        public String getParentId() {
            return parentId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getSort() {
            return sort;
        }

        public String getStatus() {
            return status;
        }

        public String getIsAnonymous() {
            return isAnonymous;
        }

        public UnionCmtUser getGdmmUnionUser() {
            return gdmmUnionUser;
        }

        public List<ZjImgOne> getBcUnionImgs() {
            return bcUnionImgs;
        }

        /**
         * This returns the nested user's uid, not this reply's own uid field. It can still be null
         * if the user object exists but its uid is unset.
         */
        @Override
        public String getCmtUserId() {
            String retId = "";
            if (null != gdmmUnionUser) {
                retId = gdmmUnionUser.uid;
            }
            return retId;
        }

        @Override
        public String getCmtUserName() {
            String retName = "";
            if (null != gdmmUnionUser) {
                retName = gdmmUnionUser.userName;
            }
            return retName;
        }

        @Override
        public String getCmtUserIcon() {
            String retIcon = "";
            if (null != gdmmUnionUser) {
                retIcon = gdmmUnionUser.image;
            }
            return retIcon;
        }

        @Override
        public String getCmtUserLevel() {
            String retLevel = "";
            if (null != gdmmUnionUser) {
                retLevel = gdmmUnionUser.level;
            }
            return retLevel;
        }

        /**
         * createTime is passed to TimeUtils.formatTime together with the "yyyy-MM-dd HH:mm:ss"
         * pattern.
         */
        @Override
        public String getCmtTime() {
            return TimeUtils.formatTime(createTime, "yyyy-MM-dd HH:mm:ss");
        }

        @Override
        public String getCmtContent() {
            return content;
        }

        @Override
        public String getCmtIsAnonymous() {
            return isAnonymous;
        }

        @Override
        public List<ZjImgOne> getCmtImgList() {
            return bcUnionImgs;
        }
    }

    /**
     * Author details attached to a comment or reply. The enclosing classes read its private fields
     * directly.
     */
    public static class UnionCmtUser {
        private String id;
        private String uid;
        private String userName;
        private String type;
        private String mobilePhone;
        private String city;
        private String nickname;
        private String image;
        private String headImgUrl;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getImage() {
            return image;
        }

        public String getLevel() {
            return level;
        }

        /**
         * Declared after its getter, which Java permits. This field feeds both getItemUserLevel
         * and getCmtUserLevel.
         */
        private String level;

        public String getCity() {
            return city;
        }

        public String getType() {
            return type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }
    }


    /**
     * The getItem accessors marked 无 return fixed values, "" or "N" for sound, because a comment
     * has no such data.
     */
    @Override
    public String getItemFrom() {
        //无
        return "";
    }

    @Override
    public String getItemIsMine() {
        //无
        return "";
    }

    @Override
    public String getItemIsSound() {
        //无
        return "N";
    }

    @Override
    public String getItemPraiseNums() {
        //无
        return "";
    }

    @Override
    public String getItemRewardCnt() {
        //无
        return "";
    }

    @Override
    public String getItemSoundSec() {
        //无
        return "";
    }

    @Override
    public String getItemViewNums() {
        //无
        return "";
    }

    @Override
    public String getItemUserName() {

        String retName = "";
        if (null != gdmmUnionUser) {
            retName = gdmmUnionUser.userName;
        }
        return retName;
    }

    @Override
    public String getItemUserIcon() {

        String retIcon = "";
        if (null != gdmmUnionUser) {
            retIcon = gdmmUnionUser.image;
        }
        return retIcon;
    }

    @Override
    public String getItemUserLevel() {

        String retLevel = "";
        if (null != gdmmUnionUser) {
            retLevel = gdmmUnionUser.level;
        }
        return retLevel;
    }

    @Override
    public String getItemUserId() {

        String retId = "";
        if (null != gdmmUnionUser) {
            retId = gdmmUnionUser.uid;
        }
        return retId;
    }

    @Override
    public String getItemIsAnonymous() {

        return isAnonymous;
    }

    @Override
    public String getItemPostContent() {

        return content;
    }

    @Override
    public String getItemPostId() {

        return id;
    }

    @Override
    public String getItemPostTime() {

        return TimeUtils.formatTime(createTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The reply count is returned as a string, so three replies give "3" and a null childList
     * gives "0".
     */
    @Override
    public String getItemReplyCnt() {

        String cntSzie = "0";
        if (childList != null ) {
            cntSzie = childList.size() + "";
        }

        return cntSzie;
    }

    @Override
    public List<ZjImgOne> getItemImgList() {

        return bcUnionImgs;
    }

    @Override
    public List<UnionSubComment> getItemCmtList() {

        return childList;
    }

    /**
     * This always reports not praised; isVisible likewise always returns false.
     */
    @Override
    public boolean hasPraised() {
        return false;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    /**
     * A null or empty input yields a new empty list. Otherwise there is one NewsCommentItem per
     * comment, in input order.
     */
    public static List<NewsCommentItem> covertCmtList(List<UnionComment> cmtList) {

        if (ListUtils.isEmpty(cmtList)) {
            return new ArrayList<>();
        }

        ArrayList<NewsCommentItem> newCmtList = new ArrayList<>();
        for (UnionComment uCmt : cmtList) {

            NewsCommentItem cmt = covertCmt(uCmt);
            newCmtList.add(cmt);
        }

        return newCmtList;
    }

    /**
     * The uid comes from the comment's own uid field. Name, icon and level come from the nested
     * user and are "" when it is missing. createTime is copied raw rather than formatted.
     */
    public static NewsCommentItem covertCmt(UnionComment uCmt) {

        NewsCommentItem cmt = new NewsCommentItem();
        cmt.setUid(uCmt.getUid());
        cmt.setCommentId(uCmt.getItemPostId());
        cmt.setUserName(uCmt.getItemUserName());
        cmt.setImgUrl(uCmt.getItemUserIcon());
        cmt.setMedalLevel(uCmt.getItemUserLevel());
        cmt.setCreateTime(uCmt.getCreateTime());
        cmt.setContent(uCmt.getContent());
        cmt.setIsAnonymous(uCmt.getIsAnonymous());
        cmt.setFloor(uCmt.getFloor());
        int subSize = 0;
        // A null childList gives a sub-comment size of 0.
        if (null != uCmt.getChildList()) {
            subSize = uCmt.getChildList().size();
        }
        cmt.setSubCommentSize(subSize);
        cmt.setBcImgList(convertImgs(uCmt.getItemImgList()));

        // The comment list is always set, even when empty, so consumers receive a non-null list.
        // Only one level of replies is converted.
        List<NewsCommentItem> subCmtItems = new ArrayList<>();
        if (!ListUtils.isEmpty(uCmt.childList)) {

            for (UnionSubComment subUCmt : uCmt.childList) {

                NewsCommentItem subCmt = new NewsCommentItem();
                subCmt.setUid(subUCmt.getUid());
                // The reply's parentId is copied so a reply can be linked to the comment it
                // belongs to.
                subCmt.setCommentId(subUCmt.getId());
                subCmt.setUserName(subUCmt.getCmtUserName());
                subCmt.setImgUrl(subUCmt.getCmtUserIcon());
                subCmt.setMedalLevel(subUCmt.getCmtUserLevel());
                subCmt.setCreateTime(subUCmt.getCreateTime());
                subCmt.setContent(subUCmt.getContent());
                subCmt.setIsAnonymous(subUCmt.getIsAnonymous());
                subCmt.setParentId(subUCmt.parentId);
                subCmt.setFloor(subUCmt.getFloor());
                // Reply images are converted the same way as the parent's. An absent or empty list
                // becomes an empty list.
                subCmt.setBcImgList(convertImgs(subUCmt.bcUnionImgs));
                subCmtItems.add(subCmt);
            }
        }
        cmt.setCommentList(subCmtItems);
        return cmt;
    }

    /**
     * A null or empty input yields a new empty list. Width and height strings go through
     * Integer.parseInt, so a null or non-numeric value throws NumberFormatException, which
     * propagates out of covertCmt and covertCmtList.
     */
    private static List<GlobalImageItemBean> convertImgs(List<ZjImgOne> imgList) {

        if (ListUtils.isEmpty(imgList)) {
            return new ArrayList<>();
        }

        ArrayList<GlobalImageItemBean> newCmtImgList = new ArrayList<>();

        for (ZjImgOne imgOne : imgList) {

            GlobalImageItemBean img = new GlobalImageItemBean();
            img.setImgUrl(imgOne.getImgUrl());
            img.setWidth(Integer.parseInt(imgOne.getImageWidth()));
            img.setHeight(Integer.parseInt(imgOne.getImageHeight()));
            newCmtImgList.add(img);
        }
        return newCmtImgList;
    }
}
