/*
 * Wraps a set of forum network calls in a presenter attached to the view passed to newInstance.
 * Most request methods build a JSON body, show the view's loading indicator and queue the call
 * with addTask. When the reply arrives, they hide the indicator and parse it with StringRespond.
 * On failure they toast the server message; on success they run the caller's Callback.
 * shareAnalysis differs: it shows no loading and ignores the reply. The other handlers call
 * getView() when the reply arrives, so they depend on the view attached at creation.
 */
package com.yd.lawyer.ui.home.components.helper;

import android.content.Context;

import com.yd.lawyer.UserManager;
import com.yd.lawyer.network.StringRespond;
import com.yd.lawyer.ui.user.PersonInfoActivity;

import io.reactivex.functions.Consumer;

import okhttp3.RequestBody;

import org.wavestudio.core.base.mvp.BasePresenter;
import org.wavestudio.core.base.mvp.BaseView;
import org.wavestudio.core.network.RetrofitUtil;
import org.wavestudio.core.network.utils.JSONReqParams;
import org.wavestudio.core.tools.ToastHelper;

public class ForumPresenterProxy<V extends BaseView> extends BasePresenter<V> {

    /**
     * Private, so instances come only from newInstance. Attaching here means a view is set before
     * any request method calls getView().
     */
    private ForumPresenterProxy(V view) {
        attach(view);
    }

    public static <V extends BaseView> ForumPresenterProxy<V> newInstance(V baseView){
        return new ForumPresenterProxy<>(baseView);
    }

    public void meansDel(String meansId, Callback callback) {
        RequestBody body = JSONReqParams.construct()
                .put("mid", meansId)
                .buildRequestBody();

        // Loading is shown before the call is queued, and the reply handler hides it before
        // parsing.
        getView().showLoading();

        // The callback receives null here, not the parsed reply, and a null callback is skipped.
        addTask(RetrofitUtil.service().meansDel(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            if(!respond.isOK()){
                ToastHelper.show(respond.msg);
            }

            if(respond.isOK() && callback != null){
                callback.callback(null);
            }

        });

    }

    public void meansSetIsShow(String mid, boolean isShow, Callback callback) {
        RequestBody body = JSONReqParams.construct()
                .put("mid", mid)
                .put("is_show", isShow ? 1 : 0)
                .buildRequestBody();

        getView().showLoading();

        addTask(RetrofitUtil.service().meansSetIsShow(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            if(!respond.isOK()){
                ToastHelper.show(respond.msg);
            }

            if(respond.isOK() && callback != null){
                callback.callback(null);
            }

        });
    }

    public void adClick(String mid, String adId, Callback callback) {
        RequestBody body = JSONReqParams.construct()
                .put("mid", mid)
                .put("ad_id", adId)
                .buildRequestBody();

        getView().showLoading();

        addTask(RetrofitUtil.service().adClick(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());

            if(!respond.isOK()){
                ToastHelper.show(respond.msg);
            }

            if(respond.isOK() && callback != null){
                callback.callback(null);
            }

        });
    }

    public void subscribeUser(String userId, Callback callback){
        getView().showLoading();

        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", userId)
                .buildRequestBody();

        // Unlike meansDel, meansSetIsShow and adClick, this handler calls callback without a null
        // check and passes it the parsed StringRespond.
        addTask(RetrofitUtil.service().userFocusSet(requestBody), new Consumer<String>() {
            @Override
            public void accept(String string) throws Exception {

                getView().hideLoading();

                StringRespond respond = StringRespond.parse(string, getView());
                if (respond.isOK()) {
                    callback.callback(respond);
                } else {
                    ToastHelper.show(respond.msg);
                }

            }
        });
    }

    public void unSubscribeUser(String userId, Callback callback){
        getView().showLoading();

        RequestBody requestBody = JSONReqParams.construct()
                .put("uid", userId)
                .buildRequestBody();

        addTask(RetrofitUtil.service().canceltUserFocus(requestBody), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            if (respond.isOK()) {
                callback.callback(respond);
            } else {
                ToastHelper.show(respond.msg);
            }
        });
    }

    //评论数据点赞
    public void praiseComment(String commentId, Callback callback){

        // Same flow as unSubscribeUser: on success the callback gets the parsed reply, and it is
        // not null-checked.
        RequestBody body = JSONReqParams.construct()
                .put("comment_id", commentId)
                .buildRequestBody();

        getView().showLoading();

        addTask(RetrofitUtil.service().setMeansCommentGive(body), s -> {
            getView().hideLoading();
            StringRespond respond = StringRespond.parse(s, getView());
            if(!respond.isOK()){
                ToastHelper.show(respond.msg);
            }else{
                callback.callback(respond);
            }
        });
    }

    /**
     * Opens PersonInfoActivity only when uid is the logged-in user's own id; for any other uid
     * nothing happens.
     */
    public static void browseUserHomePage(Context context, String uid){
        if(UserManager.instance().isSelf(uid)){
            PersonInfoActivity.start(context); //进本人界面
        }
    }

    public void shareAnalysis(String mid){

        RequestBody body = JSONReqParams.construct()
                .put("mid", mid)
                .buildRequestBody();

        // Sends mid and ignores whatever reply comes back. No loading indicator is shown or
        // hidden.
        addTask(RetrofitUtil.service().meansShare(body), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        });
    }

    /**
     * Callback is generic, but the presenter methods use it raw, passing either null or a
     * StringRespond.
     */
    public interface Callback<T>{
        void callback(T value);
    }

    /**
     * Ignores the value and toasts the fixed success text, so it works with the methods that pass
     * null.
     */
    public static class ToastTipsCallback implements Callback{
        private String successTips;
        public ToastTipsCallback(String successTips) {
            this.successTips = successTips;
        }

        @Override
        public void callback(Object value) {
            ToastHelper.show(successTips);
        }
    }


}
