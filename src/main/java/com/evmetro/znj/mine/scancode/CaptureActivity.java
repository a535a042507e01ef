/*
 * Scans QR codes from the camera preview. Once the preview surface exists and camera permission is
 * granted, the camera starts and frames are taken one at a time through one-shot preview
 * callbacks. Each frame is decoded on a computation thread; a miss or an error asks for the next
 * frame, and a hit goes to handleResult. handleResult opens links as a web page, sends shopId
 * payment codes to the shop's scan-pay screen and shows any other text on a result screen.
 * mHandled stops the frame loop after the first hit, and the camera is released when the surface
 * is destroyed or the activity ends.
 */
package com.evmetro.znj.mine.scancode;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 扫一扫：相机预览逐帧识别二维码，网址打开网页，商家付款码（内容为 shopId=商家id）去向该商家付款，其他内容显示扫描结果
 */
public class CaptureActivity extends BaseActivity<BasePresenter> implements SurfaceHolder.Callback {

    SurfaceView scanPreview;
    RelativeLayout scanContainer;
    RelativeLayout scanCropView;
    ImageView scanLine;
    TextImageView lightBtn;

    /**
     * Null until openCamera succeeds and again after releaseCamera; requestFrame and lightClick
     * check it before use.
     */
    private Camera mCamera;
    private boolean mLightOn;
    /**
     * Set on the first decoded text so no further frames are requested.
     */
    private boolean mHandled;
    /**
     * One reader shared by every decode; each decode resets it in its finally block.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Moves the scan line from the top to 90% of the parent's height over 3 seconds, repeating
        // forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
        // The camera is opened only from surfaceCreated, since setPreviewDisplay needs a live
        // surface.
        scanPreview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Denying permission closes the scanner with a hint to allow the camera in settings.
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        openCamera(holder);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showShortToast("请在设置中允许使用相机");
                        finish();
                    }
                });
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null when there is
            // none, which is handled just below.
            mCamera = Camera.open();
            if (mCamera == null) {
                ToastUtil.showShortToast("无法打开相机");
                finish();
                return;
            }
            // Rotates only the on-screen preview for portrait; the frame bytes passed to decode
            // are not rotated.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            // Starts the frame loop once the preview is running.
            requestFrame();
        } catch (Exception e) {
            ToastUtil.showShortToast("无法打开相机");
            finish();
        }
    }

    private void requestFrame() {
        // Ends the loop once the camera is released or a result has been handled.
        if (mCamera == null || mHandled) {
            return;
        }
        // A one-shot callback delivers a single frame, so each decode must ask again; this keeps
        // at most one frame being decoded at a time.
        mCamera.setOneShotPreviewCallback((data, camera) -> {
            Camera.Size size = camera.getParameters().getPreviewSize();
            decode(data, size.width, size.height);
        });
    }

    private void decode(final byte[] data, final int width, final int height) {
        mDisposable.add(Observable.fromCallable(() -> {
            // The whole frame is scanned, not just the crop view area shown on screen.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
                    width, height, false);
            try {
                Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (NotFoundException e) {
                // No code in this frame maps to an empty string, which the subscriber reads as a
                // request to try the next frame.
                return "";
            } finally {
                // Reset in every case so state from this frame doesn't carry into the next one.
                mReader.reset();
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    // Empty text and any decode error both request another frame; only non-empty
                    // text ends the loop.
                    if (text.isEmpty()) {
                        requestFrame();
                    } else {
                        handleResult(text);
                    }
                }, throwable -> requestFrame()));
    }

    private void handleResult(String text) {
        // Set before dispatching so any later requestFrame call returns at once.
        mHandled = true;
        if (text.startsWith("http://") || text.startsWith("https://")) {
            NavigationUtil.toHtml5(this, text, null);
        } else if (text.matches("shopId=\\d{1,9}")) {
            toScanPay(Integer.parseInt(text.substring("shopId=".length())));
            // Returns without finishing; toScanPay finishes once its request ends.
            return;
        } else {
            NavigationUtil.toScanResult(this, text);
        }
        finish();
    }

    /**
     * 商家付款码：取商家信息后去扫码付款
     */
    private void toScanPay(int shopId) {
        // doFinally closes the scanner whether the shop lookup succeeds or fails, so a failed
        // lookup does not resume scanning.
        mDisposable.add(RetrofitManager.getInstance().getLocalLifeService().getShopDetail("gdmmShop", "shopHome", shopId)
                .map(RxUtil.<ShopInfoBean>transformerJson())
                .compose(RxUtil.<ShopInfoBean>applySchedulers())
                .doFinally(this::finish)
                .subscribeWith(new SimpleDisposableObserver<ShopInfoBean>(this) {
                    @Override
                    public void onNext(ShopInfoBean shopInfoBean) {
                        Bundle bundle = new Bundle();
                        // The shop info is handed to the pay screen as a Parcelable under
                        // key_scanpay_bean.
                        bundle.putParcelable("key_scanpay_bean", shopInfoBean);
                        NavigationUtil.toScanPay(CaptureActivity.this, bundle);
                    }
                }));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Without a surface the preview can't continue, so the camera is freed; a later
        // surfaceCreated reopens it through the permission request.
        releaseCamera();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // Clears any pending one-shot callback before release so no frame arrives for a
            // released camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Does nothing until the camera is open; otherwise toggles the torch through the camera
     * parameters and flips the button label.
     */
    public void lightClick() {
        if (mCamera == null) {
            return;
        }
        mLightOn = !mLightOn;
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(parameters);
        lightBtn.setText(mLightOn ? "关灯" : "开灯");
    }

    public void closeClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes pending decodes and the shop lookup, so their callbacks can't restart the frame
        // loop or open screens after destroy.
        mDisposable.clear();
        // releaseCamera checks for null, so it has no effect if surfaceDestroyed already released
        // the camera.
        releaseCamera();
        super.onDestroy();
    }
}
