/*
 * Loads one message by the id passed in the launching Intent and fills a title view, a content
 * view and a time view from the response. beforeSetView reads the id first and then sends the
 * request, because the request body is built from messageId. Gson parses the response string
 * twice: once as RequestBean to check the status code, and again as MessageBean only when that
 * code is 200.
 */
package com.yd.lawyer.ui.home.home1

import android.widget.TextView

import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.R
import com.yd.lawyer.bean.MessageBean
import com.yd.lawyer.tools.widgets.RetrofitHelper

class MesageDetailActivity : BaseActivity() {
    private var messageId = ""

    override fun getContentViewLayoutID(): Int = R.layout.activity_mesage_detail

    override fun beforeSetView() {
        initView()
        getMessageInfo()
    }

    private fun initView() {
        // Must run before getMessageInfo, which sends this value as the nid field.
        messageId = intent.getStringExtra("messageId")
    }

    private fun getMessageInfo() {
        val requestBody = JSONReqParams.construct()
            .put("nid", messageId)
            .buildRequestBody()
        RetrofitHelper.getInstance().getNewsInfo(requestBody)
            .subscribe(
                BaseObserver(
                    this,
                    false,
                    object : ResponseCallBack<String> {
                        override fun onSuccess(o: String) {
                            val responseResult = Gson().fromJson(
                                o,
                                RequestBean::class.java
                            )
                            // Any code other than 200, such as 500, shows the server's msg and
                            // leaves the three views unchanged.
                            if (responseResult.code != 200) {
                                toast(responseResult.msg)
                            } else {
                                // Parses the same raw string again into the typed bean that
                                // carries the data fields.
                                val messageBean = Gson().fromJson(
                                    o,
                                    MessageBean::class.java
                                )
                                findViewById<TextView>(R.id.message_title_tv).text =
                                    messageBean.data.title
                                findViewById<TextView>(R.id.message_content_tv).text =
                                    messageBean.data.content
                                findViewById<TextView>(R.id.message_time_tv).text =
                                    messageBean.data.create_time
                            }
                        }

                        // Failures are ignored here, so the three views are left as they are.
                        override fun onFault(errorMsg: String?) {
                        }
                    }
                )
            )

    }
}
