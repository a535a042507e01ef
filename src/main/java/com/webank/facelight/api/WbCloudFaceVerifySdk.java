/*
 * Sets up a face-verification session and keeps its state in one process-wide instance. An init
 * call stores the caller's login listener and starts crash reporting, the native libraries,
 * logging and an HTTP client. It then checks the Bundle's InputData field by field and copies each
 * accepted value into Param. Once the app id and agreement number pass, a remote grade config is
 * requested, and its callback overwrites timing, pose and light thresholds. The remaining checks
 * end in an encrypted login whose decrypted result picks the listener's success or failure
 * callback. After success, startWbFaceVerifySdk opens the guide or verify activity, and those
 * screens read the shared state through the getters and counters below.
 */
package com.webank.facelight.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.webank.crashreport.CrashReport;
import com.tencent.turingcam.TuringFaceDefender;
import com.tencent.youtu.liveness.YTCommonInterface;
import com.tencent.youtu.ytagreflectlivecheck.jni.model.YTImageInfo;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.net.GetCdnGradeInfo;
import com.webank.facelight.net.LoginRequest;
import com.webank.facelight.net.model.Param;
import com.webank.facelight.net.model.result.LoginResult;
import com.webank.facelight.process.FaceVerifyStatus;
import com.webank.facelight.tools.DeviceUtil;
import com.webank.facelight.tools.secure.KeyProvider;
import com.webank.facelight.tools.secure.SecureJsonCodec;
import com.webank.facelight.ui.FaceGuideActivity;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.mbank.wehttp2.WeLog;
import com.webank.mbank.wehttp2.WeOkHttp;
import com.webank.mbank.wehttp2.WeReq;
import com.webank.normal.tools.WLogger;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsConfig;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;
import com.webank.simple.wbanalytics.WBSimpleStartParam;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Every init call reuses the same instance, so a field keeps its value from an earlier session
 * unless resetDefaults, readSdkConfig, the CDN callback or the login callback assigns it again.
 */
public class WbCloudFaceVerifySdk {
    private static final String TAG = "WbCloudFaceVerifySdk";

    /**
     * Created lazily by getInstance and never cleared; release drops only the two listeners, so
     * the rest of the state outlives it.
     */
    private static WbCloudFaceVerifySdk instance;

    /**
     * True when configBaseUrl kept the default host, i.e. faceId is empty or does not start with
     * "wb". A failed login while it is true switches the host and clears it. That allows one
     * fallback retry per login chain, and the second failure is reported.
     */
    private boolean tx;
    /**
     * Set true by validateAppPermission before the login URL is built, so it only shows that
     * checkParams reached the login step; buildLoginUrl may still reject the nonce or sign
     * afterwards. resetDefaults clears it on the next init.
     */
    private boolean init;
    /**
     * Written only through setIsFinishedVerify; neither init nor resetDefaults touches it.
     */
    private boolean finishedVerify;
    /**
     * Decided only by a successful CDN response from androidUseHighPixelNew and
     * highPixelThreshold; a failed or null response leaves the previous value in place.
     */
    private boolean use720p;
    private boolean playVoice;
    /**
     * Starts from the videoUpload setting and is forced false on SDK levels below 18, on two
     * listed device models, or when the CDN record list names this model.
     */
    private boolean uploadVideo;
    /**
     * readSdkConfig clears this whenever uploadVideo is false at that point, so video checking
     * never stays on without upload from the settings alone.
     */
    private boolean checkVideo;
    /**
     * When true and the SDK is the basic one, an empty faceId is accepted even if compareType is
     * not "none".
     */
    private boolean simpleMode;
    private boolean returnVideo;
    /**
     * Read from "isEnableLog" in setupSdk before initLogAndHttp, because configLogger and
     * createWeOkHttp both read it.
     */
    private boolean enableLog;
    private boolean camSwitch;
    private boolean reset;
    private boolean sitEnv;
    /**
     * Records which init entry point was used; checkParams requires the faceId's third character
     * to be "1" when true and "0" when false.
     */
    private boolean advSdk;
    /**
     * Result of setCloseEyeValue: the Bundle's "isDetectCloseEyes" flag, defaulting to whether
     * isDetectCloseEye equals "1".
     */
    private boolean enableCloseEyes;
    private boolean lightSensor;

    /**
     * Receives parameter, network and login outcomes. Every notify method checks it for null
     * first, so once release has run those callbacks are dropped without error.
     */
    private WbCloudFaceVerifyLoginListener loginListener;
    /**
     * Stored by startWbFaceVerifySdk so the launched activities can fetch it through the getter;
     * release clears it.
     */
    private WbCloudFaceVerifyResultListener wbFaceVerifyResultListener;

    /**
     * Read from the Bundle key "inputData". buildLoginUrl and getOrderNo dereference it, so they
     * need checkParams to have stored a non-null value first.
     */
    private InputData inputData;
    /**
     * Private with no setter, so getCompareMode always returns GRADE; the compare mode sent to
     * Param is chosen separately from compareType.
     */
    private FaceVerifyStatus.Mode compareMode = FaceVerifyStatus.Mode.GRADE;

    /**
     * Set to "white" by resetDefaults and then replaced by the "colorMode" setting in
     * readSdkConfig.
     */
    private String colorMode;
    /**
     * "1" makes close-eye detection default to on in setCloseEyeValue; the CDN response and a
     * matching per-app entry may replace it.
     */
    private String isDetectCloseEye = "1";
    /**
     * These light and pose limits are kept as numeric strings. resetDefaults repeats the same
     * defaults, and any non-empty top-level CDN value replaces them. Only the area, yaw, pitch and
     * roll bounds can also be overridden per app id.
     */
    private String lightDiffScore = "150";
    private String luxDefault = "150";
    private String lightFaceAreaMin = "0.2";
    private String lightFaceAreaMax = "0.5";
    private String lightFaceYawMin = "-25";
    private String lightFaceYawMax = "25";
    private String lightFacePitchMin = "-25";
    private String lightFacePitchMax = "25";
    private String lightFaceRollMin = "-20";
    private String lightFaceRollMax = "20";
    private String lightPointsPercent = "0.5";
    private String lightPointsVis = "0.5";

    /**
     * Timing strings with defaults repeated in resetDefaults; both the top-level CDN response and
     * a matching per-app entry may override each of them.
     */
    private String outOfTime = "30000", turingTime = "5000", recordTime = "1000";
    private String authBackVisibleTime = "3000", verifyBackVisibleTime = "4000";
    /**
     * CDN-tunable like the timings above; a matching per-app entry may override them as well.
     */
    private String dialogType = "2", authType = "1";
    /**
     * Set from the login result's needAuth, defaulting to "0"; "1" makes startWbFaceVerifySdk open
     * the guide activity instead of the verify activity.
     */
    private String guidePage = "0";
    /**
     * Read from "uiType", default 0.
     */
    private int uiType;
    /**
     * Incremented by addControlCount and zeroed only by resetDefaults.
     */
    private int controlCount;
    /**
     * Copied from the login result only when liveSequences contains "3", and login fails if it is
     * empty in that case.
     */
    private String colorData;
    /**
     * The login result's optimalGradeType; login cannot succeed while it is null.
     */
    private String liveSequences;
    /**
     * Optional dialog strings from the settings, cut to 8, 15, 5 and 5 characters by
     * readSdkConfig.
     */
    private String dialogTitle, dialogText, dialogYes, dialogNo;
    /**
     * Only the top-level CDN response can override this; per-app entries have no field for it.
     */
    private String encodeOutOfTime = "1000";
    /**
     * Read from "compareType" with default "idCard"; "none" selects the "gradelive" compare mode
     * and relaxes the faceId requirement for the basic SDK.
     */
    private String compareType;
    /**
     * Optional tip strings from the settings, each cut to its first 17 characters.
     */
    private String customerTipsLive, customerTipsUpload;
    /**
     * Optional long tip, cut to its first 70 characters.
     */
    private String customerLongTip;
    /**
     * The login result's activeType, or null when the field is absent; the setter lets the UI
     * replace it.
     */
    private String activityTypes;

    /**
     * Set from popupWarnSwitch after login, falling back to "0" when that is null or empty.
     */
    private String showLongTip = "0";
    /**
     * "1" from the login result enables the analytics service when verification starts; any other
     * value disables it.
     */
    private String needLogReport = "0";
    /**
     * Filled from the login result. They stay empty strings until a login succeeds.
     */
    private String protocolCorpName = "";
    private String protocolNo = "";
    /**
     * Raw value from the login result; getTestMsg adds a fixed prefix when it is non-empty.
     */
    private String testMsg = "";
    /**
     * Paths stored by the verification screens through the setters; nothing in this class writes
     * them otherwise.
     */
    private String videoPath = "";
    private String wbVideoPath = "";
    /**
     * Model location from the "ytModelLoc" setting; null when the key is absent.
     */
    private String ytModelLoc;
    /**
     * Zeroed by resetDefaults; the UI reads and writes it through getRetryCount and setRetryCount.
     */
    private int retryCount;
    /**
     * Changed only by the add, reduce and reset methods below and by resetDefaults; reduce does
     * not stop at zero.
     */
    private int reflectStartCount;
    /**
     * String log of reflect attempts, one character each: "1" for a start and "0" for a cancel.
     */
    private String reflectRecord;

    /**
     * Compared with Build.VERSION.SDK_INT. When the CDN enables high pixels, devices at or below
     * this level use 720p, and a CDN value of 0 is treated as absent.
     */
    private int highPixelThreshold = 21;//默认阈值
    /**
     * Read from "showSuccessPage" and "showFailPage", both defaulting to false.
     */
    private boolean showSuccessPage = false;
    private boolean showFailPage = false;

    /**
     * Images handed between screens through the setters and getters; this class never fills them
     * itself.
     */
    private YTImageInfo liveImage;
    private YTImageInfo eyeImage;
    private YTImageInfo mouthImage;
    /**
     * Read unchanged from the "userPublicKey" and "userAESIv" settings; null when absent.
     */
    private String userPublicKey;
    private String userAESIv;

    /**
     * Read from "blinkSafety", default 1, and reported in every tracked login event.
     */
    private int blinkSafetyLevel = 1;

    /**
     * Assigned inside createWeOkHttp itself. configBaseUrl and the login fallback change its base
     * URL, so it must exist before checkParams runs.
     */
    private WeOkHttp weOkHttp;

    /**
     * The inner check under the class lock stops a thread that waited on the lock from replacing
     * the instance another thread has just created.
     */
    public static WbCloudFaceVerifySdk getInstance() {
        if (instance == null) {
            synchronized (WbCloudFaceVerifySdk.class) {
                if (instance == null) {
                    instance = new WbCloudFaceVerifySdk();
                }
            }
        }
        return instance;
    }

    /**
     * Called on every setup, before checkParams calls into the liveness library. The runtime
     * treats a second load of an already loaded library in the same class loader as a no-op.
     */
    private static void loadNativeLibs() {
        Log.d(TAG, "load yt face so");
        System.loadLibrary("YTCommonLiveness");
        System.loadLibrary("YTLiveness");
    }

    /**
     * Both the tracking event and onLoginSuccess are skipped when no listener is set, for example
     * after release.
     */
    private void notifyLoginSuccess(final Context context) {
        WLogger.d(TAG, "canStartFaceVerify");
        if (null != loginListener) {
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_success", null,buildTrackProperties());
            loginListener.onLoginSuccess();
        }
    }

    /**
     * Requests the remote grade config and applies it to the tunable fields. Both the success and
     * the failure callbacks end with setCloseEyeValue on the init Bundle, so the blink flag is
     * appended to Param once per response. On success it uses the CDN value of isDetectCloseEye;
     * on failure it uses the current default.
     */
    private void fetchCdnConfig(final Context context, final Bundle setting) {
        WLogger.d(TAG, "getConfigInfo");
        WLogger.d(TAG, "start getConfigInfo request");
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_request", null, null);
        GetCdnGradeInfo.requestExec("https://cdn.facekyc.example/kyc/GradeInfo.json", new WeReq.Callback<GetCdnGradeInfo.GetGradeInfoResponse>() {
            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int errCode, String errMsg, IOException exp) {
                // On failure every tunable keeps the default set by resetDefaults, and only the
                // blink flag is still applied.
                WLogger.e(TAG, "cdn拉取设置信息失败，code=" + errCode + "; msg=" + errMsg);
                setCloseEyeValue(setting);
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_response", "onFailed:type=" + errType + "code=" + errCode + ",msg=" + errMsg, null);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(WeReq weReq) {
            }

            @Override
            public void onSuccess(WeReq weReq, GetCdnGradeInfo.GetGradeInfoResponse getGradeInfoResponse) {
                WLogger.d(TAG, "cdn拉取设置信息 onSuccess");
                // A null response skips all updates, but setCloseEyeValue and the tracking event
                // below still run.
                if (null != getGradeInfoResponse) {
                    String time = getGradeInfoResponse.outOfTime,
                            turingSdkTime = getGradeInfoResponse.turingTime,
                            recordTime = getGradeInfoResponse.recordTime,
                            authBackVisibleTime = getGradeInfoResponse.authBackVisibleTime,
                            verifyBackVisibleTime = getGradeInfoResponse.verifyBackVisibleTime,
                            encodeOutOfTime = getGradeInfoResponse.encodeOutOfTime,
                            authType = getGradeInfoResponse.authType,
                            dialogType = getGradeInfoResponse.dialogType,
                            isDetectCloseEye = getGradeInfoResponse.isDetectCloseEye,
                            lightScore = getGradeInfoResponse.androidLightScore,
                            lux = getGradeInfoResponse.androidLuxDefault,
                            faceAreaMax = getGradeInfoResponse.androidFaceAreaMax,
                            faceAreaMin = getGradeInfoResponse.androidFaceAreaMin,
                            faceYawMax = getGradeInfoResponse.androidFaceYawMax,
                            facYawMin = getGradeInfoResponse.androidFaceYawMin,
                            facePitchMax = getGradeInfoResponse.androidFacePitchMax,
                            facePitchMin = getGradeInfoResponse.androidFacePitchMin,
                            faceRollMax = getGradeInfoResponse.androidFaceRollMax,
                            faceRollMin = getGradeInfoResponse.androidFaceRollMin,
                            facePointsVis = getGradeInfoResponse.androidFacePointsVis,
                            facePointsPercent = getGradeInfoResponse.androidFacePointsPercent;
                    //不上传录制视频的机型
                    List<String> recordList = getGradeInfoResponse.recordList;
                    // Builds a quoted, comma-separated text of the list so a model name matches
                    // only as a whole entry. For example, the list [ABC 1, XYZ] prints as "[ABC 1,
                    // XYZ]". That becomes [ABC1,XYZ] and then ["ABC1","XYZ"], and the model "ABC
                    // 1" becomes "ABC1" in quotes and matches.
                    if (null != recordList) {
                        String listStr = recordList.toString().trim();
                        listStr = listStr.replace(" ", "");
                        listStr = listStr.replace("[", "[\"");
                        listStr = listStr.replace(",", "\",\"");
                        listStr = listStr.replace("]", "\"]");
                        String targetModel = Build.MODEL;
                        WLogger.d(TAG, "model=" + targetModel);
                        // Spaces are removed from the model as from the list, so "ABC 1" and
                        // "ABC1" compare equal, and the added quotes keep "ABC" from matching
                        // inside "ABC1".
                        targetModel = targetModel.replace(" ", "");
                        targetModel = "\"" + targetModel + "\"";
                        WLogger.d(TAG, "after model=" + targetModel);
                        if (listStr.contains(targetModel)) {
                            WLogger.d(TAG, "match record list! ");
                            uploadVideo = false;
                        } else {
                            WLogger.d(TAG, "dont match record list! ");
                        }
                    } else {
                        WLogger.e(TAG, "cdn cant get record list");
                    }
                    // Each block below keeps the current value when its CDN field is null or
                    // empty, and otherwise copies the string unchanged; no numeric check happens
                    // here.
                    if (TextUtils.isEmpty(time)) {
                        WLogger.w(TAG, "cdn拉取的time为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的time=" + time);
                        outOfTime = time;
                    }

                    if (TextUtils.isEmpty(turingSdkTime)) {
                        WLogger.w(TAG, "cdn拉取的turingSdkTime为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的turingSdkTime=" + turingSdkTime);
                        turingTime = turingSdkTime;
                    }

                    if (TextUtils.isEmpty(recordTime)) {
                        WLogger.w(TAG, "cdn拉取的recordTime为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的recordTime=" + recordTime);
                        // The local recordTime declared above hides the field, so the field must
                        // be written through WbCloudFaceVerifySdk.this; the same holds for the
                        // other shadowed names below.
                        WbCloudFaceVerifySdk.this.recordTime = recordTime;
                    }

                    if (TextUtils.isEmpty(authBackVisibleTime)) {
                        WLogger.w(TAG, "cdn拉取的authBackVisibleTime为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的authBackVisibleTime=" + authBackVisibleTime);
                        WbCloudFaceVerifySdk.this.authBackVisibleTime = authBackVisibleTime;
                    }

                    if (TextUtils.isEmpty(verifyBackVisibleTime)) {
                        WLogger.w(TAG, "cdn拉取的verifyBackVisibleTime为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的verifyBackVisibleTime=" + verifyBackVisibleTime);
                        WbCloudFaceVerifySdk.this.verifyBackVisibleTime = verifyBackVisibleTime;
                    }

                    if (TextUtils.isEmpty(encodeOutOfTime)) {
                        WLogger.w(TAG, "cdn拉取的encodeOutOfTime为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的encodeOutOfTime=" + encodeOutOfTime);
                        WbCloudFaceVerifySdk.this.encodeOutOfTime = encodeOutOfTime;
                    }

                    if (TextUtils.isEmpty(authType)) {
                        WLogger.w(TAG, "cdn拉取的authType为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取的authType=" + authType);
                        WbCloudFaceVerifySdk.this.authType = authType;
                    }

                    if (TextUtils.isEmpty(dialogType)) {
                        WLogger.w(TAG, "cdn拉取的dialogType为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取的dialogType=" + dialogType);
                        WbCloudFaceVerifySdk.this.dialogType = dialogType;
                    }

                    if (TextUtils.isEmpty(isDetectCloseEye)) {
                        WLogger.w(TAG, "cdn拉取的isDetectCloseEye为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取的isDetectCloseEye=" + isDetectCloseEye);
                        WbCloudFaceVerifySdk.this.isDetectCloseEye = isDetectCloseEye;
                    }

                    if (TextUtils.isEmpty(lightScore)) {
                        WLogger.w(TAG, "cdn拉取的lightScore为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的lightScore=" + lightScore);
                        // The CDN's androidLightScore is stored as lightDiffScore, which
                        // getLightDiffScore and the config tracking event report.
                        lightDiffScore = lightScore;
                    }

                    if (TextUtils.isEmpty(lux)) {
                        WLogger.w(TAG, "cdn拉取的lux为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的luxDefault=" + lux);
                        luxDefault = lux;
                    }
                    if (TextUtils.isEmpty(faceAreaMax)) {
                        WLogger.w(TAG, "cdn拉取的faceAreaMax为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceAreaMax=" + faceAreaMax);
                        lightFaceAreaMax = faceAreaMax;
                    }

                    if (TextUtils.isEmpty(faceAreaMin)) {
                        WLogger.w(TAG, "cdn拉取的faceAreaMin为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceAreaMin=" + faceAreaMin);
                        lightFaceAreaMin =faceAreaMin;
                    }

                    if (TextUtils.isEmpty(faceYawMax)) {
                        WLogger.w(TAG, "cdn拉取的faceYawMax为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceYawMax=" + faceYawMax);
                        lightFaceYawMax = faceYawMax;
                    }

                    if (TextUtils.isEmpty(facYawMin)) {
                        WLogger.w(TAG, "cdn拉取的faceYawMin为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceYawMin=" + facYawMin);
                        lightFaceYawMin = facYawMin;
                    }

                    if (TextUtils.isEmpty(facePitchMax)) {
                        WLogger.w(TAG, "cdn拉取的facePitchMax为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的facePitchMax=" + facePitchMax);
                        lightFacePitchMax = facePitchMax;
                    }

                    if (TextUtils.isEmpty(facePitchMin)) {
                        WLogger.w(TAG, "cdn拉取的facePitchMin为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的facePitchMin=" + facePitchMin);
                        lightFacePitchMin = facePitchMin;
                    }

                    if (TextUtils.isEmpty(faceRollMax)) {
                        WLogger.w(TAG, "cdn拉取的faceRollMax为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceRollMax=" + faceRollMax);
                        lightFaceRollMax = faceRollMax;
                    }

                    if (TextUtils.isEmpty(faceRollMin)) {
                        WLogger.w(TAG, "cdn拉取的faceRollMin为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的faceRollMin=" + faceRollMin);
                        lightFaceRollMin = faceRollMin;
                    }

                    if (TextUtils.isEmpty(facePointsVis)) {
                        WLogger.w(TAG, "cdn拉取的facePointsVis为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的facePointsVis=" + facePointsVis);
                        lightPointsVis = facePointsVis;
                    }

                    if (TextUtils.isEmpty(facePointsPercent)) {
                        WLogger.w(TAG, "cdn拉取的facePointsPercent为空！use DEFAULT!");
                    } else {
                        WLogger.d(TAG, "cdn拉取到的facePointsPercent=" + facePointsPercent);
                        lightPointsPercent = facePointsPercent;
                    }

                    // This field is an int, so 0 stands for absent and keeps the current
                    // threshold.
                    if (getGradeInfoResponse.androidHighPixelThreshold != 0) {
                        WLogger.d(TAG, "cdn拉取到的androidHighPixelThreshold=" + getGradeInfoResponse.androidHighPixelThreshold);
                        highPixelThreshold = getGradeInfoResponse.androidHighPixelThreshold;
                    } else {
                        WLogger.w(TAG, "cdn拉取的androidHighPixelThreshold为空！use DEFAULT!");
                    }
                    // Applies per-app overrides. Every entry whose appIdSet contains
                    // Param.getAppId() is applied in array order, so a later matching entry wins
                    // field by field, and empty fields keep the top-level value. This relies on
                    // checkParams having called Param.setAppId before it started this request.
                    GetCdnGradeInfo.specialSet[] specialSet = getGradeInfoResponse.specialAppIdSet;
                    if (null != specialSet && specialSet.length != 0) {
                        WLogger.d(TAG, "need special appId set!");
                        for (int i = 0; i < specialSet.length; i++) {
                            List<String> appIdSet = specialSet[i].appIdSet;
                            if (null != appIdSet && appIdSet.size() > 0) {
                                for (int j = 0; j < appIdSet.size(); j++) {
                                    String appId = appIdSet.get(j);
                                    if (!TextUtils.isEmpty(appId) && appId.equals(Param.getAppId())) {
                                        WLogger.d(TAG, "appId matched!");
                                        if (!TextUtils.isEmpty(specialSet[i].outOfTime)) {
                                            outOfTime = specialSet[i].outOfTime;
                                            WLogger.d(TAG, "update outOfTime：" + outOfTime);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].turingTime)) {
                                            turingTime = specialSet[i].turingTime;
                                            WLogger.d(TAG, "update turingTime：" + turingTime);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].recordTime)) {
                                            WbCloudFaceVerifySdk.this.recordTime = specialSet[i].recordTime;
                                            WLogger.d(TAG, "update recordTime：" + WbCloudFaceVerifySdk.this.recordTime);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].authBackVisibleTime)) {
                                            WbCloudFaceVerifySdk.this.authBackVisibleTime = specialSet[i].authBackVisibleTime;
                                            WLogger.d(TAG, "update authBackVisibleTime：" + WbCloudFaceVerifySdk.this.authBackVisibleTime);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].verifyBackVisibleTime)) {
                                            WbCloudFaceVerifySdk.this.verifyBackVisibleTime = specialSet[i].verifyBackVisibleTime;
                                            WLogger.d(TAG, "update verifyBackVisibleTime：" + WbCloudFaceVerifySdk.this.verifyBackVisibleTime);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].authType)) {
                                            WbCloudFaceVerifySdk.this.authType = specialSet[i].authType;
                                            WLogger.d(TAG, "update authType：" + WbCloudFaceVerifySdk.this.authType);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].dialogType)) {
                                            WbCloudFaceVerifySdk.this.dialogType = specialSet[i].dialogType;
                                            WLogger.d(TAG, "update dialogType：" + WbCloudFaceVerifySdk.this.dialogType);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].isDetectCloseEye)) {
                                            WbCloudFaceVerifySdk.this.isDetectCloseEye = specialSet[i].isDetectCloseEye;
                                            WLogger.d(TAG, "update isDetectCloseEye：" + WbCloudFaceVerifySdk.this.isDetectCloseEye);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceAreaMax)) {
                                            lightFaceAreaMax = specialSet[i].androidFaceAreaMax;
                                            WLogger.d(TAG, "update androidFaceAreaMax：" + lightFaceAreaMax);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceAreaMin)) {
                                            lightFaceAreaMin = specialSet[i].androidFaceAreaMin;
                                            WLogger.d(TAG, "update androidFaceAreaMin：" + lightFaceAreaMin);
                                        }
                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceYawMax)) {
                                            lightFaceYawMax = specialSet[i].androidFaceYawMax;
                                            WLogger.d(TAG, "update androidFaceYawMax：" + lightFaceYawMax);
                                        }

                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceYawMin)) {
                                            lightFaceYawMin = specialSet[i].androidFaceYawMin;
                                            WLogger.d(TAG, "update androidFaceYawMin：" + lightFaceYawMin);
                                        }
                                        if (!TextUtils.isEmpty(specialSet[i].androidFacePitchMax)) {
                                            lightFacePitchMax = specialSet[i].androidFacePitchMax;
                                            WLogger.d(TAG, "update androidFacePitchMax：" + lightFacePitchMax);
                                        }
                                        if (!TextUtils.isEmpty(specialSet[i].androidFacePitchMin)) {
                                            lightFacePitchMin = specialSet[i].androidFacePitchMin;
                                            WLogger.d(TAG, "update androidFacePitchMin：" + lightFacePitchMin);
                                        }
                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceRollMax)) {
                                            lightFaceRollMax = specialSet[i].androidFaceRollMax;
                                            WLogger.d(TAG, "update androidFaceRollMax:" + lightFaceRollMax);
                                        }
                                        if (!TextUtils.isEmpty(specialSet[i].androidFaceRollMin)) {
                                            lightFaceRollMin = specialSet[i].androidFaceRollMin;
                                            WLogger.d(TAG, "update androidFaceRollMin：" + lightFaceRollMin);
                                        }
                                        // Updated here, before the 720p decision below, so a
                                        // per-app threshold changes that decision for this
                                        // response.
                                        if (specialSet[i].androidHighPixelThreshold != 0) {
                                            highPixelThreshold = specialSet[i].androidHighPixelThreshold;
                                            WLogger.d(TAG, "update threshold：" + highPixelThreshold);
                                        }
                                    }

                                }
                            } else {
                                WLogger.e(TAG, "no appId SET!");
                            }
                        }
                    }

                    // Boolean.valueOf yields true only for "true" in any letter case, so null or
                    // any other text disables 720p.
                    boolean useHighPixelNew = Boolean.valueOf(getGradeInfoResponse.androidUseHighPixelNew);
                    if (!useHighPixelNew) {
                        WLogger.d(TAG, "不需要使用720P");
                        use720p = false;
                    } else {
                        WLogger.d(TAG, "需要判断是否使用720P");
                        int androidVer = Build.VERSION.SDK_INT;
                        WLogger.d(TAG, "本机androidVer =" + androidVer + ";阈值thresgold =" + highPixelThreshold);
                        // Same as androidVer <= highPixelThreshold. With the default 21, a device
                        // at SDK 21 uses 720p and one at SDK 23 does not.
                        if ((androidVer < highPixelThreshold) || (androidVer == highPixelThreshold)) {
                            WLogger.d(TAG, "this devise use 720p");
                            use720p = true;
                        } else {
                            WLogger.d(TAG, "this devise dont use 720p");
                            use720p = false;
                        }
                    }
                }
                // Runs after all updates so the CDN's isDetectCloseEye, if present, becomes the
                // default for the Bundle flag.
                setCloseEyeValue(setting);
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_cdn_response", "onSuccess", buildConfigProperties());
            }
        });
    }

    /**
     * Basic entry point: a non-empty faceId must carry "0" as its third character, and an empty
     * faceId is allowed when compareType is "none" or simple mode is on.
     */
    public void initSdk(Context context, Bundle setting, WbCloudFaceVerifyLoginListener loginListener) {
        WLogger.d(TAG, "initCommonSdk");
        setupSdk(context, setting, loginListener, false);
    }

    /**
     * Advanced entry point: faceId is required, and its third character must be "1".
     */
    public void initAdvSdk(Context context, Bundle setting, WbCloudFaceVerifyLoginListener loginListener) {
        WLogger.d(TAG, "initAdvSdk");
        setupSdk(context, setting, loginListener, true);
    }

    /**
     * The order matters. The log flag is read before initLogAndHttp, Turing is set up before
     * initDeviceInfo reads its version, and the HTTP client exists before configBaseUrl.
     * resetDefaults also runs before checkParams, so CDN and login values written during this
     * session start from defaults.
     */
    private void setupSdk(Context context, Bundle setting, WbCloudFaceVerifyLoginListener loginListener, boolean adv) {
        WLogger.d(TAG, "initSdk");
        initCrashReport(context.getApplicationContext());
        loadNativeLibs();
        this.advSdk = adv;
        this.loginListener = loginListener;
        // Without a Bundle, logging stays in its previous state and checkParams reports the
        // missing InputData.
        if (null != setting) {
            enableLog = setting.getBoolean("isEnableLog", false);
        }
        initTuring(context);
        initLogAndHttp();
        resetDefaults();
        checkParams(context.getApplicationContext(), setting);
    }

    /**
     * Example: with isDetectCloseEye "1" and no "isDetectCloseEyes" key, the flag is true and "1"
     * is appended. A key set to false appends "0" whatever the default is. The Bundle must be
     * non-null here.
     */
    private void setCloseEyeValue(Bundle setting) {
        WLogger.d(TAG, "setCloseEyeValue");
        boolean defV = isDetectCloseEye.equals("1");
            boolean isEnableClose = setting.getBoolean("isDetectCloseEyes", defV);
            enableCloseEyes = isEnableClose;
            WLogger.d(TAG, "defV=" + defV + ",isEnableClose=" + isEnableClose);
            String eyeType = "0";
            if (isEnableClose) {
                eyeType = "1";
            }
        Param.appendBlinkInfo(eyeType);
    }

    /**
     * A new log file name carrying the current time in milliseconds is chosen on every setup with
     * logging on, so each session writes to its own file.
     */
    private void configLogger() {
        WLogger.setEnable(enableLog, "cloud face");
        if (enableLog) {
            String fileName = "WeCloudFaceLog_" + System.currentTimeMillis();
            WLogger.localLogFileName(fileName);
        }
    }

    /**
     * Registers crash reporting on the application context with fixed channel and user data. At
     * crash time the callback copies every application meta-data entry whose key starts with
     * "wb_version_" into the report's custom data. If the package is not found, an empty map is
     * returned.
     */
    private static void initCrashReport(Context context) {
        final Context appContext = context.getApplicationContext();
        CrashReport.setSdkExtraData(appContext, "YOUR_BUGLY_APP_ID", "v4.2.1.0");
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(appContext);
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                      String errorMessage, String errorStack) {
                Map<String, String> customData = new HashMap<>();
                try {
                    Bundle bundle = appContext.getPackageManager()
                            .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA)
                            .metaData;
                    Set<String> keys = bundle.keySet();
                    for (String key : keys) {
                        if (key != null && key.startsWith("wb_version_")) {
                            customData.put(key, bundle.getString(key));
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return customData;
            }
        });

        userStrategy.setAppChannel("pro");
        userStrategy.setAppPackageName(context.getApplicationContext().getPackageName());
        userStrategy.setAppVersion("v4.2.1.0");
        CrashReport.putUserData(appContext, "webank", "pro");

        CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false, userStrategy);


    }

    /**
     * Stores the client in the field as well as returning it, so initLogAndHttp can ignore the
     * return value. HTTP traffic is logged at body level only when enableLog is set.
     */
    private WeOkHttp createWeOkHttp() {
        weOkHttp = new WeOkHttp();
        WeLog.Builder logBuilder = new WeLog.Builder().setLevel(enableLog ? WeLog.Level.BODY : WeLog.Level.NONE).setPrettyLog(true)
                .setCutLongStr(true)
                .setLogger(new WeLog.Logger() {
                    @Override
                    public void log(String msg) {
                        WLogger.d("WeHttp", msg);
                    }
                }).setLogWithTag(true);
        // Sets three timeouts of 14 each and keeps cookies in memory for this client.
        weOkHttp.config()
                .timeout(14, 14, 14)
                .log(logBuilder)
                .cookieMemory();
        return weOkHttp;
    }

    /**
     * Must run before initDeviceInfo, which reads TuringFaceDefender.getSDKVersion.
     */
    private void initTuring(Context context) {
        TuringFaceDefender.init(context.getApplicationContext());
    }

    /**
     * Validates in a fixed order and stops at the first failure with a single onLoginFailed call.
     * The order is app id, then agreement number (followed by the analytics start and the CDN
     * request), user id, app version, key licence and faceId. Device info and the login run only
     * after all of these pass.
     */
    private void checkParams(Context context, Bundle bundle) {
        WLogger.d(TAG, "checkParams");
        if (null != bundle) {
            WLogger.d(TAG, "start read setting");
            // A Bundle without "inputData" yields null, which falls to the else branch below with
            // code 11000.
            inputData = (InputData) bundle.getSerializable("inputData");
            if (null != inputData) {
                WLogger.d(TAG, "start read param");
                if (TextUtils.isEmpty(inputData.openApiAppId)) {
                    WLogger.e(TAG, "openApiAppId is null!");
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiAppId", null);
                    notifyParamError("11000", "传入参数为空", "传入openApiAppId为空");
                    return;
                } else {
                    // Must come before fetchCdnConfig, whose per-app overrides compare entries
                    // with Param.getAppId().
                    Param.setAppId(inputData.openApiAppId);
                    WLogger.d(TAG, "Param.setAppId");
                }

                if (TextUtils.isEmpty(inputData.agreementNo)) {
                    WLogger.e(TAG, "agreementNo is null!");
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "agreementNo", null);
                    notifyParamError("11000", "传入参数为空", "传入agreementNo为空");
                    return;
                } else {
                    Param.setOrderNo(inputData.agreementNo);
                    WLogger.d(TAG, " Param.setOrderNo");

                    String url = "https://trace.facekyc.example/rcrm-codcs/mob-data-collect";
                    if (sitEnv) {
                        url = "https://trace-test.facekyc.example/rcrm-codcs/mob-data-collect";
                    }
                    // The crash and analytics user id is the app id followed directly by the order
                    // number; for example "A1" and "O9" give "A1O9".
                    String userId = Param.getAppId()+Param.getOrderNo();
                    CrashReport.setUserId(userId);
                    WBSimpleAnalyticsService.startStatService(context, new WBSimpleStartParam.Builder("YOUR_ANALYTICS_APP_ID",
                            userId,
                            url)
                            .setSubAppId(Param.getAppId())
                            .setUnionId(inputData.openApiUserId)
                            .setAppVersion("v4.2.1.0")
                            .setEnableWAService(true)
                            .setLogEnable(enableLog)
                            .build());

                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_sdk_init", null, null);

                }

                // Started only after the app id and agreement number pass and before the remaining
                // checks, so the request still goes out when a later check fails.
                fetchCdnConfig(context, bundle);

                if (TextUtils.isEmpty(inputData.openApiUserId)) {
                    WLogger.e(TAG, "openApiUserId is null!");
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiUserId", null);
                    notifyParamError("11000", "传入参数为空", "传入openApiUserId为空");
                    return;
                } else {
                    Param.setUserId(inputData.openApiUserId);
                    WLogger.d(TAG, "Param.setUserId");
                }

                if (TextUtils.isEmpty(inputData.openApiAppVersion)) {
                    WLogger.e(TAG, "openApiAppVersion is null!");
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiAppVersion", null);
                    notifyParamError("11000", "传入参数为空", "传入openApiAppVersion为空");
                    return;
                } else {
                    Param.setVersion(inputData.openApiAppVersion);
                    WLogger.d(TAG, " Param.setVersion");
                }

                if (TextUtils.isEmpty(inputData.keyLicence)) {
                    WLogger.e(TAG, "keyLicence is null!");
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "keyLicence", null);
                    notifyParamError("11000", "传入参数为空", "传入keyLicence为空");
                    return;
                } else {
                    // A nonzero return is reported as code 11001 with the returned number in the
                    // reason; zero lets setup continue.
                    int keyValid = YTCommonInterface.a(inputData.keyLicence, "");
                    if (keyValid != 0) {
                        WLogger.e(TAG, "keyLicence is not valid!keyValid=" + keyValid);
                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_keylicence_invalid", "keyValid=" + keyValid, null);
                        notifyParamError("11001", "传入keyLicence不可用", "传入keyLicence不可用(" + keyValid + ")");
                        return;
                    } else {
                        WLogger.d(TAG, " Param valid keyLicence");
                    }

                }

                // Settings are read only once every required InputData field except faceId has
                // passed.
                readSdkConfig(bundle);
                compareType = bundle.getString("compareType", "idCard");
                String cmpMode = "grade";
                // Only the exact text "none" selects "gradelive"; every other compareType,
                // including the default "idCard", sends "grade".
                if (compareType.equals("none")) {
                    WLogger.d(TAG, "NONE");
                    cmpMode = "gradelive";
                }
                Param.setCompareMode(cmpMode);

                final String targetFaceId = inputData.faceId;
                WLogger.d(TAG, "Param.setFaceId");
                Param.setFaceId(targetFaceId);
                // Picks the host from the faceId before faceId is validated, so the base URL is
                // set even when the checks below reject it.
                configBaseUrl(targetFaceId);
                if (TextUtils.isEmpty(targetFaceId)) {
                    // && binds tighter than ||, so an empty faceId fails when the SDK is advanced,
                    // or when compareType is not "none" and simple mode is off. For example, the
                    // basic SDK with compareType "none" accepts an empty faceId.
                    if (advSdk || (!compareType.equals("none"))&&(!simpleMode)) {
                        WLogger.e(TAG, "faceId is null!");
                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "faceId", null);
                        notifyParamError("11000", "传入参数为空", "传入faceId为空");
                        return;
                    }
                }else {
                    // 第三位标记faceId属于增强版(1)还是基础版(0)
                    String label = targetFaceId.substring(2, 3);
                    int kind = Integer.valueOf(label);
                    WLogger.d(TAG, "label=" + kind);
                    // The empty branch is the match case; any other pairing of kind and SDK is
                    // reported as a mismatched faceId.
                    if ((kind == 1 && advSdk) || (kind == 0 && (!advSdk))) {
                    }else {
                        WLogger.e(TAG, "faceId is not matched!");
                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "faceId", null);
                        notifyParamError("11000", "传入参数有误", "faceId不匹配");
                        return;
                    }
                }
                // Device info goes into Param before the login request is built.
                initDeviceInfo(context);
                validateAppPermission(context);
            } else {
                WLogger.e(TAG, "InputData is null!");
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "InputData", null);
                notifyParamError("11000", "传入参数为空", "传入InputData对象为空");
            }
        } else {
            WLogger.e(TAG, "InputData is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "InputData", null);
            notifyParamError("11000", "传入参数为空", "传入InputData对象为空");
        }
    }

    /**
     * A faceId starting with "wb" selects the alternate host and clears tx, which disables the
     * login fallback. An empty or other faceId keeps the default host and sets tx so a failed
     * login may retry once on the alternate host.
     */
    private void configBaseUrl(String input) {
        WLogger.d(TAG, "configBaseUrl");
        String url = "https://api-cloud.facekyc.example/";
        if (!TextUtils.isEmpty(input) && input.startsWith("wb")) {
            tx = false;
            url = "https://api.facekyc.example/";
        } else {
            tx = true;
        }
        WLogger.d(TAG, "baseUrl=" + url);
        weOkHttp.config().baseUrl(url);
    }

    /**
     * Parameter errors carry the params domain; code 11000 is used for missing values and
     * mismatches, and 11001 for an unusable licence.
     */
    private void notifyParamError(String code, String desc, String reason) {
        if (null != loginListener) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainParams");
            error.setCode(code);
            error.setDesc(desc);
            error.setReason(reason);
            loginListener.onLoginFailed(error);
        }
    }

    private void initLogAndHttp() {
        configLogger();
        createWeOkHttp();
    }

    /**
     * Restores counters, flags and tunables to the same values as the field initializers. A second
     * init therefore does not inherit the previous session's CDN or login values for these fields.
     */
    private void resetDefaults() {
        retryCount = 0;
        controlCount = 0;
        reflectStartCount = 0;
        reflectRecord = "";
        lightSensor = false;
        reset = false;
        init = false;
        colorMode = "white";
        lightDiffScore = "150";
        luxDefault = "150";
        lightFaceAreaMin = "0.2";
        lightFaceAreaMax = "0.5";
        lightFaceYawMin = "-25";
        lightFaceYawMax = "25";
        lightFacePitchMin = "-25";
        lightFacePitchMax = "25";
        lightFaceRollMin = "-20";
        lightFaceRollMax = "20";
        lightPointsPercent = "0.5";
        lightPointsVis = "0.5";
        highPixelThreshold = 21;//默认阈值
        outOfTime = "30000";
        turingTime = "5000";
        recordTime = "1000";
        authBackVisibleTime = "3000";
        verifyBackVisibleTime = "4000";
        encodeOutOfTime = "1000";
        dialogType = "2";
        authType = "1";
        isDetectCloseEye = "1";
        guidePage = "0";
    }

    /**
     * Copies UI and behavior flags from the init Bundle. Optional texts are cut to fixed maximum
     * lengths: a 20-character live tip, for example, keeps its first 17 characters, and substring
     * counts UTF-16 units.
     */
    private void readSdkConfig(Bundle setting) {
        WLogger.d(TAG, "readSdkConfig");
        showSuccessPage = setting.getBoolean("showSuccessPage", false);
        showFailPage = setting.getBoolean("showFailPage", false);
        colorMode = setting.getString("colorMode", "white");
        checkVideo = setting.getBoolean("videoCheck", false);
        uploadVideo = setting.getBoolean("videoUpload", true);
        // Video upload is switched off below SDK 18 whatever the setting says.
        if (Build.VERSION.SDK_INT < 18) {
            WLogger.w(TAG, "not support recording!");
            uploadVideo = false;
        }
        String deviceModel = Build.MODEL;
        // These two device models also never upload video, matched by their exact Build.MODEL
        // text.
        if (deviceModel.equals("ZUK Z2131") || deviceModel.equals("Lenovo X3c70")) {
            uploadVideo = false;
        }
        playVoice = setting.getBoolean("playVoice", true);
        ytModelLoc = setting.getString("ytModelLoc");
        camSwitch = setting.getBoolean("cameraSwitch", false);
        blinkSafetyLevel = setting.getInt("blinkSafety", 1);
        uiType = setting.getInt("uiType", 0);
        customerTipsLive = setting.getString("customerTipsInLive");
        customerTipsUpload = setting.getString("customerTipsInUpload");
        customerLongTip = setting.getString("customerLongTip");
        if (!TextUtils.isEmpty(customerTipsLive)) {
            customerTipsLive = customerTipsLive.length() > 17 ? customerTipsLive.substring(0, 17) : customerTipsLive;
        }
        if (!TextUtils.isEmpty(customerTipsUpload)) {
            customerTipsUpload = customerTipsUpload.length() > 17 ? customerTipsUpload.substring(0, 17) : customerTipsUpload;
        }
        if (!TextUtils.isEmpty(customerLongTip)) {
            customerLongTip = customerLongTip.length() > 70 ? customerLongTip.substring(0, 70) : customerLongTip;
        }
        dialogTitle = setting.getString("dialogTitle");
        dialogText = setting.getString("dialogText");
        dialogYes = setting.getString("dialogYes");
        dialogNo = setting.getString("dialogNo");
        if (!TextUtils.isEmpty(dialogTitle)) {
            dialogTitle = dialogTitle.length() > 8 ? dialogTitle.substring(0, 8) : dialogTitle;
        }
        if (!TextUtils.isEmpty(dialogText)) {
            dialogText = dialogText.length() > 15 ? dialogText.substring(0, 15) : dialogText;
        }
        if (!TextUtils.isEmpty(dialogYes)) {
            dialogYes = dialogYes.length() > 5 ? dialogYes.substring(0, 5) : dialogYes;
        }
        if (!TextUtils.isEmpty(dialogNo)) {
            dialogNo = dialogNo.length() > 5 ? dialogNo.substring(0, 5) : dialogNo;
        }
        WLogger.d(TAG, "checkParams check isUploadVideo");
        // Runs after every rule that can clear uploadVideo, so checkVideo is off whenever upload
        // is off at this point.
        if (!uploadVideo) {
            checkVideo = false;
        }
        // The local value shadows the field, hence the assignment through this.
        boolean simpleMode = setting.getBoolean("isSimpleMode", false);
        WLogger.d(TAG, "isSimpleMode=" + simpleMode);
        this.simpleMode = simpleMode;
        returnVideo = setting.getBoolean("returnVideo", false);
        userPublicKey = setting.getString("userPublicKey");
        userAESIv = setting.getString("userAESIv");
        WLogger.d(TAG, "finish read setting");
    }

    /**
     * Login errors use the login-server domain with a fixed network description; the code is the
     * server's own code or 11002 or 21200 from this class.
     */
    private void notifyLoginFailed(String code, String reason) {
        WLogger.w(TAG, "LoginFailed!" + reason);
        if (null != loginListener) {
            WbFaceError error = new WbFaceError();
            error.setDomain("WBFaceErrorDomainLoginServer");
            error.setCode(code);
            error.setDesc("网络异常");
            error.setReason(reason);
            loginListener.onLoginFailed(error);
        }
    }

    /**
     * Builds the login path with app id, version, nonce, user id and sign as query values, for
     * example "…ssoLoginEn?app_id=A&version=V&nonce=N&user_id=U&sign=S". The path is relative, so
     * the host comes from weOkHttp's base URL. A missing nonce or sign reports 11000 and returns
     * null.
     */
    private String buildLoginUrl(Context context) {
        WLogger.d(TAG, "initLoginRequest");
        String url = "api/idap/v2/ssoLoginEn";
        //appId
        String appId = Param.getAppId();
        //userId
        String userId = Param.getUserId();
        //nonce
        if (null == inputData.openApiNonce || inputData.openApiNonce.length() == 0) {
            WLogger.e(TAG, "openApiNonce is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiNonce", null);
            notifyParamError("11000", "传入参数为空", "传入openApiNonce为空");
            return null;
        }
        final String nonce = inputData.openApiNonce;
        WLogger.d(TAG, "nonce ok");
        // sign
        if (null == inputData.openApiSign || inputData.openApiSign.length() == 0) {
            WLogger.e(TAG, "openApiSign is null!");
            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_params_invalid", "openApiSign", null);
            notifyParamError("11000", "传入参数为空", "传入openApiSign为空");
            return null;
        }
        final String sign = inputData.openApiSign;
        WLogger.d(TAG, "sign ok");
        WLogger.d(TAG, "return url");
        return url + "?app_id=" + appId + "&version=" + Param.getVersion() + "&nonce=" + nonce + "&user_id=" + userId + "&sign=" + sign;
    }

    /**
     * Builds a semicolon-separated device string of key=value pairs. For example, on SDK 29 it
     * holds "dt=Android;dv=29" together with the model, the device state and the Turing SDK
     * version.
     */
    private void initDeviceInfo(Context context) {
        String di = DeviceUtil.getDeviceId(context);
        Param.setImei(di);
        String dt = "Android";
        String dv = String.valueOf(android.os.Build.VERSION.SDK_INT);
        String dm = Build.MODEL;
        WLogger.d(TAG, "deviceModel=" + dm);
        String st = DeviceUtil.getDeviceState(context);
        String wv = "v4.2.1.0";
        String deviceInfo = "di=" + di + ";dt=" + dt + ";dv=" + dv + ";dm=" + dm + ";st=" + st + ";wv=" + wv + ";tsv=" + TuringFaceDefender.getSDKVersion();
        Param.setDeviceInfo(deviceInfo);
        WLogger.d(TAG, "deviceInfo:" + Param.getDeviceInfo());
    }

    /**
     * Logs in. It builds the URL, makes a new AES key, encrypts that key for the server and sends
     * the request. The plain key is kept to decrypt the response. Each call, including the
     * fallback retry, uses a fresh key and URL.
     */
    private void validateAppPermission(final Context context) {
        WLogger.d(TAG, "validateAppPermission");
        init = true;
        final String url = buildLoginUrl(context);
        // buildLoginUrl has already notified the listener, so this only stops.
        if (TextUtils.isEmpty(url)){
            return;
        }
        // Tries a second time when the first key comes back empty; the second result is used as it
        // is.
        String key = KeyProvider.createAesKey();
        if(TextUtils.isEmpty(key)){
            key = KeyProvider.createAesKey();
        }
        final String aesKey = key;
        String enAesKey = null;
        try {
            // The key's UTF-8 bytes are encrypted. On an exception the failure is tracked and
            // enAesKey stays null.
            enAesKey = DeviceUtil.encryptAesKey(aesKey.getBytes("utf8"));
            WLogger.d(TAG, "get enAESKey:" + enAesKey);
        } catch (Exception e) {
            e.printStackTrace();
            WLogger.e(TAG, "enAESKey failed:" + e.getLocalizedMessage());
            WBSimpleAnalyticsService.trackCustomKVEvent(null, "faceservice_encry_enkey_fail", "login enAESKey FAILED:" +e.getMessage(), null);
        }
        final String enKey = enAesKey;
        WLogger.d(TAG, "start login request");
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_start", null, null);
        LoginRequest.requestExec(weOkHttp, url, aesKey, enAesKey, new WeReq.Callback<LoginRequest.LoginResponse>() {
            @Override
            public void onFailed(WeReq weReq, WeReq.ErrType errType, int errCode, String errMsg, IOException exp) {
                WLogger.e(TAG, "LoginRequest failed! type=" + errType + ",code=" + errCode + ",msg=" + errMsg);
                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_network_fail", errCode+"+"+errMsg, buildTrackProperties());
                // The first network failure on the default host switches the base URL and restarts
                // the whole login; a failure after that is reported once as code 21100.
                if (tx) {
                    WLogger.w(TAG, "try again using api.facekyc.example");
                    tx = false;
                    WLogger.w(TAG, "update baseurl=" + url);
                    weOkHttp.config().baseUrl("https://api.facekyc.example/");
                    validateAppPermission(context);
                } else {
                    if (null != loginListener) {
                        WbFaceError error = new WbFaceError();
                        error.setDomain("WBFaceErrorDomainLoginNetwork");
                        error.setCode("21100");
                        error.setDesc("网络异常");
                        error.setReason("登陆时网络异常，onFail! code=" + errCode + "; msg=" + errMsg);
                        loginListener.onLoginFailed(error);
                    }
                }
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(WeReq weReq) {
            }

            @Override
            public void onSuccess(WeReq weReq, LoginRequest.LoginResponse baseResponse) {
                WLogger.d(TAG, "login onSuccess");
                // On success, the response passes through a chain of checks. The encrypted body
                // must be present and decrypt, the code must be "0", then gradeCompareType,
                // optimalGradeType and csrfToken must all be non-null, and colorData must be
                // non-empty when the sequence contains "3". Each failed check reports code 21200
                // or 11002 and stops.
                if (null != baseResponse) {
                    if (!TextUtils.isEmpty(baseResponse.enMsg)) {
                        String enResponse = baseResponse.enMsg;
                        WLogger.d(TAG, "start decry response");
                        LoginResult loginResult;
                        try {
                            loginResult = SecureJsonCodec.getInstance().decrypt(enResponse, LoginResult.class, aesKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                            WLogger.e(TAG, "decry LoginResult failed!" + e.getMessage());
                            Properties properties = new Properties();
                            properties.setProperty("enKey", enKey);
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_data_serialize_decry_fail","decry LoginResult failed!" + e.getLocalizedMessage(), properties);
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", "decry LoginResult failed!" +e.getLocalizedMessage(), buildTrackProperties());
                            notifyLoginFailed("11002", "decry LoginResult failed!" + e.getMessage());
                            return;
                        }

                        if (loginResult == null) {
                            return;
                        }

                        // A missing code and any code other than "0" both end the login; a
                        // non-zero code is passed to the listener together with the server's
                        // message.
                        if (TextUtils.isEmpty(loginResult.code)) {
                            String msg = "code is null!";
                            WLogger.w(TAG, msg);
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                            notifyLoginFailed("21200", msg);
                            return;
                        }

                        if (!loginResult.code.equals("0")) {
                            WLogger.w(TAG, "code:" + loginResult.code + "; Msg: " + loginResult.msg);
                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", loginResult.code+"+"+loginResult.msg, buildTrackProperties());
                            notifyLoginFailed(loginResult.code, loginResult.msg);
                            return;
                        } else {
                            protocolCorpName = loginResult.protocolCorpName;
                            WLogger.d(TAG, "protocolCorpName=" + protocolCorpName);
                            protocolNo = loginResult.authProtocolVersion;
                            WLogger.d(TAG, "protocolNo=" + protocolNo);
                            testMsg = loginResult.testMsg;
                            WLogger.d(TAG, "testMsg=" + testMsg);
                            // Missing login fields fall back to "0", so neither log reporting nor
                            // the guide page turns on by default.
                            if (null != loginResult.needLogReport) {
                                needLogReport = loginResult.needLogReport;
                                WLogger.d(TAG, "needLogReport=" + needLogReport);
                            } else {
                                needLogReport = "0";
                            }

                            if (null != loginResult.needAuth) {
                                guidePage = loginResult.needAuth;
                                WLogger.d(TAG, "needAuth=" + guidePage);
                            } else {
                                guidePage = "0";
                            }
                            showLongTip = TextUtils.isEmpty(loginResult.popupWarnSwitch) ? "0" : loginResult.popupWarnSwitch;
                            if (loginResult.activeType != null) {
                                WLogger.i(TAG, "loginRequest activeType =" + loginResult.activeType);
                                activityTypes = loginResult.activeType;
                            } else {
                                activityTypes = null;
                            }

                            // The grade compare type goes to Param and to an analytics field
                            // before the remaining checks, so it is already stored when a later
                            // check fails.
                            if (null != loginResult.gradeCompareType) {
                                Param.setGradeCompareType(loginResult.gradeCompareType);
                                WBSimpleAnalyticsConfig.setFieldValue("field_y_0", loginResult.gradeCompareType);
                                if (null != loginResult.optimalGradeType) {
                                    liveSequences = loginResult.optimalGradeType;
                                    WLogger.d(TAG, "liveSequences =" + liveSequences);
                                    // Any sequence containing the character "3" needs colorData,
                                    // for example "13"; "12" skips this check.
                                    if (liveSequences.contains("3")) {
                                        colorData = loginResult.colorData;
                                        if (TextUtils.isEmpty(colorData)) {
                                            String msg = "colorData is null!";
                                            WLogger.w(TAG, msg);
                                            WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                                            notifyLoginFailed("21200", msg);
                                            return;
                                        }
                                    }

                                    // csrfToken is the last gate: only when it is present does
                                    // Param get the token and the listener get onLoginSuccess.
                                    if (null != loginResult.csrfToken) {
                                        Param.setCsrfToken(loginResult.csrfToken);
                                        WLogger.d(TAG, "isLoginOk true");
                                        notifyLoginSuccess(context);
                                    } else {
                                        String msg = "csrfToken is null!";
                                        WLogger.w(TAG, msg);
                                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                                        notifyLoginFailed("21200", msg);
                                        return;
                                    }


                                } else {
                                    String msg = "optimalGradeType is null!";
                                    WLogger.w(TAG, msg);
                                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                                    notifyLoginFailed("21200", msg);
                                    return;
                                }
                            } else {
                                String msg = "gradeCompareType is null!";
                                WLogger.w(TAG, msg);
                                WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                                notifyLoginFailed("21200", msg);
                                return;
                            }
                        }
                    } else {
                        String msg = "enMsg is null!" + baseResponse.code + "," + baseResponse.msg + "," + baseResponse.debugMsg;
                        WLogger.w(TAG, msg);
                        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                        notifyLoginFailed("21200", msg);
                        return;
                    }
                } else {
                    String msg = "baseResponse is null!";
                    WLogger.w(TAG, msg);
                    WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_login_fail", msg, buildTrackProperties());
                    notifyLoginFailed("21200", msg);
                    return;
                }
            }
        });
    }


    /**
     * Snapshot of the UI and behavior flags attached to login and failure events. colorMode must
     * be non-null here, which resetDefaults and readSdkConfig's default ensure.
     */
    private Properties buildTrackProperties() {
        Properties properties = new Properties();
        properties.setProperty("isShowSuccessPage", String.valueOf(showSuccessPage));
        properties.setProperty("isShowFailPage", String.valueOf(showFailPage));
        properties.setProperty("colorMode", colorMode);
        properties.setProperty("isCheckVideo", String.valueOf(checkVideo));
        properties.setProperty("isUploadVideo", String.valueOf(uploadVideo));
        properties.setProperty("isPlayVoice", String.valueOf(playVoice));
        properties.setProperty("isEnableCloseEyes", String.valueOf(enableCloseEyes));
        properties.setProperty("camSwitch", String.valueOf(camSwitch));
        properties.setProperty("blinkSafetyLevel", String.valueOf(blinkSafetyLevel));
        return properties;
    }
    /**
     * Snapshot of the thresholds after the CDN update, attached to the CDN success event; each
     * value is non-null because every update skips empty fields.
     */
    private Properties buildConfigProperties() {
        Properties properties = new Properties();
        properties.setProperty("lightDiffScore", lightDiffScore);
        properties.setProperty("luxDefault", luxDefault);
        properties.setProperty("lightFaceAreaMin ", lightFaceAreaMin);
        properties.setProperty("lightFaceAreaMax", lightFaceAreaMax);
        properties.setProperty("lightFaceYawMin", lightFaceYawMin);
        properties.setProperty("lightFaceYawMax", lightFaceYawMax);
        properties.setProperty("lightFacePitchMin", lightFacePitchMin);
        properties.setProperty("lightFacePitchMax", lightFacePitchMax);
        properties.setProperty("lightFaceRollMin", lightFaceRollMin);
        properties.setProperty("lightFaceRollMax", lightFaceRollMax);
        properties.setProperty("lightPointsPercent", lightPointsPercent);
        properties.setProperty("lightPointsVis", lightPointsVis);
        properties.setProperty("outoftime", outOfTime);
        properties.setProperty("turingTime", turingTime);
        properties.setProperty("recordTime", recordTime);
        properties.setProperty("authBackVisibleTime", authBackVisibleTime);
        properties.setProperty("verifyBackVisibleTime", verifyBackVisibleTime);
        properties.setProperty("encodeOutOfTime", encodeOutOfTime);
        properties.setProperty("dialogType", dialogType);
        properties.setProperty("authType", authType);
        properties.setProperty("thresgold", String.valueOf(highPixelThreshold));
        return properties;
    }

    /**
     * Meant to run after onLoginSuccess, since needLogReport and guidePage come from the login
     * result. The context must be an Activity because of the cast used for the transition.
     */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener wbFaceVerifyResultListener) {
        // Only the exact value "1" enables the analytics service; every other value, including the
        // "0" fallback, disables it for this verification.
        if (needLogReport.equals("1")) {
            WLogger.i(TAG, "enable startStatService");
            WBSimpleAnalyticsConfig.setEnableWBAService(true);
        }else {
            WLogger.i(TAG, "disable startStatService");
            WBSimpleAnalyticsConfig.setEnableWBAService(false);
        }
        WBSimpleAnalyticsService.trackCustomKVEvent(context, "faceservice_startwb", Param.getCompareMode(), null);
        this.wbFaceVerifyResultListener = wbFaceVerifyResultListener;
        Intent intent = new Intent();
        if (guidePage.equals("1")) {
            intent.setClass(context, FaceGuideActivity.class);
        } else {
            intent.setClass(context, FaceVerifyActivity.class);
        }
        // The transition override of 0 and 0 turns off the opening animation.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * Only the two listeners are cleared; the other state, the HTTP client and the instance stay
     * until the next init.
     */
    public void release() {
        WLogger.d(TAG, "release");
        if (null != loginListener) {
            loginListener = null;
        }
        if (null != wbFaceVerifyResultListener) {
            wbFaceVerifyResultListener = null;
        }
    }

    /**
     * 获取长提示弹窗开关
     *
     * @return String
     */
    public String getShowLongTip() {
        return showLongTip;
    }

    /**
     * 获取 wbFaceVerifyResultListener
     *
     * @return wbFaceVerifyResultListener 回调
     */
    public WbCloudFaceVerifyResultListener getWbFaceVerifyResultListener() {
        return wbFaceVerifyResultListener;
    }


    public String getCompareType() {
        return compareType;
    }


    public String getColorMode() {
        return colorMode;
    }

    /**
     * 左右转动脸Y轴角度
     *
     * @return String
     */
    public String getLightFaceYawMax() {
        return lightFaceYawMax;
    }

    public String getLightFaceYawMin() {
        return lightFaceYawMin;
    }

    /**
     * 前后抬头YZ轴角度
     *
     * @return String
     */
    public String getLightFacePitchMax() {
        return lightFacePitchMax;
    }

    public String getLightFacePitchMin() {
        return lightFacePitchMin;
    }

    /**
     * 左右歪头X轴角度
     *
     * @return String
     */
    public String getLightFaceRollMax() {
        return lightFaceRollMax;
    }

    public String getLightFaceRollMin() {
        return lightFaceRollMin;
    }


    /**
     * 可见关键点比例
     *
     * @return String
     */
    public String getLightPointsPercent() {
        return lightPointsPercent;
    }


    public String getLightPointsVis() {
        return lightPointsVis;
    }

    /**
     * 获取orderNo
     *
     * @return String
     */
    public String getOrderNo() {
        // Throws if called before checkParams has stored an InputData.
        return inputData.agreementNo;
    }


    public String getActivityTypes() {
        return activityTypes;
    }

    public void setActivityTypes(String activityTypes) {
        this.activityTypes = activityTypes;
    }

    public String getLiveSequences() {
        return liveSequences;
    }

    public String getColorData() {
        return colorData;
    }

    public void setColorData(String colorData) {
        this.colorData = colorData;
    }

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    /**
     * Builds a client on demand if none exists yet; such a client has no base URL until
     * configBaseUrl runs.
     */
    public WeOkHttp getWeOkHttp() {
        if (weOkHttp == null) {
            return createWeOkHttp();
        }
        return weOkHttp;
    }

    /**
     * Always GRADE, because the field has no setter.
     */
    public FaceVerifyStatus.Mode getCompareMode() {
        return compareMode;
    }

    public String getLuxDefault() {
        return luxDefault;
    }

    public String getLightDiffScore() {
        return lightDiffScore;
    }


    public String getLightFaceAreaMax() {
        return lightFaceAreaMax;
    }

    public String getLightFaceAreaMin() {
        return lightFaceAreaMin;
    }

    public int getUiType() {
        return uiType;
    }

    public String getTuringTime() {
        return turingTime;
    }

    public String getVerifyBackVisibleTime() {
        return verifyBackVisibleTime;
    }

    public String getAuthBackVisibleTime() {
        return authBackVisibleTime;
    }

    public String getProtocolCorpName() {
        return protocolCorpName;
    }

    public String getProtocolNo() {
        return protocolNo;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    /**
     * Returns "" for a null or empty message; otherwise a fixed prefix is placed before it.
     */
    public String getTestMsg() {
        if (TextUtils.isEmpty(testMsg)) {
            return "";
        } else {
            return "androidiosappIdh5faceId" + testMsg;
        }
    }

    public boolean isInit() {
        return init;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public String getCustomerLongTip() {
        return customerLongTip;
    }

    public boolean isEnableCloseEyes() {
        return enableCloseEyes;
    }

    public String getCustomerTipsLive() {
        return customerTipsLive;
    }

    public String getCustomerTipsUpload() {
        return customerTipsUpload;
    }

    public boolean isPlayVoice() {
        return playVoice;
    }

    public boolean isFinishedVerify() {
        return finishedVerify;
    }

    public void setIsFinishedVerify(boolean finishedVerify) {
        this.finishedVerify = finishedVerify;
    }

    public boolean isSitEnv() {
        return sitEnv;
    }

    public String getDialogNo() {
        return dialogNo;
    }

    public String getDialogYes() {
        return dialogYes;
    }

    public String getDialogText() {
        return dialogText;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getOutoftime() {
        return outOfTime;
    }

    public String getAuthType() {
        return authType;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public boolean isUploadVideo() {
        return uploadVideo;
    }

    public boolean getCamSwitch() {
        return camSwitch;
    }

    public String getYtModelLoc() {
        return ytModelLoc;
    }

    public String getReflectRecord() {
        return reflectRecord;
    }

    /**
     * Example: start, cancel, start gives "101"; the record is cleared by resetDefaults or by
     * resetReflectRecord.
     */
    public void resetReflectRecord() {
        reflectRecord = "";
    }

    public void addReflectRecordStart() {
        reflectRecord += "1";
    }

    public void addReflectRecordCancel() {
        reflectRecord += "0";
    }

    public YTImageInfo getLiveImage() {
        return liveImage;
    }

    public void setLiveImage(YTImageInfo liveImage) {
        this.liveImage = liveImage;
    }

    public YTImageInfo getEyeImage() {
        return eyeImage;
    }

    public void setEyeImage(YTImageInfo eyeImage) {
        this.eyeImage = eyeImage;
    }

    public YTImageInfo getMouthImage() {
        return mouthImage;
    }

    public void setMouthImage(YTImageInfo mouthImage) {
        this.mouthImage = mouthImage;
    }

    public int getControlCount() {
        return controlCount;
    }

    /**
     * Paired with getControlCount; only resetDefaults zeroes it.
     */
    public void addControlCount() {
        this.controlCount += 1;
    }

    public void addReflectStartCount() {
        this.reflectStartCount += 1;
    }

    /**
     * Each call subtracts one without a lower bound, so more reduces than adds give a negative
     * count.
     */
    public void reduceReflectStartCount() {
        this.reflectStartCount -= 1;
    }

    public void resetReflectStartCount() {
        this.reflectStartCount = 0;
    }

    public int getReflectStartCount() {
        return this.reflectStartCount;
    }

    public String getEncodeOutOfTime() {
        return encodeOutOfTime;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setWbVideoPath(String wbVideoPath) {
        this.wbVideoPath = wbVideoPath;
    }

    public String getWbVideoPath() {
        return wbVideoPath;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setLightSensor(boolean lightValid) {
        this.lightSensor = lightValid;
    }

    public boolean isLightSensor() {
        return lightSensor;
    }

    public boolean isTx() {
        return tx;
    }

    public boolean isUse720p() {
        return use720p;
    }


    public boolean isReturnVideo() {
        return returnVideo;
    }

    public String getUserPublicKey() {
        return userPublicKey;
    }

    public String getUserAESIv() {
        return userAESIv;
    }

    public boolean isShowSuccessPage() {
        return showSuccessPage;
    }

    public boolean isShowFailPage() {
        return showFailPage;
    }

    public boolean isCheckVideo() {
        return checkVideo;
    }

    public int getBlinkSafetyLevel() {
        return blinkSafetyLevel;
    }

    /**
     * Caller-supplied identifiers, carried as a Serializable under the Bundle key "inputData".
     * Every field except faceId is final, and checkParams requires all except the nonce and sign,
     * which buildLoginUrl checks later.
     */
    public static class InputData implements Serializable {
        public String faceId = null;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String keyLicence;

        /**
         * Leaves faceId null, which checkParams accepts for the basic SDK only when compareType is
         * "none" or simple mode is on.
         */
        public InputData(String agreementNo, String openApiAppId, String openApiAppVersion, String openApiNonce,
                         String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode, String keyLicence) {
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /**
         * Variant with faceId first; its third character must match the init entry point used.
         */
        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign, FaceVerifyStatus.Mode verifyMode,
                         String keyLicence) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.keyLicence = keyLicence;
        }

        /**
         * Lists every field, including the sign and the licence, in one line.
         */
        @Override
        public String toString() {
            return "InputData{faceId='" + faceId + "', agreementNo='" + agreementNo + "', openApiAppId='" + openApiAppId
                    + "', openApiAppVersion='" + openApiAppVersion + "', openApiNonce='" + openApiNonce
                    + "', openApiUserId='" + openApiUserId + "', openApiSign='" + openApiSign + "', verifyMode="
                    + verifyMode + ", keyLicence='" + keyLicence + "'}";
        }
    }
}
