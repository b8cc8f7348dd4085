/*
 * Settings screen that shows its layout and sets up two rows in initData. One row opens the
 * password-change screen. The other asks for confirmation, then logs out through UserManager and
 * closes this screen. initView and init are left empty.
 */
package com.yd.lawyer.ui.home.home5

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout

import com.yd.lawyer.R
import com.yd.lawyer.UserManager
import com.yd.lawyer.ui.account.ModifyPasswordActivity

import org.wavestudio.core.base.BaseActivity
import org.wavestudio.core.widgets.AlertDialog2

/**
 * 设置界面
 */
class SettingActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Callers should pass an Activity context: no NEW_TASK flag is added, and Android
            // requires one to start an activity from a non-Activity context.
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }

    override fun setContentLayoutRes(): Int {

        return R.layout.activity_setting
    }

    override fun initView() {

    }

    override fun init() {
    }

    override fun initData() {
        findViewById<LinearLayout>(R.id.llModifyPassword).setOnClickListener {
            ModifyPasswordActivity.start(this)
        }
        findViewById<LinearLayout>(R.id.llLogout).setOnClickListener {
            AlertDialog2.Builder(this)
                .setMessage("确认退出登录?")
                .setPositiveButton(null) {
                    // The dialog is dismissed first, then the session is cleared, and only then is
                    // this screen finished.
                    it.dismiss()
                    UserManager.instance().logout()
                    finish()
                }
                .show()
        }
    }

}
