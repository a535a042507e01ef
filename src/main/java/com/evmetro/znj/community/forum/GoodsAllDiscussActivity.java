/*
 * Shows a goods item's image and name above a ForumHotFragment that lists discussions for that
 * goods id, and lets the user start a new post about the item. onCreate reads the intent extras
 * into fields through getBundle, then initView binds them to the views and attaches the fragment.
 * onNewIntent re-reads the extras and swaps in a fresh fragment for the new goods. onResume asks
 * CommentStatusManager for the forum status, and postNewForum checks that manager's closed flag
 * before opening the post screen.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.order.CommentStatusManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

public class GoodsAllDiscussActivity extends BaseActivity{

    private ForumHotFragment baseFragment;
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    String forumPostId;
    String forumPostName;
    ToolbarActionbar toolBar;
    SimpleDraweeView goodsImgIv;
    TextView goodsNameTv;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_goods_all_discuss);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initView, which passes goodsId to the fragment and shows the
        // image and name.
        getBundle(getIntent());
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-null intent rebuilds the header and the fragment for the goods it carries. Without
        // an intent, the current fragment only reloads its data.
        if(intent != null){
            getBundle(intent);
            goodsImgIv.setImageURI(goodsImg);
            goodsNameTv.setText(goodsName);
            baseFragment = ForumHotFragment.newInstance(goodsId);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_alldiscuss, baseFragment).commit();
            baseFragment.setUserVisibleHint(true);
        } else if(baseFragment != null){
            baseFragment.fetchData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommentStatusManager.getForumStatus();
    }

    /**
     * A missing extra leaves its field null, and a null goodsId then reaches
     * ForumHotFragment.newInstance.
     */
    private void getBundle(Intent intent){
        goodsId = intent.getStringExtra("intent_key_goods_id");
        goodsImg = intent.getStringExtra("intent_key_goods_img");
        goodsName = intent.getStringExtra("intent_key_goods_name");
        forumPostId = intent.getStringExtra("forum_post_id");
        forumPostName = intent.getStringExtra("key_forum_name");
    }

    private void initView(){
        toolBar.setTitle(R.string.forum_goods_alldiscuss);
        goodsImgIv.setImageURI(goodsImg);
        goodsNameTv.setText(goodsName);
        // Reuses a fragment already in the container, such as one restored after recreation, so a
        // second copy is not added on top.
        baseFragment = (ForumHotFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_alldiscuss);
        if (baseFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            baseFragment = ForumHotFragment.newInstance(goodsId);
            transaction.add(R.id.fragment_container_alldiscuss, baseFragment);
            transaction.commit();
        }
        baseFragment.setUserVisibleHint(true);
    }

    /**
     * The closed check runs before the login check, so a user who is not logged in sees the closed
     * toast instead of the login screen. The bundle passes on the ids and names this screen
     * received, with post type 3.
     */
    void postNewForum(){
        if (CommentStatusManager.isSqPostClosed) {
            ToastUtil.showShortToast(R.string.forum_post_is_closed);
            return;
        }
        if(LoginManager.checkLoginState()) {
            Bundle bundle = new Bundle();
            bundle.putString("forum_post_id" , forumPostId);
            bundle.putString("key_forum_name", forumPostName);
            bundle.putInt("intent_key_post_forum_type" , 3);
            bundle.putString("intent_key_goods_id" , goodsId);
            bundle.putString("intent_key_goods_img" , goodsImg);
            bundle.putString("intent_key_goods_name" , goodsName);
            NavigationUtil.toPostNewForum(mContext , bundle);
        } else {
            NavigationUtil.toLogin(this);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
