/*
 * Adapter for a geek's work or education history that reads each entry by trying lists of field
 * names. getView asks text() for a title, a description, and start and end dates, each taken from
 * the first key that yields a value, then appends the dates to the description. text() reads a Map
 * by key or an object's public field by reflection, so entities and parsed JSON maps are shown the
 * same way.
 */
package com.mitera.directhires.module.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitera.directhires.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 牛人的工作或教育经历: 每行单位 (公司或学校)、职位或专业、起止时间. 经历可以是实体 (公有字段) 或 JSON 读出的 Map
 */
public class GeekWorkAdapter extends BaseAdapter {

    /**
     * Keys are tried in array order, and the first value that is not empty and not "0" wins, so
     * earlier names take priority.
     */
    private static final String[] TITLE_KEYS = {"company", "companyName", "school", "schoolName"};
    private static final String[] DESC_KEYS = {"positionName", "jobName", "position", "major", "degreeName"};
    private static final String[] START_KEYS = {"startDate", "startDate8", "startTime", "start"};
    private static final String[] END_KEYS = {"endDate", "endDate8", "endTime", "end"};

    private List<Object> items = new ArrayList<>();

    /**
     * A null list becomes an empty one; the list passed in is kept as it is, and
     * notifyDataSetChanged redraws the rows.
     */
    public void setData(ArrayList items) {
        this.items = items == null ? new ArrayList<Object>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_two_lines, parent, false);
        }
        Object item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(text(item, TITLE_KEYS));
        String desc = text(item, DESC_KEYS);
        String start = text(item, START_KEYS);
        String end = text(item, END_KEYS);
        // For example, desc "Engineer", start "2019.03" and no end give "Engineer  2019.03-至今"
        // (until now); with neither date, the description stays as it is.
        if (start.length() > 0 || end.length() > 0) {
            desc = desc + (desc.length() > 0 ? "  " : "") + start + "-" + (end.length() > 0 ? end : "至今");
        }
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(desc);
        return convertView;
    }

    /** item 里第一个有值的字段; 没有时为 "" */
    private static String text(Object item, String[] keys) {
        if (item == null) {
            return "";
        }
        for (String key : keys) {
            Object v = null;
            if (item instanceof Map) {
                v = ((Map<?, ?>) item).get(key);
            } else {
                try {
                    // getField finds only public fields, including inherited ones; a missing or
                    // inaccessible field leaves v null, and the next key is tried.
                    Field field = item.getClass().getField(key);
                    v = field.get(item);
                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                }
            }
            // A Double holding a whole number, as parsed JSON maps may contain, is printed without
            // a decimal part: 201903.0 becomes "201903".
            if (v instanceof Double && (Double) v == Math.floor((Double) v)) {
                v = ((Double) v).longValue();
            }
            // Empty strings and "0" count as no value, so a zero date falls through to the next
            // key and, if every key fails, to "".
            if (v != null && v.toString().length() > 0 && !"0".equals(v.toString())) {
                return v.toString();
            }
        }
        return "";
    }
}
