/*
 * Shows one radio topic and the forum posts posted under it. onCreate reads the topic and board
 * ids from the launching Intent and configures the shared list adapter. It then loads the topic
 * header, and only after that arrives does it attach the bottom comment box, so the box can pick
 * up the topic's comment status. fetchData pages posts by using the last loaded post as the
 * cursor. Row taps open post details, comment dialogs, a reward dialog or a delete call. Reward
 * events from the event bus update the reward count of the matching row.
 */
package com.evmetro.znj.zjfm.radio;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.zjfm.BaseZJRefreshActivity;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjRewardBean;
import com.evmetro.znj.zjfm.bean.radio.ZJTopicDTO;
import com.evmetro.znj.zjfm.bean.radio.ZjForumPost;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.post_detail.ZjDlgPostRewardFragment;
import com.evmetro.znj.zjfm.radio.adapter.ZjMsgCmtsAdapter;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsFragment;
import com.evmetro.znj.zjfm.radio.fragment.ZjDlgQTCmtsSoundFragment;
import com.evmetro.znj.zjfm.view.ZjCommentFragment;

import java.util.List;

/**
 * The list holds ZjForumPost rows, and the code casts mAdapter to ZjMsgCmtsAdapter, which holds
 * only because createAdapter returns that type.
 */
public class ZjTopicDetailActivity extends BaseZJRefreshActivity<ZjForumPost> {

  FrameLayout layout_bottom;
  TextView tv_recruit;
  TextView tv_people_num;
  TextView tv_topic_title;

  /**
   * Comes from the "topicId" extra and is used in every topic and forum request below.
   */
  String topicId;

  /**
   * Both dialog fragments are created lazily on first use and then reused, with fresh data set
   * before each show.
   */
  ZjDlgQTCmtsFragment postCommentsFragment;
  ZjDlgQTCmtsSoundFragment soundFragment;

  /**
   * The extra keys written here must match the ones onCreate reads back.
   */
  public static void start(Context context, String bcId, String topicId) {
    Intent intent = new Intent(context, ZjTopicDetailActivity.class);
    intent.putExtra("topicId", topicId);
    intent.putExtra("bcId", bcId);
    context.startActivity(intent);
  }

  /**
   * Comes from the "bcId" extra and is sent with list, post and detail-screen calls.
   */
  String bcId;

  @Override
  protected void setContentView() {
    setContentViewWithTitle(R.layout.zjfm_activity_radio_topic_detail);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Both extras are read before super.onCreate, so any work the base class starts during its own
    // onCreate already sees them.
    topicId = getIntent().getStringExtra("topicId");
    bcId = getIntent().getStringExtra("bcId");
    super.onCreate(savedInstanceState);

    // Draws a 0.6dp light grey horizontal divider between rows.
    ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null,
        DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(this, 0.6f), 0, 0, 0xFFF5F5F5));
    rvContent.addItemDecoration(itemDecoration);

    setPageTitle("话题");
    setShowPlay(true);

    ((ZjMsgCmtsAdapter) mAdapter).setShowBottomBtn(true);
    ((ZjMsgCmtsAdapter) mAdapter).setShowMoreNum(true);
    ((ZjMsgCmtsAdapter) mAdapter).setMaxShowReplyNum(2);
    ((ZjMsgCmtsAdapter) mAdapter).setShowRelyOpt(false);
    ((ZjMsgCmtsAdapter) mAdapter).setSupportSendMsg(true);
    ((ZjMsgCmtsAdapter) mAdapter).setSupportHideContent(true);
    ((ZjMsgCmtsAdapter) mAdapter).setShowTopLabel(true);
    ((ZjMsgCmtsAdapter) mAdapter).setMoreCallback(new ClickMore() {
      // Only the tv_del action is handled; any other id is ignored.
      @Override
      public void callback(int id, int position) {
        ZjForumPost coursePostBean = mAdapter.getItem(position);
        if (id == R.id.tv_del) {
          ZjV1Api.deleteForumInfo(coursePostBean.getItemPostId()).compose(
              RxUtil.applyLoadingIndicator(ZjTopicDetailActivity.this)).subscribeWith(
              new SimpleDisposableObserver<Boolean>() {
                @Override public void onNext(Boolean status) {
                  super.onNext(status);
                  if (status) {
                    // The row is removed only when the server reports true, so a failed delete
                    // leaves the list unchanged.
                    mAdapter.remove(position);
                  }
                }
              });
        }
      }
    });
    // Marks the tapped post with content type "2" before opening its detail screen. The comment
    // flag falls back to "" while the topic header has not loaded.
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ZjForumPost coursePostBean = mAdapter.getItem(position);
        coursePostBean.setItemContentType("2");
        ZjInteractDetailActivity.start(ZjTopicDetailActivity.this, coursePostBean, bcId, position,
            mTopicInfo != null ? mTopicInfo.getIs_comment() : "");
      }
    });
    // The more-replies count and the comment count both open the same comment dialog.
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_more_num) {
          showCmtDialog(mAdapter.getItem(position));
        } else if (view.getId() == R.id.tv_reward) {
          showRewardDlg(mAdapter.getItem(position), position);
        } else if (view.getId() == R.id.tv_comment_num) {
          showCmtDialog(mAdapter.getItem(position));
        }
      }
    });

    // setData must run before showComment, because showComment reads mTopicInfo to set the comment
    // status.
    ZjV2Api.getRadioTopicDetail(topicId).subscribeWith(new ZjSimpleDisposableObserver<ZJTopicDTO>() {
      @Override public void onNext(ZJTopicDTO topic) {
        super.onNext(topic);
        setData(topic);
        showComment();
      }
    });
  }

  /**
   * The casts in onCreate depend on this concrete adapter type.
   */
  @Override public BaseQuickAdapter<ZjForumPost, BaseViewHolder> createAdapter() {
    return new ZjMsgCmtsAdapter<>();
  }

  /**
   * This is cursor paging. On page 1, or when the list is empty, the cursor is "". Otherwise it is
   * the id of the last loaded post; for example, with 20 rows loaded, page 2 sends the id of the
   * row at index 19.
   */
  @Override public void fetchData(final int page) {
    String lastPostId =
        (page == 1 || mAdapter.getItemCount() == 0) ? "" : mAdapter.getItem(mAdapter.getItemCount() - 1).getItemPostId();
    // Results are handed to the base class's fetchResult.
    addSubscribe(
        ZjV1Api.getForumList(bcId, "4", topicId, lastPostId)
            .compose(RxUtil.applyLoadingIndicator(
                ZjTopicDetailActivity.this))
            .subscribeWith(new SimpleDisposableObserver<List<ZjForumPost>>(ZjTopicDetailActivity.this) {
              @Override public void onNext(List<ZjForumPost> entities) {
                super.onNext(entities);
                fetchResult(entities);
              }
            }));
  }

  /**
   * Stays null until the topic detail arrives, and every reader checks for null first.
   */
  ZJTopicDTO mTopicInfo;


  /**
   * Stores the topic and fills the header. The recruit view gets a left-to-right blue gradient
   * with 15dp corners, and the text reads "已有" + view count + "人查看话题".
   */
  private void setData(ZJTopicDTO topicInfo) {
    mTopicInfo = topicInfo;

    GradientDrawable drawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xFF89E2FE, 0xFF66A6FF });
    drawable.setCornerRadius(DensityUtils.dpToPixel(mContext, 15.0f));
    ViewUtils.setBackgroundDrawable(tv_recruit, drawable);
    tv_people_num.setText("已有" + topicInfo.getView() + "人查看话题");
    tv_topic_title.setText(topicInfo.getName());
  }

  ZjCommentFragment commentFragment;

  /**
   * First looks for a fragment already in the layout_bottom container before adding a new one.
   * commitAllowingStateLoss lets the add go through even after the activity state is saved. The
   * send callback is attached only once, when the field is first filled.
   */
  private void showComment() {
    if (commentFragment == null) {
      commentFragment = (ZjCommentFragment) getSupportFragmentManager().findFragmentById(R.id.layout_bottom);
      if (commentFragment == null) {
        commentFragment = ZjCommentFragment.instance();
        getSupportFragmentManager().beginTransaction().add(R.id.layout_bottom, commentFragment).commitAllowingStateLoss();
      }
      commentFragment.setCallBack(new ZjCommentFragment.ZjCommentCallBack() {
        @Override public void onSend(String content, List<String> images, boolean isAudio) {
          // Posts new content to this topic as audio or text, with any image list.
          addSubscribe(ZjV1Api.postNewForum(bcId, topicId, content, isAudio, images)
              .compose(RxUtil.applyLoadingIndicator(
                  ZjTopicDetailActivity.this))
              .subscribeWith(new SimpleDisposableObserver<Boolean>(ZjTopicDetailActivity.this) {
                @Override public void onNext(Boolean status) {
                  super.onNext(status);
                  if (status) {
                    // The list reloads from page 1 only when ZjBridge.showCommentSucess accepts
                    // the current comment status. The input box is reset on any true result.
                    if (ZjBridge.showCommentSucess(commentFragment.getCommentStatus())) {
                      fetchData(1);
                    }
                    if (commentFragment != null) {
                      commentFragment.reset();
                    }
                  }
                }
              }));
        }

        @Override public void onLayoutFold(boolean folded) {

        }
      });
    }
    // Runs on every call, so the box follows the latest loaded topic's comment status.
    if (mTopicInfo != null) {
      commentFragment.setCommentStatus(mTopicInfo.getIs_comment());
    }
  }

  /**
   * Returns early for a null post and sends users who are not logged in to login. Posts marked "Y"
   * use the sound dialog with content type and id; others use the plain dialog with the id and "".
   * Both dialogs use the tag "commentDialog".
   */
  private void showCmtDialog(ZjForumPost coursePostBean) {
    if (coursePostBean == null) {
      return;
    }
    if (!ZjBridge.instance().isLogin()) {
      NavigationUtil.toLogin(this);
      return;
    }
    if ("Y".equals(coursePostBean.getItemIsSound())) {
      if (soundFragment == null) {
        soundFragment = new ZjDlgQTCmtsSoundFragment();
      }
      soundFragment.setSupportReply(true);
      soundFragment.setDatas(coursePostBean.getItemContentType(), coursePostBean.getItemPostId(),
          mTopicInfo != null ? mTopicInfo.getIs_comment() : "");
      // Appending "" turns the reply count into the string the dialog expects.
      soundFragment.setTvTotalNum(coursePostBean.getItemReplyCnt() + "");
      soundFragment.show(getSupportFragmentManager(), "commentDialog");
    } else {
      if (postCommentsFragment == null) {
        postCommentsFragment = new ZjDlgQTCmtsFragment();
      }
      postCommentsFragment.setSupportReply(true);
      postCommentsFragment.setDatas(coursePostBean.getItemPostId(), "",
          mTopicInfo != null ? mTopicInfo.getIs_comment() : "");
      postCommentsFragment.setTvTotalNum(coursePostBean.getItemReplyCnt() + "");
      postCommentsFragment.show(getSupportFragmentManager(), "commentDialog");
    }
  }

  /**
   * The login check comes before the null check, so a logged-out user goes to login even when
   * postData is null. The reward check sends "1" and the post author's id and passes through the
   * retry transformer. Errors go to RewardPermissions.parserError instead of the default handler.
   * The dialog receives the row position so a later reward event can update that row.
   */
  private void showRewardDlg(final ZjForumPost postData, final int pos) {
    if (!ZjBridge.instance().isLogin()) {
      NavigationUtil.toLogin(this);
      return;
    }
    if (postData == null) {
      return;
    }
    addSubscribe(
        RetrofitManager.getInstance()
            .getUserService()
            .checkReward("1", postData.getItemUserId())
            .map(RxUtil.<Boolean>transformerBaseJson())
            .compose(RxUtil.<Boolean>transformerRetryWhen())
            .compose(RxUtil.applyLoadingIndicator(ZjTopicDetailActivity.this))
            .subscribeWith(new SimpleDisposableObserver<Boolean>(){
              @Override
              public void onError(Throwable e) {
                RewardPermissions.parserError(e, ZjTopicDetailActivity.this);
              }
              @Override
              public void onNext(Boolean check) {
                super.onNext(check);
                ZjDlgPostRewardFragment
                        .newInstance("1", postData.getItemUserId(), postData.getItemPostId(), pos)
                        .show(getSupportFragmentManager(), "rewardDialog");
              }
            })
    );
  }

  /**
   * Event code 3310 carries a ZjRewardBean. Its position must be below the item count. The row's
   * current reward string is converted through getIntFromFloat and parsed, and only positive
   * increments are added. For example, a count of 12 plus a reward of 3 sets "15" and redraws that
   * row.
   */
  @Override
  public void eventHandle(final EventBean event) {
    super.eventHandle(event);
    if (event.getEventCode() == 3310) {
      ZjRewardBean rewardBean = (ZjRewardBean) event.getData();
      if (rewardBean != null && mAdapter != null && mAdapter.getItemCount() > rewardBean.getPosition()) {
        int rewardTotalNum = 0;
        ZjForumPost item = mAdapter.getItem(rewardBean.getPosition());
        if (!TextUtils.isEmpty(item.getItemRewardCnt())) {
          rewardTotalNum = Integer.parseInt(ZjMsgCmtsAdapter.getIntFromFloat(item.getItemRewardCnt()));
        }
        int rewardCount = rewardBean.getRewardCount();
        if (rewardCount > 0) {
          rewardTotalNum += rewardCount;
        }
        item.setRewardNum(rewardTotalNum + "");
        mAdapter.notifyItemChanged(rewardBean.getPosition());
      }
    }
  }

  /**
   * Returning true opts this screen into event delivery, which eventHandle depends on.
   */
  @Override
  public boolean isRegisterEventBus() {
    return true;
  }

  /**
   * No presenter is used, because the screen calls the APIs directly.
   */
  @Override public void setPresenter(Object presenter) {

  }
}
