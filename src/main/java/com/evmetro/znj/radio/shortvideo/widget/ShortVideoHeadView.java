/*
 * Header view for a short-video detail screen: it inflates its layout, binds its child views
 * through ButterKnife, then fills them from a ShortVideoPlayItem in setVideoInfo. Clicks on the
 * praise and sort views reach onViewClicked through the generated binding. Praise needs a login
 * and is then passed to the presenter. Sort opens a popup whose choice updates the label and the
 * presenter's comment sort. Until setPresenter is called, clicks only change the view, and the
 * praise and comment-count setters can also be called alone to refresh those views.
 */
package com.evmetro.znj.radio.shortvideo.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.radio.shortvideo.model.ShortVideoPlayItem;
import com.evmetro.znj.radio.shortvideo.model.VideoCmtSort;
import com.evmetro.znj.radio.shortvideo.presenter.ShortVDetailPresenter;
import com.evmetro.znj.util.NavigationUtil;

public class ShortVideoHeadView extends LinearLayout {
    TextView tvVideoTitle;
    TextView tvVideoPubTime;
    TextImageView tvPraise;
    TextView tvVideoFrom;
    TextView tvAuthor;
    TextView tvDesc;
    TextView tvCommentNum;
    TextImageView tvSort;

    /**
     * Null until setPresenter; every use checks for null, so before that a sort choice only
     * changes its label and a praise click does nothing.
     */
    ShortVDetailPresenter mPresenter;
    /**
     * Built on the first sort click and reused afterwards, so the popup and its callback are
     * created once per header.
     */
    private ForumSelectLayout sortPopWindow;

    public ShortVideoHeadView(Context context) {
        super(context, null);
        init(context);
    }

    public ShortVideoHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShortVideoHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_short_video_detail_head, this);
        // Binding finds the view fields and wires the click listeners; it must run after inflate,
        // because the views are looked up among this view's children.
        ButterKnife.bind(this);
    }

    public void setPresenter(ShortVDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_praise:
                // Without a login the click opens the login screen instead; the cast assumes the
                // view's context is an Activity.
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.toLogin((Activity) getContext());
                    return;
                }
                if (mPresenter != null)
                    mPresenter.clickPraise();
                break;
            case R.id.tv_sort:
                if (sortPopWindow == null) {
                    sortPopWindow = new ForumSelectLayout(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                            1,
                            new ForumSelectLayout.CallBack() {
                                @Override
                                public void click(int position) {
                                    // Position 0 maps to list_order_2 and sort "0", any other
                                    // position to order_list and "1"; setVideoInfo uses the same
                                    // pairing when it restores a saved sort.
                                    ShortVideoHeadView.this.tvSort.setText(ShortVideoHeadView.this.getContext().getString(position == 0 ? R.string.list_order_2 : R.string.order_list));
                                    if (mPresenter != null)
                                        mPresenter.setCommentSort(position == 0 ? "0" : "1");
                                }
                            });
                }
                sortPopWindow.showDropDownCenterWindow(tvSort, 110);
                break;
        }
    }


    public void setVideoInfo(ShortVideoPlayItem videoInfo) {
        // tvAuthor stands in for all bound views: it is null after unbind, and the method then
        // does nothing.
        if (tvAuthor == null) {
            return;
        }
        tvVideoTitle.setText(videoInfo.getTitle());
        tvVideoPubTime.setText("发布时间：" + TimeUtils.formatTime(videoInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        showPraiseNume(videoInfo.getIsPraise(), videoInfo.getPraiseNum());
        tvVideoFrom.setText("来源：" + videoInfo.getSource());
        tvAuthor.setText("作者：" + videoInfo.getAuthor());
        tvDesc.setText(!StringUtils.isEmpty(videoInfo.getContent()) ? videoInfo.getContent() : "暂无简介");
        showCommentNum(videoInfo.getCommentNum() + "");

        // Saved sort for this video id: a type other than "0" shows order_list, while "0" or no
        // saved entry shows list_order_2.
        VideoCmtSort sortRealm = RealmHelper.getShortVCmtSort(videoInfo.getId());
        if (sortRealm != null) {
            tvSort.setText(getContext().getString(!"0".equals(sortRealm.getSortType()) ? R.string.order_list : R.string.list_order_2));
        } else {
            tvSort.setText(getContext().getString(R.string.list_order_2));
        }
    }

    public void showPraiseNume(String isPraise, String praiseNum) {
        if (tvPraise != null) {
            tvPraise.setText(praiseNum);
            // isPraise "1" means already praised: the view is selected and tinted app_txt_1, while
            // any other value, null included, gives the unselected gray state.
            tvPraise.setSelected("1".equals(isPraise));
            tvPraise.setTextColor(getContext().getResources().getColor("1".equals(isPraise) ? R.color.app_txt_1 : R.color.color_333333_gray));
        }
    }

    public void showCommentNum(String commentNum) {
        if (tvCommentNum != null) {
            // For example, commentNum "12" yields "全部评论  (12)".
            tvCommentNum.setText(new StringBuffer().append("全部评论  (").append(commentNum).append(")").toString());
        }
    }
}
