/*
 * Builds the header above a video program page. It holds the current program's title, date, play
 * count and expandable description, a collect toggle, a horizontal strip of the album's episodes,
 * and the comment count with an order switch. The host calls setEpisodeList and setCurEpisodeItem
 * to fill it. Picking an episode, from the strip or from the anthology dialog, is reported through
 * ChangePlayInfo. pos and episodeItem are shared by the strip, the dialog callback and the click
 * handlers, and the chosen order is stored per album and loaded again when a program of that album
 * is shown.
 */
package com.evmetro.znj.union.choice.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.union.choice.adapter.AudioNewAdapter;
import com.evmetro.znj.union.choice.adapter.VideoSelectionTxtAdapter;
import com.evmetro.znj.union.choice.bean.UnionAlbumItem;
import com.evmetro.znj.union.net.UnionApi;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.util.Utilities;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

import java.util.List;

/**
 * 联盟视频节目页的头部：标题、日期、播放数、简介、收藏、选集、评论数与排序
 */
public class VideoDetaiHead extends LinearLayout {
    //收藏类型：视频节目
    private static final String COLLECT_MODULE_VIDEO = "4";

    TextView videoTitle;
    TextView videoDate;
    TextView playNum;
    ImageView ivOpenClose;
    ExpandableTextView tvDesc;
    TextView tvCollect;
    RecyclerView rvSelections;
    TextView tvCommentNum;
    TextView tvSortType;
    TextView headerTip;
    /**
     * Index of the selected episode in the strip; -1 means none, e.g. when the current episode is
     * not in the list.
     */
    private int pos = -1;
    /**
     * 1 is forward order and 2 is reverse order; the value stays 2 until a stored order for the
     * album is found.
     */
    private int sortType = 2;
    private ChangePlayInfo callback;
    private VideoSelectionTxtAdapter mAdapter;
    private UnionAlbumItem episodeItem;

    public VideoDetaiHead(Context context) {
        super(context);
        init(context);
    }

    public VideoDetaiHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.zjfm_video_detail_header, this);
        // Must come after the inflate, because it looks the fields up in the inflated views;
        // rvSelections and the other fields are null before this call.
        ButterKnife.bind(this, this);
        rvSelections.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        headerTip.setText("观众评论");
        // Keeps the selected state of the open/close arrow in step with the description, whatever
        // expanded or shrank it.
        tvDesc.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(ExpandableTextView view) {
                ivOpenClose.setSelected(true);
            }

            @Override
            public void onShrink(ExpandableTextView view) {
                ivOpenClose.setSelected(false);
            }
        });
    }

    public void setCommentNum(int count) {
        // For 12 comments, the text shown is "( 12 )".
        tvCommentNum.setText("( " + count + " )");
    }

    public int getSortType() {
        return sortType;
    }

    public void setEpisodeList(List<UnionAlbumItem> episodeItems, String episodeId, ChangePlayInfo callback) {
        this.callback = callback;
        // Each call makes a new adapter, so a fresh list replaces the old strip and its click
        // handler.
        mAdapter = new VideoSelectionTxtAdapter(episodeItems);
        rvSelections.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the episode that is already selected does nothing, so the callback does not
            // fire again for it.
            if (pos == position) {
                return;
            }
            pos = position;
            mAdapter.setSelectIndex(pos);
            mAdapter.notifyDataSetChanged();
            if (this.callback != null) {
                this.callback.getPlayInfo(mAdapter.getData().get(position), pos);
            }
        });
        // pos is reset before the search, so an episode id that is not in the new list leaves
        // nothing selected; for id "b" in [a, b, c], pos becomes 1.
        pos = -1;
        if (episodeItems != null && !TextUtils.isEmpty(episodeId)) {
            for (int i = 0; i < episodeItems.size(); i++) {
                if (episodeId.equals(episodeItems.get(i).getId())) {
                    pos = i;
                    break;
                }
            }
        }
        mAdapter.setSelectIndex(pos);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 设置当前播放的节目
     */
    public void setCurEpisodeItem(UnionAlbumItem episodeItem) {
        this.episodeItem = episodeItem;
        // An empty album id skips the lookup and keeps the current sortType.
        if (!StringUtils.isEmpty(episodeItem.getAlbumId())) {
            ZjAlbumSort bean = RealmHelper.getAlbumSort(episodeItem.getAlbumId());
            if (bean != null) {
                sortType = bean.getAlbumSort();
            }
        }
        // Any sortType other than 1 shows the reverse-order label.
        tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        videoTitle.setText(episodeItem.getName());
        videoDate.setText(AudioNewAdapter.formatTime(episodeItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        tvDesc.setText(episodeItem.getDescription());
        playNum.setText(Utilities.formatPeopleNum(episodeItem.getView()) + "次播放");
        // Shows the item as collected only when isCollect is exactly "1"; null or "0" show it as
        // not collected.
        setIsFavorite("1".equals(episodeItem.getIsCollect()));
    }

    private void setIsFavorite(boolean isFavorite) {
        tvCollect.setSelected(isFavorite);
        tvCollect.setText(isFavorite ? "已收藏" : "收藏");
    }

    private void sendCollectRequest() {
        // Login is checked before the null item, so a logged-out user goes to login even when no
        // item is set yet.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((Activity) getContext());
            return;
        }
        if (episodeItem == null) {
            return;
        }
        UnionApi.updateCollect(episodeItem.getId(), COLLECT_MODULE_VIDEO)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The new state is the opposite of the button's current state and does not
                        // come from the returned value; for a selected button, the toast reports
                        // removal and isCollect becomes "0".
                        boolean isCollected = tvCollect.isSelected();
                        ToastUtil.showShortToast(isCollected ? "取消收藏！" : "添加收藏成功！");
                        episodeItem.setIsCollect(isCollected ? "0" : "1");
                        setIsFavorite(!isCollected);
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_close:
                tvDesc.toggle();
                break;
            case R.id.tv_collect:
                sendCollectRequest();
                break;
            case R.id.tv_selections:
                if (episodeItem == null) {
                    return;
                }
                DialogVideoAnthologyFragment anthologyFragment =
                        DialogVideoAnthologyFragment.newInstance(episodeItem.getAlbumId(), episodeItem.getId());
                // The dialog reports its choice here: pos takes the dialog's position, while the
                // strip is highlighted by the item's id.
                anthologyFragment.setCallback((item, position) -> {
                    pos = position;
                    if (mAdapter != null) {
                        mAdapter.setSelectId(item.getId());
                    }
                    if (callback != null) {
                        callback.getPlayInfo(item, position);
                    }
                });
                anthologyFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "DialogVideoAnthologyFragment");
                break;
            case R.id.tv_sort_type:
                ZjDialogUtil.showEditPop(getContext(), view, id -> {
                    switch (id) {
                        case R.id.tv_default_order://正序
                            tvSortType.setText(R.string.zjfm_list_order);
                            sortType = 1;
                            // Posts an event whose code tells listeners which order was picked.
                            EventBusUtil.postEvent(new EventBean<String>(11));
                            break;
                        case R.id.tv_reverse_order://逆序
                            tvSortType.setText(R.string.zjfm_list_un_order);
                            sortType = 2;
                            EventBusUtil.postEvent(new EventBean<String>(22));
                            break;
                        default:
                            break;
                    }
                    // Saved per album so setCurEpisodeItem can restore it. It runs for any popup
                    // id, so the default case saves the unchanged sortType.
                    if (episodeItem != null) {
                        ZjAlbumSort bean = new ZjAlbumSort();
                        bean.setAlbumId(episodeItem.getAlbumId());
                        bean.setAlbumSort(sortType);
                        RealmHelper.insertAlbumSort(bean);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen episode and its position in the list it was picked from.
     */
    public interface ChangePlayInfo {
        void getPlayInfo(UnionAlbumItem item, int position);
    }
}
