/*
 * Builds its whole UI in code: a bar with the picked/limit title and a done button above a
 * three-column RecyclerView. onCreate scans the Pictures and DCIM trees once, recursively, into
 * images. The adapter binds from images and marks the cells whose file is in picked. A tap runs
 * toggle and then redraws the cells and the title, and done turns picked into ImageItem paths for
 * the caller. The limit is read from ImagePicker only at creation, so changing it later does not
 * affect a grid that is already open.
 */
package com.common.baselibrary.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.baselibrary.imagepicker.ImagePicker;
import com.common.baselibrary.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.wavestudio.core.tools.ToastHelper;

/**
 * A grid of the pictures (jpg, jpeg, png, webp) in the device's Pictures and DCIM folders, newest
 * first, each captioned with its file name. Tapping picks or unpicks up to the select limit (with
 * a limit of 1 a new tap replaces the pick). "完成" returns {@link ImagePicker#RESULT_CODE_ITEMS}
 * with the picks; back cancels.
 */
public class ImageGridActivity extends Activity {
    /**
     * Also divides the screen width to give the side of each square cell.
     */
    private static final int COLUMNS = 3;

    /**
     * Every matched file, newest first; adapter positions index this list.
     */
    private final List<File> images = new ArrayList<>();
    /**
     * Files in tap order, which is also the order that done returns them in.
     */
    private final List<File> picked = new ArrayList<>();
    /**
     * Copied from ImagePicker.getSelectLimit(), so it is 1 when multi mode is off.
     */
    private int limit;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = ImagePicker.getInstance().getSelectLimit();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        // Comparing b to a sorts by lastModified in descending order, so the newest file is at
        // position 0.
        Collections.sort(images, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        // With density 3 this is 36 px, giving the bar 36 px sides and 18 px top and bottom.
        int padding = dp(12);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding / 2, padding, padding / 2);
        tvTitle = new TextView(this);
        tvTitle.setTextSize(17);
        // Width 0 with weight 1 lets the title take all the room the done button leaves.
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button btnDone = new Button(this);
        btnDone.setText("完成");
        btnDone.setOnClickListener(v -> done());
        bar.addView(btnDone);

        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        grid.setAdapter(new GridAdapter());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        // Height 0 with weight 1 gives the grid the whole height below the bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        // Shows 0/limit before any tap; toggle itself never refreshes the title.
        updateTitle();
    }

    /**
     * Depth-first walk that adds files by extension. listFiles returns null for a missing or
     * unreadable folder, and such a folder is skipped.
     */
    private void collect(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|webp)")) {
                images.add(file);
            }
        }
    }

    /**
     * Removal is tried first, so tapping a picked file unpicks it. With limit 3 and three files
     * picked, a fourth tap only shows a toast; with limit 1, a second file replaces the first.
     */
    private void toggle(File file) {
        if (picked.remove(file)) {
            return;
        }
        if (picked.size() < limit) {
            picked.add(file);
        } else if (limit == 1) {
            picked.clear();
            picked.add(file);
        } else {
            ToastHelper.show("最多选择" + limit + "张图片");
        }
    }

    private void updateTitle() {
        tvTitle.setText("选择图片 " + picked.size() + "/" + limit);
    }

    private void done() {
        if (picked.isEmpty()) {
            ToastHelper.show("请选择图片");
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        for (File file : picked) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    /**
     * Truncates toward zero: 5 at density 2.75 gives 13.75, which becomes 13.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends RecyclerView.Adapter<Holder> {
        /**
         * For example, 1080 / 3 = 360 px; this is also the size asked of the image loader.
         */
        private final int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.setPadding(2, 2, 2, 2);
            Holder holder = new Holder(cell);
            // The position is read at tap time because the holder is recycled for other rows, and
            // a tap while the position is unknown is ignored.
            cell.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                toggle(images.get(position));
                // All cells are redrawn because with limit 1 a tap can also unmark another cell.
                notifyDataSetChanged();
                updateTitle();
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            File file = images.get(position);
            ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this,
                    file.getAbsolutePath(), holder.ivThumb, size, size);
            holder.tvName.setText(file.getName());
            // File.equals compares pathnames, so the mark follows the path rather than the object.
            holder.tvPicked.setVisibility(picked.contains(file) ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        final ImageView ivThumb;
        final TextView tvName;
        final TextView tvPicked;

        /**
         * Views in a FrameLayout draw in the order they are added, so the name strip and the badge
         * sit over the thumbnail.
         */
        Holder(FrameLayout cell) {
            super(cell);
            ivThumb = new ImageView(cell.getContext());
            ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(ivThumb, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tvName = new TextView(cell.getContext());
            tvName.setSingleLine();
            tvName.setTextColor(Color.WHITE);
            tvName.setBackgroundColor(0x80000000);
            cell.addView(tvName, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            tvPicked = new TextView(cell.getContext());
            tvPicked.setText("已选");
            tvPicked.setTextColor(Color.WHITE);
            tvPicked.setBackgroundColor(0xFF18A1FF);
            cell.addView(tvPicked, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }
}
