/*
 * Holds one news article as Gson reads it from JSON and as Android passes it between components
 * through a Parcel. Gson fills `articleId` from either the "articleId" or the "id" key, and fills
 * `previewImage` from "imgUrl". `writeToParcel` and the Parcel constructor must handle the same
 * fields in the same order with the same types. `CREATOR` uses that constructor to rebuild
 * instances on the receiving side.
 */
package com.evmetro.znj.main.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NewsArticle implements Parcelable {
    /**
     * Android looks up this static field by name to unparcel instances, so it must stay public,
     * static and named `CREATOR`.
     */
    public static final Parcelable.Creator<NewsArticle> CREATOR = new Parcelable.Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel source) {
            return new NewsArticle(source);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };
    private String createTime;
    @SerializedName(value = "articleId", alternate = {"id"})
    private String articleId;
    @SerializedName("imgUrl")
    private String previewImage;
    private String title;
    private int isHighLight;
    /**
     * Gson builds the object through the no-arg constructor, so this initializer keeps the value
     * false when the JSON has no matching key.
     */
    private boolean isShare = false;
    private int displayMode;
    private String source;
    private String sourceImgUrl;
    private String label;
    private int isLabel;
    private int isSource;
    private int isClickNum;
    private String viewed;
    private int type;

    /**
     * Used by Gson, and by callers that fill an article through the setters.
     */
    public NewsArticle() {
    }

    /**
     * Reads fields in exactly the sequence `writeToParcel` writes them. A new field must be added
     * at the same position in both methods, or every later field is read from the wrong bytes.
     */
    protected NewsArticle(Parcel in) {
        createTime = in.readString();
        articleId = in.readString();
        previewImage = in.readString();
        title = in.readString();
        isHighLight = in.readInt();
        // A boolean travels as one byte, and any nonzero byte reads as true; this mirrors the 1/0
        // write in `writeToParcel`.
        isShare = in.readByte() != 0;
        displayMode = in.readInt();
        source = in.readString();
        sourceImgUrl = in.readString();
        label = in.readString();
        isLabel = in.readInt();
        isSource = in.readInt();
        isClickNum = in.readInt();
        viewed = in.readString();
        type = in.readInt();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsHighLight() {
        return isHighLight;
    }

    public void setIsHighLight(int isHighLight) {
        this.isHighLight = isHighLight;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceImgUrl() {
        return sourceImgUrl;
    }

    public void setSourceImgUrl(String sourceImgUrl) {
        this.sourceImgUrl = sourceImgUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIsLabel() {
        return isLabel;
    }

    public void setIsLabel(int isLabel) {
        this.isLabel = isLabel;
    }

    public int getIsSource() {
        return isSource;
    }

    public void setIsSource(int isSource) {
        this.isSource = isSource;
    }

    public int getIsClickNum() {
        return isClickNum;
    }

    public void setIsClickNum(int isClickNum) {
        this.isClickNum = isClickNum;
    }

    /**
     * Returns the stored count with 次 appended, so "120" comes back as "120次". The bare value is
     * only what `setViewed` stored, and that is also what gets parcelled.
     */
    public String getViewed() {
        return viewed + "次";
    }

    public void setViewed(String viewed) {
        this.viewed = viewed;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings, ints and a byte, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.articleId);
        dest.writeString(this.previewImage);
        dest.writeString(this.title);
        dest.writeInt(this.isHighLight);
        // Stores 1 for true and 0 for false, matching the `!= 0` test in the Parcel constructor.
        dest.writeByte(isShare ? (byte) 1 : 0);
        dest.writeInt(this.displayMode);
        dest.writeString(this.source);
        dest.writeString(this.sourceImgUrl);
        dest.writeString(this.label);
        dest.writeInt(this.isLabel);
        dest.writeInt(this.isSource);
        dest.writeInt(this.isClickNum);
        dest.writeString(this.viewed);
        dest.writeInt(this.type);
    }

}
