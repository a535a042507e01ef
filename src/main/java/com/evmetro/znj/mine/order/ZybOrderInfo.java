/*
 * Holds one order's record (identifiers, JSON text blobs, codes, a status and several counters)
 * and lets it be passed between Android components as a Parcel. The Parcel constructor and
 * writeToParcel must handle the fields in exactly the same sequence and with the same types,
 * because Parcel data carries no field names. CREATOR is the hook the platform uses to rebuild
 * instances. Getters and setters copy values in and out with no validation. The two apply-return
 * fields have getters but no setters, so in this class they receive values only from a Parcel.
 */
package com.evmetro.znj.mine.order;

import android.os.Parcel;
import android.os.Parcelable;

public class ZybOrderInfo implements Parcelable {

    private int id;
    private int orderId;
	/**
	 * The link and credentials fields stay as raw JSON text and nothing here parses them, so
	 * callers must decode them themselves.
	 */
	private String zhiyoubaoLinkJson;
	private String zhiyoubaoCredentialsJson;
	private String zhiyoubaoOrderCode;
	private String zhiyoubaoAssistCheckNo;
	private String zhiyoubaoShortUrl;
	private String zhiyoubaoOccDate;
	private int zhiyoubaoStatus;

	/**
	 * The setters accept any int, including negatives, and nothing keeps these counters consistent
	 * with each other.
	 */
	private int zhiyoubaoNum;
	private int zhiyoubaoAlreadyCheckNum;
	private int zhiyoubaoReturnNum;
	private String zhiyoubaoLastCheckTime;
	private String zhiyoubaoRemark;


	private int zhiyoubaoApplyReturnNum;
	private int zhiyoubaoApplyReturnTime;


	/**
	 * Reads fields in the order writeToParcel writes them. If one read is moved, every later field
	 * shifts: swapping the first two reads would turn a record written as id 5, orderId 9 into id
	 * 9, orderId 5.
	 */
	protected ZybOrderInfo(Parcel in) {
		id = in.readInt();
		orderId = in.readInt();
		// readString returns null when null was written, so any String field may be null after
		// unparcelling.
		zhiyoubaoLinkJson = in.readString();
		zhiyoubaoCredentialsJson = in.readString();
		zhiyoubaoOrderCode = in.readString();
		zhiyoubaoAssistCheckNo = in.readString();
		zhiyoubaoShortUrl = in.readString();
		zhiyoubaoOccDate = in.readString();
		zhiyoubaoStatus = in.readInt();
		zhiyoubaoNum = in.readInt();
		zhiyoubaoAlreadyCheckNum = in.readInt();
		zhiyoubaoReturnNum = in.readInt();
		zhiyoubaoLastCheckTime = in.readString();
		zhiyoubaoRemark = in.readString();
		zhiyoubaoApplyReturnNum = in.readInt();
		zhiyoubaoApplyReturnTime = in.readInt();
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getZhiyoubaoLinkJson() {
		return zhiyoubaoLinkJson;
	}

	public void setZhiyoubaoLinkJson(String zhiyoubaoLinkJson) {
		this.zhiyoubaoLinkJson = zhiyoubaoLinkJson;
	}

	public String getZhiyoubaoCredentialsJson() {
		return zhiyoubaoCredentialsJson;
	}

	public void setZhiyoubaoCredentialsJson(String zhiyoubaoCredentialsJson) {
		this.zhiyoubaoCredentialsJson = zhiyoubaoCredentialsJson;
	}

	public String getZhiyoubaoOrderCode() {
		return zhiyoubaoOrderCode;
	}

	public void setZhiyoubaoOrderCode(String zhiyoubaoOrderCode) {
		this.zhiyoubaoOrderCode = zhiyoubaoOrderCode;
	}

	public String getZhiyoubaoAssistCheckNo() {
		return zhiyoubaoAssistCheckNo;
	}

	public void setZhiyoubaoAssistCheckNo(String zhiyoubaoAssistCheckNo) {
		this.zhiyoubaoAssistCheckNo = zhiyoubaoAssistCheckNo;
	}

	public String getZhiyoubaoShortUrl() {
		return zhiyoubaoShortUrl;
	}

	public void setZhiyoubaoShortUrl(String zhiyoubaoShortUrl) {
		this.zhiyoubaoShortUrl = zhiyoubaoShortUrl;
	}

	public String getZhiyoubaoOccDate() {
		return zhiyoubaoOccDate;
	}

	public void setZhiyoubaoOccDate(String zhiyoubaoOccDate) {
		this.zhiyoubaoOccDate = zhiyoubaoOccDate;
	}

	public int getZhiyoubaoStatus() {
		return zhiyoubaoStatus;
	}

	public void setZhiyoubaoStatus(int zhiyoubaoStatus) {
		this.zhiyoubaoStatus = zhiyoubaoStatus;
	}

	public int getZhiyoubaoNum() {
		return zhiyoubaoNum;
	}

	public void setZhiyoubaoNum(int zhiyoubaoNum) {
		this.zhiyoubaoNum = zhiyoubaoNum;
	}

	public int getZhiyoubaoAlreadyCheckNum() {
		return zhiyoubaoAlreadyCheckNum;
	}

	public void setZhiyoubaoAlreadyCheckNum(int zhiyoubaoAlreadyCheckNum) {
		this.zhiyoubaoAlreadyCheckNum = zhiyoubaoAlreadyCheckNum;
	}

	public int getZhiyoubaoReturnNum() {
		return zhiyoubaoReturnNum;
	}

	public void setZhiyoubaoReturnNum(int zhiyoubaoReturnNum) {
		this.zhiyoubaoReturnNum = zhiyoubaoReturnNum;
	}

	public String getZhiyoubaoLastCheckTime() {
		return zhiyoubaoLastCheckTime;
	}

	public void setZhiyoubaoLastCheckTime(String zhiyoubaoLastCheckTime) {
		this.zhiyoubaoLastCheckTime = zhiyoubaoLastCheckTime;
	}

	public String getZhiyoubaoRemark() {
		return zhiyoubaoRemark;
	}

	public void setZhiyoubaoRemark(String zhiyoubaoRemark) {
		this.zhiyoubaoRemark = zhiyoubaoRemark;
	}

	public int getZhiyoubaoApplyReturnNum() {
		return zhiyoubaoApplyReturnNum;
	}

	public int getZhiyoubaoApplyReturnTime() {
		return zhiyoubaoApplyReturnTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(orderId);
		// writeString accepts null, which is why null strings survive the round trip.
		dest.writeString(zhiyoubaoLinkJson);
		dest.writeString(zhiyoubaoCredentialsJson);
		dest.writeString(zhiyoubaoOrderCode);
		dest.writeString(zhiyoubaoAssistCheckNo);
		dest.writeString(zhiyoubaoShortUrl);
		dest.writeString(zhiyoubaoOccDate);
		dest.writeInt(zhiyoubaoStatus);
		dest.writeInt(zhiyoubaoNum);
		dest.writeInt(zhiyoubaoAlreadyCheckNum);
		dest.writeInt(zhiyoubaoReturnNum);
		dest.writeString(zhiyoubaoLastCheckTime);
		dest.writeString(zhiyoubaoRemark);
		dest.writeInt(zhiyoubaoApplyReturnNum);
		dest.writeInt(zhiyoubaoApplyReturnTime);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcel locates this creator by the name CREATOR through reflection, so it must stay public,
	 * static and named exactly this.
	 */
	public static final Creator<ZybOrderInfo> CREATOR = new Creator<ZybOrderInfo>() {
		@Override
		public ZybOrderInfo createFromParcel(Parcel in) {
			return new ZybOrderInfo(in);
		}

		@Override
		public ZybOrderInfo[] newArray(int size) {
			return new ZybOrderInfo[size];
		}
	};
}
