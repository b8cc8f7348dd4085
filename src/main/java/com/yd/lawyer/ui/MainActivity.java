/*
 * Main tabbed screen: four fragments sit in a ViewPager, and a RadioGroup of four buttons picks
 * among them, with a button's position in radioButtons used directly as the page index. init runs
 * startup work (update check, push binding, back-to-exit helper) and then sends the launching
 * intent through JgPush, as onNewIntent does for later intents. setCurrentPage, setCurrentLoc and
 * JgPush change pages mostly by checking a radio button, so they rely on the listener set in
 * initPager.
 */
package com.yd.lawyer.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;

import com.yd.lawyer.R;
import com.yd.lawyer.network.NetPresenterProxy;
import com.yd.lawyer.tools.BackToExitHelper;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.JGManagerUtils;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.UpdateManagerUtils;
import com.yd.lawyer.ui.home.Home1Fragment;
import com.yd.lawyer.ui.home.Home2Fragment;
import com.yd.lawyer.ui.home.Home3Fragment;
import com.yd.lawyer.ui.home.Home5Fragment;
import com.yd.lawyer.ui.home.components.contract.HomeContract;
import com.yd.lawyer.ui.home.components.presenter.MainPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.adapter.GeneralFragmentPagerAdapter;
import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.tools.ArrayUtils;

public class MainActivity extends BaseMvpActivity<HomeContract.MainView, MainPresenter> implements HomeContract.MainView {
    @BindViews({R.id.radioButton0, R.id.radioButton1, R.id.radioButton2, R.id.radioButton4})
    List<RadioButton> radioButtons;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.tvMessageCount)
    public TextView tvMessageCount;

    List<Fragment> fragments;
    private BackToExitHelper backToExitHelper;
    private Home1Fragment home1Fragment;
    private Home2Fragment home2Fragment;
    private Home3Fragment home3Fragment;
    private Home5Fragment home5Fragment;

    private NetPresenterProxy netProxy;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        super.init();
        netProxy = NetPresenterProxy.inject(this);
        UpdateManagerUtils.getInstance().update();
        if (LoginUtilsManager.getInstance().loginSuccess()) {
            JGManagerUtils.getInstance().bindJg(1, null);
        }

        // Back presses go to this helper, which is given finish as its exit action and a tip text
        // that includes the app name.
        backToExitHelper = BackToExitHelper.newBuilder(this)
                .setAction(this::finish)
                .setTips(String.format("再按一次退出%s", getString(R.string.app_name)))
                .build();
        // Handles the launching intent; this reads radioButtons and viewPager, so the views must
        // already be bound by this point.
        getNewIntent();
    }

    @Override
    protected void initView() {
        initPager();
    }

    private void initPager() {
        fragments = new ArrayList<>();
        home1Fragment = new Home1Fragment();
        home2Fragment = Home2Fragment.getInstence();
        home3Fragment = new Home3Fragment();
        home5Fragment = new Home5Fragment();
        Collections.addAll(fragments, home1Fragment, home2Fragment, home3Fragment,home5Fragment);
        viewPager.setAdapter(new GeneralFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count (4) keeps every fragment alive while switching tabs,
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(fragments.size());

        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked id back to its button and then to its position 0 to 3; radioButton4
            // sits at position 3 because the list holds only four ids.
            RadioButton checkedButton = ArrayUtils.findByCondition(radioButtons, checkedId, (button, id) -> button.getId() == id);
            int i = radioButtons.indexOf(checkedButton);
            // Tab 2 broadcasts SENDMESSAGE on the default EventBus before its page is shown.
            if (i == 2) {
                EventBus.getDefault().post(EventConfig.SENDMESSAGE);
            }
            viewPager.setCurrentItem(i, false);
            setStatusBarStyle(i);
        });
        // The button is checked after the listener is set, so the listener runs once and shows
        // page 0 with its status bar style.
        radioButtons.get(0).setChecked(true);
    }

    /**
     * page must be 0 to 3; checking the button fires the listener, which does the actual page
     * switch.
     */
    public void setCurrentPage(int page){
        radioButtons.get(page).setChecked(true);
    }

    private void setStatusBarStyle(int index) {
        if (index == 3) {
            requestTranslucentStatusBar(0, false);
        } else {
            requestTranslucentStatusBar(0, true);
        }
    }

    /**
     * Checking button 2 already triggers the listener's page switch and event, and setCurrentItem
     * repeats the switch; home3Fragment must have been created by initPager first.
     */
    public void setCurrentLoc(){
        radioButtons.get(2).setChecked(true);
        viewPager.setCurrentItem(2,false);
        home3Fragment.setCurrent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        backToExitHelper.onBackPressed();
    }

    private void getNewIntent() {
        Intent intent = getIntent();
        JgPush(intent);
    }

    /**
     * Only the presence of an index extra matters, not its value, and tab 1 is selected only for a
     * logged-in user; any exception here is caught and printed.
     */
    public void JgPush(Intent intent) {
        try{
            if (intent.getStringExtra("index")!=null) {
                //跳转到第二页
                if(LoginUtilsManager.getInstance().loginSuccess()){
                    radioButtons.get(1).setChecked(true);
                    viewPager.setCurrentItem(1,false);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JgPush(intent);
    }
}
