/*
 * Binds GoodsDetailActivity's views and clicks. Three fields are assigned from the activity's view
 * tree, and every bound clickable view forwards its clicks to the activity's onClick through a
 * debouncing listener. Views found with findRequiredView must exist when binding runs; the rest
 * are looked up with plain findViewById and skipped when absent. unbind clears the activity fields
 * and detaches every listener that was set, and it may run only once.
 */
package com.evmetro.znj.locallife.productdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.slidinguppanel.SlidingUpPanelLayout;
import com.evmetro.znj.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;
  /**
   * Each view reference is kept only so that unbind can remove the listener it received.
   */
  private View viewProductDetailShare;
  private View viewProductDetailSecondaryZoneMore;
  private View viewProductDetailSelectedCount;
  private View viewBtnBuy;
  private View viewBtnAddCart;
  private View viewProductStandardClose;
  private View viewBtnOk;
  private View viewProductDetailCouponsLayout;
  private View viewSnapUpSetting;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so these
    // three views must be in the activity's layout.
    target.mBottombar = Utils.findRequiredViewAsType(source, R.id.sliding_bottombar, "field 'mBottombar'", GoodsBottombar.class);
    target.mActionBarLayout = Utils.findRequiredViewAsType(source, R.id.sliding_actionbar, "field 'mActionBarLayout'", ActionBarLayout.class);
    target.mSlidingUpPannelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_pannel, "field 'mSlidingUpPannelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.product_detail_share, "method 'onClick'");
    viewProductDetailShare = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // 在碎片中的控件：绑定时还不在界面上，碎片把点击转交给 onClick
    view = source.findViewById(R.id.product_detail_secondary_zone_more);
    if (view != null) {
      viewProductDetailSecondaryZoneMore = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.product_detail_selected_count);
    if (view != null) {
      viewProductDetailSelectedCount = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    // btn_buy and btn_add_cart are inflated by GoodsBottombar in its constructor. They are
    // therefore present when the activity's view tree is bound, and their clicks reach the
    // activity's onClick.
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onClick'");
    viewBtnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "method 'onClick'");
    viewBtnAddCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = source.findViewById(R.id.product_standard_close);
    if (view != null) {
      viewProductStandardClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btn_ok);
    if (view != null) {
      viewBtnOk = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.product_detail_coupons_layout);
    if (view != null) {
      viewProductDetailCouponsLayout = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.snap_up_setting);
    if (view != null) {
      viewSnapUpSetting = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottombar = null;
    target.mActionBarLayout = null;
    target.mSlidingUpPannelLayout = null;

    // Required views are used without null checks, because the constructor would have thrown if
    // any were missing. The optional ones are checked because findViewById may have returned null
    // for them.
    viewProductDetailShare.setOnClickListener(null);
    viewProductDetailShare = null;
    if (viewProductDetailSecondaryZoneMore != null) {
      viewProductDetailSecondaryZoneMore.setOnClickListener(null);
      viewProductDetailSecondaryZoneMore = null;
    }
    if (viewProductDetailSelectedCount != null) {
      viewProductDetailSelectedCount.setOnClickListener(null);
      viewProductDetailSelectedCount = null;
    }
    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
    viewBtnAddCart.setOnClickListener(null);
    viewBtnAddCart = null;
    if (viewProductStandardClose != null) {
      viewProductStandardClose.setOnClickListener(null);
      viewProductStandardClose = null;
    }
    if (viewBtnOk != null) {
      viewBtnOk.setOnClickListener(null);
      viewBtnOk = null;
    }
    if (viewProductDetailCouponsLayout != null) {
      viewProductDetailCouponsLayout.setOnClickListener(null);
      viewProductDetailCouponsLayout = null;
    }
    if (viewSnapUpSetting != null) {
      viewSnapUpSetting.setOnClickListener(null);
      viewSnapUpSetting = null;
    }
  }
}
