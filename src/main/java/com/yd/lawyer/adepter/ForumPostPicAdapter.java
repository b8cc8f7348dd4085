/*
 * Shows a grid of pictures with an optional trailing add cell. In edit mode the list gets one
 * extra cell showing the placeholder image, unless max is positive and has been reached. In
 * display mode only the pictures appear, without remove buttons. isMax and isDisplayMode together
 * decide getItemCount, which position onBindViewHolder treats as the add cell, and what a click
 * does. Removing a picture changes the caller's list directly.
 */
package com.yd.lawyer.adepter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yd.lawyer.R;
import com.yd.lawyer.tools.components.BrowseImageActivity;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.tools.interfaces.ContentConverter;

public class ForumPostPicAdapter<DATA> extends RecyclerView.Adapter<ForumPostPicAdapter.Holder> {

    private Context context;
    private List<DATA> dataList;
    /**
     * Turns each list item into something Glide can load, so DATA may be any type the caller can
     * map, such as a path string or a file.
     */
    private ContentConverter<Object, DATA> contentConverter;
    /**
     * Zero or negative means no limit; see isMax.
     */
    private int max;
    private boolean isDisplayMode;
    private int placeHolder;
    private OnRemovePictureListener<DATA> onRemovePictureListener;
    private OnAddPictureClickListener onAddPictureClickListener;

    public ForumPostPicAdapter(Context context, List<DATA> dataList, ContentConverter<Object, DATA> contentConverter) {
        this.context = context;
        this.dataList = dataList;
        this.contentConverter = contentConverter;
        this.placeHolder = R.mipmap.ic_add_pic;
    }

    public void setDisplayMode(boolean displayMode) {
        isDisplayMode = displayMode;
        notifyDataSetChanged();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        notifyDataSetChanged();
    }

    public int getPlaceHolder() {
        return placeHolder;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        notifyDataSetChanged();
    }

    public void setOnAddPictureClickListener(OnAddPictureClickListener onAddPictureClickListener) {
        this.onAddPictureClickListener = onAddPictureClickListener;
    }

    public void setOnRemovePictureListener(OnRemovePictureListener<DATA> onRemovePictureListener) {
        this.onRemovePictureListener = onRemovePictureListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(context).inflate(R.layout.item_forum_post_pic, parent, false));
        holder.flRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is taken out of the backing list before the removal is announced, and
                // the removed item is what the listener receives. A full list gets its add cell
                // back at the end.
                boolean wasMax = isMax();
                DATA data = dataList.remove(holder.getAdapterPosition());
                notifyItemRemoved(holder.getAdapterPosition());
                // The add cell comes back at index dataList.size() after the removal. With max 3
                // and three pictures, removing one leaves two, and the add cell is inserted at
                // position 2.
                if (wasMax) {
                    notifyItemInserted(dataList.size());
                }
                if (onRemovePictureListener != null){
                    onRemovePictureListener.onRemovePicture(data);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last position is the add cell only when that cell exists at all, so the same
                // conditions as in onBindViewHolder and getItemCount are checked.
                if (!isDisplayMode && !isMax() && holder.getAdapterPosition() == getItemCount() - 1){
                    // 添加照片
                    onAddPictureClickListener.onAddPictureClick();
                }else if (isDisplayMode && dataList.get(0) instanceof String){
                    // 浏览照片，排除 File 类型，只能是 String 类型，即，path
                    BrowseImageActivity.start(context, (ArrayList<String>) dataList, holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Mirrors getItemCount. With two pictures in edit mode and no limit, the count is 3 and
        // position 2 is the add cell, which loads placeholder and hides its remove frame.
        if (!isDisplayMode && !isMax() && position == getItemCount() - 1){
            holder.flRemove.setVisibility(View.INVISIBLE);
            Glide.with(context)
                    .load(placeHolder)
                    .into(holder.ivPic);
        }else {
            holder.flRemove.setVisibility(isDisplayMode ? View.GONE : View.VISIBLE);
            Glide.with(context)
                    .load(contentConverter.convert(dataList.get(position)))
                    .into(holder.ivPic);
        }
    }

    /**
     * A max of zero or less disables the limit; otherwise the list counts as full only at exactly
     * max items.
     */
    public boolean isMax(){
        if (max <= 0){
            return false;
        }else{
            return dataList.size() == max;
        }
    }

    @Override
    public int getItemCount() {
        // With three pictures, the count is 4 in edit mode with max 0 or 5, but 3 with max 3 or in
        // display mode.
        return isMax() || isDisplayMode ? dataList.size() : dataList.size() + 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivPic)
        ImageView ivPic;
        @BindView(R.id.flRemove)
        FrameLayout flRemove;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnAddPictureClickListener {
        void onAddPictureClick();
    }

    public interface OnRemovePictureListener<T> {
        void onRemovePicture(T t);
    }
}
