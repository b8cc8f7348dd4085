// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView holder with shortcuts for the views inside its item.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }

    public void text(int viewId, CharSequence text) {
        this.<TextView>findViewById(viewId).setText(text);
    }

    public void textFromHTML(int viewId, String html) {
        text(viewId, HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /** Skipped when the item has no such view (item_investigate_interest is a bare TextView). */
    public void image(int viewId, int drawableRes) {
        ImageView view = findViewById(viewId);
        if (view != null) {
            view.setImageResource(drawableRes);
        }
    }

    public void setVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }
}
