/*
 * Lets the user edit an introduction text. The field starts with the "layInfo" extra, and saving
 * posts a NoteBean holding the trimmed text over EventBus. Posting does not close the screen; it
 * closes only when a MODIFYINTRODUCE event arrives, so it stays registered on the bus from setup
 * until onDestroy.
 */
package com.yd.lawyer.ui.user

import android.text.TextUtils

import com.common.baselibrary.base.BaseActivity
import com.yd.lawyer.R
import com.yd.lawyer.bean.NoteBean
import com.yd.lawyer.tools.EventConfig
import com.yd.lawyer.widgets.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_lawyer_introduction.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.wavestudio.core.tools.ToastHelper

class LawyerIntroductionActivity : BaseActivity() {
    override fun beforeSetView() {
        // Registering before initView means MODIFYINTRODUCE can already arrive after the first
        // save; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
        initView()
    }

    private fun initView() {
        val layInfo = intent.getStringExtra("layInfo")
        edit_input_content.setText(layInfo)

        ImmersionBar.with(this)
                .statusBarDarkFont(true).init()

        save_content_tv.setOnClickListener {
            // Whitespace-only input counts as empty, so "   " shows the toast and posts nothing.
            if (TextUtils.isEmpty(edit_input_content.text.toString().trim())) {
                ToastHelper.show("内容不能为空")
                return@setOnClickListener
            }

            val event = NoteBean()
            event.content = edit_input_content.text.toString().trim()
            EventBus.getDefault().post(event)

        }
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_lawyer_introduction
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventConfig?) {
        // Any other EventConfig value, or null, is ignored.
        when (event) {
            EventConfig.MODIFYINTRODUCE -> {
                finish()
            }

        }
    }
}
