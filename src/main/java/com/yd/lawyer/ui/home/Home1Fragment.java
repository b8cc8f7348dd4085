/*
 * Runs the home tab. It shows a banner carousel loaded from the server, the user's city, and three
 * question pages in a ViewPager with a tab strip. Pull-to-refresh reloads the banner and refreshes
 * the visible page. The banner request's callbacks end the refresh animation. The fragment
 * registers on EventBus in init and unregisters in onDestroy. A LocationUpdatedEvent replaces the
 * shown city. The more, search and private-lawyer actions do nothing unless loginSuccess() returns
 * true.
 */
package com.yd.lawyer.ui.home;

import android.content.Intent;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.IndexBannerBean;
import com.yd.lawyer.bean.UserInfoBean;
import com.yd.lawyer.events.LocationUpdatedEvent;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.tools.components.LocationActivity;
import com.yd.lawyer.tools.map.UserLocationManager;
import com.yd.lawyer.tools.map.amap.AMapUtils;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.SearchQuestionActivity;
import com.yd.lawyer.ui.home.components.adapter.GeneralBannerAdapter;
import com.yd.lawyer.ui.home.components.bean.BannerBean;
import com.yd.lawyer.ui.home.components.contract.HomeContract;
import com.yd.lawyer.ui.home.components.presenter.Home1Presenter;
import com.yd.lawyer.ui.home.home1.HomeQuestionNewFragment;
import com.yd.lawyer.ui.home.home1.PrivateLawyerNewActivity;
import com.yd.lawyer.ui.home.home1.QuestionListNewActivity;
import com.yd.lawyer.widgets.magicindicator.IndicatorCommonAdapter;
import com.yd.lawyer.widgets.magicindicator.MagicIndicator;
import com.yd.lawyer.widgets.magicindicator.ViewPagerHelper;
import com.yd.lawyer.widgets.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.mvp.BaseMvpFragment;
import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.tools.TextHelper;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.DataStateLayout;

public class Home1Fragment extends BaseMvpFragment<HomeContract.Home1View, Home1Presenter> implements HomeContract.Home1View {

    @BindView(R.id.stateLayout)
    DataStateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.banner)
    Banner<BannerBean, GeneralBannerAdapter<BannerBean>> banner;
    @BindView(R.id.bannerIndicator)
    CircleIndicator bannerIndicator;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Shares bannerItems with getBanner, which changes that list in place and then notifies this
     * adapter.
     */
    private GeneralBannerAdapter<BannerBean> bannerAdapter;
    /**
     * Current city. updateCityDisplay reads its name, so every caller sets this field first.
     */
    private CityData cityData;

    /**
     * Exactly three pages, with page position equal to the tab index. refresh() and tvMore rely on
     * this.
     */
    private List<HomeQuestionNewFragment> questionFragments;
    private List<BannerBean> bannerItems = new ArrayList<>();


    @Override
    protected void init() {
        super.init();
        // Paired with the unregister call in onDestroy. The subscriber method is
        // onLocationUpdatedEvent.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int setLayoutResource() {
        return R.layout.fragment_home1;
    }

    @Override
    protected Home1Presenter createPresenter() {
        return new Home1Presenter();
    }


    @Override
    protected void initView() {
        stateLayout.setOnTryAgainListener(this::initData);
        // Refreshes only the visible question page, then reloads the banner. Both getBanner
        // callbacks call finishRefresh, so the header closes on success or failure.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
            refreshSubPage();
            //执行下拉刷新子页逻辑
            refresh();

            getBanner();
        });
        bannerAdapter = new GeneralBannerAdapter<>(getContext(), bannerItems,
                item -> item.pic);
        banner.setAdapter(bannerAdapter);
        // A banner with a blank url does nothing when clicked. Otherwise its url opens in the web
        // view screen.
        banner.setOnBannerListener((item, position) -> {
            if (TextHelper.isEmptyAfterTrim(item.url))
                return;
            GeneralWebViewActivity.start(getContext(), item.url);
        });
        banner.setIndicator(bannerIndicator, false);

        // Types 1, 2 and 3 belong to the tab titles below in the same order.
        questionFragments = Arrays.asList(HomeQuestionNewFragment.getInstance(1, HomeQuestionNewFragment.FROM_HOME),
                HomeQuestionNewFragment.getInstance(2, HomeQuestionNewFragment.FROM_HOME),
                HomeQuestionNewFragment.getInstance(3, HomeQuestionNewFragment.FROM_HOME));
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getChildFragmentManager(), questionFragments));
        // With three pages a neighbor is at most two positions away, so a limit of 3 keeps every
        // page alive while switching.
        viewPager.setOffscreenPageLimit(3);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        IndicatorCommonAdapter adapter = new IndicatorCommonAdapter(IndicatorCommonAdapter.IndicatorType.Linear,
                Arrays.asList("问题查看", "电话大厅", "打官司"));
        adapter.setIndicatorOffset(10)
                .setDefaultColor(0xFF888888)
                .setSelectedColor(0xFF222222)
                .setIndicatorColor(ContextCompat.getColor(getContext(), R.color.colorPrimary))
                .setTextSize(16)
                .setMinimumTextScale(1f);

        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        // Tab clicks move the pager. ViewPagerHelper.bind moves the indicator when the user
        // swipes.
        adapter.setOnTabClickListener((position) -> viewPager.setCurrentItem(position));
        ViewPagerHelper.bind(indicator, viewPager);

        // The banner first loads here, separately from initData, which also serves as the retry
        // action.
        getBanner();
    }

    @Override
    protected void initData() {
        getLocation();
        getData();
    }

    private void getData() {
    }

    private void refreshSubPage() {
        if (ArrayUtils.isNullOrEmpty(questionFragments))
            return;
    }

    /**
     * Closes any open header or footer before showing the error layout. onNoNetwork reuses this
     * path.
     */
    @Override
    public void onTimeout() {
        refreshLayout.closeHeaderOrFooter();
        stateLayout.showErrorLayout();
    }

    @Override
    public void onNoNetwork() {
        onTimeout();
    }

    private void getLocation() {
        // A saved city is shown at once. Otherwise a placeholder is shown until the locator
        // answers.
        if (UserLocationManager.instance().hasSavedLocation()) {
            cityData = UserLocationManager.instance().getUserLocation();
            updateCityDisplay();
        } else {
            tvLocation.setText("定位中");
        }

        AMapUtils
                .newInstance(getContext())
                .setOnLocationPermissionDeniedListener(() -> {
                    // Denied permission changes the label only when no saved city exists.
                    if (!UserLocationManager.instance().hasSavedLocation())
                        tvLocation.setText("未定位");
                })
                .setOnGetLocationListener(new AMapUtils.OnGetLocationListener() {
                    @Override
                    public void onGetLocation(AMapLocation aMapLocation, CityData cityData) {
                        // The located city is used only when nothing is saved, so a saved city is
                        // not replaced here. Later changes arrive through LocationUpdatedEvent.
                        if (!UserLocationManager.instance().hasSavedLocation()) {
                            Home1Fragment.this.cityData = cityData;
                            // 保存用户定位
                            UserLocationManager.instance().saveUserLocation(cityData);
                            updateCityDisplay();
                        }
                    }

                    @Override
                    public void getLocationComparedFailed(AMapLocation aMapLocation) {
                        // Called when the located city could not be matched in the local city
                        // data. The toast shows that city's name.
                        ToastHelper.show("JSON文件中未找到-" + aMapLocation.getCity());
                    }
                })
                .startLocation(getActivity());
    }

    private void updateCityDisplay() {
        tvLocation.setText(cityData.name);
    }

    /**
     * Delivered on the main thread, so the label can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationUpdatedEvent(LocationUpdatedEvent event) {
        cityData = event.cityData;
        updateCityDisplay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tvMore)
    void tvMore() {
        if(LoginUtilsManager.getInstance().loginSuccess()) {
            // Maps pager index 0, 1 and 2 to types 1, 2 and 3. Any other index falls through to
            // type 3. For example, the second tab, index 1, opens type 2.
            int index = viewPager.getCurrentItem();
            int type;
            switch (index) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 2;
                    break;
                case 2:
                default:
                    type = 3;
                    break;
            }

            QuestionListNewActivity.start(getContext(), type);
        }
    }

    @OnClick(R.id.tvSearch)
    void tvSearch() {
        if (LoginUtilsManager.getInstance().loginSuccess()) {
            // The search screen receives the extra "skip" set to "index".
            startActivity(new Intent(getActivity(), SearchQuestionActivity.class).putExtra("skip", "index"));
        }
    }

    @OnClick(R.id.tvLocation)
    void tvLocation() {
        LocationActivity.start(getContext());
    }

    @OnClick(R.id.ivPrivateLawyer)
    void ivPrivateLawyer() {
        if (LoginUtilsManager.getInstance().loginSuccess()) {
            getUserInfo();
        }
    }

    private void getBanner() {
        JSONReqParams params = JSONReqParams.construct();
        // The request body sends user_type 2.
        params.put("user_type", 2);
        RequestBody body = params.buildRequestBody();
        RetrofitHelper.getInstance().appIndexBanner(body)
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // The response is parsed twice: first as RequestBean to check the code,
                        // then as IndexBannerBean. A non-200 code finishes the refresh header and
                        // keeps the old banner items.
                        refreshLayout.finishRefresh();
                        if (new Gson().fromJson(object.toString(), RequestBean.class).getCode() != 200) {
                            return;
                        }
                        // Clearing first makes each refresh replace the banners instead of
                        // appending to them.
                        if (bannerItems.size() > 0) {
                            bannerItems.clear();
                        }
                        IndexBannerBean indexBannerBean = new Gson().fromJson(object.toString(), IndexBannerBean.class);
                        List<IndexBannerBean.DataBean> list = indexBannerBean.getData();
                        for (IndexBannerBean.DataBean dataBean : list) {
                            BannerBean bannerBean = new BannerBean();
                            bannerBean.pic = dataBean.getPic();
                            bannerBean.title = dataBean.getTitle();
                            bannerBean.url = dataBean.getUrl();
                            bannerItems.add(bannerBean);
                        }
                        // The adapter reads bannerItems directly, so this notification is enough
                        // to redraw it.
                        bannerAdapter.notifyDataSetChanged();


                    }

                    @Override
                    public void onFault(String s) {
                        refreshLayout.finishRefresh();
                    }
                }));
    }

    private void refresh() {
        // The index is 0 to 2 and matches the position in questionFragments.
        int index = viewPager.getCurrentItem();


        HomeQuestionNewFragment fragment = questionFragments.get(index);
        fragment.refresh();
    }

    private void getUserInfo() {
        RetrofitHelper.getInstance().getUserInfo()
                .subscribe(new BaseObserver(getActivity(), true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        // On a non-200 code the server's message is shown and nothing opens.
                        if (requestBean.getCode() != 200) {
                            ToastHelper.show(requestBean.getMsg());
                            return;
                        }
                        UserInfoBean userInfoBean = new Gson().fromJson(object.toString(), UserInfoBean.class);
                        UserInfoBean.DataBean dataBean = userInfoBean.getData();
                        // is_private greater than 0 opens the private lawyer screen. Otherwise a
                        // toast says the permission is not enabled.
                        if (dataBean.getIs_private() > 0) {
                            PrivateLawyerNewActivity.start(getContext());
                        } else {
                            ToastHelper.show("暂未开通私人律师权限");
                        }
                    }

                    // Failures are ignored, with no message to the user.
                    @Override
                    public void onFault(String s) {

                    }
                }));
    }
}
