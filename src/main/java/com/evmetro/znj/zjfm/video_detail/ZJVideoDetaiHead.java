/*
 * Fills the header above a video detail page: title, date, play count, description, favorite
 * state, comment count, sort order and a horizontal strip of episodes. setEpisodeList supplies the
 * strip and the ChangePlayInfo callback. setCurEpisodeItem, or setData followed by initView, fills
 * in the text for the episode being played. Choices from the strip or from the anthology dialog
 * update pos and episodeItem and are forwarded to the callback. The sort choice is stored per
 * album through RealmHelper and read back when an episode is set, and the favorite toggle flips
 * its label only after the server answers.
 */
package com.evmetro.znj.zjfm.video_detail;

import android.app.Activity;
import android.content.Context;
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
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.zjfm.ZjBridge;
import com.evmetro.znj.zjfm.bean.ZjAlbumSort;
import com.evmetro.znj.zjfm.bean.ZjEpisodeItem;
import com.evmetro.znj.zjfm.net_v2.ZjV2Api;
import com.evmetro.znj.zjfm.util.ZjDialogUtil;
import com.evmetro.znj.zjfm.video_detail.adatper.VideoSelectionTxtAdapter;
import com.evmetro.znj.zjfm.view.ExpandableTextView;

import java.math.BigDecimal;
import java.util.List;

public class ZJVideoDetaiHead extends LinearLayout {
    TextView videoTitle;
    TextView videoDate;
    TextView playNum;
    ImageView ivOpenClose;
    ExpandableTextView tvDesc;
    TextView tvCollect;
    RecyclerView rvSelections;
    TextView tvCommentNum;
    TextView tvSortType;
    /**
     * Position of the current episode in the list. It is -1 until an id matches or a row is
     * tapped, and it keeps its old value when a later search finds no match.
     */
    private int pos = -1;
    private int collectStatus = 0;
    /**
     * 1 shows the forward-order label and 2 the reverse one. A value saved for the album replaces
     * this default when an episode is set.
     */
    private int sortType = 2;
    private ChangePlayInfo callback;
    private VideoSelectionTxtAdapter mAdapter;
    private List<ZjEpisodeItem> episodeItems;
    private ZjEpisodeItem episodeItem;
    TextView headerTip;
    DialogVideoAnthologyFragment anthologyFragment;

    public ZJVideoDetaiHead(Context context) {
        super(context);
        init(context);
    }

    public ZJVideoDetaiHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJVideoDetaiHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.zjfm_video_detail_header, this);
        ButterKnife.bind(this, this);
    }

    public void setCommentNum(int count) {
        tvCommentNum.setText("( " + count + " )");
    }

    /**
     * Creates a new adapter on each call. The highlight comes from matching episodeId, and it
     * stays at the previous pos when the list is null, the id is empty or nothing matches.
     */
    public void setEpisodeList(List<ZjEpisodeItem> episodeItems, String episodeId, ChangePlayInfo callback) {
        this.episodeItems = episodeItems;
        this.callback = callback;
        mAdapter = new VideoSelectionTxtAdapter(this.episodeItems);
        rvSelections.setAdapter(mAdapter);
        // Inside this lambda, callback is the method parameter, so taps report to the callback
        // given in this call. A tap on the highlighted row is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (pos == position) {
                return;
            }
            pos = position;
            episodeItem = mAdapter.getData().get(position);
            mAdapter.setSelectIndex(pos);
            mAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.getPlayInfo(episodeItem, pos);
            }
        });

        if (episodeItems != null && !TextUtils.isEmpty(episodeId)) {
            for (int i = 0; i < episodeItems.size(); i++) {
                if (episodeItems.get(i).getEpisodeId().equals(episodeId)) {
                    pos = i;
                    break;
                }
            }
        }
        mAdapter.setSelectIndex(pos);
        mAdapter.notifyDataSetChanged();
    }

    public void setFavorite(int collectStatus) {
        this.collectStatus = collectStatus;
        // Only status 1 counts as collected; any other value shows the uncollected label.
        setIsFavorite(collectStatus == 1 ? true : false);
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * 设置当前视频播放的信息
     */
    public void setCurEpisodeItem(ZjEpisodeItem episodeItem) {
        this.episodeItem = episodeItem;
        // A sort order saved for the album overrides sortType. Without one, the current value
        // stays and the label is set from it further down.
        if (!StringUtils.isEmpty(this.episodeItem.getAlbumId())) {
            ZjAlbumSort bean = RealmHelper.getAlbumSort(this.episodeItem.getAlbumId());
            if (null != bean) {
                sortType = bean.getAlbumSort();
                tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
            }
        }
        videoTitle.setText(this.episodeItem.getEpisodeName());
        // The date shown is the text before the first space of the episode time, so the time must
        // contain a space or substring throws.
        videoDate.setText(this.episodeItem.getEpisodeTime().substring(0, this.episodeItem.getEpisodeTime().indexOf(" ")));
        tvDesc.setText(this.episodeItem.getEpisodeDesc());
        findViewById(R.id.linear_desc).setVisibility(GONE);
        String playCntStr = this.episodeItem.getEpisodePlayCnt();
        StringBuffer playCntStrSb = new StringBuffer();
        // The count must be a decimal number string or parseLong throws. Counts above 9999 are
        // shown in units of ten thousand, rounded half-up to one decimal: 12500 becomes 1.25 and
        // then 1.3, while 12340 gives 1.2. Smaller counts are shown unchanged.
        Long playCnt = Long.parseLong(playCntStr);
        if (playCnt > 9999) {
            float playCntResult = playCnt / 10000f;
            BigDecimal b = new BigDecimal(playCntResult);
            double playCntResultDouble = b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            playCntStrSb.append(Util.getString(R.string.zjfm_video_live_list_view_num, playCntResultDouble));
        } else {
            playCntStrSb.append(playCntStr);
        }
        playCntStrSb.append("次播放");
        playNum.setText(playCntStrSb.toString());
        tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
        tvCommentNum.setText("( " + episodeItem.getPostNum() + " )");
        rvSelections.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps the open/close icon in step with the description: it is selected while the text is
        // expanded and unselected while it is shrunk.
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

    /**
     * Unlike setEpisodeList, this needs a non-null list and item and installs no adapter. It finds
     * pos by episode id, loads the album's saved sort order and renders through initView.
     */
    public void setData(List<ZjEpisodeItem> episodeItems, ZjEpisodeItem episodeItem, ChangePlayInfo callback) {
        this.episodeItems = episodeItems;
        this.episodeItem = episodeItem;

        for (int i = 0; i < episodeItems.size(); i++) {
            if (episodeItems.get(i).getEpisodeId().equals(episodeItem.getEpisodeId())) {
                pos = i;
                break;
            }
        }
        this.callback = callback;
        if (!StringUtils.isEmpty(this.episodeItem.getAlbumId())) {
            ZjAlbumSort bean = RealmHelper.getAlbumSort(this.episodeItem.getAlbumId());
            if (null != bean) {
                sortType = bean.getAlbumSort();
                tvSortType.setText(sortType == 1 ? R.string.zjfm_list_order : R.string.zjfm_list_un_order);
            }
        }
        initView();
    }

    /**
     * Renders the current episodeItem. Unlike setCurEpisodeItem, it shows the raw play count
     * without the ten-thousand formatting, and it also sets the comment section title.
     */
    private void initView() {
        videoTitle.setText(episodeItem.getEpisodeName());
        videoDate.setText(episodeItem.getEpisodeTime().substring(0, episodeItem.getEpisodeTime().indexOf(" ")));
        tvDesc.setText(episodeItem.getEpisodeDesc());
        findViewById(R.id.linear_desc).setVisibility(GONE);
        playNum.setText(episodeItem.getEpisodePlayCnt() + "人次播放");
        tvCommentNum.setText("( " + episodeItem.getPostNum() + " )");
        rvSelections.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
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

        headerTip.setText("观众评论");

    }

    private void setIsFavorite(boolean isFavorite) {
        tvCollect.setSelected(isFavorite ? true : false);
        tvCollect.setText(isFavorite ? "已收藏" : "收藏");
    }

    private void sendCollectRequest() {
        // Without a login, the user is sent to the login screen and no request is made. The cast
        // needs the view's context to be an Activity.
        if (!ZjBridge.instance().isLogin()) {
            NavigationUtil.toLogin((Activity) getContext());
            return;
        }
        // The requested state is the opposite of what the label shows: "0" when already collected,
        // "1" otherwise.
        ZjV2Api.setCollectStatus(episodeItem.getEpisodeId(), 3, tvCollect.isSelected() ? "0" : "1")
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The label is read again when the response arrives and is flipped only on
                        // success, so the toast and the new label follow the state before the
                        // toggle.
                        boolean isCollectd = tvCollect.isSelected();
                        ToastUtil.showShortToast(isCollectd ? "取消收藏！" : "添加收藏成功！");
                        setIsFavorite(!isCollectd);
                    }
                });
    }

    /**
     * Dispatches by view id, and ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_open_close:
                tvDesc.toggle();
                break;
            case R.id.tv_collect:
                sendCollectRequest();
                break;
            case R.id.tv_selections:
                // The dialog starts from the current episode's album and id. Its pick updates pos,
                // episodeItem and the strip highlight by id, is forwarded to callback, and
                // re-renders through initView.
                anthologyFragment = DialogVideoAnthologyFragment.newInstance(episodeItem.getAlbumId(), episodeItem.getEpisodeId());
                // The lambda parameters shadow the fields, hence the this. qualifiers. Here
                // callback is the field set by setEpisodeList or setData.
                anthologyFragment.setCallback((episodeItem, pos) -> {
                    this.pos = pos;
                    this.episodeItem = episodeItem;
                    mAdapter.setSelectId(episodeItem.getEpisodeId());
                    if (callback != null) {
                        callback.getPlayInfo(episodeItem, this.pos);
                    }
                    initView();
                });
                // The view's context must be a ZJVideoDetailActivity for this cast.
                anthologyFragment.show(((ZJVideoDetailActivity) getContext()).getSupportFragmentManager(), "DialogVideoAnthologyFragment");
                break;
            case R.id.tv_sort_type:
                // Each order choice updates the label and sortType and posts its own event code.
                // After any choice, including an unmatched id, the current sortType is saved for
                // the album.
                ZjDialogUtil.showEditPop(getContext(), view, id -> {
                    switch (id) {
                        case R.id.tv_default_order://正序
                            tvSortType.setText(R.string.zjfm_list_order);
                            sortType = 1;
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
                    ZjAlbumSort bean = new ZjAlbumSort();
                    bean.setAlbumId(episodeItem.getAlbumId());
                    bean.setAlbumSort(sortType);
                    RealmHelper.insertAlbumSort(bean);
                });
                break;
        }
    }

    public interface ChangePlayInfo {
        void getPlayInfo(ZjEpisodeItem episodeItem, int pos);
    }
}
