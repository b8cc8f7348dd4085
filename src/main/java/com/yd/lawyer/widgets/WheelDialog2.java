/*
 * Shows a bottom-anchored, full-width dialog holding one non-cyclic wheel for picking a single
 * item from a list. The Builder collects the title, the items with their display strings, a
 * default index and show/dismiss listeners. build() inflates the layout, styles the wheel and
 * wires the close and confirm buttons. Confirm reports the wheel's current index together with the
 * matching item from the data list, and leaves dismissal to the listener. build() caches its
 * dialog, so setters called after the first build() or show() have no effect on it.
 */
package com.yd.lawyer.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.yd.lawyer.R;

import java.util.List;

import org.wavestudio.core.tools.ArrayUtils;
import org.wavestudio.core.tools.interfaces.ContentConverter;

/**
 * 定义一个底部弹出滚动选择弹窗
 */
public class WheelDialog2 extends Dialog {

    private WheelDialog2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretches the window to the screen width, lets its height follow the content and pins it
        // to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(Dialog dialog, int position, T data);
    }

    public static class Builder<T> {
        /**
         * Filled by the first build() and returned by every later call.
         */
        private WheelDialog2 dialog;
        private Context context;
        private String title;
        private OnItemClickListener<T> onItemClickListener;
        private int currentItem;
        /**
         * Items handed back on confirm. displayList holds their labels at the same positions, and
         * the confirm handler relies on that when it looks an item up by wheel index.
         */
        private List<T> dataList;
        private List<String> displayList;
        private DialogInterface.OnShowListener onShowListener;
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置展示数据集
         */
        public Builder<T> setDataList(List<T> dataList, ContentConverter<String, T> converter) {
            // Required before build(), which calls size() on displayList and isEmpty() on
            // dataList.
            this.dataList = dataList;
            this.displayList = ArrayUtils.listToList(dataList, converter);
            return this;
        }

        /**
         * 设置标题文字
         */
        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置点击回调
         */
        public Builder<T> setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        /**
         * 设置默认选中项
         */
        public Builder<T> setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
            return this;
        }

        /**
         * 设置 OnShowListener
         */
        public Builder<T> setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * 设置 OnDismissListener
         */
        public Builder<T> setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public WheelDialog2 build() {
            // A second call returns the same instance unchanged, so calling setTitle after show(),
            // for example, does not retitle the dialog.
            if (dialog != null) {
                return dialog;
            }
            dialog = new WheelDialog2(context, R.style.CustomDialog_BottomIn);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_wheel_dialog2, null);
            WheelView wheelView = view.findViewById(R.id.wheelView);

            TextView tvTitle = view.findViewById(R.id.tvTitle);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            TextView tvConfirm = view.findViewById(R.id.tvConfirm);
            tvTitle.setText(title);
            ivClose.setOnClickListener(v ->
                    dialog.dismiss()
            );
            tvConfirm.setOnClickListener(v -> {
                // With an empty list there is no item to hand back, so confirm does nothing.
                // Otherwise the wheel index picks the item, e.g. index 2 for the third row gives
                // dataList.get(2).
                if (onItemClickListener != null && !dataList.isEmpty()) {
                    int index = wheelView.getCurrentItem();
                    onItemClickListener.onItemClick(dialog, index, dataList.get(index));
                }
            });

            wheelView.setCyclic(false);
            wheelView.setItemsVisibleCount(5);
            wheelView.setAlphaGradient(true);
            wheelView.setDividerColor(0xFFDDDDDD);
            wheelView.setTextSize(15f);
            wheelView.setDividerType(WheelView.DividerType.FILL);
            wheelView.setLineSpacingMultiplier(2.6f);
            wheelView.setTextColorOut(Color.GRAY);
            //设置分割线之间的文字的颜色
            wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.colorPrimary));
            wheelView.isCenterLabel(true);

            wheelView.setAdapter(new ArrayWheelAdapter<>(displayList));
            wheelView.requestLayout();
            // The default index is only applied when there are rows; with an empty list the wheel
            // is left untouched.
            if (displayList.size() > 0) {
                wheelView.setCurrentItem(currentItem);
            }
            // A null listener simply leaves that event unhandled.
            dialog.setOnShowListener(onShowListener);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setContentView(view);

            return dialog;
        }

        public void show() {
            // Because build() caches, calling show() again on the same builder re-shows the
            // existing dialog instead of making a new one.
            build().show();
        }
    }
}
