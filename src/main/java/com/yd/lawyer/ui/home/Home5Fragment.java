/*
 * Builds the profile ("我的") tab: a header with the user's name, referral code and avatar, and a
 * fixed menu whose rows open the wallet, feedback, web pages, sharing, the dialer or another tab.
 * init registers with EventBus, builds the menu, then runs checkLogin. checkLogin either fetches
 * the profile and share data from the server or shows logged-out placeholders, and login or
 * register events run it again. Share data fetched by getShareInfo waits in shareInfo until the
 * share row is tapped. Dialing goes through call, which asks for CALL_PHONE first and is retried
 * from onRequestPermissionsResult once the user answers.
 */
package com.yd.lawyer.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.ShareBean;
import com.yd.lawyer.bean.UserInfoBean;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.GeneralWebViewActivity;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.JGManagerUtils;
import com.yd.lawyer.tools.LoginUserBean;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.ShareDialog;
import com.yd.lawyer.tools.ShareRequestUtils;
import com.yd.lawyer.tools.share.ShareBack;
import com.yd.lawyer.tools.share.ShareManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.ui.home.components.bean.MineMenuItem;
import com.yd.lawyer.ui.home.home5.SettingNewActivity;
import com.yd.lawyer.ui.user.AdvertiseActivity;
import com.yd.lawyer.ui.user.PersonInfoActivity;
import com.yd.lawyer.ui.user.WalletActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wavestudio.core.adapter.FastAdapter;
import org.wavestudio.core.adapter.ViewHolder;
import org.wavestudio.core.base.NoScrollLinearLayoutManager;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.titlebar.ButtonHandler;
import org.wavestudio.core.widgets.titlebar.TitleBar;

/**
 * 我的
 */

public class Home5Fragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Opens the personal-info screen when the user block is tapped; the title bar's right button
     * is routed here too. Does nothing while loginSuccess() is false.
     */
    @OnClick(R.id.clUserInfo)
    void clUserInfo() {
        if(!LoginUtilsManager.getInstance().loginSuccess()){
            //没登录过
            return;
        }
        PersonInfoActivity.start(getContext());
    }


    /**
     * Request code passed by call to the permission request and matched in
     * onRequestPermissionsResult to retry dialing.
     */
    public static final int REQUEST_CALL_PERMISSION = 1;


    /**
     * Rows in display order; the adapter reads them by position and dispatches clicks on their
     * title text, so renaming a title here must be mirrored in the click switch.
     */
    private List<MineMenuItem> menuItems;
    private LoginUserBean userBean;
    /**
     * Null until getShareInfo succeeds and reset to null on its error; tapping the share row while
     * it is null only shows "数据异常".
     */
    private ShareBean.DataBean shareInfo = null;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home5;
    }

    /**
     * Last parsed profile response, assigned only by getUserInfo after a 200 code.
     */
    private UserInfoBean userInfoBean;



    /**
     * Registers for EventConfig events (released in onDestroy), sends the title bar's right button
     * to the same handler as the user block, then fills the menu and the header.
     */
    @Override
    public void init(View parentView) {
        EventBus.getDefault().register(this);
        titleBar.setButtonHandler(new ButtonHandler() {
            @Override
            public void onRightClick(View view) {

                clUserInfo();
            }


        });

        setupMenuList();
        checkLogin();
    }

    /**
     * Builds the seven menu rows and a FastAdapter over them. Every row is created with hasDivider
     * false, so each bound row shows its split line and hides its margin view.
     */
    private void setupMenuList() {
        menuItems = new ArrayList<>();
        Collections.addAll(menuItems,
                new MineMenuItem("余额", R.mipmap.ic_mine_balance, false),
                new MineMenuItem("我的解答", R.mipmap.ic_mine_answer , false),
                new MineMenuItem("我的反馈", R.mipmap.ic_mine_feedback, false),
                new MineMenuItem("推荐此应用", R.mipmap.ic_mine_share, false),
                new MineMenuItem("关于平台", R.mipmap.ic_mine_about_us, false),
                new MineMenuItem("客服电话", R.drawable.ic_phone, false),
                new MineMenuItem("隐私政策", R.mipmap.ic_mine_feedback, false));

        recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(getContext()));
        recyclerView.setAdapter(new FastAdapter<MineMenuItem>(getContext(), menuItems, R.layout.item_mine_menu) {
            // Callback passed to ShareManager for every share; it reports each stage by toast, and
            // on success closes the dialog that the share dialog callback stored in shareDialog.
            ShareBack shareBack = new ShareBack() {
                @Override
                public void shareStart(SHARE_MEDIA platform) {
                    ToastHelper.show("开始分享");
                }

                @Override
                public void shareSuccess(SHARE_MEDIA platform) {
                    ToastHelper.show("分享成功");
                    if (shareDialog != null) {
                        shareDialog.dismiss();
                    }
                }

                @Override
                public void shareFailed(SHARE_MEDIA platform) {
                    ToastHelper.show("分享失败");
                }

                @Override
                public void shareCancle(SHARE_MEDIA platform) {
                    ToastHelper.show("取消分享");
                }
            };

            @Override
            protected void onHolderCreated(ViewHolder holder) {
                // The listener is attached once per holder and looks the item up by the holder's
                // current adapter position at click time, so it stays correct when holders are
                // reused. Every action is ignored while loginSuccess() is false.
                holder.itemView.setOnClickListener(view -> {
                    MineMenuItem menuItem = getDataList().get(holder.getAdapterPosition());
                    if(!LoginUtilsManager.getInstance().loginSuccess()){
                        //没登录过
                        return;
                    }
                    // Dispatch is by title string, so each case label must equal a title from
                    // setupMenuList exactly; a title with no matching case does nothing.
                    switch (menuItem.title) {
                        case "关于平台":
                            GeneralWebViewActivity.start(getContext(), "http://app.lawyer-portal.example/index/index/article/id/6.html");
                            break;
                        case "余额":
                            WalletActivity.start(getContext());
                            break;
                        case "我的反馈":
                            AdvertiseActivity.start(getContext());
                            break;
                        case "推荐此应用":
                            if (shareInfo != null) {

                                // The dialog callback stores the dialog so shareBack can dismiss
                                // it after success, then shares the page described by shareInfo to
                                // the platform the user picked.
                                new ShareDialog.Builder(getContext())
                                        .setCallback((dialog, media) -> {
                                            shareDialog = dialog;
                                            SHARE_MEDIA curMedia = media.media;
                                            ShareManager.getInstance()
                                                    .shareWeb(getActivity(),curMedia,shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), shareInfo.getLogo(),shareBack);
                                        }).build().show();
                            } else {
                                ToastHelper.show("数据异常");
                            }
                            break;
                        case "客服电话":
                            //拨打客服电话
                            call("tel:13800000000");
                            break;
                        case "隐私政策":
                            GeneralWebViewActivity.start(getContext(), "http://app.lawyer-portal.example/index/index/article/id/7.html");
                            break;
                        // Switches the hosting MainActivity to another tab instead of opening a
                        // screen; the cast throws ClassCastException if the host is any other
                        // activity.
                        case "我的解答":

                            ((MainActivity) getActivity()).setCurrentLoc();

                            break;
                    }
                });
            }

            // hasDivider true swaps the split line for the margin view; with hasDivider false the
            // split line is VISIBLE and the margin view GONE.
            @Override
            protected void onBindHolderData(ViewHolder holder, int position, MineMenuItem menuItem) {
                boolean hasDivider = menuItem.hasDivider;
                holder.setVisibility(R.id.splitLine, hasDivider ? View.GONE : View.VISIBLE);
                holder.setVisibility(R.id.marginView, hasDivider ? View.VISIBLE : View.GONE);
                holder.text(R.id.tvTitle, menuItem.title);
                holder.image(R.id.ivIcon, menuItem.icon);
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Opens settings, but only when loginSuccess() is true.
     */
    @OnClick(R.id.ivSetting)
    void ivSetting() {
        if(!LoginUtilsManager.getInstance().loginSuccess()){
            //没登录过
            return;
        }

        SettingNewActivity.start(getContext());

    }


    /**
     * Assigned by the share dialog callback and dismissed by shareBack on success; stays null
     * until the first share is started.
     */
    private Dialog shareDialog = null;

    /**
     * Uses loginSuccessNew to choose between loading profile and share data from the server and
     * showing the logged-out header ("未登录", "点击登录", avatar loaded with an empty URL).
     */
    private void checkLogin() {
        if (LoginUtilsManager.getInstance().loginSuccessNew()) {
            getUserInfo();
            getShareInfo();
        } else {
            tvNickName.setText("未登录");
            tvPhone.setText("点击登录");
            ImageUtil.loadImageLoginUserMemory(BaseApplication.getContext(), "", ivAvatar);
        }
    }

    /**
     * Runs on the main thread because checkLogin touches views. Login or register refreshes the
     * header and share data, then calls isLogin; a logout event finishes the hosting MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventConfig event) {
        switch (event) {
            case LGOINSUCCESS:
            case REGISTERSUCCESS:
                checkLogin();
                LoginUtilsManager.getInstance().isLogin();
                break;
            case LOGINOUTSUCCESS:
                ((MainActivity)getActivity()).finish();
                break;

        }
    }

    /**
     * Parses the body twice: first as RequestBean to read the code, then as UserInfoBean. A
     * non-200 code toasts the server message and leaves the header unchanged; a transport failure
     * reaches onFault, which does nothing.
     */
    private void getUserInfo() {

        Observable<String> observable = RetrofitHelper.getInstance().getUserInfo();
        BaseObserver<String> observer = new BaseObserver(getActivity(), true, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {

                RequestBean temp = new Gson().fromJson(result, RequestBean.class);
                //先判断成功还是失败
                if (temp.getCode() != 200) {
                    toast(temp.getMsg());
                    return;
                }

                JGManagerUtils.getInstance().bindJg(1,null);
                userInfoBean = new Gson().fromJson(result, UserInfoBean.class);
                tvNickName.setText(userInfoBean.getData().getReal_name());
                // Besides filling the header, caches the phone, nickname, avatar, privacy flag and
                // WeChat binding in LoginUtilsManager; the two flags are turned into strings by
                // appending "".
                LoginUtilsManager.getInstance().saveUserPhone(userInfoBean.getData().getPhone());
                // tvPhone shows the referral code here, not the phone; an empty or null code shows
                // "暂无".
                if (TextUtils.isEmpty(userInfoBean.getData().getReferral_code())) {
                    tvPhone.setText("推荐码 : 暂无");
                } else {
                    tvPhone.setText("推荐码 : " + userInfoBean.getData().getReferral_code());
                }
                ImageUtil.loadImageLoginUserMemory(BaseApplication.getContext(), userInfoBean.getData().getAvatar(), ivAvatar);
                LoginUtilsManager.getInstance().setNickname(userInfoBean.getData().getNickname());
                LoginUtilsManager.getInstance().setAvatar(userInfoBean.getData().getAvatar());

                LoginUtilsManager.getInstance().setIsPrivate(userInfoBean.getData().getIs_private() + "");
                LoginUtilsManager.getInstance().saveUserWx(userInfoBean.getData().getIs_weixin_bind() + "");
                // The Alipay flag is saved as "1" only when both account and name are non-empty,
                // otherwise "0".
                if (!TextUtils.isEmpty(userInfoBean.getData().getAlipay_account()) && !TextUtils.isEmpty(userInfoBean.getData().getAlipay_name())) {
                    LoginUtilsManager.getInstance().saveUserZfb("1");
                } else {
                    LoginUtilsManager.getInstance().saveUserZfb("0");
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        });
        observable.subscribe(observer);
    }

    /**
     * Asynchronous: until success arrives, shareInfo keeps its earlier value, which starts as
     * null.
     */
    private void getShareInfo() {
        ShareRequestUtils.getInstance().requestShare(new ShareRequestUtils.ShareCallBack() {
            @Override
            public void success(ShareBean.DataBean payload) {
                shareInfo = payload;
            }

            @Override
            public void error(String msg) {
                shareInfo = null;
            }
        });
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts a request through
     * the fragment and returns false, and the answer arrives in onRequestPermissionsResult with
     * the same requestCode.
     */
    public boolean checkPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            requestPermissions(new String[]{permission}, requestCode);
        }
        return flag;
    }

    /**
     * Only REQUEST_CALL_PERMISSION results are handled. A denied first result shows a toast;
     * otherwise call runs again, and since checkPermission now returns true the dialer opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 检查请求的权限是否是拨打电话请求
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // 检查权限是否被授权
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastHelper.show("请允许拨号权限后再试");
            } else {
                //拨打电话
                call("tel:13800000000");
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
     * phoneNum must be a "tel:" URI string. Without the permission nothing opens yet and the retry
     * comes from onRequestPermissionsResult.
     */
    public void call(String phoneNum) {
        if (checkPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            //已有权限，打开拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNum));
            startActivity(intent);
        }
    }
}
