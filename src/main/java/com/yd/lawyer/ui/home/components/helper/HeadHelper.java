/*
 * Builds the header for a city list. It inflates layout_location_header against the ListView
 * without attaching it, binds its views with ButterKnife, and fills a four-column grid of hot
 * cities from a list it owns. Callers push data in with setHotCities and setLocatedCity. Taps come
 * back through two optional listeners, one for a hot-city cell and one for the located-city row.
 * setSearchMode hides or shows the whole header. Adding headerView to the list is left to the
 * caller.
 */
package com.yd.lawyer.ui.home.components.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yd.lawyer.R;
import com.yd.lawyer.tools.area.CityData;
import com.yd.lawyer.tools.recylcerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.wavestudio.core.adapter.FastAdapter;
import org.wavestudio.core.adapter.ViewHolder;
import org.wavestudio.core.base.NoScrollGridLayoutManager;
import org.wavestudio.core.tools.DimensionHelper;

public class HeadHelper {

    public ViewGroup headerView;

    @BindView(R.id.tvCityOfLocate)
    public TextView tvCityOfLocate;
    @BindView(R.id.rvHotCity)
    public RecyclerView rvHotCity;
    /**
     * Stays null until setLocatedCity runs. A locate tap hands it to the listener as is, so the
     * listener may receive null.
     */
    private CityData locatedCityData;

    /**
     * The adapter is built around this same list instance, so setHotCities changes it in place
     * instead of replacing it.
     */
    private List<CityData> hotCities;
    private final FastAdapter<CityData> hotCitiesAdapter;

    private OnLocateCityClickListener onLocateCityClickListener;
    private OnCityItemClickListener onCityItemClickListener;

    public HeadHelper(ListView listView) {

        final Context context = listView.getContext();

        headerView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.layout_location_header, listView, false);
        // Binding must come before the rvHotCity calls below; until then that field is unset.
        ButterKnife.bind(this, headerView);

        hotCities = new ArrayList<>();
        hotCitiesAdapter = new FastAdapter<CityData>(context, hotCities, R.layout.item_hot_city_location) {
            @Override
            protected void onHolderCreated(final ViewHolder holder) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onCityItemClickListener != null) {
                            // The position is read at tap time, so it indexes the adapter's
                            // current data list.
                            int position = holder.getAdapterPosition();
                            onCityItemClickListener.onCityItemClick(position,
                                    getDataList().get(position));
                        }
                    }
                });

            }

            @Override
            protected void onBindHolderData(ViewHolder holder, int position, CityData data) {
                holder.text(R.id.tvTitle, data.name);
            }

        };

        final int spanCount = 4;

        rvHotCity.setLayoutManager(new NoScrollGridLayoutManager(context, spanCount));
        // The decoration uses the same span count as the layout manager, so its spacing lines up
        // with the four columns. The 8dp spacing is converted to pixels.
        rvHotCity.addItemDecoration(new GridSpacingItemDecoration(spanCount, DimensionHelper.dip2px(8.0F), false));
        rvHotCity.setAdapter(hotCitiesAdapter);

    }

    public void setHotCities(List<CityData> items) {
        // Copies the items into the list the adapter holds. Passing null items makes addAll throw.
        hotCities.clear();
        hotCities.addAll(items);
        hotCitiesAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.llCityOfLocate)
    void llCityOfLocate() {
        // The tap is ignored while no listener is set.
        if (onLocateCityClickListener != null) {
            onLocateCityClickListener.onLocateCityClick(locatedCityData);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.onCityItemClickListener = onCityItemClickListener;
    }

    public void setOnLocateCityClickListener(OnLocateCityClickListener onLocateCityClickListener) {
        this.onLocateCityClickListener = onLocateCityClickListener;
    }

    public interface OnCityItemClickListener {
        void onCityItemClick(int position, CityData cityData);
    }

    public interface OnLocateCityClickListener {
        void onLocateCityClick(CityData cityData);
    }

    public void setSearchMode(boolean searchMode) {
        // true gives GONE and false gives VISIBLE, applied to the header and to each of its direct
        // children.
        final int mode = searchMode ? View.GONE : View.VISIBLE;
        headerView.setVisibility(mode);
        for (int i = 0; i < headerView.getChildCount(); i++) {
            headerView.getChildAt(i).setVisibility(mode);
        }
    }

    public void setLocatedCity(CityData locatedCityData) {
        this.locatedCityData = locatedCityData;
        // With null, the text falls back to 未获取到定位, and later locate taps pass null to the
        // listener.
        tvCityOfLocate.setText(locatedCityData != null ? locatedCityData.name : "未获取到定位");
    }
}
