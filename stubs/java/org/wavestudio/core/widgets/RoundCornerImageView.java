// Stands in for the app's base library org.wavestudio.core (not served by any registry).
package org.wavestudio.core.widgets;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import org.wavestudio.core.tools.DimensionHelper;

/**
 * An ImageView clipped to rounded corners (6dp).
 */
public class RoundCornerImageView extends AppCompatImageView {

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int radius = DimensionHelper.dip2px(6);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
