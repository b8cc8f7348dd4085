/*
 * Lets a user withdraw part of a balance passed in by the launching screen, choosing one of two
 * payout channels from a list. The typed amount is checked live against that balance, and the
 * withdraw button is enabled only while the text parses as a decimal no greater than it. On click,
 * the selected channel's binding value from LoginUtilsManager decides whether the withdrawal
 * request is sent or BindPayView opens to bind that channel. payType is the shared state that
 * links the list selection, the binding check and the request. A response with code 200 posts
 * EventConfig.TXSUCCESS on EventBus and closes the screen.
 */
package com.yd.lawyer.ui.user

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.baselibrary.base.BaseActivity
import com.common.baselibrary.request.RequestBean
import com.common.baselibrary.rxjava2.BaseObserver
import com.common.baselibrary.rxjava2.ResponseCallBack
import com.common.baselibrary.rxjava2.utils.JSONReqParams
import com.google.gson.Gson
import com.yd.lawyer.R
import com.yd.lawyer.adepter.AppPayAdepter
import com.yd.lawyer.bean.AppPayBean
import com.yd.lawyer.tools.EventConfig
import com.yd.lawyer.tools.LoginUtilsManager
import com.yd.lawyer.tools.widgets.RetrofitHelper
import com.yd.lawyer.widgets.dialog.BindPayView
import com.yd.lawyer.widgets.immersionbar.ImmersionBar

import java.math.BigDecimal
import java.util.Arrays

import kotlinx.android.synthetic.main.activity_wish_draw.*

import org.greenrobot.eventbus.EventBus

class WishDrawActivity: BaseActivity() {
    private var money:String=""
    private var payType = 1  //支付方式
    private var appPayAdepter: AppPayAdepter? = null

    override fun getContentViewLayoutID()= R.layout.activity_wish_draw

    override fun beforeSetView() {
        initView()
    }

    private fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // A missing extra falls back to "0", so any positive amount keeps the button disabled.
        money=intent.getStringExtra("money") ?: "0"

        initRv()

        wish_money_tv.text = "可提现金额"+ money +"元"
        // Stays disabled until the watcher sees an amount no greater than money.
        wishdraw_tv.isEnabled=false

        money_et.addTextChangedListener(moneyWatcher)
        // payType 2 checks the WeChat binding through getUserwX, and any other value checks Alipay
        // through getUserzFB. A value above zero counts as bound; otherwise BindPayView opens for
        // the same payType.
        wishdraw_tv.setOnClickListener {
            if(payType == 2){
               var useWX =LoginUtilsManager.getInstance().getUserwX()
               if(useWX.toInt()>0){
                   goCommit()
               }else{
                   showView()
               }
            }else{
                val useZFB = LoginUtilsManager.getInstance().getUserzFB()
                if(useZFB.toInt()>0){
                    goCommit()
                }else{
                    showView()
                }
            }
        }

        // Filling the field with the whole balance triggers moneyWatcher, which compares equal and
        // so enables the button.
        all_tx_tv.setOnClickListener {
            money_et.setText(money)
        }

    }

    private fun initRv(){
        appPayAdepter = AppPayAdepter()
        rv_pay_list.adapter = appPayAdepter
        rv_pay_list.layoutManager = LinearLayoutManager(this)
        appPayAdepter?.bindToRecyclerView(rv_pay_list)
        // The Alipay row starts selected, and its type 1 matches payType's initial value, so the
        // list and the state agree before any tap.
        val payBeans = arrayOf(
            AppPayBean("支付宝", R.mipmap.paywithalipay, true,1),
            AppPayBean("微信", R.mipmap.wechatpay, false,2),
        )
        appPayAdepter?.setNewData(Arrays.asList(*payBeans))
        appPayAdepter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {
                // Every row's isPay is cleared before the tapped row is set, so only one row is
                // ever marked. Its type is copied into payType for the binding check and the
                // request.
                val payBean: AppPayBean = appPayAdepter?.data!![position]
                payType = payBean.type
                for (appPayBean in appPayAdepter!!.data) {
                    appPayBean.isPay = false
                }
                payBean.isPay = true
                appPayAdepter?.notifyDataSetChanged()
            }
        }

    }


    var moneyWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {

        }


        // For example, with money "100.5", the input " 100.50 " trims to "100.50" and compares
        // equal (0), which enables the button. "100.6" gives 1 and disables it. Empty or
        // non-numeric text fails toBigDecimalOrNull and also disables it.
        override fun afterTextChanged(s: Editable) {
            val text: String = s.toString()
            val amount: String = text.trim { it <= ' ' }
            if (amount.toBigDecimalOrNull() != null) {
                if(compareTo(amount,money)>0){
                    wishdraw_tv.setBackgroundResource(R.drawable.bg_hui_22)
                    wishdraw_tv.isEnabled=false
                }else{
                    wishdraw_tv.isEnabled=true
                    wishdraw_tv.setBackgroundResource(R.drawable.bg_blue_22)
                }
            }else{
                wishdraw_tv.setBackgroundResource(R.drawable.bg_hui_22)
                wishdraw_tv.isEnabled=false
            }


        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, money: String?) {
            context.startActivity(Intent(context, WishDrawActivity::class.java).putExtra("money", money))
        }
    }
    /**
     * BigDecimal.compareTo ignores scale, so "5" and "5.00" give 0 instead of counting as
     * different.
     */
    private fun compareTo(s1: String, s2: String): Int { // 比较两个金钱的大小
        val bd1 = BigDecimal(s1)
        val bd2 = BigDecimal(s2)
        val res = bd1.compareTo(bd2)
        return if (1 == res) {
            1 //	a>b
        } else if (0 == res) {
            0
        } else if (-1 == res) {
            -1 //	a<b
        } else {
            2
        }
    }

    /**
     * The amount is read again from the field, because the money property here is shadowed and the
     * class field holds the balance, not the request. The progress shown here is closed in both
     * callbacks.
     */
    private fun goCommit() {
        showProgress()
        val params = JSONReqParams.construct()
        params.put("pay_type",payType)
        val et = findViewById<EditText>(R.id.money_et)
        val money = et.text.toString()
        params.put("money",money.trim())
        RetrofitHelper.getInstance().userWithdrawal(params.buildRequestBody()).subscribe(BaseObserver(this,false,object :
            ResponseCallBack<Any> {
            override fun onSuccess(result: Any) {
                closeProgress()
                // The result is turned back into text and parsed as RequestBean. Any code other
                // than 200 only shows msg and leaves the screen open.
                val baseModel = Gson().fromJson(result.toString(),RequestBean::class.java)
                if(baseModel.code==200){
                    toast(baseModel.msg)
                    EventBus.getDefault().post(EventConfig.TXSUCCESS)
                    finish()
                }else{
                    toast(baseModel.msg)
                }
            }

            // On failure only the progress indicator is closed; this callback shows no message.
            override fun onFault(errorMsg: String) {
                closeProgress()
            }
        }))
    }


    private fun showView() {
        BindPayView(this,payType).show()
    }


}
