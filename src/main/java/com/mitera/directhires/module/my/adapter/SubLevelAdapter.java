/*
 * Flattens a list of category LevelBeans into one scrolling list. Each category becomes a bold,
 * disabled header row followed by its subCommonConfigList entries as selectable rows. The
 * constructor builds three parallel index lists once, so later additions to the input lists are
 * not picked up. getSectionPosition and getSectionIndex convert between a category index and a
 * row. A tap on a job row passes that row's LevelBean to the LevelSelectListener.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.module.my.entity.LevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位 (右边的列表): 每个类别一行标题, 下面是它的各个职位 (subCommonConfigList); 点职位交给 LevelSelectListener
 */
public class SubLevelAdapter extends BaseAdapter {

    public interface LevelSelectListener extends com.mitera.directhires.module.my.adapter.LevelSelectListener {
    }

    private static final int TYPE_SECTION = 0;
    private static final int TYPE_LEVEL = 1;

    private final LayoutInflater inflater;
    /** 每行: 类别 (标题) 或职位 */
    private final List<LevelBean> rows = new ArrayList<>();
    /**
     * Maps a row to its category index, so rowSections.get(row) is the category of that row. It
     * always has the same length as rows.
     */
    private final List<Integer> rowSections = new ArrayList<>();
    /**
     * Maps a category index to the row of its header. Example: categories A (jobs a1, a2) and B
     * (job b1) give rows [A, a1, a2, B, b1], sectionPositions [0, 3] and rowSections [0, 0, 0, 1,
     * 1].
     */
    private final List<Integer> sectionPositions = new ArrayList<>();
    /**
     * May stay null; job taps then do nothing.
     */
    private LevelSelectListener levelSelectListener;

    public SubLevelAdapter(Context context, List<LevelBean> levels) {
        this.inflater = LayoutInflater.from(context);
        if (levels != null) {
            for (int section = 0; section < levels.size(); section++) {
                LevelBean level = levels.get(section);
                // Recorded before the header is added, so the value equals the header's own row
                // index.
                sectionPositions.add(rows.size());
                rows.add(level);
                rowSections.add(section);
                if (level.subCommonConfigList != null) {
                    for (LevelBean sub : level.subCommonConfigList) {
                        rows.add(sub);
                        rowSections.add(section);
                    }
                }
            }
        }
    }

    public void setLevelSelectListener(LevelSelectListener levelSelectListener) {
        this.levelSelectListener = levelSelectListener;
    }

    /** 类别 section 的标题所在的行 */
    public int getSectionPosition(int section) {
        // Out-of-range categories map to row 0 instead of throwing.
        if (section < 0 || section >= sectionPositions.size()) {
            return 0;
        }
        return sectionPositions.get(section);
    }

    /** 第 position 行所在的类别 */
    public int getSectionIndex(int position) {
        // Out-of-range rows map to category 0 instead of throwing.
        if (position < 0 || position >= rowSections.size()) {
            return 0;
        }
        return rowSections.get(position);
    }

    private boolean isSection(int position) {
        // contains compares boxed Integers with equals, so the int position matches by value.
        return sectionPositions.contains(position);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public LevelBean getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle header rows and job rows separately; this count must
        // match the values 0 and 1 that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isSection(position) ? TYPE_SECTION : TYPE_LEVEL;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so the list does not treat them as selectable items.
        return !isSection(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_my_level_name, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_name);
        final LevelBean level = getItem(position);
        name.setText(level.name);
        if (isSection(position)) {
            name.setTypeface(Typeface.DEFAULT_BOLD);
            name.setTextColor(Color.parseColor("#999999"));
            // Clicks are handled by a listener on the row view itself, not by the list's
            // item-click callback, so a header row drops any listener and is made non-clickable.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        } else {
            name.setTypeface(Typeface.DEFAULT);
            name.setTextColor(Color.parseColor("#333333"));
            // A new listener on each bind captures this row's LevelBean. The listener field is
            // read at click time, so a listener set after binding still receives the taps.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (levelSelectListener != null) {
                        levelSelectListener.onLevelSelected(level);
                    }
                }
            });
        }
        return convertView;
    }
}
