/*
 * Wraps the TV live channel list response. Each DataBean channel extends BaseAdBean and is
 * Parcelable, so it can travel in an intent together with the inherited ad jump fields.
 */
package com.evmetro.znj.broadcast.video.model;

import android.os.Parcel;

import com.evmetro.znj.advert.model.BaseAdBean;

import java.util.List;

/**
 * 电视直播频道列表
 */
public class GbVideoLiveItem {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一个电视直播频道；supportRoute 为 true 时按广告跳转信息打开
     */
    public static class DataBean extends BaseAdBean {
        /**
         * Parcelable requires this static CREATOR; it rebuilds a channel through the Parcel
         * constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
        private int id;
        private String name;
        private String logo;
        private int bcProgramTvLiveTypeId;
        private boolean supportRoute;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // Superclass fields are read first because writeToParcel writes them first. Any other
            // order would shift every later field.
            super(in);
            id = in.readInt();
            name = in.readString();
            logo = in.readString();
            bcProgramTvLiveTypeId = in.readInt();
            // The boolean travels as one byte: it is written as 1 or 0, and any nonzero byte reads
            // back as true.
            supportRoute = in.readByte() != 0;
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

        public int getBcProgramTvLiveTypeId() {
            return bcProgramTvLiveTypeId;
        }

        public boolean isSupportRoute() {
            return supportRoute;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(logo);
            dest.writeInt(bcProgramTvLiveTypeId);
            dest.writeByte((byte) (supportRoute ? 1 : 0));
        }
    }
}
