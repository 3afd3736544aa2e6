/*
 * Holds the row drawing and paging shared by the boss interview lists. bind fills one recycled row
 * and hides every action button. The abstract Adapter calls bind from getView, then asks its
 * subclass for a heading and for the buttons it wants, so subclasses only switch buttons on.
 * loadPage sends an InterviewListRequest with the page, list type and last known location. On
 * success it resets the data for page 1, appends the results, arms or disarms auto-loading from
 * hasNext and reports to a PageListener; on failure it stops the refresh indicator and passes the
 * reason on.
 */
package com.mitera.directhires.module.interviewman.boss.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.interviewman.interviewee.bean.InterviewContent;
import com.mitera.directhires.service.LocationService;
import com.mitera.directhires.views.swipe.listview.SwipeRefreshListView;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import net.api.InterviewListRequest;
import net.api.InterviewListResponse;
import net.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 面试列表的一行 (item_interview): 分组标题 (有才显示)、对方名字和职位; 操作按钮先都收起.
 * Adapter: 面试列表的数据和行, 子类给出分组标题并放出自己的操作按钮
 */
public final class InterviewRows {

    /**
     * Not instantiable; only the static bind and the nested adapter are used.
     */
    private InterviewRows() {
    }

    public static void bind(View row, InterviewContent item, String groupTitle) {
        TextView tvTitle = (TextView) row.findViewById(R.id.tv_list_title);
        // A null or empty title hides the heading, so a recycled view does not keep an old one.
        if (TextUtils.isEmpty(groupTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(groupTitle);
        }
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.targetUser == null ? "" : item.targetUser.name);
        ((TextView) row.findViewById(R.id.tv_job)).setText(item.job == null ? "" : item.job.title);
        // Every action button is reset to hidden here. Subclasses then show only the ones they
        // need in bindActions, which runs after this.
        row.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        row.findViewById(R.id.tv_evaluate).setVisibility(View.GONE);
        row.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
    }

    public abstract static class Adapter extends BaseAdapter {

        /** 一页读完 (已放进列表) / 读取失败 */
        public interface PageListener {
            void onPage();

            void onFailed(ErrorReason reason);
        }

        private final Context context;
        /**
         * Owned by the adapter. Only addData and clearData change it, and both notify the list.
         */
        private final List<InterviewContent> data = new ArrayList<>();

        protected Adapter(Context context) {
            this.context = context;
        }

        /** 这一行的分组标题, 没有时 null */
        protected abstract String groupTitle(InterviewContent item);

        /** 行已填好 (操作按钮都收起), 子类放出自己的按钮 */
        protected abstract void bindActions(View row, int position, InterviewContent item);

        public void addData(List<InterviewContent> items) {
            // Null counts as no items but still notifies, so a redraw always happens.
            if (items != null) {
                data.addAll(items);
            }
            notifyDataSetChanged();
        }

        public void clearData() {
            data.clear();
            notifyDataSetChanged();
        }

        /**
         * 读第 page 页面试 (type 1 已约定, 2 待确认) 进 listView: 第 1 页先清空; 有下一页时到底交给 more (它的 onRefresh 读下一页)
         */
        public void loadPage(final SwipeRefreshListView listView, final int page, int type,
                             final SwipeRefreshListView.OnRefreshListener more, final PageListener listener) {
            InterviewListRequest request = new InterviewListRequest(new ApiCallback<InterviewListResponse>() {
                @Override
                public void onSuccess(ApiData<InterviewListResponse> data) {
                    // Stops the pull or load indicator before any data handling.
                    listView.complete();
                    InterviewListResponse resp = data.resp;
                    // Page 1 replaces the list and later pages append. For example, page 1 with 10
                    // items and then page 2 with 5 gives 15 rows.
                    if (page == 1) {
                        clearData();
                    }
                    if (resp != null && resp.lists != null) {
                        addData(resp.lists);
                    }
                    // A positive hasNext keeps more as the auto-load listener, so reaching the
                    // bottom asks for the next page. Otherwise the listener is removed and loading
                    // stops at the last page.
                    listView.setOnAutoLoadingListener(resp != null && resp.hasNext() > 0 ? more : null);
                    // listener must not be null. It is called after the new rows are in the
                    // adapter.
                    listener.onPage();
                }

                @Override
                public void onFailed(ErrorReason reason) {
                    listView.complete();
                    listener.onFailed(reason);
                }
            });
            // Read once from a shared static. With no location, both coordinates go as empty
            // strings; otherwise each number goes as its decimal text.
            LocationService.LocationBean location = LocationService.location;
            request.page = page;
            request.type = type;
            request.lat = location == null ? "" : location.latitude + "";
            request.lng = location == null ? "" : location.longitude + "";
            HttpExecutor.execute(request);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public InterviewContent getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids change when earlier rows are added or
            // removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row; bind resets every field that a previous item could have set.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_interview, parent, false);
            }
            InterviewContent item = getItem(position);
            bind(convertView, item, groupTitle(item));
            bindActions(convertView, position, item);
            return convertView;
        }
    }
}
