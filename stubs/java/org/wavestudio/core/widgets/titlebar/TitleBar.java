// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets.titlebar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.wavestudio.core.tools.DimensionHelper;

/**
 * A back button on the left, a centred title and an optional button on the right. Optional XML
 * attributes (app namespace): titleText, rightText, showLeft (default true).
 * Without a handler the left button finishes the activity the bar belongs to.
 */
public class TitleBar extends FrameLayout {

    private static final String NS = "http://schemas.android.com/apk/res-auto";

    private final TextView tvTitle;
    private ButtonHandler buttonHandler;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Activity) {
            buttonHandler = new DefaultButtonHandler((Activity) context);
        }

        TextView tvLeft = addText("返回", 15, Gravity.START | Gravity.CENTER_VERTICAL);
        tvLeft.setVisibility(attrs.getAttributeBooleanValue(NS, "showLeft", true) ? VISIBLE : GONE);
        tvLeft.setOnClickListener(v -> {
            if (buttonHandler != null) buttonHandler.onLeftClick(v);
        });

        tvTitle = addText(readText(attrs, "titleText"), 17, Gravity.CENTER);
        // Long titles (web page titles) end in an ellipsis before reaching the buttons.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = (LayoutParams) tvTitle.getLayoutParams();
        titleParams.leftMargin = titleParams.rightMargin = DimensionHelper.dip2px(64);

        TextView tvRight = addText(readText(attrs, "rightText"), 15, Gravity.END | Gravity.CENTER_VERTICAL);
        tvRight.setVisibility(tvRight.length() > 0 ? VISIBLE : GONE);
        tvRight.setOnClickListener(v -> {
            if (buttonHandler != null) buttonHandler.onRightClick(v);
        });
    }

    private TextView addText(CharSequence text, int sizeSp, int gravity) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(0xFF333333);
        textView.setSingleLine();
        textView.setGravity(Gravity.CENTER);
        int padding = DimensionHelper.dip2px(12);
        textView.setPadding(padding, 0, padding, 0);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return textView;
    }

    /**
     * A string attribute, given literally or as a string resource.
     */
    private CharSequence readText(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? getContext().getText(res) : attrs.getAttributeValue(NS, name);
    }

    public void setTitleText(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setButtonHandler(ButtonHandler handler) {
        this.buttonHandler = handler;
    }
}
