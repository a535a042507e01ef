/*
 * Looks up the detail screen's views under a root view, stores them in the activity's fields, and
 * routes taps on the offer button to offer and on the cancel button to cancel; unbind clears the
 * fields and detaches both listeners. The one-argument constructor takes the window's decor view
 * as the root. The offer button is found once and then cast, so it serves as both a field and a
 * click source. The cancel button only receives clicks and is never stored on the activity.
 */
package com.evmetro.znj.auction.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.PhotoBanner;
import com.evmetro.znj.auction.AuctionTimerTextView;
import com.evmetro.znj.common.ToolbarActionbar;

public class AuctionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; a second unbind finds it null and throws.
   */
  private AuctionDetailActivity target;

  /**
   * Held so unbind can remove the listener after the activity's own btnOffer field has been
   * nulled.
   */
  private View btnOfferView;

  /**
   * The only reference to the cancel button, since the activity has no field for it.
   */
  private View btnCancelView;

  @UiThread
  public AuctionDetailActivity_ViewBinding(AuctionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionDetailActivity_ViewBinding(final AuctionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'actionbar'", ToolbarActionbar.class);
    target.adBanner = Utils.findRequiredViewAsType(source, R.id.ad_banner, "field 'adBanner'", PhotoBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_auction_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_auction_end_time, "field 'tvDate'", AuctionTimerTextView.class);
    target.offerNum = Utils.findRequiredViewAsType(source, R.id.tv_offer_num, "field 'offerNum'", TextView.class);
    target.clickNum = Utils.findRequiredViewAsType(source, R.id.tv_click_num, "field 'clickNum'", TextView.class);
    target.stock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'stock'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_auction_detail, "field 'webView'", WebView.class);
    // The description names both the field and the method, so a missing view is reported for both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_offer, "field 'btnOffer' and method 'offer'");
    // castView checks the type of the view already found rather than searching again.
    target.btnOffer = Utils.castView(view, R.id.btn_offer, "field 'btnOffer'", TextView.class);
    btnOfferView = view;
    // The debouncing listener drops repeat taps that arrive while one is being handled, so offer
    // runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.offer();
      }
    });
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", TextView.class);
    target.cancelContainer = Utils.findRequiredViewAsType(source, R.id.rel_cancel, "field 'cancelContainer'", RelativeLayout.class);
    target.myOffer = Utils.findRequiredViewAsType(source, R.id.tv_my_offer, "field 'myOffer'", MoneyTextView.class);
    target.endContainer = Utils.findRequiredViewAsType(source, R.id.linear_end, "field 'endContainer'", ConstraintLayout.class);
    target.endPrice = Utils.findRequiredViewAsType(source, R.id.tv_end_price, "field 'endPrice'", TextView.class);
    // Looked up as a plain View because only its clicks are needed.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionbar = null;
    target.adBanner = null;
    target.tvName = null;
    target.tvDate = null;
    target.offerNum = null;
    target.clickNum = null;
    target.stock = null;
    target.webView = null;
    target.btnOffer = null;
    target.btnEnd = null;
    target.cancelContainer = null;
    target.myOffer = null;
    target.endContainer = null;
    target.endPrice = null;

    // Both views were cached at bind time, so their listeners can be removed even though the
    // activity no longer points to them.
    btnOfferView.setOnClickListener(null);
    btnOfferView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
