/*
 * Shows the lawyer-side detail screen for one order and lets the lawyer act on it. It loads the
 * order by the id passed in the intent and fills the text fields and three image grids. It then
 * shows or hides sections based on the order's type and order_status. The single action button
 * either opens a quote dialog or a contract-upload dialog, depending on the order_status saved
 * from that load. A successful quote or contract upload posts EventConfig.DAGUANSISUCCESS on
 * EventBus and closes the screen. Calls must run in order: adapters and orderId are set up before
 * the order request is sent.
 */
package com.yd.lawyer.ui.home.home1

import android.app.Dialog
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.FileReqParams
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.BaseApplication
import com.yd.lawyer.R
import com.yd.lawyer.bean.ImageUploadResponse
import com.yd.lawyer.bean.OrderDetailNewBean
import com.yd.lawyer.tools.EventConfig
import com.yd.lawyer.tools.ImageUtil
import com.yd.lawyer.tools.UpdateManagerUtils
import com.yd.lawyer.tools.components.BrowseImageActivity
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.dialog.QuotedPriceDialog
import com.yd.lawyer.widgets.dialog.UploadContractDialog
import com.yd.lawyer.widgets.immersionbar.ImmersionBar
import com.yd.lawyer.widgets.utils.MIMEConstant
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.wavestudio.core.widgets.RoundCornerImageView

/**
 * 订单详情
 */
class OrderDetailActivity : BaseActivity() {

    /**
     * Created in initRv and later dereferenced with !! inside the getOrderInfo response, so initRv
     * must run before any response arrives.
     */
    private var photoAdepter: Photo_Adepter? = null
    private var contractAdepter: Photo_Adepter? = null
    private var replyAdepter: Photo_Adepter? = null

    /**
     * Read from the intent in initView and sent as "id" in the order-info, quote and contract
     * requests.
     */
    var orderId = ""
    /**
     * Stays -1 until the order loads. The tvResolve click handler ignores taps at -1, opens the
     * quote dialog at 0, and opens the contract upload for any other value.
     */
    var order_status = -1
    /**
     * Filled from the loaded order. While it is empty, the call button does nothing.
     */
    var phone = ""
    /**
     * Holds the latest text typed in the quote dialog and is passed back in when the dialog is
     * reopened, so earlier input comes back.
     */
    var mTextPrice = ""

    /**
     * The order matters: initRv creates the adapters the response fills, and initView sets orderId
     * before getOrderInfo sends it.
     */
    override fun beforeSetView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        initRv()
        initView()
        getOrderInfo()
    }

    private fun initView() {
        // Must be set before getOrderInfo runs, because that request sends orderId as "id".
        orderId = intent.getStringExtra("orderId")
        findViewById<TextView>(R.id.tvResolve).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Before the order has loaded, tapping the button has no effect.
                if (order_status == -1) {

                } else if (order_status == 0) {
                    // mTextPrice is the dialog's initial text. The second callback keeps it in
                    // sync as the user types.
                    QuotedPriceDialog.Builder(this@OrderDetailActivity, mTextPrice).setCallback(object : QuotedPriceDialog.Builder.Callback {
                        override fun callback(
                            dialog: Dialog?,
                            money: String?,
                            content: String?
                        ) {
                            // Forwards only when all three values are non-null. Note the order:
                            // content becomes quotePrice's content and money becomes its offer.
                            if (dialog != null && content != null && money != null) {
                                quotePrice(dialog, content, money)
                            }
                        }
                    }, object : QuotedPriceDialog.Builder.GetContextCallBack {
                        // Overwrites mTextPrice with each content update from the dialog.
                        override fun getTextContentCallBack(textContent: String?) { //接收输入框内容
                            mTextPrice = textContent!!
                        }
                    }).show()
                } else UploadContractDialog.Builder(
                    this@OrderDetailActivity
                ).setCallback(
                    object : UploadContractDialog.Builder.Callback {
                        // Receives the picked files. The upload then runs in two requests:
                        // uploadFile, then setContract.
                        override fun callback(
                            dialog: Dialog?, beanList: List<File>?
                        ) {
                            // Nothing is uploaded unless both the file list and the dialog are
                            // present.
                            if (beanList != null && dialog != null) {
                                uploadFile(beanList, dialog)
                            }
                        }
                    }
                ).show()

            }
        })

        findViewById<TextView>(R.id.call_phone_tv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Guards against calling before the order has loaded or when the order has no
                // phone.
                if (TextUtils.isEmpty(phone)){
                    return
                }
                UpdateManagerUtils.getInstance().callPhone(this@OrderDetailActivity, phone)
            }
        })
    }

    /**
     * First uploads the files, then hands the returned URL list and the same dialog to
     * setContract, which saves them on the order. On a non-200 code the message is toasted and the
     * dialog stays open for another try.
     */
    fun uploadFile(picList: List<File>, dialog: Dialog) {
        // Every file is sent with the image MIME type from MIMEConstant.
        val requestBody = FileReqParams.create(picList, MIMEConstant.Image.mime)
        RetrofitHelper.getInstance().appUploadFile(requestBody)
            .subscribe(BaseObserver(this, false, object : ResponseCallBack<Any> {
                override fun onSuccess(baseResponse: Any?) {
                    // The same payload is parsed twice. First it is read as a generic RequestBean
                    // to check code and msg. Only on 200 is it parsed again as ImageUploadResponse
                    // to reach data.url.
                    val response = Gson().fromJson(baseResponse.toString(), RequestBean::class.java)
                    if (response.code == 200) {
                        val imageUrl =
                            Gson().fromJson(baseResponse.toString(), ImageUploadResponse::class.java)
                        setContract(imageUrl.data.url, dialog)
                    } else {
                        closeProgress()
                        toast(response.msg)
                    }
                }

                override fun onFault(errorMsg: String) {
                    closeProgress()
                }
            }))

    }

    /**
     * Builds a JSON body of the form {"id": orderId, "contract": [urls]}. For example, urls
     * ["a.jpg","b.jpg"] become a two-element array. An empty list still sends an empty array.
     */
    private fun setContract(urls: List<String>, dialog: Dialog?) {
        val array = JSONArray()
        for (url in urls) {
            array.put(url)
        }
        val params = JSONReqParams.construct()
        params.put("id", orderId)
        params.put("contract", array)
        val body = params.buildRequestBody()
        RetrofitHelper.getInstance().setContract(body)
            .subscribe(BaseObserver(this, false, object : ResponseCallBack<String> {
                override fun onSuccess(baseResponse: String?) {
                    // Parses with the RequestBean from widgets.utils, not the base-library
                    // RequestBean used in uploadFile and quotePrice.
                    val response = Gson().fromJson(baseResponse, com.yd.lawyer.widgets.utils.RequestBean::class.java)
                    // The server message is toasted whether the call succeeded or not.
                    toast(response.msg)
                    // Only on 200 does it close the dialog, notify listeners through EventBus and
                    // close this screen.
                    if (response.code == 200) {
                        dialog!!.dismiss()
                        EventBus.getDefault().post(EventConfig.DAGUANSISUCCESS)
                        finish()
                    }
                }

                // Network failures here are silent, and the upload dialog stays open.
                override fun onFault(errorMsg: String?) {

                }
            }))
    }

    /**
     * Fetches the order by orderId and drives every view on the screen from the result. It also
     * stores order_status and phone for the click handlers.
     */
    private fun getOrderInfo() {
        val params = JSONReqParams.construct()
        params.put("id", orderId)
        val body = params.buildRequestBody()
        RetrofitHelper.getInstance().getLawyerOrderInfo(body)
            .subscribe(BaseObserver(this, true, object : ResponseCallBack<String> {
                override fun onSuccess(baseResponse: String?) {
                    val response = Gson().fromJson(baseResponse, com.yd.lawyer.widgets.utils.RequestBean::class.java)
                    if (response.code == 200) {
                        val bean = Gson().fromJson(baseResponse, OrderDetailNewBean::class.java)
                        // Saved so the tvResolve handler knows whether to quote or to upload a
                        // contract.
                        order_status = bean.data.order_status
                        findViewById<TextView>(R.id.response_content_tv).text =
                            bean.data.reply_content
                        findViewById<TextView>(R.id.response_time_tv).text =
                            bean.data.replay_create_time
                        findViewById<TextView>(R.id.user_name_nick).text = bean.data.nickname
                        findViewById<TextView>(R.id.tv_title_new).text = bean.data.name
                        findViewById<TextView>(R.id.question_content_tv).text = bean.data.problem
                        findViewById<TextView>(R.id.title_tv).text = bean.data.name
                        // The contract text area shows the same reply_content as
                        // response_content_tv.
                        findViewById<TextView>(R.id.contrct_content_tv).text =
                            bean.data.reply_content
                        // Labels the offer with a "报价：" prefix. The label is shown or hidden in
                        // the type 3 branch below.
                        findViewById<TextView>(R.id.baoPriceTv).text = "报价：" + bean.data.offer
                        ImageUtil.loadImageMemory(
                            BaseApplication.getContext(),
                            bean.data.avatar,
                            findViewById<RoundCornerImageView>(
                                R.id
                                    .user_head_img
                            )
                        )
                        // Replaces each grid's list: question photos, reply photos, then contract
                        // images.
                        photoAdepter!!.setNewData(bean.data.pic)
                        replyAdepter!!.setNewData(bean.data.replay_pic)
                        contractAdepter!!.setNewData(bean.data.contract)
                        // The contract header and the contract grid are both shown only when at
                        // least one contract image exists.
                        if (bean.data.contract.size > 0) {
                            findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv).visibility = View.GONE
                        }
                        if (bean.data.contract.size > 0) {
                            findViewById<RecyclerView>(R.id.rv_contrct_list).visibility =
                                View.VISIBLE
                        } else {
                            findViewById<RecyclerView>(R.id.rv_contrct_list).visibility = View.GONE
                        }
                        // The view with id "view" is visible only when there is reply text.
                        if (TextUtils.isEmpty(bean.data.reply_content)) {
                            findViewById<View>(R.id.view).visibility = View.GONE
                        } else {
                            findViewById<View>(R.id.view).visibility = View.VISIBLE
                        }
                        // Hides the reply time when the server sends none.
                        if (TextUtils.isEmpty(bean.data.replay_create_time)) {
                            findViewById<TextView>(R.id.response_time_tv).visibility = View.GONE
                        } else {
                            findViewById<TextView>(R.id.response_time_tv).visibility = View.VISIBLE
                        }
                        // Renders the "电话: " label and the number in two different grey tones
                        // through Html.fromHtml.
                        findViewById<TextView>(R.id.phone_tv).text =
                            Html.fromHtml("<font color='#333333'>电话: </font><font color='#666666'>" + bean.data.phone + "</font>")
                        // Saved for the call button, which ignores an empty value.
                        phone = bean.data.phone
                        // The winthebid badge appears only when is_select equals 1. Any other
                        // value hides it.
                        if (bean.data.is_select == 1) {
                            findViewById<ImageView>(R.id.winning_state_img).setImageResource(R.mipmap.winthebid)
                            findViewById<ImageView>(R.id.winning_state_img).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.winning_state_img).visibility = View.GONE
                        }

                        // Chooses a layout by order type. A type other than 1, 2 or 3 changes no
                        // visibility, so those views keep their layout defaults.
                        when (bean.data.type) {
                            // Type 1 shows the text reply and title and hides the phone row,
                            // contract section and action button. rv_phone_new_list is not touched
                            // here.
                            1 -> {
                                findViewById<TextView>(R.id.response_content_tv).visibility =
                                    View.VISIBLE
                                findViewById<LinearLayout>(R.id.contrct_ll).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_title_new).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.phone_ll).visibility = View.GONE
                                findViewById<FrameLayout>(R.id.flButtonContainer).visibility =
                                    View.GONE
                            }
                            // Type 2 shows the reply-image grid and the phone row and hides the
                            // text reply, title, contract section and action button.
                            2 -> {
                                findViewById<RecyclerView>(R.id.rv_phone_new_list).visibility =
                                    View.VISIBLE
                                findViewById<TextView>(R.id.response_content_tv).visibility =
                                    View.GONE
                                findViewById<LinearLayout>(R.id.contrct_ll).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_title_new).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.phone_ll).visibility = View.VISIBLE
                                findViewById<FrameLayout>(R.id.flButtonContainer).visibility =
                                    View.GONE

                            }
                            // Type 3 shows the phone row and hides the reply text, reply images
                            // and title. What else appears depends on order_status.
                            3 -> {
                                findViewById<RecyclerView>(R.id.rv_phone_new_list).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.response_content_tv).visibility =
                                    View.GONE
                                findViewById<TextView>(R.id.tv_title_new).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.phone_ll).visibility = View.VISIBLE
                                // With status 0 nothing is quoted yet: the price label is hidden
                                // and the button reads "立即报价", which opens the quote dialog.
                                if (bean.data.order_status == 0) {
                                    findViewById<LinearLayout>(R.id.contrct_ll).visibility =
                                        View.GONE
                                    findViewById<FrameLayout>(R.id.flButtonContainer).visibility =
                                        View.VISIBLE
                                    findViewById<TextView>(R.id.baoPriceTv).visibility = View.GONE
                                    findViewById<TextView>(R.id.tvResolve).text = "立即报价"
                                } else {
                                    // With status 1 the quote is shown and the button reads
                                    // "请上传合同". Because order_status is not 0, a tap opens the
                                    // contract upload.
                                    if (bean.data.order_status == 1) {
                                        findViewById<LinearLayout>(R.id.contrct_ll).visibility =
                                            View.VISIBLE
                                        findViewById<FrameLayout>(R.id.flButtonContainer).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.baoPriceTv).visibility =
                                            View.VISIBLE
                                        findViewById<TextView>(R.id.tvResolve).text = "请上传合同"
                                    } else {
                                        findViewById<LinearLayout>(R.id.contrct_ll).visibility =
                                            View.VISIBLE
                                        findViewById<FrameLayout>(R.id.flButtonContainer).visibility =
                                            View.GONE
                                        findViewById<TextView>(R.id.baoPriceTv).visibility =
                                            View.VISIBLE
                                    }
                                }

                            }
                        }
                    }
                }

                // If the load fails, nothing is reported, and order_status stays -1, so the action
                // button does nothing.
                override fun onFault(errorMsg: String?) {

                }
            }))
    }

    /**
     * Sends orderId, the quote text and the offer amount. The progress indicator is shown first
     * and closed on both success and failure.
     */
    fun quotePrice(dialog: Dialog, content: String, offer: String) {
        showProgress()
        val params = JSONReqParams.construct()
        params.put("id", orderId)
        params.put("content", content)
        params.put("offer", offer)
        val body = params.buildRequestBody()
        RetrofitHelper.getInstance().setLawsuitOffer(body)
            .subscribe(BaseObserver(this, false, object : ResponseCallBack<String> {
                override fun onSuccess(baseResponse: String?) {
                    closeProgress()
                    // Parsed with the base-library RequestBean. Its msg is toasted whatever the
                    // code.
                    val response = Gson().fromJson(baseResponse, RequestBean::class.java)
                    toast(response.msg)
                    // On 200, listeners are notified before the dialog closes and this screen
                    // finishes. On any other code the dialog stays open.
                    if (response.code == 200) {
                        EventBus.getDefault().post(EventConfig.DAGUANSISUCCESS)
                        dialog.dismiss()
                        finish()
                    }
                }

                override fun onFault(errorMsg: String) {
                    closeProgress()
                }
            }))
    }

    /**
     * Wires three separate grids, each with its own adapter and three-column layout: question
     * photos, contract images, and reply images.
     */
    private fun initRv() {
        //问题描述
        photoAdepter = Photo_Adepter()
        contractAdepter = Photo_Adepter()
        replyAdepter = Photo_Adepter()
        // The span count of 3 is already set by the constructor, so the setSpanCount call that
        // follows repeats it.
        var manager = GridLayoutManager(this, 3)
        manager.setSpanCount(3)
        findViewById<RecyclerView>(R.id.rv_photo_list).adapter = photoAdepter
        findViewById<RecyclerView>(R.id.rv_photo_list).layoutManager = manager
        // Binds the adapter to its RecyclerView so the library can attach the item click listener
        // below to that view.
        photoAdepter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_photo_list))
        photoAdepter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Opens the image browser on the full list of URLs at the tapped position. The
                // adapter's data list is cast to ArrayList for the call.
                BrowseImageActivity.start(
                    this@OrderDetailActivity,
                    photoAdepter!!.data as java.util.ArrayList<String>, position
                )
            }

        })
        //合同
        var contractManager = GridLayoutManager(this, 3)
        contractManager.setSpanCount(3)
        findViewById<RecyclerView>(R.id.rv_contrct_list).adapter = contractAdepter
        findViewById<RecyclerView>(R.id.rv_contrct_list).layoutManager = contractManager
        contractAdepter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_contrct_list))
        contractAdepter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Same behaviour as the photo grid, but over the contract image URLs.
                BrowseImageActivity.start(
                    this@OrderDetailActivity,
                    contractAdepter!!.data as java.util.ArrayList<String>, position
                )
            }

        })
        //咨询结果
        var replyManager = GridLayoutManager(this, 3)
        replyManager.setSpanCount(3)
        findViewById<RecyclerView>(R.id.rv_phone_new_list).adapter = replyAdepter
        findViewById<RecyclerView>(R.id.rv_phone_new_list).layoutManager = replyManager
        replyAdepter!!.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_phone_new_list))
        replyAdepter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Same behaviour again, over the reply image URLs shown for type 2 orders.
                BrowseImageActivity.start(
                    this@OrderDetailActivity,
                    replyAdepter!!.data as java.util.ArrayList<String>, position
                )
            }

        })
    }

    /**
     * Supplies the layout that holds every view id used above.
     */
    override fun getContentViewLayoutID() = R.layout.activity_order_detail

    /**
     * Grid adapter whose items are image URL strings. It is shared by all three grids on this
     * screen.
     */
    class Photo_Adepter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_question_photo) {
        /**
         * Loads each URL into the item's photo_image view using the application context.
         */
        override fun convert(helper: BaseViewHolder, item: String?) {
            ImageUtil.loadImageMemory(
                BaseApplication.getContext(),
                item,
                helper.getView<ImageView>(R.id.photo_image)
            )
        }
    }
}
