/*
 * Lists chosen photo paths followed by an add cell, up to nine cells in all. getItemCount caps the
 * count at MAX, and getItemViewType marks the cell right after the last photo as the add cell.
 * onCreateViewHolder inflates a different layout for each type, and only photo cells are loaded
 * with Glide. setData appends to the list passed in and redraws everything.
 */
package com.yd.lawyer.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yd.lawyer.R;

import java.util.ArrayList;

public class PhotoMoreAdepter extends RecyclerView.Adapter<PhotoMoreAdepter.PhotoViewHolder> {
    public static final int TYPE_ADD = 1; // 显示加号图标
    public static final int TYPE_PHOTO = 2; // 显示增加的图片

    public final int MAX = 9;
    private LayoutInflater inflater;
    private ArrayList<String> photoPaths;
    private Context mContext;

    public PhotoMoreAdepter(Context mContext, ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case TYPE_PHOTO:
                view = inflater.inflate(R.layout.photo_goods_item, parent, false);
                break;
            case TYPE_ADD:
                view = inflater.inflate(R.layout.list_item_goods_image, parent, false);
                break;
        }
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            // Photo cells are center-cropped and cached in memory and on disk; the add cell is not
            // bound and keeps its layout's own content.
            RequestOptions options = new RequestOptions()
                    .centerCrop()//图片将被调整和剪裁，以填充整个ImageView
                    .skipMemoryCache(false)//使用内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸和其他尺寸的图片

            Glide.with(mContext)
                    .load(photoPaths.get(position))//照片地址
                    .thumbnail(0.1f)//设置一个缩略图，小图占原大小的1/10
                    .apply(options)
                    .into(holder.ivPicture);
        }
    }

    @Override
    public int getItemCount() {
        //因为最多9张，显示9张图片的时候就不显示添加按钮
        int count = photoPaths.size() + 1;
        // Four photos give 5 cells: four photos and the add cell. Nine or more photos give 9
        // cells, all of them photos, so any photos past the ninth are not shown.
        if (count > MAX) {
            count = MAX;
        }
        return count;
    }

    /**
     * 达到最大数量时不显示添加图标
     */
    @Override
    public int getItemViewType(int position) {
        // With four photos, position 4 is the add cell and positions 0 to 3 are photos; once there
        // are nine photos, every position is a photo.
        if (position == photoPaths.size() && position != MAX) {
            return TYPE_ADD;
        }
        return TYPE_PHOTO;
    }

    /**
     * 添加数据
     */
    public void setData(ArrayList<String> data) {
        // Adds to the existing paths instead of replacing them, so the caller's list object itself
        // grows.
        photoPaths.addAll(data);
        notifyDataSetChanged();
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llDelete;
        private ImageView ivPicture;

        public PhotoViewHolder(View view) {
            super(view);
            ivPicture = view.findViewById(R.id.ivPicture);
            llDelete = view.findViewById(R.id.llDelete);
        }
    }

}
