/*
 * Shows the goods list of one live session in a dialog and lets the viewer open a goods detail
 * page. The live id goes through the arguments bundle into onCreate, and fetchData sends it with
 * each page request before handing the list to the inherited fetchResult. Buy taps pass from the
 * adapter's child-click hook to this fragment. Taps on the empty area and the close icon arrive
 * through the generated view binding.
 */
package com.evmetro.znj.zjfm.live;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjGoodsItem;
import com.evmetro.znj.zjfm.bean.ZjLiveGoodWrap;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.evmetro.znj.zjfm.view.ZjRefreshBtmFixedDlg;

public class ZjLiveShoppingCartFragment extends ZjRefreshBtmFixedDlg<ZjGoodsItem> {

    private ShoppingCartHandler callback;

    public void setCallback(ShoppingCartHandler callback) {
        this.callback = callback;
    }

    /**
     * Set by the generated view binding after inflation and cleared on unbind. fetchData writes
     * the server total into goodsCount.
     */
    View container;
    TextView goodsCount;

    /**
     * 是否可以进行购物,false时，会屏蔽点击事件
     */
    private boolean isCanShopping = true;

    private String liveId;

    /**
     * The id is kept in the arguments bundle, which the platform restores when it recreates the
     * fragment. onCreate reads it back under the same "liveId" key.
     */
    public static ZjLiveShoppingCartFragment getInstance(String liveId) {
        ZjLiveShoppingCartFragment fragment = new ZjLiveShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getArguments().getString("liveId");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This transparent 10dp divider only adds spacing between rows. The same drawable is
        // passed for both arguments of the decoration.
        Drawable drawable = DrawableUtils.makeDividerHorizontal(
                Util.getDimensionPixelSize(R.dimen.dp_10),
                0, 0, Util.resolveColor(R.color.transparent));
        ComposeDividerItemDecoration mItemDecoration = new ComposeDividerItemDecoration(drawable,drawable);
        mPTRRecyclerView.getRefreshableView().addItemDecoration(mItemDecoration);
        mPTRRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        Drawable bottomDrawable = DrawableUtils
                .makeRoundDrawable(Util.resolveColor(R.color.white),
                        Util.getDimensionPixelSize(R.dimen.dp_10),
                        AwesomeTextView.ViewGroupPosition.TOP);
        ViewUtils.setBackgroundDrawable(container, bottomDrawable);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy button is registered as a child view in the adapter. When shopping
                // is blocked, the tap is ignored before any navigation.
                if(view.getId() == R.id.btn_buy) {
                    if(!isCanShopping) {
                        return;
                    }
                    ZjBridge.instance().jumpToGoodsDetail(getContext(), mAdapter.getItem(position).getGoodsId());
                    // The state-loss variant avoids an exception if the host has already saved its
                    // state when the dialog closes.
                    dismissAllowingStateLoss();
                }
            }
        });
        fetchData(curPageIndex);
    }

    protected int getLayoutId()
    {
        return R.layout.zjfm_fragment_broadcast_shopping_cart;
    }

    /**
     * The view binding wires this to taps on the empty area. It asks the host to hide the cart
     * rather than dismissing the dialog itself, and does nothing when no callback is set.
     */
    void clickListener() {
        if (callback != null) {
            callback.hiddenShoppingCart();
        }
    }

    void clickClose() {
        dismissAllowingStateLoss();
    }

    @Override
    public BaseQuickAdapter<ZjGoodsItem, BaseViewHolder> createAdapter() {
        return new ZjLiveShoppingCartAdapter();
    }

    @Override
    public void fetchData(int pageIndex) {
        ZjV1Api.getBcProgramLiveGoods(liveId, pageIndex).compose(RxUtil.applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ZjLiveGoodWrap>() {
                    @Override
                    public void onNext(ZjLiveGoodWrap zjLiveGoodWrap) {
                        super.onNext(zjLiveGoodWrap);
                        // This is the server's total count, not the size of the returned page: a
                        // count of 12 shows "共12件商品" even when the page holds fewer items.
                        goodsCount.setText("共" + zjLiveGoodWrap.count + "件商品");
                        fetchResult(zjLiveGoodWrap.list);
                    }
                });
    }

    /**
     * The three drawables are built once per adapter and shared by every row, so changing one in
     * place changes it on all rows.
     */
    public class ZjLiveShoppingCartAdapter extends BaseQuickAdapter<ZjGoodsItem, BaseViewHolder> {

        private Drawable drawable = DrawableUtils
                .makeRoundDrawable(Util.resolveColor(R.color.font_color_ff6666_red),
                Util.getDimensionPixelSize(R.dimen.dp_13));

        private GradientDrawable gradientDrawable = (GradientDrawable) DrawableUtils.makeGradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0xFFFF7B55, 0xFFFF3840});

        private Drawable explainDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_e52f17_red),
                Util.getDimensionPixelSize(R.dimen.dp_13));

        public ZjLiveShoppingCartAdapter() {
            super(R.layout.zjfm_item_broadcast_shoppingcart);
            int radius = DensityUtils.dpToPixel(ZjLiveShoppingCartFragment.this.getContext(), 6);
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left. Only the top-left and bottom-right corners get the 6dp radius.
            gradientDrawable.setCornerRadii(new float[]{radius, radius, 0, 0, radius, radius, 0, 0});
        }

        @Override
        protected void convert(BaseViewHolder helper, ZjGoodsItem item) {
            TextView descFlag = helper.getView(R.id.tv_desc_flag);
            // The flag shows only when isExplain is exactly "1"; null or any other value hides it.
            descFlag.setVisibility("1".equals(item.getIsExplain()) ? View.VISIBLE : View.GONE);
            ViewUtils.setBackgroundDrawable(descFlag, explainDrawable);
            SimpleDraweeView picSdv = helper.getView(R.id.iv_pic);
            picSdv.setImageURI(item.getGoodsImgUrl());
            helper.setText(R.id.tv_goods_name, item.getGoodsName());
            helper.setText(R.id.tv_goods_price, "￥" + item.getGoodsPrice());
            helper.setText(R.id.tv_goods_discount, item.getGoodsTitle());
            TextView btnBuy = helper.getView(R.id.btn_buy);
            ViewUtils.setBackgroundDrawable(btnBuy, drawable);
            helper.addOnClickListener(R.id.btn_buy);
            TextView ivNum = helper.getView(R.id.tv_num);
            // Rows are numbered from 1: adapter position 0 shows "1" and position 4 shows "5".
            ivNum.setText(String.valueOf(helper.getAdapterPosition() + 1));
            ivNum.setBackground(gradientDrawable);

        }
    }

    public interface ShoppingCartHandler{
        void gotoBuy();
        void hiddenShoppingCart();
    }
}
