/*
 * Shows the user's share QR code and lets them save the visible card as an image or share its link
 * as text. initData and pull-to-refresh both ask the presenter for the code. onGetMyQRcode stores
 * it in code, draws the QR bitmap and reveals the logo. Saving and sharing do nothing until code
 * is set, and onTimeout and onNoNetwork only close the refresh header.
 */
package com.yd.lawyer.ui.home.home5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yd.lawyer.R;
import com.yd.lawyer.tools.share.NativeShare;
import com.yd.lawyer.ui.home.home5.components.beans.ShareQRCode;
import com.yd.lawyer.ui.home.home5.components.contracts.Home5Contract;
import com.yd.lawyer.ui.home.home5.components.presenters.WannaRecommendPresenter;

import java.io.File;
import java.util.List;

import org.wavestudio.core.base.mvp.BaseMvpActivity;
import org.wavestudio.core.tools.AndroidMediaUtils;
import org.wavestudio.core.tools.BitmapHelper;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.tools.ViewHelper;

public class WannaRecommendActivity extends BaseMvpActivity<Home5Contract.WannaRecommendView, WannaRecommendPresenter> implements Home5Contract.WannaRecommendView {

    public static void start(Context context) {
        context.startActivity(new Intent(context, WannaRecommendActivity.class));
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvSaveCode)
    TextView tvSaveCode;
    @BindView(R.id.tvShareLink)
    TextView tvShareLink;

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_wanna_recommend;
    }

    @Override
    protected void init() {
        super.init();
        requestTranslucentStatusBar(0, false);
    }

    @Override
    protected void initView() {
        // Each pull requests the code again; the header closes in onGetMyQRcode, onTimeout or
        // onNoNetwork.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
    }

    @OnClick(R.id.tvSaveCode)
    void tvSaveCode() {
        // Does nothing before the first response, since code is set only in onGetMyQRcode.
        if (code == null) return;
        // Storage write permission is asked for at runtime; savePoster runs only once it is
        // granted, and a denial does nothing here.
        AndPermission.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").onGranted(new Action() {
            @Override
            public void onAction(List<String> permissions) {
                savePoster();
            }
        }).start();
    }

    /**
     * Hides both action texts so the snapshot of llContainer shows only the card, then waits 200
     * ms so the container can redraw without them before capture. Both texts are shown again right
     * after capture. The JPEG, at quality 90, goes to the same fixed path in the external storage
     * root on every save and is then passed to AndroidMediaUtils.refresh.
     */
    private void savePoster() {
        showLoading();
        tvSaveCode.setVisibility(View.INVISIBLE);
        tvShareLink.setVisibility(View.INVISIBLE);
        llContainer.postDelayed(() -> {
            Bitmap bitmap = ViewHelper.getViewSnapshot(llContainer);
            tvSaveCode.setVisibility(View.VISIBLE);
            tvShareLink.setVisibility(View.VISIBLE);
            File imgSave = new File(Environment.getExternalStorageDirectory(), "dgb_share.jpg");
            BitmapHelper.saveToStorage(bitmap, imgSave, 90);
            hideLoading();
            AndroidMediaUtils.refresh(this, imgSave);
            ToastHelper.show("已保存图片至本地");
        }, 200);
    }

    @OnClick(R.id.tvShareLink)
    void tvShareLink() {
        if (code == null) return;
        // The shared text is a fixed first line followed by the code's url.
        String text = "打工帮-推荐好工作\n" + code.url;
        NativeShare.sendText(this, text);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        getPresenter().getMyQRcode();
    }

    private ShareQRCode code;

    @Override
    public void onGetMyQRcode(ShareQRCode shareQRCode) {
        // Closes the refresh header whether the request came from initData or from a pull.
        refreshLayout.closeHeaderOrFooter();
        this.code = shareQRCode;
        // The QR bitmap is sized to ivQRCode's current width and height.
        Bitmap bitmap = CodeUtils.createImage(shareQRCode.url, ivQRCode.getWidth(), ivQRCode.getHeight(), null);
        ivQRCode.setImageBitmap(bitmap);
        // The logo appears only once a QR code has been drawn.
        ivLogo.setVisibility(View.VISIBLE);
    }

    @Override
    protected WannaRecommendPresenter createPresenter() {
        return new WannaRecommendPresenter();
    }

    @Override
    public void onTimeout() {
        refreshLayout.closeHeaderOrFooter();
    }

    @Override
    public void onNoNetwork() {
        onTimeout();
    }
}
