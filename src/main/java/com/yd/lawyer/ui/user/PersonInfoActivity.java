/*
 * Lets the user view and edit a personal profile. On creation it requests three pick lists and the
 * current profile. Each row click opens an input dialog, wheel picker, area picker or chooser and
 * passes the chosen value to setUserInfo. setUserInfo saves that one field and, on success, posts
 * LGOINSUCCESS and reloads the profile so every row shows the stored values. Most row handlers do
 * nothing until the profile has loaded, and the pickers also wait for their own list. Introduction
 * text arrives as a NoteBean event and is saved through the same path.
 */
package com.yd.lawyer.ui.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.request.RequestBean;
import com.common.baselibrary.rxjava2.BaseObserver;
import com.common.baselibrary.rxjava2.ResponseCallBack;
import com.common.baselibrary.rxjava2.utils.FileReqParams;
import com.common.baselibrary.rxjava2.utils.JSONReqParams;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yd.lawyer.BaseApplication;
import com.yd.lawyer.R;
import com.yd.lawyer.bean.ImageUploadResponse;
import com.yd.lawyer.bean.InverestBean;
import com.yd.lawyer.bean.NoteBean;
import com.yd.lawyer.bean.UserInfoBean;
import com.yd.lawyer.bean.WorkYearBean;
import com.yd.lawyer.bean.XueLiBean;
import com.yd.lawyer.dialog.AlipayAuthDialog;
import com.yd.lawyer.dialog.ModifyPhoneDialog;
import com.yd.lawyer.tools.EventConfig;
import com.yd.lawyer.tools.ImageUtil;
import com.yd.lawyer.tools.components.AreaPickerActivity;
import com.yd.lawyer.tools.media.PicChooser;
import com.yd.lawyer.tools.widgets.RetrofitHelper;
import com.yd.lawyer.widgets.WheelDialog2;
import com.yd.lawyer.widgets.dialog.ChooseInterestDialog;
import com.yd.lawyer.widgets.dialog.InputDialog;
import com.yd.lawyer.widgets.immersionbar.ImmersionBar;
import com.yd.lawyer.widgets.utils.MIMEConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class PersonInfoActivity extends BaseActivity {

    /**
     * Each of these views is filled by setText calls in getUserInfo, and the binder sets them all
     * to null on unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.address_tv)
    TextView address_tv;
    @BindView(R.id.education_tv)
    TextView education_tv;
    @BindView(R.id.work_year_tv)
    TextView work_year_tv;
    @BindView(R.id.locate_laywer_address_tv)
    TextView locate_laywer_address_tv;
    @BindView(R.id.invest_tv)
    TextView invest_tv;
    @BindView(R.id.user_alipay_account)
    TextView user_alipay_account;
    @BindView(R.id.user_alipay_account_name)
    TextView user_alipay_account_name;

    /**
     * Last successfully loaded profile. It is null until the first getUserInfo reply with code
     * 200, and most click handlers treat that null as "not loaded yet".
     */
    private UserInfoBean userInfoBean;
    /**
     * Education options from getEducateList. It stays null if that call fails or returns a code
     * other than 200, and then the education row does nothing.
     */
    private XueLiBean xueLiBean;
    /**
     * Work-year options from getWrokYear, with the same null rule as xueLiBean.
     */
    private WorkYearBean workYearBean;
    /**
     * Interest options from getInterestList, with the same null rule as xueLiBean.
     */
    private InverestBean inverestBean;
    /**
     * Introduction text handed to LawyerIntroductionActivity. It is empty until the profile loads.
     */
    private String layInfo = "";

    /**
     * Launcher that needs only a Context and adds no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonInfoActivity.class));
    }


    @Override
    protected void beforeSetView() {
        // Paired with the unregister in onDestroy. EventBus holds registered subscribers, so
        // without that unregister this activity would stay referenced after it closes.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // The three lookup requests start before the profile request, but each reply fills its own
        // field on its own. That is why the pickers check their own list for null instead of
        // relying on this order.
        initView();
        getUserInfo();
    }


    private void initView() {
        request();
    }

    @OnClick(R.id.llAvatar)
    void llAvatar() {
        // The shared guard: no edit is offered before a profile has loaded.
        if (userInfoBean == null) {
            return;
        }
        // The picture is cropped to 200 by 200 before the callback runs. The cropped file then
        // goes through uploadFile and its URL becomes the avatar.
        PicChooser.selectPictureWithCrop(this, 200, 200, file -> {
            uploadFile(file);
        });
    }

    @OnClick(R.id.modify_phone_ll)
    void modify_phone_ll() {
        if (userInfoBean == null) {
            return;
        }
        showPhoneView();
    }

    private void showPhoneView() {
        ModifyPhoneDialog dialog = new ModifyPhoneDialog(this);
        // The dialog hands back the number, the code and itself, so modifyPhone can close it only
        // after the server accepts the change.
        dialog.setPhoneCallBack((phone, code, dialog1) -> {
            modifyPhone(phone, code, dialog1);
        });
        dialog.show();
    }

    /**
     * Sends phone and code as a JSON body to editUserPhone. On a non-200 reply it toasts the
     * server message and leaves the dialog open. On success it closes the dialog, posts
     * LGOINSUCCESS and reloads the profile, so tvPhone shows the stored number.
     */
    private void modifyPhone(String phone, String code, Dialog dialog) {
        JSONReqParams params = JSONReqParams.construct();
        params.put("phone", phone);
        params.put("code", code);
        RequestBody requestBody = params.buildRequestBody();
        RetrofitHelper
                .getInstance()
                .editUserPhone(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        // Replies are first parsed as the generic RequestBean to read code and
                        // msg. Every handler in this class treats only code 200 as success.
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        dialog.dismiss();
                        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                        getUserInfo();
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * Uploads one image as a body built with the image MIME type, then saves the first returned
     * URL as the avatar.
     */
    private void uploadFile(File file) {
        List<File> list = new ArrayList<File>();
        list.add(file);
        RequestBody body = FileReqParams.create(list, MIMEConstant.Image.mime);
        RetrofitHelper.getInstance().appUploadFile(body).subscribe(new BaseObserver(this, true, new ResponseCallBack() {
            @Override
            public void onSuccess(Object object) {
                RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                if (requestBean.getCode() != 200) {
                    closeProgress();
                    toast(requestBean.getMsg());
                    return;
                }
                // The same reply is parsed a second time into its typed form to reach data.url.
                ImageUploadResponse imageUploadResponse = new Gson().fromJson(object.toString(), ImageUploadResponse.class);
                // Only index 0 is read because the list held exactly one file.
                String avatarUrl = imageUploadResponse.getData().getUrl().get(0);
                // The avatar is the fourth positional argument. No dialog is passed, so nothing is
                // dismissed on success.
                setUserInfo(
                        null,
                        null,
                        null,
                        avatarUrl,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null);

            }

            @Override
            public void onFault(String errorMsg) {

            }
        }));
    }

    @OnClick(R.id.llNickname)
    void llNickname() {
        if (userInfoBean == null) {
            return;
        }

        // The input goes into the third argument, nickname. setUserInfo dismisses the dialog only
        // when the save succeeds, so it stays open when the server rejects the value.
        new InputDialog.Builder(this)
                .setTitle("昵称")
                .setLabel("昵称")
                .setCallback((dialog, input) -> setUserInfo(
                        dialog,
                        null,
                        input,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null))
                .show();
    }

    @OnClick(R.id.llRealName)
    void llRealName() {
        if (userInfoBean == null) {
            return;
        }

        // Same flow as the nickname row, except the input fills realName, the second argument.
        new InputDialog.Builder(this)
                .setTitle("姓名")
                .setLabel("姓名")
                .setCallback((dialog, input) -> setUserInfo(
                        dialog,
                        input,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null))
                .show();
    }

    @OnClick(R.id.llAddress)
    void llAddress() {
        if (userInfoBean == null) {
            return;
        }
        // Province and city each send a name and a city_id, filling arguments six to nine; the
        // picker's third value is not sent. After the reload, address_tv shows the two names
        // joined with no separator.
        AreaPickerActivity.start(this, (province, city, county) -> {
            setUserInfo(
                    null,
                    null,
                    null,
                    null,
                    null,
                    province.name,
                    province.city_id,
                    city.name,
                    city.city_id,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null);
        });
    }

    @OnClick(R.id.LaywerIntroduce)
    void LaywerIntroduce() {
        // Opens the introduction screen with the text from the last profile load, which is ""
        // before any load. This row has no profile guard.
        startActivity(new Intent(PersonInfoActivity.this, LawyerIntroductionActivity.class).putExtra("layInfo", layInfo));
    }

    @OnClick(R.id.llEducation)
    void llEducation() {
        if (userInfoBean == null) {
            return;
        }
        // Second guard: the education list must also have arrived.
        if (xueLiBean == null) {
            return;
        }

        // Items are shown by title, but the server receives the numeric id as a string. For
        // example, an item with id 3 sends education "3", and after the reload the row shows
        // education_text.
        new WheelDialog2.Builder<XueLiBean.DataBean>(this)
                .setTitle("学历")
                .setDataList(
                        xueLiBean.getData(),
                        dataBean -> dataBean.getTitle())
                .setOnItemClickListener((dialog, position, dataBean) -> setUserInfo(
                        dialog,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        dataBean.getId() + "",
                        null,
                        null,
                        null,
                        false,
                        null,
                        null))
                .show();
    }

    @OnClick(R.id.llWorkYears)
    void llWorkYears() {
        if (userInfoBean == null) {
            return;
        }

        if (workYearBean == null) {
            return;
        }

        // Work-year options are already strings, so the selected string is sent unchanged as
        // working_years.
        new WheelDialog2.Builder<String>(this)
                .setTitle("工作年限")
                .setDataList(workYearBean.getData(), workYears -> workYears + "")
                .setOnItemClickListener((dialog, position, workYears) -> setUserInfo(
                        dialog,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        workYears,
                        null,
                        null,
                        false,
                        null,
                        null))
                .show();
    }

    @OnClick(R.id.llWorkplace)
    void llWorkplace() {
        if (userInfoBean == null) {
            return;
        }

        // Free-text law firm name, sent as lawFirm, the fifth argument.
        new InputDialog.Builder(this)
                .setTitle("所在律所")
                .setLabel("律所名称")
                .setCallback((dialog, input) -> setUserInfo(
                        dialog,
                        null,
                        null,
                        null,
                        input,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        null))
                .show();
    }

    /**
     * type chooses what the dialog edits; the callers pass 1 for the account row and 2 for the
     * name row. The callback closes the dialog before saving, so the dialog is gone even when the
     * server rejects the values. Account and name are always sent together as the last two
     * arguments.
     */
    private void alipayModify(int type) {
        AlipayAuthDialog alipayAuthDialog = new AlipayAuthDialog(this, type);
        alipayAuthDialog.setCallBack((dialog, account, name) -> {
            dialog.dismiss();
            setUserInfo(
                    dialog,
                    null, null, null,
                    null, null, null, null,
                    null, null, null, null, null,
                    false, account, name);
        });
        alipayAuthDialog.show();
    }

    @OnClick(R.id.llPayAccount)
    void llPayAccount() {
        alipayModify(1);
    }

    @OnClick(R.id.llPayAccountNmae)
    void llPayAccountNmae() {
        alipayModify(2);
    }

    @OnClick(R.id.llExcellent)
    void llExcellent() {
        if (userInfoBean == null) {
            return;
        }

        if (inverestBean == null) {
            return;
        }

        new ChooseInterestDialog.Builder<InverestBean.DataBean>(this)
                .setData(inverestBean.getData(), dataBean -> dataBean.getTitle())
                .setCallback((dialog, list) -> {
                    // Selected items become an array of their ids. For example, choosing items
                    // with ids 2 and 5 sends interest [2,5], and an empty selection sends [].
                    JSONArray jsonArray = new JSONArray();
                    for (InverestBean.DataBean dataBean : list) {
                        jsonArray.put(dataBean.getId());
                    }
                    setUserInfo(
                            dialog,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            jsonArray,
                            null,
                            false,
                            null,
                            null);
                })
                .show();
    }

    /**
     * Fetches the three pick lists. Each result is stored only on a 200 reply; otherwise its field
     * stays null and that row's click does nothing.
     */
    private void request() {
        getEducateList();
        getInterestList();
        getWrokYear();
    }

    private void getEducateList() {
        RetrofitHelper.getInstance()
                .getEducation()
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            return;
                        }
                        xueLiBean = new Gson().fromJson(object.toString(), XueLiBean.class);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }


    private void getWrokYear() {
        RetrofitHelper.getInstance()
                .getWorkingYears()
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            return;
                        }
                        workYearBean = new Gson().fromJson(object.toString(), WorkYearBean.class);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    private void getInterestList() {
        RetrofitHelper.getInstance()
                .getInterestList()
                .subscribe(new BaseObserver(this, false, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            return;
                        }
                        inverestBean = new Gson().fromJson(object.toString(), InverestBean.class);
                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * Saves one profile edit. All fourteen keys go into the body, and every field the caller is
     * not changing gets null. The arguments are positional, so a value in the wrong slot edits the
     * wrong field. On success it closes the dialog if one was given, posts MODIFYINTRODUCE when
     * isSkipPage is set, posts LGOINSUCCESS and reloads the profile. On a non-200 reply it only
     * toasts the message.
     */
    private void setUserInfo(
            Dialog dialog,
            String realName,
            String nickname,
            String avatar,
            String lawFirm,
            String province,
            String provinceCode,
            String city,
            String cityCode,
            String education,
            String workingYears,
            JSONArray interest,
            String lawyerInfo,
            boolean isSkipPage,
            String alipayAccount,
            String alipayName) {

        JSONReqParams params = JSONReqParams.construct();
        params.put("real_name", realName);
        params.put("nickname", nickname);
        params.put("avatar", avatar);
        params.put("law_firm", lawFirm);
        params.put("province", province);
        params.put("province_code", provinceCode);
        params.put("city", city);
        params.put("city_code", cityCode);
        params.put("education", education);
        params.put("working_years", workingYears);
        params.put("interest", interest);
        params.put("lawyer_info", lawyerInfo);
        params.put("alipay_account", alipayAccount);
        params.put("alipay_name", alipayName);

        RequestBody requestBody = params.buildRequestBody();

        RetrofitHelper
                .getInstance()
                .setUserBasics(requestBody)
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Only the introduction save from onEvent sets this flag; every other
                        // caller passes false.
                        if (isSkipPage) {
                            EventBus.getDefault().post(EventConfig.MODIFYINTRODUCE);
                        }

                        // Posted on every successful save and phone change, before the local
                        // reload starts.
                        EventBus.getDefault().post(EventConfig.LGOINSUCCESS);
                        getUserInfo();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                    }
                }));
    }

    //获取基本信息
    private void getUserInfo() {
        // On a 200 reply the result replaces userInfoBean, which releases the click guards, and
        // every row is refilled. Any other code leaves the previous profile and texts in place.
        RetrofitHelper.getInstance()
                .getUserInfo()
                .subscribe(new BaseObserver(this, true, new ResponseCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        RequestBean requestBean = new Gson().fromJson(object.toString(), RequestBean.class);
                        if (requestBean.getCode() != 200) {
                            toast(requestBean.getMsg());
                            return;
                        }
                        userInfoBean = new Gson().fromJson(object.toString(), UserInfoBean.class);

                        ImageUtil.loadImageMemory(BaseApplication.getContext(), userInfoBean.getData().getAvatar(), ivAvatar);
                        tvNickName.setText(userInfoBean.getData().getNickname());
                        tvRealName.setText(userInfoBean.getData().getReal_name());
                        tvPhone.setText(userInfoBean.getData().getPhone());
                        // Province and city are concatenated with no separator.
                        address_tv.setText(userInfoBean.getData().getProvince() + userInfoBean.getData().getCity());
                        education_tv.setText(userInfoBean.getData().getEducation_text());
                        // Appending "" turns the value into text for setText.
                        work_year_tv.setText(userInfoBean.getData().getWorking_years() + "");
                        locate_laywer_address_tv.setText(userInfoBean.getData().getLaw_firm() + "");
                        invest_tv.setText(userInfoBean.getData().getInterest_text() + "");
                        // Kept so LaywerIntroduce can pass it on.
                        layInfo = userInfoBean.getData().getLawyer_info();
                        user_alipay_account.setText(userInfoBean.getData().getAlipay_account());
                        user_alipay_account_name.setText(userInfoBean.getData().getAlipay_name());

                        // Copies of the account values from the same reply.
                        accountAliapy = userInfoBean.getData().getAlipay_account();
                        account_name = userInfoBean.getData().getAlipay_name();

                    }

                    @Override
                    public void onFault(String errorMsg) {

                    }
                }));
    }

    /**
     * Written only by getUserInfo, from the last loaded profile.
     */
    private String accountAliapy, account_name;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_info;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in beforeSetView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread whatever thread posted the NoteBean. The note content is saved
     * as lawyer_info with isSkipPage true, so the success path also posts MODIFYINTRODUCE.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoteBean eventBean) {
        setUserInfo(
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                eventBean.getContent(),
                true,
                null,
                null);
    }

}
