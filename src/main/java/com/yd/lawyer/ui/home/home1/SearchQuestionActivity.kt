/*
 * Searches questions of the type given in the "type" extra. It embeds a HomeQuestionFragment
 * opened with FROM_SEARCH, and it sets a type-specific hint on the input. When the keyboard's
 * search action fires, the input is trimmed. Empty input shows a toast. Any other input hides the
 * keyboard and is handed to the fragment's search. The fragment is created in initView, so
 * searches can reach it only after that.
 */
package com.yd.lawyer.ui.home.home1

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import com.yd.lawyer.R
import kotlinx.android.synthetic.main.activity_search_question.*
import org.wavestudio.core.base.BaseActivity
import org.wavestudio.core.tools.KeyBoardUtils
import org.wavestudio.core.tools.ToastHelper

class SearchQuestionActivity : BaseActivity() {

    /**
     * This is the fallback when the extra is missing.
     */
    private var type = 1
    private var currentSearchText: String? = null

    override fun init() {
        type = intent.getIntExtra("type",type)

        // The same mapping as QuestionListActivity's titles: type 3 or any unknown value gets the
        // else hint.
        val hint = when(type){
            1 -> "输入问题关键词搜索"
            2 -> "输入电话关键词搜索"
            else -> "输入官司关键词搜索"
        }
        etContent.hint = hint
    }

    override fun initView() {
        // Returning true consumes the search action, even when the input is empty. Other actions
        // return false so the default editor handling still runs.
        etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The predicate strips every character at or below a space from both ends, so "
                // abc \n" becomes "abc".
                val keyword = etContent.text.toString().trim { it <= ' ' }

                if (TextUtils.isEmpty(keyword)){
                    ToastHelper.show("请输入搜索内容")
                    return@setOnEditorActionListener true
                }

                preSearch(keyword)

                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        // This sets the lateinit field that preSearch uses. Reading it before this line would
        // throw UninitializedPropertyAccessException.
        fragment = HomeQuestionFragment.newInstance(type,HomeQuestionFragment.FROM_SEARCH)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container,fragment).commit()
    }

    private fun preSearch(s: String) {
        // The !! below cannot fail, because the field was just set from a non-null parameter.
        currentSearchText = s
        KeyBoardUtils.hideKeyboard(etContent)
        fragment.search(currentSearchText!!)
    }

    override fun initData() {
        // Puts the cursor in the search box as the screen opens.
        etContent.requestFocus()
    }

    companion object {
        @JvmStatic
        fun start(context: Context,type: Int) {
            val intent = Intent(context,SearchQuestionActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
    }

    override fun setContentLayoutRes(): Int = R.layout.activity_search_question


    private lateinit var fragment: HomeQuestionFragment

}
