/*
 * Shows a bottom-anchored multi-select list whose labels wrap across rows through a
 * FlexboxLayoutManager. The Builder turns the data into display strings and can mark starting
 * positions, and build() creates a SelectionAdapter over those strings. On confirm the selected
 * positions are mapped back to the original data objects and passed with the dialog to the
 * callback. If nothing is selected, a toast is shown instead. Each build() makes a new dialog and
 * adapter.
 */
package com.yd.lawyer.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yd.lawyer.R;
import com.yd.lawyer.widgets.SelectionAnimationUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.wavestudio.core.adapter.SelectionAdapter;
import org.wavestudio.core.adapter.ViewHolder;
import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.tools.ToastHelper;
import org.wavestudio.core.tools.interfaces.ContentConverter;

public class ChooseInterestDialog extends Dialog {

    public ChooseInterestDialog(Context context) {
        super(context);
    }

    public ChooseInterestDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

    public static class Builder<T> {

        private ChooseInterestDialog dialog;
        private Context context;
        private List<T> data;
        private List<String> displayTexts;
        private Callback<T> callback;
        private SelectionAdapter<String> adapter;
        /**
         * Positions to mark before the list appears; null means none.
         */
        private int[] selections;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> setCallback(Callback<T> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置数据集
         */
        public Builder<T> setData(List<T> data, ContentConverter<String, T> converter) {
            // Needed before build(), which hands displayTexts to the adapter. Positions in
            // displayTexts must match data, because confirm indexes data with them.
            this.data = data;
            this.displayTexts = ArrayUtils.listToList(data, converter);
            return this;
        }

        /**
         * 设置选中项
         */
        public Builder<T> setSelection(int... selections) {
            // This is a varargs method, so setSelection() with no arguments stores an empty array
            // and marks nothing.
            this.selections = selections;
            return this;
        }

        public ChooseInterestDialog build() {
            dialog = new ChooseInterestDialog(context, R.style.CustomDialog_BottomIn);
            View view = View.inflate(context, R.layout.dialog_choose_interest, null);
            view.findViewById(R.id.ivClose).setOnClickListener(v -> {
                dialog.dismiss();
            });
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            view.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Checked only when a callback is set; with none, confirm does nothing at
                        // all.
                        if (!adapter.hasSelected()) {
                            ToastHelper.show("请选择");
                            return;
                        }
                        HashMap<Integer, String> map = adapter.getSelectionPositionMap();
                        List<T> selectedData = new ArrayList<>();
                        Set<Integer> keys = map.keySet();
                        // Items are added in the iteration order of the map's key set, which
                        // HashMap does not tie to the order the user tapped.
                        for (int selection : keys) {
                            selectedData.add(data.get(selection));
                        }
                        callback.callback(dialog, selectedData);
                    }
                }
            });
            recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
            adapter = new SelectionAdapter<String>(context, R.layout.item_investigate_interest, displayTexts, 101) {
                @Override
                protected void onBindData(ViewHolder holder, int position, String content, boolean isSelected, boolean userAction) {
                    holder.text(R.id.tvTitle, content);
                    // The icon switches between checked and normal on every bind, so recycled rows
                    // always show their own selection state.
                    holder.image(R.id.ivIcon, isSelected ? R.drawable.ic_excellent_checked : R.drawable.ic_excellent_normal);
                    // The press animation runs only for user taps, not for binds caused by
                    // scrolling or pre-selection.
                    if (userAction) {
                        SelectionAnimationUtils.classicPressedEffect(holder.itemView, 160);
                    }
                }
            };
            if (selections != null) {
                // Pre-selections go in before the adapter is attached, so the first bind already
                // shows them checked; setSelection(0, 2) marks the first and third labels.
                for (int selection : selections) {
                    adapter.addSelection(selection);
                }
            }
            recyclerView.setAdapter(adapter);
            dialog.setContentView(view);

            return dialog;
        }

        public void show() {
            build().show();
        }

        public interface Callback<T> {
            void callback(Dialog dialog, List<T> selection);
        }
    }
}
