/*
 * Shows a private conversation with one user and lets the user send text, emoji or one gallery
 * image. The friend uid read from the intent goes into an IMessageDetailPresenter, which loads
 * pages and sends messages, then calls back showMessages and showSentMessage. mCurrentPage tracks
 * the oldest page that returned messages; pulling down requests the page after it, and its items
 * are inserted at the top. The emoji panel hosts a FaceFragment whose clicks edit the reply box,
 * and the presenter is unsubscribed in onDestroy.
 */
package com.evmetro.znj.locallife.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 与一位用户的私信：下拉加载更早的消息，发送文字（可带表情）或图片
 */
public class IMessageDetailActivity extends BaseActivity<IMessageDetailContract.Presenter>
        implements IMessageDetailContract.View, FaceFragment.OnEmojiClickListener {
    /**
     * Request code for the one-image gallery pick; onActivityResult matches on it before sending
     * the chosen path.
     */
    private static final int REQUEST_GALLERY = 101;

    ToolbarActionbar toolBar;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    EditText replyEditText;
    AwesomeTextView sendButton;
    FrameLayout emojiContainer;
    LinearLayout relKeybroad;

    private IMessageDetailPresenter mPresenter;
    private IMessageDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String mFriendUid;
    /**
     * Highest page whose result was non-empty; starting at 1 means the first pull-down asks for
     * page 2.
     */
    private int mCurrentPage = 1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_imessage_detail);
    }

    @Override
    protected void parserIntent() {
        mFriendUid = getIntent().getStringExtra("intent_key_uid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new IMessageDetailAdapter(this);
        // Tapping an image message previews only that image: the item's content is used as the
        // image path, put in a one-element list and opened at index 0.
        mAdapter.setClickImgListener(position -> {
            ArrayList<String> images = new ArrayList<>();
            images.add(mAdapter.getItem(position).getContent());
            NavigationUtil.toPreviewAlbum(this, images, 0);
        });
        mRecyclerView.setAdapter(mAdapter);
        // Only pull-from-start is enabled, and it loads older history; the pull-up callback just
        // ends the refresh.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // mCurrentPage only advances in showMessages, so after a failed or empty load the
                // next pull asks for the same page again.
                mPresenter.getMessages(mCurrentPage + 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPullToRefreshRecyclerView.onRefreshComplete();
            }
        });
        // Reuses a FaceFragment already restored into the container after recreation instead of
        // adding a second one.
        FaceFragment faceFragment = (FaceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (faceFragment == null) {
            faceFragment = FaceFragment.instance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commitAllowingStateLoss();
        }
        faceFragment.setListener(this);
        // Panel starts hidden; emojiOnClick toggles it and keybroadOnClick and hideKetboard hide
        // it.
        emojiContainer.setVisibility(View.GONE);
        // Created after the adapter, refresh listener and emoji panel are set up, so they are
        // ready when showMessages receives the first page.
        mPresenter = new IMessageDetailPresenter(this, mFriendUid);
        mPresenter.getData();
    }

    /**
     * Page 1 fills the adapter, sets the title and scrolls to the newest message at the bottom;
     * later pages are inserted at position 0. Example: with mCurrentPage 2 a pull loads page 3; a
     * non-empty result sets mCurrentPage to 3, an empty one leaves it at 2.
     */
    @Override
    public void showMessages(IMsgDetailBean bean, int page) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        mAdapter.setMsgDetailBean(bean);
        if (page == 1) {
            toolBar.setTitle(bean.getFriendNickName());
        }
        List<IMsgDetailItemBean> list = bean.getList();
        if (page == 1) {
            mAdapter.addAll(list);
            // Math.max keeps the position at 0 when the first page is empty instead of -1.
            mRecyclerView.scrollToPosition(Math.max(0, mAdapter.getItemCount() - 1));
        } else if (!ListUtils.isEmpty(list)) {
            // 更早的消息放在前面
            mAdapter.appendAll(0, list);
        }
        if (!ListUtils.isEmpty(list)) {
            mCurrentPage = page;
        }
    }

    @Override
    public void showSentMessage(IMsgDetailItemBean item) {
        // Input is cleared only here, after the presenter reports the message, so the typed text
        // stays if this is never called.
        replyEditText.setText(null);
        List<IMsgDetailItemBean> items = new ArrayList<>();
        items.add(item);
        mAdapter.appendAll(items);
        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        // Tells the activity that opened this one that a message was sent.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends any pending pull-to-refresh so the refresh indicator stops with the loading
        // state.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    public void keybroadOnClick() {
        emojiContainer.setVisibility(View.GONE);
    }

    public void sendMessage() {
        // Trimmed before the check, so whitespace-only input sends nothing.
        String content = replyEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        mPresenter.sendText(content);
    }

    public void hideKetboard() {
        Util.hideSoftInputFromWindow(this, replyEditText);
        emojiContainer.setVisibility(View.GONE);
    }

    public void addOnClick() {
        Intent intent = new Intent(this, GalleryActivity.class);
        // Limits the gallery to one image, matching onActivityResult, which sends only the first
        // path.
        intent.putExtra("intent_key_max_choose_count", 1);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void emojiOnClick() {
        Util.hideSoftInputFromWindow(this, replyEditText);
        // Hides the soft keyboard first so it and the emoji panel are not shown together, then
        // flips the panel.
        emojiContainer.setVisibility(emojiContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // Inserts at the cursor rather than appending, so emoji can go into the middle of the
            // text.
            replyEditText.getEditableText().insert(replyEditText.getSelectionStart(), emoji.getContent());
        }
    }

    @Override
    public void onEmojiDelete() {
        // Feeds a delete key press to the EditText so backspace acts on the text as the keyboard's
        // delete key would.
        replyEditText.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and null data are ignored.
        if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> paths = data.getStringArrayListExtra("intent_key_choose_image_list");
            if (!ListUtils.isEmpty(paths)) {
                mPresenter.sendImage(paths.get(0));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes before super so presenter work is released before the activity is torn
        // down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
