/*
 * Shows the detail page of one city radio channel and controls its playback through the shared
 * ZjRadioPlayManager singleton. The channel id arrives as the "chId" extra and is read in
 * parserIntent. onCreate uses it to request the chosen-radio list, and the first item becomes
 * radioItem. initView then fills the title, description and images and starts or resumes the
 * audio. Play clicks, event-bus events and sharing all read radioItem, so until the request
 * delivers it they return early or show a toast.
 */
package com.evmetro.znj.zjfm.city_broadcast;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.BaseZJActivity;
import com.evmetro.znj.zjfm.bean.ZjChosenRadioItem;
import com.evmetro.znj.zjfm.net.ZJApi;
import com.evmetro.znj.zjfm.view.ZjRadioPlayManager;

import java.util.List;

public class ZjCityRadioDetailActivity extends BaseZJActivity {

  @BindView(R.id.toolbar_title)
  TextView title;
  @BindView(R.id.tv_channel_desc)
  TextView desc;
  @BindView(R.id.iv_radio_bg)
  SimpleDraweeView radioBg;
  @BindView(R.id.iv_pic)
  SimpleDraweeView ivPic;
  @BindView(R.id.iv_play)
  ImageView playIv;

  private String chId;
  private ZjChosenRadioItem radioItem;

  /**
   * Launch helper; the "chId" key must match the key that parserIntent reads.
   */
  public static void start(Context context, String chId) {
    Intent intent = new Intent(context, ZjCityRadioDetailActivity.class);
    intent.putExtra("chId", chId);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // chId comes from parserIntent; when it is empty no request is made and the views keep their
    // layout defaults.
    if (!StringUtils.isEmpty(chId)) {
      addSubscribe(ZJApi.getChosenRadioList(chId)
              .compose(RxUtil.applyLoadingIndicator(this))
              .subscribeWith(new SimpleDisposableObserver<List<ZjChosenRadioItem>>() {
                @Override
                public void onNext(List<ZjChosenRadioItem> resultInfo) {
                  super.onNext(resultInfo);
                  // Only the first channel in the result is used. An empty result leaves radioItem
                  // null, so play shows a toast and share does nothing.
                  if (!ListUtils.isEmpty(resultInfo)) {
                    radioItem = resultInfo.get(0);
                    initView();
                  }
                }
              }));
    }
  }

  /**
   * True when the manager's current item is this channel, matched on both audio play id and page
   * type; a null radioItem or no current item gives false.
   */
  private boolean isCurAudio() {
    return radioItem != null && ZjRadioPlayManager.getInstance().getPlayItem() != null
            && radioItem.getAudioPlayId().equals(ZjRadioPlayManager.getInstance().getPlayItem().getAudioPlayId())
            && radioItem.getAudioPageType() == ZjRadioPlayManager.getInstance().getPlayItem().getAudioPageType();
  }

  private void clickPlay() {
    if (radioItem == null) {
      ToastUtil.showShortToast("当前没有可播放的节目哦");
      return;
    }
    if (ListUtils.isEmpty(radioItem.getAudioPlayUrl())) {
      ToastUtil.showShortToast("暂无可用资源哦");
      return;
    }
    // A different or absent current item starts this channel from position 0. Otherwise the click
    // toggles pause and resume of what is already loaded and swaps the icon to match.
    if (ZjRadioPlayManager.getInstance().getPlayItem() == null || !isCurAudio()) {
      ZjRadioPlayManager.getInstance().startNewAudio(radioItem, 0);
    } else {
      if (ZjRadioPlayManager.getInstance().isPlayIng()) {
        ZjRadioPlayManager.getInstance().pause();
        playIv.setImageResource(R.drawable.zjfm_pause_play);
      } else {
        ZjRadioPlayManager.getInstance().start();
        playIv.setImageResource(R.drawable.zjfm_living_play);
      }
    }
  }

  @OnClick({R.id.iv_play, R.id.toolbar_title_icon, R.id.toolbar_left})
  void clickListener(View view) {
    switch (view.getId()) {
      case R.id.iv_play:
        clickPlay();
        break;
      case R.id.toolbar_left:
        finish();
        break;
      case R.id.toolbar_title_icon:
        if (radioItem == null) {
          return;
        }
        String shareTitle = radioItem.getChannelName();
        String description = radioItem.getChannelDesc();
        String shareUrl = ShareUtil.getZjfmShareUrl(ShareEnum.CITY_RADIO_DETAIL, radioItem.getChId());
        ShareUtil.getInstance().showShareDialog(this, shareTitle, description, shareUrl, radioItem.getChannelLogoUrl());
        break;
      default:
        break;
    }
  }


  @Override
  public void eventHandle(EventBean entry) {
    // Code 3301 sets the same icon as a resume in clickPlay, and 3302 the same icon as a pause, so
    // the button follows playback changes made elsewhere.
    switch (entry.getEventCode()) {
      case 3301:
        playIv.setImageResource(R.drawable.zjfm_living_play);
        break;
      case 3302:
        playIv.setImageResource(R.drawable.zjfm_pause_play);
        break;
    }
  }

  @Override
  public boolean isRegisterEventBus() {
    // Needed so that eventHandle receives the playback events.
    return true;
  }

  @Override
  protected void parserIntent() {
    super.parserIntent();
    Intent intent = getIntent();
    chId = intent.getStringExtra("chId");
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.zjfm_activity_radio_desc);
  }

  private void initView() {
    title.setText(radioItem.getChannelName());
    // Two ideographic spaces indent the first line of the description.
    desc.setText("\u3000\u3000" + radioItem.getChannelDesc());
    ivPic.setImageURI(radioItem.getChannelLogoUrl());
    Util.loadImage(radioItem.getChannelLogoUrl(), radioBg, 2, 10);
    // Opening the page plays at once: the channel already loaded is resumed, or else a new one is
    // started if it has play URLs; with no URLs the icon is left as it is.
    if (isCurAudio()) {
      ZjRadioPlayManager.getInstance().start();
      playIv.setImageResource(R.drawable.zjfm_living_play);
    } else {
      if (radioItem != null && !ListUtils.isEmpty(radioItem.getAudioPlayUrl())) {
        ZjRadioPlayManager.getInstance().startNewAudio(radioItem, 0);
        playIv.setImageResource(R.drawable.zjfm_living_play);
      }
    }
  }
}
