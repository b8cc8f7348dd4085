/*
 * Lets the user edit one text value and hands the result back through a callback. start puts the
 * title, original text and description into the launching Intent and stores the callback in a
 * static field. init reads the extras back, and initView copies them into the title bar, edit box
 * and description label. On save, the input is trimmed and empty text is rejected with a toast. If
 * the text is unchanged the screen closes without calling back; otherwise the callback gets the
 * new text before the screen finishes.
 */
package com.yd.lawyer.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.lawyer.R;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.widgets.titlebar.TitleBar;

public class EditUserPropertyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    private String originalText;
    private String title;
    private String description;
    /**
     * Static, so it is shared by all instances: calling start again before the earlier screen
     * closes replaces the pending callback.
     */
    private static Callback callback;

    public static void start(Context context, String title, String originalText, String description, Callback callback) {
        Intent starter = new Intent(context, EditUserPropertyActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("originalText", originalText);
        starter.putExtra("description", description);
        EditUserPropertyActivity.callback = callback;
        context.startActivity(starter);
    }

    @Override
    protected void init() {
        originalText = getIntent().getStringExtra("originalText");
        description = getIntent().getStringExtra("description");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_edit_user_property;
    }

    @Override
    protected void initView() {
        titleBar.setTitleText(title);
        etContent.setText(originalText);
        tvDescription.setText(description);

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tvSave)
    void tvSave(){
        // The trimmed text is both compared and returned, so typing "  abc " over an original
        // "abc" counts as unchanged.
        String newText = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(newText)) {
            ToastHelper.show("请输入内容");
            return;
        }
        if(newText.equals(originalText)) {
            finish();
            return;
        }
        // The callback may already be null, for example after an earlier instance finished and
        // cleared it in onPause, so the edit is then dropped silently.
        if(callback != null) {
            callback.callback(newText);
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Release the static callback so the caller is not kept alive
        if(isFinishing()) {
            callback = null;
        }
    }

    public interface Callback{
        void callback(String propertyText);
    }
}
