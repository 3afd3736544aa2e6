/*
 * Shows a list of cities as tappable rows and, when one is tapped, reports the choice and closes
 * the screen. The adapter holds the list plus the full-time and reachable flags, and copies them,
 * with the listener and activity, into each holder when it is created. Binding puts each city's
 * name on its row and stores the city as the view's tag. A click reads the city back from that
 * tag, calls the listener with the row position, posts a CityChangeEvent, sends an analytics event
 * and finishes the activity.
 */
package com.mitera.directhires.module.cityselect.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitera.directhires.R;
import com.mitera.directhires.module.cityselect.event.CityChangeEvent;
import com.mitera.directhires.module.my.entity.LevelBeanCity;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.monch.lbase.net.Params;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReachCityResultAdapter extends RecyclerView.Adapter {

    private List<LevelBeanCity> cities;
    private OnCityClickListener listener;
    private Activity activity;
    private boolean fullTime;
    private boolean reachable;

    public ReachCityResultAdapter(List<LevelBeanCity> l, Activity activity, boolean fullTime, boolean reachable) {
        this.cities = l;
        this.activity = activity;
        this.fullTime = fullTime;
        this.reachable = reachable;
    }

    public MyViewHolder createCityViewHolder(ViewGroup parent, int position) {
        final MyViewHolder holder = new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_city, parent, false),
                listener, activity, fullTime, reachable);
        return holder;
    }

    public void bindCity(MyViewHolder holder, final int position) {
        final LevelBeanCity city = cities.get(position);
        holder.tv_city.setText(city.name);
        // onClick reads this tag to know which city was tapped, so each rebind must reset it for
        // recycled rows.
        holder.tv_city.setTag(city);
    }

    /**
     * Holders copy the listener when they are created, so it reaches only rows built after this
     * call; rows created earlier keep the old value.
     */
    public void setListener(OnCityClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCity((MyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }


    public interface OnCityClickListener {
        void onItemClicked(int pos);
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {

        OnCityClickListener listener;
        @BindView(R.id.tv_city)
        TextView tv_city;

        @BindView(R.id.line)
        ImageView line;

        Activity activity;
        private boolean fullTime;
        private boolean reachable;

        public MyViewHolder(View v, OnCityClickListener l, Activity activity, boolean fullTime, boolean reachable) {
            super(v);
            listener = l;
            this.activity = activity;
            this.fullTime = fullTime;
            this.reachable = reachable;
            ButterKnife.bind(this, v);
        }


        // Posts the selected city on the event bus and reports the change.
        private void notifyCityChanged(LevelBeanCity city) {
            CityChangeEvent event = new CityChangeEvent();
            event.city = city;
            event.fullTime = fullTime;
            event.reachable = reachable;
            EventBus.getDefault().post(event);
            Params params = new Params();
            params.put("action", "change-city");
            // Appending to an empty string turns the code into text, e.g. a code of 42 becomes
            // "42".
            params.put("p", city.code + "");
            if (fullTime) {
                params.put("p2", "full-time");
            } else {
                params.put("p2", "part-time");
            }
            AnalyticsUtils.track(params);
        }

        @OnClick(R.id.tv_city)
        public void onClick(View v) {
            // With no listener set, a tap does nothing at all: no event, no analytics, and the
            // activity stays open.
            if (listener != null) {
                LevelBeanCity city = (LevelBeanCity) v.getTag();
                System.out.println(city.toString());
                listener.onItemClicked(getAdapterPosition());
                notifyCityChanged(city);
                activity.finish();
            }
        }
    }
}
