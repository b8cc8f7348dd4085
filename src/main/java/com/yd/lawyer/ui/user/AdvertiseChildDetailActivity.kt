/*
 * Shows one feedback message: its reply status, a time, its text, the platform's reply and its
 * pictures in a three-column grid. The message id comes from the "messageId" intent extra.
 * beforeSetView reads the id, sets up the grid and then requests the details, so the id is already
 * set when the request is built. The response is parsed once as a generic envelope to check the
 * code, then again as FeedBackDetailBean to fill the views. Tapping a picture opens a browser over
 * all of the message's image URLs, starting at the tapped one.
 */
package com.yd.lawyer.ui.user

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.BaseApplication
import com.yd.lawyer.R
import com.yd.lawyer.bean.FeedBackDetailBean
import com.yd.lawyer.tools.ImageUtil
import com.yd.lawyer.tools.components.BrowseImageActivity
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.immersionbar.ImmersionBar
import com.yd.lawyer.widgets.utils.RequestBean

import kotlinx.android.synthetic.main.activity_advertise_child_detail.*

import okhttp3.RequestBody

class AdvertiseChildDetailActivity : BaseActivity() {

    private var photoAdepter: PhotoAdepter? = null

    /**
     * Stays empty until initView reads the intent extra; getInfo sends it as "id".
     */
    private var messageId : String = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_advertise_child_detail
    }

    override fun beforeSetView() {
        initView()
        initRv()
        getInfo()
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        messageId = intent.getStringExtra("messageId")
    }

    private fun initRv() {
        photoAdepter = PhotoAdepter()
        val manager = GridLayoutManager(this, 3)
        photo_rv_list.layoutManager = manager
        photo_rv_list.adapter = photoAdepter
        photoAdepter!!.bindToRecyclerView(photo_rv_list)
        photoAdepter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The adapter's data is cast to an ArrayList of strings so the browser receives
                // every image URL, with the tapped position as the starting index.
                BrowseImageActivity.start(this@AdvertiseChildDetailActivity, photoAdepter!!.data as java.util.ArrayList<String>, position)
            }

        })
    }

    private fun getInfo() {
        val requestBody: RequestBody = JSONReqParams.construct()
            .put("id", messageId)
            .buildRequestBody()
        RetrofitHelper.getInstance()
            .appFeedBackDetail(requestBody)
            .subscribe(BaseObserver(this, true, object : ResponseCallBack<Any> {
                override fun onSuccess(t: Any?) {
                    // The server message is shown whatever the code; a non-200 code returns before
                    // any view is filled.
                    val base = Gson()
                        .fromJson(
                            t.toString(),
                            RequestBean::class.java
                        )
                    toast(base.msg)
                    if (base.code != 200) {
                        return
                    }
                    val bean = Gson()
                        .fromJson(
                            t.toString(),
                            FeedBackDetailBean::class.java
                        )

                    // Any is_reply above zero counts as replied and shows reply_time; otherwise
                    // add_time is shown, so a value of 0 shows when the message was submitted.
                    if (bean.data.is_reply > 0) {
                        state_tv.text = "已回复"
                        time_tv.text = bean.data.reply_time
                    } else {
                        state_tv.text = "未回复"
                        time_tv.text = bean.data.add_time
                    }

                    // A null or empty reply_content shows placeholder text instead of a blank
                    // field.
                    if (TextUtils.isEmpty(bean.data.reply_content)) {
                        reply_platform_tv.text = "暂无回复"
                    } else {
                        reply_platform_tv.text = bean.data.reply_content
                    }
                    content_tv.text = bean.data.content
                    // setNewData replaces whatever the grid held with the images from this
                    // response.
                    photoAdepter!!.setNewData(bean.data.images)
                }

                // On failure nothing is updated, so the views keep their layout defaults.
                override fun onFault(errorMsg: String?) {
                }
            }))
    }

    /**
     * Each item is an image string loaded into photo_image with the application context.
     */
    class PhotoAdepter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_advertise_photo) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            ImageUtil.loadImageMemory(
                BaseApplication.getContext(),
                item,
                helper.getView<ImageView>(R.id.photo_image)
            )
        }
    }
}
