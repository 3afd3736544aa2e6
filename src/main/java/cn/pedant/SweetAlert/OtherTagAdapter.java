/*
 * Feeds a list of OtherTag objects to an Android list view, one row per tag, showing the tag's
 * name in the platform's single-line text layout. The constructor keeps the list it is given
 * rather than a copy, so rows follow whatever that list holds when the view asks.
 */
package cn.pedant.SweetAlert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * OtherListAlertDialog 的标签列表: 每行显示一个标签的名称
 */
public class OtherTagAdapter extends BaseAdapter {

    private final Context context;
    private final List<OtherTag> tags;

    public OtherTagAdapter(Context context, List<OtherTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    /**
     * Indexes straight into the held list, so a position outside it throws, and a null list throws
     * here even though getCount reports zero.
     */
    public OtherTag getTagAt(int position) {
        return tags.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public Object getItem(int position) {
        return getTagAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated; a recycled row is reused and only its text is
            // replaced. attachToRoot is false because the list view attaches the returned row
            // itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getTagAt(position).name);
        return convertView;
    }
}
