/*
 * Fetches broadcast tab categories from the FM service once the view exists and keeps only entries
 * whose name matches one of four localized tab names. It then hands display labels and internal
 * names to the pager adapter as parallel lists. initView must run before getNeedTabData, because
 * the response handler writes into the adapter and error view that initView sets up. The optional
 * name_position argument chooses the first page shown by matching internal names. A retry on the
 * error view repeats the request, and the stored subscription is disposed in onDestroy.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.broadcast.FmVpAdapter;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.radio.shortvideo.widget.FmNavTopBar;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BroadcastFragment extends BaseFragment<BroadcastContract.Presenter> {

  /**
   * When exactly this many tabs survive filtering, the tab strip is hidden and only the pager
   * shows.
   */
  private static int DEFAULT_TAB = 1;
  /**
   * Internal name of the tab to open first; when it is null or empty, the pager keeps its default
   * page.
   */
  private String namePosition;
  @BindView(R.id.tab_fm)
  TabLayout mTabLayout;
  @BindView(R.id.vp_fm)
  ViewPager mViewPager;
  @BindView(R.id.fm_nav_top_bar)
  FmNavTopBar mFmNavTopBar;
  @BindView(R.id.error_view)
  ErrorView mErrorView;
  private FmVpAdapter mFmVpAdapter;
  /**
   * These four fields hold localized tab names filled in onCreate; a server entry is kept only
   * when its name equals one of them.
   */
  private String broadcastTv = "";
  private String broadcastRadio = "";
  private String broadcastLive = "";
  private String shortVideo = "";

  /**
   * Kept so onDestroy can dispose the request started by getNeedTabData.
   */
  private DisposableObserver<List<TabIndicatorInfo>> mDisposableObserver;

  public static BroadcastFragment newInstance(String namePosition) {
    Bundle bundle = new Bundle();
    bundle.putString("name_position",namePosition);
    BroadcastFragment fragment = new BroadcastFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    broadcastLive = getContext().getResources().getString(R.string.broadcast_tab_live);
    broadcastTv = getContext().getResources().getString(R.string.broadcast_tab_tv);
    broadcastRadio = getContext().getResources().getString(R.string.broadcast_tab_radio);
    shortVideo = Util.getString(R.string.broadcast_tab_short_video);

    // Read during onCreate so it is set before any response reaches initData and compares names.
    namePosition = getArguments().getString("name_position");
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    getNeedTabData();
  }

  @Override
  public void onResume() {
    super.onResume();
    mFmNavTopBar.initStartAndStopOpern();
  }

  /**
   * 取到的数据分别为外显、内在，由内在作为名称
   */
  private void initData(ArrayList<String> shows,ArrayList<String> names) {
    if (ListUtils.isEmpty(shows)) {
      mErrorView.showEmptyView();
    } else {
      mErrorView.showNormalView();
    }
    // Example: if only one server entry matches a localized name, shows has size 1, so the tab
    // strip is hidden and a single page is shown.
    if (DEFAULT_TAB == shows.size()) {
      mTabLayout.setVisibility(View.GONE);
    } else {
      mTabLayout.setVisibility(View.VISIBLE);
    }
    // The adapter must receive the lists before setCurrentItem below, or the target index would be
    // past the page count.
    setViewPagerData(shows,names);
    if (!StringUtils.isEmpty(namePosition)) {
      // The first index whose internal name equals namePosition is selected. With names [radio,
      // tv] and namePosition tv, page 1 opens. With no match, the current page stays.
      for (int i = 0; i < names.size(); i++) {
        if (names.get(i).equals(namePosition)) {
          mViewPager.setCurrentItem(i);
          break;
        }
      }
    }
  }

  private void initView() {
    showStatusBarHolder(true);
    mFmNavTopBar.setBarImageDisplay(false, true);
    mFmNavTopBar.setBarSharedDisplay(false);
    mFmNavTopBar.setTitle(Util.getString(R.string.fm_live));
    mFmVpAdapter = new FmVpAdapter(getChildFragmentManager());
    mViewPager.setAdapter(mFmVpAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
    mViewPager.setOffscreenPageLimit(3);
    // The retry action shows loading and repeats the same request, so the error view can recover
    // without recreating the fragment.
    mErrorView.setData(ErrorData.builder().setErrorRetryListener(null, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showLoading();
        getNeedTabData();
      }
    }), null);
  }

  /**
   * Titles are set before names, and notifyDataSetChanged comes last so the pager rebuilds its
   * pages and tabs from both lists.
   */
  public  void setViewPagerData(ArrayList<String> shows,ArrayList<String> names) {
    mFmVpAdapter.setTitle(shows);
    mFmVpAdapter.setNamesForPosition(names);
    mFmVpAdapter.notifyDataSetChanged();
  }

  public void getNeedTabData() {
    FMService service = RetrofitManager.getInstance().getFMService();
    HashMap<String, Object> params = new HashMap<>();
    params.put("service_name", "bcLiveCat");
    params.put("status","2");
    // The response goes through RxUtil's JSON map and retry transformer before reaching the
    // observer, which is stored for disposal.
    mDisposableObserver = service.getFmTabInfo(params)
        .map(RxUtil.<List<TabIndicatorInfo>>transformerJson())
        .compose(RxUtil.<List<TabIndicatorInfo>>transformerRetryWhen())
        .subscribeWith(new DisposableObserver<List<TabIndicatorInfo>>() {
          @Override
          public void onNext(List<TabIndicatorInfo> listResponse) {
            ArrayList<String> show = new ArrayList<>();//外显
            ArrayList<String> name = new ArrayList<>();//内在--服务端返回的
            // An empty or null list is routed to onError, so the user sees the network error view
            // with retry instead of the empty view.
            if (ListUtils.isEmpty(listResponse)) {
              onError(new Throwable("message is null"));
              return;
            }
            for (TabIndicatorInfo tabIndicatorInfo : listResponse) {
              String originalChartNames = tabIndicatorInfo.getName();
              // An entry is kept only if its name is one of the four localized tab names and that
              // name is not already among the labels collected so far.
              if (!show.contains(originalChartNames) &&
                  (originalChartNames.equals(broadcastRadio)
                      || originalChartNames.equals(broadcastTv)
                      || originalChartNames.equals(broadcastLive)
                      || originalChartNames.equals(shortVideo))
              ) {
                String alias = tabIndicatorInfo.getAlias();
                // A blank alias falls back to the name. For example, alias "" with a name equal to
                // broadcastTv gives label and internal name both broadcastTv.
                if (TextUtils.isEmpty(alias)) {
                  alias = originalChartNames;
                }
                show.add(alias);
                // show and name grow together, so index i in each describes the same server entry.
                name.add(originalChartNames);
              }
            }
            initData(show,name);
          }

          @Override
          public void onError(Throwable e) {
            // Any failure, including the empty-response case above, shows the network error view
            // whose retry calls getNeedTabData again.
            mErrorView.showNetErrorView();
          }

          @Override
          public void onComplete() {

          }
        });
  }

  @Override
  public void onDestroy() {
    mDisposableObserver.dispose();
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_broadcast;
  }

}
