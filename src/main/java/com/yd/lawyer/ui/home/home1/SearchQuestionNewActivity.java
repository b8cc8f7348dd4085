/*
 * Search screen for one question type. init reads the type extra, shows a hint that matches it,
 * handles the keyboard search action, and puts a HomeQuestionNewFragment built for that type in
 * search mode into the container. Submitting a non-empty query stores the trimmed text in
 * currentSearchText and hides the keyboard.
 */
package com.yd.lawyer.ui.home.home1;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.yd.lawyer.R;

import org.wavestudio.core.base.BaseActivity;
import org.wavestudio.core.tools.KeyBoardUtils;
import org.wavestudio.core.tools.ToastHelper;

public class SearchQuestionNewActivity extends BaseActivity {
    @BindView(R.id.etContent)
    EditText etContent;
    private HomeQuestionNewFragment homeQuestionNewFragment;
    private String currentSearchText;
    /**
     * Overwritten in init from the intent extra, so the initial 1 is replaced on every launch.
     */
    private int type = 1;
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, SearchQuestionNewActivity.class)
                .putExtra("type",""+type)
        );
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        // Throws NumberFormatException if the "type" string extra is missing or not numeric.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        if(type == 1){
            etContent.setHint("输入问题关键词搜索");
        }else if(type == 2){
            etContent.setHint("输入电话关键词搜索");
        }else{
            etContent.setHint("输入官司关键词搜索");
        }

        // Returning true consumes the search action even for empty input, which only shows a
        // toast. Other actions return false and keep their default handling.
        etContent.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchText = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(searchText)) {
                    ToastHelper.show("请输入搜索内容");
                    return true;
                }
                doSearch(searchText);
                return true;
            }
            return false;
        });
        homeQuestionNewFragment = HomeQuestionNewFragment.getInstance(
                type,HomeQuestionNewFragment.FROM_SEARCH);
        // The fragment is created with FROM_SEARCH and fills R.id.container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,homeQuestionNewFragment).commit();
    }

    private void doSearch(String keyWord) {
        currentSearchText = keyWord;
        KeyBoardUtils.hideKeyboard(etContent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentLayoutRes() {
        return R.layout.activity_search_question;
    }

}
