/*
 * Top action bar for the product detail screen. It inflates its own layout, sends the cart and
 * message buttons to navigation, and leaves the back action to the host through
 * setOnBackClickListener. The host drives it with onScrollChange to fade the background and title
 * in, with setDetailInfo for the title, and with the two badge setters for the cart count and
 * unread messages.
 */
package com.evmetro.znj.locallife.productdetail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 商品详情顶部操作栏：返回、标题（随滚动渐显）、购物车（件数）、消息（未读）、分享
 */
public class ActionBarLayout extends RelativeLayout {
    private final View mBackground;
    private final ImageView mBack;
    private final TextView mTitle;
    private final BadgeView mCartNum;
    private final BadgeView mMessagePoint;
    private int mUnReadMsgNum;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_product_detail_actionbar, this);
        mBackground = findViewById(R.id.product_detail_actionbar_bg);
        mBack = findViewById(R.id.product_detail_back);
        mTitle = findViewById(R.id.product_detail_title);
        mCartNum = findViewById(R.id.product_detail_cart_num);
        mMessagePoint = findViewById(R.id.product_detail_message_point);
        // Both click handlers cast getContext() to Activity, so this view must be inflated with an
        // Activity context, not an application context.
        findViewById(R.id.product_detail_cart).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toShoppingCart((Activity) getContext());
            }
        });
        findViewById(R.id.product_detail_message).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.toMessageMain((Activity) getContext());
            }
        });
        // Starts with the background and title fully transparent, which is the top-of-page state
        // before any scroll has been reported.
        onScrollChange(0);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBack.setOnClickListener(listener);
    }

    /**
     * @param percent 0 为顶部（透明），1 为完全显示
     */
    public void onScrollChange(float percent) {
        // The value goes straight to setAlpha, so callers keep percent within 0 to 1.
        mBackground.setAlpha(percent);
        mTitle.setAlpha(percent);
    }

    public void setDetailInfo(ProductDetailInfo detailInfo) {
        mTitle.setText(detailInfo.getName());
    }

    public void setShoppingCartUnReadMsgNum(int num) {
        // Stores the count so getUnReadMsgNum can return it. The badge is hidden for zero or
        // negative values: 3 shows a badge of 3, and 0 hides it.
        mUnReadMsgNum = num;
        mCartNum.setNumber(num);
        mCartNum.setVisibility(num > 0 ? VISIBLE : GONE);
    }

    /**
     * 购物车中的商品件数
     */
    public int getUnReadMsgNum() {
        return mUnReadMsgNum;
    }

    public void showUnReadMsg(boolean hasUnreadMsg, int unReadMsgNum) {
        // Visibility follows the boolean alone, so the number is set even when the badge stays
        // hidden.
        mMessagePoint.setNumber(unReadMsgNum);
        mMessagePoint.setVisibility(hasUnreadMsg ? VISIBLE : GONE);
    }
}
