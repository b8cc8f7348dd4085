/*
 * Parses a raw JSON reply into code, msg and a string data field. When the code is 401 or 402 it
 * hides loading, signals a timeout, logs the user out and opens the login screen.
 */
package com.yd.lawyer.network;

import com.yd.lawyer.UserManager;
import com.yd.lawyer.ui.account.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.wavestudio.core.base.mvp.BaseView;

public class StringRespond extends HttpRespond<String> {

	public static <V extends BaseView> StringRespond parse(String string, V view) throws JSONException {
        StringRespond respond = new StringRespond();
        JSONObject jObj = new JSONObject(string);
        // A missing code defaults to 1, which isOK treats as failure, and a missing msg or data
        // becomes an empty string.
        respond.code = jObj.optInt("code", 1);
        respond.msg = jObj.optString("msg");
        respond.data = jObj.optString("data");

		if (respond.code == 401 || respond.code == 402) {
            view.hideLoading();
			view.onTimeout();
			UserManager.instance().logout();
			LoginActivity.start(view.getContext());
		}

        return respond;
    }
}
