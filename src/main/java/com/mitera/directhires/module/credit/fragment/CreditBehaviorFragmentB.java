/*
 * Builds a credit behavior screen from a serialized record. It shows one flattened list in which
 * each section header (trust first, then lost) is followed by its record rows, plus a separate
 * task list, and an empty-state notice when there is nothing to show. newInstance stores the
 * record in the arguments bundle. onActivityCreated creates the adapter before reading the record
 * and calling bindBehaviorData, because binding hands the rebuilt rows to that adapter. A
 * CreditBehaviorEvent from the EventBus opens CreditGetOrLostAct with 1 for trust and 2 otherwise.
 * Registration is made in onCreateView and removed in onReleaseResources.
 */
package com.mitera.directhires.module.credit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitera.directhires.R;
import com.mitera.directhires.base.BaseFragment;
import com.mitera.directhires.module.credit.event.CreditBehaviorEvent;
import com.mitera.directhires.module.credit.activity.CreditGetOrLostAct;
import com.mitera.directhires.module.credit.adapter.CreditGetOrLostAdapter;
import com.mitera.directhires.module.credit.adapter.CreditTaskAdapter;
import com.mitera.directhires.module.credit.entity.CreditGetOrLostEntity;

import java.util.ArrayList;

import net.api.BossCreditUpgradeResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreditBehaviorFragmentB extends BaseFragment {
    @BindView(R.id.tv_credit_no_behavior)
    TextView tvCreditNoBehavior;
    @BindView(R.id.tv_credit_behavior_des)
    TextView tvCreditBehaviorDes;

    @BindView(R.id.lv_credit_behavior)
    ListView mLvCreditBehavior;

    @BindView(R.id.lv_credit_task)
    ListView mLvCreditTask;


    /**
     * Record read back from the arguments; it is null when newInstance was given null.
     */
    BossCreditUpgradeResponse.BossCreditBehaviorRecordVO behaviorRecord;
    /**
     * Rows for the behavior list, mixing header rows (showTitle true) and record rows. It is
     * reused and cleared at the start of each bind.
     */
    ArrayList<CreditGetOrLostEntity> entities = new ArrayList<>();

    CreditGetOrLostAdapter adapter;


    /**
     * A null record is left out of the bundle, so onActivityCreated reads null and the whole
     * screen shows the empty state.
     */
    public static CreditBehaviorFragmentB newInstance(BossCreditUpgradeResponse.BossCreditBehaviorRecordVO staticVO) {
        CreditBehaviorFragmentB fragment = new CreditBehaviorFragmentB();
        Bundle args = new Bundle();
        if (staticVO != null) {
            args.putSerializable("credit_behavior_data", staticVO);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onReleaseResources() {
        EventBus.getDefault().unregister(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_behavior, container, false);
        ButterKnife.bind(this, view);
        // Guard against registering the same subscriber twice when the view is recreated on a
        // surviving fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLvCreditBehavior.setDivider(null);
        adapter = new CreditGetOrLostAdapter();
        mLvCreditBehavior.setAdapter(adapter);

        behaviorRecord = (BossCreditUpgradeResponse.BossCreditBehaviorRecordVO) getArguments().getSerializable("credit_behavior_data");
        bindBehaviorData();
    }


    /**
     * Turns the record into header and record rows, sets the task list, then decides between
     * content and the empty-state notice.
     */
    private void bindBehaviorData() {
        if (behaviorRecord != null) {
            // Content is assumed visible first; the check near the end reverts this when both
            // totals are zero and there are no tasks.
            tvCreditNoBehavior.setVisibility(View.GONE);
            mLvCreditBehavior.setVisibility(View.VISIBLE);

            // TextUtils.isEmpty hides the description both for a null value and for a zero-length
            // value.
            if (!TextUtils.isEmpty(behaviorRecord.getDesc())) {
                tvCreditBehaviorDes.setVisibility(View.VISIBLE);
                tvCreditBehaviorDes.setText(behaviorRecord.getDesc());
            } else {
                tvCreditBehaviorDes.setVisibility(View.GONE);
            }

            entities.clear();
            // The header count comes from the total field, not from the list size. For example,
            // trustTotal 3 gives the header text "3条" (条 is a count suffix). The trust list is
            // only read when the total is nonzero.
            if (behaviorRecord.getTrustTotal() != 0) {
                CreditGetOrLostEntity entity = new CreditGetOrLostEntity();
                entity.setShowTitle(true);
                entity.setBehaviorNum(behaviorRecord.getTrustTotal() + "条");
                entity.setCreditTitle("守信行为");
                entity.setObserveCredit(true);
                // The header row carries the "more data" flag from isTrustHave.
                entity.setMoreData(behaviorRecord.isTrustHave());
                entities.add(entity);

                // Each trust record becomes one row with the gain icon and observeCredit true, so
                // it is styled as trust-keeping behavior.
                for (int i = 0; i < behaviorRecord.getTrustList().size(); i++) {
                    CreditGetOrLostEntity recordEntity = new CreditGetOrLostEntity();
                    recordEntity.setShowTitle(false);
                    recordEntity.setTime(behaviorRecord.getTrustList().get(i).getTimeStr());
                    recordEntity.setImgResId(R.drawable.credit_get_ico);
                    recordEntity.setName(behaviorRecord.getTrustList().get(i).getTitle());
                    recordEntity.setDescribe(behaviorRecord.getTrustList().get(i).getBehaviorDesc());
                    recordEntity.setCreditBehaviorDes(behaviorRecord.getTrustList().get(i).getResult());
                    recordEntity.setObserveCredit(true);
                    entities.add(recordEntity);
                }
            }
            // The lost section is added after the trust section, so it always appears below it in
            // the list.
            if (behaviorRecord.getLostTotal() != 0) {
                CreditGetOrLostEntity entity2 = new CreditGetOrLostEntity();
                entity2.setShowTitle(true);
                entity2.setBehaviorNum(behaviorRecord.getLostTotal() + "条");
                entity2.setCreditTitle("失信行为");
                entity2.setObserveCredit(false);
                entity2.setMoreData(behaviorRecord.isLostHave());
                entities.add(entity2);

                for (int i = 0; i < behaviorRecord.getLostList().size(); i++) {
                    CreditGetOrLostEntity recordEntity = new CreditGetOrLostEntity();
                    recordEntity.setTime(behaviorRecord.getLostList().get(i).getTimeStr());
                    recordEntity.setImgResId(R.drawable.credit_lost_ico);
                    recordEntity.setName(behaviorRecord.getLostList().get(i).getTitle());
                    recordEntity.setDescribe(behaviorRecord.getLostList().get(i).getBehaviorDesc());
                    recordEntity.setObserveCredit(false);
                    entities.add(recordEntity);
                }
                // When more lost data exists, the last row is flagged as well. That row is the
                // final lost record, or the lost header itself if the lost list is empty.
                if (behaviorRecord.isLostHave()) {
                    entities.get(entities.size() - 1).setMoreData(true);
                }
            }

            adapter.setData(entities);

            // A new task adapter is created on each bind, and only when the task list is non-null.
            if (behaviorRecord.getTaskList() != null) {
                CreditTaskAdapter taskAdapter = new CreditTaskAdapter();
                taskAdapter.setData(behaviorRecord.getTaskList());
                mLvCreditTask.setAdapter(taskAdapter);
            }
            // Empty state example: trustTotal 0, lostTotal 0 and an empty task list show the
            // notice and hide the behavior list, while a non-empty description stays visible.
            if (behaviorRecord.getTrustTotal() == 0 && behaviorRecord.getLostTotal() == 0
              && (behaviorRecord.getTaskList() == null || behaviorRecord.getTaskList().size() == 0)) {
                tvCreditNoBehavior.setVisibility(View.VISIBLE);
                mLvCreditBehavior.setVisibility(View.GONE);
            }
        } else {
            // With no record at all, the description is hidden too, unlike the empty-totals case
            // above.
            tvCreditNoBehavior.setVisibility(View.VISIBLE);
            mLvCreditBehavior.setVisibility(View.GONE);
            tvCreditBehaviorDes.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onEvent(CreditBehaviorEvent event) {
        // The launch type is 1 for trust events and 2 for every other event.
        if (event.isTrust()) {
            CreditGetOrLostAct.launch(getActivity(), 1);
        } else {
            CreditGetOrLostAct.launch(getActivity(), 2);
        }
    }
}
