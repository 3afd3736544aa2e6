/*
 * Opens a membership for one grade of a combo passed in the start intent. onCreate picks the grade
 * with findGrade, shows its name and rights, and fills the duration list. Tapping a row changes
 * the SingleSelection, whose show() rewrites the pay button's text. Tapping the pay button sends
 * the selected item's id to WxPayManager, and the activity finishes on success.
 */
package com.mitera.directhires.module.member.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseActivity;
import com.mitera.directhires.base.SingleSelection;
import com.mitera.directhires.module.member.adaper.MemberTimeSelectAdapter;
import com.mitera.directhires.module.member.entity.MemberGradePriceItem;
import com.mitera.directhires.module.pay.wx.WxPayManager;
import com.monch.lbase.net.Params;
import com.monch.lbase.widget.T;

import net.api.MemberGradeInfoResponse;

/**
 * 会员开通: 要开通的等级 grade 和套餐 combo; 显示该等级的权益和时长, 选一个时长微信支付开通
 */
public class MemberPayActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * The adapter owns the duration list that both the ListView and the selection read.
     */
    private final MemberTimeSelectAdapter adapter = new MemberTimeSelectAdapter();
    /**
     * Receives the adapter's own list instance from getData, not a copy, so the rows that addData
     * appends in onCreate are the same rows the selection works on.
     */
    private final SingleSelection<MemberGradePriceItem> selection = new SingleSelection<MemberGradePriceItem>(adapter, adapter.getData()) {
        // Shows the chosen item's buttonText on the pay button, or, when that is null or empty,
        // 立即开通 followed by the item's name.
        @Override
        protected void show(MemberGradePriceItem item) {
            ((TextView) findViewById(R.id.tv_to_pay)).setText(TextUtils.isEmpty(item.getButtonText()) ? "立即开通" + item.getName() : item.getButtonText());
        }
    };

    /**
     * Non-activity contexts get NEW_TASK, because starting an activity outside a task needs it;
     * combo travels as a Serializable extra.
     */
    public static void start(Context context, int grade, MemberGradeInfoResponse.Combo combo, String lid) {
        Intent intent = new Intent();
        intent.setClass(context, MemberPayActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("grade", grade);
        intent.putExtra("combo", combo);
        intent.putExtra("lid", lid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_pay);
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only the pay button uses this activity as its click listener, so onClick below always
        // means pay.
        findViewById(R.id.tv_to_pay).setOnClickListener(this);
        MemberGradeInfoResponse.MemberGradeInfoItem grade = findGrade();
        // No usable combo: a placeholder text is shown and the list stays empty.
        if (grade == null) {
            ((TextView) findViewById(R.id.tv_grade)).setText("暂无可开通的会员");
            return;
        }
        ((TextView) findViewById(R.id.tv_grade)).setText(grade.getName());
        ((TextView) findViewById(R.id.tv_rights)).setText("职位名额" + grade.getJobPostCount() + "个\n每日沟通"
                + grade.getPerDayAddFriendCount() + "人\n每日刷新职位" + grade.getPerDayJobUpdateCount() + "次\n电话"
                + grade.getCallCount() + "次");
        // A null item list leaves the list empty and skips the default selection.
        if (grade.getMemberComboItems() != null) {
            adapter.addData(grade.getMemberComboItems());
            // Runs after addData so the shared list already holds the items.
            selection.selectDefault();
        }
    }

    /** 套餐里要开通的等级, 没有这个等级时是套餐的第一个等级 */
    private MemberGradeInfoResponse.MemberGradeInfoItem findGrade() {
        // Null, a missing grade list or an empty grade list all make the method return null.
        MemberGradeInfoResponse.Combo combo = (MemberGradeInfoResponse.Combo) getIntent().getSerializableExtra("combo");
        if (combo == null || combo.getMemberGradeInfos() == null || combo.getMemberGradeInfos().isEmpty()) return null;
        // A missing extra reads as 0 and matches only a grade whose type is 0.
        int type = getIntent().getIntExtra("grade", 0);
        for (MemberGradeInfoResponse.MemberGradeInfoItem item : combo.getMemberGradeInfos()) {
            if (item.getType() == type) return item;
        }
        // No type matched: e.g. grades typed 1 and 2 with extra 3 return the type 1 grade.
        return combo.getMemberGradeInfos().get(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem returns Object, hence the cast to the row type.
        selection.select((MemberGradePriceItem) adapter.getItem(position));
    }

    @Override
    public void onClick(View view) {
        // Tapping pay before any row is selected does nothing.
        if (selection.get() == null) return;
        Params params = new Params();
        // The selected row's id is sent as memberComboItemId.
        params.put("memberComboItemId", selection.get().getId());
        WxPayManager.getInstance(this).pay(5, params, new WxPayManager.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(int code, String msg, String message) {
                // Only error results that carry a non-empty msg are shown as a toast; the other
                // results stay silent.
                if (code == WxPayManager.CODE_ERROR && !TextUtils.isEmpty(msg)) {
                    T.ss(msg);
                }
            }

            @Override
            public void onSuccess() {
                T.ss("会员开通成功");
                // Closes the page once the payment succeeds.
                finish();
            }
        });
    }
}
