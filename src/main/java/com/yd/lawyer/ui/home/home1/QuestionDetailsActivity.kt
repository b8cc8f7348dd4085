/*
 * Shows a question's details in a RecyclerView whose adapter is built for one of three display
 * modes, read from the "type" extra. Order and my-answer modes change the title and hide the
 * button container, and normal or unknown types keep the layout's defaults. The resolve button
 * opens a ResolveDialog. The dialog's text callback keeps the typed text in mDialogTextContext,
 * and its submit callback dismisses the dialog and toasts the content. The presenter comes from
 * createPresenter, and initData does nothing.
 */
package com.yd.lawyer.ui.home.home1

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home1.adapters.QuestionDetailsAdapter
import com.yd.lawyer.ui.home.home1.components.Home1Contract
import com.yd.lawyer.ui.home.home1.components.QuestionDetailsPresenter
import com.yd.lawyer.widgets.dialog.ResolveDialog
import kotlinx.android.synthetic.main.activity_question_details.*
import org.wavestudio.core.base.mvp.BaseMvpActivity
import org.wavestudio.core.tools.ToastHelper

class QuestionDetailsActivity : BaseMvpActivity<Home1Contract.QuestionDetailsView, QuestionDetailsPresenter>(),
        Home1Contract.QuestionDetailsView {

    companion object {

        /**
         * Mode codes are passed through the "type" extra by start. Any value other than 32 or 33
         * is handled like TYPE_NORMAL_DETAILS.
         */
        const val TYPE_NORMAL_DETAILS = 31
        const val TYPE_ORDER_DETAILS = 32
        const val TYPE_MY_ANSWER_DETAILS = 33

        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, QuestionDetailsActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * This is assigned in initView from the current type.
     */
    private lateinit var adapter: QuestionDetailsAdapter

    override fun init() {
        super.init()
        // The fallback is the field's initial value, TYPE_NORMAL_DETAILS, so a launch without the
        // extra shows normal details. The adapter and the when below read type, so they see the
        // extra only after this has run.
        type = intent.getIntExtra("type", type)
    }

    override fun createPresenter(): QuestionDetailsPresenter = QuestionDetailsPresenter()

    override fun initView() {

        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = QuestionDetailsAdapter(type)
        recyclerView.adapter =adapter
        tvResolve.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The current draft text is passed in, and each later edit overwrites it through
                // getTextCallBack.
                ResolveDialog.Builder(this@QuestionDetailsActivity,mDialogTextContext)
                        .setCallback(object : ResolveDialog.Builder.Callback {
                            override fun callback(dialog: Dialog?, content: String?) {

                                dialog?.dismiss()

                                ToastHelper.show(content)
                            }
                        }, object : ResolveDialog.Builder.TextContentCallBack {
                            override fun getTextCallBack(text: String) {
                                mDialogTextContext = text
                            }
                        }).show()
            }
        })

        // This has no else branch: for TYPE_NORMAL_DETAILS, the title and the button container
        // stay as the layout defines them.
        when {
            type == TYPE_ORDER_DETAILS -> {
                titleBar.setTitleText("订单详情")
                flButtonContainer.visibility = View.GONE
            }
            type == TYPE_MY_ANSWER_DETAILS -> {
                titleBar.setTitleText("解答详情")
                flButtonContainer.visibility = View.GONE
            }
        }

    }

    private var type = TYPE_NORMAL_DETAILS
    /**
     * This is handed to every new ResolveDialog and updated by its text callback, so the text
     * outlives any single dialog.
     */
    var mDialogTextContext: String = ""

    override fun initData() {
    }

    override fun setContentLayoutRes(): Int = R.layout.activity_question_details
}
