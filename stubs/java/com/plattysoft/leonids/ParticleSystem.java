// Stand-in for leonids: a one-shot burst of particles (image views) from the emitter's centre over the activity's window, moved, turned, scaled and faded by plain view animations, then removed.
package com.plattysoft.leonids;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import java.util.Random;

public class ParticleSystem {

    private final Activity mActivity;
    private final int mMaxParticles;
    private final int mDrawableResId;
    private final long mTimeToLive;
    private final Random mRandom = new Random();

    private float mMinScale = 1f;
    private float mMaxScale = 1f;
    private float mMinSpeed;
    private float mMaxSpeed;
    private float mAcceleration;
    private int mAccelerationAngle;
    private float mMinRotationSpeed;
    private float mMaxRotationSpeed;
    private long mFadeOutDuration;
    private Interpolator mFadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        mActivity = activity;
        mMaxParticles = maxParticles;
        mDrawableResId = drawableRedId;
        mTimeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mMinScale = minScale;
        mMaxScale = maxScale;
        return this;
    }

    /** 速度，单位 像素/毫秒 */
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        mMinSpeed = speedMin;
        mMaxSpeed = speedMax;
        return this;
    }

    /** 加速度，单位 像素/毫秒²，角度为度 */
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        mAcceleration = acceleration;
        mAccelerationAngle = angle;
        return this;
    }

    /** 旋转速度，单位 度/秒 */
    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        mMinRotationSpeed = minRotationSpeed;
        mMaxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long milisecondsBeforeEnd, Interpolator interpolator) {
        mFadeOutDuration = milisecondsBeforeEnd;
        mFadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        // Each particle is added as its own image view directly to the decor view. Leonids instead
        // draws all particles inside one view of its own.
        final ViewGroup parent = (ViewGroup) mActivity.getWindow().getDecorView();
        int[] parentLocation = new int[2];
        int[] location = new int[2];
        parent.getLocationInWindow(parentLocation);
        emitter.getLocationInWindow(location);
        float x = location[0] - parentLocation[0] + emitter.getWidth() / 2f;
        float y = location[1] - parentLocation[1] + emitter.getHeight() / 2f;
        double accAngle = Math.toRadians(mAccelerationAngle);
        float t = mTimeToLive;
        for (int i = 0; i < Math.min(numParticles, mMaxParticles); i++) {
            final ImageView particle = new ImageView(mActivity);
            particle.setImageResource(mDrawableResId);
            particle.setX(x);
            particle.setY(y);
            float scale = mMinScale + mRandom.nextFloat() * (mMaxScale - mMinScale);
            particle.setScaleX(scale);
            particle.setScaleY(scale);
            parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            double angle = mRandom.nextDouble() * 2 * Math.PI;
            float speed = mMinSpeed + mRandom.nextFloat() * (mMaxSpeed - mMinSpeed);
            float rotationSpeed = mMinRotationSpeed + mRandom.nextFloat() * (mMaxRotationSpeed - mMinRotationSpeed);
            // Only the end point follows the motion formula; for example, speed 0.1 px/ms, no
            // acceleration and a 1000 ms lifetime give 100 px. The view animator then moves the
            // particle there in a straight line with its default easing. Leonids instead updates
            // each particle along its curved path every frame.
            float dx = (float) (speed * Math.cos(angle) * t + 0.5 * mAcceleration * Math.cos(accAngle) * t * t);
            float dy = (float) (speed * Math.sin(angle) * t + 0.5 * mAcceleration * Math.sin(accAngle) * t * t);
            particle.animate()
                    .x(x + dx)
                    .y(y + dy)
                    .rotation(rotationSpeed * t / 1000f)
                    .setDuration(mTimeToLive)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            parent.removeView(particle);
                        }
                    })
                    .start();
            if (mFadeOutDuration > 0) {
                ObjectAnimator fade = ObjectAnimator.ofFloat(particle, View.ALPHA, 1f, 0f);
                fade.setStartDelay(Math.max(0, mTimeToLive - mFadeOutDuration));
                fade.setDuration(Math.min(mFadeOutDuration, mTimeToLive));
                fade.setInterpolator(mFadeOutInterpolator);
                fade.start();
            }
        }
    }
}
