/*
 * Connects UnionAudioHeadView's fields to views under a root and routes taps on its two change
 * areas to changeAudio and changeVideo. unbind reverses this by nulling the fields and removing
 * both click listeners, and may be called only once.
 */
package com.evmetro.znj.union.choice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.znj.R;
import com.evmetro.znj.union.news.UnionAdBannerV2;
import com.evmetro.znj.zjfm.view.StripView;

public class UnionAudioHeadView_ViewBinding implements Unbinder {
    private UnionAudioHeadView target;

    /**
     * Kept here so unbind can still remove the click listeners after it has nulled the target's
     * fields.
     */
    private View layoutChangeAudioView;
    private View layoutChangeVideoView;

    @UiThread
    public UnionAudioHeadView_ViewBinding(UnionAudioHeadView target) {
        // The view inflates its own children into itself, so it serves as both target and lookup
        // root.
        this(target, target);
    }

    @UiThread
    public UnionAudioHeadView_ViewBinding(final UnionAudioHeadView target, View source) {
        this.target = target;

        View view;
        target.sv_choice_better_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_audio, "field 'sv_choice_better_audio'", StripView.class);
        target.sv_choice_better_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_video, "field 'sv_choice_better_video'", StripView.class);
        target.sv_choice_latest_audio = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_audio, "field 'sv_choice_latest_audio'", StripView.class);
        target.sv_choice_latest_video = Utils.findRequiredViewAsType(source, R.id.sv_choice_latest_video, "field 'sv_choice_latest_video'", StripView.class);
        target.bannerRadio = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerRadio'", UnionAdBannerV2.class);
        // One lookup gives both the field and the click target; the description names both so a
        // missing view produces a clear error.
        view = Utils.findRequiredView(source, R.id.layout_change_audio, "field 'layout_change_audio' and method 'changeAudio'");
        target.layout_change_audio = Utils.castView(view, R.id.layout_change_audio, "field 'layout_change_audio'", FrameLayout.class);
        layoutChangeAudioView = view;
        // ButterKnife's debouncing listener drops rapid repeated taps, which limits duplicate page
        // requests from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeAudio();
            }
        });
        // Same field and click wiring as the audio change area, routed to changeVideo.
        view = Utils.findRequiredView(source, R.id.layout_change_video, "field 'layout_change_video' and method 'changeVideo'");
        target.layout_change_video = Utils.castView(view, R.id.layout_change_video, "field 'layout_change_video'", FrameLayout.class);
        layoutChangeVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeVideo();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UnionAudioHeadView target = this.target;
        // The first unbind sets target to null, so a second call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sv_choice_better_audio = null;
        target.sv_choice_better_video = null;
        target.sv_choice_latest_audio = null;
        target.sv_choice_latest_video = null;
        target.bannerRadio = null;
        target.layout_change_audio = null;
        target.layout_change_video = null;

        // Removing the listeners drops their references to target, so the view can be released.
        layoutChangeAudioView.setOnClickListener(null);
        layoutChangeAudioView = null;
        layoutChangeVideoView.setOnClickListener(null);
        layoutChangeVideoView = null;
    }
}
