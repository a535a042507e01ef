/*
 * Shows one forum post with its comments, a reply bar and a floating goods bar, and handles
 * posting, paging, sorting and collecting. initData creates the presenter, attaches the emoji
 * FaceFragment and restores the saved sort order; onViewCreated then requests the post detail. The
 * presenter answers through showContent, which stores mInfo and rebuilds the adapter, and through
 * loadCommentList for paged comments built by populateMap. Replies go through checkPermission,
 * submitComment and addComment, sharing commentId, sendType, replyPos and anonymous_flag. Scroll,
 * event and sort callbacks read mInfo, so they assume a detail response has already arrived.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.bean.ForumSort;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.TopicDetailBean;
import com.evmetro.znj.community.forum.presenter.ForumDetailPresenter;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of ForumDetailContract. It also receives emoji clicks from FaceFragment,
 * image-count changes from PopulateImgLayout and module clicks from the adapter. The photo hooks
 * getMaxCount, chooseGalleryPhoto and takePhoto come from ChoosePhotoFragment.
 */
public class ForumDetailFragment extends ChoosePhotoFragment<ForumDetailContract.Presenter>
        implements InputContentChangeListener,
        FaceFragment.OnEmojiClickListener,
        ForumDetailContract.View, ForumDetailAdapter.ModuleIntoClick {

    @BindView(R.id.fl_emoji_container)
    FrameLayout emojiContainer;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.add_container)
    LinearLayout addContainer;
    @BindView(R.id.rel_reply_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.btn_send)
    AwesomeTextView btnSend;
    @BindView(R.id.img_btn)
    LinearLayout imgBtn;
    /**
     * Badge on the image button showing how many pictures are attached to the draft reply; kept in
     * sync by setImgNum.
     */
    @BindView(R.id.img_stub)
    BadgeView imgNum;
    @BindView(R.id.refreshView)
    PullToRefreshRecyclerView refreshView;
    @BindView(R.id.anony_icon)
    ImageView anonyIcon;
    @BindView(R.id.anony_tv)
    TextView anonyTv;
    @BindView(R.id.anonybtn)
    LinearLayout anonyBtn;
    @BindView(R.id.populate_img_layout)
    PopulateImgLayout populateImgLayout;
    /**
     * Shown in place of the reply bar while the bar is collapsed, and hidden whenever handlerClick
     * or replyClick opens the bar.
     */
    @BindView(R.id.reply_mask)
    View replyMask;
    @BindView(R.id.layout_dynamic_bottom)
    View bottomLayout;
    @BindView(R.id.forum_detail_goods_thumbnail)
    SimpleDraweeView goodsThumbnail;
    @BindView(R.id.forum_detail_goods_info_text)
    TextImageView goodsName;
    @BindView(R.id.forum_detail_goods_into_detail)
    TextImageView intoGoodsDetail;
    /**
     * Floating copy of the goods section; the scroll listener in bindListener shows it once the
     * list header's own goods section leaves the screen.
     */
    @BindView(R.id.layout_forum_detail_goods_info)
    View goodsInfoBox;

    /**
     * Id of the comment being replied to, set by forumCommentHandler; submitComment sends it only
     * for replies, and populateMap includes it in every page request while it is non-empty.
     */
    private String commentId;
    private RecyclerView mRecycleView;
    /**
     * Scroll offsets measured by getScollYDistance on entering landscape and on returning to
     * portrait; their difference is scrolled back in onConfigurationChanged.
     */
    private float mScollYStartDistance;
    private float mScollYEndDistance;
    private ForumDetailAdapter mAdapter;
    private ForumDetailPresenter mPresenter;
    private int anonymous_flag = 0; //是否匿名(0-不匿名 1-匿名)
    private int isDescByDate = 0;    //是否按时间倒序(0-否 1-是)
    /**
     * Only 1 and 2 are sent by populateMap: 2 for pull-up paging and ascending refresh after
     * posting, 1 for descending refresh after posting; setSort sets -1 so the parameter is
     * omitted.
     */
    private int limitType = 0; //分页数据加载的类型
    /**
     * Paging anchor sent as "latestId"; cleared by setSort and otherwise taken from the first or
     * last entry of commentList.
     */
    private String lastId = "";  //加载更多时作为基准的评论ID
    private int sendType = 1;  //1-评论帖子 2-回复评论
    /**
     * Adapter position of the comment being replied to; addComment reads it to attach the new
     * reply locally.
     */
    private int replyPos = -1;
    private boolean is_collection = false;
    /**
     * Moderator flag set by checkPermissionStatus; when the post has canReply == 1, replies are
     * blocked unless this is true.
     */
    private boolean forumPermission = false;
    private int postId;
    /**
     * 用户昵称
     */
    private String userName;
    /**
     * Local copy of the loaded comments, used for paging anchors and for rebuilding or refilling
     * the adapter.
     */
    private ArrayList<ForumCommentItem> commentList = new ArrayList<>();
    /**
     * Last panel type above zero chosen in handlerClick; the focus listener skips opening the
     * keyboard while it is 2, and addCommentKeyBroad(true) resets it to -1.
     */
    private int mType = -1;
    private ForumDetailInfo mInfo;
    private ToolbarActionbar mToolbar;
    private RewardPermissions mPermissions;
    /**
     * Last type passed to handlerClick, so that a repeated tap on the same control does nothing;
     * addCommentKeyBroad resets it to -1.
     */
    private int oldClick = -1;
    /**
     * Subscription to DeleteBean events made in onCreate and disposed in onDestroy.
     */
    private Disposable mRxBusDisposable;

    /**
     * The post id is stored under "forum_post_id", which initData reads back; creating the
     * fragment any other way leaves getArguments() null there.
     */
    public static ForumDetailFragment newInstance(int postId) {
        ForumDetailFragment fragment = new ForumDetailFragment();
        Bundle args = new Bundle();
        args.putInt("forum_post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setToolbar(ToolbarActionbar toolbar) {
        mToolbar = toolbar;
    }

    /**
     * Restores the sort order saved for this post in Realm, defaulting to 0 (oldest first) when
     * none exists. If the user is logged in, it also fetches their nickname without blocking; the
     * nickname is used later when an anonymous reply is masked.
     */
    private void getForumSort() {
        ForumSort forumSort = RealmHelper.getForumSort(postId);
        if (forumSort != null) {
            isDescByDate = forumSort.getSort();
        }
        if (LoginManager.checkLoginState()) {
            LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
                @Override
                public void accept(UserInfo userInfo) throws Exception {
                    userName = userInfo.getNickName();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Can run before view binding, hence the null check. For example, with 3 paths in
     * populateImgLayout the badge becomes visible with 3; with 0 it is hidden.
     */
    private void setImgNum() {
        if (imgNum == null) {
            return;
        }
        imgNum.setVisibility(View.GONE);
        int count = populateImgLayout.getPathList().size();
        imgNum.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        imgNum.setNumber(count);
    }

    /**
     * A collectionStatus of 1 means the post is already collected, so the collection record id is
     * sent to remove it; otherwise the post id is sent to add it, with 6 passed through to the
     * presenter. When logged out, the detail is reloaded after login with initType 1, and
     * showContent then calls back into this method.
     */
    protected void sendCollectionListener(int collectionStatus) {
        if (LoginManager.checkLoginState()) {
            String refId = collectionStatus == 1 ? mInfo.getCollectedid() : String.valueOf(postId);
            mPresenter.updateForumCollect(collectionStatus, 6, refId);
        } else {
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    super.callBack();
                    mPresenter.getForumDetailInfo(postId, isDescByDate, 1);
                }
            });
        }
    }


    /**
     * Delete events carry adapter positions. The matching comment or child reply is only given the
     * new status and the list redrawn, so positions of the other entries stay valid.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        mRxBusDisposable = RxBus.getInstance().subscribe(DeleteBean.class, new Consumer<DeleteBean>() {
            @Override
            public void accept(DeleteBean bean) throws Exception {
                int parentPos = bean.getParentPos();
                ForumCommentItem item = mAdapter.getItem(parentPos);
                if (bean.isDeleteComment()) { //删除评论
                    item.setStatus(bean.getStatus());
                    mAdapter.notifyDataSetChanged();
                } else if (bean.isDeleteReply()) { //删除回复
                    int childPos = bean.getChildPos();
                    ArrayList<GbCommentItem> sqCommentList = item.getSqCommentList();
                    sqCommentList.get(childPos).setStatus(bean.getStatus());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Event code 2 reloads the reward record for this post; this needs mInfo to have been loaded
     * already.
     */
    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (eventBean != null && eventBean.getEventCode() == 2) {
            mPresenter.getRewardRecord(2, postId + "", mInfo.getUid());
        }
    }

    /**
     * An existing FaceFragment in the activity's fl_container is reused, so a recreated fragment
     * does not stack a second emoji panel. The listener is set in both cases. The post id must be
     * read before getForumSort, which keys the saved sort on it.
     */
    private void initData() {
        mPresenter = new ForumDetailPresenter(this);
        mPermissions = new RewardPermissions();
        FaceFragment mFaceFragment = (FaceFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (mFaceFragment == null) {
            mFaceFragment = FaceFragment.instance();
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mFaceFragment).commit();
        }
        mFaceFragment.setListener(this);
        postId = getArguments().getInt("forum_post_id");
        getForumSort();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * The detail request goes out with initType 0 before listeners are bound; the listeners that
     * read mInfo run only after user interaction or a scroll.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
        initView();
        bindListener();
    }

    /**
     * Gives the goods button a rounded background: white fill, red 1dp stroke and 20dp corner
     * radius.
     */
    private void initView() {
        mRecycleView = refreshView.getRefreshableView();

        GradientDrawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_e52f17_red),
                Util.getDimensionPixelSize(R.dimen.dp_1),
                DensityUtils.dpToPixel(getContext(), 20.0F),
                AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(intoGoodsDetail, drawable);

        setImgNum();
        setImgContainerHeight();

        // The empty listener makes the floating goods box clickable, so taps on it stay with the
        // box instead of reaching the list beneath.
        goodsInfoBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Sizes the image area so four thumbnails fit in a row. For example, on a 1080px screen where
     * 10dp is 30px and 30dp is 90px: width = (1080 - 30 - 4*30) / 4 = 232 (integer division), and
     * height = 90 + 2*232 = 554px, which is two thumbnail heights plus 30dp.
     */
    private void setImgContainerHeight() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        populateImgLayout.setLayoutParams(layoutParams);
        int dimensionPixelSize = Util.getDimensionPixelSize(R.dimen.dp_10);
        int width = (DensityUtils.getScreenWidthPixel(getContext()) - DensityUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10) - dimensionPixelSize * 4) / 4;
        int height = Util.getDimensionPixelSize(R.dimen.dp_30) + (width * 2);

        LinearLayout.LayoutParams imgLayoutParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        imgLayoutParams.height = height;
        imgContainer.setLayoutParams(imgLayoutParams);
    }

    private void bindListener() {
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input switches to keyboard mode, except while the emoji panel (type
                // 2) is the current choice.
                if (hasFocus && mType != 2) {
                    handlerClick(0);
                }
            }
        });
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Posts without goods never show the floating box; this line reads mInfo, so the
                // detail must have loaded before scrolling starts.
                if (mInfo.getGoodsId() <= 0) return;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Position 0 is the header set by setHeader(""). If it is scrolled out of the
                    // layout, the floating box appears. Otherwise getGlobalVisibleRect reports
                    // whether any part of the header's goods section is still on screen, and the
                    // floating box is hidden while it is. mToolbar must have been supplied through
                    // setToolbar.
                    View firstView = linearLayoutManager.findViewByPosition(0);
                    if (firstView == null) {
                        goodsInfoBox.setVisibility(View.VISIBLE);
                    } else {
                        View goodsInfoView = firstView.findViewById(R.id.layout_forum_detail_goods_info);
                        if (goodsInfoView.getGlobalVisibleRect(new Rect(mToolbar.getLeft(), mToolbar.getTop(), mToolbar.getRight(), mToolbar.getBottom()))) {
                            goodsInfoBox.setVisibility(View.GONE);
                        } else {
                            goodsInfoBox.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down clears the local list and reloads the whole detail with initType 0,
                // which rebuilds the adapter through showContent.
                if (!ListUtils.isEmpty(commentList)) {
                    commentList.clear();
                }
                mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Uses the last loaded comment as the anchor with limitType 2. With an empty list
                // the previous lastId and limitType are kept, and the request goes out with
                // initType 1, which loadCommentList appends.
                if (!ListUtils.isEmpty(commentList)) {
                    lastId = commentList.get(commentList.size() - 1).getCommentId();
                    limitType = 2;
                }
                mPresenter.getCommentList(populateMap(), 1);
            }
        });
        // Any touch on the list collapses the reply bar and goes back to commenting on the post;
        // returning false lets the list keep handling the scroll.
        mRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    sendType = 1;
                    addCommentKeyBroad(false);
                }
                return false;
            }
        });
    }

    /**
     * Needs mInfo, since the goods id is read at click time.
     */
    @OnClick(R.id.forum_detail_goods_into_detail)
    void intoGoodsDetail() {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_goods_id", mInfo.getGoodsId());
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    /**
     * Opens the reply bar in keyboard mode for a comment reply without going through handlerClick,
     * so oldClick is left unchanged.
     */
    private void replyClick() {
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);  //软键盘弹出就隐藏图片容器
        emojiContainer.setVisibility(View.GONE);
        etReply.requestFocus();
        etReply.setFocusable(true);
        show_keyboard_from(getActivity(), etReply);
    }

    /**
     * The bean is passed through to the new adapter so the reward record shows in the header.
     */
    private void populateData(RewardRecordBean bean) {
        if (!ListUtils.isEmpty(commentList)) {
            commentList.clear();
        }
        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            commentList.addAll(mInfo.getSqCommentList());
        }
        initAdapter(bean);
    }

    /**
     * Filled only when the post carries goods (id above 0); the scroll listener relies on the same
     * test.
     */
    private void initGoodsInfoView() {
        if (mInfo.getGoodsId() > 0) {
            goodsThumbnail.setImageURI(mInfo.getGoodsImg());
            goodsName.setText(mInfo.getGoodsName());
        }
    }

    public ForumDetailInfo getDetailInfo() {
        return mInfo;
    }

    /**
     * Fired by PopulateImgLayout when its images change; the canPost flag is not used, only the
     * badge count is refreshed.
     */
    @Override
    public void onChange(boolean canPost) {
        setImgNum();
    }


    /**
     * Builds the comment page query. For example, postId 57, lastId "c9", limitType 2, ascending
     * order and no commentId give {postId:"57", type:"2", latestId:"c9", limitType:"2"}; "orderBy"
     * is added only for descending order (isDescByDate == 1).
     */
    private Map<String, String> populateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId + "");
        map.put("type", "2");
        if (!StringUtils.isEmpty(commentId)) {
            map.put("commentId", commentId);
        }
        if (!StringUtils.isEmpty(lastId)) {
            map.put("latestId", lastId);
        }
        if (limitType == 1 || limitType == 2) {
            map.put("limitType", limitType + "");
        }
        if (isDescByDate == 1) {
            map.put("orderBy", isDescByDate + "");
        }
        return map;
    }


    @OnClick(R.id.img_btn)
    void imgOnClick() {
        handlerClick(3);
    }

    /**
     * Toggles anonymity; the icon and text set for each new flag value match those used by
     * handlerClick(4) and by the reset in addCommentKeyBroad.
     */
    @OnClick(R.id.anonybtn)
    void anonyOnClick() {
        int flag = anonymous_flag;
        if (flag == 0) {
            anonymous_flag = 1;
            anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
            anonyTv.setText("取消匿名");
        } else if (flag == 1) {
            anonymous_flag = 0;
            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");
        }
    }

    @OnClick(R.id.btn_send)
    void sendMsg() {
        checkPermission();
    }

    /**
     * Checks run in this order: blank text, then a sensitive word found through RealmHelper (named
     * in the toast), then the login state. A logged-out user is sent to login and the detail is
     * reloaded afterwards; the draft is not submitted in that case.
     */
    private void checkPermission() {
        if (StringUtils.isEmptyOrSpace(etReply.getText())) {
            ToastUtil.showShortToast(R.string.toast_cannot_empty_message);
            return;
        } else {
            String key = RealmHelper.getSensitiveWord(etReply.getText().toString());
            if (!TextUtils.isEmpty(key)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, key));
                return;
            }
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.gotoLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
                }
            });
        } else {
            submitComment();
        }
    }

    /**
     * Request codes 1 and 2 both reload the detail after a successful result; any other result is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
            } else if (requestCode == 2) {
                mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
            }
        }
    }


    /**
     * "type" follows sendType (1 for a post comment, 2 for a reply), and commentId is attached
     * only for replies. When images are attached, the upload variant receives the same map plus
     * the path list.
     */
    private void submitComment() {
        Map<String, String> reqMap = new HashMap<>();
        reqMap.put("isAnonymous", anonymous_flag + "");
        reqMap.put("content", etReply.getText().toString());
        reqMap.put("type", sendType + "");
        if (!TextUtils.isEmpty(commentId) && sendType == 2) {
            reqMap.put("commentId", commentId);
        }
        reqMap.put("postId", postId + "");
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.submitCommentWithPic(reqMap, populateImgLayout.getPathList());
        } else {
            mPresenter.submitComment(reqMap);
        }
    }


    /**
     * Tapping the text field uses -100 rather than 0, so it is not swallowed as a repeat right
     * after the keyboard button; both values take handlerClick's keyboard branch.
     */
    @OnClick(R.id.et_reply)
    void clickEt() {
        handlerClick(-100);
    }

    @OnClick(R.id.keybroad_btn)
    void keybroadOnClick() {
        handlerClick(0);
    }


    @OnClick(R.id.add_btn)
    void addOnClick() {
        handlerClick(1);
    }

    @OnClick(R.id.emoji_btn)
    void emojiOnClick() {
        handlerClick(2);
    }

    /**
     * Switches the reply bar between keyboard (type 0 or below), add panel (1 and 4), emoji panel
     * (2) and image panel (3). A repeated type returns early, except 4. Panel types record mType
     * and hide the keyboard; keyboard types show it, unless only moderators may reply. oldClick is
     * updated before that moderator check, so a rejected keyboard tap still counts as the last
     * click.
     */
    private void handlerClick(int type) {
        if (oldClick == type && type != 4) return;
        oldClick = type;
        relKeybroad.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.GONE);
        addContainer.setVisibility((type == 1 || type == 4) ? View.VISIBLE : View.GONE);
        imgContainer.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
        // The keyboard is hidden further down in this same call, and the emoji panel appears 100
        // ms later on a new Handler.
        if (type == 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    emojiContainer.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            emojiContainer.setVisibility(View.GONE);
        }
        if (type > 0) {
            // Type 4 flips the anonymity flag with the matching icon and text, the same toggle as
            // anonyOnClick.
            if (type == 4) {
                boolean isAnonymity = anonymous_flag == 0;
                anonyIcon.setImageResource(isAnonymity ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
                anonyTv.setText(isAnonymity ? "取消匿名" : "匿名回复");
                anonymous_flag = isAnonymity ? 1 : 0;
            }
            mType = type;
            hide_keyboard_from(getContext(), relKeybroad);
        } else {
            //判断是否仅限版主回复
            if (mInfo == null) return;
            // canReply == 1 marks a moderator-only post; mInfo being null also blocks the
            // keyboard.
            if (mInfo.getCanReply() == 1 && !forumPermission) {
                ToastUtil.showShortToast("该帖仅限版主可回复");
                return;
            }
            etReply.requestFocus();
            show_keyboard_from(getActivity(), etReply);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_detail;
    }

    /**
     * Caps attachments at 6 in total: with 2 already chosen, the picker may add 4 more.
     */
    @Override
    protected int getMaxCount() {
        return 6 - populateImgLayout.getPathList().size();
    }

    /**
     * Each chosen path is added to the layout, then the badge is refreshed even when the list was
     * empty.
     */
    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathList) {
        if (!ListUtils.isEmpty(pathList)) {
            for (String path : pathList) {
                populateImgLayout.populateImage(path);
            }
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String path) {
        if (!StringUtils.isEmpty(path)) {
            populateImgLayout.populateImage(path);
        }
        setImgNum();
    }

    /**
     * Treats a trailing "[...]" token as one emoji: "hi[smile]" becomes "hi" by deleting from the
     * last "[" to the end. Text ending in "]" with no "[" and any other text loses one character
     * through a simulated DEL key. After each deletion the emoji spans are redrawn.
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Appends the emoji's text form at the end and moves the cursor to the end; displayTextView
     * then renders the text as emoji.
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        displayTextView();
    }

    /**
     * Re-renders emoji tokens in the field through EmojiUtil and places the cursor at the end; an
     * IOException from the renderer is only printed.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast requires a ForumDetailPresenter; another Contract.Presenter would throw
     * ClassCastException.
     */
    @Override
    public void setPresenter(ForumDetailContract.Presenter presenter) {
        mPresenter = (ForumDetailPresenter) presenter;
    }

    /**
     * Creates a new adapter on every detail load. The old adapter's web view is detached first,
     * and the new one receives the current sort, mInfo and the reward bean. The moderator check
     * waits synchronously for its first value before the list is filled. mAdapter is assigned
     * before that check, so setPermission reaches the new adapter.
     */
    private void initAdapter(RewardRecordBean bean) {
        if (mAdapter != null) {
            mAdapter.detouchWebView();
        }
        mAdapter = new ForumDetailAdapter(getActivity(), bean, mInfo, isDescByDate, new ForumCommentCallBack() {
            @Override
            public void forumCommentHandler(int position, String userName) {
                replyPos = position;
                ForumCommentItem item = mAdapter.getItem(position);
                commentId = item.getCommentId();
                if (!LoginManager.checkLoginState()) {
                    NavigationUtil.gotoLogin(new OnLoginListener() {
                        @Override
                        public void callBack() {
                            mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
                        }
                    });
                } else {
                    if (mInfo == null) return;
                    if (mInfo.getCanReply() == 1 && !forumPermission) {
                        ToastUtil.showShortToast("该帖仅限版主可回复");
                        return;
                    }
                    replyClick();
                    sendType = 2;
                }
                etReply.setHint("回复：" + userName);
            }

            @Override
            public void setSort(int sort) {
                if (isDescByDate == sort) return;
                isDescByDate = sort;
                lastId = "";
                limitType = -1;
                ForumSort forumSort = new ForumSort();
                forumSort.setSort(isDescByDate);
                forumSort.setPostId(postId);
                RealmHelper.insertForumSort(forumSort);
                mAdapter.featchData(6);
                mPresenter.getRewardRecord(2, postId + "", mInfo.getUid());
                mPresenter.getCommentList(populateMap(), 2);
            }

            @Override
            public void setRec(int isRec) {
                if (mInfo.getIsRec() == isRec) {
                    return;
                }
                mPresenter.updateForumType(postId, isRec);
            }
        }, mPresenter);
        checkPermissionStatus(LoginManager.checkSqPermission2(mInfo.getForumId()).blockingFirst());
        mAdapter.addAll(commentList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycleView.setLayoutManager(layoutManager);
        mAdapter.setHeader("");
        mRecycleView.setAdapter(mAdapter);
        // Scrolls to the top after the RecyclerView has laid out, and only when the post has
        // comments.
        if (!ListUtils.isEmpty(mInfo.getSqCommentList())) {
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mRecycleView.scrollToPosition(0);
                }
            });
        }
        mAdapter.setClickCallBack(this);
    }

    @Override
    public void showContent(ForumDetailInfo info, int initType) {
        refreshView.onRefreshComplete();
    }

    @Override
    public void showContent(TopicDetailBean topicDetailBean, int initType) {
        ForumDetailInfo info = topicDetailBean.getDetailInfo();
        if (info != null) {
            mInfo = info;
            etReply.setHint("回复：" + mInfo.getUserName());
            is_collection = (mInfo.getIsCollect() == 1);
            ((ForumDetailActivity) getActivity()).setIsCollection(is_collection);
            populateData(topicDetailBean.getRewardRecordBean());
            initGoodsInfoView();
            if (initType == 1) {
                sendCollectionListener(is_collection ? 1 : 0);
            }
            if (initType == 2) {
                mRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecycleView.scrollToPosition(mAdapter.getItemCount() - 1);
                    }
                });
            }
        }
    }

    private void checkSqPermission() {
        mPresenter.checkPermission(mInfo.getForumId());
    }

    /**
     * Stores the id returned when collecting, which sendCollectionListener sends later to remove
     * the collection.
     */
    @Override
    public void setCollectId(String collectId) {
        mInfo.setCollectedid(collectId);
    }

    @Override
    public void loadCommentList(List<ForumCommentItem> commentItemList, int initType) {
        refreshView.onRefreshComplete();
        if (!ListUtils.isEmpty(commentItemList)) {
            if (initType == 3) {
                int num = mAdapter.getListNum() + commentItemList.size();
                commentList.addAll(commentItemList);
                if (isDescByDate == 0) {
                    mAdapter.appendAll(commentItemList);
                } else if (isDescByDate == 1) {
                    mAdapter.appendAll(0, commentItemList);
                }
                mAdapter.setListNum(num);
            } else {
                if (initType == 2) {
                    commentList.clear();
                }
                commentList.addAll(commentItemList);
                mAdapter.addAll(commentList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
    }

    /**
     * Hides the keyboard so it does not stay open over another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        hide_keyboard_from(getActivity(), relKeybroad);
    }


    /**
     * Collapses the reply bar into the mask and hides every panel and the keyboard. With isAdded
     * true it also resets the draft: anonymity off, text cleared, hint back to the post author,
     * images removed and badge updated. mType is reset only in that case.
     */
    private void addCommentKeyBroad(boolean isAdded) {
        relKeybroad.setVisibility(View.GONE);
        replyMask.setVisibility(View.VISIBLE);
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        hide_keyboard_from(getActivity(),relKeybroad);
        oldClick = -1;
        if (isAdded) {
            mType = -1;
            anonymous_flag = 0;
            anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
            anonyTv.setText("匿名回复");
            etReply.setText("");
            StringBuffer sb = new StringBuffer();
            sb.append("回复：");
            if (mInfo != null && !TextUtils.isEmpty(mInfo.getUserName())) {
                sb.append(mInfo.getUserName());
            }
            etReply.setHint(sb.toString());
            if (populateImgLayout.getPathList().size() > 0) {
                populateImgLayout.clearAllPic();
            }
            setImgNum();
        }
    }

    @Override
    public void addComment(GbCommentItem commentItem) {
        int isAnonymous = anonymous_flag;
        addCommentKeyBroad(true);
        if (CommentStatusManager.isSqCommentAudit) {
            ToastUtil.showShortToast(getResources().getString(R.string.forum_comment_is_audio));
            return;
        } else {
            ToastUtil.showSuccessWithMsg(getResources().getString(R.string.forum_comment_is_audio1));
        }
        if (commentItem != null) {
            if (sendType == 1) {
                // A missing detail, or hidden content still empty, triggers a full reload with
                // initType 0 instead of a partial fetch; an empty list reloads with initType 2.
                if (mInfo == null || (mInfo.getHaveHidden() == 1 && StringUtils.isEmpty(mInfo.getHiddenContent()))) {
                    mPresenter.getForumDetailInfo(postId, isDescByDate, 0);
                    return;
                }
                if (ListUtils.isEmpty(commentList)) {
                    mPresenter.getForumDetailInfo(postId, isDescByDate, 2);
                    return;
                }
                // Anchors at the newest end for the current order: the first item with limitType 1
                // when descending, the last item with limitType 2 when ascending. loadCommentList
                // then merges the result as initType 3.
                if (isDescByDate == 1) {
                    limitType = 1;
                    lastId = commentList.get(0).getCommentId();
                } else if (isDescByDate == 0) {
                    limitType = 2;
                    lastId = commentList.get(commentList.size() - 1).getCommentId();
                }
                mPresenter.getCommentList(populateMap(), 3);
            } else if (sendType == 2) {
                ForumCommentItem forumCommentItem = mAdapter.getItem(replyPos);
                if (forumCommentItem != null) {
                    ArrayList<GbCommentItem> list = forumCommentItem.getSqCommentList();
                    int num = forumCommentItem.getSonCommentNum();
                    forumCommentItem.setSonCommentNum(++num);
                    // Replies are inserted locally only while the child count is 2 or less after
                    // incrementing. For an anonymous reply the nickname is masked in place:
                    // "Alice" becomes "A***e", and "Z" becomes "Z***".
                    if (num <= 2) {
                        if (!StringUtils.isEmpty(userName) && isAnonymous == 1) {  //匿名回复
                            if (userName.length() == 1) {
                                userName = userName.substring(0, 1) + "***";
                            } else {
                                userName = userName.substring(0, 1) + "***" + userName.substring(userName.length() - 1, userName.length());
                            }
                        }
                        commentItem.setUserName(userName);
                        list.add(commentItem);
                        forumCommentItem.setSqCommentList(list);
                        mAdapter.getItem(replyPos).setSqCommentList(list);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        addCommentKeyBroad(true);
    }

    @Override
    public void deleteComment(int parentPos) {
        ForumCommentItem item = mAdapter.getItem(parentPos);
        item.setStatus(1);
        mAdapter.add(parentPos, item);
        mAdapter.remove(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteReply(int parentPos, int childPos) {
        ForumCommentItem item = mAdapter.getItem(parentPos);
        ArrayList<GbCommentItem> list = item.getSqCommentList();
        list.get(childPos).setStatus(1);
        mAdapter.add(parentPos, item);
        mAdapter.remove(item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRewardRecord(RewardRecordBean rewardRecordBean) {
        if (mAdapter != null) {
            mAdapter.setRewardBeanRecord(rewardRecordBean);
        }
    }

    @Override
    public void deletePostSuccess() {
        EventBusUtil.postEvent(new EventBean<>(1113));
        getActivity().finish();
    }

    @Override
    public void updateData(int dataStatusCode) {
        if (dataStatusCode == 30) {
            ((ForumDetailActivity) getActivity()).setIsCollection(false);
        } else if (dataStatusCode == 20) {
            ((ForumDetailActivity) getActivity()).setIsCollection(true);
        } else {
            EventBusUtil.postEvent(new EventBean<>(1113));
            mAdapter.featchData(dataStatusCode);
        }

    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG", "===== onConfigurationChanged =====");
        if (mAdapter != null && mAdapter.mHeaderViewHolder != null
                && mAdapter.mHeaderViewHolder.contentWebview != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {  //该方法判断是否是横屏
                int height = mAdapter.mHeaderViewHolder.contentWebview.getHeight();
                mAdapter.setNormalHeight(height);
                mScollYStartDistance = getScollYDistance();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mAdapter.setNormalPlay();

                mScollYEndDistance = getScollYDistance();
                if ((mScollYEndDistance != mScollYStartDistance) && (mScollYEndDistance != 0.0f)) {
                    mRecycleView.smoothScrollBy(0, (int) (mScollYStartDistance - mScollYEndDistance));
                }
            }
        }
    }

    /**
     * Estimates the scroll offset as if every earlier item had the first visible item's height.
     * For example, position 3, height 500 and top -120 give 3*500 + 120 = 1620. A visible child
     * must exist.
     */
    public float getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
        int firstPostion = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPostion);
        int firstItemTop = firstView.getTop();
        int firstItemHeight = firstView.getHeight();
        return firstPostion * firstItemHeight - firstItemTop;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshView.onRefreshComplete();
    }

    @Override
    public void checkPermissionStatus(boolean isManager) {
        forumPermission = isManager;
        //判断是否显示回复区域
        boolean isReplyDisplay = mInfo.getCanReply() == 0 || forumPermission;
        btnSend.setVisibility(isReplyDisplay ? View.VISIBLE : View.GONE);
        if (mAdapter != null) {
            mAdapter.setPermission(forumPermission);
        }
        bottomLayout.setVisibility(CommentStatusManager.isSqCommentClosed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        RxBus.getInstance().unSubscribe();
        if (mRxBusDisposable != null) {
            mRxBusDisposable.dispose();
        }
        ItemClickSupport.removeFrom(mRecycleView);
        mPresenter.unSubscribe();
        if (mAdapter != null) {
            mAdapter.detouchWebView();
        }
        super.onDestroy();
    }

    @Override
    public void clickCallBack(ForumDetailInfo item) {
        item.setForumDetailIntoModule(1);
        item.setId(item.getForumId());
        mPermissions.checkCartPermission(getContext(), item);
    }
}
