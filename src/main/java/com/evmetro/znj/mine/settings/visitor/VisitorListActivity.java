/*
 * Shows the user's visitors as a paged list with pull-to-refresh, and opens the add or edit
 * screen. Paging depends on curPage. onRefreshData resets it to 1 and queries, while a pull-up
 * queries the current curPage. showContent replaces the rows for page 1, appends them otherwise,
 * and advances curPage only when a page is non-empty. Edit and delete come from the adapter's
 * callbacks. A delete asks for confirmation, and the presenter then calls deleteSuccess to drop
 * the row. An OK result from the edit screen reloads from page 1.
 */
package com.evmetro.znj.mine.settings.visitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class VisitorListActivity extends BaseRecyclerViewActiivty<VisitorContract.Presenter> implements VisitorContract.View {

    /**
     * Sent as the page size with every query.
     */
    public final int PAGE_SIZE = 10;

    /**
     * One-based number of the next page to request.
     */
    private int curPage = 1;

    VisitorListAdapter mListAdatper;
    private VisitorPresenter mPresenter;

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @OnClick(R.id.add_btn_ll)
    public void addVisitor() {
        // A null bundle carries no visitor, so the edit screen opens in add mode; editing passes a
        // bundle instead.
        NavigationUtil.toVisitorAddOrEdit(this,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new VisitorPresenter(this);
        initView();
        // The first page is loaded as soon as the screen is created.
        onRefreshData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_visitor_string);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        mListAdatper = new VisitorListAdapter();
        mListAdatper.setCallBack(new VisitorListAdapter.ClickCallBack() {
            @Override
            public void edit(int position) {
                // The position comes from the row holder's adapter position and indexes the
                // adapter's current list.
                VisitorInfo visitorInfo = mListAdatper.getAll().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("INTENT_KEY_VISITOR_INFO",visitorInfo);
                NavigationUtil.toVisitorAddOrEdit(VisitorListActivity.this,bundle);
            }

            @Override
            public void detele(int position) {
                VisitorInfo visitorInfo = mListAdatper.getAll().get(position);
                // The visitor is captured before the dialog, so confirming deletes that exact
                // record even if the list changes meanwhile.
                DialogUtil.showConfirmDialog(mContext,mContext.getString(R.string.visitor_sure_delete), () -> mPresenter.deleteVisitor(visitorInfo));
            }
        });
        return mListAdatper;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        // A pull-down always restarts from page 1.
        onRefreshData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        super.onPullUpToRefresh(refreshView);
        // curPage already points past the last non-empty page, so a pull-up fetches the next one.
        getData();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        super.onItemClicked(parent, position, view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen sets RESULT_OK only after a successful save; a cancelled edit leaves the
        // list as it is.
        if(resultCode == Activity.RESULT_OK) {
            onRefreshData();
        }
    }

    @Override
    public void showContent(List<VisitorInfo> result) {
        // Worked example: a refresh loads page 1 with 10 rows, replacing the list, and curPage
        // becomes 2. A pull-up appends 3 rows and curPage becomes 3. The next pull-up returns
        // nothing, so curPage stays 3.
        if (curPage == 1) {
            mListAdatper.addAll(result);
        } else {
            mListAdatper.appendAll(result);
        }

        if(!ListUtils.isEmpty(result)) {
            curPage++;
        }

        super.showContentOrEmptyView();
    }

    @Override
    public void deleteSuccess(VisitorInfo visitorInfo) {
        // Only the matching row is removed locally; there is no reload and curPage does not
        // change.
        mListAdatper.remove(visitorInfo);
    }

    public void getData() {
        mPresenter.queryVisitorList(curPage,PAGE_SIZE);
    }

    public void onRefreshData() {
        curPage = 1;
        getData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_visitor_list);
    }

    @Override
    protected boolean hasContent() {
        // Lets the base class choose between the list and the empty view.
        return mListAdatper.getItemCount() > 0;
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends the pull-to-refresh animation once any load finishes.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
