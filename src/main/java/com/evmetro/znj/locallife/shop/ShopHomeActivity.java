package com.evmetro.znj.locallife.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnItemClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.popupmenu.PopupMenuFactory;
import com.evmetro.znj.common.popupmenu.SimplePopupMenuItemClickListener;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家主页
 */
public class ShopHomeActivity extends BaseActivity<ShopHomeContract.Presenter> implements ShopHomeContract.View {

  ViewPager mPager;
  TabLayout mTabLayout;
  SimpleDraweeView shopPic;
  BadgeView messagePointBv;
  BadgeView messageNumBv;
  TextView shopName;
  TextView shopGoodsNum;
  TextView shopGoodsSalesNum;
  ImageView mBackIv;
  AwesomeTextView searchTv;
  ImageView settingIv;
  LinearLayout shopInfoContainer;

  private ShopHomePageAdapter mPagerAdapter;
  Context mContext;
  ShopHomePresenter shopHomePresenter;

  private PopupMenuFactory mPopupMenuFactory;
  private int shopId;
  ShopInfoBean mShopInfoBean;

  private int isHasNotReadMsg = 0;
  private int notReadMsgNum = 0;

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_shop_home);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
    getBundle();
    shopHomePresenter = new ShopHomePresenter(this,this);
    String[] homeTitles = StringUtils.getStringArray(this, R.array.shop_home_titles);
    List<ShopTypeItem> fragmentData = new ArrayList<>();
    for (String homeTitle : homeTitles) {
      ShopTypeItem item = new ShopTypeItem();
      item.setTitle(homeTitle);
      item.setShopId(shopId);
      fragmentData.add(item);
    }
    mPagerAdapter = new ShopHomePageAdapter(getSupportFragmentManager(), fragmentData);
    mPager.setAdapter(mPagerAdapter);
    mTabLayout.setupWithViewPager(mPager);
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);

    initPopWindow();
  }


  public void getBundle() {
    shopId = getIntent().getExtras().getInt("intent_key_store_id");
  }

  /**
   * 初始话弹出窗口
   */
  private void initPopWindow() {
    mPopupMenuFactory = PopupMenuFactory.getInstatnce(mContext);
    mPopupMenuFactory.initPopupMenus(R.array.unreport_pop_drawableIds, R.array.unreport_pop_array,
        new SimplePopupMenuItemClickListener(mContext, mPopupMenuFactory.getPopupWindow()) {
          @Override
          protected void showShareDialog() {
            ShopHomeActivity.this.showShareDialog();
          }
        });
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

  @Override
  protected void onDestroy() {
    shopHomePresenter.unSubscribe();
    mHandler.removeMessages(0);
    super.onDestroy();
  }

  @Override
  public void setPresenter(ShopHomeContract.Presenter presenter) {

  }

  public void back() {
    finish();
  }

  public void toSearch() {
    if (mShopInfoBean!=null) {
      shopHomePresenter.jumpToShopSearch(""+mShopInfoBean.getShopId());


    }
  }

  public void setting() {
    mPopupMenuFactory.showPopupWindowMenu(findViewById(R.id.settings_iv));
  }

  public void shopIntroduceClick(RelativeLayout view) {
    switch (view.getId()) {
      case R.id.shop_introduce_rela:
        // 商家信息
        if (mShopInfoBean!=null) {
          shopHomePresenter.jumpToShopIntroduce(mShopInfoBean);
        }
        break;
      case R.id.shop_addr_rela:
        // 商家地址
        if (mShopInfoBean!=null) {
          shopHomePresenter.jumpToShopAddr(mShopInfoBean);
        }
        break;
      case R.id.shop_tell_rela:
        // 商家电话
        shopHomePresenter.toTell(mContext, tellDialogListener, tellItemListener);
        break;
    }
  }

  private OnClickListener tellDialogListener = new OnClickListener() {
    @Override
    public void onClick(DialogPlus dialog, View view) {
      if (view.getId() == R.id.shop_tell_cancel_tv) {
        dialog.dismiss();
      }
    }
  };

  /**
   * 拨打电话监听
   */
  OnItemClickListener tellItemListener = new OnItemClickListener() {
    @Override
    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
      //sdk判读  兼容6.0
      Acp.getInstance(mContext).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
          new AcpListener() {
            @Override
            public void onGranted() {
              Intent intent = new Intent();
              intent.setAction("android.intent.action.CALL");
              intent.setData(Uri.parse("tel:" + item.toString()));
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissions) {
              ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
            }
          });
      dialog.dismiss();
    }
  };

  Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      BadgeViewUtil.setBadgeNumber(messagePointBv, messageNumBv, isHasNotReadMsg, notReadMsgNum);
    }
  };


  @Override
  public void showShopInfo(ShopInfoBean info) {

    if (info == null) {
      return;
    }
    mShopInfoBean = info;

    if ("0".equals(info.getEnabled())) {
      ToastUtil.showShortToast(R.string.shop_close);
    }
    shopInfoContainer.setVisibility(info.isHidden() ? View.GONE : View.VISIBLE);
    shopPic.setImageURI(info.getImgurl());
    shopName.setText(info.getShopName());
    shopGoodsNum.setText(
        StringUtils.getString(this, R.string.shop_goods_num, info.getShopGoodsNum()));
    shopGoodsSalesNum.setText(
        StringUtils.getString(this, R.string.shop_goods_salesnum, info.getShopGoodsSalseNum()));

    shopHomePresenter.setPhoneData(info);
  }

  @Override
  public void isShowMessagePoint(int storeIdentity, int notReadMessage) {
    isHasNotReadMsg = storeIdentity;
    notReadMsgNum = notReadMessage;
    BadgeViewUtil.setBadgeNumber(messagePointBv, messageNumBv, storeIdentity, notReadMessage);
    // 判断是否显示消息的小红点
    boolean isShowMessagePoint = (storeIdentity & 1) == 1;
    mPopupMenuFactory.updateUnReadMsgNum(isShowMessagePoint,notReadMessage);
  }

  @Override
  public void showShareDialog() {
    DialogUtil.showShareDialog(mContext,
        new DialogUtil.OnShareListener() {

          @Override
          public void shareToWeChatFriend() {
            if (mShopInfoBean!=null) {

              String title = mShopInfoBean.getShopName();
              String description = mShopInfoBean.getDesc();
              String newDescription = "";
              if (!TextUtils.isEmpty(description) && description.length()>50 ) {
                newDescription = description.substring(0, 50);
              }else {
                newDescription = description;
              }
              String url  = ShareUtil.getShareUrl(ShareEnum.SHOP,mShopInfoBean.getShopId()+"");

              ShareUtil.getInstance().shareToWeChatSession(url,
                  title,
                  newDescription,
                  mShopInfoBean.getImgurl());

            }
          }

          @Override
          public void shareToWeChatFriendCircle() {
            if (mShopInfoBean == null) {
              return;
            }
            String title = mShopInfoBean.getShopName();
            String url = ShareUtil.getShareUrl(ShareEnum.SHOP,mShopInfoBean.getShopId()+"");
            ShareUtil.getInstance().shareToWeChatTimeline(url,
                title,
                title,
                mShopInfoBean.getImgurl());
          }
        });
  }
}
