/*
 * Holds the outcome of face detection on one frame: the raw frame bytes and size, and a status and
 * type from the STATE codes. It also holds the face box as Rect, RectF and separate edges, plus
 * pose angles, landmark points, quality scores and a verified flag. From outside, the object is
 * written through public setters only, since every getter is private. The setters for type, pose
 * and the quality scores return this so they can be chained; the others return void. Instances are
 * mutable and unsynchronized, so one should be filled completely before being handed to another
 * thread.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;

import java.io.Serializable;

/**
 * 人脸检测结果
 */
public final class FaceDetectResult implements Serializable {
    /**
     * Fixed at 1, so Java serialization treats any later field layout as compatible; added fields
     * read back at their defaults and removed ones are skipped.
     */
    private static final long serialVersionUID = 1L;

    public static final String KEY_RESULT = "KEY_FACEDETECT_RESULT";

    /**
     * STATE codes 0 to 9 serve both status and type. STATE_0 is the default for both, and for
     * status hasFace reads it as no face.
     */
    public static final int STATE_0 = 0x00;
    public static final int STATE_1 = 0x01;
    public static final int STATE_2 = 0x02;
    public static final int STATE_3 = 0x03;
    public static final int STATE_4 = 0x04;
    public static final int STATE_5 = 0x05;
    public static final int STATE_6 = 0x06;
    public static final int STATE_7 = 0x07;
    public static final int STATE_8 = 0x08;
    public static final int STATE_9 = 0x09;
    /**
     * Stored by reference: setFrameData keeps the caller's array, so later writes to that array
     * change this result too.
     */
    protected byte[] frameData;
    protected int imageWidth;
    protected int imageHeight;
    protected int status = STATE_0;
    protected RectF faceRectF;
    protected Rect faceRect;
    /**
     * Edges start at -1, so an edge never set differs from any real coordinate of 0 or more.
     */
    protected float left = -1;
    protected float top = -1;
    protected float right = -1;
    protected float bottom = -1;

    protected float yaw;
    protected float roll;
    protected float pitch;
    /**
     * Also kept by reference through setPoints, so the caller's array is shared rather than
     * copied.
     */
    protected int[] points;
    protected float quality;
    protected int type = STATE_0;
    /**
     * Stays false until setVerified(true) is called; nothing else in this class changes it.
     */
    protected boolean verified = false;
    protected float brightness;
    protected float clarity;
    protected float occlusion;
    protected float integrity;

    public final void setStatus(int status) {
        this.status = status;
    }

    private int getStatus() {
        return status;
    }

    public final void setFaceRect(Rect faceRect) {
        this.faceRect = faceRect;
    }

    private Rect getFaceRect() {
        return faceRect;
    }

    public final void setFaceRectF(RectF faceRectF) {
        this.faceRectF = faceRectF;
    }

    private RectF getFaceRectF() {
        return faceRectF;
    }

    public final void setLeft(float left) {
        this.left = left;
    }

    private float getLeft() {
        return left;
    }

    public final void setTop(float top) {
        this.top = top;
    }

    private float getTop() {
        return top;
    }

    public final void setBottom(float bottom) {
        this.bottom = bottom;
    }

    private float getBottom() {
        return bottom;
    }

    private int readStatus() {
        return status;
    }

    /**
     * Any positive status counts as a face: STATE_1 through STATE_9 give true, while the default
     * STATE_0 or a negative value gives false.
     */
    private boolean hasFace() {
        return status > 0;
    }

    public final boolean isVerified() {
        return verified;
    }

    public final void setVerified(boolean verified) {
        this.verified = verified;
    }

    private byte[] getFrameData() {
        return frameData;
    }

    public final void setFrameData(byte[] frameData) {
        this.frameData = frameData;
    }

    private float getRight() {
        return right;
    }

    /**
     * Unlike the left, top and bottom setters this one is private, so outside code cannot move
     * right from its -1 start.
     */
    private void setRight(float right) {
        this.right = right;
    }

    private int[] getPoints() {
        return points;
    }

    public final void setPoints(int[] points) {
        this.points = points;
    }

    private int getImageWidth() {
        return imageWidth;
    }

    public final void setImageWidth(int width) {
        this.imageWidth = width;
    }

    private int getImageHeight() {
        return imageHeight;
    }

    public final void setImageHeight(int height) {
        this.imageHeight = height;
    }

    private int getType() {
        return type;
    }

    /**
     * Returning this allows chains such as result.setType(STATE_1).setYaw(0f).setQuality(0.9f);
     * the void setters cannot sit inside such a chain.
     */
    public final FaceDetectResult setType(int type) {
        this.type = type;
        return this;
    }

    private float getPitch() {
        return pitch;
    }

    public final FaceDetectResult setPitch(float pitch) {
        this.pitch = pitch;
        return this;
    }

    private float getYaw() {
        return yaw;
    }

    public final FaceDetectResult setYaw(float yaw) {
        this.yaw = yaw;
        return this;
    }

    private float getRoll() {
        return roll;
    }

    public final FaceDetectResult setRoll(float roll) {
        this.roll = roll;
        return this;
    }

    private float getBrightness() {
        return brightness;
    }

    public final FaceDetectResult setBrightness(float brightness) {
        this.brightness = brightness;
        return this;
    }

    private float getClarity() {
        return clarity;
    }

    public final FaceDetectResult setClarity(float clarity) {
        this.clarity = clarity;
        return this;
    }

    private float getOcclusion() {
        return occlusion;
    }

    public final FaceDetectResult setOcclusion(float occlusion) {
        this.occlusion = occlusion;
        return this;
    }

    private float getIntegrity() {
        return integrity;
    }

    public final FaceDetectResult setIntegrity(float integrity) {
        this.integrity = integrity;
        return this;
    }

    private float getQuality() {
        return quality;
    }

    public final FaceDetectResult setQuality(float quality) {
        this.quality = quality;
        return this;
    }
}
