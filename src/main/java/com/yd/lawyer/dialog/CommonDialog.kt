/*
 * Builds a dialog in the CustomDialog_BottomIn style whose window is 90% of the screen width. The
 * Builder's setters store message text, button text, a view and click listeners, and each returns
 * the same Builder so calls can be chained. create() inflates the dialog_upload_contract layout as
 * the dialog's content, stops touches outside the dialog from dismissing it, and sizes the window
 * from the host activity's display.
 */
package com.yd.lawyer.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.yd.lawyer.R

class CommonDialog : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)  {}

    /**
     * The context must be an Activity, because create() casts it to reach the window manager.
     */
    class Builder(val context: Context) {
        private var messageContent: String? = null
        private var positiveButtonContent: String? = null
        private var negativeButtonContent: String? = null
        private var contentView: View? = null
        private var positiveButtonListener: DialogInterface.OnClickListener? = null
        private var negativeButtonListener: DialogInterface.OnClickListener? = null

        fun setPositiveButtonContent(positive: String): Builder {
            this.positiveButtonContent = positive
            return this
        }

        fun setNegativeButtonContent(negativeButtonContent: String): Builder {
            this.negativeButtonContent = negativeButtonContent
            return this
        }


        fun setMessageContent(messageContent: String): Builder {
            this.messageContent = messageContent
            return this
        }

        fun setContentView(contentView: View): Builder {
            this.contentView = contentView
            return this
        }


        fun setPositiveButtonListener(positiveButtonListener: DialogInterface.OnClickListener): Builder {
            this.positiveButtonListener = positiveButtonListener
            return this
        }

        fun setNegativeButtonListener(negativeButtonListener: DialogInterface.OnClickListener): Builder {
            this.negativeButtonListener = negativeButtonListener
            return this
        }

        fun create(): CommonDialog {
            val dialog = CommonDialog(context, R.style.CustomDialog_BottomIn)
            val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // A null parent means the layout's root layout params are not applied, so the width
            // set below controls the window size.
            val view = inflater.inflate(R.layout.dialog_upload_contract, null)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(false)
            val window = dialog.window
            // This cast throws ClassCastException for a context that is not an Activity, such as
            // the application context.
            val wm = (context as Activity).windowManager
            val d = wm.defaultDisplay // 获取屏幕宽、高用
            val lp = window!!.attributes
            // The width is 90% of the display width, with the fraction truncated: a
            // 1080-pixel-wide display gives 972 pixels. The height is left as the style and layout
            // give it.
            lp.width = (d.width * 0.9).toInt()
            window.attributes = lp
            return dialog
        }
    }
}
