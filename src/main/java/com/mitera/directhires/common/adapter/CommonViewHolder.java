/*
 * Wraps one inflated row and caches its child views by id, so repeated lookups on a recycled row
 * skip findViewById. The holder stores itself in the row's tag when created, which is how get
 * finds it again when the list view hands the row back. Setters return the holder so calls can be
 * chained.
 */
package com.mitera.directhires.common.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * CommonAdapter 一行的 holder: 按 id 缓存行里的 view, 并给它们填文字、图片
 */
public class CommonViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // Storing the holder in the tag is what lets get reuse it for a recycled row.
        convertView.setTag(this);
    }

    /** 复用 convertView 的 holder, 没有时用 layoutId 生成一行 */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A recycled row whose tag holds something else is not reused; a fresh row is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id is cached as null and searched again on the next call, because a null
            // entry reads as not cached.
            views.put(id, view);
        }
        return view;
    }

    public CommonViewHolder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    /** 文字超过 limit 个字时截断, 末尾加 "..." */
    public CommonViewHolder setTextWithLimit(int id, String text, int limit) {
        String value = text == null ? "" : text;
        // Cuts the text to its first limit characters and appends "...": "abcdef" with limit 4
        // becomes "abcd...". A limit of 0 or less turns cutting off, and null text shows as empty.
        if (limit > 0 && value.length() > limit) {
            value = value.substring(0, limit) + "...";
        }
        return setText(id, value);
    }

    /** 图片地址; 空地址时隐藏图片 */
    public CommonViewHolder setImage(int id, String url) {
        ImageView image = (ImageView) getView(id);
        // Visibility is set on both paths because a recycled row may have been hidden for an
        // earlier item.
        if (TextUtils.isEmpty(url)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            // The ImageView loads the parsed URI itself.
            image.setImageURI(Uri.parse(url));
        }
        return this;
    }
}
