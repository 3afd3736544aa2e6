/*
 * RecyclerView adapter over a mixed list of LevelBeanCity objects, where each item's runtime
 * subclass picks its row type. A CurrentCity becomes a text row, location, recent and hot entries
 * become grids of clickable cells, and any other city is a single clickable row. Rows and cells
 * share one listener: it reads the city from the view's tag, posts a CityChangeEvent carrying
 * fullTime and reachable, tracks the change and finishes the activity. Sticky headers come from
 * headerText, which getHeaderId hashes so that equal texts share one header.
 */
package com.mitera.directhires.module.cityselect.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.cityselect.entity.CurrentCity;
import com.mitera.directhires.module.cityselect.entity.HotCityModel;
import com.mitera.directhires.module.cityselect.entity.LocationCity;
import com.mitera.directhires.module.cityselect.entity.RecentTripCity;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;
import com.mitera.directhires.module.cityselect.stickheader.StickyRecyclerHeadersAdapter;
import com.mitera.directhires.module.my.entity.LevelBeanCity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.Params;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市的列表: 当前城市、定位城市、最近、热门, 然后是按拼音排的全部城市; 每组有分组头 (定位 / 最近 / 热门 / 首字母).
 * 点一个城市时发出 CityChangeEvent 并关掉界面
 */
public class SelectCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<SelectCityAdapter.HeaderViewHolder> {

    /**
     * getItemViewType picks these per position and onCreateViewHolder maps them back to holders;
     * they only need to differ from one another.
     */
    private static final int TYPE_CITY = 0;
    private static final int TYPE_CURRENT = 1;
    private static final int TYPE_CITY_GRID = 2;

    private final Activity activity;
    /**
     * fullTime and reachable play no part in display: both are copied into each CityChangeEvent,
     * and fullTime also chooses the tracked p2 value.
     */
    private final boolean fullTime;
    private final boolean reachable;
    /**
     * Starts as an empty list, so the adapter shows no rows before setData.
     */
    private List<LevelBeanCity> cities = new ArrayList<>();

    public SelectCityAdapter(Activity activity, boolean fullTime, boolean reachable) {
        this.activity = activity;
        this.fullTime = fullTime;
        this.reachable = reachable;
    }

    /** 列表的数据; 之后对这个 List 的改动 notifyDataSetChanged 后显示出来 */
    public void setData(List<LevelBeanCity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item's runtime subclass rather than a field, so how the list was
        // built decides each row's layout.
        LevelBeanCity city = cities.get(position);
        if (city instanceof CurrentCity) {
            return TYPE_CURRENT;
        }
        if (city instanceof LocationCity || city instanceof RecentTripCity || city instanceof HotCityModel) {
            return TYPE_CITY_GRID;
        }
        return TYPE_CITY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CURRENT) {
            return new CurrentViewHolder(inflater.inflate(R.layout.item_city_current, parent, false));
        }
        if (viewType == TYPE_CITY_GRID) {
            return new GridViewHolder(inflater.inflate(R.layout.item_city_grid, parent, false));
        }
        return new CityViewHolder(inflater.inflate(R.layout.item_select_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelBeanCity city = cities.get(position);
        // A CurrentViewHolder is created only for CurrentCity items, so this cast matches; a null
        // name shows the label alone.
        if (holder instanceof CurrentViewHolder) {
            ((CurrentViewHolder) holder).mTvCurrentCity.setText("当前城市：" + (((CurrentCity) city).currentCityName == null ? "" : ((CurrentCity) city).currentCityName));
        } else if (holder instanceof GridViewHolder) {
            // A new list for every bind: a LocationCity gives one cell, while recent and hot
            // entries add their whole lists.
            List<LevelBeanCity> gridCities = new ArrayList<>();
            if (city instanceof LocationCity) {
                gridCities.add(((LocationCity) city).city);
            } else if (city instanceof RecentTripCity) {
                gridCities.addAll(((RecentTripCity) city).recentTripCityNames);
            } else if (city instanceof HotCityModel) {
                gridCities.addAll(((HotCityModel) city).hotcities);
            }
            bindGrid((GridViewHolder) holder, gridCities);
        } else {
            CityViewHolder cityHolder = (CityViewHolder) holder;
            cityHolder.mTvCity.setText(city.name);
            cityHolder.mTvCity.setTag(city);
            cityHolder.mTvCity.setOnClickListener(cityClickListener);
        }
    }

    private void bindGrid(GridViewHolder holder, List<LevelBeanCity> gridCities) {
        // Grid holders are recycled, so clearing first keeps cells from an earlier binding from
        // staying next to the new ones.
        holder.mGlCities.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (LevelBeanCity city : gridCities) {
            // Null entries are skipped, so a LocationCity whose city is null gives an empty grid.
            if (city == null) {
                continue;
            }
            TextView cityView = (TextView) inflater.inflate(R.layout.item_city_grid_cell, holder.mGlCities, false);
            cityView.setText(city.name);
            cityView.setTag(city);
            cityView.setOnClickListener(cityClickListener);
            holder.mGlCities.addView(cityView);
        }
    }

    /**
     * One shared listener for rows and grid cells; each view carries its city in the tag set at
     * bind time.
     */
    private final View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LevelBeanCity city = (LevelBeanCity) v.getTag();
            // A view with no tag, or a city whose code is zero or less, is ignored and the screen
            // stays open.
            if (city == null || city.code <= 0) {
                return;
            }
            // The event is posted before finish is called, while the activity is still open.
            notifyCityChanged(city);
            activity.finish();
        }
    };

    // Posts the selected city on the event bus and reports the change.
    private void notifyCityChanged(LevelBeanCity city) {
        CityChangeEvent event = new CityChangeEvent();
        event.city = city;
        event.fullTime = fullTime;
        event.reachable = reachable;
        EventBus.getDefault().post(event);
        Params params = new Params();
        params.put("action", "change-city");
        // Example: city code 101 in full-time mode tracks action change-city, p 101 and p2
        // full-time.
        params.put("p", city.code + "");
        if (fullTime) {
            params.put("p2", "full-time");
        } else {
            params.put("p2", "part-time");
        }
        AnalyticsUtils.track(params);
    }

    /** 分组: 定位 / 最近 / 热门 / 拼音首字母; 当前城市没有分组头 */
    private String headerText(int position) {
        LevelBeanCity city = cities.get(position);
        if (city instanceof CurrentCity) {
            return null;
        }
        // Example: city_quanpin "beijing" gives the header "B", so cities that share a first
        // letter share a header.
        if (!TextUtils.isEmpty(city.city_quanpin)) {
            return city.city_quanpin.toUpperCase().charAt(0) + "";
        }
        // With no pinyin, the item's own name becomes its header text.
        return city.name;
    }

    @Override
    public long getHeaderId(int position) {
        String text = headerText(position);
        // The current-city row gets -1. Any other text's hash is masked to its low 32 bits in a
        // long, so every real id is non-negative and cannot equal -1. Example: a hash of -5
        // becomes 4294967291.
        return text == null ? -1 : text.hashCode() & 0xffffffffL;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Uses the same headerText as getHeaderId, so the text shown matches the grouping.
        holder.mTvHeader.setText(headerText(position));
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCity;

        CityViewHolder(View view) {
            super(view);
            mTvCity = (TextView) view.findViewById(R.id.tv_city);
        }
    }

    static class CurrentViewHolder extends RecyclerView.ViewHolder {
        TextView mTvCurrentCity;

        CurrentViewHolder(View view) {
            super(view);
            mTvCurrentCity = (TextView) view.findViewById(R.id.tv_current_city);
        }
    }

    static class GridViewHolder extends RecyclerView.ViewHolder {
        GridLayout mGlCities;

        GridViewHolder(View view) {
            super(view);
            mGlCities = (GridLayout) view.findViewById(R.id.gl_cities);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTvHeader;

        HeaderViewHolder(View view) {
            super(view);
            mTvHeader = (TextView) view.findViewById(R.id.tv_header);
        }
    }
}
