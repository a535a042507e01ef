/*
 * Turns one face frame into a FaceResult for the shared detection context. enter marks the
 * FACE_DETECT phase on the ABDetectContext singleton. handleMessage reacts only to MSG_FACE_FRAME:
 * it copies scores and image size, and when a face is present also face geometry, feature, verdict
 * and error codes, into a new FaceResult. It stores that result in the singleton and posts
 * MSG_DONE through the state context. The buffered frames supply the image data when the verdict
 * is positive.
 */
package com.alibaba.security.biometrics.service.build;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Message;

import com.alibaba.security.biometrics.service.model.ABDetectContext;
import com.alibaba.security.biometrics.service.model.detector.ABFaceFrame;

// 人脸检测状态
final class FaceDetectState extends BaseState {

    public FaceDetectState(StateContext context) {
        super(context);
    }

    @Override
    public final void enter() {
        super.enter();
        // 设置当前阶段
        ABDetectContext.getInstance().setCurrentPhase(Phase.FACE_DETECT);
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Any other code returns INACTIVE, so this state consumes only face frames.
        if (message.what == MSG_FACE_FRAME) {
            // A null payload is still consumed but publishes nothing and sends no MSG_DONE; a
            // non-null one must be an ABFaceFrame or the cast below throws.
            if (message.obj != null) {
                // 检测帧
                ABFaceFrame frame = (ABFaceFrame) message.obj;
                // Fields not set below keep FaceResult's own defaults.
                FaceResult faceResult = new FaceResult();
                if (frame != null && frame.getDetectInfo() != null) {
                    // Quality falls back from the model score to the base score: quality 0.8 gives
                    // 0.8; quality 0 with base 0.6 gives 0.6; quality 0 with base -1 sets nothing.
                    if (frame.getDetectInfo().getQualityScore() > 0.0f) {
                        faceResult.setQualityScore(frame.getDetectInfo().getQualityScore());
                    } else if (frame.getDetectInfo().getBaseQualityScore() >= 0.0f) {
                        faceResult.setQualityScore(frame.getDetectInfo().getBaseQualityScore());
                    }
                    // Final score and detect speed are copied only when non-negative, so negative
                    // values leave the defaults in place.
                    if (frame.getDetectInfo().getFinalScore() >= 0.0f) {
                        faceResult.setFinalScore(frame.getDetectInfo().getFinalScore());
                    }
                    if (frame.getDetectInfo().getDetectSpeed() >= 0.0f) {
                        faceResult.setDetectSpeed(frame.getDetectInfo().getDetectSpeed());
                    }
                    faceResult.setImageWidth(frame.getImageWidth());
                    faceResult.setImageHeight(frame.getImageHeight());
                    // The remaining scores are copied unfiltered, whatever their sign.
                    faceResult.setBlurScore(frame.getDetectInfo().getBlurScore());
                    faceResult.setOcclusionScore(frame.getDetectInfo().getOcclusionScore());
                    faceResult.setLightScore(frame.getDetectInfo().getLightScore());
                    faceResult.setClarityScore(frame.getDetectInfo().getClarityScore());
                    faceResult.setPortraitScore(frame.getDetectInfo().getPortraitScore());
                    faceResult.setRandomAttack(frame.getDetectInfo().getRandomAttack());
                    faceResult.setBlinkScore(frame.getDetectInfo().getBlinkScore());
                    faceResult.setMouthOpenScore(frame.getDetectInfo().getMouthOpenScore());
                }
                // Face-specific fields are filled only when the frame reports a face; without one,
                // only the scores and image size above are published.
                if (frame != null && frame.hasFace()) {
                    // 设置人脸计数
                    faceResult.setFacesDetected(frame.facesDetected());
                    // Position and size are copied into new rect objects, so the result does not
                    // share the frame's rects.
                    if (frame.getFacePos() != null) {
                        // 设置人脸坐标
                        faceResult.setFacePos(new RectF(frame.getFacePos()));
                    }
                    if (frame.getFaceSize() != null) {
                        // 设置人脸大小
                        faceResult.setFaceSize(new Rect(frame.getFaceSize()));
                    }
                    faceResult.setFaceFeature(frame.getDetectInfo().getFaceFeature());
                    // K_RESULT is read with default false; only a true verdict pulls image data,
                    // taken from the first frame in the shared FrameBuffer rather than from this
                    // frame, and only if that buffer is non-empty.
                    if (frame.getExts() != null && frame.getExts().containsKey("K_RESULT")) {
                        faceResult.setDetectResult(frame.getExts().getBoolean("K_RESULT", false));
                        if (faceResult.isDetectResult() && this.frames.getFrames() != null && this.frames.getFrames().size() > 0) {
                            faceResult.setImageData(((ABFaceFrame) this.frames.getFrames().get(0)).getImageData());
                        }
                    }
                    // Error codes are copied only when the extras carry K_ERROR_CODE, and only for
                    // frames with a face.
                    if (frame.getExts() != null && frame.getExts().containsKey("K_ERROR_CODE")) {
                        faceResult.setErrorCodes(frame.getExts().getIntArray("K_ERROR_CODE"));
                    }
                }
                // 将result放到上下文
                ABDetectContext.getInstance().getResult().setFaceResult(faceResult);
                // MSG_DONE is sent after the result is stored, so whoever handles it reads this
                // frame's FaceResult.
                this.context.sendEmptyMessage(MSG_DONE);
            }
            return ACTIVE;
        }
        return INACTIVE;
    }

    // 与 handleMessage 中处理检测帧的逻辑相同
    private void publishFaceResult(ABFaceFrame frame) {
        FaceResult faceResult = new FaceResult();
        if (frame != null && frame.getDetectInfo() != null) {
            if (frame.getDetectInfo().getQualityScore() > 0.0f) {
                faceResult.setQualityScore(frame.getDetectInfo().getQualityScore());
            } else if (frame.getDetectInfo().getBaseQualityScore() >= 0.0f) {
                faceResult.setQualityScore(frame.getDetectInfo().getBaseQualityScore());
            }
            if (frame.getDetectInfo().getFinalScore() >= 0.0f) {
                faceResult.setFinalScore(frame.getDetectInfo().getFinalScore());
            }
            if (frame.getDetectInfo().getDetectSpeed() >= 0.0f) {
                faceResult.setDetectSpeed(frame.getDetectInfo().getDetectSpeed());
            }
            faceResult.setImageWidth(frame.getImageWidth());
            faceResult.setImageHeight(frame.getImageHeight());
            faceResult.setBlurScore(frame.getDetectInfo().getBlurScore());
            faceResult.setOcclusionScore(frame.getDetectInfo().getOcclusionScore());
            faceResult.setLightScore(frame.getDetectInfo().getLightScore());
            faceResult.setClarityScore(frame.getDetectInfo().getClarityScore());
            faceResult.setPortraitScore(frame.getDetectInfo().getPortraitScore());
            faceResult.setRandomAttack(frame.getDetectInfo().getRandomAttack());
            faceResult.setBlinkScore(frame.getDetectInfo().getBlinkScore());
            faceResult.setMouthOpenScore(frame.getDetectInfo().getMouthOpenScore());
        }
        if (frame != null && frame.hasFace()) {
            faceResult.setFacesDetected(frame.facesDetected());
            if (frame.getFacePos() != null) {
                faceResult.setFacePos(new RectF(frame.getFacePos()));
            }
            if (frame.getFaceSize() != null) {
                faceResult.setFaceSize(new Rect(frame.getFaceSize()));
            }
            faceResult.setFaceFeature(frame.getDetectInfo().getFaceFeature());
            if (frame.getExts() != null && frame.getExts().containsKey("K_RESULT")) {
                faceResult.setDetectResult(frame.getExts().getBoolean("K_RESULT", false));
                if (faceResult.isDetectResult() && this.frames.getFrames() != null && this.frames.getFrames().size() > 0) {
                    faceResult.setImageData(((ABFaceFrame) this.frames.getFrames().get(0)).getImageData());
                }
            }
            if (frame.getExts() != null && frame.getExts().containsKey("K_ERROR_CODE")) {
                faceResult.setErrorCodes(frame.getExts().getIntArray("K_ERROR_CODE"));
            }
        }
        ABDetectContext.getInstance().getResult().setFaceResult(faceResult);
        // MSG_DONE goes out unconditionally here, even when no frame data was copied.
        this.context.sendEmptyMessage(MSG_DONE);
    }

    @Override
    protected final String getStateName() {
        return "FaceDetectState";
    }
}
