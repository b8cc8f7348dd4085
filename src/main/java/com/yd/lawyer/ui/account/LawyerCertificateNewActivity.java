/*
 * Last registration step for a lawyer account: it takes the phone, code and passwords passed in
 * the intent, plus openid, nickname and avatar when a wx extra is present, and adds a real name, a
 * practice number and a photo of the practice certificate. Picking the photo opens the image grid,
 * and the chosen file is uploaded at once; the returned path is kept in laywerPhoto and shown.
 * register sends everything in one request and, on a 200 response, stores the token, login flag
 * and user info, opens MainActivity if none is open, posts REGISTERSUCCESS and finishes.
 */
package com.yd.lawyer.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;
import com.common.baselibrary.imagepicker.ui.ImageGridActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.ImageUploadResponse;
import com.yd.lawyer.bean.RegisterBean;
import com.yd.lawyer.dialog.QualificationAuthorDialog;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.LoginUtilsManager;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.ui.MainActivity;
import com.yd.lawyer.widgets.imageload.PicassoImageLoader;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;
import com.yd.lawyer.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.wavestudio.core.base.utils.ActivityStackManager;
import org.wavestudio.core.widgets.RoundCornerImageView;

public class LawyerCertificateNewActivity extends BaseActivity {
    /**
     * Request code for the image grid, checked again in onActivityResult.
     */
    public static final int REQUEST_ALMUM_SELECT = 101;

    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.laywer_num_et)
    EditText laywer_num_et;
    @BindView(R.id.ivLawyerCertificate)
    RoundCornerImageView ivLawyerCertificate;

    private ImagePicker imagePicker;
    /**
     * Server-returned relative path of the uploaded certificate; it stays null until an upload
     * succeeds and is sent as lawyer_practice.
     */
    private String laywerPhoto;//律师执业证

    private String phone;
    private String code;
    private String pass;
    private String newPass;
    private String openid;
    private String nickname;
    private String avatar;

    @Override
    protected  int getContentViewLayoutID() {
        return R.layout.activity_lawyer_certificate;
    }

    @Override
    protected void beforeSetView() {
        initView();
    }

    private void initView() {
        ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).init();
        // Only whether the wx extra exists matters; its value is never read.
        if(getIntent().getStringExtra("wx")!=null){
            openid = getIntent().getStringExtra("openid");
            nickname = getIntent().getStringExtra("nickname");
            avatar = getIntent().getStringExtra("avatar");
        }

        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        pass = getIntent().getStringExtra("pass");
        newPass = getIntent().getStringExtra("newPass");

        initPickView();
    }

    /**
     * Configures the ImagePicker instance for a single uncropped photo, with the camera option
     * shown.
     */
    private void initPickView() {
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new PicassoImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //不裁剪
    }

    @OnClick({R.id.ivLawyerCertificate,R.id.query_photo_tv,R.id.tvCommit})
    public void OnViewClicked(View  view) {
        switch(view.getId()){
            case R.id.query_photo_tv:
                new QualificationAuthorDialog(this).show();
                break;
            case R.id.ivLawyerCertificate://律师执业证
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_ALMUM_SELECT);
                break;
            case R.id.tvCommit:
                register();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's own RESULT_CODE_ITEMS, not RESULT_OK, marks a completed selection; missing
        // data, an empty list or another request code end here without an upload.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data == null) return;
            ArrayList<ImageItem> list = (ArrayList<ImageItem>)data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (list == null || list.size() == 0 || requestCode != REQUEST_ALMUM_SELECT) return;
            //图像
            ArrayList<ImageItem> results = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (results == null) return;

            // With a selection limit of 1, only the first item's path is used, and it is uploaded
            // immediately.
            String imagePath = results.get(0).path;
            uploadFile(new File(imagePath));
        }
    }

    private void uploadFile(File file){
        List<File> list = new ArrayList<>();
        list.add(file);
        // The single file goes into a one-element list for the body builder, tagged with the image
        // MIME type.
        RequestBody body = FileReqParams.create(list, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance().appUploadFile(body).subscribe(new BaseObserver( this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object result) {
                RequestBean baseObjectBean=new Gson().fromJson(result.toString(),RequestBean.class);
                if (baseObjectBean.getCode()==200) {
                    ImageUploadResponse response = new Gson().fromJson(result.toString(), ImageUploadResponse.class);
                    laywerPhoto=response.getData().getUrl().get(0);
                    // Only the first returned URL is kept, and it is relative: for display it is
                    // appended to the base from the lawyer.files.url system property or its
                    // default, so a path p is loaded from base + p.
                    ImageUtil.loadImageMemory(BaseApplication.getContext(), System.getProperty("lawyer.files.url", "http://app.files-host.example/")+laywerPhoto, ivLawyerCertificate);
                } else {
                    // A non-200 upload closes any progress and shows the server message, leaving
                    // any earlier laywerPhoto in place.
                    closeProgress();
                    toast(baseObjectBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    private void register(){
        JSONReqParams params = JSONReqParams.construct();
        params.put("phone",phone);
        // type is 2 with the wx extra, which also sends openid, nickname and avatar, and 1 without
        // it; user_type is always 2.
        if(getIntent().getStringExtra("wx")!=null){
            params.put("type",2);
            params.put("openid",openid);
            params.put("nickname",nickname);
            params.put("avatar",avatar);
        }else{
            params.put("type",1);
        }

        params.put("password",pass);
        params.put("user_type",2);
        params.put("code",code);
        params.put("confirm_password",newPass);
        params.put("lawyer_practice",laywerPhoto);
        // Name and number are read from the fields at submit time, trimmed.
        params.put("real_name",name_et.getText().toString().trim());
        params.put("lawyer_number",laywer_num_et.getText().toString().trim());

        RequestBody body = params.buildRequestBody();
        RetrofitHelper.getInstance().appRegister(body).subscribe(new BaseObserver( this, true, new ResponseCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                RequestBean baseObjectBean=new Gson().fromJson(result.toString(),RequestBean.class);
                if (baseObjectBean.getCode()==200) {
                    Gson gson = new Gson();
                    RegisterBean bean=gson.fromJson(result.toString(),RegisterBean.class);
                    // The locals nickname and avatar shadow the fields of the same names; the
                    // fields keep the intent values.
                    String token=bean.getData().getToken();
                    String nickname = bean.getData().getNickname();
                    String avatar = bean.getData().getAvatar();
                    int user_type = bean.getData().getUser_type();
                    String uid=bean.getData().getUid();
                    String referral_code=bean.getData().getReferral_code();
                    LoginUtilsManager.getInstance().saveToken(token);
                    LoginUtilsManager.getInstance().setLogin(true);//保存登录状态
                    // user_type is stored as text, so 2 becomes "2".
                    LoginUtilsManager.getInstance().saveUserInfo(nickname,avatar,uid,user_type+"",referral_code);

                    // Token and login flag are saved before MainActivity starts; if one is already
                    // on the stack, no second one is opened.
                    if(!ActivityStackManager.hasInstanceOf(MainActivity.class)){
                        MainActivity.start(LawyerCertificateNewActivity.this);
                    }

                    EventBus.getDefault().post(EventConfig.REGISTERSUCCESS);
                    finish();
                } else {
                    toast(baseObjectBean.getMsg());
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }
}
