/*
 * The WeChat SDK reads the result intent in handleIntent and calls onResp with it. onResp maps
 * errCode to a WeChatPayCallbackEvent status, posts it on the default EventBus and closes this
 * screen.
 */
package com.yd.lawyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yd.lawyer.events.WeChatPayCallbackEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by the WeChat app with the payment result; hands it on as a WeChatPayCallbackEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same app id as the PayReq sent by LitigationPaymentNewActivity.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent returns false for an intent it cannot handle; there is then nothing to do,
        // so the screen closes.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent. A running instance receives a new
        // result here instead of in onCreate, so it is handled again.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    /**
     * Requests from WeChat are left unhandled; only responses lead to an event.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 is paid, -2 cancelled by the user, anything else failed.
     */
    @Override
    public void onResp(BaseResp resp) {
        WeChatPayCallbackEvent.Status status;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            status = WeChatPayCallbackEvent.Status.succeed;
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            status = WeChatPayCallbackEvent.Status.cancel;
        } else {
            status = WeChatPayCallbackEvent.Status.failed;
        }
        // The event is posted before finish, so subscribers of WeChatPayCallbackEvent get the
        // result even though this screen closes.
        EventBus.getDefault().post(new WeChatPayCallbackEvent(status));
        finish();
    }
}
