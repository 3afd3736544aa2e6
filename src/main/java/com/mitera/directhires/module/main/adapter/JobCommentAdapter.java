/*
 * Shows reviews of a job, one row each, with the reviewer, a star string, the review text and a
 * time. The constructor turns a list of arbitrary objects into Evaluation copies once. getView
 * then reads only that copy, so later changes to the caller's list never show.
 */
package com.mitera.directhires.module.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.mitera.directhires.R;
import com.mitera.directhires.utils.image.ImageUrlHelper;

import java.util.ArrayList;
import java.util.List;

import net.api.EvaluationListResponse.Evaluation;

/**
 * 职位详情里求职者对老板的评价: 评价人 (匿名时不显示)、星级、评价文字、时间
 */
public class JobCommentAdapter extends BaseAdapter {

    private final Context context;
    private final List<Evaluation> evaluations = new ArrayList<>();

    /**
     * An Evaluation is kept as is. Any other non-null object is serialized to a Gson JSON tree and
     * read back as an Evaluation, so only fields whose names match carry over. Null entries are
     * skipped, and a null list gives an empty adapter.
     */
    public JobCommentAdapter(Context context, List<?> items) {
        this.context = context;
        if (items != null) {
            Gson gson = new Gson();
            for (Object item : items) {
                if (item instanceof Evaluation) {
                    evaluations.add((Evaluation) item);
                } else if (item != null) {
                    evaluations.add(gson.fromJson(gson.toJsonTree(item), Evaluation.class));
                }
            }
        }
    }

    @Override
    public int getCount() {
        return evaluations.size();
    }

    @Override
    public Object getItem(int position) {
        return evaluations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_job_comment, parent, false);
        }
        Evaluation evaluation = evaluations.get(position);
        SimpleDraweeView avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_comment_avatar);
        TextView name = (TextView) convertView.findViewById(R.id.tv_comment_name);
        TextView star = (TextView) convertView.findViewById(R.id.tv_comment_star);
        TextView text = (TextView) convertView.findViewById(R.id.tv_comment_text);
        TextView time = (TextView) convertView.findViewById(R.id.tv_comment_time);
        // Only cryptonymState 0 counts as anonymous. For example, state 0 with a user present
        // still shows 匿名用户 and no avatar, while state 1 with a null user also falls to the
        // anonymous branch.
        boolean anonymous = evaluation.cryptonymState == 0;
        if (evaluation.user != null && !anonymous) {
            avatar.setImageURI(ImageUrlHelper.toUri(evaluation.user.headerTiny));
            name.setText(evaluation.user.name);
        } else {
            // Clearing the image matters because a recycled row may still show the previous
            // reviewer's avatar.
            avatar.setImageURI((String) null);
            name.setText("匿名用户");
        }
        // The star value is clamped to 0..5 and drawn as that many ★. For example, 7 gives five
        // stars, 3 gives three, and -1 gives an empty string.
        int count = Math.max(0, Math.min(5, evaluation.star));
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < count; i++) {
            stars.append('★');
        }
        star.setText(stars);
        text.setText(TextUtils.isEmpty(evaluation.textEvaluation) ? "" : evaluation.textEvaluation);
        time.setText(evaluation.createTimeStr);
        return convertView;
    }
}
