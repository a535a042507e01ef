/*
 * Header for the anchors home page, showing an ad banner, a pager of recommended anchors, a ranked
 * grid of anchors, a strip of recommended goods and, for logged-in anchors, an entry for
 * publishing a dynamic post. Child views are bound in onFinishInflate, and then initView sets
 * listeners and side margins. setData fills the sections from one ZjHomeAnchorMoudle and loads the
 * section titles. The host must call onResume, onActivityResult and eventHandle so the post entry
 * follows login state and the post helper gets results and events. Anchor info for the post entry
 * is cached per user id, so repeated resumes by the same user make no request.
 */
package com.evmetro.znj.zjfm.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.anchor.ZjAnchorDetailActivity;
import com.evmetro.znj.zjfm.anchor.ZjAnchorOrderActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdAnchorActivity;
import com.evmetro.znj.zjfm.anchor.ZjRcdGoodsActivity;
import com.evmetro.znj.zjfm.anchor.adapter.ZjAnchorRankAdapter;
import com.evmetro.znj.zjfm.anchor.fragment.ZjPubDynamicOpt;
import com.evmetro.znj.zjfm.banner.ZjAdBanner;
import com.evmetro.znj.zjfm.bean.ZjAnchorPrivate;
import com.evmetro.znj.zjfm.bean.ZjHomeAnchorMoudle;
import com.evmetro.znj.zjfm.bean.home.ZjNaviItem;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.view.RecAnchorPager;
import com.evmetro.znj.zjfm.view.StripView;

import java.util.List;

public class HomeAnchorsHeadView extends LinearLayout implements View.OnClickListener {

  @BindView(R.id.banner_ad)
  ZjAdBanner bannerAd;

  @BindView(R.id.rec_anchor_pager)
  RecAnchorPager pager;
  @BindView(R.id.sv_rec_goods)
  StripView svRecGoods;
  @BindView(R.id.layout_anchor_rank)
  View layout_anchor_rank;
  @BindView(R.id.tv_rank)
  TextView tvRank;
  @BindView(R.id.rv_ranks)
  RecyclerView rvRanks;
  @BindView(R.id.fl_anchor_dynamic)
  FrameLayout postLayout;
  @BindView(R.id.tv_anchor_rcmd)
  TextView rcmdRank;

  /**
   * Rank grid adapter, created in initView with rank display turned on.
   */
  ZjAnchorRankAdapter anchorRankAdapter;

  ZjHomeAnchorMoudle moudleData;
  /**
   * Post helper, created on the first tap of the post entry and cleared on logout; while it is
   * null, forwarded results and events are dropped.
   */
  ZjPubDynamicOpt pubDynamicOpt;
  private String enName;

  public HomeAnchorsHeadView(Context context) {
    super(context);
  }

  public HomeAnchorsHeadView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public HomeAnchorsHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Must run after binding, because it touches the bound views and casts their layout params to
   * ConstraintLayout's.
   */
  private void initView() {
    layout_anchor_rank.setOnClickListener(this);
    svRecGoods.setClickMore(this);
    //推荐明星
    findViewById(R.id.iv_more_rec_anchor).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ZjRcdAnchorActivity.start(getContext(), false);
      }
    });

    //推荐好货
    svRecGoods.setClickMore(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), ZjRcdGoodsActivity.class));
      }
    });
    anchorRankAdapter = new ZjAnchorRankAdapter();
    anchorRankAdapter.setShowRank(true);
    rvRanks.setLayoutManager(new GridLayoutManager(getContext(), 4));
    rvRanks.setAdapter(anchorRankAdapter);
    // Screen width minus 180dp is split five ways, and half of one share goes on each side of the
    // grid and the pager. For example, a 1080px screen at 3x density gives (1080 - 540) / 5 = 108,
    // so 54px on each side.
    int widthJian = DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils
            .dpToPixel(getContext(), 180);
    int margin = widthJian / 5;
    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) rvRanks
            .getLayoutParams();
    params.leftMargin = margin / 2;
    params.rightMargin = margin / 2;
    rvRanks.setLayoutParams(params);

    ConstraintLayout.LayoutParams pagerParams = (ConstraintLayout.LayoutParams) pager
            .getLayoutParams();
    pagerParams.leftMargin = margin / 2;
    pagerParams.rightMargin = margin / 2;
    pager.setLayoutParams(pagerParams);
  }

  public void refreshBanner(HomeAnchorsFragment fragment) {
    // Reloads the banner and also rechecks the post entry through onResume.
    bannerAd.sendRequestV2(4, 5);
    onResume(fragment);
  }

  public void refreshRcmdBanner() {
  }

  /**
   * data must be non-null; any section whose list is empty is hidden.
   */
  public void setData(ZjHomeAnchorMoudle data, String enName) {
    moudleData = data;
    this.enName = enName;
    //推荐明星
    if (!ListUtils.isEmpty(data.getRcdAnchor())) {
      pager.setData(data.getRcdAnchor());
    }

    //主播榜
    if (data.getOrderAnchors() != null && data.getOrderAnchors().size() > 8) {
      anchorRankAdapter.setNewData(data.getOrderAnchors().subList(0, 8));
    } else if (!ListUtils.isEmpty(data.getOrderAnchors())) {
      anchorRankAdapter.setNewData(data.getOrderAnchors());
    }
    //热推宝贝
    svRecGoods
            .setVisibility(!ListUtils.isEmpty(data.getGoodsItems()) ? VISIBLE : View.GONE);
    pager.setVisibility(!ListUtils.isEmpty(data.getRcdAnchor()) ? VISIBLE : View.GONE);
    layout_anchor_rank
            .setVisibility(ListUtils.isEmpty(data.getOrderAnchors()) ? GONE : VISIBLE);

    // Section titles come from the live category list for enName; an empty reply keeps the titles
    // already shown.
    ZjV2Api.getLiveCatList(enName, "1")
            .subscribeWith(new SimpleDisposableObserver<List<ZjNaviItem>>() {
              @Override
              public void onNext(List<ZjNaviItem> list) {
                super.onNext(list);
                if (ListUtils.isEmpty(list)) {
                  return;
                }
                setTitle(list);
              }
            });
  }

  // The first three category names become the section titles, in order
  private void setTitle(List<ZjNaviItem> list) {
    // A list shorter than three leaves the later titles unchanged, and entries past the third are
    // ignored.
    for (int i = 0; i < list.size(); i++) {
      switch (i) {
        case 0:
          tvRank.setText(list.get(i).getName());
          break;
        case 1:
          rcmdRank.setText(list.get(i).getName());
          break;
        case 2:
          svRecGoods.setTopDesc(list.get(i).getName());
          break;
      }
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding happens here because the child views exist only once inflation has finished.
    ButterKnife.bind(this, this);
    initView();
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.layout_anchor_rank) {
      getContext().startActivity(new Intent(getContext(), ZjAnchorOrderActivity.class));
    }
  }

  ZjAnchorPrivate zjAnchorPrivate;

  /**
   * When logged in, anchor info is requested only if none is cached or it belongs to another user,
   * and the post entry stays hidden until a reply arrives. When logged out, the cache and helper
   * are cleared and the entry is hidden.
   */
  public void onResume(final Fragment fragment) {
    if (ZjBridge.instance().isLogin()) {
      if (zjAnchorPrivate == null || !ZjBridge.instance().getUserId()
              .equals(zjAnchorPrivate.getUserId())) {
        postLayout.setVisibility(GONE);
        ZjV2Api.getAnchorIssue()
                .subscribe(new ZjSimpleDisposableObserver<ZjAnchorPrivate>() {
                  @Override
                  public void onNext(ZjAnchorPrivate zjAnchorPrivate) {
                    super.onNext(zjAnchorPrivate);
                    // The reply is stamped with the current user id, which the check above
                    // compares on the next resume. A null reply leaves the cache empty, so the
                    // next resume asks again.
                    HomeAnchorsHeadView.this.zjAnchorPrivate = zjAnchorPrivate;
                    if (HomeAnchorsHeadView.this.zjAnchorPrivate == null) {
                      return;
                    }
                    HomeAnchorsHeadView.this.zjAnchorPrivate
                            .setUserId(ZjBridge.instance().getUserId());
                    // Only anchors, marked by isAnchor "1", get the visible post entry with their
                    // avatar and a rounded background.
                    if ("1".equals(HomeAnchorsHeadView.this.zjAnchorPrivate.getIsAnchor())) {
                      postLayout.setVisibility(VISIBLE);
                      SimpleDraweeView ivHead = postLayout.findViewById(R.id.iv_head);
                      Util.frescoSetImageUri(ivHead,
                              zjAnchorPrivate.getAnchorLogoUrl(), R.drawable.icon_default_user);
                      ivHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          ZjAnchorDetailActivity.start(getContext(),
                                  HomeAnchorsHeadView.this.zjAnchorPrivate.getAnchor_id());
                        }
                      });
                      Drawable drawable = DrawableUtils
                              .makeRoundDrawable(Util.resolveColor(R.color.bg_color_f7f7f7_white),
                                      DensityUtils.dpToPixel(getContext(), 4));
                      ViewUtils.setBackgroundDrawable(postLayout, drawable);
                      postLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                          // The helper is built with the fragment from the onResume call that set
                          // this listener, and it is reused on later taps.
                          if (pubDynamicOpt == null) {
                            pubDynamicOpt = new ZjPubDynamicOpt(fragment,
                                    HomeAnchorsHeadView.this.zjAnchorPrivate.getAnchorId(),
                                    HomeAnchorsHeadView.this.zjAnchorPrivate.getFileDuration());
                          }
                          pubDynamicOpt.showSelectDlg();
                        }
                      });
                    }
                  }

                  // Errors are ignored: the entry stays hidden and the cache keeps its earlier
                  // value, so a changed user is retried on the next resume.
                  @Override
                  public void onError(Throwable e) {
                  }
                });
      }
    } else {
      zjAnchorPrivate = null;
      pubDynamicOpt = null;
      postLayout.setVisibility(GONE);
    }
  }

  /**
   * Results are forwarded only once the helper exists.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (pubDynamicOpt != null) {
      pubDynamicOpt.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void eventHandle(EventBean data) {
    if (pubDynamicOpt != null) {
      pubDynamicOpt.eventHandle(data);
    }
  }
}
