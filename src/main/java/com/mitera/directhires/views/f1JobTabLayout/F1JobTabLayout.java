/*
 * Builds a white vertical bar: a 1-pixel top line, then a 44dp row holding a left arrow icon, a
 * weighted horizontal tab list, a menu box, an edit button and a filter button. Tabs come from
 * TextTabAdapter at 15sp, one per job labelled by getTitle. Each kind of click has two listener
 * types, one without and one with the clicked view; both are called in turn when both are set. The
 * edit button reports the adapter's selected position. TextTabAdapter is also shared with other
 * tab rows.
 */
package com.mitera.directhires.views.f1JobTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitera.directhires.module.main.entity.Job;

import java.util.ArrayList;
import java.util.List;

/**
 * The find tab's row of job tabs (one per job, by title), with a button for the job list, an edit button and a
 * filter button.
 */
public class F1JobTabLayout extends LinearLayout {

    /**
     * The paired interfaces differ only in whether the clicked view is passed; each pair is stored
     * separately.
     */
    public interface OnTabItemClickListener {
        void onTabItemClick(Job job, int position);
    }

    public interface TabItemClickListener {
        void onTabItemClick(View view, int position);
    }

    public interface OnJobListClickListener {
        void onJobListClick();
    }

    public interface JobListClickListener {
        void onJobListClick(View view);
    }

    public interface OnFilterClickListener {
        void onFilterClick();
    }

    public interface FilterClickListener {
        void onFilterClick(View view);
    }

    public interface GeekEditClickListener {
        void geekEdit(View view, int itemPosition);
    }

    // 编辑 (edit), 筛选 (filter)
    private static final String EDIT = "\u7f16\u8f91";
    private static final String FILTER = "\u7b5b\u9009";

    /**
     * Exposed so callers can show, hide or restyle these parts directly.
     */
    public View viewTopLine;
    public ImageView imgLeftArrow;
    public RelativeLayout rlTabRight;
    public ImageView imgMenu;
    public TextView editView;
    public TextView filterView;

    private RecyclerView recyclerViewJobTab;
    private final TextTabAdapter<Job> tabAdapter = new TextTabAdapter<Job>(15) {
        @Override
        protected String textOf(Job job) {
            return job.getTitle();
        }

        @Override
        protected void onTabClick(View view, Job job, int position) {
            // The view-less listener is told first, then the view-carrying one.
            if (onTabItemClickListener != null) {
                onTabItemClickListener.onTabItemClick(job, position);
            }
            if (tabItemClickListener != null) {
                tabItemClickListener.onTabItemClick(view, position);
            }
        }
    };

    /**
     * The setters are overloaded by interface type, so clearing one with null needs a cast to pick
     * the overload.
     */
    private OnTabItemClickListener onTabItemClickListener;
    private TabItemClickListener tabItemClickListener;
    private OnJobListClickListener onJobListClickListener;
    private JobListClickListener jobListClickListener;
    private OnFilterClickListener onFilterClickListener;
    private FilterClickListener filterClickListener;
    private GeekEditClickListener geekEditClickListener;

    public F1JobTabLayout(Context context) {
        super(context);
        init();
    }

    public F1JobTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        viewTopLine = new View(getContext());
        viewTopLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The top line is exactly 1 pixel, not 1dp.
        addView(viewTopLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        imgLeftArrow = new ImageView(getContext());
        imgLeftArrow.setImageResource(android.R.drawable.arrow_down_float);
        row.addView(imgLeftArrow, new LayoutParams(dp(24), dp(24)));

        recyclerViewJobTab = new RecyclerView(getContext());
        recyclerViewJobTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewJobTab.setAdapter(tabAdapter);
        // Width 0 and weight 1 give the tab list whatever width the fixed-size icon and buttons
        // leave.
        row.addView(recyclerViewJobTab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));

        // Set on both the box and the icon, because the clickable icon takes the touches on
        // itself; without it, a tap on the icon would not open the job list.
        OnClickListener jobListClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJobListClickListener != null) {
                    onJobListClickListener.onJobListClick();
                }
                if (jobListClickListener != null) {
                    jobListClickListener.onJobListClick(v);
                }
            }
        };
        rlTabRight = new RelativeLayout(getContext());
        imgMenu = new ImageView(getContext());
        imgMenu.setImageResource(android.R.drawable.ic_menu_more);
        RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(dp(24), dp(24));
        menuParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlTabRight.addView(imgMenu, menuParams);
        rlTabRight.setOnClickListener(jobListClick);
        imgMenu.setOnClickListener(jobListClick);
        row.addView(rlTabRight, new LayoutParams(dp(44), LayoutParams.MATCH_PARENT));

        editView = sideButton(EDIT);
        editView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (geekEditClickListener != null) {
                    // Reports the tab currently selected in the adapter, not the one last clicked
                    // by any other route.
                    geekEditClickListener.geekEdit(v, tabAdapter.getSelectedPosition());
                }
            }
        });
        row.addView(editView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        filterView = sideButton(FILTER);
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick();
                }
                if (filterClickListener != null) {
                    filterClickListener.onFilterClick(v);
                }
            }
        });
        row.addView(filterView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerViewJobTab() {
        return recyclerViewJobTab;
    }

    /**
     * One tab per job, by its title.
     */
    public void setData(List<Job> data) {
        tabAdapter.setData(data);
    }

    public void setSelect(int position) {
        // No range check; the value is stored as given and all tabs are rebound.
        tabAdapter.setSelect(position);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        onTabItemClickListener = listener;
    }

    public void setOnTabItemClickListener(TabItemClickListener listener) {
        tabItemClickListener = listener;
    }

    public void setOnJobListClickListener(OnJobListClickListener listener) {
        onJobListClickListener = listener;
    }

    public void setOnJobListClickListener(JobListClickListener listener) {
        jobListClickListener = listener;
    }

    public void setOnFilterClickListener(OnFilterClickListener listener) {
        onFilterClickListener = listener;
    }

    public void setOnFilterClickListener(FilterClickListener listener) {
        filterClickListener = listener;
    }

    public void setOnGeekEditClickListener(GeekEditClickListener listener) {
        geekEditClickListener = listener;
    }

    /**
     * Builds a 14sp text button with 12dp side padding, centred in the full row height.
     */
    private TextView sideButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.parseColor("#666666"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(12), 0, dp(12), 0);
        return view;
    }

    private int dp(float value) {
        return dp(this, value);
    }

    /**
     * Static so the static nested adapter can convert units through any view's resources.
     */
    private static int dp(View view, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, view.getResources().getDisplayMetrics());
    }

    /**
     * A row of text tabs, one per item, the selected one dark and bold; a click selects the tab and calls onTabClick.
     * Also the tabs of F1BranchShopTabLayout and GF2HeaderWantsJobTabLayout.
     */
    public abstract static class TextTabAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The adapter's own copy; setData replaces its contents.
         */
        private final List<T> items = new ArrayList<>();
        private final float textSizeSp;
        private int selectedPosition;

        public TextTabAdapter(float textSizeSp) {
            this.textSizeSp = textSizeSp;
        }

        protected abstract String textOf(T item);

        protected abstract void onTabClick(View view, T item, int position);

        public void setData(List<T> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            // Keeps the selection inside the new data. For example, selected 3 with a new list of
            // 2 gives 0; an empty list also gives 0.
            if (selectedPosition >= items.size()) {
                selectedPosition = 0;
            }
            notifyDataSetChanged();
        }

        public void setSelect(int position) {
            selectedPosition = position;
            // A full rebind is needed so the previously selected tab also loses its bold style and
            // dark colour.
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setPadding(dp(parent, 12), 0, dp(parent, 12), 0);
            tab.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the tab.
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView tab = (TextView) holder.itemView;
            boolean selected = position == selectedPosition;
            tab.setText(textOf(items.get(position)));
            tab.setTextColor(selected ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // The listener is set on each bind and reads the holder's current position when
            // clicked, not the bound one, because items may have moved since.
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer bound to an item, so the click is
                    // ignored.
                    if (clicked == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Selection comes first, so onTabClick and anything reading
                    // getSelectedPosition already see the clicked tab.
                    setSelect(clicked);
                    onTabClick(v, items.get(clicked), clicked);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
