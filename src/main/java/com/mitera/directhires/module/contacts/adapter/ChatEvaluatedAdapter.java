/*
 * Lists the evaluations the user has written for a ListView, one row per Evaluation, and more can
 * be appended page by page through addEvaluations. getView reuses each row's ViewHolder through
 * the view tag and fills the person, job, time, star rating, text, anonymity and audit status.
 * Tapping the avatar opens the detail screen for the evaluated boss. When an evaluation was not
 * adopted, a question-mark icon shows the rejection reason in a dialog.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.dialog.DialogBtnMax2;
import com.mitera.directhires.common.dialog.DialogChatEvaluate;
import com.mitera.directhires.module.main.activity.BossDetailNewAct;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;

import java.util.ArrayList;
import java.util.List;

import net.api.EvaluationListResponse.Evaluation;

public class ChatEvaluatedAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The constructor replaces this list with the caller's; it must not be null, because getCount
     * and addEvaluations use it directly.
     */
    public ArrayList<Evaluation> items = new ArrayList<>();

    public ChatEvaluatedAdapter(Activity activity, ArrayList<Evaluation> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Positions at or past the end give null, while a negative position still throws from get.
     */
    public Evaluation getEvaluation(int position) {
        Evaluation evaluation = null;
        if (position < items.size()) {
            evaluation = items.get(position);
        }
        return evaluation;
    }

    /**
     * A null list is ignored; otherwise entries are appended with no duplicate check, and the list
     * view refreshes.
     */
    public void addEvaluations(List<Evaluation> evaluations) {
        if (evaluations == null) {
            return;
        }
        items.addAll(evaluations);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getEvaluation(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Evaluation evaluation = getEvaluation(position);
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse; a reused row brings back its
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(App.get()).inflate(R.layout.item_chat_evaluated, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With no evaluation, the row is returned as inflated or reused, without any binding.
        if (evaluation == null) {
            return convertView;
        }

        if (evaluation.user != null) {  // boss 信息
            holder.iv_avatar.setImageURI(ImageUrlHelper.toUri(evaluation.user.headerTiny));
            holder.tv_boss_name.setText(evaluation.user.name);
        }

        if (evaluation.userBoss != null) {
            holder.tv_boss_job_title.setText(evaluation.userBoss.jobTitle);
        }

        // The listener captures this row's evaluation, so each bind replaces the previous row's
        // click target.
        if (evaluation.userBoss != null) {
            holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BossDetailNewAct.start(activity, evaluation.userBoss.userId, evaluation.jobId, "","");
                }
            });
        }

        holder.tv_time.setText(evaluation.createTimeStr);

        if (evaluation.job != null) {
            holder.tv_job_name.setText("沟通职位：" + evaluation.job.title);
        }

        // The star count is capped at 5 because it indexes ratingTexts, e.g. star 7 becomes 5 and
        // shows ratingTexts[5].
        int count = evaluation.star;
        if (evaluation.star > 5) {
            count = 5;
        }

        holder.rating_bar.setCountSelected(count);
        holder.tv_evaluate_text.setText(DialogChatEvaluate.ratingTexts[count]);

        // TextUtils.isEmpty treats null as empty too, so a missing text also shows the
        // placeholder.
        if (TextUtils.isEmpty(evaluation.textEvaluation)) {
            holder.tv_evaluate_detail.setText("你没有填写对TA的评价内容");
        } else {
            holder.tv_evaluate_detail.setText(evaluation.textEvaluation);
        }

        // 0 marks the evaluation as anonymous and 1 as real-name; any other value leaves the label
        // text unchanged.
        switch (evaluation.cryptonymState) {
            case 0:
                holder.tv_real_name_text.setText("已匿名");
                break;
            case 1:
                holder.tv_real_name_text.setText("实名评价");
                break;
            default:
                break;
        }

        // Both dialog callbacks do nothing, so the dialog only displays rejectReason.
        holder.iv_wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogBtnMax2(activity, new DialogBtnMax2.DialogListener() {
                    @Override
                    public void onConfirm() {
                    }

                    @Override
                    public void onCancel() {
                    }
                }).withTitle("原因").withContent(evaluation.rejectReason).withBtnText("知道了").show();
            }
        });

        // States 0 and 3 share the grey pending style, 1 is red with the reason icon shown, and 2
        // is green. Any other value leaves the previous styling in place.
        switch (evaluation.auditState) {
            case 0:
                holder.tv_evaluate_state.setText("待审核");
                holder.tv_evaluate_state.setTextColor(Color.rgb(102, 102, 102));
                holder.iv_evaluate_state.setImageResource(R.mipmap.icon_evaluate_ing);
                holder.iv_wenhao.setVisibility(View.GONE);
                break;
            case 1:
                holder.tv_evaluate_state.setText("未采用");
                holder.tv_evaluate_state.setTextColor(Color.rgb(255, 92, 91));
                holder.iv_evaluate_state.setImageResource(R.mipmap.icon_evaluate_fail);
                holder.iv_wenhao.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.tv_evaluate_state.setText("被采用");
                holder.tv_evaluate_state.setTextColor(Color.rgb(0, 193, 148));
                holder.iv_evaluate_state.setImageResource(R.mipmap.icon_evaluate_pass);
                holder.iv_wenhao.setVisibility(View.GONE);
                break;
            case 3:
                holder.tv_evaluate_state.setText("待审核");
                holder.tv_evaluate_state.setTextColor(Color.rgb(102, 102, 102));
                holder.iv_evaluate_state.setImageResource(R.mipmap.icon_evaluate_ing);
                holder.iv_wenhao.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return convertView;
    }


    /**
     * Created once for each inflated row and stored in its tag, so ButterKnife.bind runs only when
     * a row is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.iv_avatar)
        SimpleDraweeView iv_avatar;

        @BindView(R.id.tv_boss_job_title)
        TextView tv_boss_job_title;

        @BindView(R.id.tv_boss_name)
        TextView tv_boss_name;

        @BindView(R.id.tv_time)
        TextView tv_time;

        @BindView(R.id.tv_job_name)
        TextView tv_job_name;

        @BindView(R.id.rating_bar)
        XLHRatingBar rating_bar;

        @BindView(R.id.tv_evaluate_text)
        TextView tv_evaluate_text;

        @BindView(R.id.tv_evaluate_detail)
        TextView tv_evaluate_detail;

        @BindView(R.id.tv_real_name_text)
        TextView tv_real_name_text;

        @BindView(R.id.tv_evaluated_tip)
        TextView tv_evaluated_tip;

        @BindView(R.id.iv_wenhao)
        ImageView iv_wenhao;

        @BindView(R.id.tv_evaluate_state)
        TextView tv_evaluate_state;

        @BindView(R.id.iv_evaluate_state)
        ImageView iv_evaluate_state;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
