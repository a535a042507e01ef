/*
 * A FrameLayout wrapping a Banner carousel, filled from either an ad list request or a live-video
 * list request. Each request stores its result in mList and then calls setData, which shows and
 * starts the banner or hides the whole view when the list is empty. The banner's size is worked
 * out from the screen width in onFinishInflate, and again in setBannerMaxHeight. Unless a loader
 * was set first, onFinishInflate installs a default loader that picks the image by item type:
 * ZjAdItem, ChannelLivingItem, AdInfo or ZjLiveListItem. Clicks on those same types open an ad
 * page or a live detail screen. T is never checked; the list is cast from whichever response
 * arrives.
 */
package com.evmetro.znj.zjfm.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjLiveListItem;
import com.evmetro.znj.zjfm.net.ZjSimpleDisposableObserver;
import com.evmetro.znj.zjfm.net_v2.ZjV1Api;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.List;

public class ZjAdBanner<T> extends FrameLayout{
    private List<T> mList;
    private Banner banner;
    /**
     * If set before onFinishInflate runs, this loader replaces the built-in one.
     */
    ImageLoaderInterface imageLoaderInterface;
    private String advCode;
    private String advTemplate;

    /**
     * -1 means no explicit height, so the height is derived from the screen width.
     */
    private int maxHeight=-1;
    private int marginTop;

    public ZjAdBanner(Context context) {
        this(context, null);
    }

    public ZjAdBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZjAdBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The finally block recycles the typed array even if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdFrameLayout);
        try {
            // attribute indexes within AdFrameLayout
            advCode = a.getString(0);
            advTemplate = a.getString(1);
            // getInt takes the XML value as a raw integer, while the default is converted from
            // 10dp to pixels.
            marginTop = a.getInt(4, DensityUtils.dpToPixel(context, 10));
        } finally {
            a.recycle();
        }

        // Inflates the banner layout as a child of this view; the banner field is only looked up
        // later, in onFinishInflate.
        inflate(context,R.layout.zjfm_ad_banner,this);
    }

    public List<T> getData() {
        return mList;
    }

    public Banner getBanner(){
        return banner;
    }

    /**
     * setData also runs on error, using whatever mList already holds. A failure with no earlier
     * data hides the view; a failure after a success shows the old list again.
     */
    public void sendRequestV2(int position,int paySize){
        ZjV1Api.getAdList(position, paySize).
                subscribeWith(new ZjSimpleDisposableObserver<List<AdInfo>>(){
                    @Override
                    public void onNext(List<AdInfo> list) {
                        super.onNext(list);
                        // Unchecked cast: the list is stored whatever T the caller declared.
                        mList=(List<T>) list;
                        setData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setData();
                    }
                });
    }

    /**
     * This observer does not override onError, so a failed request never calls setData from here.
     */
    public void sendRequest(String ownerId){
        ZjV1Api.postLiveVideoList(ownerId, "", "",1).
                subscribeWith(new SimpleDisposableObserver<List<ZjLiveListItem>>(){
                    @Override
                    public void onNext(List<ZjLiveListItem> list) {
                        super.onNext(list);
                        mList=(List<T>) list;
                        setData();
                    }
                });
    }

    private void setData(){
        // A null or empty list hides the whole view instead of showing an empty carousel.
        if(mList==null||mList.size()==0){
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        banner.setImages(mList);
        banner.start();
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoaderInterface = imageLoader;
        if (banner != null) {
            banner.setImageLoader(imageLoader);
        }
    }

    /**
     * Before the banner is found, the height is only stored for onFinishInflate to apply.
     */
    public void setBannerMaxHeight(int height){
        maxHeight=height;
        if(banner!=null){
            LayoutParams layoutParams = (LayoutParams) banner.getLayoutParams();
            layoutParams.width = DensityUtils.getScreenWidthPixel(getContext());
            if(maxHeight>0){
                layoutParams.height=maxHeight;
            }else {
                // The fallback adds 20dp, where onFinishInflate adds 15dp. For example, on a
                // 1080px-wide screen at density 3 this gives 432 + 60 = 492px.
                layoutParams.height = DensityUtils.getScreenWidthPixel(getContext())*2/5 + DensityUtils.dpToPixel(getContext(),20);
            }

            layoutParams.topMargin=marginTop;
            banner.setLayoutParams(layoutParams);
        }
    }

    /**
     * Finds the banner, sizes it, chooses its image loader and wires clicks; the other methods
     * rely on the banner field set here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        banner = (Banner) findViewById(R.id.zjfm_ad_banner);

        LayoutParams layoutParams = (LayoutParams) banner.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidthPixel(getContext());
        if(maxHeight>0){
            layoutParams.height=maxHeight;
        }else {
            // For example, on a 1080px screen at density 3: 1080*2/5 = 432, plus 45, gives 477px.
            layoutParams.height = DensityUtils.getScreenWidthPixel(getContext())*2/5 + DensityUtils.dpToPixel(getContext(),15);
        }

        layoutParams.topMargin=marginTop;
        banner.setLayoutParams(layoutParams);
        if (imageLoaderInterface != null) {
            banner.setImageLoader(imageLoaderInterface);
        } else {
            banner.setImageLoader(new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object item, View view) {
                    // An item of any other type keeps an empty URL.
                    String imgUrl = "";
                    if (item instanceof ZjAdItem) {
                        ZjAdItem zjAdItem = (ZjAdItem) item;
                        imgUrl = zjAdItem.getItemImgUrl();
                    }else if (item instanceof ChannelLivingItem){
                        ChannelLivingItem channelLivingItem = (ChannelLivingItem) item;
                        imgUrl = channelLivingItem.getCommonImgUrl();
                        // Only live-channel items show the status label, taken from the item view
                        // built in createImageView.
                        TextView tvStatus= (TextView) view.findViewById(R.id.tv_status);
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setText(channelLivingItem.getStatusDesc());
                    }else if(item instanceof AdInfo){
                       AdInfo info= (AdInfo) item;
                        imgUrl=info.getImgUrl();
                    }else if(item instanceof ZjLiveListItem){
                        ZjLiveListItem liveListItem= (ZjLiveListItem) item;
                        imgUrl=liveListItem.getBanner();
                    }


                    FrameLayout layout= (FrameLayout) view.findViewById(R.id.layout_pic);
                    LayoutParams layoutParams= (LayoutParams) layout.getLayoutParams();
                        // The picture frame is the screen width minus 30dp, at a 5:2 ratio; e.g.
                        // 1080 - 90 = 990px wide and 396px high.
                        layoutParams.width=DensityUtils.getScreenWidthPixel(getContext())- DensityUtils.dpToPixel(getContext(),30);
                        layoutParams.height=layoutParams.width*2/5;
                        layout.setLayoutParams(layoutParams);

                    SimpleDraweeView ivLogo =  view.findViewById(R.id.iv_pic);
                    ivLogo.setImageURI(imgUrl);
                }

                @Override
                public View createImageView(Context context) {
                    View view = LayoutInflater.from(context).inflate(R.layout.zjfm_item_banner, null);
                    return view;
                }

            });

        }

        // The position indexes mList, the same list that setData handed to the banner.
        banner.setOnBannerListener(position -> {
            Object item=mList.get(position);
            if(item instanceof ZjAdItem){
                ZjAdItem zjAdItem= (ZjAdItem) item;
                NavigationUtil.toCommonAd(getContext(), zjAdItem);
            }else if(item instanceof ChannelLivingItem){
                ChannelLivingItem channelLivingItem= (ChannelLivingItem) item;
                // The cast requires the view to sit in an Activity context.
                ZjBridge.jumpToLiveDetail((Activity)getContext(),channelLivingItem.getVideoId(),0);
            }else if(item instanceof AdInfo){
                NavigationUtil.toCommonAd(getContext(), (AdInfo) item);
            }else if(item instanceof  ZjLiveListItem){
                ZjBridge.jumpToLiveDetail((Activity)getContext(),((ZjLiveListItem)item).getId(),0);
            }
        });
    }

    


    /**
     * Always returns 180, i.e. 3*60.
     */
    public long getSecond(){
        return 3*60;
    }
}
