/*
 * Adapter for favourited bosses, built on LBaseAdapter. Each User row shows the avatar from
 * headerTiny via AvatarUrlHelper, the name, and one line built from the boss's job title, company
 * and branch.
 */
package com.mitera.directhires.module.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.module.main.entity.User;
import com.mitera.directhires.module.main.entity.UserBoss;
import com.mitera.directhires.utils.image.AvatarUrlHelper;
import com.monch.lbase.adapter.LBaseAdapter;

import java.util.List;

/**
 * 收藏的店长: 每行头像、姓名、职务和店铺
 */
public class FavBossAdapter extends LBaseAdapter<Object> {

    public FavBossAdapter(Context context, List<Object> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, Object data, LayoutInflater inflater) {
        if (convertView == null) {
            // Inflated without a parent and only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.item_my_fav_boss, null);
        }
        // Only User items are filled in; for any other object the row's views are left as they
        // are.
        if (data instanceof User) {
            User user = (User) data;
            ((SimpleDraweeView) convertView.findViewById(R.id.iv_avatar))
                    .setImageURI(AvatarUrlHelper.getAvatarUrl(user.headerTiny));
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(user.name);
            UserBoss boss = user.userBoss;
            String desc = "";
            if (boss != null) {
                // Null parts are left out. For example, title "A", company "B" and branch "C" give
                // "A · B(C)". A null or empty branch gives "A · B", a null title gives "B(C)", and
                // a null userBoss leaves the line empty.
                desc = (boss.jobTitle == null ? "" : boss.jobTitle + " · ")
                        + (boss.companyName == null ? "" : boss.companyName)
                        + (boss.branchName == null || boss.branchName.length() == 0 ? "" : "(" + boss.branchName + ")");
            }
            ((TextView) convertView.findViewById(R.id.tv_desc)).setText(desc);
        }
        return convertView;
    }
}
