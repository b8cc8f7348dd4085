/*
 * RecyclerView adapter for a question-details screen with ten rows: row 0 uses the header layout
 * and rows 1 to 9 use the comments layout. getItemViewType sends each position to view type 0 or
 * 1. onCreateViewHolder inflates the matching layout into a HeaderHolder or an ItemHolder, and
 * onBindViewHolder sets which parts of each comment row are visible.
 */
package com.yd.lawyer.ui.home.home1.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yd.lawyer.R;

import org.wavestudio.core.adapter.ViewHolder;

public class QuestionDetailsAdapter extends RecyclerView.Adapter<ViewHolder> {
    public QuestionDetailsAdapter(int type) {
        this.type = type;
    }

    private int type;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0){
            return new HeaderHolder(inflater.inflate(R.layout.item_question_details_header,parent,false));
        }else {
            return new ItemHolder(inflater.inflate(R.layout.item_question_details_comments,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This checks the holder class instead of the view type, which gives the same result
        // because onCreateViewHolder maps type 0 to HeaderHolder and every other type to
        // ItemHolder.
        if (holder instanceof HeaderHolder){

        }else if (holder instanceof ItemHolder){
            // Position 0 is the header, so comment rows start at 1. Rows 2, 4, 6 and 8 get the
            // right-side layout, and rows 1, 3, 5, 7 and 9 get plain content.
            // even rows show the right-side comment layout, odd rows the plain content
            boolean isMyComment = position % 2 == 0;
            // Both views are set on every bind, so exactly one of them is visible, and a recycled
            // holder never keeps the state of the row it showed before.
            holder.setVisibility(R.id.layRightComment,isMyComment?View.VISIBLE : View.GONE);
            holder.setVisibility(R.id.tvContent,isMyComment?View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match the branches in onCreateViewHolder: 0 is the header, and
        // anything else is a comment row.
        if (position == 0){
            return 0;
        }else {
            return 1;
        }
    }

    static class HeaderHolder extends ViewHolder {

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class ItemHolder extends ViewHolder {

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
