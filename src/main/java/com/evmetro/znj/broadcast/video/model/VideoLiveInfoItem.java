/*
 * Parses the bcProgramLive list response: map holds a total count and the program list. Each
 * program is Parcelable, so VDetailActivity can pass it whole in an intent.
 */
package com.evmetro.znj.broadcast.video.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视频直播（bcProgramLive/list）
 */
public class VideoLiveInfoItem {
    private MapBean map;

    public MapBean getMap() {
        return map;
    }

    /**
     * 列表数据
     */
    public static class MapBean {
        private int total;
        private List<BcProgramLiveListBean> bcProgramLiveList;

        public int getTotal() {
            return total;
        }

        public List<BcProgramLiveListBean> getBcProgramLiveList() {
            return bcProgramLiveList;
        }
    }

    /**
     * 一场视频直播：isLive 1 直播 / 0 点播；startTime、endTime 为秒；interact 1、2 可连线
     */
    public static class BcProgramLiveListBean implements Parcelable {
        /**
         * Parcelable requires this static CREATOR; it delegates to the Parcel constructor below.
         */
        public static final Creator<BcProgramLiveListBean> CREATOR = new Creator<BcProgramLiveListBean>() {
            @Override
            public BcProgramLiveListBean createFromParcel(Parcel source) {
                return new BcProgramLiveListBean(source);
            }

            @Override
            public BcProgramLiveListBean[] newArray(int size) {
                return new BcProgramLiveListBean[size];
            }
        };
        private int id;
        private String name;
        private String logo;
        private String description;
        private int isLive;
        private String isComment;
        private String shareImg;
        /**
         * These are seconds, matching the server time in seconds that ButeUtil.checkIsLiving
         * compares them with: startTime 1000 and endTime 4600 cover one hour.
         */
        private long startTime;
        private long endTime;
        private int interact;
        private String url;
        private String topicId;
        private String number;

        public BcProgramLiveListBean() {
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. A new field must go at
         * the same position in both methods, or every later value is read from the wrong slot.
         */
        protected BcProgramLiveListBean(Parcel in) {
            id = in.readInt();
            name = in.readString();
            logo = in.readString();
            description = in.readString();
            isLive = in.readInt();
            isComment = in.readString();
            shareImg = in.readString();
            // readLong matches the writeLong used for both times. Reading either one with readInt
            // would misalign every field after it.
            startTime = in.readLong();
            endTime = in.readLong();
            interact = in.readInt();
            url = in.readString();
            topicId = in.readString();
            number = in.readString();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }

        public int getIsLive() {
            return isLive;
        }

        public String getIsComment() {
            return isComment;
        }

        public String getShareImg() {
            return shareImg;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getInteract() {
            return interact;
        }

        public String getUrl() {
            return url;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getNumber() {
            return number;
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Nullable strings are safe here: Parcel.writeString accepts null, and readString
            // returns null for it.
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeString(description);
            dest.writeInt(isLive);
            dest.writeString(isComment);
            dest.writeString(shareImg);
            dest.writeLong(startTime);
            dest.writeLong(endTime);
            dest.writeInt(interact);
            dest.writeString(url);
            dest.writeString(topicId);
            dest.writeString(number);
        }
    }
}
