// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * An adapter whose items are selected by tapping them: in single mode (100) a tap moves the one
 * selection, in multiple mode (101) it toggles the tapped item. The tapped item is rebound with
 * userAction true; every other bind has it false.
 */
public abstract class SelectionAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int MODE_MULTIPLE = 101;
    private static final Object USER_ACTION = new Object();

    private final LayoutInflater inflater;
    private final int itemLayout;
    private final List<T> dataList;
    private final int selectionMode;
    private final HashMap<Integer, T> selections = new HashMap<>();

    public SelectionAdapter(Context context, @LayoutRes int itemLayout, List<T> dataList, int selectionMode) {
        this.inflater = LayoutInflater.from(context);
        this.itemLayout = itemLayout;
        this.dataList = dataList;
        this.selectionMode = selectionMode;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(inflater.inflate(itemLayout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) onItemTapped(position);
        });
        return holder;
    }

    private void onItemTapped(int position) {
        if (selectionMode == MODE_MULTIPLE) {
            if (selections.containsKey(position)) {
                selections.remove(position);
            } else {
                selections.put(position, dataList.get(position));
            }
        } else {
            int old = getSelectionPosition();
            if (old == position) return;
            selections.clear();
            selections.put(position, dataList.get(position));
            if (old != -1) notifyItemChanged(old);
        }
        notifyItemChanged(position, USER_ACTION);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onBindData(holder, position, dataList.get(position), selections.containsKey(position),
                payloads.contains(USER_ACTION));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected abstract void onBindData(ViewHolder holder, int position, T data, boolean isSelected, boolean userAction);

    public boolean hasSelected() {
        return !selections.isEmpty();
    }

    /**
     * The selected items in position order.
     */
    public List<T> getSelectedDataList() {
        List<Integer> positions = new ArrayList<>(selections.keySet());
        Collections.sort(positions);
        List<T> list = new ArrayList<>();
        for (int position : positions) {
            list.add(selections.get(position));
        }
        return list;
    }

    /**
     * Adapter position to item, for every selected item.
     */
    public HashMap<Integer, T> getSelectionPositionMap() {
        return selections;
    }

    public void addSelection(int position) {
        selections.put(position, dataList.get(position));
        notifyItemChanged(position);
    }

    public void setSingleSelection(int position) {
        int old = getSelectionPosition();
        selections.clear();
        addSelection(position);
        if (old != -1 && old != position) notifyItemChanged(old);
    }

    /**
     * The selected position (single mode), or -1 when nothing is selected.
     */
    public int getSelectionPosition() {
        return selections.isEmpty() ? -1 : selections.keySet().iterator().next();
    }
}
