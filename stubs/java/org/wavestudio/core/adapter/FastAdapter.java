// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One item layout for every row. The caller's list is kept by reference, so changing it and then
 * notifying is enough.
 */
public abstract class FastAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private final LayoutInflater inflater;
    private final List<T> dataList;
    private final int itemLayout;

    public FastAdapter(Context context, List<T> dataList, @LayoutRes int itemLayout) {
        this.inflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.itemLayout = itemLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(itemLayout, parent, false));
        onHolderCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindHolderData(holder, position, dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected List<T> getDataList() {
        return dataList;
    }

    /**
     * Called once per new holder, the place for listeners (read the position at click time).
     */
    protected void onHolderCreated(ViewHolder holder) {
    }

    protected abstract void onBindHolderData(ViewHolder holder, int position, T data);
}
