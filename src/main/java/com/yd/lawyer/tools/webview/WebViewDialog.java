/*
 * Builds a bottom-sheet dialog with two horizontal rows of text labels, one of six share targets
 * and one of five page actions. Each row is a RecyclerView fed by an anonymous adapter that writes
 * the label into the item's title view. The constructor is private, so a dialog comes only from
 * Builder.build, which inflates the layout, wires both lists and returns the dialog. Builder.show
 * builds and shows in one step.
 */
package com.yd.lawyer.tools.webview;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.yd.lawyer.R;
import com.yd.lawyer.tools.recylcerview.LinearSpaceItemDecoration;

import java.util.Arrays;

import org.wavestudio.core.adapter.FastAdapter;
import org.wavestudio.core.adapter.ViewHolder;
import org.wavestudio.core.tools.DimensionHelper;

public class WebViewDialog extends BottomSheetDialog {
    private WebViewDialog(Context context, int themeId) {
        super(context, themeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public WebViewDialog build() {
            WebViewDialog webViewDialog = new WebViewDialog(context, R.style.CustomDialog_BottomIn);
            // The content view must be set before the findViewById calls below, because the dialog
            // only finds views inside its content. The layout is inflated with no parent, so the
            // root's XML layout params are not applied.
            webViewDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_webview, null));
            RecyclerView recyclerView = webViewDialog.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            // The spacing argument is 16 passed through DimensionHelper.dip2px, the same value the
            // second row uses.
            recyclerView.addItemDecoration(new LinearSpaceItemDecoration(0, DimensionHelper.dip2px(16), 0, false));
            recyclerView.setAdapter(new FastAdapter<String>(context, Arrays.asList("QQ", "微信", "微博", "短信", "邮箱", "其他应用"), R.layout.item_web_dialog_share) {
                @Override
                protected void onBindHolderData(ViewHolder holder, int position, String o) {
                    holder.text(R.id.title, o);
                }
            });

            RecyclerView recyclerView2 = webViewDialog.findViewById(R.id.recyclerView2);
            recyclerView2.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            recyclerView2.addItemDecoration(new LinearSpaceItemDecoration(0, DimensionHelper.dip2px(16), 0, false));
            recyclerView2.setAdapter(new FastAdapter<String>(context, Arrays.asList("刷新", "复制链接", "字体大小", "页面搜索", "外部浏览器查看"), R.layout.item_web_dialog_share) {
                @Override
                protected void onBindHolderData(ViewHolder holder, int position, String o) {
                    holder.text(R.id.title, o);
                }
            });

            return webViewDialog;
        }

        public void show() {
            // Each call builds a fresh dialog with new adapters, so nothing is shared between
            // calls.
            build().show();
        }
    }
}
