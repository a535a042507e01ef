/*
 * Fills each row of a reply list for a forum post with one comment. A row shows the author's
 * avatar, name, level and formatted time, then either a deletion notice or the emoji-rendered text
 * with up to six thumbnails. A long press on the text goes through NavigationUtil.gotoLogin, whose
 * callback passes a DeleteBean to the presenter and shows its status layout. The reply count set
 * by setListSize decides whether the last row shows a "load more" footer, which calls
 * handler.loadMore. The constructor calls the presenter at once, so a presenter must be supplied.
 */
package com.evmetro.znj.community.forum;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.MyImageView;
import com.evmetro.znj.community.hot.bean.GbCommentImgItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.mine.topic.widget.IntelliAlignmentLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ForumDetailCommentAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder,
        GbCommentItem , String , String >{

    private Context mContext;
    /**
     * Owner of the list; notified through loadMore when the footer on the last row is tapped.
     */
    private handler mCallback;
    private ForumDetailPresenter mPresenter;
    /**
     * Position of the parent item, copied into every DeleteBean built on long press next to the
     * row's own position.
     */
    private int parentPos;
    //有权限的用户
    private boolean forumPermission = false;

    /**
     * The presenter must be non-null here, because initPopWindow prepares its status layout with
     * this context before any row is bound.
     */
    public ForumDetailCommentAdapter(Context context , handler callback , ForumDetailPresenter presenter ,
                                     int pos){
        super();
        this.mContext = context;
        this.mCallback = callback;
        this.mPresenter = presenter;
        this.parentPos = pos;
        initPopWindow();
    }

    /**
     * Read inside the long-press listener, so a change applies to the next press without rebinding
     * the rows.
     */
    public void setPermission(boolean permission) {
        forumPermission = permission;
    }

    private void initPopWindow(){
        mPresenter.initStatusLayout(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the row layout's root element
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_forum_detail_comment, null);
        return new CommentViewHolder(view);
    }

    /**
     * Total reply count, separate from the items held by the adapter; only the footer logic reads
     * it.
     */
    private int listSize;

    public void setListSize(int size){
        this.listSize = size;
    }

    /**
     * True for permission holders and for the comment's own author; passed to the presenter as the
     * flag for its status layout.
     */
    private boolean isShow(int uid) {
        return forumPermission || uid == LoginManager.getUid() ? true : false;
    }

    /**
     * Permission wins even on one's own comment: a permission holder gets 2, the author 1 and
     * anyone else -1.
     */
    private int getDeleteStatus(int uid){
        if(forumPermission){
            return 2;
        }else {
            return uid == LoginManager.getUid() ? 1 : -1;
        }
    }

    /**
     * Always returns true, so the long press is consumed whether or not the login step finishes.
     */
    private boolean longClick(final TextView tvContent, final DeleteBean bean, final boolean isShow){
        NavigationUtil.gotoLogin(new OnLoginListener() {
            @Override
            public void callBack() {
                mPresenter.setDeleteBean(bean);
                mPresenter.showStatusLayout(tvContent , bean.getContent() , isShow);
            }
        });
        return true;
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof CommentViewHolder){
            final CommentViewHolder cvh = (CommentViewHolder) holder;
            // A null item leaves the recycled row as it was last bound.
            final GbCommentItem commentItem = getItem(position);
            if(commentItem != null){
                cvh.userLogo.setImageURI(commentItem.getImgUrl());
                cvh.userLogo.setUid(""+commentItem.getUid());
                cvh.userLogo.setAnonymous(commentItem.getAnonymous());
                cvh.userName.setText(commentItem.getUserName());
                cvh.userLevel.setText("LV "+commentItem.getMedalLevel());
                cvh.tvDate.setText(TimeUtils.formatTime(commentItem.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
                int status = commentItem.getStatus();
                // Both areas are hidden first because rows are recycled; the status below then
                // makes exactly one of them visible.
                cvh.contentContainer.setVisibility(View.GONE);
                cvh.deleteFlagg.setVisibility(View.GONE);
                // Only status 1 and 2 count as deleted; any other value shows the content and the
                // images.
                if(status == 1 || status == 2){
                    cvh.deleteFlagg.setVisibility(View.VISIBLE);
                    if(status == 1){
                        //已被删除
                        cvh.deleteFlagg.setText("该评论已被删除");
                    }else if(status == 2){
                        //已被管理员删除
                        cvh.deleteFlagg.setText("该评论已被管理员删除");
                    }
                }else {
                    cvh.contentContainer.setVisibility(View.VISIBLE);
                    // An IOException from emoji conversion is only printed, so the text view may
                    // keep its earlier content.
                    try {
                        /**
                         * 将文本中的表情，文字，URL一起展示，显示表情需要时间进行转换为图片
                         */
                        EmojiUtil.handlerEmojiText(cvh.tvContent, commentItem.getContent(),
                                mContext);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    List<GbCommentImgItem> bcImgList = commentItem.getBcImgList();
                    // Built once per bind and captured by every thumbnail's listener, so the
                    // preview gets the whole list and the tapped index.
                    final ArrayList<String> imgUrl = new ArrayList<>();
                    if (ListUtils.isEmpty(bcImgList)) {
                        cvh.imgContainer.setVisibility(View.GONE);
                    } else {
                        cvh.imgContainer.setVisibility(View.VISIBLE);
                        // Clears the thumbnails left from an earlier bind before adding new ones.
                        cvh.imgContainer.removeAllViews();
                        // The layout is sized from the first image only. With eight images, six
                        // views are added, imgUrl holds six URLs and the listeners get pos 0 to 5.
                        cvh.imgContainer.setFirstItemDimension(bcImgList.get(0).getWidth(),
                                bcImgList.get(0).getHeight());
                        for (int i = 0; i < Math.min(6, bcImgList.size()); i++) {
                            SimpleDraweeView imageView = new SimpleDraweeView(cvh.imgContainer.getContext());
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            cvh.imgContainer.addView(imageView, layoutParams);
                            imageView.setImageURI(bcImgList.get(i).getImgUrl());
                            imgUrl.add(bcImgList.get(i).getImgUrl());
                            // A final copy of i, because the anonymous listener cannot capture the
                            // loop variable.
                            final int pos = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    NavigationUtil.toPreviewAlbum(mContext, imgUrl, pos);
                                }
                            });
                        }
                    }
                    // Only non-deleted rows get this listener, and the bean's values are taken at
                    // press time from commentItem and the captured position.
                    cvh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            DeleteBean bean = new DeleteBean();
                            bean.setDeleteReply(true);
                            bean.setStatus(getDeleteStatus(commentItem.getUid()));
                            bean.setChildPos(position);
                            bean.setParentPos(parentPos);
                            bean.setContent(commentItem.getContent());
                            bean.setId(commentItem.getCommentId());
                            return longClick(cvh.tvContent, bean, isShow(commentItem.getUid()));
                        }
                    });
                }
                // Example: with listSize 5, only the last bound row shows the footer, with "3" (5
                // - 2) put into child_assess_footer; with listSize 2, no row shows it.
                if(listSize < 3){
                    //不需要展开三条数据
                    cvh.loadMore.setVisibility(View.GONE);
                }else {
                    if(position == getAll().size()-1){
                        //展开三条数据
                        cvh.loadMore.setVisibility(View.VISIBLE);
                        cvh.loadMore.setText(String.format(mContext.getString(R.string.child_assess_footer),
                                ""+(listSize-2)));
                    }else {
                        cvh.loadMore.setVisibility(View.GONE);
                    }
                }
                // Set on every row, whether or not the footer is visible.
                cvh.loadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCallback.loadMore();
                    }
                });
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind on the inflated row when the holder is created.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        MyImageView userLogo;
        TextView userName;
        AwesomeTextView userLevel;
        TextView tvDate;
        TextView tvContent;
        ImageView iHost;
        IntelliAlignmentLayout imgContainer;
        TextView loadMore;
        TextImageView deleteFlagg;
        LinearLayout contentContainer;

        public CommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this , itemView);
        }
    }

    /**
     * Implemented by the owner to load the rest of the replies when the footer is tapped.
     */
    public interface handler{
        void loadMore();
    }
}
