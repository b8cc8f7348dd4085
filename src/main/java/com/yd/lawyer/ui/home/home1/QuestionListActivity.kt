/*
 * Hosts one HomeQuestionFragment for the list type in the "type" extra, opened with
 * FROM_MORE_LIST. The type picks the title and is passed to SearchQuestionActivity when the right
 * title-bar button is clicked.
 */
package com.yd.lawyer.ui.home.home1

import android.content.Context
import android.content.Intent
import android.view.View
import com.yd.lawyer.R
import com.yd.lawyer.ui.home.home1.components.Home1Contract
import com.yd.lawyer.ui.home.home1.components.QuestionListPresenter
import kotlinx.android.synthetic.main.activity_question_list.*
import org.wavestudio.core.base.mvp.BaseMvpActivity
import org.wavestudio.core.widgets.titlebar.DefaultButtonHandler

class QuestionListActivity : BaseMvpActivity<Home1Contract.QuestionListView, QuestionListPresenter>(),
        Home1Contract.QuestionListView {
    override fun createPresenter(): QuestionListPresenter = QuestionListPresenter()

    companion object {
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, QuestionListActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    /**
     * This is the fallback when the extra is missing.
     */
    private var type = 1

    override fun init() {
        super.init()
        type = intent.getIntExtra("type", type)
    }

    override fun initView() {

        // Only 1 and 2 have their own titles. Any other value, for example 3, gets the else title.
        val title = when (type) {
            1 -> "问题列表"
            2 -> "电话大厅"
            else -> "打官司"
        }

        titleBar.setTitleText(title)

        titleBar.setButtonHandler(object : DefaultButtonHandler(this) {
            override fun onRightClick(view: View?) {
                SearchQuestionActivity.start(this@QuestionListActivity, type)
            }
        })

        // replace leaves the container holding only the fragment for this type.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, HomeQuestionFragment.newInstance(type, HomeQuestionFragment.FROM_MORE_LIST))
                .commit()
    }

    override fun initData() {
    }

    override fun setContentLayoutRes(): Int = R.layout.activity_question_list
}
