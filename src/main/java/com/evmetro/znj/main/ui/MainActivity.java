/*
 * Runs the main tabbed screen. It also acts on push and ad payloads carried by intents, handles
 * exit requests, asks for a second back press before exiting, and places the FM message tip over
 * the bottom bar. Extras from both onCreate and onNewIntent go through dealBundle, which opens an
 * ad page. ZjTabMsgNum tracks the current tab through selectTabIndex, can switch tabs through its
 * callback, and is released in onDestroy.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.jpush.PushItem;
import com.evmetro.znj.upgrade.UpgradeManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.message.ZjTabMsgNum;
import com.evmetro.znj.zjfm.view.ZjTabRadioPlayView;
import com.google.gson.Gson;
import com.lorverio.lib.jpush.entity.JPushMsgBean;

public class MainActivity extends BaseTabActivity {
    @BindView(R.id.zjfm_tab_view)
    ZjTabRadioPlayView zjfm_tab_view;

    @BindView(R.id.layout_msg_tip)
    ConstraintLayout layout_msg_tip;

    @BindView(R.id.tv_zjfm_msg_num)
    TextView tv_zjfm_msg_num;
    @BindView(R.id.view_tab_mask)
    View view_tab_mask;
    ZjTabMsgNum zjTabMsgNum;
    private long lastTime = 0;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealBundle(getIntent().getExtras());
        UpgradeManager.checkNewVersion(this);
        // The counter is given the bar's current position so it matches from the start;
        // selectTabIndex keeps it updated afterwards and checks for null in case it runs before
        // this assignment.
        zjTabMsgNum = new ZjTabMsgNum(tv_zjfm_msg_num, view_tab_mask);
        zjTabMsgNum.setCurTabPosition(mBottomBar.getCurrentTabPosition());
        // The callback lets the message counter move the bottom bar to another tab by index.
        zjTabMsgNum.setCallBack(new ZjTabMsgNum.ICallBack() {
            @Override
            public void changeHomeTabIndex(int index) {
                getBottomBar().selectTabAtPosition(index);
            }
        });
        dealFmMsgTipLocate();
    }

    /**
     * 消息通知显示位置
     */
    private void dealFmMsgTipLocate() {
        int fmPos = Util.getInt(R.integer.tab_fm);
        Guideline guide_tab_center = findViewById(R.id.guide_tab_fm_center);
        Guideline guide_tab_start = findViewById(R.id.guide_tab_fm_start);
        Guideline guide_tab_end = findViewById(R.id.guide_tab_fm_end);
        // Guideline percents step by 0.2 per tab, so the formula treats each tab as a fifth of the
        // width; for example, fmPos = 1 puts start at 0.2, center at 0.3 and end at 0.4.
        guide_tab_center.setGuidelinePercent((float) (((fmPos * 2) + 1)) * 0.1f);
        guide_tab_start.setGuidelinePercent((float) (((fmPos * 2))) * 0.1f);
        guide_tab_end.setGuidelinePercent((float) (((fmPos * 2) + 2)) * 0.1f);
    }

    //极光
    private void dealBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // The push extra is JSON whose extraMsg field is itself JSON for a PushItem. A push
        // payload takes priority over KEY_AD_ITEM when both are present.
        if (bundle.containsKey("lorverio.jpush.extra")) {
            String pushJson = bundle.getString("lorverio.jpush.extra");
            JPushMsgBean pushMsg = new Gson().fromJson(pushJson, JPushMsgBean.class);
            // Gson returns null for a null or empty string, so a missing payload leaves pushItem
            // null and no navigation happens.
            PushItem pushItem = pushMsg == null ? null : new Gson().fromJson(pushMsg.getExtraMsg(), PushItem.class);
            if (pushItem != null) {
                NavigationUtil.toCommonAd(this, pushItem.toAdBean());
            }
        } else if (bundle.containsKey("KEY_AD_ITEM")) {
            String adJson = bundle.getString("KEY_AD_ITEM");
            BaseAdBean baseAd = new Gson().fromJson(adJson, BaseAdBean.class);
            NavigationUtil.toCommonAd(this, baseAd);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // On an exit request, the task is finished by the most complete call the API level
            // offers, a timestamp is recorded, and the process is killed, which ends execution
            // before the action handling below.
            if (intent.getBooleanExtra("INTENT_KEY_EXIT", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }
                Util.updateTimeStamp(System.currentTimeMillis());
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            // The "action.play.audio" action opens the audio play page instead of reading extras.
            // Any other intent goes through dealBundle, so a notification tapped while this
            // activity is running is handled as it would be at launch.
            if (!StringUtils.isEmpty(intent.getAction()) && intent.getAction().equals("action.play.audio")) {
                ZjBridge.jumpToAudioPlayPage(mContext, false);
            } else {
                dealBundle(intent.getExtras());
            }
        }
    }

    @Override
    public void selectTabIndex(int position) {
        if (zjTabMsgNum != null) {
            zjTabMsgNum.setCurTabPosition(position);
        }

        super.selectTabIndex(position);

        // Tab 0 is the one treated as the FM tab here, and the total tab width is passed along
        // with the flag.
        if (position == 0) {
            zjfm_tab_view.setCurTabIsZjfm(true, mBottomBar.getTabsTotalWidth());
        } else {
            zjfm_tab_view.setCurTabIsZjfm(false, mBottomBar.getTabsTotalWidth());
        }
        // The total width is 0 until the bar has measured its tabs, so resizing is skipped then.
        // The tip is centred under the tabs: a 1080 px screen with 1000 px of tabs gives a left
        // margin of 40.
        if (mBottomBar.getTabsTotalWidth() > 0) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layout_msg_tip.getLayoutParams();
            layoutParams.width = mBottomBar.getTabsTotalWidth();
            layoutParams.leftMargin = (ScreenUtils.getScreenWidth(ZNJApplication.getInstance()) - mBottomBar.getTabsTotalWidth()) / 2;
            layout_msg_tip.setLayoutParams(layoutParams);
        }

    }

    @Override
    public void onBackPressed() {
        // elapsedRealtime is unaffected by wall-clock changes. A second press within 2000 ms
        // exits; otherwise a toast is shown and this press becomes the reference time.
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - lastTime <= 2000) {
            NavigationUtil.exit(this);
        } else {
            ToastUtil.showShortToast(R.string.toast_exit);
            lastTime = nowTime;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timestamp is recorded on every destroy, matching the exit path in onNewIntent, and
        // the counter is then released.
        Util.updateTimeStamp(System.currentTimeMillis());
        super.onDestroy();
        if (zjTabMsgNum != null) {
            zjTabMsgNum.destroy();
        }
    }
}
