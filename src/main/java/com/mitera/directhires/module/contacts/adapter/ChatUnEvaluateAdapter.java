/*
 * Lists chats still awaiting a rating of the boss and lets the user submit one rating per row.
 * getView binds each item to a recycled ViewHolder and checks the star count and text on submit.
 * submitEvaluate then sends an EvaluateRequest over HTTP. When the server accepts it, or reports
 * error code 1, markContactEvaluated updates the stored contact on the app thread pool, and
 * acceptance also posts an EvaluateSuccessEvent on the EventBus. A row's typed text and rating
 * survive rebinding only while the row stays bound to the same item.
 */
package com.mitera.directhires.module.contacts.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitera.directhires.R;
import com.mitera.directhires.base.App;
import com.mitera.directhires.common.pub.entity.ROLE;
import com.mitera.directhires.module.contacts.activity.ChatNewActivity;
import com.mitera.directhires.module.contacts.event.EvaluateSuccessEvent;
import com.mitera.directhires.module.main.activity.BossDetailNewAct;
import com.mitera.directhires.module.main.entity.ContactBean;
import com.mitera.directhires.module.main.entity.dao.ContactDao;
import com.mitera.directhires.utils.AnalyticsUtils;
import com.mitera.directhires.utils.image.ImageUrlHelper;
import com.mitera.directhires.views.ratingbar.XLHRatingBar;
import com.monch.lbase.widget.T;
import com.twl.http.ApiData;
import com.twl.http.HttpExecutor;
import com.twl.http.error.ErrorReason;

import java.util.ArrayList;
import java.util.List;

import net.api.ChatUnEvaluateResponse;
import net.api.EvaluateRequest;
import net.callback.ApiCallback;
import net.base.CommonResponse;

import org.greenrobot.eventbus.EventBus;

public class ChatUnEvaluateAdapter extends BaseAdapter {
    /**
     * Backing list for getCount and getView; the constructor replaces it with the caller's list,
     * so addItems appends into that same list object.
     */
    public ArrayList<ChatUnEvaluateResponse.UnEvaluateItem> items = new ArrayList<>();
    private Activity activity;
    /**
     * Holds the most recent request built by submitEvaluate; each submission replaces it.
     */
    EvaluateRequest evaluateRequest;

    public ChatUnEvaluateAdapter(Activity activity, ArrayList<ChatUnEvaluateResponse.UnEvaluateItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Returns null instead of throwing for positions at or past the end, e.g. position 3 in a
     * 3-item list.
     */
    public ChatUnEvaluateResponse.UnEvaluateItem getItemAt(int position) {
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * A null argument is ignored; otherwise the items are appended and the list view is told to
     * redraw.
     */
    public void addItems(List<ChatUnEvaluateResponse.UnEvaluateItem> items) {
        if (items == null) return;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ChatUnEvaluateResponse.UnEvaluateItem item = getItemAt(position);
        final ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(App.get()).inflate(R.layout.item_chat_unevaluate, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Attached only when a row view is first inflated, so each EditText gets one watcher
            // from this adapter, and that watcher keeps pointing at its own holder while the view
            // is reused.
            holder.et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clear the error background once the minimum length is reached
                    if (s.length() >= 5)
                        holder.et_content.setBackgroundResource(R.drawable.shape_e5e5e5_bg_f9f9f9_c0);
                }
            });
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (item != null) {
            holder.iv_avatar.setImageURI(ImageUrlHelper.toUri(item.headerTiny));
            holder.tv_boss_name.setText(item.userBossName);
            holder.tv_boss_job_title.setText(item.userBossPosition);
            holder.tv_time.setText(item.createStr);
            holder.tv_job_name.setText("沟通职位：" + item.jobTitle);
            // The EditText tag records which item the row last showed. A recycled row bound to a
            // different item has its text, stars and tip reset, while rebinding the same item
            // keeps what the user entered.
            if (holder.et_content.getTag() != item) {
                holder.et_content.setTag(item);
                holder.et_content.setText("");
                holder.rating_bar.setCountSelected(0);
                holder.tv_star_tip.setText(starTips[0]);
            }
            // Puts the cursor at the end of any kept text.
            if (!TextUtils.isEmpty(holder.et_content.getText())) {
                holder.et_content.setSelection(holder.et_content.getText().length());
            }

            holder.tv_chat_detail_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the chat needs both ids to be positive; otherwise the tap does
                    // nothing.
                    if (item.bossId > 0 && item.jobId > 0) {
                        ChatNewActivity.start(activity, item.bossId, item.jobId, ROLE.BOSS.get(), "");
                    }
                }
            });
            holder.tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: a star count of 0 stops first, then text under 5
                    // characters. For example, 4 characters turn the field red and show a toast,
                    // and the watcher above clears the red once the text reaches 5.
                    final int star = holder.rating_bar.getCountSelected();
                    if (star == 0) {
                        T.ss("您还没有选择评分");
                        return;
                    }

                    String textEvaluation = holder.et_content.getText().toString();
                    if (textEvaluation != null && textEvaluation.length() < 5) {
                        holder.et_content.setBackgroundResource(R.drawable.shape_ff5c5b_f9f9f9_c0);
                        T.ss("评价内容至少输入5个字");

                        return;
                    }

                    // The request is sent only when both ids are positive, but the analytics event
                    // below is tracked whenever both input checks pass.
                    if (item.bossId > 0 && item.jobId > 0) {
                        boolean anonymous = holder.cb_anonymity.isChecked();
                        submitEvaluate(holder, star, anonymous, textEvaluation, item.bossId, item.jobId);
                    }
                    AnalyticsUtils.track("evaluate_chat_submit", String.valueOf(item.bossId), "my_evaluate");
                }
            });
            holder.rating_bar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
                @Override
                public void onChange(int i) {
                    AnalyticsUtils.track("evaluate_action", String.valueOf(item.bossId), "total");
                    // starTips is indexed by the selected star count i, so this expects a value
                    // from 0 to 5.
                    holder.tv_star_tip.setText(starTips[i]);
                }
            });
        }
        holder.iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BossDetailNewAct.start(activity, item.bossId, item.jobId, "", "");
            }
        });
        return convertView;
    }

    /**
     * Index 0 is the prompt shown when no star is chosen; indexes 1 to 5 match the star counts.
     */
    public static String[] starTips = {"您的评价会帮到其他求职者", "很糟糕，太差劲了", "比较差", "很一般", "挺好的", "非常好，无可挑剔"};

    /**
     * Cached child views of one row, bound by ButterKnife from the ids annotated below.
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
        @BindView(R.id.tv_chat_detail_title)
        TextView tv_chat_detail_title;
        @BindView(R.id.iv_arrow_top_right)
        ImageView iv_arrow_top_right;
        @BindView(R.id.et_content)
        EditText et_content;
        @BindView(R.id.cb_anonymity)
        CheckBox cb_anonymity;
        @BindView(R.id.tv_tip_title_bottom)
        TextView tv_tip_title_bottom;
        @BindView(R.id.tv_submit)
        TextView tv_submit;
        @BindView(R.id.tv_star_tip)
        TextView tv_star_tip;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the request with its callback first, fills in its fields, then hands it to
     * HttpExecutor. The callbacks use holder, so they act on whatever row that holder shows when
     * the response arrives.
     */
    private void submitEvaluate(final ViewHolder holder, final int star, boolean anonymous, String textEvaluation, final long bossId, long jobId) {
        evaluateRequest = new EvaluateRequest(new ApiCallback<CommonResponse>() {

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(ApiData<CommonResponse> data) {
                CommonResponse resp = data.resp;
                // Codes 0 and 1 both count as accepted: the inputs are cleared, listeners are
                // notified through EventBus and the stored contact is marked.
                if (resp.code == 0 || resp.code == 1) {
                    holder.et_content.setText("");
                    holder.rating_bar.setCountSelected(0);
                    EventBus.getDefault().post(new EvaluateSuccessEvent());

                    markContactEvaluated(bossId, ROLE.BOSS.get());
                }
            }

            @Override
            public void onFailed(ErrorReason reason) {
                // Error code 1 is handled like acceptance for the stored contact, but the row is
                // not cleared and no event is posted; any other error only shows its message.
                if (reason.getErrCode() == 1) {
                    markContactEvaluated(bossId, ROLE.BOSS.get());
                } else {
                    T.ss(reason.getErrReason());
                }
            }
        });
        evaluateRequest.star = star;
        // A checked anonymity box sends 0 and an unchecked one sends 1.
        evaluateRequest.cryptonymState = anonymous ? 0 : 1;
        evaluateRequest.textEvaluation = textEvaluation;
        evaluateRequest.type = 2;
        evaluateRequest.jobId = jobId;
        evaluateRequest.bossId = bossId;
        HttpExecutor.execute(evaluateRequest);
    }

    /**
     * Runs on the app thread pool so the database lookup and update stay off the calling thread;
     * if no contact matches this boss id and role, nothing is changed.
     */
    private void markContactEvaluated(final long bossId, final int bossRole) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ContactBean contactBean = ContactDao.getInstance().findContactBean(bossId, bossRole);
                if (contactBean != null) {
                    contactBean.evaluateState = 2;
                    contactBean.lastChatText = "已对本次沟通完成评价";
                    // Epoch milliseconds at the moment the contact is marked.
                    contactBean.lastChatTime = System.currentTimeMillis();
                    ContactDao.getInstance().updateContact(contactBean);
                }
            }
        };
        App.get().getThreadPool().execute(runnable);
    }
}
