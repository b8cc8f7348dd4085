/*
 * Feeds a banner carousel from a list of items of any type. The supplied converter turns each item
 * into an image location, and Glide loads that location into the page view. Pages are inflated
 * from item_home_banner, and binding casts the page's root view to ImageView, so that layout's
 * root must be an ImageView.
 */
package com.yd.lawyer.ui.home.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.yd.lawyer.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.wavestudio.core.tools.interfaces.ContentConverter;

public class GeneralBannerAdapter<T> extends BannerAdapter<T, GeneralBannerAdapter.Holder> {

    private Context context;
    private final ContentConverter<String, T> converter;

    public GeneralBannerAdapter(Context context, List<T> mDatas, ContentConverter<String, T> converter) {
        super(mDatas);
        this.converter = converter;
        this.context = context;
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindView(Holder holder, T data, int position, int size) {
        // converter.convert runs on every bind, and whatever it returns is passed straight to
        // Glide.load.
        Glide.with(context).load(converter.convert(data)).into((ImageView) holder.itemView);
    }

    /**
     * Adds nothing to RecyclerView.ViewHolder; the image is reached through itemView.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public Holder(View view) {
            super(view);
        }
    }
}
